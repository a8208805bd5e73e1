package io.bidmachine.media3.extractor.wav;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

// Storage helpers of the SDK.
public final class e {

    // The SDK's private SharedPreferences.
    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences("io.bidmachine", Context.MODE_PRIVATE);
    }

    // Whether the directory exists.
    public static boolean r(File directory) {
        return directory.isDirectory();
    }
}
