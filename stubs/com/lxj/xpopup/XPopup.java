/*
 * Stand-in for the popup library's builder (not served anywhere reachable): XPopup.Builder sets
 * how a popup is dismissed and whether it dims what lies behind it.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

public class XPopup {
    public static class Builder {
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;
        private boolean hasShadowBg = true;

        public Builder(Context context) {
        }

        public Builder dismissOnBackPressed(Boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(Boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        public Builder hasShadowBg(Boolean value) {
            hasShadowBg = value;
            return this;
        }

        /** Applies the settings to the popup and returns it. */
        public <T extends CenterPopupView> T asCustom(T popup) {
            popup.dismissOnBackPressed = dismissOnBackPressed;
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            popup.hasShadowBg = hasShadowBg;
            return popup;
        }
    }
}
