/*
 * Context menu actions, each with its Japanese label, covering playlist and mylist edits and
 * background or popup playback.
 */
package app.nico.content;

public enum ContextAction {
    ADD_TO_PLAYLIST("プレイリストに追加"),
    ADD_TO_MYLIST("マイリストに追加"),
    REMOVE_FROM_MYLIST("マイリストから削除"),
    BGM("バックグラウンド再生"),
    POPUP("ポップアップ再生")
    ;
    public final String text;
    private ContextAction(final String text) {
        this.text = text;
    }
}
