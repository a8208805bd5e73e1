// Stand-in for the SDK's tracked event types.
package io.bidmachine;

public enum TrackEventType {
    CrashReport,
    AnrReport
}
