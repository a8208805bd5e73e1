/*
 * Defines the task type of the task loop, a node that a PriorityHeap orders by due time and tells
 * of its heap and slot, so that the task can later be removed by that index.
 */
package coroutine;

import concurrency.HeapNode;
import concurrency.PriorityHeap;

public final class TaskLoop {

    // A task due at nanoTime, kept in a PriorityHeap ordered by that time.
    public static class ScheduledTask implements HeapNode, Comparable<ScheduledTask> {

        public final long nanoTime;
        /**
         * Starts at -1, meaning no slot; the heap test expects -1 again once removeAt has detached
         * the task.
         */
        public int index = -1;
        private PriorityHeap<?> heap;

        public ScheduledTask(long nanoTime) {
            this.nanoTime = nanoTime;
        }

        @Override
        public void setHeap(PriorityHeap<?> heap) {
            this.heap = heap;
        }

        @Override
        public void setIndex(int index) {
            this.index = index;
        }

        @Override
        public int compareTo(ScheduledTask other) {
            return Long.compare(nanoTime, other.nanoTime);
        }
    }
}
