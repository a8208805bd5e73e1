package io.bidmachine;

import android.os.Process;
import android.os.SystemClock;

// Holds the times of this app session.
public final class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    // Wall-clock time of the process start: now, less the time elapsed since that start.
    private final long sessionStartTime =
            System.currentTimeMillis() - SystemClock.elapsedRealtime() + Process.getStartElapsedRealtime();

    public static SessionManager get() {
        return INSTANCE;
    }

    public long getSessionStartTime() {
        return sessionStartTime;
    }
}
