/*
 * Stand-in for the picker library's CityPickerPopup (not served anywhere reachable): province,
 * city and area wheels over a small built-in data set, with cancel and confirm. Tapping a wheel
 * turns it to its next entry and sets the wheels below it back to their first entry. Dismissing
 * it without confirming (cancel, a touch outside, the back key) calls the listener's onCancel.
 */
package com.lxj.xpopupext.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopupext.listener.CityPickerListener;

public class CityPickerPopup extends CenterPopupView {
    /** Each entry: province/city:area,area/city:area,area */
    private static final String[] DATA = {
            "北京市/北京市:东城区,西城区,朝阳区",
            "广东省/广州市:天河区,越秀区/深圳市:南山区,福田区,宝安区",
            "浙江省/杭州市:西湖区,上城区/宁波市:海曙区,江北区",
    };
    private final int[] index = new int[3];
    private final TextView[] wheels = new TextView[3];
    private CityPickerListener listener;

    public CityPickerPopup(Context context) {
        super(context);
    }

    public CityPickerPopup setCityPickerListener(CityPickerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return 0;
    }

    @Override
    public void onCreate() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < 3; i++) {
            final int wheel = i;
            wheels[i] = new TextView(getContext());
            wheels[i].setGravity(Gravity.CENTER);
            wheels[i].setTextColor(Color.BLACK);
            wheels[i].setPadding(48, 24, 48, 24);
            wheels[i].setOnClickListener(v -> turn(wheel));
            box.addView(wheels[i]);
        }
        Button cancel = new Button(getContext());
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismissWithoutChoice());
        Button confirm = new Button(getContext());
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onCityConfirm(shown(0), shown(1), shown(2), v);
        });
        box.addView(cancel);
        box.addView(confirm);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < 3; i++) wheels[i].setText(shown(i));
    }

    /** Cancel, a touch outside and the back key all dismiss and call onCancel. */
    @Override
    protected void dismissWithoutChoice() {
        dismiss();
        if (listener != null) listener.onCancel();
    }

    private void turn(int wheel) {
        index[wheel] = (index[wheel] + 1) % entries(wheel).length;
        for (int i = 0; i < 3; i++) {
            if (i > wheel) index[i] = 0;
            wheels[i].setText(shown(i));
        }
        if (listener != null) listener.onCityChange(shown(0), shown(1), shown(2));
    }

    private String shown(int wheel) {
        return entries(wheel)[index[wheel]];
    }

    private String[] entries(int wheel) {
        String[] province = DATA[index[0]].split("/");
        if (wheel == 2) return province[index[1] + 1].split(":")[1].split(",");
        String[] names = new String[wheel == 0 ? DATA.length : province.length - 1];
        for (int i = 0; i < names.length; i++) {
            names[i] = wheel == 0 ? DATA[i].split("/")[0] : province[i + 1].split(":")[0];
        }
        return names;
    }
}
