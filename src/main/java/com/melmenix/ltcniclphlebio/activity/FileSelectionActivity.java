package com.melmenix.ltcniclphlebio.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Lets the user pick a file from the device through the system picker, copies it into the app's
 * own storage (so it has a path to upload from) and hands it to the listener set before the start.
 * The "filter" extra is the MIME type to offer; "file" means any file.
 */
public class FileSelectionActivity extends AppCompatActivity {

    public interface FilePicker {
        void onFilesSelected(ArrayList<File> resultFileList);
    }

    private static final int REQUEST_FILE = 1;

    private static FilePicker filePicker;

    public static void setOnFilePickListener(FilePicker listener) {
        filePicker = listener;
    }

    /**
     * Copies the content at uri to getExternalFilesDir(dirType), under its display name, and
     * returns the copy.
     */
    public static File copyToFile(Context context, Uri uri, String dirType) throws IOException {
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        name = new File(name).getName();
        File file = new File(context.getExternalFilesDir(dirType), name);
        try (BufferedSink sink = Okio.buffer(Okio.sink(file));
             Source source = Okio.source(context.getContentResolver().openInputStream(uri))) {
            sink.writeAll(source);
        }
        return file;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a re-creation the picker is still open and its result comes to onActivityResult.
        if (savedInstanceState == null) {
            String filter = getIntent().getStringExtra("filter");
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("file".equals(filter) ? "*/*" : filter);
            startActivityForResult(intent, REQUEST_FILE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE && resultCode == RESULT_OK) {
            try {
                ArrayList<File> files = new ArrayList<>();
                files.add(copyToFile(this, data.getData(), Environment.DIRECTORY_DOCUMENTS));
                onFilesPicked(files);
            } catch (IOException e) {
                Toast.makeText(this, "Could not read the selected file", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }

    protected void onFilesPicked(ArrayList<File> files) {
        filePicker.onFilesSelected(files);
    }
}
