/*
 * Checks the photo path of WifiScanCodeActivity end to end. Pressing the photo button starts a
 * capture intent. The test writes a QR code image to the output URI that intent carries, then
 * returns RESULT_OK with no data. It expects the binding screen to start with the decoded text.
 */
package com.dornenex.healthu.business.wifi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.dornenex.healthu.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The scale's code, photographed with the camera app, opens the binding screen with it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WifiScanCodeTest {

    @Test
    public void aFullSizePhotoOfTheCodeOpensTheBindingWithIt() throws Exception {
        WifiScanCodeActivity screen = Robolectric.buildActivity(WifiScanCodeActivity.class).setup().get();
        screen.findViewById(R.id.tv_scan_photo).performClick();
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;

        // the camera app saves the full-size photo where the app asked, and hands back no data
        BitMatrix code = new QRCodeWriter().encode("SN0123456789", BarcodeFormat.QR_CODE, 600, 600);
        // Draws the 600 × 600 module matrix pixel by pixel, black where a bit is set; native
        // graphics mode lets setPixel and compress work on real pixels.
        Bitmap photo = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 600; y++) {
                photo.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // Writing to the URI that the capture intent carries puts the image in the file the
        // activity decodes afterwards.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = screen.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Null data matches a camera app that saved to EXTRA_OUTPUT; the activity reads the file,
        // not the intent.
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);

        Intent binding = shadowOf(screen).getNextStartedActivity();
        assertEquals(WifiScanSuccessAndAtOutSnCodeActivity.class.getName(), binding.getComponent().getClassName());
        assertEquals("SN0123456789", binding.getStringExtra(WifiScanSuccessAndAtOutSnCodeActivity.RESULT));
    }
}
