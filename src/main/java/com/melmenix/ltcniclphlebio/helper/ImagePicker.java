package com.melmenix.ltcniclphlebio.helper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.melmenix.ltcniclphlebio.activity.FileSelectionActivity;

import java.io.File;
import java.io.IOException;

/**
 * Gets one photo for the screen that set picker: the user chooses the camera or the gallery. The
 * photo is kept as a file in the app's Pictures folder; its bitmap and path go to picker, then the
 * activity finishes. ImagePicker2, ImagePicker3 and scannerView reuse this flow.
 */
public class ImagePicker extends AppCompatActivity {

    public interface Picker {
        void onImagePicked(Bitmap bitmap, String imagePath);
    }

    public static Picker picker;

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final String KEY_LAUNCHED = "launched";
    private static final String KEY_PHOTO_PATH = "photoPath";
    /**
     * Decoded bitmaps are scaled down to about this many pixels on their longer side.
     */
    private static final int MAX_SIDE = 1280;

    private boolean launched;
    /**
     * Where the camera writes the photo, or the gallery pick is copied to.
     */
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_LAUNCHED)) {
            // Re-created while the camera or gallery is open: its result still comes here.
            launched = true;
            photoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
        } else if (allowGallery()) {
            new AlertDialog.Builder(this)
                    .setTitle("Add Photo")
                    .setItems(new String[]{"Camera", "Gallery"}, (dialog, which) -> {
                        if (which == 0) {
                            openCamera();
                        } else {
                            openGallery();
                        }
                    })
                    .setOnCancelListener(dialog -> finish())
                    .show();
        } else {
            openCamera();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_LAUNCHED, launched);
        outState.putString(KEY_PHOTO_PATH, photoPath);
    }

    protected boolean allowGallery() {
        return true;
    }

    protected void onPicked(Bitmap bitmap, String imagePath) {
        picker.onImagePicked(bitmap, imagePath);
    }

    private void openCamera() {
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        photoPath = file.getPath();
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        launched = true;
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openGallery() {
        launched = true;
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == REQUEST_GALLERY) {
                    photoPath = FileSelectionActivity
                            .copyToFile(this, data.getData(), Environment.DIRECTORY_PICTURES).getPath();
                }
                onPicked(decode(photoPath), photoPath);
            } catch (IOException e) {
                Toast.makeText(this, "Could not read the selected image", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIDE);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
