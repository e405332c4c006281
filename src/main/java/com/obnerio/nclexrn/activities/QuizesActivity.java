/*
 * Loads the whole question table from the external database, then shows the questions named by
 * ApplicationHolder.quizQuestions one at a time, each entry being a position in that table.
 * Touching an option grades it at once by comparing the stored answer text with that option's
 * text. "next" accepts the grade only after a touch, writing a QuestionsSelected record, a
 * strong/weak row in the database and a Boolean in the shared scoreList. "previous" walks back by
 * restoring the last saved record, and backQues, questionNo and the two answer lists move together
 * so a revisited question's answer can be dropped or replaced. elapsedMillis, read from the
 * chronometer at each option touch, goes to ScoreBoard with the score.
 */
package com.obnerio.nclexrn.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnerio.nclexrn.R;
import com.obnerio.nclexrn.Util.ApplicationHolder;
import com.obnerio.nclexrn.database.ExternalDbOpenHelper;
import com.obnerio.nclexrn.model.Question;
import com.obnerio.nclexrn.model.QuestionsSelected;
import com.obnerio.nclexrn.model.StrongWeakModel;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Quiz screen that walks through ApplicationHolder.quizQuestions in order, records each answer
 * in questionsSelectedList and ApplicationHolder.scoreList, and opens ScoreBoard after the last
 * one.
 */
public class QuizesActivity extends Activity implements View.OnClickListener{
	TextView txtQuestion, txtoptA, txtoptB, txtoptC, txtoptD,
			txtrational, ratonalDone, Quesnum;

	/**
	 * Letter "A" to "D" of the most recent option touch, or of the saved answer restored on a
	 * revisited question; nextValidation copies it into the new record.
	 */
	String selectedOption;
	
	/**
	 * Index into ApplicationHolder.quizQuestions, not into quesList; it is also the number shown
	 * in the header minus one.
	 */
	private int questionNo = 0;
	/**
	 * Count of true entries in ApplicationHolder.scoreList: raised in nextValidation for a correct
	 * answer and lowered whenever a removed entry is true.
	 */
	private int score;
	/**
	 * Number of answers recorded so far and, while stepping back, the index of the record to drop.
	 * Example: after three answers it is 3; one "previous" press makes it 2 and shows
	 * quizQuestions.get(2).
	 */
	private int backQues = 0;
	/**
	 * Counts accepted answers since the last ad; setQuestionView shows an ad once it reaches 8.
	 */
	private int adCount = 0;

	long startTime;
	/**
	 * Milliseconds since the chronometer's base, refreshed by showElapsedTime on each option
	 * touch, so it holds the time of the last touch rather than of the quiz end.
	 */
	long elapsedMillis;
	Chronometer stopWatch;

	ImageButton nextQuestion, previousQuestion, shareFriend, favorite, rational;
	ImageView optionAimg, optionBimg, optionCimg, optionDimg, rightOrWrong;	
	RelativeLayout rationalinclude, optionRightOrWrongRl,
	optionA, optionB, optionC, optionD;
	
	/**
	 * Full question table; ApplicationHolder.quizQuestions values are positions in it.
	 */
	List<Question> quesList;
			
	/**
	 * One record per answered question, in order, parallel to ApplicationHolder.scoreList: the
	 * same index in both refers to the same question.
	 */
	List<QuestionsSelected> questionsSelectedList;

	/**
	 * optionSelect gates nextValidation; previousBool is true while a previously answered question
	 * is on screen, so a second "previous" press drops that answer and "next" replaces it.
	 */
	boolean optionSelect = false, favboolean = false, isCorrect = false, previousBool = false;
		
	/**
	 * Question on screen; set by selectQuiz or selectPrevQuiz before any view is filled from it.
	 */
	Question currentQ;
	ExternalDbOpenHelper db;
	ArrayList options;
	
	// Timer
	private int minutes, seconds;	
	
