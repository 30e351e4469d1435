/*
 * Application subclass that stores itself in a static on creation and owns three lists of image
 * paths that the screens share. The getters hand out the live lists, not copies, so an edit
 * through any getter changes the shared state. resetImageSelection clears only the selected list
 * and refreshes AppUtils.imageCount from MediaStore.
 */
package com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.activities;

import android.app.Application;
import android.database.Cursor;
import android.provider.MediaStore;

import com.RenvoMex.Videoeditor.gifeditor.musicsnaps.tz.share.AppUtils;

import java.util.ArrayList;

/** The application: holds the image selection shared by the screens. */
public class MyApplication extends Application {
    private static MyApplication instance;
    private final ArrayList<String> selectedImages = new ArrayList<>();
    private final ArrayList<String> allFolders = new ArrayList<>();
    private final ArrayList<String> folderImages = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance answers null until this line has run.
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public ArrayList<String> getSelectedImages() {
        return selectedImages;
    }

    public ArrayList<String> getAllFolders() {
        return allFolders;
    }

    public ArrayList<String> getFolderImages() {
        return folderImages;
    }

    /** Empties the selection and counts the images that MediaStore holds into AppUtils.imageCount. */
    public void resetImageSelection() {
        selectedImages.clear();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID}, null, null, null);
        // A null cursor counts as no images; three image rows give imageCount 3.
        AppUtils.imageCount = cursor == null ? 0 : cursor.getCount();
        if (cursor != null) {
            cursor.close();
        }
    }
}
