/*
 * Maps each Category to the drawable resource id of its genre icon, chosen by the constant's
 * position in the enum.
 */
package app.comment;

import app.nico.content.Category;

import com.sellelor.nicotap.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class GenreIcons {
    public static final int genreIcon(Category genre) {
        Intrinsics.checkParameterIsNotNull(genre, "genre");
        // Switching on ordinal ties each branch to the declaration order of Category. Reordering
        // or inserting constants shifts icons without any error, because ordinal 3 always gives
        // the music drawable whatever constant sits there.
        switch(genre.ordinal()) {
        case 0:
            return R.drawable.niconico4;
        case 1:
            return R.drawable.entertainment;
        case 2:
            return R.drawable.radio;
        case 3:
            return R.drawable.music;
        case 4:
            return R.drawable.dance;
        case 5:
            return R.drawable.animal;
        case 6:
            return R.drawable.nature;
        case 7:
            return R.drawable.cooking;
        case 8:
            return R.drawable.travel;
        case 9:
            return R.drawable.drive;
        case 10:
            return R.drawable.sport;
        case 11:
            return R.drawable.politics;
        case 12:
            return R.drawable.tech;
        case 13:
            return R.drawable.lecture;
        case 14:
            return R.drawable.anime;
        case 15:
            return R.drawable.game;
        case 16:
            return R.drawable.other;
        // Reached only when Category has more than 17 constants, that is, for ordinals above 16.
        // The exception thrown is the Kotlin one for an unmatched when.
        default:
            throw new NoWhenBranchMatchedException();
        }
    }
}
