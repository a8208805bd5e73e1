package io.bidmachine.ads.networks.adaptiverendering;

import kotlin.NoWhenBranchMatchedException;

public final class i {

    // Called from a when branch that no value reaches.
    public static void c() {
        throw new NoWhenBranchMatchedException();
    }
}
