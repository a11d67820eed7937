/*
 * Tests the two picture books as a user reaches them from the home screen: the ABC list and letter
 * pages, with their letter case and sounds, and the dice counting book. Each test starts at
 * AppTest.home() and moves on by taps through tap, open and openLetter. page() reads the page the
 * pager shows now, and played() and lastSound() read the sounds. Letter-page sounds are checked
 * right after the click. The counting book's sounds are awaited with awaitSound, because they play
 * on a background thread.
 */
package com.lordafen.customabcbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lordafen.customabcbook.utility.Global;
import com.lordafen.customabcbook.utility.SharedPreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BooksTest extends AppTest {

    @Test
    public void abcListShowsTheLetterCardsAndOpensTheTappedLetter() throws Exception {
        ABCListActivity list = tap(home().get(), R.id.llAlphabets, ABCListActivity.class).get();
        assertEquals(26, ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals("a", text(card(list, 0), R.id.tvName));
        // Cards show the _s picture of each letter, while the letter page shows the _p picture of
        // the same word.
        assertEquals(R.raw.alligator_s, pictureOf(card(list, 0).findViewById(R.id.ivImage)));
        assertEquals(R.raw.cat_s, pictureOf(card(list, 2).findViewById(R.id.ivImage)));

        card(list, 2).performClick();
        // The card tap stores its 0-based position: the third card, c, gives 2.
        assertEquals(2, Global.Selected_ABC_No);
        open(list, ABCActivity.class);
    }

    @Test
    public void abcPageShowsItsLetterAndPlaysItsSounds() throws Exception {
        ABCActivity abc = openLetter(home().get(), 3);
        ViewPager pager = abc.findViewById(R.id.pager);
        assertEquals(26, pager.getAdapter().getCount());
        // openLetter takes a 1-based letter, so letter 3, c, lands on pager item 2.
        assertEquals(2, pager.getCurrentItem());
        View page = page(abc);
        assertEquals("3/26", text(page, R.id.tvPageNo));
        assertEquals("c", text(page, R.id.tvName));
        assertEquals(R.raw.cat_p, pictureOf(page.findViewById(R.id.ivImage)));

        // Each pair holds a view id and the raw sound its tap must leave last. The phonics and
        // name taps play the plain letter sound, the alphabet tap its _s form, and both the sound
        // icon and the picture play the word.
        int[][] taps = {{R.id.ivPhonics, R.raw.c}, {R.id.ivAlphabit, R.raw.c_s}, {R.id.ivSound, R.raw.cat},
                {R.id.ivImage, R.raw.cat}, {R.id.tvName, R.raw.c}};
        for (int[] tap : taps) {
            page.findViewById(tap[0]).performClick();
            assertEquals(tap[1], lastSound());
        }
    }

    @Test
    public void capitalCaseShowsCapitalsAndTheNameTapPlaysTheLetterSound() throws Exception {
        // Saved before home(), so that ABCActivity.onCreate reads true into
        // Global.IS_CAPITAL_CASE.
        SharedPreferenceHelper.setSharedPreferenceBoolean(RuntimeEnvironment.getApplication(), Global.Letter_Case, true);
        ABCActivity abc = openLetter(home().get(), 2);
        View page = page(abc);
        assertEquals("B", text(page, R.id.tvName));
        page.findViewById(R.id.tvName).performClick();
        // In capital case the name tap plays the letter's _s sound, b_s, not the plain sound that
        // lower case gives.
        assertEquals(R.raw.b_s, lastSound());
    }

    @Test
    public void countingBookShowsTheDiceOneTapAtATime() throws Exception {
        DigitCountingActivity counting = tap(home().get(), R.id.llDigitCounting, DigitCountingActivity.class).get();
        ViewPager pager = counting.findViewById(R.id.pager);
        assertEquals(10, pager.getAdapter().getCount());
        // Item 2 is the third page, the digit 3, shown as 3/10.
        pager.setCurrentItem(2);
        View page = page(counting);
        assertEquals("3/10", text(page, R.id.tvPageNo));
        assertEquals("3", text(page, R.id.tvDigit));
        // All four dice start hidden, each showing the c1 drawable; the page for 3 reveals only
        // the first three of them.
        int[] dice = {R.id.ivDice1, R.id.ivDice2, R.id.ivDice3, R.id.ivDice4};
        int[] counts = {R.raw.d1, R.raw.d2, R.raw.d3};
        for (int die : dice) {
            assertEquals(View.INVISIBLE, page.findViewById(die).getVisibility());
            assertEquals(counting.getResources().getIdentifier("c1", "drawable", counting.getPackageName()),
                    pictureOf(page.findViewById(die)));
        }
        assertEquals(View.INVISIBLE, page.findViewById(R.id.ivRefresh).getVisibility());

        // Each add tap shows the next die and plays d1, d2 and d3 in turn. awaitSound demands
        // exactly one new play of that sound per tap.
        for (int i = 0; i < 3; i++) {
            awaitSound(counts[i], () -> page.findViewById(R.id.llAddDice).performClick());
            assertEquals(View.VISIBLE, page.findViewById(dice[i]).getVisibility());
        }
        // Once the dice reach the digit, the fourth die stays hidden, the add button hides,
        // refresh appears and the digit is animated.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.ivDice4).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.llAddDice).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ivRefresh).getVisibility());
        assertTrue(page.findViewById(R.id.tvDigit).getAnimation() != null);

        // Refresh hides all the dice again and brings the add button back in place of itself.
        page.findViewById(R.id.ivRefresh).performClick();
        for (int die : dice) {
            assertEquals(View.INVISIBLE, page.findViewById(die).getVisibility());
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.llAddDice).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.ivRefresh).getVisibility());

        // Tapping the digit plays the count sound for the page's digit, d3.
        awaitSound(R.raw.d3, () -> page.findViewById(R.id.tvDigit).performClick());
    }
}
