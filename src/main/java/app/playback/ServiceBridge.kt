package app.playback

/** Bus event: a login has completed. */
class ServiceBridge
