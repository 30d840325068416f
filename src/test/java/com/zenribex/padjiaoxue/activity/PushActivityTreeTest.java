/*
 * Opens the push screen for a signed-in teacher and reads its person tree straight from the
 * RecyclerView rows. The first test checks that expanding one root collapses the other, and that
 * ticking a root selects the people under it. The second test pushes a resource to the first root,
 * then opens the push record screen for the same work type to find it listed with its title and
 * recipient.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.treelist.adapter.TreeAdapter;
import app.ui.fragment.SignIn;

import com.zenribex.padjiaoxue.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push screen's person tree (TreeAdapter), as the test-resource page opens it. */
@RunWith(RobolectricTestRunner.class)
public class PushActivityTreeTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Lists the name text of each attached child in display order, so only rows that are laid out
     * appear. Rows under a collapsed root are absent.
     */
    List<String> rows(PushActivity push) {
        List<String> names = new ArrayList<>();
        RecyclerView rv = push.treeRecyclerView;
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TreeAdapter.TreeViewHolder) rv.getChildViewHolder(rv.getChildAt(i))).nameText.getText().toString());
        }
        return names;
    }

    /**
     * Holder of the i-th attached child, giving the test access to its container and checkIcon
     * views.
     */
    TreeAdapter.TreeViewHolder row(PushActivity push, int i) {
        return (TreeAdapter.TreeViewHolder) push.treeRecyclerView.getChildViewHolder(push.treeRecyclerView.getChildAt(i));
    }

    @Test
    public void oneRootOpensAtATimeAndTickingARootTicksItsPeople() throws Exception {
        SignIn.teacher();
        // work_type_key 1 with the single id r-1. treeAdapter is null until the tree data has
        // arrived, hence the wait below.
        PushActivity push = Robolectric.buildActivity(PushActivity.class, new Intent(app, PushActivity.class)
                .putExtra("work_type_key", 1).putStringArrayListExtra("push_id_list_key", new ArrayList<>(Arrays.asList("r-1")))).setup().get();
        TeacherSession.until(() -> push.treeAdapter != null);
        String students = app.getString(R.string.students_title_name), teachers = app.getString(R.string.teachers_title_name);
        assertEquals(Arrays.asList(students, teachers), rows(push));
        // Expanding the students root inserts its school row directly beneath it, so three rows
        // show.
        row(push, 0).container.performClick();
        assertEquals(Arrays.asList(students, "No.1 Middle School", teachers), rows(push));
        // Ticking the students root selects both people under it: selectedItems holds 2, and the
        // school row's label gains ticked over total, (2/2).
        row(push, 0).checkIcon.performClick();
        assertEquals(2, push.selectedItems.size());
        assertEquals("No.1 Middle School (2/2)", rows(push).get(1));
        // The teachers root is now at index 2. Opening it closes the students branch, so the list
        // becomes students, teachers, Maths group.
        row(push, 2).container.performClick();
        assertEquals(Arrays.asList(students, teachers, "Maths group"), rows(push));
    }

    @Test
    public void aResourcePushedToTheClassShowsInThePushRecords() throws Exception {
        TeacherSession.signIn();
        PushActivity push = Robolectric.buildActivity(PushActivity.class, new Intent(app, PushActivity.class)
                .putExtra("work_type_key", 2).putStringArrayListExtra("push_id_list_key", new ArrayList<>(Arrays.asList("res-1")))).setup().get();
        TeacherSession.until(() -> push.treeAdapter != null);
        // Ticks the whole first root before confirming. The push screen finishes once the push is
        // sent.
        row(push, 0).checkIcon.performClick();
        push.confirmButton.performClick();
        TeacherSession.until(push::isFinishing);
        PushRecordActivity records = Robolectric.buildActivity(PushRecordActivity.class,
                new Intent(app, PushRecordActivity.class).putExtra("work_type_key", 2)).setup().get();
        // The record list for work type 2 should hold exactly the one pushed resource, with its
        // title and the recipient's name.
        TeacherSession.until(() -> records.recyclerView.getChildCount() == 1);
        assertEquals("Fractions slides", ((TextView) records.recyclerView.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        assertEquals("Li Hua", ((TextView) records.recyclerView.getChildAt(0).findViewById(R.id.item_count)).getText().toString());
    }
}
