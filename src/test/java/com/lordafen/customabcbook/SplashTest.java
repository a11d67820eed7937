/*
 * Checks the app's launch: launch() starts Splash under Robolectric and polls until it starts
 * another activity, returning that intent. The test then expects MainActivity with 26 letter rows,
 * launches again to see the count unchanged, and builds MainActivity from the returned intent.
 */
package com.lordafen.customabcbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lordafen.customabcbook.dbmodel.MultimediaM;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** The launch: Splash seeds the letters once and opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Runs Splash as a device starts it and returns the intent it opens the home screen with. */
    static Intent launch() throws InterruptedException {
        Robolectric.buildActivity(Splash.class).setup();
        // A 20000 ms wall-clock deadline; polling is needed because the next activity may start
        // only after setup() has returned.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Each round runs the tasks queued on the main looper, so work that Splash posts back
            // to the main thread can finish.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // Gives other threads time to run before the looper is drained again.
            Thread.sleep(50);
        }
        throw new AssertionError("Splash did not open the home screen");
    }

    @Test
    public void firstLaunchSeedsTheLettersOnceAndOpensTheHomeScreen() throws Exception {
        Intent home = launch();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(26, MultimediaM.getAllMultimedia().size());
        // Orders 1 to 26 must each have a row under the arguments 1, 1.
        for (int order = 1; order <= 26; order++) {
            assertNotNull("letter " + order, MultimediaM.getRandomByCriteria(1, 1, order));
        }

        // A second launch must not add rows, so seeding happens only once.
        launch();
        assertEquals(26, MultimediaM.getAllMultimedia().size());

        // Pauses the Choreographer so frame callbacks queued during MainActivity's setup are not
        // run.
        ShadowChoreographer.setPaused(true);
        assertNotNull(Robolectric.buildActivity(MainActivity.class, home).setup().get().findViewById(R.id.llAlphabets));
    }
}
