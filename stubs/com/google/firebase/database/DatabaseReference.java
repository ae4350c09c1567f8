// Stand-in for a reference into the Firebase Realtime Database (see FirebaseDatabase).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String key) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(key);
        return new DatabaseReference(database, childPath);
    }

    /** Stores the value, then posts every listener's onDataChange to the main looper. */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        Map<String, Object> node = database.root;
        for (String key : path.subList(0, path.size() - 1)) {
            if (!(node.get(key) instanceof Map)) {
                node.put(key, new HashMap<String, Object>());
            }
            node = (Map<String, Object>) node.get(key);
        }
        node.put(path.get(path.size() - 1), toTree(value));
        // Every registered listener is re-posted here whatever its path, unlike Firebase, which
        // only notifies listeners whose data changed.
        for (Map.Entry<ValueEventListener, DatabaseReference> entry : database.listeners.entrySet()) {
            entry.getValue().post(entry.getKey());
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listeners.put(listener, this);
        post(listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listeners.remove(listener);
    }

    private void post(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            DataSnapshot snapshot = new DataSnapshot(database.root);
            for (String key : path) {
                snapshot = snapshot.child(key);
            }
            listener.onDataChange(snapshot);
        });
    }

    /** Whole numbers become Long; a JSON object, or any other object by its public fields, a map. */
    static Object toTree(Object value) {
        if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Number) {
            return value;
        }
        Map<String, Object> node = new HashMap<>();
        try {
            if (value instanceof JSONObject) {
                for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    node.put(key, toTree(((JSONObject) value).get(key)));
                }
            } else {
                // Only public fields are read here; Firebase's mapper also uses public getters.
                for (Field field : value.getClass().getFields()) {
                    node.put(field.getName(), toTree(field.get(value)));
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return node;
    }
}
