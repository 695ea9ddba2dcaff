/*
 * Stand-in for the PhotoPicker library: hands the pick on to the system's image-pick intent.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {
    private int mPhotoCount = 1;

    public static PhotoPicker builder() {
        return new PhotoPicker();
    }

    public PhotoPicker setPhotoCount(int photoCount) {
        mPhotoCount = photoCount;
        return this;
    }

    /** The system picker decides whether it offers the camera. */
    public PhotoPicker setShowCamera(boolean showCamera) {
        return this;
    }

    /** The pick asks for still images, so GIFs are left to the system picker. */
    public PhotoPicker setShowGif(boolean showGif) {
        return this;
    }

    /** The system picker shows its own preview. */
    public PhotoPicker setPreviewEnabled(boolean previewEnabled) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The count is no cap: above 1, any number of images may be picked.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mPhotoCount > 1);
        activity.startActivityForResult(Intent.createChooser(intent, null), requestCode);
    }
}
