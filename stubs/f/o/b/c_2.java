/*
 * Stand-in for the popup library's builder (not served anywhere reachable), under the name that
 * the code calls: c_2.b sets how a popup is dismissed and whether it dims what lies behind it.
 */
package f.o.b;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

public class c_2 {
    public static class b {
        private boolean dismissOnBackPress = true;
        private boolean dismissOnTouchOutside = true;
        private boolean hasShadowBg = true;

        public b(Context context) {
        }

        /** Dismiss on back press. */
        public b N(Boolean value) {
            dismissOnBackPress = value;
            return this;
        }

        /** Dismiss on a touch outside the content. */
        public b M(Boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        /** Dimmed backdrop. */
        public b O(boolean value) {
            hasShadowBg = value;
            return this;
        }

        /** Applies the settings to the popup and returns it. */
        public <T extends CenterPopupView> T r(T popup) {
            popup.dismissOnBackPress = dismissOnBackPress;
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            popup.hasShadowBg = hasShadowBg;
            return popup;
        }
    }
}
