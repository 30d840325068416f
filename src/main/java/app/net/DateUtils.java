/*
 * Holds shared date formats and two helpers. getCodeMessage maps a random-check error code to its
 * localized text. isToday parses a "yyyy-MM-dd HH:mm:ss" string and compares its calendar day with
 * the current one. Each format sits in a ThreadLocal, so every thread builds its own
 * SimpleDateFormat on its first get().
 */
package app.net;

import android.content.Context;

import com.zenribex.padjiaoxue.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化工具类
 */
public class DateUtils {
    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    public static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };


    /**
     * Day-only format that isToday uses to drop the time of day before comparing.
     */
    public static final ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };


    private static final ThreadLocal<SimpleDateFormat> timeFormat = new ThreadLocal<>();

    /**
     * 随机抽查返回码对应的提示语
     */
    public static String getCodeMessage(int code, Context context) {
        // Codes outside 1 to 7 match no case and return this initial value.
        String message = "";
        switch (code) {
            case 1://班级、学科错误
                message =
                        context.getString(R.string.wx_err_class_subject);
                break;
            case 2://学科类型错误
                message =
                        context.getString(R.string.wx_err_subject_type);
                break;
            // Code 3 maps to the topic-answer error text.
            case 3:
                message =
                        context.getString(R.string.wx_err_topic_answer);
                break;
            case 4://班级人员为0
                message =
                        context.getString(R.string.wx_err_class_student);
                break;
            case 5://客观题错误
                message =
                        context.getString(R.string.wx_err_not_subject);
                break;
            case 6://未设置随机抽查的出题功能
                message =
                        context.getString(R.string.wx_err_cannot_random);
                break;
            case 7://执教数为0
                message =
                        context.getString(R.string.wx_err_teach_count);
                break;
        }
        return message;
    }

    /**
     * 判断给定时间是否为今天
     * 方法为：先将年月日取出来，再进行比较
     */
    public static boolean isToday(String date) {
        Date parsedDate = null;
        try {
            // 解析失败时视为不是今天
            SimpleDateFormat dateFormat = dateTimeFormat.get();
            // A string without the time part, such as a bare date, fails to parse and so yields
            // false.
            parsedDate = dateFormat.parse(date);
        } catch (ParseException e) {
        }
        Date currentDate = new Date();
        if (null != parsedDate) {
            // Both dates are formatted as yyyy-MM-dd in the default time zone, so the time of day
            // is ignored.
            String year = dateFormat.get().format(currentDate);
            // Example: a parsed time of 23:59 on the previous day against a current time of 00:01
            // gives different day strings, so the result is false although the two are only two
            // minutes apart.
            String b = dateFormat.get().format(parsedDate);
            return year.equals(b);
        } else {
            return false;
        }
    }
}
