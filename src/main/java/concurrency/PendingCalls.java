package concurrency;

import context.ExecutionContext;
import coroutine.ContextElement;

public final class PendingCalls {

    public final Object[] values;
    public final ContextElement<Object>[] callbacks;
    public final ExecutionContext owner;
    public int count;

    /**
     * Both arrays get the same length, fixed here; nothing in this class resizes them.
     */
    public PendingCalls(ExecutionContext owner, int size) {
        this.owner = owner;
        this.values = new Object[size];
        this.callbacks = new ContextElement[size];
    }
}
