// Stand-in for Firebase Auth's result of a sign-in (see FirebaseAuth); the app reads nothing from it.
package com.google.firebase.auth;

public interface AuthResult {
}
