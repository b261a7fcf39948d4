package app.exception

/** The post key of a comment could not be fetched. */
class PostKeyException(message: String) : Exception(message)
