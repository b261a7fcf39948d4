/*
 * Turns the different video records the app receives (a ranking feed item element, a related
 * video, two kinds of mylist entry and a search JSON response) into VideoInfo. Each mapper copies
 * or converts fields into the same shape, with length in seconds and time as Unix seconds. index
 * marks the source: the 1-based position for feed items, 0 for mylist items, -1 for related,
 * toriaezu and search results. Bad input surfaces as exceptions from toInt, casts, date parsing or
 * ResourceParseException.
 */
package app.player

import app.failure.ResourceParseException
import com.google.gson.Gson
import com.sellelor.nicotap.nico.VideoInfo
import com.sellelor.nicotap.nico.douga.entity.SearchResult.SearchResultFull
import com.sellelor.nicotap.nico.entity.RelatedVideo.Video
import com.sellelor.nicotap.nico.mylist.entity.mylistitem.MyListItem
import com.sellelor.nicotap.nico.mylist.entity.mylistitem.ToriaezuMylistItem
import media.ThumbnailUrls
import org.jsoup.nodes.Element
import org.jsoup.nodes.TextNode
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.jsoup.Jsoup

/** The mappers write their steps as `let { ... }` blocks with no receiver: each runs its block. */
private inline fun <R> let(block: () -> R): R = block()

fun parseVideoElement(e: Element, index: Int?): VideoInfo {
    val titleElement = e.getElementsByTag("title").first()

    val videoTitle = let {
        // The title must read like 第N位：name; without that prefix the title becomes empty instead
        // of failing.
        val r = "第.+位：(.+)".toRegex().find(titleElement.text())
        r?.groupValues?.get(1) ?: let {
            ""
        }
    }

    val videoID = let {
        // The fifth child node must be a text node holding the watch URL, else the cast throws; a
        // URL such as .../watch/sm9?ref=x gives sm9.
        val n = e.childNodes()[4] as TextNode
        n.text().split("/").last().split("?").first()
    }

    // The thumbnail is the src of the first img inside the description's HTML.
    val videoThumbnailSource = Jsoup.parse(e.getElementsByTag("description").first().text()).getElementsByTag("img").first().attr("src")
    val videoThumbnail = ThumbnailUrls.resolve(videoThumbnailSource, videoID).replace("http://", "https://")

    val description = Jsoup.parse(e.getElementsByTag("description").text())

    val videoDuration = let {
        val t = description.getElementsByClass("nico-info-length").text()
        // No match, including an empty length field, throws ResourceParseException.
        val m = "^(\\d+):(\\d+):?(\\d+)?$".toRegex().find(t)
            ?: throw ResourceParseException()

        // An empty third group means M:SS, so 3:05 gives 185; H:MM:SS such as 1:02:03 gives 3723.
        if (m.groupValues[3] == "") {
            m.groupValues[1].toInt().times(60).plus(m.groupValues[2].toInt())
        } else {
            m.groupValues[1].toInt().times(3600)
                .plus(m.groupValues[2].toInt().times(60)).plus(m.groupValues[3].toInt())
        }
    }

    val localDateTime = let {
        // The pattern uses the feed's full-width colons; text that does not fit makes parse throw.
        val pattern = "yyyy年MM月dd日 HH：mm：ss"
        val formatter = DateTimeFormat.forPattern(pattern)
        DateTime.parse(description.getElementsByClass("nico-info-date").text(), formatter)
    }

    // Counts drop thousands separators, so 1,234 becomes 1234; empty text makes toInt throw.
    val videoComment = description.getElementsByClass("nico-info-total-res").text().replace(",", "").toInt()
    val videoView = description.getElementsByClass("nico-info-total-view").text().replace(",", "").toInt()
    val videoMylist = description.getElementsByClass("nico-info-total-mylist").text().replace(",", "").toInt()

    val timestamp = localDateTime.millis.div(1000)
    // Turns a zero-based position into a 1-based rank, e.g. 0 becomes 1; without a position the
    // index is 0.
    val ix = index?.plus(1) ?: 0

    return VideoInfo(
        title = videoTitle,
        id = videoID,
        thumbnailURL = videoThumbnail,
        comment = videoComment,
        view = videoView,
        mylist = videoMylist,
        length = videoDuration,
        time = timestamp,
        index = ix
    )
}

/**
 * The id is the last path segment of the video URL; numeric fields arrive as strings, and toInt or
 * toLong throws if one is not numeric.
 */
fun fromRelatedVideo(video: Video): VideoInfo {
    return VideoInfo(
        title = video.title,
        id = video.url.split("/").last(),
        thumbnailURL = video.thumbnail,
        comment = video.comment.toInt(),
        view = video.view.toInt(),
        mylist = video.mylist.toInt(),
        length = video.length.toInt(),
        time = video.time.toLong(),
        index = -1
    )
}

/**
 * Copies item_data fields, passing first_retrieve through unchanged as the time.
 */
fun fromToriaezuMylistItem(item: ToriaezuMylistItem): VideoInfo {
    return VideoInfo(
        title = item.item_data.title,
        id = item.item_data.video_id,
        thumbnailURL = item.item_data.thumbnail_url,
        comment = item.item_data.num_res.toInt(),
        view = item.item_data.view_counter.toInt(),
        mylist = item.item_data.mylist_counter.toInt(),
        length = item.item_data.length_seconds.toInt(),
        time = item.item_data.first_retrieve,
        index = -1
    )
}

/**
 * Sets index to 0, unlike the -1 used by the related, toriaezu and search mappers, and resolves
 * the thumbnail with the item id.
 */
fun fromMyListItem(item: MyListItem): VideoInfo {
    return VideoInfo(
        title = item.title,
        id = item.id,
        thumbnailURL = ThumbnailUrls.resolve(item.thumbnail_url, item.id),
        comment = item.num_res.toInt(),
        view = item.view_counter.toInt(),
        mylist = item.mylist_counter.toInt(),
        length = item.length_seconds.toInt(),
        time = item.create_time,
        index = 0
    )
}

fun parseSearchResults(json: String): List<VideoInfo> {
    // Each entry of data becomes one VideoInfo in order; here http is swapped for https before
    // resolving the thumbnail, and startTime goes through DateTime's milliseconds, divided by 1000
    // to get seconds.
    val searchResult = Gson().fromJson(json, SearchResultFull::class.java)
    return searchResult.data.map { res ->
        VideoInfo(
            title = res.title,
            id = res.contentId,
            thumbnailURL = ThumbnailUrls.resolve(res.thumbnailUrl.replace("http://", "https://"), res.contentId),
            comment = res.commentCounter,
            view = res.viewCounter,
            mylist = res.mylistCounter,
            length = res.lengthSeconds,
            time = DateTime(res.startTime).getMillis().div(1000),
            index = -1
        )
    }
}
