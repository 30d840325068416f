// Stand-in for the zeusees liveness SDK (a device SDK, no registry serves it): no face model. detect() checks
// the frame's brightness and contrast inside the box instead, and saves each passed step's frame as a JPEG in
// the result folder resultDir (workDir is the SDK's working folder).
package alive.zeusees.activedetection;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AliveDetection {
    public static String workDir;
    public static String resultDir;
    // the folder this detector saves into
    public final String saveDir;

    public AliveDetection(Context context) {
        saveDir = resultDir;
        new File(saveDir).mkdirs();
    }

    // frame: NV21 width x height; box: left, top, right, bottom in frame pixels. Returns step when it is passed,
    // -1 no face (flat or dark), -2 box outside the frame, -3 box too small (come closer).
    public static int detect(byte[] frame, int width, int height, int left, int top, int right, int bottom,
                             int step, String dir) {
        if (left < 0 || top < 0 || right > width || bottom > height || left >= right || top >= bottom) {
            return -2;
        }
        if ((right - left) * 4 < width) {
            return -3;
        }
        long sum = 0, sq = 0;
        int n = 0;
        for (int y = top; y < bottom; y += 4) {
            for (int x = left; x < right; x += 4) {
                int v = frame[y * width + x] & 0xff;
                sum += v;
                sq += v * v;
                n++;
            }
        }
        long mean = sum / n;
        if (mean < 30 || sq / n - mean * mean < 100) {
            return -1;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, step + ".jpg"))) {
            new YuvImage(frame, ImageFormat.NV21, width, height, null)
                    .compressToJpeg(new Rect(left, top, right, bottom), 90, out);
        } catch (IOException e) {
            return -1;
        }
        return step;
    }
}
