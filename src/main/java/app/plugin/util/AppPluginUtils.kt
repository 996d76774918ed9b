/*
 * Shows a province, city and area picker popup and answers a Flutter method call with the user's
 * choice. The listener captures the MethodChannel.Result, and its callbacks answer it once the
 * shown popup reports a confirm or a cancel.
 */
package app.plugin.util;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.CityPickerListener;
import com.lxj.xpopupext.popup.CityPickerPopup;

import io.flutter.plugin.common.MethodChannel;

/**
 * 插件工具类
 */
object AppPluginUtils {

    /**
     * 获取省市区选择器
     * 区域选择
     */
    @JvmStatic
    fun showAddressPickerView(context: Context, result: MethodChannel.Result) {
        val cityPickerPopup = CityPickerPopup(context)
        cityPickerPopup.setCityPickerListener(object : CityPickerListener {
            override fun onCityConfirm(province: String?, city: String?, area: String?, data: View?) {
                // Null names from the picker become empty strings, so the map always holds all
                // three String keys; for example, a null area gives "area" to "".
                val map = mapOf(
                        "province" to province.orEmpty(),
                        "city" to city.orEmpty(),
                        "area" to area.orEmpty()
                )

                // The result is answered with the choice from onCityConfirm, and with null from
                // onCancel; onCityChange sends nothing back.
                result.success(map)
            }

            override fun onCityChange(province: String?, city: String?, area: String?) {

            }

            override fun onCancel() {
                result.success(null)
            }

        })
        // The listener is attached before the popup is built and shown, so every callback from it
        // reaches result.
        XPopup.Builder(context)
                .asCustom(cityPickerPopup)
                .show()
    }
}
