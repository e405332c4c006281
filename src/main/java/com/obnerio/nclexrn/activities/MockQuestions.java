/*
 * Lets the user pick a mock test length and then starts the quiz. The list shows each entry of
 * ApplicationHolder.levels. Tapping a row fills the shared quizQuestions list with that many
 * random question indices, opens QuizesActivity, and then shows a StartApp ad.
 */
package com.obnerio.nclexrn.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.obnerio.nclexrn.R;
import com.obnerio.nclexrn.Util.ApplicationHolder;
import com.obnerio.nclexrn.adapter.MockAdapter;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Random;

public class MockQuestions extends Activity {
    ListView mockList;
    TextView titleTxt;
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before any layout or ad use in this activity.
        StartAppSDK.init(this,"YOUR_STARTAPP_APP_ID",false);
        setContentView(R.layout.activity_mock);
        getActionBar().hide();
        ToggleButton tb = (ToggleButton)findViewById(R.id.menuTgBtnId);
        tb.setVisibility(View.GONE);
        mockList = (ListView)findViewById(R.id.mockList);
        MockAdapter adapter = new MockAdapter(this, ApplicationHolder.levels);
        mockList.setAdapter(adapter);
        titleTxt = (TextView)findViewById(R.id.titleId);
        titleTxt.setText("Mock Test");
        titleTxt.setTypeface(null, Typeface.BOLD);
        mockList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes levels directly, so tapping the third row (position 2)
                // builds a 50-question quiz.
                questionNoGen(ApplicationHolder.levels[position]);
                // The ad is requested after the quiz activity has been started.
                startAppAd.showAd();
            }
        });
    }
    // Fills the shared question list with random question indices, then starts the quiz.
    public void questionNoGen(int noOfQuestions){
        // Clearing first keeps indices from an earlier quiz out of this one.
        ApplicationHolder.quizQuestions.clear();
        for(int i=0;i< noOfQuestions;i++){
            Random r = new Random();
            // Each draw is independent in 0..159, so a question can repeat within one quiz.
            int no =r.nextInt(160);
            ApplicationHolder.quizQuestions.add(no);
        }
        Intent intent = new Intent(this, QuizesActivity.class);
        startActivity(intent);
    }
}
