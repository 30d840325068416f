/*
 * Scrolls the class-details student list to the first student whose name's pinyin initial matches
 * the letter touched on the side bar. Each name goes through ApiClient.toPinyin(name, 1) and is
 * uppercased. The scroll uses a smooth scroller built from the activity's inner
 * SnapLinearLayoutManager class, started on the activity's layout manager.
 */
package app.listeners;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.net.ApiClient;

import com.zenribex.padjiaoxue.activity.ClassDetailsActivity;
import com.zenribex.padjiaoxue.view.ScreenLetterSideBar;

import java.util.Locale;

public class ClassDetailsLetterListener implements ScreenLetterSideBar.OnLetterTouchListener {

    public final ClassDetailsActivity activity;

    public ClassDetailsLetterListener(ClassDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String letter) {
        // 当用户选定某字母时触发，滚动到首个该字母开头的学生
        int index = -1;
        // Only the first character of the letter is compared, and against an uppercased initial,
        // so a lowercase letter never matches.
        char c = letter.charAt(0);
        for (int i = 0; i < activity.studentAdapter.classData.getData().getStudentList().size(); i++) {

            String name = activity.studentAdapter.classData.getData().getStudentList().get(i).getName();
            char init = ApiClient.toPinyin(name, 1).toUpperCase(Locale.CHINESE).charAt(0);
            Log.i("字母首次出现的位置", (int) c + ",," + init);
            if (init == c) {
                index = i;
                break;
            }
        }

        Log.i("字母首次出现的位置", index + ",");
        // The index stays -1 when no student matches, and then the list does not move.
        if (index != -1) {
            RecyclerView.SmoothScroller s = activity.new SnapLinearLayoutManager(activity.context);
            s.setTargetPosition(index);
            activity.layoutManager.startSmoothScroll(s);
        }
    }

    @Override
    public void onTouchEnded() {
    }
}
