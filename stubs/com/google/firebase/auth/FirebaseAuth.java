// Stand-in for Firebase Auth, a sign-in service that is not rebuilt here: accounts live in memory for the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /** Creates the account and signs it in. */
    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (users.containsKey(email)) {
            return Tasks.forException(new Exception("The email address is already in use by another account."));
        }
        // Unlike Firebase Auth, no email-format check or six-character password minimum is applied
        // here.
        if (!email.isEmpty() && !password.isEmpty()) {
            users.put(email, new FirebaseUser(UUID.randomUUID().toString()));
            passwords.put(email, password);
        }
        return signInWithEmailAndPassword(email, password);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email.isEmpty() || password.isEmpty()) {
            return Tasks.forException(new Exception("The email and password must not be empty."));
        }
        if (!password.equals(passwords.get(email))) {
            return Tasks.forException(new Exception("The email or password is wrong."));
        }
        currentUser = users.get(email);
        // Returns an already finished task; Firebase Auth finishes it later.
        return Tasks.forResult(new AuthResult() {
        });
    }
}
