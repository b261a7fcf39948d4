package app.track.adapter;

/**
 * A tap on a row of the mylist group list; the adapter hands over the group's id.
 */
public interface MyListGroupRecyclerAdapterListener extends OnTextSelectedListener {
    void onClickMylist(String id);

    @Override
    default void onTextSelected(String id) {
        onClickMylist(id);
    }
}
