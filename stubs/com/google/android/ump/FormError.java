// Stand-in for the UMP consent SDK: the form is required until it has been shown once, then consent is obtained.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(int errorCode, String message) { this.message = message; }

    public String getMessage() { return message; }
}
