package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.p;

import android.os.Environment;

import java.io.File;

/** The app's temp folders on external storage. */
public class FileUtils {
    public static final File appDir = new File(Environment.getExternalStorageDirectory(), "VideoEditor");
    public static final File tempDir = new File(appDir, ".temp");
    public static final File rowTempDir = new File(appDir, ".row_temp");
    public static final File frameTempDir = new File(appDir, ".frame_temp");
    public static final File extraTempDir = new File(appDir, ".extra_temp");

    /** Deletes a file, or a folder with all in it. */
    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
