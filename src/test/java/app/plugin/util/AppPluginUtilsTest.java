/*
 * Opens the address picker through AppPluginUtils.showAddressPickerView on a Robolectric Activity,
 * clicks its views and keeps every value the callback receives in answers. Clicks go to children
 * of the first child of the popup, which is the last view added to the content root.
 */
package app.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPluginUtilsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewGroup content = activity.findViewById(android.R.id.content);
    private final List<Object> answers = new ArrayList<>();

    /** Shows the picker and taps its views in turn: 0 to 2 are the wheels, 3 cancel and 4 confirm; returns the popup. */
    private ViewGroup tap(int... children) {
        AppPluginUtils.showAddressPickerView(activity, answers::add);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup popup = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        for (int child : children) ((ViewGroup) popup.getChildAt(0)).getChildAt(child).performClick();
        return popup;
    }

    @Test
    public void confirmAnswersThePickedProvinceCityAndArea() {
        // Wheel 0 turns to 广东省 and resets the city to 广州市, wheel 1 turns to 深圳市, two area taps go
        // from 南山区 past 福田区 to 宝安区, then child 4 confirms.
        tap(0, 1, 2, 2, 4);

        assertEquals(List.of(Map.of("province", "广东省", "city", "深圳市", "area", "宝安区")), answers);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void changingAnswersNothingAndCancellingOrTouchingOutsideAnswersNull() {
        ViewGroup popup = tap(0, 1);
        assertTrue(answers.isEmpty());

        ((ViewGroup) popup.getChildAt(0)).getChildAt(3).performClick();
        // Clicking the popup itself counts as a touch outside, which answers null like cancel.
        tap().performClick();

        // Arrays.asList because List.of rejects nulls; the two wheel changes answered nothing.
        assertEquals(Arrays.asList(null, null), answers);
        assertEquals(0, content.getChildCount());
    }
}
