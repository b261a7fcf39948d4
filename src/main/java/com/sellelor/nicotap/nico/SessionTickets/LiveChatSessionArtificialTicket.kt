package com.sellelor.nicotap.nico.SessionTickets

/** The live chat session's ticket, under the name its toString prints. */
typealias LiveChatSessionArtificialTicket = app.session.LiveChatSessionTicket
