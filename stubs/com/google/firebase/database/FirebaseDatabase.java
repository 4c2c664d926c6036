// Stand-in for com.google.firebase.database.FirebaseDatabase:
// single entry point that hands out references into the JSON-file database.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        // Unlike Firebase, paths with '.', '#', '$', '[' or ']' are not rejected.
        return new DatabaseReference(path);
    }
}
