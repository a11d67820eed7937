/*
 * Resolves an album name to a subfolder of the shared public pictures directory.
 */
package com.lordafen.customabcbook.utility;

import android.os.Environment;

import java.io.File;

public final class FroyoAlbumDirFactory extends AlbumStorageDirFactory {

    @Override
    public File getAlbumStorageDir(String albumName) {

        // Only the path is built, so the directory may not exist yet.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),albumName);
        
    }
}
