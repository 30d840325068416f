// Stand-in for the zxing capture library's CodeUtils: only its AnalyzeCallback, which the capture
// fragment calls with the barcode image and its text.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public class CodeUtils {
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }
}
