package com.sellelor.nicotap.nico.entity.following

import com.sellelor.nicotap.nico.entity.follower.FollowerData

/**
 * Reply of the users a user follows: one page of users.
 */
data class FollowingFull(
    val data: FollowerData
)
