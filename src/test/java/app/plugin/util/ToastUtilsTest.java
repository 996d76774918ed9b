/*
 * Shows toasts through the app's ToastUtils object and reads the latest one back from
 * Robolectric's ShadowToast, comparing the message view's text, colour and size and the toast's
 * gravity.
 */
package app.plugin.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    private TextView message() {
        return ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
    }

    @Test
    public void centerToastShowsWhite14spTextInTheCentre() {
        // The utility library makes its toasts from the application that Utils.init records, so
        // each test calls it before showing one.
        Utils.init(RuntimeEnvironment.getApplication());
        ToastUtils.INSTANCE.centerToast("居中");

        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Gravity.CENTER, toast.getGravity());
        assertEquals("居中", message().getText().toString());
        assertEquals(Color.WHITE, message().getCurrentTextColor());
        // setTextSize(14) is in sp, so the expected pixel size is converted with the display
        // metrics; the 0.01 delta absorbs float rounding.
        float sp14 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, message().getResources().getDisplayMetrics());
        assertEquals(sp14, message().getTextSize(), 0.01f);
    }

    @Test
    public void showToastShowsTheMessage() {
        Utils.init(RuntimeEnvironment.getApplication());
        ToastUtils.INSTANCE.showToast("默认");

        assertEquals("默认", message().getText().toString());
    }
}
