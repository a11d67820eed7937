/*
 * Checks GenericUtility's validators on plain strings and on EditTexts made on the Robolectric
 * application. A failing field must get the exact error text, and a passing one must have its
 * error cleared, so the same field is reused across both cases.
 */
package com.lordafen.customabcbook.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GenericUtilityTest {

    private EditText field(String text) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setText(text);
        return field;
    }

    @Test
    public void fieldChecksFollowTheirRules() {
        assertTrue(GenericUtility.isValidEmail("anna+1.smith@mail.example.org"));
        assertFalse(GenericUtility.isValidEmail("anna@example"));
        assertFalse(GenericUtility.isValidEmail("anna example.org"));

        // Six characters fail and seven pass, so a password needs at least seven; null gives false
        // rather than throwing.
        assertFalse(GenericUtility.isValidPassword("123456"));
        assertTrue(GenericUtility.isValidPassword("1234567"));
        assertFalse(GenericUtility.isValidPassword(null));

        // Whitespace alone counts as empty; text with surrounding spaces does not.
        assertTrue(GenericUtility.IsEmpty("   "));
        assertFalse(GenericUtility.IsEmpty(" a "));

        EditText blank = field("  ");
        assertTrue(GenericUtility.IsEmpty(blank));
        assertEquals("Field cannot be left blank!", blank.getError().toString());
        blank.setText("x");
        assertFalse(GenericUtility.IsEmpty(blank));
        assertNull(blank.getError());

        EditText digits = field("1 2");
        // "1 2" holds 2 digits and fails for 4, while "12 34" holds 4 and passes, so spaces are
        // not counted.
        assertFalse(GenericUtility.IsValidDigitCount(4, digits));
        assertEquals("Field must have 4 digits!", digits.getError().toString());
        digits.setText("12 34");
        assertTrue(GenericUtility.IsValidDigitCount(4, digits));
        assertNull(digits.getError());

        EditText text = field("ab c");
        // "ab c" has 3 non-space characters: a count of 4 fails and 3 passes.
        assertFalse(GenericUtility.IsValidTextCount(4, text));
        assertEquals("Field must have 4 chars!", text.getError().toString());
        assertTrue(GenericUtility.IsValidTextCount(3, text));

        TextView shower = field("");
        EditText empty = field(" ");
        // The error goes on the separate TextView shower, and the checked EditText keeps no error.
        assertTrue(GenericUtility.IsEmptyText(empty, shower));
        assertEquals("Field cannot be left blank!", shower.getError().toString());
        assertNull(empty.getError());
        assertFalse(GenericUtility.IsEmptyText(field("a"), shower));
    }
}
