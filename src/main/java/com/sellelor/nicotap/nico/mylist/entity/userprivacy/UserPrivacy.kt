package com.sellelor.nicotap.nico.mylist.entity.userprivacy

/**
 * Whether a user shows their mylists and uploaded videos to others.
 */
data class UserPrivacy(
    val isMylistPublic: Boolean,
    val isUploadedVideoPublic: Boolean
)
