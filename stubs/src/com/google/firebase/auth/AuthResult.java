// Stand-in for Firebase Auth (not served here): the result type of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
