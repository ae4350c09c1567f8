// Stand-in for a Firebase Realtime Database error (see FirebaseDatabase); the in-memory tree never makes one.
package com.google.firebase.database;

public class DatabaseError {
    public RuntimeException toException() {
        return new RuntimeException("The database refused the request.");
    }
}
