package com.dornenex.healthu.business.wifi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.dornenex.healthu.R;
import com.dornenex.healthu.base.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;

import unnamed.ActivityNavigator;
import unnamed.ToastUtil;

/**
 * Reads the scale's identification code: from a photo of the code on the scale (the camera app
 * takes it; the code is decoded here), or typed by hand. Either way the binding screen takes over.
 */
public class WifiScanCodeActivity extends BaseActivity {
    public static final int REQUEST_PHOTO = 7001;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_scan_code;
    }

    @Override
    public void initView() {
        ImageView ivLeft = findViewById(R.id.iv_Left);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.finishWithTransition(WifiScanCodeActivity.this);
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wifi_scan_code);
        findViewById(R.id.tv_scan_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an output file the camera app hands back only a small thumbnail.
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                capture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(WifiScanCodeActivity.this,
                        getPackageName() + ".fileprovider", photoFile()));
                capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(capture, REQUEST_PHOTO);
            }
        });
        findViewById(R.id.tv_scan_manual).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBinding(null);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK) {
            return;
        }
        Bitmap photo = BitmapFactory.decodeFile(photoFile().getPath());
        String code = photo == null ? null : decode(photo);
        if (code == null) {
            ToastUtil.showToast(this, getString(R.string.wifi_scan_no_code));
        } else {
            openBinding(code);
        }
    }

    /** Where the camera app saves the photo of the code. */
    private File photoFile() {
        return new File(getFilesDir(), "scale_code.jpg");
    }

    /** The text of the QR or bar code in the picture, or null when it shows none. */
    public static String decode(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        LuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /** A scanned code is shown for binding; without one the code is typed there. */
    private void openBinding(String code) {
        Intent intent = new Intent(this, WifiScanSuccessAndAtOutSnCodeActivity.class);
        if (code != null) {
            intent.putExtra(WifiScanSuccessAndAtOutSnCodeActivity.RESULT, code);
        } else {
            intent.putExtra(WifiScanSuccessAndAtOutSnCodeActivity.START_OUT_TAG, WifiScanSuccessAndAtOutSnCodeActivity.VALUE_TAG);
        }
        startActivity(intent);
    }
}
