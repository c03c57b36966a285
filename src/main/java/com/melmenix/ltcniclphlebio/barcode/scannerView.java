package com.melmenix.ltcniclphlebio.barcode;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.melmenix.ltcniclphlebio.helper.ImagePicker;

import java.util.Collections;
import java.util.Map;

/**
 * Reads a barcode: takes a camera photo (ImagePicker's camera flow), decodes it with ZXing and hands
 * the text to the listener set before the start. A photo without a readable code only shows a
 * message.
 */
public class scannerView extends ImagePicker {

    public interface BarcodePicker {
        void onBarcodePicked(String barcode);
    }

    private static final Map<DecodeHintType, Object> HINTS =
            Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE);

    private static BarcodePicker barcodePicker;

    public static void setOnBarcodePickListener(BarcodePicker listener) {
        barcodePicker = listener;
    }

    @Override
    protected boolean allowGallery() {
        return false;
    }

    /**
     * Tries the photo as taken and turned a quarter, since a barcode held across a portrait photo
     * lies sideways in the camera's pixels.
     */
    @Override
    protected void onPicked(Bitmap bitmap, String imagePath) {
        Matrix quarterTurn = new Matrix();
        quarterTurn.postRotate(90);
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                quarterTurn, false);
        for (Bitmap image : new Bitmap[]{bitmap, turned}) {
            try {
                barcodePicker.onBarcodePicked(read(image));
                return;
            } catch (NotFoundException e) {
                // Try the next orientation.
            }
        }
        Toast.makeText(getApplicationContext(), "No barcode found, please try again",
                Toast.LENGTH_SHORT).show();
    }

    private static String read(Bitmap bitmap) throws NotFoundException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image =
                new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        return new MultiFormatReader().decode(image, HINTS).getText();
    }
}
