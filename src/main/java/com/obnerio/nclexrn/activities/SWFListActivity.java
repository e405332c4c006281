/*
 * Shows every question from the database in a list through SWFAdapter, titled with the "className"
 * extra from the starting intent. Tapping any row starts QuizesActivity with no extras and shows
 * an ad, so the row tapped does not change which questions the quiz uses.
 */
package com.obnerio.nclexrn.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obnerio.nclexrn.R;
import com.obnerio.nclexrn.adapter.SWFAdapter;
import com.obnerio.nclexrn.database.ExternalDbOpenHelper;
import com.obnerio.nclexrn.model.Question;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.List;

public class SWFListActivity extends Activity{
	ExternalDbOpenHelper db;
	List<Question> quesList;
	ListView listView;
	List<Integer> questionIds;
	TextView headerText;
	String nameClass;
	private StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		StartAppSDK.init(this, "204485954", false);
		setContentView(R.layout.activity_swf);
		// Opens the database with the one-argument constructor, unlike QuizesActivity, which
		// passes a name from resources.
		db = new ExternalDbOpenHelper(this);
		nameClass = getIntent().getStringExtra("className");
		headerText = (TextView) findViewById(R.id.titleText);
		try {	
			
				quesList = db.getAllQuestions();		
				Log.v("hari>>", ">>>>>>>>>>"+quesList.size());
		} catch (Exception e) {			
			
		}
		listView = (ListView) findViewById(R.id.questionList);
		SWFAdapter adapter = new SWFAdapter(this, quesList);
		listView.setAdapter(adapter);
		headerText.setText(nameClass);	
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long arg3) {
					// The tapped position, view and id are ignored.
					startActivity(new Intent(getApplicationContext(), QuizesActivity.class));
					startAppAd.showAd();
				}
		});
		
	}
	
}
