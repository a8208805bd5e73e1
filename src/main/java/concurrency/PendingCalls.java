/*
 * Holds two arrays of the same size, one for values and one for thread-context elements, tied to
 * one coroutine context.
 */
package concurrency;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

public final class PendingCalls {

    public final Object[] values;
    public final ThreadContextElement<Object>[] callbacks;
    public final CoroutineContext owner;
    /**
     * Starts at zero.
     */
    public int count;

    public PendingCalls(CoroutineContext owner, int size) {
        this.owner = owner;
        this.values = new Object[size];
        this.callbacks = new ThreadContextElement[size];
    }
}
