package com.sellelor.nicotap.nico.mylist.entity.mylistgroup

import com.sellelor.nicotap.nico.entity.LoadableInfo

/**
 * One mylist group of a user.
 */
data class Mylistgroup(
    val id: String,
    val name: String
) : LoadableInfo

/**
 * Id of the default mylist, which has no group id of its own and is reached through its own API.
 */
fun toriaezuId(): String = "toriaezu"

/**
 * The default mylist as a group row, shown before the user's own groups.
 */
fun createToriaezuMylistGroup(): Mylistgroup = Mylistgroup(toriaezuId(), "とりあえずマイリスト")
