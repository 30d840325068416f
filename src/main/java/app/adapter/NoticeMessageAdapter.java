/*
 * Binds notice messages to rows: a read or unread dot, the content, a source label chosen by
 * notice type, and a creation time shown relative to now. createTime is parsed as yyyy-MM-dd
 * HH:mm:ss. Messages from today show hour and minute, messages from an earlier year show
 * year-month-day, and other days of this year show month and day with 月 and 日 suffixes.
 */
package app.adapter;

import app.net.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.NoticeMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NoticeMessageAdapter extends BaseQuickAdapter {

    public NoticeMessageAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object object) {
        NoticeMessage item = (NoticeMessage) object;
        // A flag of "0" (unread) gives a red dot and "1" a transparent one. Any other value sets
        // nothing, so a recycled row keeps its earlier dot.
        if ("0".equals(item.getNoticeReadFlag())) {
            helper.setImageResource(R.id.item_dot, R.drawable.shape_red);
        } else if ("1".equals(item.getNoticeReadFlag())) {
            helper.setImageResource(R.id.item_dot, R.drawable.shape_transparent);
        }
        helper.setText(R.id.item_content, item.getNoticeContent());
        // Types other than "1" and "2" leave item_from untouched.
        if ("1".equals(item.getNoticeType())) {//通知
            helper.setText(R.id.item_from, R.string.message_notice);
        } else if ("2".equals(item.getNoticeType())) {
            helper.setText(R.id.item_from, R.string.labor_year);
        }
        String time = item.getCreateTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = format.parse(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int itemYear = cal.get(Calendar.YEAR);
            int itemMonth = cal.get(Calendar.MONTH);
            int itemDay = cal.get(Calendar.DAY_OF_MONTH);
            int itemHour = cal.get(Calendar.HOUR_OF_DAY);
            int itemMinute = cal.get(Calendar.MINUTE);
            if (DateUtils.isToday(item.getCreateTime())) {
                // The hour is not padded but the minute is, so five past nine shows "9:05".
                helper.setText(R.id.item_time, itemHour + ":" + String.format("%02d", itemMinute));
            } else {
                int year = Calendar.getInstance().get(Calendar.YEAR);
                // Only calendar years are compared, so an item from the last day of last year,
                // viewed on the first day of this year, gives yearsAgo 1 and uses the full
                // year-month-day form.
                int yearsAgo = year - itemYear;
                if (yearsAgo >= 1) {
                    helper.setText(R.id.item_time, itemYear + "-" + (itemMonth + 1) + "-" + itemDay);
                } else {
                    // Calendar.MONTH counts from 0, hence the +1: a March item has itemMonth 2 and
                    // shows "3月".
                    helper.setText(R.id.item_time, (itemMonth + 1) + "月" + itemDay + "日");
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
