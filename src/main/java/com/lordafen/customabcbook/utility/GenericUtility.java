/*
 * Gathers static helpers used across the app's screens. They cover input checks that mark fields
 * with red error text, font and touch-tint styling, fullscreen and screen-scaling setup, and
 * intents that share the app or open web and store pages. Switch tables turn a 1-based letter or
 * digit position into a raw resource id. The validators strip spaces from a field's text and then
 * set or clear its error, so they can run on every submit. IsConnected is the gate for network
 * actions: OpenSite calls it first, and it shows the no-internet message itself.
 */
package com.lordafen.customabcbook.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.LightingColorFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.customscallib.CustomScale;
import com.lordafen.customabcbook.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GenericUtility
{

	public static boolean isValidEmail(String email)
	{
		Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
				+ "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * Hides the status and navigation bars through the decor view. SDK 12 to 18 get the plain
	 * flags, and 19 and above add IMMERSIVE_STICKY. On SDK 11 and below neither branch matches and
	 * nothing changes.
	 */
	@SuppressLint("InlinedApi")
	public static void FullScreencall(Activity act)
	{
		if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19)
		{ // lower api
			View v = act.getWindow().getDecorView();
			v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		} else if (Build.VERSION.SDK_INT >= 19)
		{
			// for new api versions.
			View decorView = act.getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}

	/**
	 * Only length is checked, and it must be more than 6. "abcdefg" (7) passes, "abcdef" (6)
	 * fails, and null returns false.
	 */
	public static boolean isValidPassword(String password)
	{
		if (password != null && password.length() > 6)
		{
			return true;
		}
		return false;
	}

	/**
	 * Each font setter loads its typeface from the app's assets on every call. If the named file
	 * is absent, createFromAsset throws before setTypeface runs.
	 */
	public static void setFontThin(Context context, TextView tv)
	{
		Typeface face = Typeface.createFromAsset(context.getAssets(),
				"fonts/HelveticaNeueLTStd-ThCn.otf");
		tv.setTypeface(face);

	}

	public static void setFontLite(Context context, TextView tv)
	{
		Typeface face = Typeface.createFromAsset(context.getAssets(),
				"fonts/HelveticaNeueLTStd-LtCn.otf");
		tv.setTypeface(face);

	}

	public static void setFontMediam(Context context, TextView tv)
	{
		Typeface face = Typeface.createFromAsset(context.getAssets(),
				"fonts/HelveticaNeueLTStd-MdCn.otf");
		tv.setTypeface(face);

	}
	public static void setFontRegular(Context context, TextView tv)
	{
		Typeface face = Typeface.createFromAsset(context.getAssets(),
				"fonts/HELVETICANEUE_5.TTF");
		tv.setTypeface(face);

	}
	
	/**
	 * Uses the same asset as setFontRegular, but takes an EditText.
	 */
	public static void setFontRegularForEditText(Context context, EditText tv)
	{
		Typeface face = Typeface.createFromAsset(context.getAssets(),
				"fonts/HELVETICANEUE_5.TTF");
		tv.setTypeface(face);

	}

	public static void setFontBold(Context context, TextView tv)
	{
		Typeface face = Typeface.createFromAsset(context.getAssets(),
				"fonts/HelveticaNeueLTStd-BlkCn.otf");
		tv.setTypeface(face);
		
		
	}

	/**
	 * Replaces any touch listener set earlier on the view. The view must have a background, or the
	 * tint call on getBackground() throws.
	 */
	public static void buttonEffect(View button)
	{
		// ACTION_DOWN tints the background; ACTION_UP and ACTION_CANCEL take the tint off again.
		button.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction())
				{
				case android.view.MotionEvent.ACTION_DOWN:
				{
					// The multiply value of all ones keeps each channel, and the second value is
					// added on top of it.
					v.getBackground().setColorFilter(
							new LightingColorFilter(0xFFFFFFFF, 0x00B1C516));
					break;
				}
				case android.view.MotionEvent.ACTION_UP:
				case android.view.MotionEvent.ACTION_CANCEL:
					v.getBackground().clearColorFilter();
					break;
				}
				// Returning false leaves the event unconsumed, so the view's own press and click
				// handling still run.
				return false;
			}
		});
	}

	/**
	 * Returns true only when an active network reports that it is connected. Otherwise it shows
	 * Global.NoInternetMaessage through Message.ShowLong and returns false, so callers need not
	 * show their own message.
	 */
	@SuppressWarnings("deprecation")
	public static boolean IsConnected(Context c)
	{
		boolean b = false;
		ConnectivityManager conMgr = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();
		if (activeNetworkInfo != null
				&& activeNetworkInfo.isConnected())
		{
			b = true;
		} else
		{

			Message.ShowLong(c, Global.NoInternetMaessage);
		}
		return b;
	}

	/**
	 * Starts the browser only after IsConnected passes. Offline, the user sees the no-internet
	 * message and nothing is started.
	 */
	public static void OpenSite(Context c)
	{
		if (IsConnected(c))
		{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("http://site.example"));
			c.startActivity(i);
		}
	}

	/**
	 * Only plain spaces are removed before the length check, so "  " counts as empty while a tab
	 * or newline counts as content. value must not be null.
	 */
	public static boolean IsEmpty(String value)
	{
		if (value.replace(" ", "").length() > 0)
			return false;
		else
			return true;
	}

	/**
	 * Follows the same rule as IsEmpty(String) but also sets or clears a red error on the field. A
	 * later successful check therefore removes an earlier error.
	 */
	public static boolean IsEmpty(EditText et)
	{
		if (et.getText().toString().replace(" ", "").length() > 0)
		{
			et.setError(null);
			return false;
		} else
		{
			et.setError(Html
					.fromHtml("<font color='red'>Field cannot be left blank!</font>"));
			return true;
		}
	}

	/**
	 * Counts every non-space character, whatever it is, against a minimum. With digitcount 4, "12
	 * 34" has 4 and passes, while "123" fails and shows the error.
	 */
	public static boolean IsValidDigitCount(int digitcount, EditText et)
	{
		if (et.getText().toString().replace(" ", "").length() >= digitcount)
		{
			et.setError(null);
			return true;
		} else
		{
			et.setError(Html
					.fromHtml("<font color='red'>Field must have " + digitcount
							+ " digits!</font>"));
			return false;
		}
	}

	/**
	 * Runs the same check as IsValidDigitCount with a different message. characters is a minimum,
	 * not an exact length.
	 */
	public static boolean IsValidTextCount(int characters, EditText et)
	{
		if (et.getText().toString().replace(" ", "").length() >= characters)
		{
			et.setError(null);
			return true;
		} else
		{
			et.setError(Html.fromHtml("<font color='red'>Field must have "
					+ characters + " chars!</font>"));
			return false;
		}
	}

	/**
	 * Tests the text of et, but shows or clears the error on errorShower, which may be a different
	 * view.
	 */
	public static boolean IsEmptyText(TextView et, TextView errorShower)
	{
		if (et.getText().toString().replace(" ", "").length() > 0)
		{
			// The error is cleared where it is shown.
			errorShower.setError(null);
			return false;
		} else
		{
			errorShower.setError(Html
					.fromHtml("<font color='red'>Field cannot be left blank!</font>"));
			return true;
		}
	}

	// Scale View as per resolution
	public static DisplayMetrics ScaleView(Activity a, LinearLayout ll)
	{
		// Fills the metrics from the default display and passes height then width to
		// CustomScale.scaleContents for ll. It returns the metrics so callers can reuse the screen
		// size.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		a.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		CustomScale.scaleContents(ll, displaymetrics.heightPixels,
				displaymetrics.widthPixels);
		return displaymetrics;
	}

	/**
	 * Scales v from nothing to full size about its centre. With a 1 ms duration, the overshoot
	 * ends almost at once.
	 */
	public static void animateView(View v)
	{
		ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scale.setDuration(1);
		scale.setInterpolator(new OvershootInterpolator());
		v.startAnimation(scale);
	}

	/**
	 * Scales from -1 to 2 about the centre. Negative factors mirror the view, so it starts
	 * flipped, passes through zero and grows to twice its size. No fill-after is set, so it
	 * returns to its normal size when the 1 ms ends.
	 */
	public static void animateViewDancing(View v)
	{
		ScaleAnimation scale = new ScaleAnimation(-1, 2, -1, 2,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scale.setDuration(1);
		scale.setInterpolator(new OvershootInterpolator());
		v.startAnimation(scale);
	}

	/**
	 * i is 1-based: 1 reads index 0, and 0 or a value past the array length throws. When the
	 * stored Letter_Case preference is true the capital array is used, otherwise the plain one;
	 * the default is false.
	 */
	public static String GetValueFromStringArray(Context context, int i)
	{
		if (SharedPreferenceHelper.getSharedPreferenceBoolean(context, Global.Letter_Case, false))
		{
			return context.getResources().getStringArray(R.array.alphabets_capital)[i-1];
		} else
		{
			return context.getResources().getStringArray(R.array.alphabets)[i-1];
		}

	}

	/**
	 * Returns 1..limit in order; for example, limit 3 gives [1, 2, 3]. A limit of 0 or less gives
	 * an empty list.
	 */
	public static ArrayList<Integer> initArrayList(int limit)
	{
		ArrayList<Integer> value = new ArrayList<Integer>();
		for (int i = 1; i <= limit; i++)
			value.add(i);
		return value;
	}

	/**
	 * Builds a plain-text share with the app name as subject and a store link made from the
	 * package name, and shows it through a chooser. Any exception is caught and ignored, so a
	 * failure shows nothing to the user.
	 */
	public static void ShareApp(Activity act)
	{
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		try
		{

			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
					act.getString(R.string.app_name));
			sharingIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"\nLet me recommend you this application\n\n"
									+ "https://play.google.com/store/apps/details?id="
									+ act.getPackageName() + "\n\n");

			act.startActivity(Intent.createChooser(sharingIntent, "Choose One"));
		} catch (Exception e)
		{

		}
	}

	/**
	 * There is no catch here: if nothing can view the link, startActivity throws
	 * ActivityNotFoundException to the caller.
	 */
	public static void OpenWeb(Activity act)
	{
		Intent browserIntent = new Intent(Intent.ACTION_VIEW);
		browserIntent.setData(Uri
				.parse("http://api.example/index.html"));
		act.startActivity(browserIntent);
	}

	/**
	 * Opens the store page of a fixed package id rather than getPackageName(). As in OpenWeb, an
	 * ActivityNotFoundException reaches the caller.
	 */
	public static void OpenApp(Activity act)
	{
		Intent browserIntent = new Intent(Intent.ACTION_VIEW);
		browserIntent.setData(Uri
				.parse("https://play.google.com/store/apps/details?id=com.lordafen.learningobjects"));
		act.startActivity(browserIntent);
	}

	/**
	 * Tries the market: link first. The flags keep the store screen out of this app's history and
	 * let it open as a separate task and document.
	 */
	public static void OpenAppAtPlayStore(Activity activity)
	{

		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK
				| Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		try
		{
			activity.startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e)
		{
			// Used when no app handles market:. It opens the web store page for the same package,
			// and this second start is not caught.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
		}
	}

	
	/**
	 * Maps letter positions 1 to 26 to raw sound resources, so 1 gives a_s and 26 gives z_s. Any
	 * other position returns 0, which is no resource, so callers must check for it before playing.
	 */
	public static int getAlphabitSound(int position)
	{
		
		switch (position)
		{
		case 1:
			return com.lordafen.customabcbook.R.raw.a_s;
		case 2:
			return com.lordafen.customabcbook.R.raw.b_s;
		case 3:
			return com.lordafen.customabcbook.R.raw.c_s;
		case 4:
			return com.lordafen.customabcbook.R.raw.d_s;
		case 5:
			return com.lordafen.customabcbook.R.raw.e_s;
		case 6:
			return com.lordafen.customabcbook.R.raw.f_s;
		case 7:
			return com.lordafen.customabcbook.R.raw.g_s;
		case 8:
			return com.lordafen.customabcbook.R.raw.h_s;
		case 9:
			return com.lordafen.customabcbook.R.raw.i_s;
		case 10:
			return com.lordafen.customabcbook.R.raw.j_s;
		case 11:
			return com.lordafen.customabcbook.R.raw.k_s;
		case 12:
			return com.lordafen.customabcbook.R.raw.l_s;
		case 13:
			return com.lordafen.customabcbook.R.raw.m_s;
		case 14:
			return com.lordafen.customabcbook.R.raw.n_s;
		case 15:
			return com.lordafen.customabcbook.R.raw.o_s;
		case 16:
			return com.lordafen.customabcbook.R.raw.p_s;
		case 17:
			return com.lordafen.customabcbook.R.raw.q_s;
		case 18:
			return com.lordafen.customabcbook.R.raw.r_s;
		case 19:
			return com.lordafen.customabcbook.R.raw.s_s;
		case 20:
			return com.lordafen.customabcbook.R.raw.t_s;
		case 21:
			return com.lordafen.customabcbook.R.raw.u_s;
		case 22:
			return com.lordafen.customabcbook.R.raw.v_s;
		case 23:
			return com.lordafen.customabcbook.R.raw.w_s;
		case 24:
			return com.lordafen.customabcbook.R.raw.x_s;
		case 25:
			return com.lordafen.customabcbook.R.raw.y_s;
		case 26:
			return com.lordafen.customabcbook.R.raw.z_s;

		}
		// Positions outside 1..26 end up here.
		return 0;
	}

	/**
	 * Uses the same scheme for digits: positions 1 to 10 give d1..d10, and anything else gives 0.
	 */
	public static int getDigitSound(int position)
	{

		switch (position)
		{
		case 1:
			return com.lordafen.customabcbook.R.raw.d1;
		case 2:
			return com.lordafen.customabcbook.R.raw.d2;
		case 3:
			return com.lordafen.customabcbook.R.raw.d3;
		case 4:
			return com.lordafen.customabcbook.R.raw.d4;
		case 5:
			return com.lordafen.customabcbook.R.raw.d5;
		case 6:
			return com.lordafen.customabcbook.R.raw.d6;
		case 7:
			return com.lordafen.customabcbook.R.raw.d7;
		case 8:
			return com.lordafen.customabcbook.R.raw.d8;
		case 9:
			return com.lordafen.customabcbook.R.raw.d9;
		case 10:
			return com.lordafen.customabcbook.R.raw.d10;

		}
		return 0;
	}

	/**
	 * Maps letter positions 1 to 26 to the raw a..z resources, and returns 0 outside that range.
	 */
	public static int getPhonics(int position)
	{

		switch (position)
		{
		case 1:
			return com.lordafen.customabcbook.R.raw.a;
		case 2:
			return com.lordafen.customabcbook.R.raw.b;
		case 3:
			return com.lordafen.customabcbook.R.raw.c;
		case 4:
			return com.lordafen.customabcbook.R.raw.d;
		case 5:
			return com.lordafen.customabcbook.R.raw.e;
		case 6:
			return com.lordafen.customabcbook.R.raw.f;
		case 7:
			return com.lordafen.customabcbook.R.raw.g;
		case 8:
			return com.lordafen.customabcbook.R.raw.h;
		case 9:
			return com.lordafen.customabcbook.R.raw.i;
		case 10:
			return com.lordafen.customabcbook.R.raw.j;
		case 11:
			return com.lordafen.customabcbook.R.raw.k;
		case 12:
			return com.lordafen.customabcbook.R.raw.l;
		case 13:
			return com.lordafen.customabcbook.R.raw.m;
		case 14:
			return com.lordafen.customabcbook.R.raw.n;
		case 15:
			return com.lordafen.customabcbook.R.raw.o;
		case 16:
			return com.lordafen.customabcbook.R.raw.p;
		case 17:
			return com.lordafen.customabcbook.R.raw.q;
		case 18:
			return com.lordafen.customabcbook.R.raw.r;
		case 19:
			return com.lordafen.customabcbook.R.raw.s;
		case 20:
			return com.lordafen.customabcbook.R.raw.t;
		case 21:
			return com.lordafen.customabcbook.R.raw.u;
		case 22:
			return com.lordafen.customabcbook.R.raw.v;
		case 23:
			return com.lordafen.customabcbook.R.raw.w;
		case 24:
			return com.lordafen.customabcbook.R.raw.x;
		case 25:
			return com.lordafen.customabcbook.R.raw.y;
		case 26:
			return com.lordafen.customabcbook.R.raw.z;

		}
		return 0;
	}

	/**
	 * Positions 1 to 26 give the large picture for a letter's word; for example, 3 gives cat_p,
	 * and any other position gives 0. getPictureSmall and getSound use the same order, so one
	 * position picks a matching picture, thumbnail and sound.
	 */
	public static int getPicture(int position)
	{

		switch (position)
		{
		case 1:
			return com.lordafen.customabcbook.R.raw.alligator_p;
		case 2:
			return com.lordafen.customabcbook.R.raw.butterfly_p;
		case 3:
			return com.lordafen.customabcbook.R.raw.cat_p;
		case 4:
			return com.lordafen.customabcbook.R.raw.dog_p;
		case 5:
			return com.lordafen.customabcbook.R.raw.elephant_p;
		case 6:
			return com.lordafen.customabcbook.R.raw.fish_p;
		case 7:
			return com.lordafen.customabcbook.R.raw.grapes_p;
		case 8:
			return com.lordafen.customabcbook.R.raw.horse_p;
		case 9:
			return com.lordafen.customabcbook.R.raw.icecream_p;
		case 10:
			return com.lordafen.customabcbook.R.raw.joker_p;
		case 11:
			return com.lordafen.customabcbook.R.raw.kite_p;
		case 12:
			return com.lordafen.customabcbook.R.raw.lion_p;
		case 13:
			return com.lordafen.customabcbook.R.raw.monkey_p;
		case 14:
			return com.lordafen.customabcbook.R.raw.nest_p;
		case 15:
			return com.lordafen.customabcbook.R.raw.orange_p;
		case 16:
			return com.lordafen.customabcbook.R.raw.parrot_p;
		case 17:
			return com.lordafen.customabcbook.R.raw.queen_p;
		case 18:
			return com.lordafen.customabcbook.R.raw.rabbot_p;
		case 19:
			return com.lordafen.customabcbook.R.raw.sun_p;
		case 20:
			return com.lordafen.customabcbook.R.raw.tortoise_p;
		case 21:
			return com.lordafen.customabcbook.R.raw.umbrella_p;
		case 22:
			return com.lordafen.customabcbook.R.raw.van_p;
		case 23:
			return com.lordafen.customabcbook.R.raw.watch_p;
		case 24:
			return com.lordafen.customabcbook.R.raw.xray_p;
		case 25:
			return com.lordafen.customabcbook.R.raw.yak_p;
		case 26:
			return com.lordafen.customabcbook.R.raw.zebra_p;

		}
		return 0;
	}
	
	/**
	 * Small counterpart of getPicture, with the same positions and 0 outside 1 to 26.
	 */
	public static int getPictureSmall(int position)
	{

		switch (position)
		{
		case 1:
			return com.lordafen.customabcbook.R.raw.alligator_s;
		case 2:
			return com.lordafen.customabcbook.R.raw.butterfly_s;
		case 3:
			return com.lordafen.customabcbook.R.raw.cat_s;
		case 4:
			return com.lordafen.customabcbook.R.raw.dog_s;
		case 5:
			return com.lordafen.customabcbook.R.raw.elephant_s;
		case 6:
			return com.lordafen.customabcbook.R.raw.fish_s;
		case 7:
			return com.lordafen.customabcbook.R.raw.grapes_s;
		case 8:
			return com.lordafen.customabcbook.R.raw.horse_s;
		case 9:
			return com.lordafen.customabcbook.R.raw.icecream_s;
		case 10:
			return com.lordafen.customabcbook.R.raw.joker_s;
		case 11:
			return com.lordafen.customabcbook.R.raw.kite_s;
		case 12:
			return com.lordafen.customabcbook.R.raw.lion_s;
		case 13:
			return com.lordafen.customabcbook.R.raw.monkey_s;
		case 14:
			return com.lordafen.customabcbook.R.raw.nest_s;
		case 15:
			return com.lordafen.customabcbook.R.raw.orange_s;
		case 16:
			return com.lordafen.customabcbook.R.raw.parrot_s;
		case 17:
			return com.lordafen.customabcbook.R.raw.queen_s;
		case 18:
			return com.lordafen.customabcbook.R.raw.rabbot_s;
		case 19:
			return com.lordafen.customabcbook.R.raw.sun_s;
		case 20:
			return com.lordafen.customabcbook.R.raw.tortoise_s;
		case 21:
			return com.lordafen.customabcbook.R.raw.umbrella_s;
		case 22:
			return com.lordafen.customabcbook.R.raw.van_s;
		case 23:
			return com.lordafen.customabcbook.R.raw.watch_s;
		case 24:
			return com.lordafen.customabcbook.R.raw.xray_s;
		case 25:
			return com.lordafen.customabcbook.R.raw.yak_s;
		case 26:
			return com.lordafen.customabcbook.R.raw.zebra_s;

		}
		return 0;
	}

	/**
	 * Gives the word sound for the same position used by getPicture; for example, 26 gives zebra.
	 * It returns 0 outside 1 to 26.
	 */
	public static int getSound(int position)
	{

		switch (position)
		{
		case 1:
			return com.lordafen.customabcbook.R.raw.alligator;
		case 2:
			return com.lordafen.customabcbook.R.raw.butterfly;
		case 3:
			return com.lordafen.customabcbook.R.raw.cat;
		case 4:
			return com.lordafen.customabcbook.R.raw.dog;
		case 5:
			return com.lordafen.customabcbook.R.raw.elephant;
		case 6:
			return com.lordafen.customabcbook.R.raw.fish;
		case 7:
			return com.lordafen.customabcbook.R.raw.grapes;
		case 8:
			return com.lordafen.customabcbook.R.raw.horse;
		case 9:
			return com.lordafen.customabcbook.R.raw.icecream;
		case 10:
			return com.lordafen.customabcbook.R.raw.joker;
		case 11:
			return com.lordafen.customabcbook.R.raw.kite;
		case 12:
			return com.lordafen.customabcbook.R.raw.lion;
		case 13:
			return com.lordafen.customabcbook.R.raw.monkey;
		case 14:
			return com.lordafen.customabcbook.R.raw.nest;
		case 15:
			return com.lordafen.customabcbook.R.raw.orange;
		case 16:
			return com.lordafen.customabcbook.R.raw.parrot;
		case 17:
			return com.lordafen.customabcbook.R.raw.queen;
		case 18:
			return com.lordafen.customabcbook.R.raw.rabbot;
		case 19:
			return com.lordafen.customabcbook.R.raw.sun;
		case 20:
			return com.lordafen.customabcbook.R.raw.tortoise;
		case 21:
			return com.lordafen.customabcbook.R.raw.umbrella;
		case 22:
			return com.lordafen.customabcbook.R.raw.van;
		case 23:
			return com.lordafen.customabcbook.R.raw.watch;
		case 24:
			return com.lordafen.customabcbook.R.raw.xray;
		case 25:
			return com.lordafen.customabcbook.R.raw.yak;
		case 26:
			return com.lordafen.customabcbook.R.raw.zebra;

		}
		return 0;
	}

}
