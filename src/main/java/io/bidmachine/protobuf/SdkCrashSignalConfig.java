/*
 * An immutable pair of flags set at construction; the tests show that the first gates
 * CrashTracker's handler and its sending, and the second gates AnrTracker's reporting.
 */
package io.bidmachine.protobuf;

// The crash-signal settings: whether crashes and ANRs are tracked.
public final class SdkCrashSignalConfig {

    private final boolean crashTrackingEnabled;
    private final boolean anrTrackingEnabled;

    public SdkCrashSignalConfig(boolean crashTrackingEnabled, boolean anrTrackingEnabled) {
        this.crashTrackingEnabled = crashTrackingEnabled;
        this.anrTrackingEnabled = anrTrackingEnabled;
    }

    public boolean getCrashTrackingEnabled() {
        return crashTrackingEnabled;
    }

    public boolean getAnrTrackingEnabled() {
        return anrTrackingEnabled;
    }
}
