package com.google.firebase.auth;

/**
 * Stand-in for Firebase Auth's user: the local user that the sign-in stand-in signs in.
 */
public class FirebaseUser {
    private final String uid;

    public FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
