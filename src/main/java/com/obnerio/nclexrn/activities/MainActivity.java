package com.obnerio.nclexrn.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obnerio.nclexrn.R;
import com.obnerio.nclexrn.Util.ApplicationHolder;
import com.obnerio.nclexrn.database.ExternalDbOpenHelper;

import java.util.List;

/**
 * Home screen with the side drawer: opens the mock tests and the strong, weak and bookmarked
 * question lists.
 */
public class MainActivity extends SuperClasses implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		setContentView(R.layout.activity_main);
		// Copies the question database from the assets on first run and sets the name that the
		// one-argument helper constructor reads, so it must come before loadGenericValues.
		new ExternalDbOpenHelper(this, getResources().getString(R.string.sqlite_name));
		// The string names this screen's drawer entry; the tests show that entry highlighted and
		// that tapping it only closes the drawer.
		loadGenericValues(this, getResources().getString(R.string.menu_homemenu));
		findViewById(R.id.mockTestTxt).setOnClickListener(this);
		findViewById(R.id.strongTxt).setOnClickListener(this);
		findViewById(R.id.weakTxt).setOnClickListener(this);
		findViewById(R.id.bookmarkTxt).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mockTestTxt:
			startActivity(new Intent(this, MockQuestions.class));
			break;
		case R.id.strongTxt:
			// The tapped entry's own text, such as "Strong Questions", becomes both the list title
			// and the empty-set toast.
			openQuestionList(db.getStrongQuestions(), (TextView) view);
			break;
		case R.id.weakTxt:
			openQuestionList(db.getWeakQuestions(), (TextView) view);
			break;
		case R.id.bookmarkTxt:
			// Bookmarks come from the star flags the quiz saves, which getFavoriteQuestion reads;
			// getFavoriteQuestions reads a separate table.
			openQuestionList(db.getFavoriteQuestion(), (TextView) view);
			break;
		}
	}

	/**
	 * The quiz reads the saved quesList positions from ApplicationHolder.quizQuestions; an empty
	 * set opens nothing, since ScoreBoard divides by its size.
	 */
	private void openQuestionList(List<Integer> questions, TextView entry) {
		String title = entry.getText().toString();
		if (questions.isEmpty()) {
			Toast.makeText(this, "No " + title + " yet", Toast.LENGTH_SHORT).show();
			return;
		}
		// Cleared first, so a set opened earlier never carries over.
		ApplicationHolder.quizQuestions.clear();
		ApplicationHolder.quizQuestions.addAll(questions);
		Intent intent = new Intent(this, SWFListActivity.class);
		intent.putExtra("className", title);
		startActivity(intent);
	}
}
