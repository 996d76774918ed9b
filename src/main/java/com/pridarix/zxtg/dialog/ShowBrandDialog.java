/*
 * Shows a centered popup with a brand name and optional phone and WeChat rows. The call action
 * dials the stored phone and the copy action puts the WeChat text on the clipboard, each after
 * dismissing the popup. Companion.showDialog builds the popup with XPopup, which inflates the
 * layout named by getImplLayoutId and then runs onCreate. onCreate binds the views into the public
 * fields through their setters, hides rows whose value is null or empty, fills the texts and wires
 * the click handlers. The view getters return null until onCreate has run, so they are only usable
 * once the popup is shown.
 */
package com.pridarix.zxtg.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pridarix.zxtg.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.PhoneUtils;
import app.plugin.util.ToastUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowBrandDialog extends CenterPopupView {
    @NotNull
    public static final Companion companion = new Companion();
    public TextView tvName;
    public ConstraintLayout rlCallChone;
    public TextView tvPhone;
    public TextView tvCallPhone;
    public ConstraintLayout rlCopywechat;
    public TextView tvWechat;
    public TextView tvCopyWechat;
    @NotNull
    private String mName;
    @Nullable
    private String mPhone;
    @Nullable
    private String mWechat;

    /**
     * Only stores the values, because no views exist yet; binding and visibility decisions wait
     * for onCreate.
     */
    public ShowBrandDialog(@NotNull Context context, @NotNull String name, @Nullable String phone, @Nullable String wechat) {
        super(context);
        mName = name;
        this.mPhone = phone;
        mWechat = wechat;
    }

    private static final void onCloseClick(ShowBrandDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Dismisses first, then hands the number to PhoneUtils.dial only when one was given, so a null
     * phone just closes the popup.
     */
    private static final void onCallPhoneClick(ShowBrandDialog dialog, View view) {
        dialog.dismiss();
        String phone = dialog.mPhone;
        if (phone != null) {
            PhoneUtils.dial(phone);
        }
    }

    /**
     * The toast follows the copy whether or not any text was actually copied.
     */
    private static final void onCopyWechatClick(ShowBrandDialog dialog, View view) {
        dialog.dismiss();
        String wechat = dialog.mWechat;
        if (wechat != null) {
            ClipboardUtils.copyText(wechat);
        }
        ToastUtils.INSTANCE.showToast("复制成功");
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_show_brand;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The close control is bound by id straight away because no field keeps it.
        findViewById(R.id.fl_close).setOnClickListener(view ->{
            onCloseClick(ShowBrandDialog.this,view);
       });
        // Each lookup relies on the id existing in dialog_show_brand; a missing id stores null,
        // and the getter calls further down would then throw NullPointerException.
        setTvName(findViewById(R.id.tv_name));
        setRlCallChone(findViewById(R.id.rl_call_phone));
        setTvPhone(findViewById(R.id.tv_phone));
        setTvCallPhone(findViewById(R.id.tv_call_phone));
        setRlCopywechat(findViewById(R.id.rl_copy_wechat));
        setTvWechat(findViewById(R.id.tv_wechat));
        setTvCopyWechat(findViewById(R.id.tv_copy_wechat));
        // Hide the call and copy rows when there is no phone or wechat to act on
        if (mPhone == null || mPhone.length() == 0) {
            // GONE, not INVISIBLE, so the row takes no space instead of leaving a blank gap.
            getRlCallChone().setVisibility(View.GONE);
        }
        if (mWechat == null || mWechat.length() == 0) {
            getRlCopywechat().setVisibility(View.GONE);
        }
        // Concatenating with an empty string turns a null phone or wechat into the text "null".
        // Those rows are already hidden in that case, so the text is not seen.
        getTvName().setText("" + mName);
        getTvPhone().setText("" + mPhone);
        getTvWechat().setText("" + mWechat);
        // Listeners go on the call and copy labels only, not on the whole rows.
        getTvCallPhone().setOnClickListener(view ->{
            onCallPhoneClick(ShowBrandDialog.this,view);
        });
        getTvCopyWechat().setOnClickListener(view->{
            onCopyWechatClick(ShowBrandDialog.this,view);
        });
    }

    /**
     * Changing mName, mPhone or mWechat after onCreate does not refresh the shown text or row
     * visibility, but the click handlers read the current phone and wechat values when tapped.
     */
    @NotNull
    public final String getMName() {
        return this.mName;
    }

    public final void setMName(@NotNull String str) {
        this.mName = str;
    }

    @Nullable
    public final String getMPhone() {
        return this.mPhone;
    }

    public final void setMPhone(@Nullable String str) {
        this.mPhone = str;
    }

    @Nullable
    public final String getMWechat() {
        return this.mWechat;
    }

    public final void setMWechat(@Nullable String str) {
        this.mWechat = str;
    }

    /**
     * These getters are marked NotNull but return whatever onCreate stored, which is null before
     * the popup is created.
     */
    @NotNull
    public final TextView getTvName() {
        return this.tvName;
    }

    public final void setTvName(@NotNull TextView textView) {
        this.tvName = textView;
    }

    @NotNull
    public final ConstraintLayout getRlCallChone() {
        return this.rlCallChone;
    }

    public final void setRlCallChone(@NotNull ConstraintLayout constraintLayout) {
        this.rlCallChone = constraintLayout;
    }

    @NotNull
    public final TextView getTvPhone() {
        return this.tvPhone;
    }

    public final void setTvPhone(@NotNull TextView textView) {
        this.tvPhone = textView;
    }

    @NotNull
    public final TextView getTvCallPhone() {
        return this.tvCallPhone;
    }

    public final void setTvCallPhone(@NotNull TextView textView) {
        this.tvCallPhone = textView;
    }

    @NotNull
    public final ConstraintLayout getRlCopywechat() {
        return this.rlCopywechat;
    }

    public final void setRlCopywechat(@NotNull ConstraintLayout constraintLayout) {
        this.rlCopywechat = constraintLayout;
    }

    @NotNull
    public final TextView getTvWechat() {
        return this.tvWechat;
    }

    public final void setTvWechat(@NotNull TextView textView) {
        this.tvWechat = textView;
    }

    @NotNull
    public final TextView getTvCopyWechat() {
        return this.tvCopyWechat;
    }

    public final void setTvCopyWechat(@NotNull TextView textView) {
        this.tvCopyWechat = textView;
    }

    public interface OnViewClickListener {
        void onClick(@NotNull View view);
    }

    public static final class Companion {
        private Companion() {
        }

        public final void showDialog(@NotNull Context context, @NotNull String name, @Nullable String phone, @Nullable String wechat) {
            // The back key does not dismiss this popup, and no shadow background is drawn behind
            // it; a new dialog instance is built on every call.
            new XPopup.Builder(context).dismissOnBackPressed(Boolean.FALSE).hasShadowBg(false).asCustom(new ShowBrandDialog(context, name, phone, wechat)).show();
        }
    }
}
