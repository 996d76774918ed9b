/*
 * Shows ShowBrandDialog with a name, a phone number and the id shown in tv_wechat, then checks
 * each action: the call row starts a dial intent, the copy row puts the id on the clipboard and
 * toasts, and the close button removes the dialog. A second test shows that a null phone or an
 * empty id hides its row.
 */
package com.pridarix.zxtg.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.pridarix.zxtg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowBrandDialogTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Idles the main looper so the dialog is attached; gives null once it has been removed.
     */
    private View view(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void showsBrandAndCallsCopiesAndCloses() {
        // The copy action toasts through the utility library, which needs the application recorded
        // by Utils.init.
        Utils.init(application);
        ShowBrandDialog.companion.showDialog(activity, "品牌", "13800000000", "wx_brand");
        assertEquals("品牌", text(R.id.tv_name));
        assertEquals("13800000000", text(R.id.tv_phone));
        assertEquals("wx_brand", text(R.id.tv_wechat));

        view(R.id.tv_call_phone).performClick();
        // Tapping the call row closes the dialog before the dial intent is checked.
        assertNull(view(R.id.tv_name));
        Intent dial = shadowOf(application).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills in the dialer with the number, as a tel: URI.
        assertEquals("tel:13800000000", dial.getDataString());

        // Each action closes the dialog, so it is shown again before the next one.
        ShowBrandDialog.companion.showDialog(activity, "品牌", "13800000000", "wx_brand");
        view(R.id.tv_copy_wechat).performClick();
        assertNull(view(R.id.tv_name));
        ClipboardManager clipboard = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_brand", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("复制成功", toast.getText().toString());

        ShowBrandDialog.companion.showDialog(activity, "品牌", "13800000000", "wx_brand");
        view(R.id.fl_close).performClick();
        assertNull(view(R.id.tv_name));
    }

    @Test
    public void phoneAndWechatRowsAreHiddenWhenMissing() {
        // With a null phone the call row is gone while the copy row stays.
        ShowBrandDialog.companion.showDialog(activity, "品牌", null, "wx_brand");
        assertEquals(View.GONE, view(R.id.rl_call_phone).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.rl_copy_wechat).getVisibility());
        view(R.id.fl_close).performClick();

        // An empty id hides the copy row while the call row stays.
        ShowBrandDialog.companion.showDialog(activity, "品牌", "13800000000", "");
        assertEquals(View.VISIBLE, view(R.id.rl_call_phone).getVisibility());
        assertEquals(View.GONE, view(R.id.rl_copy_wechat).getVisibility());
    }
}
