package app.subject;

/**
 * A linked chain of fixed-size arrays. The extra last slot of each array
 * holds the next array of the chain.
 *
 * @param <T> the element type of the values inside.
 */
public class ChunkArray<T> {

    /**
     * Implemented by consumers of the values held in a {@link ChunkArray}.
     *
     * @param <T> the element type of the values inside.
     */
    public interface ChunkMarker<T> {

    }

    /**
     * The capacity of each chunk.
     */
    public final int capacity;

    /**
     * The head chunk.
     * Values are read starting from the head array.
     */
    public final Object[] head;

    /**
     * The tail array.
     * New values are written into the tail array.
     */
    public Object[] tail;

    /**
     * Index within the current tail array to write to.
     */
    public int writeIndex;

    /**
     * Constructs a ChunkArray with the given capacity.
     *
     * @param capacity the capacity of each chunk, positive
     */
    public ChunkArray(int capacity) {
        this.capacity = capacity;
        // Each array has capacity + 1 slots. Slots 0 to capacity - 1 hold values, and slot
        // capacity links to the next array, which stays null at the end of the chain.
        head = new Object[capacity + 1];
        // A new chain is a single array, so head and tail start as the same array.
        tail = head;
    }

}
