/*
 * Tests the matching game. The category screen starts CrossMatchingActivity with
 * Global.selectedCategoryMatching set, and a round is played by dragging five left pictures onto
 * their right partners. drag() copies a finger drag by sending a touch-down to the game's onTouch,
 * then a drop carrying the left view's tag to its onDrag. match() finds the right view whose tag
 * equals the left one's. Wins and the interstitial counter live in shared preferences, and
 * destroyed screens must leave their media players in the released END state.
 */
package com.lordafen.customabcbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.lordafen.customabcbook.utility.Global;
import com.lordafen.customabcbook.utility.SharedPreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

public class MatchingTest extends AppTest {

    /**
     * View ids of the five left and five right pictures, in layout order.
     */
    private static final int[] LEFT = {R.id.iv11, R.id.iv12, R.id.iv13, R.id.iv14, R.id.iv15};
    private static final int[] RIGHT = {R.id.iv21, R.id.iv22, R.id.iv23, R.id.iv24, R.id.iv25};

    private ActivityController<MatchingActivity> categories() throws Exception {
        return tap(home().get(), R.id.llMatching, MatchingActivity.class);
    }

    @Test
    public void categoryTilesOpenTheGameAndTheWinsShowOnReturn() throws Exception {
        ActivityController<MatchingActivity> controller = categories();
        MatchingActivity matching = controller.get();
        // tvCount shows the stored winner count, which is 0 on a fresh install.
        assertEquals("0", ((TextView) matching.findViewById(R.id.tvCount)).getText().toString());
        int[] tiles = {R.id.llAnimals, R.id.llBirds, R.id.llColors, R.id.llShapes, R.id.llFoods, R.id.llFruits,
                R.id.llVegitables, R.id.llTransportation, R.id.llStationary, R.id.llOthers};
        // Category tiles map to 1 through 10 in this order; All Objects maps to 0.
        for (int i = 0; i < tiles.length; i++) {
            matching.findViewById(tiles[i]).performClick();
            assertEquals(CrossMatchingActivity.class.getName(), shadowOf(matching).getNextStartedActivity().getComponent().getClassName());
            assertEquals(i + 1, Global.selectedCategoryMatching);
        }
        matching.findViewById(R.id.tvAllObjects).performClick();
        assertEquals(CrossMatchingActivity.class.getName(), shadowOf(matching).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, Global.selectedCategoryMatching);

        // The screen reads the winner count again when it comes back, so a value stored while it
        // is stopped shows after the restart.
        controller.pause().stop();
        SharedPreferenceHelper.setSharedPreferenceInt(matching, "winner", 4);
        controller.restart().start().resume();
        assertEquals("4", ((TextView) matching.findViewById(R.id.tvCount)).getText().toString());

        controller.pause().stop().destroy();
        // Destroying the screen releases both of its players, leaving each in END.
        assertReleased(matching.mediaPlayerBG, matching.mediaPlayerInstruction);
    }

