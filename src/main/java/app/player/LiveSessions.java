package app.player;

import app.player.relive.ReliveSession;

/** The sessions the app keeps: the live program's session that plays now (null while none does). */
public abstract class LiveSessions {
    public ReliveSession current;
}
