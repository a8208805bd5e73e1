package concurrency;

// A node of a PriorityHeap, told which heap holds it and at which index.
public interface HeapNode {

    void setHeap(PriorityHeap<?> heap);

    void setIndex(int index);
}
