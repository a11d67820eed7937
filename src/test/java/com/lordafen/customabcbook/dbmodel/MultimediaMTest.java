/*
 * Exercises MultimediaM's static queries against an empty database. row() saves four rows, and the
 * test checks random picks, lookups by image and audio path, and counts and lists of checked rows.
 * It ends by checking that saving a loaded row updates that row instead of adding one.
 */
package com.lordafen.customabcbook.dbmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MultimediaMTest {

    /**
     * Every row gets level 1, so only category, order, the check flag and the paths tell rows
     * apart.
     */
    private static MultimediaM row(int category, int order, boolean checked, String image, String audio) {
        MultimediaM row = new MultimediaM();
        row.level = 1;
        row.categoryID = category;
        row.orderNumber = order;
        row.isChecked = checked;
        row.imagePath = image;
        row.audioPath = audio;
        row.save();
        return row;
    }

    @Test
    public void queriesFindTheRowsByTheirValues() {
        // With no rows saved, getRandom gives null instead of throwing.
        assertNull(MultimediaM.getRandom());
        row(1, 1, true, "1_1_1.png", null);
        row(1, 2, false, null, "2_1_1.mp3");
        row(1, 3, true, null, null);
        row(2, 1, true, null, null);

        assertEquals(4, MultimediaM.getAllMultimedia().size());
        Set<Integer> seen = new HashSet<>();
        // The four rows give the distinct keys 11, 12, 13 and 21, so seeing more than one key
        // shows the pick varies. If picks were uniform, 40 draws all landing on one row would have
        // a chance of 4 × (1/4)^40.
        for (int i = 0; i < 40; i++) {
            MultimediaM any = MultimediaM.getRandom();
            seen.add(any.categoryID * 10 + any.orderNumber);
        }
        assertTrue(seen.size() > 1);

        assertEquals(1, MultimediaM.getRandomByImage("1_1_1.png").orderNumber);
        assertNull(MultimediaM.getRandomByImage("9_1_1.png"));
        assertEquals(2, MultimediaM.getRandomByAudio("2_1_1.mp3").orderNumber);
        assertNull(MultimediaM.getRandomByAudio("9_1_1.mp3"));

        // Category 1 has checked rows at orders 1 and 3, which gives 2. The checked category 2 row
        // is left out, so the count is narrowed by category.
        assertEquals(2, MultimediaM.getSelectedCompareCountByCriteria(1, 1));
        // The third argument matches the order: order 3 is checked (1), and order 2 is unchecked
        // (0).
        assertEquals(1, MultimediaM.getSelectedCompareCountByCriteria(1, 1, 3));
        assertEquals(0, MultimediaM.getSelectedCompareCountByCriteria(1, 1, 2));
        List<MultimediaM> checked = MultimediaM.getSelectedCompareByCriteria(1, 1);
        assertEquals(2, checked.size());
        for (MultimediaM row : checked) {
            assertTrue(row.isChecked);
            assertEquals(1, row.categoryID);
        }

        // A saved row is updated in place: it keeps its place and loses its check.
        MultimediaM first = MultimediaM.getRandomByImage("1_1_1.png");
        first.isChecked = false;
        first.save();
        // The count stays at 4 and the checked count drops to 1, which proves the save updated the
        // row in place.
        assertEquals(4, MultimediaM.getAllMultimedia().size());
        assertEquals(1, MultimediaM.getSelectedCompareCountByCriteria(1, 1));
    }
}
