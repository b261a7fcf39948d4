package com.sellelor.nicotap.nico.entity.follower

import com.sellelor.nicotap.nico.entity.LoadableInfo

/**
 * Reply of a user's followers: one page of users.
 */
data class FollowerFull(
    val data: FollowerData
)

data class FollowerData(
    val items: List<Item>
)

/**
 * A user in a follower or following list.
 */
data class Item(
    val id: Int,
    val nickname: String
) : LoadableInfo
