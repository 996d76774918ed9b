/*
 * Drives each helper in turn on one Robolectric Activity: common dialog, brand dialog, address
 * picker, permission request and centre toast, printing what each shows or returns. Views are
 * looked up by id after idling the main looper, and every popup is closed by a click before the
 * next step, so a shared id such as tv_title resolves only to the dialog currently on screen.
 */
package com.pridarix.zxtg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import app.plugin.util.AppPluginUtils;
import app.plugin.util.PermissionHelper;
import app.plugin.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.permissions.Permission;
import com.pridarix.zxtg.dialog.CommonDialog;
import com.pridarix.zxtg.dialog.ShowBrandDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Plays the Flutter plugin's part: an Activity as context, a Result that prints what it gets. Asserts nothing. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private TextView view(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id);
    }

    private CharSequence toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText();
    }

    @Test
    public void run() {
        // Needed before the copy button's toast and the centre toast.
        Utils.init(RuntimeEnvironment.getApplication());
        // Empty button texts fall back to the dialog's default labels, so the printed buttons show
        // those.
        CommonDialog.companion.showDialog(activity, "标题", "内容", "", "", new CommonDialog.OnDialogClickListener() {
            public void onStartBtnDefaultCancelClick(CommonDialog dialog) {
                System.out.println("common dialog: start button");
            }

            public void onEndBtnDefaultConfirmClick(CommonDialog dialog) {
                System.out.println("common dialog: end button");
            }
        });
        System.out.println("common dialog shows: " + view(R.id.tv_title).getText() + " / " + view(R.id.tv_content).getText()
                + " [" + view(R.id.btn_start_default_cancel).getText() + "] [" + view(R.id.btn_end_default_confirm).getText() + "]");
        // Confirming removes the dialog; otherwise the later permission dialog's tv_title lookup
        // could find this one first.
        view(R.id.btn_end_default_confirm).performClick();

        ShowBrandDialog.companion.showDialog(activity, "品牌", "13800000000", "wx_brand");
        System.out.println("brand dialog shows: " + view(R.id.tv_name).getText() + " / " + view(R.id.tv_phone).getText()
                + " / " + view(R.id.tv_wechat).getText());
        // Copying puts the id on the clipboard, closes the dialog and toasts.
        view(R.id.tv_copy_wechat).performClick();
        System.out.println("copy button toasts: " + toast());

        AppPluginUtils.showAddressPickerView(activity, result -> System.out.println("address picker answers: " + result));
        ViewGroup content = activity.findViewById(android.R.id.content);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup picker = (ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        // Wheel 0 turns twice, to 浙江省; wheel 1 once, to 宁波市, which resets the area to 海曙区; child 4
        // confirms, so those three names are printed.
        for (int child : new int[] {0, 0, 1, 4}) picker.getChildAt(child).performClick();
        AppPluginUtils.showAddressPickerView(activity, result -> System.out.println("address picker, cancelled, answers: " + result));
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0)).getChildAt(3).performClick();

        // CAMERA is not granted and no rationale is pending, so with the flag true the helper
        // shows its settings prompt.
        PermissionHelper.INSTANCE.requestPermissions(activity, new ArrayList<>(List.of(Permission.CAMERA)), true, new PermissionHelper.PermissionCallback() {
            public void hasPermission() {
                System.out.println("permission: granted");
            }

            public void noPermission(List<String> permissions) {
                System.out.println("permission: denied " + permissions);
            }
        });
        System.out.println("permission dialog shows: " + view(R.id.tv_title).getText() + " / " + view(R.id.tv_content).getText());
        // Cancelling closes the prompt and prints the denial.
        view(R.id.btn_start_default_cancel).performClick();

        ToastUtils.INSTANCE.centerToast("居中提示");
        System.out.println("centre toast shows: " + toast());
    }
}
