/*
 * Declares how an album name is turned into a storage directory.
 */
package com.lordafen.customabcbook.utility;

import java.io.File;

public abstract class AlbumStorageDirFactory
{
    public abstract File getAlbumStorageDir(String albumName);
}
