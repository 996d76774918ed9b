/*
 * Stand-in for Flutter's MethodChannel (the host, not served anywhere reachable): only the Result
 * that the plugin code answers.
 */
package io.flutter.plugin.common;

public class MethodChannel {
    public interface Result {
        void success(Object result);
    }
}
