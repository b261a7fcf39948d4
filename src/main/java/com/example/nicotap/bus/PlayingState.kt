package com.example.nicotap.bus

/** The player's playing state under the popup's name. */
typealias PlayingState = app.playback.PlaybackState
