/*
 * Content categories, each with a Japanese display label in text; ALL comes first and is labelled
 * as a combined total, and OTHER comes last as the catch-all.
 */
package app.nico.content;

import java.io.Serializable;

public enum Category implements Serializable {
    ALL ("合算"),
    ENTERTAINMENT ("エンターテイメント"),
    RADIO ("ラジオ"),
    MUSIC_SOUND ("音楽・サウンド"),
    DANCE ("ダンス"),
    ANIMAL ("動物"),
    NATURE ("自然"),
    COOKING ("料理"),
    TRAVELING_OUTDOOR ("旅行・アウトドア"),
    VEHICLE ("乗り物"),
    SPORTS ("スポーツ"),
    SOCIETY_POLITICS_NEWS ("社会・政治・時事"),
    TECHNOLOGY_CRAFT ("技術・工作"),
    COMMENTARY_LECTURE ("解説・講座"),
    ANIME ("アニメ"),
    GAME ("ゲーム"),
    OTHER ("その他"),
    ;

    public final String text;
    private Category(final String text) {
        this.text = text;
    }
}
