package com.melmenix.ltcniclphlebio.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Loads the <img> sources of an HTML message. getDrawable returns an empty placeholder at once;
 * Picasso fetches the image off the main thread, and when it arrives the placeholder takes its
 * size and the TextView's text is set again so the message is laid out around the image.
 */
public class URLImageParser implements Html.ImageGetter {

    private final TextView container;
    private final Context context;

    public URLImageParser(TextView container, Context context) {
        this.container = container;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final URLDrawable urlDrawable = new URLDrawable();
        // Picasso keeps only a weak reference to a Target, so the drawable (held by the text's
        // ImageSpan) holds it.
        urlDrawable.target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                urlDrawable.drawable = drawable;
                urlDrawable.setBounds(drawable.getBounds());
                if (container != null) {
                    container.setText(container.getText());
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        Picasso.with(context).load(source).into(urlDrawable.target);
        return urlDrawable;
    }

    /**
     * Draws the loaded image, or nothing until it has loaded.
     */
    static class URLDrawable extends Drawable {
        Drawable drawable;
        Target target;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
