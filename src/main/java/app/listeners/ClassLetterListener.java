/*
 * Scrolls the student list in MyClassDetailActivity to the first student whose name's pinyin
 * initial matches the letter touched on the side bar. It scans the adapter's students in order and
 * compares upper-cased initials. When it finds a match, it starts a snapping smooth scroll through
 * the activity's layout manager. Releasing the bar does nothing.
 */
package app.listeners;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiClient;
import com.zenribex.padjiaoxue.activity.MyClassDetailActivity;
import com.zenribex.padjiaoxue.view.ScreenLetterSideBar;

import java.util.Locale;

public class ClassLetterListener implements ScreenLetterSideBar.OnLetterTouchListener {
    public final MyClassDetailActivity activity;
    public ClassLetterListener(MyClassDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String letter) {
        // The side bar must pass a non-empty string, and only its first character is compared.
        char targetChar = letter.charAt(0);                            //要定位的索引字母
        int pos = -1;                                                       //初始化位置为-1，用于之后是否匹配到判断值
        String first;
        for (int j = 0; j < activity.studentAdapter.students.size(); j++) {                       //遍历匹配
            // Initials are upper-cased so they compare against the bar's capital letters, and the
            // loop stops at the first match, so duplicate initials scroll to the earliest student.
            first = ApiClient.getPinyinInitials(activity.studentAdapter.students.get(j).getName(),1).toUpperCase(Locale.CHINESE);
            char chars = first.charAt(0);
            Log.i("字母首次出现的位置",(int) targetChar+","+","+chars);
            if (chars == targetChar) {                                        //判断条件
                pos = j;                                                      //给pos赋值为j
                break;                                                        //跳出所属的最近的for循环
            }
        }
        Log.e("字母首次出现的位置", pos+",");                               //输出结果位置
        if (pos != -1) {                                                 //判断pos是否是-1，如果是，则什么都不做，否则让RecyclerView滚动到该位置
            // SnapSmoothScroller is an inner class of the activity, hence the activity.new form.
            RecyclerView.SmoothScroller smoothScroller = activity.new SnapSmoothScroller(activity.context);
            // pos is an index into studentAdapter.students, the list the adapter shows.
            smoothScroller.setTargetPosition(pos);
            activity.studentLayoutManager.startSmoothScroll(smoothScroller);
        }
    }

    @Override
    public void onTouchEnded() {
    }
}