	//Ads
	private Timer timer = new Timer();
	/**
	 * Ad object bound to this activity, shown after every eighth answer and when the quiz ends.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		// Initialises the ad SDK before startAppAd is asked to show anything.
		StartAppSDK.init(this, "204485954", false);
	    setContentView(R.layout.activity_quizes);
	        
	    final Handler handler = new Handler();
	    // Periodic task that currently posts an empty action to the UI thread
	    TimerTask timerTask = new TimerTask() {
	       @Override
	       public void run() {
	           handler.post(new Runnable() {
	               public void run() {
	               }
	           });
	       }
	    };
	    // Starts at once and repeats every 6000 ms on the Timer's own thread until onDestroy
	    // cancels it; the Handler, made on the UI thread, carries the posted action there.
	    timer.schedule(timerTask, 0, 6000);
		init();
		questionsSelectedList = new ArrayList<QuestionsSelected>();
		// scoreList is static and shared, so it is emptied to keep results of an earlier quiz out
		// of this one and to start it level with the new questionsSelectedList.
		ApplicationHolder.scoreList.clear();
		// The database name comes from a string resource.
		db = new ExternalDbOpenHelper(this, getResources().getString(R.string.sqlite_name));
		try {				
				// On failure quesList stays null and the exception is dropped, so selectQuiz below
				// would fail on quesList.get when quizQuestions is not empty.
				quesList = db.getAllQuestions();	
				Log.v("hari--", ">>>>>"+quesList.size());
			} catch (Exception e) {

			}		
		// Must run after quesList is loaded and the lists are created, because it reads quesList
		// and may finish the activity at once when quizQuestions is empty.
		selectQuiz();
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.next:
			nextValidation();
			break;
			
		case R.id.previous:			
			previousValidation();			
		break;
			
		case R.id.ask:
			share();
			break;
			
		// Shows the explanation panel filled by setQuestionView or setPrevQuestionView;
		// defaultViews hides it again on each new question.
		case R.id.rational:
			rationalinclude.setVisibility(View.VISIBLE);
			break;
			

		case R.id.rationalDone:
			rationalinclude.setVisibility(View.GONE);
			break;
			
		case R.id.favorite:
			updateFavorite();
			break;
			
		case R.id.optARlayout:
			touchedOption("A");
		break;
			
			case R.id.optBRlayout:
				touchedOption("B");
			break;
			
			case R.id.optCRlayout:
				touchedOption("C");
			break;
			
			case R.id.optDRlayout:
				touchedOption("D");
			break;

		default:
			break;
		}
	}
	/**
	 * Looks up every view, makes this activity the click listener for the four option rows, the
	 * five buttons and the rationale "done" text, and starts the chronometer; onClick only
	 * receives views registered here.
	 */
	public void init(){
		setContentView(R.layout.activity_quizes);
		txtQuestion = (TextView) findViewById(R.id.question);
		Quesnum = (TextView) findViewById(R.id.question_no);
		txtoptA = (TextView) findViewById(R.id.optionA);
		txtoptB = (TextView) findViewById(R.id.optionB);
		txtoptC = (TextView) findViewById(R.id.optionC);
		txtoptD = (TextView) findViewById(R.id.optionD);
		txtrational = (TextView) findViewById(R.id.rationalText);
		ratonalDone = (TextView) findViewById(R.id.rationalDone);
		
		optionAimg = (ImageView) findViewById(R.id.optionAimg);
		optionBimg = (ImageView) findViewById(R.id.optionBimg);
		optionCimg = (ImageView) findViewById(R.id.optionCimg);
		optionDimg = (ImageView) findViewById(R.id.optionDimg);
		
		rightOrWrong = (ImageView) findViewById(R.id.rightOrWrong);		
		optionA = (RelativeLayout) findViewById(R.id.optARlayout);
		optionB = (RelativeLayout) findViewById(R.id.optBRlayout);
		optionC = (RelativeLayout) findViewById(R.id.optCRlayout);
		optionD = (RelativeLayout) findViewById(R.id.optDRlayout);
		
		rationalinclude = (RelativeLayout) findViewById(R.id.rationalInclude);
		optionRightOrWrongRl = (RelativeLayout) findViewById(R.id.rightOrWrongLayout);
		
		nextQuestion = (ImageButton) findViewById(R.id.next);
		previousQuestion = (ImageButton) findViewById(R.id.previous); 
		shareFriend = (ImageButton) findViewById(R.id.ask);
		favorite = (ImageButton) findViewById(R.id.favorite);
		rational = (ImageButton) findViewById(R.id.rational);		
		
		optionA.setOnClickListener(this);
		optionB.setOnClickListener(this);
		optionC.setOnClickListener(this);
		optionD.setOnClickListener(this);
		
		shareFriend.setOnClickListener(this);
		nextQuestion.setOnClickListener(this);
		previousQuestion.setOnClickListener(this);
		favorite.setOnClickListener(this);
		rational.setOnClickListener(this);
		ratonalDone.setOnClickListener(this);
		
		stopWatch = (Chronometer) findViewById(R.id.chrono);
		stopWatch.setTextColor(Color.WHITE);
		startTime = SystemClock.elapsedRealtime();
		stopWatch.start();
		
	}
	/**
	 * Returns the screen to an unanswered state: plain option text, unmarked letter icons, no
	 * right/wrong banner, no explanation and the favourite star off. Callers run it before filling
	 * a new question so no mark from the last one stays, and setPrevQuestionView relies on
	 * favboolean being false here before it toggles.
	 */
	public void defaultViews() {
		txtoptA.setTypeface(Typeface.DEFAULT);
		txtoptB.setTypeface(Typeface.DEFAULT);
		txtoptC.setTypeface(Typeface.DEFAULT);
		txtoptD.setTypeface(Typeface.DEFAULT);
		
		optionAimg.setBackgroundResource(R.drawable.opta);
		optionBimg.setBackgroundResource(R.drawable.optb);
		optionCimg.setBackgroundResource(R.drawable.optc);
		optionDimg.setBackgroundResource(R.drawable.optd);
		
		optionRightOrWrongRl.setVisibility(View.GONE);		
		
		favboolean = false;
		rationalinclude.setVisibility(View.GONE);
		favorite.setBackgroundResource(R.drawable.favnewoff);

	}

