/*
 * Callback with one method, called when a reload is requested.
 */
package app.mvvm.view;

public interface ReloadListener {
    void onReload();
}
