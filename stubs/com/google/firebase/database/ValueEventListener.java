// In-process stand-in for the Firebase Realtime Database, which the registries here don't serve:
// one tree in memory, shared by the whole process.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