	/**
	 * Sends the question and its four options as plain text, followed by a fixed store link,
	 * through the system share chooser; it always returns true.
	 */
	public boolean share() {
		String allText = txtQuestion.getText().toString()+"\nA) "+txtoptA.getText().toString()+"\nB) "+
												txtoptB.getText().toString()+"\nC) "+txtoptC.getText().toString()+"\nD) "+
												txtoptD.getText().toString()+"\nhttps://play.google.com/store/apps/details?id=com.obnerio.nclexrn";
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, allText);
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, "Share to...."));
		return true;

	}
	
	/**
	 * Flips the star and favboolean only; the choice reaches the database when nextValidation
	 * saves it with the answer.
	 */
	public void updateFavorite() {
		if (favboolean == true) {
			favorite.setBackgroundResource(R.drawable.favnewoff);
			favboolean = false;
		} else {
			favorite.setBackgroundResource(R.drawable.favnewon);
			favboolean = true;
		}
	}

	private void selectQuiz() {
		// Once questionNo passes the last quiz question the quiz ends. The score and last
		// elapsed time go to ScoreBoard, and an ad is shown after finish().
		if (questionNo < ApplicationHolder.quizQuestions.size()) {			
			// quizQuestions holds positions in quesList, so each value must be a valid index of
			// quesList.
			currentQ = quesList.get(ApplicationHolder.quizQuestions.get(questionNo));
			defaultViews();
			setQuestionView();
		} else {
			Intent in = new Intent(this, ScoreBoard.class);
			in.putExtra("score", score);
			in.putExtra("time", elapsedMillis);
			startActivity(in);
			stopWatch.stop();
			finish();
			startAppAd.showAd();
			
		}
	}

	private void setQuestionView() {
		// Asks the database by the quizQuestions entry, the same key nextValidation saves with;
		// only the on state is set here because defaultViews has already turned the star off.
		if (db.getFavoriteQues(ApplicationHolder.quizQuestions.get(questionNo)) == true) {
			favorite.setBackgroundResource(R.drawable.favnewon);
			favboolean = true;
		}
		txtQuestion.setText("Q.) " + currentQ.getQUESTION());
		txtQuestion.setTypeface(Typeface.DEFAULT_BOLD);

		// Shows a one-based count: questionNo 2 in a quiz of 10 gives "Question :3/10".
		Quesnum.setText("Question :" + String.valueOf(questionNo + 1) + "/" + ApplicationHolder.quizQuestions.size());
		txtoptA.setText(currentQ.getOPTA());
		txtoptB.setText(currentQ.getOPTB());
		txtoptC.setText(currentQ.getOPTC());
		txtoptD.setText(currentQ.getOPTD());		
		txtrational.setText(currentQ.getEXPLANATION());
		// Clearing both flags means a newly shown question needs a fresh touch before "next", and
		// the following "next" appends rather than replaces.
		previousBool = false;
		optionSelect = false;
		
		// adCount rises in nextValidation before this runs, so after eight answers the ninth
		// question appears with an ad and the count starts again from zero.
		if(adCount >= 8){
			startAppAd.showAd();
			adCount = 0;
		}	
	}
	/**
	 * position indexes quesList directly, like quizQuestions values.
	 */
	private void selectPrevQuiz(int position) {
		currentQ = quesList.get(position);
		defaultViews();
		setPrevQuestionView();
	}
	/**
	 * Fills the screen like setQuestionView but from the saved record, and leaves previousBool as
	 * the caller set it so a further "previous" press keeps dropping records.
	 */
	private void setPrevQuestionView() {
		txtQuestion.setText("Q.) " + currentQ.getQUESTION());
		txtQuestion.setTypeface(Typeface.DEFAULT_BOLD);
		Quesnum.setText("Question :" + String.valueOf(questionNo + 1) + "/" + ApplicationHolder.quizQuestions.size());
		txtoptA.setText(currentQ.getOPTA());
		txtoptB.setText(currentQ.getOPTB());
		txtoptC.setText(currentQ.getOPTC());
		txtoptD.setText(currentQ.getOPTD());
		txtrational.setText(currentQ.getEXPLANATION());
		// Marks the question as answered, so "next" works right away without touching an option
		// again, and records the saved answer and star again.
		optionSelect = true;
		// The last record belongs to the question on screen: the first back press shows the last
		// answered question, and each further press drops that question's record before showing
		// the one before it.
		selectedOption = questionsSelectedList.get(questionsSelectedList.size()-1).getSelectedOption();
		isCorrect = questionsSelectedList.get(questionsSelectedList.size()-1).getIsCorrect();
		// defaultViews has just set favboolean to false, so this toggle turns the star on when the
		// database marks the question.
		if (db.getFavoriteQues(ApplicationHolder.quizQuestions.get(questionNo)))
			updateFavorite();
		
		// The switch has no default, so a saved letter outside "A" to "D" leaves all four icons
		// unmarked.
		switch (questionsSelectedList.get(questionsSelectedList.size()-1).getSelectedOption()) {
		case "A":
			optAPrev();
		break;
		
		case "B":
			optBPrev();
		break;
		
		case "C":
			optCPrev();
		break;
		
		case "D":
			optDPrev();
		break;
		
		}
		
		options = new ArrayList();
		options.add(currentQ.getOPTA());
		options.add(currentQ.getOPTB());
		options.add(currentQ.getOPTC());
		options.add(currentQ.getOPTD());
		options.add("EXPLANATION: "+ currentQ.getEXPLANATION());

		
	}
	/**
	 * Reads the chronometer's running time into elapsedMillis, which selectQuiz passes to
	 * ScoreBoard when the quiz ends.
	 */
	public void showElapsedTime() {
	  elapsedMillis = SystemClock.elapsedRealtime() - stopWatch.getBase();
	  seconds = (int) (elapsedMillis-7200000-360000) / 1000;
	  minutes = (int) (elapsedMillis-7200000) / 60000;
	  
	  
	}

	/**
	 * Runs only after an option touch: it appends the current answer to questionsSelectedList and
	 * scoreList, saves a strong/weak row, counts the point and the ad step, then advances
	 * questionNo and lets selectQuiz show the next question or end the quiz. Without a touch it
	 * only shows a toast.
	 */
	public void nextValidation(){
		if (optionSelect == true) {
			// On a revisited question the answer replaces the one recorded for it.
			if (previousBool) {
				questionsSelectedList.remove(backQues);
				// List.remove(int) returns the removed Boolean, which unboxes here; a true entry
				// means the dropped answer had been counted in score.
				if (ApplicationHolder.scoreList.remove(backQues))
					score--;
			}
			QuestionsSelected questionSelected = new QuestionsSelected();
			// The correct option is stored as the answer text, not as a letter.
			questionSelected.setCorrectOption(currentQ.getANSWER());
			questionSelected.setFavoriteOn(favboolean);
			questionSelected.setSelectedOption(selectedOption);
			questionSelected.setIsCorrect(isCorrect);
			questionSelected.setQno(currentQ.getID());
			questionsSelectedList.add(questionSelected);			
			
			StrongWeakModel strongWeak = new StrongWeakModel();
			// Saves the quizQuestions entry (a quesList position) rather than currentQ.getID(),
			// which the QuestionsSelected record above uses.
			strongWeak.setQno(ApplicationHolder.quizQuestions.get(questionNo));
			strongWeak.setFavorite(favboolean);
			strongWeak.setStrong(isCorrect);
			strongWeak.setWeak(!isCorrect);
			// Runs for every accepted answer, including a replaced one, so a revisited question is
			// written again with its new grade.
			db.customQuestions(strongWeak);						
			ApplicationHolder.scoreList.add(isCorrect);
			// backQues and questionNo both rise by one, leaving backQues equal to the number of
			// records; the third accepted answer leaves both at 3.
			backQues++;
			adCount++;
			if (isCorrect)
				score++;
			questionNo++;
			selectQuiz();
		}	else
			Toast.makeText(getApplicationContext(), "Please select any option", Toast.LENGTH_SHORT).show();
	
	}
	
	/**
	 * Example: after two answers, the first press shows the second question with its saved answer
	 * and keeps every record; a second press drops that record and shows the first question with
	 * its own.
	 */
	public void previousValidation() {
		if (backQues > 0) {
			if(previousBool==false){
				questionNo--;
				backQues--;
				selectPrevQuiz(ApplicationHolder.quizQuestions.get(backQues));
				previousBool=true;
			} else {
				// Both removes go by index backQues, so the two lists must stay the same length
				// and in the same order; a removed correct answer leaves the score.
				questionsSelectedList.remove(backQues);
				if (ApplicationHolder.scoreList.remove(backQues))
					score--;
				// After the drop backQues is again the index of the last record, which is the
				// question selectPrevQuiz shows next.
				backQues--; 
				questionNo--;
				if (backQues < 0){
					Toast.makeText(getApplicationContext(),"No previos Quesations", Toast.LENGTH_SHORT).show();
				} else { 
					selectPrevQuiz(ApplicationHolder.quizQuestions.get(backQues));
				}
				
			}
		} else {
			Toast.makeText(getApplicationContext(),"No previos Quesations", Toast.LENGTH_SHORT).show();
		}
	}	
	public void rightDialog(){
		final Dialog dialog = new Dialog(this, R.style.CustomDialogTheme);
		dialog.setContentView(R.layout.dialog);
		dialog.show();
	}
	
	public void wrongDialog(){
		final Dialog dialog = new Dialog(this, R.style.CustomDialogTheme);
		dialog.setContentView(R.layout.dailog1);
		dialog.show();
	}
	
	/**
	 * Grades a touch immediately: the touched option's text must equal the answer text exactly,
	 * unlike the case-insensitive match in the opt*Prev methods. A later touch on the same
	 * question overwrites selectedOption and isCorrect and resets the other three icons, so only
	 * the last touch counts.
	 */
	public void touchedOption(String op){
		optionSelect = true;
		showElapsedTime();
		Log.v("hari--", ">>>>>>>>>" + op +"<<>>" + currentQ.getANSWER());
		switch (op) {
		case "A":			
			selectedOption = "A";
			// Example: if getANSWER() returns the same text as getOPTA(), touching A sets
			// isCorrect true and shows the right banner; any other text, even one differing only
			// in case, counts as wrong.
			if (currentQ.getANSWER().equals(currentQ.getOPTA())) {
				rightView();
				isCorrect = true;
				optionAimg.setBackgroundResource(R.drawable.optar);
			} else {
				wrongView();
				isCorrect = false;
				optionAimg.setBackgroundResource(R.drawable.optaw);
			}
			optionBimg.setBackgroundResource(R.drawable.optb);
			optionCimg.setBackgroundResource(R.drawable.optc);
			optionDimg.setBackgroundResource(R.drawable.optd);
			
		break;
			
			
		case "B":			
			selectedOption = "B";
			if (currentQ.getANSWER().equals(currentQ.getOPTB())) {
				rightView();
				isCorrect = true;
				optionBimg.setBackgroundResource(R.drawable.optbr);
			} else {
				wrongView();
				isCorrect = false;
				optionBimg.setBackgroundResource(R.drawable.optbw);
			}
			optionAimg.setBackgroundResource(R.drawable.opta);
			optionCimg.setBackgroundResource(R.drawable.optc);
			optionDimg.setBackgroundResource(R.drawable.optd);
			
		break;

		case "C":	
			selectedOption = "C";
			if (currentQ.getANSWER().equals(currentQ.getOPTC())) {
				rightView();
				isCorrect = true;
				optionCimg.setBackgroundResource(R.drawable.optcr);
			} else {
				wrongView();
				isCorrect = false;
				optionCimg.setBackgroundResource(R.drawable.optcw);
			}
			optionBimg.setBackgroundResource(R.drawable.optb);
			optionAimg.setBackgroundResource(R.drawable.opta);
			optionDimg.setBackgroundResource(R.drawable.optd);
			
		break;

		case "D":
			selectedOption = "D";
			if (currentQ.getANSWER().equals(currentQ.getOPTD())) {
				rightView();
				isCorrect = true;
				optionDimg.setBackgroundResource(R.drawable.optdr);
			} else {
				wrongView();
				isCorrect = false;
				optionDimg.setBackgroundResource(R.drawable.optdw);
			}
			optionBimg.setBackgroundResource(R.drawable.optb);
			optionCimg.setBackgroundResource(R.drawable.optc);
			optionAimg.setBackgroundResource(R.drawable.opta);
			
		break;

		default:
			break;
		}
	}
	
	/**
	 * Marks A as the saved choice with the right or wrong icon by the saved isCorrect; on a wrong
	 * choice it also marks the correct option, found by a case-insensitive text match checked in
	 * the order B, C, D, first match only. optBPrev, optCPrev and optDPrev do the same for their
	 * own letter.
	 */
	public void optAPrev(){
		if(questionsSelectedList.get(questionsSelectedList.size()-1).getIsCorrect()){
			optionAimg.setBackgroundResource(R.drawable.optar);
		} else {
			optionAimg.setBackgroundResource(R.drawable.optaw);
			if(currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTB())){
				optionBimg.setBackgroundResource(R.drawable.optbr);
			} else if(currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTC())){
				optionCimg.setBackgroundResource(R.drawable.optcr);
			} else if(currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTD())){
				optionDimg.setBackgroundResource(R.drawable.optdr);
			}
		}
	}
	
	public void optBPrev(){
		if(questionsSelectedList.get(questionsSelectedList.size()-1).getIsCorrect()){
			optionBimg.setBackgroundResource(R.drawable.optbr);
		} else {
			optionBimg.setBackgroundResource(R.drawable.optbw);
			if(currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTA())){
				optionAimg.setBackgroundResource(R.drawable.optar);
			} else if(currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTC())){
				optionCimg.setBackgroundResource(R.drawable.optcr);
			} else if(currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTD())){
				optionDimg.setBackgroundResource(R.drawable.optdr);
			}
		}
	}
	
	public void optCPrev(){
		if(questionsSelectedList.get(questionsSelectedList.size()-1).getIsCorrect()){
			optionCimg.setBackgroundResource(R.drawable.optcr);
		} else {
			optionCimg.setBackgroundResource(R.drawable.optcw);
			if(currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTB())){
				optionBimg.setBackgroundResource(R.drawable.optbr);
			} else if(currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTA())){
				optionAimg.setBackgroundResource(R.drawable.optar);
			} else if(currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTD())){
				optionDimg.setBackgroundResource(R.drawable.optdr);
			}
		}
	}
	
	public void optDPrev(){
		if(questionsSelectedList.get(questionsSelectedList.size()-1).getIsCorrect()){
			optionDimg.setBackgroundResource(R.drawable.optdr);
		} else {
			optionDimg.setBackgroundResource(R.drawable.optdw);
			if(currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTB())){
				optionBimg.setBackgroundResource(R.drawable.optbr);
			} else if(currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTC())){
				optionCimg.setBackgroundResource(R.drawable.optcr);
			} else if(currentQ.getANSWER().equalsIgnoreCase(currentQ.getOPTA())){
				optionAimg.setBackgroundResource(R.drawable.optar);
			}
		}
	}
	
	/**
	 * Shared by both grading paths; defaultViews hides this banner again for the next question.
	 */
	public void rightView(){
		optionRightOrWrongRl.setVisibility(View.VISIBLE);
		rightOrWrong.setBackgroundResource(R.drawable.right);
	}
	
	public void wrongView(){
		optionRightOrWrongRl.setVisibility(View.VISIBLE);
		rightOrWrong.setBackgroundResource(R.drawable.wrong);
	}
	
	@Override
	protected void onDestroy() {
		// Cancels the repeating Timer so its thread stops posting once the activity is gone.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation instead of leaving; confirming finishes without ScoreBoard,
		// while answers already saved by nextValidation stay in the database.
		showDialog();
	}
	
	/**
	 * Asks the same quit question as showDialog, using a stock AlertDialog instead of a custom
	 * layout.
	 */
	private void showDialogAccess() {
	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setMessage("Are you sure...! \n you want to quit the quiz");
	    builder.setPositiveButton("YES",
	            new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                    dialog.dismiss();
	                    finish();
	                }
	            });
	    builder.setNegativeButton("NO",
	            new DialogInterface.OnClickListener() {
	                public void onClick(DialogInterface dialog, int which) {
	                    dialog.dismiss();
	                }
	            });
	    builder.show();
	}
	
	private void showDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_stop_quiz);
		// Buttons come from the dialog's own layout, so the lookup must follow
		// dialog.setContentView.
		Button yesBt = (Button) dialog.findViewById(R.id.yesBt);
		Button noBt = (Button) dialog.findViewById(R.id.noBt);
		
		//if button is clicked, close the custom dialog
		yesBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
		
		noBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

}
