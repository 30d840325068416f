/*
 * Static media helpers that compute two points offset along a slope, split milliseconds into
 * minutes and seconds, and classify files or bare extensions as audio, document, image or video by
 * their last extension. They also show a single reused, centred Toast that drops any new message
 * arriving too soon after the last one shown. The File-based checks take the text after the last
 * dot of the name, and the Extension variants take that text directly. All of them compare
 * case-insensitively.
 */
package app.bus;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;

public class MediaUtils {

	/**
	 * 计算控制点的偏移量
	 */
	public static PointF[] computeOffsetPoints(PointF center, float distance, Double inclination) {
		// Index 0 is center plus the offset and index 1 is center minus it, so the two points are
		// mirrored around center.
		PointF[] offsetPoints = new PointF[2];
		float tempOffsetX = distance; //默认X偏移量为Distance
		float tempOffsetY = 0;
		if (inclination != null) { //如果xy间有一定的倾斜角度时  偏移距离为斜边 ，x,y 为斜边的两分量
			// inclination is treated as a slope (dy/dx), and atan turns it into an angle so that
			// distance becomes the hypotenuse. Example: slope 1 and distance 10 give offsets of
			// about 7.07 on both x and y. With a null slope the offset is 10 along x only.
			float angle = (float) Math.atan(inclination);
			tempOffsetY = (float) (Math.sin(angle) * distance);
			tempOffsetX = (float) (Math.cos(angle) * distance);
		}
		offsetPoints[0] = new PointF(center.x + tempOffsetX, center.y + tempOffsetY);
		offsetPoints[1] = new PointF(center.x - tempOffsetX, center.y - tempOffsetY);
		return offsetPoints;
	}

	public static int[] toMinutesAndSeconds(int milSecs) {
		// Integer division truncates, so 125900 ms gives 125 s and then [2, 5], with the leftover
		// 900 ms lost.
		int secs = milSecs / 1000;  //转为秒
		int min = secs / 60;
		int sec = secs % 60;
		return new int[] { min, sec };
	}

	public static String getSuffix(String filename) {
		if (filename != null && filename.length() > 0) {
			// Returns the text after the last dot, for example "a.b.mp3" gives "mp3". A name with
			// no dot or ending in a dot, such as "name.", is returned whole, and null comes back
			// as null.
			int i = filename.lastIndexOf('.');
			if (i > -1 && i < (filename.length() - 1)) {
				return filename.substring(i + 1);
			}
		}
		return filename;
	}

	//判断音频文件
	public static boolean isAudioFile(File file) {
		String fileName = file.getName();
		boolean flag = false;
		if (!TextUtils.isEmpty(fileName)) {
			// When there is no dot, lastIndexOf gives -1 and +1 yields 0, so a bare name such as
			// "mp3" is itself taken as the extension. A name ending in a dot gives an empty
			// string, which fails the check.
			String pre = fileName.substring(fileName.lastIndexOf(".") + 1);
			if (!TextUtils.isEmpty(pre)) {
				if ("mp3".equalsIgnoreCase(pre) || "wma".equalsIgnoreCase(pre)) {
					flag = true;
				}
			}
		}
		return flag;
	}

