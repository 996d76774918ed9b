/* Stand-in for the permission library's callback (not served anywhere reachable). */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never: a denied permission is denied for good (the Activity would show no rationale). */
    void onDenied(List<String> permissions, boolean never);
}
