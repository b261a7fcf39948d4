package com.sellelor.nicotap.mvvm;

import app.nico.content.ActionListener;

/**
 * The activity that hosts the purchase screen; Billing keeps it as its proListener (typed by its
 * other name, ActionListener) and tells it when a purchase has been acknowledged.
 */
public interface ProListener extends ActionListener {
    void onFinishPurchase();

    @Override
    default void onPurchased() {
        onFinishPurchase();
    }
}
