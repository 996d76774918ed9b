/*
 * Stand-in for the popup library's CenterPopupView (not served anywhere reachable): a view laid
 * over the Activity's content that shows the layout of getImplLayoutId() in its centre.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class CenterPopupView extends FrameLayout {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    private boolean created;

    public CenterPopupView(Context context) {
        super(context);
    }

    public abstract int getImplLayoutId();

    public void onCreate() {
    }

    /** Shows the popup over the Activity's content; the layout is inflated and onCreate runs once. */
    public void show() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
            View content = getChildAt(0);
            ((LayoutParams) content.getLayoutParams()).gravity = Gravity.CENTER;
            content.setClickable(true);
            setOnClickListener(v -> {
                if (dismissOnTouchOutside) dismissWithoutChoice();
            });
            setFocusableInTouchMode(true);
            setOnKeyListener((v, keyCode, event) -> {
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                if (event.getAction() == KeyEvent.ACTION_UP && dismissOnBackPressed) dismissWithoutChoice();
                return true;
            });
        }
        setBackgroundColor(hasShadowBg ? 0x80000000 : Color.TRANSPARENT);
        if (getParent() == null) {
            ViewGroup root = ((Activity) getContext()).findViewById(android.R.id.content);
            root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        requestFocus();
    }

    /** Dismisses the popup on a touch outside its content or on the back key. */
    protected void dismissWithoutChoice() {
        dismiss();
    }

    /** Dismisses the popup. */
    public void dismiss() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }
}
