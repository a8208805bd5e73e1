package concurrency;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import coroutine.TaskLoop;
import kotlin.jvm.internal.Intrinsics;

// Binary min-heap whose nodes keep track of their own position in the backing array.
public class PriorityHeap<T extends HeapNode & Comparable<? super T>> {

    /**
     * Bound to the field by the string "_size"; renaming the field breaks this updater when the
     * class initializes.
     */
    public static final AtomicIntegerFieldUpdater sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(PriorityHeap.class, "_size");

    private volatile int _size;

    /**
     * Slots 0 to size()-1 hold the heap and every later slot is null; each node's index always
     * equals its slot.
     */
    public T[] items;
    public final int size() { return sizeUpdater.get(this); }

    public final void push(T el) {
        // Only TaskLoop.ScheduledTask elements are accepted; any other HeapNode fails this cast
        // with ClassCastException.
        TaskLoop.ScheduledTask c = (TaskLoop.ScheduledTask) el;
        c.setHeap(this);
        HeapNode[] its = items;
        if (its == null) {
            its = new HeapNode[4];
            items = (T[]) its;
        } else {
            // A full array doubles: the fifth push onto the initial 4 slots grows it to 8.
            if (size() >= its.length) {
                its = Arrays.copyOf(its, size()*2);
                Intrinsics.checkNotNullExpressionValue(its, "copyOf(this, newSize)");
                items = (T[]) its;
            }
        }
        // Appends at the first free slot, records that slot in the node, then restores heap order
        // upward.
        int index = size();
        sizeUpdater.set(this, index+1);
        its[index] = c;
        c.index = index;
        siftUp(index);
    }

    // Removes the element at index {@code i} from the heap and returns it.
    public final T removeAt(int i) {
        T[] z = items;
        Intrinsics.checkNotNull(z);
        // Swap with last object, then copy to return
        sizeUpdater.set(this, size()-1);
        // Size is already decremented, so size() now names the last slot; if the removed slot is
        // not that one, the last element fills the hole.
        if (i < size()) {
            swap(i, size());
            // Sift swapped object up or down
            int pi = (i - 1) / 2;
            // The moved element can be smaller than the hole's parent; then only upward sifting is
            // needed, otherwise it sifts down.
            if (i > 0 && z[i].compareTo(z[pi]) < 0) {  // swap with parent
                swap(i, pi);
                siftUp(pi); // continue sifting up from index of parent
            } else {
                while (true) {
                    int li = i * 2 + 1;
                    if (li >= size()) break;
                    // Find smaller among li and ri
                    int ri = li + 1;
                    if (ri < size() && z[ri].compareTo(z[li]) < 0) {
                        li = ri;
                    }
                    // Ties stop the descent, so equal elements are not reordered.
                    if (z[i].compareTo(z[li]) <= 0) break; // Done if smaller not more than i
                    swap(i, li);
                    i = li;
                }
            }
        }
        // Mark as no more in the queue
        T el = z[size()];
        Intrinsics.checkNotNull(el);
        // The removed node is detached: heap cleared, index -1, and its slot nulled so peek
        // returns null once the heap is empty.
        el.setHeap(null);
        el.setIndex(-1);
        z[size()] = null;
        return el;
    }

    public final void siftUp(int iInput) {
        for (int i = iInput; i > 0; ) {
            T[] items = this.items;
            Intrinsics.checkNotNull(items);
            int pi = (i - 1) / 2;
            HeapNode itemsPiElement = items[pi];
            Intrinsics.checkNotNull(itemsPiElement);
            HeapNode itemsIElement = items[i];
            Intrinsics.checkNotNull(itemsIElement);
            // Stops when the parent is not greater; an equal key stays below its parent.
            if (((Comparable)itemsPiElement).compareTo(itemsIElement) <= 0) {
                return;
            }
            swap(i, pi);
            i = pi;
        }
    }

  /**
   * Swaps two slots and rewrites both nodes' cached indices so each index keeps matching its
   * position.
   */
  public final void swap(int i, int j) {
      T[] its = this.items;
      Intrinsics.checkNotNull(its);
      HeapNode item = its[j];
      Intrinsics.checkNotNull(item);
      HeapNode item1 = its[i];
      Intrinsics.checkNotNull(item1);
      // swap objects in items
      its[i] = (T)item;
      its[j] = (T)item1;
      // update cached indices
      item.setIndex(i);
      item1.setIndex(j);
  }

    /**
     * Returns the minimum, or null when nothing was pushed or every element was removed.
     */
    public final T peek() {
        T[] its = this.items;
        return its != null ? its[0] : null;
    }
}
