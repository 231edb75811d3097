/*
 * Stands in for a Dart caller by storing the reply as "success <value>", "error <code> <message>"
 * or "notImplemented" in reply, which stays null until the handler answers.
 */
package testing;

import io.flutter.plugin.common.MethodChannel;

/** Plays the Dart side of one method call: keeps its one reply as text. */
public class RecordingResult implements MethodChannel.Result {
    public String reply;

    @Override
    public void success(Object result) {
        record("success " + result);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        record("error " + errorCode + " " + errorMessage);
    }

    @Override
    public void notImplemented() {
        record("notImplemented");
    }

    private void record(String text) {
        // A second reply throws IllegalStateException naming both replies, so a handler that
        // answers twice fails the test.
        if (reply != null) {
            throw new IllegalStateException("second reply: " + text + " after " + reply);
        }
        reply = text;
    }
}
