/*
 * Reads and writes string, int and boolean values in a single private preferences file named PREF,
 * which every method opens through the given context. The setters commit with apply, which updates
 * memory at once and writes to disk in the background. The sound setting is a boolean stored under
 * one fixed key.
 */
package com.lordafen.customabcbook.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceHelper {
	
	private static final String PREF_FILE = "PREF";
	private static final String IS_SOUND_PLAY = "ISSOUNDPLAY";
	
/**
 * Keys are shared across types, so storing a string under a key later read as an int makes getInt
 * throw ClassCastException.
 */
public static void setSharedPreferenceString(Context context, String key, String value){    	
    	SharedPreferences pref = context.getSharedPreferences(PREF_FILE,Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = pref.edit();
    	editor.putString(key, value);
    	editor.apply();    	
    }
    
    public static void setSharedPreferenceInt(Context context, String key, int value){    	
    	SharedPreferences pref = context.getSharedPreferences(PREF_FILE,Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = pref.edit();
    	editor.putInt(key, value);
    	editor.apply();
    }
    
    public static void setSharedPreferenceBoolean(Context context, String key, boolean value) {
    	SharedPreferences pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = pref.edit();
    	editor.putBoolean(key, value);
    	editor.apply();
    }
    
    /**
     * Returns defaultValue when the key has never been set.
     */
    public static String getSharedPreferenceString(Context context, String key, String defaultValue){
    	    	
    	SharedPreferences pref = context.getSharedPreferences(PREF_FILE,Context.MODE_PRIVATE);
    	
    	return pref.getString(key, defaultValue);
    }
    
    public static int getSharedPreferenceInt(Context context, String key, int defaultValue){
    	SharedPreferences pref = context.getSharedPreferences(PREF_FILE,Context.MODE_PRIVATE);
    	return pref.getInt(key, defaultValue);
    }
    
    public static boolean getSharedPreferenceBoolean(Context context, String key, boolean defaultValue){
    	SharedPreferences pref = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    	return pref.getBoolean(key, defaultValue);
    }
    
    /**
     * Defaults to true, so sound plays until it is switched off.
     */
    public static boolean IsSoundPlay(Context context) {
    	return getSharedPreferenceBoolean(context, IS_SOUND_PLAY, true);
    }
    
    /**
     * Pairs with IsSoundPlay through the same key.
     */
    public static void SetSoundShouldPlay(Context context, boolean playSound) {
    	setSharedPreferenceBoolean(context, IS_SOUND_PLAY, playSound);
    }
}