	//判断音频文件
	public static boolean isAudioExtension(String pre) {
		boolean flag = false;
		if (!TextUtils.isEmpty(pre)) {
			if ("mp3".equalsIgnoreCase(pre) || "wma".equalsIgnoreCase(pre)) {
				flag = true;
			}
		}
		return flag;
	}
	//判断文档文件
	public static boolean isDocumentFile(File file) {
		String fileName = file.getName();
		boolean flag = false;
		if (!TextUtils.isEmpty(fileName)) {
			String pre = fileName.substring(fileName.lastIndexOf(".") + 1);
			if (!TextUtils.isEmpty(pre)) {
				if ("doc".equalsIgnoreCase(pre) || "docx".equalsIgnoreCase(pre)
						|| "ppt".equalsIgnoreCase(pre) || "pptx".equalsIgnoreCase(pre)
						|| "xls".equalsIgnoreCase(pre) || "xlsx".equalsIgnoreCase(pre)
						|| "pdf".equalsIgnoreCase(pre) || "txt".equalsIgnoreCase(pre)) {
					flag = true;
				}
			}
		}
		return flag;
	}
	public static boolean isDocumentExtension(String pre) {
		boolean flag = false;
		if (!TextUtils.isEmpty(pre)) {
			if ("doc".equalsIgnoreCase(pre) || "docx".equalsIgnoreCase(pre)
					|| "ppt".equalsIgnoreCase(pre) || "pptx".equalsIgnoreCase(pre)
					|| "xls".equalsIgnoreCase(pre) || "xlsx".equalsIgnoreCase(pre)
					|| "pdf".equalsIgnoreCase(pre) || "txt".equalsIgnoreCase(pre)) {
				flag = true;
			}
		}
			return flag;
	}
	//判断图片文件
	public static boolean isImageFile(File file) {
		String fileName = file.getName();
		boolean flag = false;
		if (!TextUtils.isEmpty(fileName)) {
			String pre = fileName.substring(fileName.lastIndexOf(".") + 1);
			if (!TextUtils.isEmpty(pre)) {
				if ("jpg".equalsIgnoreCase(pre) || "jpeg".equalsIgnoreCase(pre) || "png".equalsIgnoreCase(pre) || "bmp".equalsIgnoreCase(pre)) {
					flag = true;
				}
			}
		}
		return flag;
	}
	//判断图片高展名
	public static boolean isImageExtension(String pre) {
		boolean flag = false;
		if (!TextUtils.isEmpty(pre)) {
			if ("jpg".equalsIgnoreCase(pre) || "jpeg".equalsIgnoreCase(pre) || "png".equalsIgnoreCase(pre) || "bmp".equalsIgnoreCase(pre)) {
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 非支持文件类型
	 */
	public static boolean isUnsupportedFile(File file) {
		String fileName = file.getName();
		boolean flag = false;
		if (!TextUtils.isEmpty(fileName)) {
			String pre = fileName.substring(fileName.lastIndexOf(".") + 1);
			if (!TextUtils.isEmpty(pre)) {
			}
		}
		return flag;
	}

	//判断视频文件
	public static boolean isVideoFile(File file) {
		String fileName = file.getName();
		boolean flag = false;
		if (!TextUtils.isEmpty(fileName)) {
			String pre = fileName.substring(fileName.lastIndexOf(".") + 1);
			if (!TextUtils.isEmpty(pre)) {
				if ("mp4".equalsIgnoreCase(pre) || "avi".equalsIgnoreCase(pre) || "mov".equalsIgnoreCase(pre)) {
					flag = true;
				}
			}
		}
		return flag;
	}

	//判断视频文件
	public static boolean isVideoExtension(String pre) {
		boolean flag = false;
		if (!TextUtils.isEmpty(pre)) {
			if ( "mp4".equalsIgnoreCase(pre) || "avi".equalsIgnoreCase(pre) || "mov".equalsIgnoreCase(pre)) {
				flag = true;
			}
		}
		return flag;
	}


	/**
	 * Resolves the string resource and goes through the throttle with the short duration, so it is
	 * subject to the 2000 ms window.
	 */
	public static void showToast(Context context, int resId) {
		showThrottledToast(context, context.getString(resId), Toast.LENGTH_SHORT);
	}

	/**
	 * Static state shared by every caller: the time of the last toast actually shown and the
	 * single Toast instance that is reused.
	 */
	public static long lastToastTime = 0;
	public static Toast toast = null;

	/**
	 * 短时间连续show toast时，此方案可有效减少刷屏
	 */
	public static void showThrottledToast(Context context, CharSequence text, int duration) {
		// A short toast blocks new ones for 2000 ms, and any other duration value, including
		// LENGTH_LONG, blocks them for 3500 ms. Example: a short toast at t=0 causes a call at
		// t=1500 to be dropped, not queued, while a call at t=2100 is shown.
		int throshold = 2000;
		if (duration != Toast.LENGTH_SHORT) {
			throshold = 3500;
		}
		if (System.currentTimeMillis() - lastToastTime < throshold) { //太快
			return;
		}
		lastToastTime = System.currentTimeMillis();
		// The Toast is built once with the first caller's context. Later calls only swap its text
		// and duration and show it again, which replaces a visible message rather than stacking a
		// new one.
		if (toast == null) {
			toast = Toast.makeText(context, text, duration);
			toast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toast.setText(text);
			toast.setDuration(duration);
		}
		toast.show();
	}
}
