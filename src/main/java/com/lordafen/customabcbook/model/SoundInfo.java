package com.lordafen.customabcbook.model;

import android.content.Context;

/**
 * Holds a raw resource id together with the Context it is resolved against. Both fields are public
 * and mutable, so callers can change either after construction.
 */
public class SoundInfo {
	public int resID;
	public Context context;
	
	 /**
	  * The resID argument is stored as resID unchanged. No check is made that it names an
	  * existing resource.
	  */
	 public SoundInfo(int resID, Context context) {
		 this.resID = resID;
		 this.context = context;
	}
}
