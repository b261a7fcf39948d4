package app.track.adapter;

/**
 * Told by a row's drag handle (ViewHolderTouchListener) that a drag of that row starts; the
 * playlist tab hands the row to its ItemTouchHelper.
 */
public interface StartDragListener extends OnViewHolderActionListener {
}
