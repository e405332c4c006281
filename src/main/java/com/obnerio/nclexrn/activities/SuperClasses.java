/*
 * Supplies a shared navigation drawer for screens that extend it. A subclass calls
 * loadGenericValues once its layout holding the drawer views is set; the method looks up the menu
 * rows, links the toggle button and the drawer both ways, and gives each row a click action. The
 * title argument names the current screen: the row whose string resource matches it, ignoring
 * case, is highlighted, and tapping that row only closes the drawer. Other rows open MainActivity,
 * open store or share intents, or call updateCustomTable on an ExternalDbOpenHelper and show a
 * toast.
 */
package com.obnerio.nclexrn.activities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.obnerio.nclexrn.R;
import com.obnerio.nclexrn.Util.ApplicationHolder;
import com.obnerio.nclexrn.database.ExternalDbOpenHelper;

public class SuperClasses extends FragmentActivity {
	/**
	 * The activity passed to loadGenericValues, used as the context for the reset toasts.
	 */
	Activity context;
	/**
	 * Created anew on each loadGenericValues call; the three reset rows call updateCustomTable on
	 * it.
	 */
	ExternalDbOpenHelper db;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	/**
	 * Must run after the subclass has set a layout that contains the drawer, the toggle button and
	 * every menu row id, since each is fetched with findViewById and used without a null check.
	 * title is compared, ignoring case, with the menu string resources to decide which row stands
	 * for the current screen.
	 */
	public void loadGenericValues(Activity context,final String title) {
		this.context=context;
		db=new ExternalDbOpenHelper(context);
		final LinearLayout homemenuLayout=(LinearLayout)findViewById(R.id.homemenuLayout);
		final TextView homemenuTxt=(TextView)findViewById(R.id.homeTxtId);
		final LinearLayout resetbookLayout=(LinearLayout)findViewById(R.id.resetBMLayout);
		final TextView resetbookTxt=(TextView)findViewById(R.id.resetBMTxtId);
		
		final LinearLayout rateAppLayout=(LinearLayout)findViewById(R.id.rateAppLayout);
		final TextView rateAppTxt=(TextView)findViewById(R.id.rateAppTxtId);
		final LinearLayout ourmoreLayout=(LinearLayout)findViewById(R.id.ourmoreLayout);
		final TextView ourmoreTxt=(TextView)findViewById(R.id.ourmoreTxtId);
		final LinearLayout share_a_frnd_Layout=(LinearLayout)findViewById(R.id.shareLayout);
		final TextView share_a_frnd_Txt=(TextView)findViewById(R.id.shareTxtId);
		
		final LinearLayout resetStrongLayout=(LinearLayout)findViewById(R.id.resetStrongLayout);
		final TextView resetStrongTxt=(TextView)findViewById(R.id.resetStrongTxtId);
		final LinearLayout resetWeekLayout=(LinearLayout)findViewById(R.id.resetWeekLayout);
		final TextView resetWeekTxt=(TextView)findViewById(R.id.resetWeekTxtId);

		DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.mainDrawerLayout);
		// Keeps the menu toggle button in step with the drawer, whether it is opened or closed by
		// a swipe or by the button.
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			 
			public void onDrawerStateChanged(int newState) {
			}
 
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}
 
			// toggle() flips the state, but the setChecked call after it fixes the button as
			// checked whatever it was before.
			public void onDrawerOpened(View drawerView) {
				((ToggleButton)findViewById(R.id.menuTgBtnId)).toggle();
				((ToggleButton)findViewById(R.id.menuTgBtnId)).setSelected(true);
				((ToggleButton)findViewById(R.id.menuTgBtnId)).setChecked(true);
			}
 
			// Mirrors the open case, ending unchecked.
			public void onDrawerClosed(View drawerView) {
				((ToggleButton)findViewById(R.id.menuTgBtnId)).toggle();
				((ToggleButton)findViewById(R.id.menuTgBtnId)).setSelected(false);
				((ToggleButton)findViewById(R.id.menuTgBtnId)).setChecked(false);
			}
		});
		((ToggleButton)findViewById(R.id.menuTgBtnId)).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The button's checked state has already flipped when onClick runs, so checked
				// means the user asked to open. The drawer then opens from the left edge;
				// otherwise the mLeftDrawer panel closes.
				if(((ToggleButton)v).isChecked())
					((DrawerLayout) findViewById(R.id.mainDrawerLayout))
							.openDrawer(Gravity.LEFT);
				else
					((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				// Asks the framework to rebuild the options menu after the drawer state changes.
				invalidateOptionsMenu();
			}

		});
		
		// The row whose string matches title gets the action background and white text, marking
		// the current screen; every other row keeps its layout styling.
		if (title
				.equalsIgnoreCase(getResources().getString(R.string.menu_homemenu))) {
			homemenuLayout.setBackgroundResource(R.color.action);
			homemenuTxt.setTextColor(getResources().getColor(R.color.white));
			homemenuTxt.setSelectAllOnFocus(true);
			homemenuLayout.setFocusableInTouchMode(true);
		}
		if (title
				.equalsIgnoreCase(getResources().getString(R.string.menu_resetbook))) {
			resetbookLayout.setBackgroundResource(R.color.action);
			resetbookTxt.setTextColor(getResources().getColor(R.color.white));
			resetbookTxt.setSelectAllOnFocus(true);
			resetbookLayout.setFocusableInTouchMode(true);
		}
		if (title
				.equalsIgnoreCase(getResources().getString(R.string.menu_rateapp))) {
			rateAppLayout.setBackgroundResource(R.color.action);
			rateAppTxt.setTextColor(getResources().getColor(R.color.white));
			rateAppTxt.setSelectAllOnFocus(true);
			rateAppLayout.setFocusableInTouchMode(true);
		}
		if (title
				.equalsIgnoreCase(getResources().getString(R.string.menu_moreapps))) {
			ourmoreLayout.setBackgroundResource(R.color.action);
			ourmoreTxt.setTextColor(getResources().getColor(R.color.white));
			ourmoreTxt.setSelectAllOnFocus(true);
			ourmoreLayout.setFocusableInTouchMode(true);
		}
		if (title
				.equalsIgnoreCase(getResources().getString(R.string.menu_share_friend))) {
			share_a_frnd_Layout.setBackgroundResource(R.color.action);
			share_a_frnd_Txt.setTextColor(getResources().getColor(R.color.white));
			share_a_frnd_Txt.setSelectAllOnFocus(true);
			share_a_frnd_Layout.setFocusableInTouchMode(true);
		}
		
		if (title
				.equalsIgnoreCase(getResources().getString(R.string.menu_reset_strong_questions))) {
			resetStrongLayout.setBackgroundResource(R.color.action);
			resetStrongTxt.setTextColor(getResources().getColor(R.color.white));
			resetStrongTxt.setSelectAllOnFocus(true);
			resetStrongLayout.setFocusableInTouchMode(true);
		}
		if (title
				.equalsIgnoreCase(getResources().getString(R.string.menu_reset_weak_questions))) {
			resetWeekLayout.setBackgroundResource(R.color.action);
			resetWeekTxt.setTextColor(getResources().getColor(R.color.white));
			resetWeekTxt.setSelectAllOnFocus(true);
			resetWeekLayout.setFocusableInTouchMode(true);
		}
	
		// Each row handler follows one pattern: if the row is the current screen it only closes
		// the drawer, otherwise it performs its action and then closes the drawer.
		homemenuLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (title
						.equalsIgnoreCase(getResources().getString(R.string.menu_homemenu))) {
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				}else{
					Intent intent = new Intent(getApplicationContext(),MainActivity.class);
					// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
					// MainActivity in the task instead of stacking another copy on top.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					  ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
					}
			}
		});
	
		resetbookLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (title
						.equalsIgnoreCase(getResources().getString(R.string.menu_resetbook))) {
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				}else{

					// Passes "favno" to the helper's updateCustomTable, then shows the
					// ApplicationHolder.resetBM message.
					db.updateCustomTable("favno");
					Toast.makeText(context, ApplicationHolder.resetBM, Toast.LENGTH_SHORT)
							.show();
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				}
			}
		});
		
		rateAppLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (title
						.equalsIgnoreCase(getResources().getString(R.string.menu_rateapp))) {
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				}else{

					// Opens this app's store listing through a market URI built from the package
					// name. When no app handles that URI, the exception is ignored and only the
					// drawer closes.
					try {
						startActivity(
								new Intent
								(Intent.ACTION_VIEW, 
										Uri.parse("market://details?id="+getPackageName())));
					} catch (android.content.ActivityNotFoundException anfe) {
					}
					
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				}
			}
		});
		
		ourmoreLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (title
						.equalsIgnoreCase(getResources().getString(R.string.menu_moreapps))) {
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				}else{

					// Tries the publisher search in the store app first; if no activity handles
					// the market URI, it opens the same search as a web page instead.
					try {
						startActivity(
								new Intent
								(Intent.ACTION_VIEW, 
										Uri.parse("market://search?q=pub:Example Developer")));
					} catch (android.content.ActivityNotFoundException anfe) {
						startActivity(
								new Intent(
										Intent.ACTION_VIEW, 
										Uri.parse("https://play.google.com/store/search?q=pub:Example Developer")));
					}
					
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				}
			}
		});
		
		share_a_frnd_Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (title
						.equalsIgnoreCase(getResources().getString(R.string.menu_share_friend))) {
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				}else{
					// Sends plain text with the app name as subject and a store page address for
					// this package, through a chooser so the user picks the target app. Any
					// exception is ignored, and the drawer still closes.
					try {
						String shareBody = "\nDownload this app\n https://play.google.com/store/apps/details?id="+getPackageName();
						  Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						  sharingIntent.setType("text/plain");
						  sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
						  sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
						  startActivity(Intent.createChooser(sharingIntent, "Share to...."));
						 } catch (Exception e) {
						 }
					
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				}
			}
		});
		
		resetStrongLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (title
						.equalsIgnoreCase(getResources().getString(R.string.menu_reset_strong_questions))) {
					((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				}else{
					// Same steps as the bookmark reset, with "strongq" and the
					// ApplicationHolder.resetStrong message.
					db.updateCustomTable("strongq");
					Toast.makeText(context,ApplicationHolder.resetStrong, Toast.LENGTH_SHORT).show();
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				}
			}
		});
		
		resetWeekLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (title
						.equalsIgnoreCase(getResources().getString(R.string.menu_reset_weak_questions))) {
					 ((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				}else{
					// Same steps again, with "weakq" and the ApplicationHolder.resetWeak message.
					db.updateCustomTable("weakq");
					Toast.makeText(context,ApplicationHolder.resetWeak, Toast.LENGTH_SHORT).show();
					((DrawerLayout) findViewById(R.id.mainDrawerLayout)).closeDrawer((LinearLayout) findViewById(R.id.mLeftDrawer));
				}
			}
		});
	}

}
