/*
 * Wraps a class details activity as a StudentListAdapter.StudentActionListener; it keeps only that
 * activity reference and declares no methods of its own.
 */
package app.listeners;

import app.adapter.StudentListAdapter;

import com.zenribex.padjiaoxue.activity.ClassDetailsActivity;

/**
 * 班级详情持有者
 */
public class ClassDetailsHolder implements StudentListAdapter.StudentActionListener {
    public final ClassDetailsActivity activity;
    
    public ClassDetailsHolder(ClassDetailsActivity activity) {
        this.activity = activity;
    }
}
