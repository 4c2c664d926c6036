// Stand-in for com.google.firebase.database.ValueEventListener:
// callback that receives the data at a reference, or the reason it could not be read.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
