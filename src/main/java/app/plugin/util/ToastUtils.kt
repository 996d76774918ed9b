package app.plugin.util;

import android.graphics.Color;
import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;
import com.pridarix.zxtg.R;

/**
 * toast
 */
object ToastUtils {

    fun centerToast(msg: String) {
        ToastUtils.make().setBgResource(R.drawable.rect_4_black).setTextColor(Color.WHITE)
                .setTextSize(14).setGravity(Gravity.CENTER, 0, 0).show(msg)
    }

    fun showToast(msg: String) {
        // This uses the default style. centerToast sets its own style before making the same show
        // call.
        ToastUtils.make().show(msg)
    }
}
