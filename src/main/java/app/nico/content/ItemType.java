/*
 * Kinds of listed item: video, live, mylist or track.
 */
package app.nico.content;

import java.io.Serializable;

public enum ItemType implements Serializable {
    VIDEO,
    LIVE,
    MYLIST,
    TRACK,
    ;
}
