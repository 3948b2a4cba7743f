/*
 * Mirrors this client's Firebase connection state into the given node by listening to the root
 * .info/connected flag. Each time the flag turns true, the listener stamps "online" with the
 * server time, sets "live" true, and queues server-side writes of an "offline" timestamp and
 * live=false for when the connection drops. close() stops listening, then writes the offline state
 * itself.
 */
package us.zalnonex.firebase;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ServerValue;
import com.firebase.client.ValueEventListener;

import java.io.Closeable;

public class FirePresence implements Closeable {

    Firebase firebase;
    Firebase connectedRef;
    // On each (re)connect, marks the node live and has the server mark it offline on disconnect.
    ValueEventListener listener = new ValueEventListener () {
        public void onDataChange(DataSnapshot snapshot) {
            boolean connected = snapshot.getValue(Boolean.class);
            if (connected) {
                firebase.child("online").setValue(ServerValue.TIMESTAMP);
                // The disconnect writes are queued before live is set true, so a drop right
                // afterwards still leaves live false.
                firebase.child("offline").onDisconnect().setValue(ServerValue.TIMESTAMP);
                firebase.child("live").onDisconnect().setValue(false);
                firebase.child("live").setValue(true);
              }
        }

        public void onCancelled(FirebaseError error) {
            System.err.println("presence onCancelled");
        }
        
      };
      
    public FirePresence(Firebase firebase) {
        this.firebase = firebase;
        connectedRef = firebase.getRoot().child(".info/connected");
        connectedRef.addValueEventListener(listener);
    }

    @Override
    public void close() {
        connectedRef.removeEventListener(listener);
        firebase.child("offline").setValue(ServerValue.TIMESTAMP);
        firebase.child("live").setValue(false);
    }
}
