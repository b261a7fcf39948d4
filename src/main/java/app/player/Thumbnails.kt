package app.player

/** The thumbnail URL rule (media.ThumbnailUrls) under the name the video mappers use. */
typealias Thumbnails = media.ThumbnailUrls
