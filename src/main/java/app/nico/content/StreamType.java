/*
 * Whether content is a video or a live stream; LIVE sets isLive.
 */
package app.nico.content;

import java.io.Serializable;

public enum StreamType implements Serializable {
    VIDEO,
    LIVE,
    ;
}
