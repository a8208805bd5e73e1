// Stand-in for the SDK's event tracking, whose server is not rebuilt: each event becomes a log line.
package io.bidmachine;

import android.util.Log;

import io.bidmachine.utils.a;

public class BidMachineTrackingObject {

    public void trackEvent(TrackEventType type, long startMs, long finishMs, Object first, Object second, a error) {
        Log.i("BidMachineTrackingObject", type.name() + " startMs=" + startMs + " finishMs=" + finishMs
                + " message=" + error.message + " cause=" + (error.cause != null ? error.cause.message : null));
    }
}
