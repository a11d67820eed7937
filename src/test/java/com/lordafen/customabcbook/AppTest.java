package com.lordafen.customabcbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/** Runs the app as its user does: launched through Splash, then from screen to screen by taps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();

    @Before
    public void recordSounds() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** The raw ids of the sounds the app has created, in order. */
    protected List<Integer> played() {
        return players.stream().map(ShadowMediaPlayer::getSourceResId).collect(Collectors.toList());
    }

    /** Launches the app through Splash and returns its home screen. */
    protected ActivityController<MainActivity> home() throws InterruptedException {
        Intent intent = SplashTest.launch();
        // The home tiles bounce one after another without end: frames run only as time is moved on,
        // and work posted behind a pending frame waits for it (see frames).
        ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Taps a view and opens the screen that the tap starts. */
    protected <T extends Activity> ActivityController<T> tap(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        return open(from, screen);
    }

    /** Opens the screen that the activity started last. */
    protected static <T extends Activity> ActivityController<T> open(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        frames(100);
        return controller;
    }

    /** Moves the clock on a frame at a time, running the frames and posted work due by then. */
    protected static void frames(long millis) {
        for (long time = 0; time < millis; time += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Runs the action and waits for the sound that it plays on a background thread. */
    protected void awaitSound(int rawId, Runnable action) throws InterruptedException {
        long before = times(rawId);
        action.run();
        for (int i = 0; i < 100 && times(rawId) == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("times sound " + rawId + " played", before + 1, times(rawId));
    }

    private long times(int rawId) {
        return played().stream().filter(id -> id == rawId).count();
    }

    protected int lastSound() {
        List<Integer> played = played();
        return played.get(played.size() - 1);
    }

    /** Taps a button of a dialog and runs what the tap posts. */
    protected static void press(android.app.AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        frames(50);
    }

    protected static View card(ABCListActivity list, int position) {
        RecyclerView rv = list.findViewById(R.id.rv);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** The page that a pager of the given screen shows now. */
    protected static View page(FragmentActivity screen) {
        ViewPager pager = screen.findViewById(R.id.pager);
        return screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem()).getView();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Opens a letter's page from the home screen's ABC tile. */
    protected static ABCActivity openLetter(MainActivity home, int letter) {
        home.findViewById(R.id.llAlphabets).performClick();
        ABCListActivity list = open(home, ABCListActivity.class).get();
        card(list, letter - 1).performClick();
        return open(list, ABCActivity.class).get();
    }

    /** The resource that an ImageView's picture was made from, or -1 for a bitmap of its own. */
    protected static int pictureOf(View image) {
        Drawable drawable = ((ImageView) image).getDrawable();
        return shadowOf(drawable).getCreatedFromResId();
    }
}
