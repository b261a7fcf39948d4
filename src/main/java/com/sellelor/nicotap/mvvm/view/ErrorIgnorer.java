package com.sellelor.nicotap.mvvm.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Error handler of the event bus subscription; errors are dropped.
public final class ErrorIgnorer extends Lambda implements Function1 {
    /**
     * Stateless, so one shared instance serves all subscriptions.
     */
    public static final ErrorIgnorer INSTANCE = new ErrorIgnorer();

    public ErrorIgnorer() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        // The error argument is ignored.
        return Unit.INSTANCE;
    }
}
