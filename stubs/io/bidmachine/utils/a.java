// Stand-in for the SDK's error of a tracked event: a code, a message and a cause.
package io.bidmachine.utils;

public class a {

    public final int code;
    public final String message;
    public final a cause;

    public a(int code, String message, boolean flag, a cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    public a(int code, String message) {
        this(code, message, false, null);
    }
}
