/*
 * Shows the result of a finished quiz. onCreate counts the true entries in
 * ApplicationHolder.scoreList as correct answers and reads the elapsed milliseconds from the
 * "time" extra of the launching intent. It then fills the question, time, right, wrong and percent
 * views, and picks a coloured wheel and grade label from the percentage. Either header button
 * returns to MainActivity, finishes this screen and then shows a StartApp ad.
 */
package com.obnerio.nclexrn.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obnerio.nclexrn.R;
import com.obnerio.nclexrn.Util.ApplicationHolder;
import com.obnerio.nclexrn.model.Question;
import com.obnerio.nclexrn.model.Quizresult;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ScoreBoard extends Activity implements View.OnClickListener {
	RadioButton rda,rdb,rdc,rdd;
	Button butNext,butans;
	TextView txtQuestion,txtans;
	TextView txtres; 
	List<Question> quesList;
	int score=0;  
    int qid=0;	
    Question currentQ;
    private static final long serialVersionUID = 1L;
	ArrayList<Quizresult> quizresult,quizList;
	ArrayList<Integer> quizlistid;
	ImageView percentWheel;
	/**
	 * Built when the fields are initialised, with this activity; onClick uses it to show an ad
	 * after leaving the screen.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		//Start App SDK  
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
		setContentView(R.layout.score_board);
		percentWheel=(ImageView)findViewById(R.id.percentWeel);

		ImageButton scoreHome=(ImageButton)findViewById(R.id.scoreHome);
		ImageButton scoreBack=(ImageButton)findViewById(R.id.scoreBack);
		scoreHome.setOnClickListener(this);
		scoreBack.setOnClickListener(this);
		
		// Each true entry counts as one correct answer; score starts at 0 and is only raised here,
		// so a recreated activity recounts from zero.
		for(int i=0; i<ApplicationHolder.scoreList.size(); i++){
			if(ApplicationHolder.scoreList.get(i)==true)
				score++;
		}
		// The caller must pass the elapsed time in milliseconds under "time"; with no extras at
		// all b is null and the next line throws.
		Bundle b = getIntent().getExtras();
        long time = b.getLong("time");
		 // Prints minutes, then the seconds left after removing whole minutes. For example, 125000
		 // ms gives 2 and 125 - 120 = 5, shown as "02:05"; 100 minutes or more print three digits.
		 String formattedTime=String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(time) ,
			        TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time)));
				
		
		TextView noQuestionsView=(TextView)findViewById(R.id.noQuesations);
		TextView elapsedTimeView=(TextView)findViewById(R.id.elapsedTime);
		TextView noCorrectQuestionsView=(TextView)findViewById(R.id.correctQues);
		TextView noWrongQuestionsView=(TextView)findViewById(R.id.wrongQues);
		TextView percentVew=(TextView)findViewById(R.id.percentTxt);
		TextView gradeTxtVew=(TextView)findViewById(R.id.gradeTxt);
		// Same view id as percentWheel, so both fields point at the wheel image whose background
		// the grade branch sets.
		ImageView percentimg=(ImageView)findViewById(R.id.percentWeel);
		
		noQuestionsView.setText("Questions : "+ApplicationHolder.quizQuestions.size());
		elapsedTimeView.setText("Elapsed Time : "+formattedTime);
		noCorrectQuestionsView.setText(String.valueOf(score));
		// Wrong count is total minus correct, so it relies on scoreList and quizQuestions
		// describing the same quiz.
		noWrongQuestionsView.setText(String.valueOf(ApplicationHolder.quizQuestions.size()-score));
		// Integer math multiplies before dividing to keep precision, e.g. 7 correct of 20 gives
		// 700/20 = 35; an empty quizQuestions list makes this divide by zero.
		int per=score*100/ApplicationHolder.quizQuestions.size();
		percentVew.setText(String.valueOf(per)+"%");
		
		// Bands are 0–34 Poor, 35–48 Average, 49–73 Good and 74–100 Excellent; for example, 35%
		// fails the first test and lands in Average. A percentage above 100 matches no branch and
		// leaves the layout's default wheel and label.
		if(per<35){
			percentimg.setBackground(getResources().getDrawable(R.drawable.poorwheel));
			gradeTxtVew.setText("Poor!..");
			gradeTxtVew.setTextColor(Color.RED);
		}
		else if(per<49){
			percentimg.setBackground(getResources().getDrawable(R.drawable.cyanwheel));
			gradeTxtVew.setText("Average!..");
			gradeTxtVew.setTextColor(Color.CYAN);
		}
		else if(per<74){
			percentimg.setBackground(getResources().getDrawable(R.drawable.bluewheel));
			gradeTxtVew.setText("Good!..");
			gradeTxtVew.setTextColor(Color.BLUE);
		}
		else if(per<=100){
			percentimg.setBackground(getResources().getDrawable(R.drawable.greenwheel));
			gradeTxtVew.setText("Excellent!..");
			gradeTxtVew.setTextColor(Color.GREEN);
		}
	}
   
	@Override
	public void onClick(View view) {
		// Both buttons do the same thing: open MainActivity, finish this activity so Back does not
		// return to the scores, then show the ad.
		switch (view.getId()) {
		
		case R.id.scoreHome:

			Intent go = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(go);
			finish();
			startAppAd.showAd();
			break;
		case R.id.scoreBack:

			Intent goback = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(goback);
			finish();
			startAppAd.showAd();
			break;
		}

	}

	}
