package io.bidmachine;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLog;

// The events that the tracking stand-in logged, and a bounded wait for work on the trackers' scope.
final class TrackedEvents {

    static List<String> logged() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BidMachineTrackingObject")) {
            messages.add(item.msg);
        }
        return messages;
    }

    // Waits at most five seconds for the condition.
    static boolean until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(20);
        }
        return true;
    }
}
