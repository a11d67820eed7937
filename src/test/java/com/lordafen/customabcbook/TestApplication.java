package com.lordafen.customabcbook;

import com.lordafen.customabcbook.utility.MyApplication;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The app's own Application, with the host told that every sound lasts one second. */
public class TestApplication extends MyApplication {
    @Override
    public void onCreate() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        super.onCreate();
    }
}
