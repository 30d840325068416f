package com.zenribex.padjiaoxue.activity;

import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.app;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.signIn;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.text;
import static com.zenribex.padjiaoxue.activity.InteractiveLargeScreenActivityTest.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zenribex.padjiaoxue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Tests and class resources (jobs 41-44).
@RunWith(RobolectricTestRunner.class)
public class TestResourceActivityTest {

    static TestResourceActivity open(int workType) throws Exception {
        signIn();
        Intent intent = new Intent(app, TestResourceActivity.class).putExtra("work_type_key", workType);
        return Robolectric.buildActivity(TestResourceActivity.class, intent).setup().get();
    }

    @Test
    public void testsAndResourcesAreListed() throws Exception {
        TestResourceActivity tests = open(1);
        RecyclerView list = tests.findViewById(R.id.resource_list_rv);
        until(() -> list.getChildCount() == 1);
        assertEquals("Unit 3 quiz", text(list.getChildAt(0), R.id.item_title));
        TestResourceActivity resources = open(2);
        RecyclerView list2 = resources.findViewById(R.id.resource_list_rv);
        until(() -> list2.getChildCount() == 1);
        assertEquals("Fractions slides", text(list2.getChildAt(0), R.id.item_title));
    }
}
