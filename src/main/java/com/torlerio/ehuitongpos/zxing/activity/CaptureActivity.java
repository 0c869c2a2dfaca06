/*
 * Scans codes from camera frames. openScan passes decodeFrame to ScanCamera, and decodeFrame reads
 * each bitmap into luminance data and decodes it with one MultiFormatReader whose hints initView
 * sets. Decoded text goes to readCode, which here closes the camera, so a subclass that overrides
 * it and wants more codes calls openScan again. onPause and onDestroy also close the camera.
 */
package com.torlerio.ehuitongpos.zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.jess.arms.mvp.IPresenter;
import com.torlerio.ehuitongpos.R;
import com.torlerio.ehuitongpos.app.base.YhBaseActivity;

import java.util.EnumMap;
import java.util.Map;

import stubdevice.ScanCamera;

/**
 * 扫码页基类: 打开相机后逐帧用 zxing 解码, 解出内容交给 readCode
 */
public abstract class CaptureActivity<P extends IPresenter> extends YhBaseActivity<P> {

    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // UTF-8 applies to code text that names no character set, and TRY_HARDER spends more time
        // per frame looking for a code.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        mReader.setHints(hints);
        return R.layout.activity_capture;
    }

    /**
     * 打开相机开始识别
     */
    public void openScan() {
        ScanCamera.open(this::decodeFrame);
    }

    /**
     * 关闭相机停止识别
     */
    public void closeScan() {
        ScanCamera.close();
    }

    /**
     * 识别到内容, 停止识别; 需要继续时子类再调用 openScan
     */
    public void readCode(String resultCode) {
        closeScan();
    }

    private void decodeFrame(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        // Pixels are copied as packed ARGB ints with a row stride of width, the layout
        // RGBLuminanceSource reads.
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            readCode(result.getText());
        } catch (NotFoundException e) {
            // 这一帧没有可识别的码, 等下一帧
        } finally {
            // Resetting in finally clears the reader's per-decode state whether the frame decoded,
            // held no code, or threw.
            mReader.reset();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeScan();
    }

    @Override
    protected void onDestroy() {
        closeScan();
        super.onDestroy();
    }
}
