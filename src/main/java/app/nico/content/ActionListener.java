/*
 * Callback with one method, called after a purchase completes.
 */
package app.nico.content;

public interface ActionListener {
    void onPurchased();
}
