package app.player;

/** Two values whose parts Java reads as fields: a program page's props and its broadcaster's id. */
public final class Pair<A, B> {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first;
        this.second = second;
    }
}
