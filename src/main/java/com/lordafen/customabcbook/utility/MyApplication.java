/*
 * Application subclass based on ActiveAndroid; onCreate only calls its parent.
 */
package com.lordafen.customabcbook.utility;

import com.activeandroid.app.Application;

public class MyApplication extends Application {
	@Override
    public void onCreate() {		
        super.onCreate();
    }
}
