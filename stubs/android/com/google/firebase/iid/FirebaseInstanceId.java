// Stand-in for Firebase's instance id service (not to be had here): it makes a random push token,
// keeps it until deleteInstanceId drops it, and then makes a new one.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private InstanceIdResult current;

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized Task<InstanceIdResult> getInstanceId() {
        if (current == null) {
            current = new InstanceIdResult(UUID.randomUUID().toString().replace("-", "") + ":" + UUID.randomUUID().toString().replace("-", ""));
        }
        return Tasks.forResult(current);
    }

    public synchronized void deleteInstanceId() throws IOException {
        current = null;
    }
}
