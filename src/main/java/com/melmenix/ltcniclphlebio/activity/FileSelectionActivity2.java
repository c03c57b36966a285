/*
 * Sends a picked file back together with the list row it is for. setOnFilePickListener stores the
 * listener and the row in static fields before the screen starts, and the inherited
 * onActivityResult ends in onFilesPicked, which hands them back; the parent's own listener is not
 * called.
 */
package com.melmenix.ltcniclphlebio.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * FileSelectionActivity for a list row: the row's views and position, set with the listener, are
 * handed back with the picked file.
 */
public class FileSelectionActivity2 extends FileSelectionActivity {

    public interface FilePicker {
        void onFilesSelected(ArrayList<File> resultFileList, RelativeLayout relativeLayout,
                             TextView textView, ImageView imageView, int position);
    }

    private static FilePicker filePicker;
    private static RelativeLayout relativeLayout;
    private static TextView textView;
    private static ImageView imageView;
    private static int position;

    /**
     * Call this before starting the activity. The values stay in the static fields until the next
     * call, so a pick made without a new call goes to the same row.
     */
    public static void setOnFilePickListener(FilePicker listener, RelativeLayout rowLayout,
                                             TextView rowText, ImageView rowImage, int rowPosition) {
        filePicker = listener;
        relativeLayout = rowLayout;
        textView = rowText;
        imageView = rowImage;
        position = rowPosition;
    }

    @Override
    protected void onFilesPicked(ArrayList<File> files) {
        filePicker.onFilesSelected(files, relativeLayout, textView, imageView, position);
    }
}
