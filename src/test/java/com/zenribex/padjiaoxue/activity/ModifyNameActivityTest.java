/*
 * Edits the teacher's name on a fresh account from AccountUser.newTeacher(). A blank name disables
 * saving. Input stops at eleven characters with a toast, and a save must finish the screen and
 * store the name both locally and on the server.
 */
package com.zenribex.padjiaoxue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zenribex.padjiaoxue.R;
import com.zenribex.padjiaoxue.bean.UserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyNameActivityTest {

    @Test
    public void nameIsCutAtElevenCharactersThenSavedOnTheServer() throws Exception {
        String id = AccountUser.newTeacher().get("uuid").getAsString();
        ModifyNameActivity activity = Robolectric.buildActivity(ModifyNameActivity.class).setup().get();
        // The field starts with the new teacher's current name.
        assertEquals("Li Hua", activity.nameInput.getText().toString());
        activity.nameInput.setText("  ");
        assertFalse(activity.saveButton.isEnabled());

        // "Wang Xiaomi" is exactly 11 characters (4 + space + 6), so the next appended "n" would
        // be the twelfth and must be refused.
        activity.nameInput.setText("Wang Xiaomi");
        // Puts the cursor at the end before typing.
        activity.nameInput.setSelection(11);
        activity.nameInput.getText().append("n");
        // The refused character brings up the max-length toast and leaves the text unchanged.
        assertEquals(activity.getString(R.string.modify_name_max_text), ShadowToast.getTextOfLatestToast());
        assertEquals("Wang Xiaomi", activity.nameInput.getText().toString());

        activity.saveButton.performClick();
        // The screen finishes after the server accepts the name, which is when both copies are
        // checked.
        TeacherSession.until(activity::isFinishing);
        assertEquals("Wang Xiaomi", UserBean.getInstance().getName());
        assertEquals("Wang Xiaomi", AccountUser.record(id).get("name").getAsString());
    }
}
