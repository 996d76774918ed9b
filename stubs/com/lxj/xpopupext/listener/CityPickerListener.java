/*
 * Stand-in for the picker library's city picker listener (not served anywhere reachable).
 */
package com.lxj.xpopupext.listener;

import android.view.View;

public interface CityPickerListener {
    /** The shown choice, on confirm. */
    void onCityConfirm(String province, String city, String area, View view);

    /** The shown choice, on each change of a wheel. */
    void onCityChange(String province, String city, String area);

    void onCancel();
}
