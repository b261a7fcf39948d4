package com.sellelor.nicotap.nico

/** The player that a live session hands its stream to, under the name the live chat session knows it by. */
typealias PlayerReceiver = app.player.ReliveListener
