// Stand-in for the PDF view of com.github.barteksc:android-pdf-viewer (not served): a scrolling column
// of the document's pages, rendered with android.graphics.pdf.PdfRenderer.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends ScrollView {

    private final LinearLayout pages;
    private volatile int pageCount;
    private volatile byte[] loadedBytes;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public int getPageCount() {
        return pageCount;
    }

    /** The bytes of the document last handed to load(), read before rendering (tests read them). */
    public byte[] getLoadedBytes() {
        return loadedBytes;
    }

    public class Configurator {
        private final InputStream stream;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        /**
         * Called on the main thread: reads the stream and renders every page on a worker thread,
         * then shows them on the main thread.
         */
        public void load() {
            new Thread(() -> {
                try {
                    List<Bitmap> bitmaps = render(copyToCache(stream));
                    post(() -> show(bitmaps));
                } catch (IOException e) {
                    Log.e("PDFView", "load pdf error", e);
                }
            }).start();
        }
    }

    // PdfRenderer needs a seekable file descriptor, so the stream is copied to a cache file first.
    private File copyToCache(InputStream stream) throws IOException {
        File file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        try (InputStream in = stream; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                copy.write(buffer, 0, n);
            }
        }
        loadedBytes = copy.toByteArray();
        return file;
    }

    // Each page is drawn on white at the view's width (the screen's before layout).
    private List<Bitmap> render(File file) throws IOException {
        List<Bitmap> bitmaps = new ArrayList<>();
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    int height = Math.max(1, Math.round((float) width * page.getHeight() / page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    bitmaps.add(bitmap);
                }
            }
        } finally {
            file.delete();
        }
        return bitmaps;
    }

    private void show(List<Bitmap> bitmaps) {
        pages.removeAllViews();
        for (Bitmap bitmap : bitmaps) {
            ImageView image = new ImageView(getContext());
            image.setAdjustViewBounds(true);
            image.setImageBitmap(bitmap);
            pages.addView(image, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        pageCount = bitmaps.size();
    }
}
