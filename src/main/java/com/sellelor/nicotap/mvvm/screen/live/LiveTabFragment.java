package com.sellelor.nicotap.mvvm.screen.live;

import app.ui.livetab.LiveTabSelectorFragment;

/**
 * The name MainActivity gives its live tab: the live tab selector (ranking, search, followed and
 * official programs).
 */
public final class LiveTabFragment extends LiveTabSelectorFragment {
}
