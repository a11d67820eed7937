/*
 * Resolves an album name to a folder inside the camera directory of external storage.
 */
package com.lordafen.customabcbook.utility;

import android.os.Environment;

import java.io.File;

public final class BaseAlbumDirFactory extends AlbumStorageDirFactory {

    // Standard storage location for digital camera files
    private static final String CAMERA_DIR = "/dcim/";

    @Override
    public File getAlbumStorageDir(String albumName) {

        // Album "ABC" gives the storage root plus "/dcim/ABC". Only the path is built; nothing is
        // created on disk.
        return new File(Environment.getExternalStorageDirectory()+ CAMERA_DIR + albumName);
        
    }
}
