// In-process stand-in for the Firebase Realtime Database, which the registries here don't serve:
// one tree in memory, shared by the whole process.
package com.google.firebase.database;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Map<String, Object> root = new TreeMap<>();
    private final List<Map.Entry<String, ValueEventListener>> listeners = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    void listen(String path, ValueEventListener listener) {
        listeners.add(new AbstractMap.SimpleEntry<>(path, listener));
        tell(path, listener);
    }

    void unlisten(ValueEventListener listener) {
        listeners.removeIf(entry -> entry.getValue() == listener);
    }

    /** Stores the value at the path, or removes the node for null, then tells the listeners of every path above or under it. */
    @SuppressWarnings("unchecked")
    void write(String path, Object value) {
        String[] keys = path.split("/");
        Map<String, Object> node = root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(node.get(keys[i]) instanceof Map)) {
                node.put(keys[i], new TreeMap<String, Object>());
            }
            node = (Map<String, Object>) node.get(keys[i]);
        }
        if (value == null) {
            // An emptied parent stays as an empty map here. Firebase drops empty nodes, so a read
            // above would give null.
            node.remove(keys[keys.length - 1]);
        } else {
            node.put(keys[keys.length - 1], value);
        }
        // a listener may write in its turn, which changes the list
        for (Map.Entry<String, ValueEventListener> entry : new ArrayList<>(listeners)) {
            String watched = entry.getKey();
            if (watched.equals(path) || watched.startsWith(path + "/") || path.startsWith(watched + "/")) {
                tell(watched, entry.getValue());
            }
        }
    }

    void tell(String path, ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(DataSnapshot.copy(DataSnapshot.find(root, path))));
    }
}
