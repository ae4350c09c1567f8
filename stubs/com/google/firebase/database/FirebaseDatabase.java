// Stand-in for the Firebase Realtime Database server: one in-memory tree per process, seeded from seed.json
// beside this file with the admin settings and poems that an admin keeps on the server.
package com.google.firebase.database;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final Map<String, Object> root;
    final Map<ValueEventListener, DatabaseReference> listeners = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    private FirebaseDatabase() {
        try (InputStream in = FirebaseDatabase.class.getResourceAsStream("seed.json")) {
            root = (Map<String, Object>) DatabaseReference.toTree(new JSONObject(new String(in.readAllBytes(), "UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        // A slash-separated path stays one key here, while Firebase splits it into nested
        // children.
        return getReference().child(path);
    }
}
