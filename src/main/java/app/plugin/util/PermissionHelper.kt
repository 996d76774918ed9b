/*
 * Requests Android runtime permissions through XXPermissions and reports the outcome to a
 * PermissionCallback. It can also show a dialog that opens the permission settings page when a
 * denial is permanent. checkPermission forwards to requestPermissions with that dialog enabled,
 * and requestPermissions rewrites the list when MANAGE_EXTERNAL_STORAGE is in it before issuing
 * the request. The dialog builds its text from getPermissionMessage, which turns permission
 * strings into Chinese group names through getPermissionNames. One request can reach noPermission
 * twice: once right after the dialog opens and again if the user cancels it.
 */
package app.plugin.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.pridarix.zxtg.dialog.CommonDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 权限申请检测类
 */
object PermissionHelper {
    /**
     * 检测权限
     *
     * @param cxt             上下文
     * @param list            需要检测的权限集合
     * @param permissionCallback 权限监听回调
     */
    fun checkPermission(cxt: Context?, list: MutableList<String>, permissionCallback: PermissionCallback?) {
        // Passing true means permanently denied permissions bring up the settings dialog.
        requestPermissions(cxt, list, true, permissionCallback)
    }

    /**
     * 请求权限
     *
     * @param cxt          上下文
     * @param list         需要检测的权限集合
     * @param isNeedToSetting 被永久拒绝时是否弹出跳转设置页的提示框
     * @param callback     权限监听回调
     */
    fun requestPermissions(cxt: Context?, list: MutableList<String>, isNeedToSetting: Boolean, callback: PermissionCallback?) {
        // An empty list returns before any request, so the callback gets neither hasPermission nor
        // noPermission.
        if (list.size == 0) return
        // 申请所有文件访问权限时，以存储权限组替换单独的读写权限
        if (list.contains(Permission.MANAGE_EXTERNAL_STORAGE)) {
            // The caller's MutableList is changed in place, so after the call the caller sees the
            // rewritten list, not the one it passed.
            list.remove(Permission.MANAGE_EXTERNAL_STORAGE)
            if (list.contains(Permission.READ_EXTERNAL_STORAGE)) {
                list.remove(Permission.READ_EXTERNAL_STORAGE)
            }
            if (list.contains(Permission.WRITE_EXTERNAL_STORAGE)) {
                list.remove(Permission.WRITE_EXTERNAL_STORAGE)
            }
            // The spread plus Arrays.asList wraps the group array so addAll can take it as a
            // collection.
            list.addAll(Arrays.asList(*Permission.Group.STORAGE))
        }

        XXPermissions.with(cxt).permission(list)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        // hasPermission fires only when all requested permissions are granted; a
                        // partial grant does nothing here and leaves the denied part to onDenied.
                        if (callback != null && all) {
                            callback.hasPermission()
                        }
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        // When never is true and the prompt is enabled, the dialog opens and
                        // noPermission is still called at once below, without waiting for the
                        // user's choice in the dialog.
                        if (never && isNeedToSetting) {
                            openPermissionDialog(cxt, callback, permissions)
                        }
                        callback?.noPermission(permissions)
                    }
                })
    }


    fun getPermissionMessage(context: Context?, permission: List<String>): String {
        // TextUtils.join puts "权限，" between names, so ["相机", "麦克风"] gives "此功能需要相机权限，麦克风权限"; an
        // empty name list gives "此功能需要权限".
        return "此功能需要" + TextUtils.join("权限，", getPermissionNames(context, permission)) + "权限"
    }

    fun openPermissionDialog(context: Context?, callback: PermissionCallback?, permission: List<String>) {
        val des = getPermissionMessage(context, permission)

        // context!! throws a NullPointerException on a null context, so this path needs a non-null
        // context even though the parameter is nullable.
        CommonDialog.companion.showDialog(context!!, "提示", des, "取消", "确定", object : CommonDialog.OnDialogClickListener {
            override fun onEndBtnDefaultConfirmClick(dialog: CommonDialog?) {
                // Confirming opens the settings page for the same permissions, and the callback is
                // not called on this path.
                XXPermissions.startPermissionActivity(context, permission)
            }

            override fun onStartBtnDefaultCancelClick(dialog: CommonDialog?) {
                // Cancelling reports the same list to noPermission a second time, after the call
                // already made from onDenied.
                callback?.noPermission(permission)
            }
        })
    }

    /**
     * 将XXpermission框架仅支标识转为汉字标识
     *
     * @param permissions 分组标识集合
     * @return 分组名集合
     */
    fun getPermissionNames(context: Context?, permissions: List<String>): List<String> {
        // Each group name is added only if absent, so names appear once, in order of first
        // occurrence; [READ_CALENDAR, CAMERA, WRITE_CALENDAR] gives ["日历", "相机"]. Permissions not
        // matched by any branch are skipped, so the result can be shorter than the input or empty.
        val pers: MutableList<String> = ArrayList()
        for (s in permissions) {
            when (s) {
                Permission.READ_CALENDAR -> {
                    if (!pers.contains("日历")) pers.add("日历")
                }
                Permission.WRITE_CALENDAR -> {
                    if (!pers.contains("日历")) pers.add("日历")
                }
                Permission.CAMERA -> {
                    if (!pers.contains("相机")) pers.add("相机")
                }
                Permission.READ_CONTACTS -> {
                    if (!pers.contains("手机账号/通讯录")) pers.add("手机账号/通讯录")
                }
                Permission.WRITE_CONTACTS -> {
                    if (!pers.contains("手机账号/通讯录")) pers.add("手机账号/通讯录")
                }
                Permission.GET_ACCOUNTS -> {
                    if (!pers.contains("手机账号/通讯录")) pers.add("手机账号/通讯录")
                }
                Permission.ACCESS_FINE_LOCATION -> {
                    if (!pers.contains("位置信息")) pers.add("位置信息")
                }
                Permission.ACCESS_COARSE_LOCATION -> {
                    if (!pers.contains("位置信息")) pers.add("位置信息")
                }
                Permission.RECORD_AUDIO -> {
                    if (!pers.contains("麦克风")) pers.add("麦克风")
                }
                Permission.READ_PHONE_STATE -> {
                    if (!pers.contains("电话")) pers.add("电话")
                }
                Permission.READ_PHONE_NUMBERS -> {
                    if (!pers.contains("电话")) pers.add("电话")
                }
                Permission.CALL_PHONE -> {
                    if (!pers.contains("电话")) pers.add("电话")
                }
                Permission.ANSWER_PHONE_CALLS -> {
                    if (!pers.contains("电话")) pers.add("电话")
                }
                Permission.USE_SIP -> {
                    if (!pers.contains("电话")) pers.add("电话")
                }
                Permission.ADD_VOICEMAIL -> {
                    if (!pers.contains("电话")) pers.add("电话")
                }
                Permission.READ_CALL_LOG -> {
                    // On API 29 (Q) and above, call log permissions map to "通话记录"; below that they
                    // map to "电话". On older devices, READ_CALL_LOG and CALL_PHONE therefore merge
                    // into one "电话" entry.
                    if (!pers.contains(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "通话记录" else "电话"))
                        pers.add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "通话记录" else "电话")
                }
                Permission.WRITE_CALL_LOG -> {
                    if (!pers.contains(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "通话记录" else "电话"))
                        pers.add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "通话记录" else "电话")
                }
                Permission.PROCESS_OUTGOING_CALLS -> {
                    if (!pers.contains(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "通话记录" else "电话"))
                        pers.add(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "通话记录" else "电话")
                }
                Permission.READ_SMS -> {
                    if (!pers.contains("短信")) pers.add("短信")
                }
                Permission.RECEIVE_WAP_PUSH -> {
                    if (!pers.contains("短信")) pers.add("短信")
                }
                Permission.RECEIVE_MMS -> {
                    if (!pers.contains("短信")) pers.add("短信")
                }
                Permission.RECEIVE_SMS -> {
                    if (!pers.contains("短信")) pers.add("短信")
                }
                Permission.SEND_SMS -> {
                    if (!pers.contains("短信")) pers.add("短信")
                }
                Permission.READ_EXTERNAL_STORAGE -> {
                    if (!pers.contains("存储空间")) pers.add("存储空间")
                }
                Permission.WRITE_EXTERNAL_STORAGE -> {
                    if (!pers.contains("存储空间")) pers.add("存储空间")
                }
                Permission.MANAGE_EXTERNAL_STORAGE -> {
                    // MANAGE_EXTERNAL_STORAGE shares "存储空间" with the read and write storage
                    // entries, so any mix of them yields a single name.
                    if (!pers.contains("存储空间")) pers.add("存储空间")
                }
                Permission.ACTIVITY_RECOGNITION -> {
                    if (!pers.contains("健身运动")) pers.add("健身运动")
                }
                Permission.BODY_SENSORS -> {
                    if (!pers.contains("身体传感器")) pers.add("身体传感器")
                }
            }
        }
        // A new list is built on every call, so callers may change it without touching the input.
        return pers
    }

    /**
     * 权限动态监听的接口
     */
    interface PermissionCallback {
        // 有权限
        fun hasPermission()

        // 无权限
        fun noPermission(permissions: List<String>?)
    }

    /**
     * 权限监听接口,
     */
    interface DeniedPermissionListener {
        fun PermissionDeniedListener(permissions: List<String?>?)
        fun SettingDeniedListener(permissions: List<String?>?)
    }
}
