/*
 * On a click, posts the string "notice" on the shared RxBus subject and then finishes the notice
 * detail screen.
 */
package app.listeners;

import android.view.View;

import app.bus.RxBus;
import com.zenribex.padjiaoxue.activity.NoticeDetailActivity;

/**
 * 通知详情关闭按钮点击监听器
 */
public class NoticeCloseClickListener implements View.OnClickListener {

    private final NoticeDetailActivity activity;

    public NoticeCloseClickListener(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // The event is sent before finish is called, so subscribers listening for "notice" can
        // react to the close.
        RxBus.getInstance().subject.onNext("notice");
        activity.finish();
    }
}
