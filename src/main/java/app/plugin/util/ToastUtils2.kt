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
        ToastUtils.p().s(R.drawable.rect_4_black).D(Color.WHITE)
                .E(14).w(Gravity.CENTER, 0, 0).O(msg)
    }

    fun showToast(msg: String) {
        // This uses the default style. centerToast sets its own style before making the same O
        // call.
        ToastUtils.p().O(msg)
    }
}
