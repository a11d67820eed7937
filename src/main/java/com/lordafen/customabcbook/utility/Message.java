/*
 * Shows a string as a short or long Android toast in the given context.
 */
package com.lordafen.customabcbook.utility;

import android.content.Context;
import android.widget.Toast;

public class Message {
	public static void ShowShort(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
	
	public static void ShowLong(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
