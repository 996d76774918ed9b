/*
 * Stand-in for the picker library's city picker listener (not served anywhere reachable), under
 * the name that the code calls.
 */
package f.o.c.d;

import android.view.View;

public interface a {
    /** The shown choice, on confirm. */
    void a(String province, String city, String area, View view);

    /** The shown choice, on each change of a wheel. */
    void b(String province, String city, String area);

    void onCancel();
}
