/*
 * Turns a string into a square black-and-white QR bitmap, ancho_alto pixels per side, using
 * ZXing's QRCodeWriter. One method puts the bitmap straight into an ImageView and the other
 * returns it. Both percent-escape the text first, then paint the bitmap pixel by pixel from the
 * encoded BitMatrix.
 */
package smart.norbetia.ticketing;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import smart.norbetia.lib.Logger;

public class QRFunctions {

    public static void generateQRCode_general(String data, ImageView qrCode, int ancho_alto)
            throws Exception {


        Writer writer =
                new QRCodeWriter();

        // Uri.encode percent-escapes every character outside the unreserved set and the characters
        // in its second argument. The QR code therefore carries the escaped text, and a reader
        // must decode it to get the original data back.
        String fechaGenQRfinal = Uri.encode(data, "utf-8");

        Logger.debugSR1_Basic("QR", "generateQRCode_general 1");

        // The matrix is requested at ancho_alto by ancho_alto, so it lines up one-to-one with the
        // bitmap below. Encoding failures propagate to the caller through the throws clause.
        BitMatrix bm = writer.encode(fechaGenQRfinal, BarcodeFormat.QR_CODE, ancho_alto, ancho_alto);
        Logger.debugSR1_Basic("QR", "generateQRCode_general 2");
        Bitmap ImageBitmap = Bitmap.createBitmap(ancho_alto, ancho_alto, Bitmap.Config.ARGB_8888);
        Logger.debugSR1_Basic("QR", "generateQRCode_general 3 "+ancho_alto);
        for (int i = 0; i < ancho_alto; i++) {
            for (int j = 0; j < ancho_alto; j++) {
                // Paints set modules black and unset ones white, using the same x, y order as
                // BitMatrix.get.
                ImageBitmap.setPixel(i, j, bm.get(i, j) ? Color.BLACK : Color.WHITE);
            }
        }
        Logger.debugSR1_Basic("QR", "generateQRCode_general 3 acaba");

        if (ImageBitmap != null) {
            qrCode.setImageBitmap(ImageBitmap);
        }
    }

    /**
     * Builds the same bitmap as the method above but returns it to the caller to place, instead of
     * setting it on a view.
     */
    public static Bitmap generateQRCode_generalVista(String data, ImageView qrCode, int ancho_alto)
            throws Exception {

Bitmap ImageBitmap = null;
        Writer writer =
                new QRCodeWriter();

        String fechaGenQRfinal = Uri.encode(data, "utf-8");

        Logger.debugSR1_Basic("QR", "generateQRCode_general 1");

        BitMatrix bm = writer.encode(fechaGenQRfinal, BarcodeFormat.QR_CODE, ancho_alto, ancho_alto);
        Logger.debugSR1_Basic("QR", "generateQRCode_general 2");
         ImageBitmap = Bitmap.createBitmap(ancho_alto, ancho_alto, Bitmap.Config.ARGB_8888);
        Logger.debugSR1_Basic("QR", "generateQRCode_general 3 "+ancho_alto);
        for (int i = 0; i < ancho_alto; i++) {
            for (int j = 0; j < ancho_alto; j++) {
                ImageBitmap.setPixel(i, j, bm.get(i, j) ? Color.BLACK : Color.WHITE);
            }
        }
        Logger.debugSR1_Basic("QR", "generateQRCode_general 3 acaba");

        return ImageBitmap;
    }
}
