// In-process stand-in for the Firebase Realtime Database, which the registries here don't serve:
// one tree in memory, shared by the whole process.
package com.google.firebase.database;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String path) {
        return new DatabaseReference(database, this.path + "/" + path);
    }

    /**
     * Synchronous here and returns no Task, unlike Firebase's setValue.
     */
    public void setValue(Object value) {
        database.write(path, value);
    }

    /** Tells the listener the value at this path now and after every later change at, above or under it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    /** Tells the listener the value at this path now, once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.tell(path, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(listener);
    }
}
