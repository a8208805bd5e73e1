package io.bidmachine.util;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

// The dispatchers that the SDK's trackers run on.
public final class n {

    public static final n c = new n();

    public CoroutineDispatcher a() {
        return Dispatchers.getIO();
    }
}
