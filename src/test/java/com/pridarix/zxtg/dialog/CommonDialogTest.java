/*
 * Shows CommonDialog through its companion on a Robolectric Activity and checks the texts,
 * visibility and gravity of its views, then clicks a button. The listener records which button
 * fired and whether the dialog still had a parent at that moment, and a null lookup afterwards
 * shows the dialog was removed.
 */
package com.pridarix.zxtg.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pridarix.zxtg.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> clicks = new ArrayList<>();
    private final CommonDialog.OnDialogClickListener listener = new CommonDialog.OnDialogClickListener() {
        @Override
        public void onStartBtnDefaultCancelClick(CommonDialog dialog) {
            // A parent that is not null means the listener runs before the dialog is removed.
            clicks.add("start, shown " + (dialog.getParent() != null));
        }

        @Override
        public void onEndBtnDefaultConfirmClick(CommonDialog dialog) {
            clicks.add("end, shown " + (dialog.getParent() != null));
        }
    };

    private TextView text(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id);
    }

    @Test
    public void showsTextsAndConfirmCallsListenerThenDismisses() {
        CommonDialog.companion.showDialog(activity, "标题", "内容", "否", "是", listener);

        assertEquals(View.VISIBLE, text(R.id.tv_title).getVisibility());
        assertEquals("标题", text(R.id.tv_title).getText().toString());
        assertEquals("内容", text(R.id.tv_content).getText().toString());
        assertEquals("否", text(R.id.btn_start_default_cancel).getText().toString());
        assertEquals("是", text(R.id.btn_end_default_confirm).getText().toString());
        text(R.id.btn_end_default_confirm).performClick();
        // The listener ran while the dialog was attached, and the lookup below shows it was
        // removed afterwards.
        assertEquals(List.of("end, shown true"), clicks);
        assertNull(text(R.id.tv_title));
    }

    @Test
    public void emptyTitleIsHiddenAndEmptyButtonTextsFallBack() {
        // An empty title hides the title view; empty button texts are replaced by default labels.
        CommonDialog.companion.showDialog(activity, "", "内容", "", "", listener);

        assertEquals(View.GONE, text(R.id.tv_title).getVisibility());
        assertEquals("取消", text(R.id.btn_start_default_cancel).getText().toString());
        assertEquals("确认", text(R.id.btn_end_default_confirm).getText().toString());
        text(R.id.btn_start_default_cancel).performClick();
        assertEquals(List.of("start, shown true"), clicks);
        assertNull(text(R.id.tv_content));
    }

    @Test
    public void maskEmptiesOnlyTheTextsWhoseBitsAreSet() {
        // 0x12 sets bits 1 and 4; counting activity as bit 0 these are the title and the end
        // button text, so the title is hidden and the end button falls back to its default while
        // the start button keeps its text.
        CommonDialog.Companion.showDialogWithDefaults(CommonDialog.companion, activity, "标题", "内容", "否", "是", listener, 0x12, null);

        assertEquals(View.GONE, text(R.id.tv_title).getVisibility());
        assertEquals("否", text(R.id.btn_start_default_cancel).getText().toString());
        assertEquals("确认", text(R.id.btn_end_default_confirm).getText().toString());
    }

    @Test
    public void oneLineContentIsCentredAndLongerContentLeftAligned() {
        CommonDialog.companion.showDialog(activity, "", "短", "", "", listener);
        assertEquals(Gravity.CENTER, text(R.id.tv_content).getGravity());
        // Closes the first dialog so the next tv_content lookup cannot find its view first.
        text(R.id.btn_end_default_confirm).performClick();

        CommonDialog.companion.showDialog(activity, "", "第一行\n第二行\n第三行", "", "", listener);
        // Only the horizontal bits are compared, since the gravity may also carry vertical bits.
        assertEquals(Gravity.LEFT, text(R.id.tv_content).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }
}
