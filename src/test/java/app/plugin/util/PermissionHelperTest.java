/*
 * Checks PermissionHelper against the permission library's request, with grant states and
 * rationale flags set on Robolectric's shadow application and package manager. The callback writes
 * "has" or "no" plus the denied list into calls, so each test compares the whole sequence of
 * callback results. Whether a dialog is showing is judged by whether R.id.tv_title can be found
 * after the main looper is idled.
 */
package app.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.hjq.permissions.Permission;
import com.pridarix.zxtg.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {
    private final Application application = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> calls = new ArrayList<>();
    private final PermissionHelper.PermissionCallback callback = new PermissionHelper.PermissionCallback() {
        @Override
        public void hasPermission() {
            calls.add("has");
        }

        @Override
        public void noPermission(List<String> permissions) {
            calls.add("no " + permissions);
        }
    };

    /**
     * Idles the main looper first so a dialog shown by posted work is attached; gives null when no
     * view with that id is on screen.
     */
    private TextView text(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id);
    }

    @Test
    public void allGrantedCallsHasPermission() {
        shadowOf(application).grantPermissions(Permission.CAMERA);
        // A mutable ArrayList is passed because the helper can rewrite the list in place, as the
        // storage test shows; List.of would throw on change.
        PermissionHelper.INSTANCE.checkPermission(activity, new ArrayList<>(List.of(Permission.CAMERA)), callback);

        assertEquals(List.of("has"), calls);
    }

    @Test
    public void denialWithRationaleReportsTheDeniedWithoutPrompt() {
        shadowOf(application).grantPermissions(Permission.CAMERA);
        // CAMERA is granted and RECORD_AUDIO denied with a rationale still to show, so that denial
        // is not permanent.
        shadowOf(application.getPackageManager()).setShouldShowRequestPermissionRationale(Permission.RECORD_AUDIO, true);
        PermissionHelper.INSTANCE.checkPermission(activity, new ArrayList<>(List.of(Permission.CAMERA, Permission.RECORD_AUDIO)), callback);

        // The partial grant of CAMERA adds no "has" entry; only the denied name reaches
        // noPermission.
        assertEquals(List.of("no [android.permission.RECORD_AUDIO]"), calls);
        assertNull(text(R.id.tv_title));
    }

    @Test
    public void permanentDenialPromptsForSettingsOnlyWhenAsked() {
        List<String> camera = List.of(Permission.CAMERA);
        // Robolectric shows no rationale by default, so the ungranted CAMERA counts as denied for
        // good; with the flag false no dialog follows.
        PermissionHelper.INSTANCE.requestPermissions(activity, new ArrayList<>(camera), false, callback);
        assertNull(text(R.id.tv_title));

        PermissionHelper.INSTANCE.requestPermissions(activity, new ArrayList<>(camera), true, callback);
        assertEquals("提示", text(R.id.tv_title).getText().toString());
        assertEquals("此功能需要相机权限", text(R.id.tv_content).getText().toString());
        // The confirm button opens the app's details page in system settings, addressed by its
        // package name.
        text(R.id.btn_end_default_confirm).performClick();
        Intent settings = shadowOf(application).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.pridarix.zxtg", settings.getDataString());

        PermissionHelper.INSTANCE.requestPermissions(activity, new ArrayList<>(camera), true, callback);
        text(R.id.btn_start_default_cancel).performClick();
        // The three requests and the confirm and cancel clicks together leave four identical
        // entries.
        assertEquals(List.of("no " + camera, "no " + camera, "no " + camera, "no " + camera), calls);
        assertNull(text(R.id.tv_title));
    }

    @Test
    public void manageStorageIsReplacedByTheStorageGroupAndAnEmptyListDoesNothing() {
        // The list is rewritten in place: [MANAGE_EXTERNAL_STORAGE, CAMERA,
        // WRITE_EXTERNAL_STORAGE] becomes [CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE],
        // with WRITE appearing once and after READ.
        shadowOf(application).grantPermissions(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE);
        List<String> list = new ArrayList<>(List.of(Permission.MANAGE_EXTERNAL_STORAGE, Permission.CAMERA, Permission.WRITE_EXTERNAL_STORAGE));
        PermissionHelper.INSTANCE.checkPermission(activity, list, callback);
        assertEquals(List.of(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE), list);
        assertEquals(List.of("has"), calls);

        // An empty list adds neither "has" nor "no".
        PermissionHelper.INSTANCE.checkPermission(activity, new ArrayList<>(), callback);
        assertEquals(List.of("has"), calls);
    }

    @Test
    public void namesKeepFirstSeenOrderWithoutRepeatsAndMessageJoinsThem() {
        List<String> permissions = List.of(Permission.CAMERA, Permission.RECORD_AUDIO, Permission.CAMERA, "android.permission.UNKNOWN",
                Permission.READ_CALL_LOG, Permission.WRITE_CALL_LOG, Permission.CALL_PHONE);

        // Seven permissions give four names: the repeated CAMERA and the two call log permissions
        // each add one name, and the unknown permission adds none.
        assertEquals(List.of("相机", "麦克风", "通话记录", "电话"), PermissionHelper.INSTANCE.getPermissionNames(activity, permissions));
        // The message puts a fixed prefix before the names, each followed by the same suffix,
        // joined by a full-width comma.
        assertEquals("此功能需要相机权限，麦克风权限",
                PermissionHelper.INSTANCE.getPermissionMessage(activity, List.of(Permission.CAMERA, Permission.RECORD_AUDIO)));
    }
}