    private static void assertReleased(MediaPlayer... players) {
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    /**
     * Opens a round for the given category tile, going through the home and category screens.
     */
    private ActivityController<CrossMatchingActivity> game(int category) throws Exception {
        MatchingActivity matching = categories().get();
        matching.findViewById(category).performClick();
        return open(matching, CrossMatchingActivity.class);
    }

    /** Drags a left picture onto a right one, as the user's finger does. */
    private static void drag(CrossMatchingActivity game, View from, View to) {
        // The touch-down comes first. The drop then carries the dragged view's tag as plain clip
        // text, and as the checks below show, a tag equal to the target's counts as a match.
        game.onTouch(from, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ClipData clip = ClipData.newPlainText("Tag", from.getTag().toString());
        game.onDrag(to, DragEvent.obtain(DragEvent.ACTION_DROP, 0, 0, 0, 0, 0, null, null, clip, null, null, false));
    }

    private static int picture(CrossMatchingActivity game, View image, int side) {
        // Builds the raw name m_<tag>_<side>: a left picture tagged name_3 must show m_name_3_1,
        // and its right partner m_name_3_2.
        return game.getResources().getIdentifier("m_" + image.getTag() + "_" + side, "raw", game.getPackageName());
    }

    private static View match(CrossMatchingActivity game, View left) {
        for (int id : RIGHT) {
            if (game.findViewById(id).getTag().equals(left.getTag())) {
                return game.findViewById(id);
            }
        }
        throw new AssertionError("no match for " + left.getTag());
    }

    @Test
    public void matchingEveryPairWinsARoundAndStartsANewOne() throws Exception {
        ActivityController<CrossMatchingActivity> round = game(R.id.llColors);
        CrossMatchingActivity game = round.get();
        Set<Object> objects = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            View left = game.findViewById(LEFT[i]);
            View right = game.findViewById(RIGHT[i]);
            // Colors is the third tile, so every tag ends in _3. Left pictures use side 1 and
            // right pictures side 2.
            assertTrue(left.getTag().toString().endsWith("_3"));
            assertEquals(picture(game, left, 1), pictureOf(left));
            assertEquals(picture(game, right, 2), pictureOf(right));
            objects.add(left.getTag());
        }
        // The five tags are distinct, so each left picture has exactly one partner on the right.
        assertEquals(5, objects.size());

        View first = game.findViewById(LEFT[0]);
        // Picks a right picture that is not the partner of the first left one.
        View wrong = game.findViewById(R.id.iv21).getTag().equals(first.getTag()) ? game.findViewById(R.id.iv22) : game.findViewById(R.id.iv21);
        awaitSound(R.raw.fail_buzzer, () -> drag(game, first, wrong));
        // A wrong drop buzzes and gives the target no matched border.
        assertNull(wrong.getBackground());

        for (int i = 0; i < 5; i++) {
            View left = game.findViewById(LEFT[i]);
            View right = match(game, left);
            drag(game, left, right);
            // A correct drop gives both pictures the image_border background.
            assertEquals(R.drawable.image_border, shadowOf(left.getBackground()).getCreatedFromResId());
            assertEquals(R.drawable.image_border, shadowOf(right.getBackground()).getCreatedFromResId());
        }
        // After the fifth match the win count rises to 1 and shows in tvWinningCount, and the
        // celebration appears while the win music plays.
        assertEquals(1, SharedPreferenceHelper.getSharedPreferenceInt(game, "winner", 0));
        assertEquals("1", ((TextView) game.findViewById(R.id.tvWinningCount)).getText().toString());
        assertEquals(View.VISIBLE, game.findViewById(R.id.llCelebration).getVisibility());
        assertTrue(game.mediaPlayerWin.isPlaying());

        // About three seconds later the game restarts itself with its own intent and finishes.
        // This leaves the cross-match interstitial count at 2.
        frames(3000);
        assertTrue(game.isFinishing());
        assertEquals(game.getIntent(), shadowOf(game).getNextStartedActivity());
        assertEquals(2, SharedPreferenceHelper.getSharedPreferenceInt(game, "Interstitial_Cross_Match_Count", 0));

        round.pause().stop().destroy();
        assertReleased(game.mediaPlayerBG, game.mediaPlayerWin, game.mediaPlayerInstruction, game.player2);
    }

    @Test
    public void allObjectsMixesTheCategoriesAndEveryFifthRoundGoesThroughTheInterstitial() throws Exception {
        // With the count at 5, the round's end takes the interstitial path and resets the count to
        // 1. The ad was never loaded, so the new round starts at once.
        SharedPreferenceHelper.setSharedPreferenceInt(RuntimeEnvironment.getApplication(), "Interstitial_Cross_Match_Count", 5);
        MatchingActivity matching = categories().get();
        matching.findViewById(R.id.tvAllObjects).performClick();
        CrossMatchingActivity game = open(matching, CrossMatchingActivity.class).get();
        Set<String> categories = new HashSet<>();
        for (int id : LEFT) {
            String tag = game.findViewById(id).getTag().toString();
            // The tag from its first underscore on is the category suffix. Five different suffixes
            // show that All Objects took each object from a different category.
            categories.add(tag.substring(tag.indexOf('_')));
        }
        assertEquals(5, categories.size());

        for (int id : LEFT) {
            drag(game, game.findViewById(id), match(game, game.findViewById(id)));
        }
        frames(3000);
        assertEquals(1, SharedPreferenceHelper.getSharedPreferenceInt(game, "Interstitial_Cross_Match_Count", 0));
        assertTrue(game.isFinishing());
        assertEquals(game.getIntent(), shadowOf(game).getNextStartedActivity());
        assertFalse(((InterstitialAd) ReflectionHelpers.getField(game, "mInterstitialAd")).isLoaded());
    }
}
