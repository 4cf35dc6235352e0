package com.firebase.ui.auth;

/**
 * Stand-in for FirebaseUI Auth's error type.
 */
public class FirebaseUiException extends Exception {
    private final int errorCode;

    public FirebaseUiException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
