/*
 * Nested reply classes of the user info API: UserFull wraps Data, which wraps User.
 */
package com.sellelor.nicotap.nico.entity.user

/**
 * Reply of the user info API.
 */
data class UserFull(
    val data: Data
)

data class Data(
    val user: User
)

data class User(
    val id: Int,
    val nickname: String,
    val description: String,
    val followerCount: Int,
    val followeeCount: Int,
    val icons: Icons,
    val isPremium: Boolean
)

/**
 * Only the large icon URL is mapped.
 */
data class Icons(
    val large: String
)
