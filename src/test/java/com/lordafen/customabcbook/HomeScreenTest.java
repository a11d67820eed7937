/*
 * Tests the home screen, built directly rather than through the splash launch. It covers the tiles
 * and outside links, the background music and spoken prompt, the interstitial gate on tile taps,
 * the rate prompt with its three buttons, and the web game screen. The interstitial and rate
 * prompts are driven by counters kept in shared preferences, so tests seed them before start() and
 * read them back afterwards. Started intents are taken one at a time with getNextStartedActivity,
 * from the shadow activity or, for the rate links, from the application.
 */
package com.lordafen.customabcbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.InterstitialAd;
import com.lordafen.customabcbook.utility.SharedPreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

public class HomeScreenTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Frames are paused before the build, as in AppTest.home, so the endless tile bounce does not
     * run while the activity is set up.
     */
    private MainActivity start() {
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void tilesOpenTheirScreensAndLinks() {
        MainActivity home = start();
        // Each row pairs a tile id with the screen its tap must start.
        Object[][] tiles = {
                {R.id.llBookSetting, ParentControlActivity.class}, {R.id.llAlphabets, ABCListActivity.class},
                {R.id.llDigitCounting, DigitCountingActivity.class}, {R.id.llMatching, MatchingActivity.class},
                {R.id.ivGame, GameActivity.class}};
        for (Object[] tile : tiles) {
            home.findViewById((Integer) tile[0]).performClick();
            assertEquals(((Class<?>) tile[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.findViewById(R.id.ivWeb).performClick();
        assertEquals("http://api.example/index.html", shadowOf(home).getNextStartedActivity().getDataString());

        home.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text must carry the app's package id, as used in a store listing link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.lordafen.customabcbook"));

        home.findViewById(R.id.llOpenMoreApp).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.lordafen.learningobjects",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void musicFollowsTheSoundSettingAndThePromptPlaysOnce() {
        MainActivity home = start();
        assertTrue(home.mediaPlayerBG.isPlaying());
        assertTrue(home.mediaPlayerInstruction.isPlaying());
        // The choose_option prompt is created exactly once per launch.
        assertEquals(1, played().stream().filter(id -> id == R.raw.choose_option).count());

        // With sound turned off, a new home screen leaves mediaPlayerBG null, but the spoken
        // prompt still plays.
        SharedPreferenceHelper.SetSoundShouldPlay(app, false);
        MainActivity quiet = start();
        assertNull(quiet.mediaPlayerBG);
        assertTrue(quiet.mediaPlayerInstruction.isPlaying());
    }

    @Test
    public void everyThirdTapGoesThroughTheInterstitial() {
        // Seeded at 2, the first tap stores 3 and opens its screen at once. The second tap finds 3
        // with the ad loaded, so it goes through the ad and resets the count to 1.
        SharedPreferenceHelper.setSharedPreferenceInt(app, "Interstitial_Main_Count", 2);
        MainActivity home = start();
        InterstitialAd ad = ReflectionHelpers.getField(home, "mInterstitialAd");

        home.findViewById(R.id.llMatching).performClick();
        assertEquals(MatchingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(3, SharedPreferenceHelper.getSharedPreferenceInt(app, "Interstitial_Main_Count", 0));
        assertTrue(ad.isLoaded());

        // The third tap: the ad shows and closes, and its listener opens the tapped screen and
        // loads the next ad.
        home.findViewById(R.id.llAlphabets).performClick();
        assertTrue(ad.isLoaded());
        assertEquals(ABCListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, SharedPreferenceHelper.getSharedPreferenceInt(app, "Interstitial_Main_Count", 0));

        // An ad that is not loaded lets the tap through at once.
        SharedPreferenceHelper.setSharedPreferenceInt(app, "Interstitial_Main_Count", 3);
        MainActivity again = start();
        // A freshly made InterstitialAd is never loaded. With the count at 3, the tap therefore
        // opens its screen straight away, yet it still resets the count to 1.
        ReflectionHelpers.setField(again, "mInterstitialAd", new InterstitialAd(again));
        again.findViewById(R.id.llDigitCounting).performClick();
        assertEquals(DigitCountingActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, SharedPreferenceHelper.getSharedPreferenceInt(app, "Interstitial_Main_Count", 0));
    }

    private AlertDialog rateDialog() {
        // With the stored count seeded at 3, the next launch shows the rate dialog, which the
        // tests then take as the latest alert dialog.
        SharedPreferenceHelper.setSharedPreferenceInt(app, "rate_dialog_count", 3);
        start();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void ratePromptShowsOnTheThirdLaunchAndItsButtonsWork() {
        start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A first launch with nothing seeded leaves the count at 2 and shows no dialog.
        assertEquals(2, SharedPreferenceHelper.getSharedPreferenceInt(app, "rate_dialog_count", 0));

        // The negative button sets the count back to 1 and keeps the prompt enabled.
        press(rateDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, SharedPreferenceHelper.getSharedPreferenceInt(app, "rate_dialog_count", 0));
        assertTrue(SharedPreferenceHelper.getSharedPreferenceBoolean(app, "is_rate_dialog_show", true));

        // The neutral button turns the prompt off; a later launch then leaves the count at 3.
        press(rateDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertFalse(SharedPreferenceHelper.getSharedPreferenceBoolean(app, "is_rate_dialog_show", true));
        start();
        assertEquals(3, SharedPreferenceHelper.getSharedPreferenceInt(app, "rate_dialog_count", 0));

        SharedPreferenceHelper.setSharedPreferenceBoolean(app, "is_rate_dialog_show", true);
        // The positive button also turns the prompt off, and starts a market: link from the
        // application context.
        press(rateDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(SharedPreferenceHelper.getSharedPreferenceBoolean(app, "is_rate_dialog_show", true));
        assertEquals("market://details?id=com.lordafen.customabcbook", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateItOpensTheWebStoreWhereNothingTakesTheMarketLink() {
        String web = "http://play.google.com/store/apps/details?id=com.lordafen.customabcbook";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the http store link gets a resolver. checkActivities makes a start with no resolver
        // fail, so the positive button must fall back to the web link.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        press(rateDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(web, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void webGameLoadsWithJavaScriptAndHidesTheIndicatorWhenLoaded() throws Exception {
        GameActivity game = tap(start(), R.id.ivGame, GameActivity.class).get();
        WebView web = game.findViewById(R.id.webview);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("https://games.example/games/veg/index.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, game.findViewById(R.id.loadingMain).getVisibility());

        // The test calls the client's onPageFinished itself; that callback hides the loading
        // indicator.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.loadingMain).getVisibility());

        // Loading another URL first shows that refresh reloads the game URL, not whatever page is
        // current.
        web.loadUrl("about:blank");
        game.findViewById(R.id.ivRefresh).performClick();
        assertEquals("https://games.example/games/veg/index.html", shadowOf(web).getLastLoadedUrl());
    }
}
