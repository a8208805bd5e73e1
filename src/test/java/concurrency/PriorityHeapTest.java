package concurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import coroutine.TaskLoop.ScheduledTask;

import org.junit.Test;

public class PriorityHeapTest {

    @Test
    public void tasksComeOutInDueOrderAndRemovedNodeIsDetached() {
        PriorityHeap<ScheduledTask> heap = new PriorityHeap<>();
        ScheduledTask middle = null;
        // Twelve pushes grow the first four slots; 12 ends at slot 4, below 10, and 5 ends last.
        for (long nanoTime : new long[] {1, 10, 2, 11, 12, 3, 4, 13, 14, 15, 16, 5}) {
            ScheduledTask task = new ScheduledTask(nanoTime);
            if (nanoTime == 12) {
                middle = task;
            }
            heap.push(task);
        }

        // The last node (5) fills the hole and is smaller than the hole's parent: it sifts up.
        assertSame(middle, heap.removeAt(middle.index));
        assertEquals(-1, middle.index);

        for (long nanoTime : new long[] {1, 2, 3, 4, 5, 10, 11, 13, 14, 15, 16}) {
            assertEquals(nanoTime, heap.removeAt(0).nanoTime);
        }
        assertNull(heap.peek());
    }
}
