// Stand-in for the zxing capture library's AnalyzeCallback (shrunk name b.n.a.a.b_2):
// b = onAnalyzeSuccess(barcode image, text), a = onAnalyzeFailed.
package b.n.a.a;

import android.graphics.Bitmap;

public interface b_2 {
    void b(Bitmap bitmap, String result);

    void a();
}
