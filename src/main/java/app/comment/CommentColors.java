/*
 * Turns a free-form colour name into a CommentColor constant through one stateless static lookup.
 * The lookup is a fixed chain of substring tests in which the first match wins, so the order of
 * the chain decides the result whenever one input contains several names.
 */
package app.comment;

import app.chat.cache.CommentColor;

import kotlin.text.StringsKt;

public final class CommentColors {
    /**
     * Maps a colour name by case-sensitive substring search. Null or no hit gives WHITE, so "RED"
     * in upper case yields WHITE.
     * The premium names are tested before the base names they contain (red2 is RED2, not RED).
     */
    public static final CommentColor parseColor(@org.jetbrains.annotations.Nullable
    String colorName) {
        if(colorName == null) {
            return CommentColor.WHITE;
        } else if(StringsKt.contains(colorName, "niconicowhite", false)) {
            return CommentColor.NICONICOWHITE;
        } else if(StringsKt.contains(colorName, "white2", false)) {
            return CommentColor.WHITE2;
        } else if(StringsKt.contains(colorName, "truered", false)) {
            return CommentColor.TRUERED;
        } else if(StringsKt.contains(colorName, "red2", false)) {
            return CommentColor.RED2;
        } else if(StringsKt.contains(colorName, "pink2", false)) {
            return CommentColor.PINK2;
        } else if(StringsKt.contains(colorName, "passionorange", false)) {
            return CommentColor.PASSIONORANGE;
        } else if(StringsKt.contains(colorName, "orange2", false)) {
            return CommentColor.ORANGE2;
        } else if(StringsKt.contains(colorName, "madyellow", false)) {
            return CommentColor.MADYELLOW;
        } else if(StringsKt.contains(colorName, "yellow2", false)) {
            return CommentColor.YELLOW2;
        } else if(StringsKt.contains(colorName, "elementalgreen", false)) {
            return CommentColor.ELEMENTALGREEN;
        } else if(StringsKt.contains(colorName, "green2", false)) {
            return CommentColor.GREEN2;
        } else if(StringsKt.contains(colorName, "cyan2", false)) {
            return CommentColor.CYAN2;
        } else if(StringsKt.contains(colorName, "marineblue", false)) {
            return CommentColor.MARINEBLUE;
        } else if(StringsKt.contains(colorName, "blue2", false)) {
            return CommentColor.BLUE2;
        } else if(StringsKt.contains(colorName, "nobleviolet", false)) {
            return CommentColor.NOBLEVIOLET;
        } else if(StringsKt.contains(colorName, "purple2", false)) {
            return CommentColor.PURPLE2;
        } else if(StringsKt.contains(colorName, "red", false)) {
            return CommentColor.RED;
        } else if(StringsKt.contains(colorName, "pink", false)) {
            return CommentColor.PINK;
        } else if(StringsKt.contains(colorName, "orange", false)) {
            return CommentColor.ORANGE;
        } else if(StringsKt.contains(colorName, "yellow", false)) {
            return CommentColor.YELLOW;
        } else if(StringsKt.contains(colorName, "green", false)) {
            return CommentColor.GREEN;
        } else if(StringsKt.contains(colorName, "cyan", false)) {
            return CommentColor.CYAN;
        } else if(StringsKt.contains(colorName, "blue", false)) {
            return CommentColor.BLUE;
        } else if(StringsKt.contains(colorName, "purple", false)) {
            return CommentColor.PURPLE;
        } else if(StringsKt.contains(colorName, "black2", false)) {
            return CommentColor.BLACK2;
        } else {
            // The last test also serves as the fallback: any input that contains none of the known
            // names gives WHITE.
            return StringsKt.contains(colorName, "black", false)?CommentColor.BLACK:CommentColor.WHITE;
        }
    }
}
