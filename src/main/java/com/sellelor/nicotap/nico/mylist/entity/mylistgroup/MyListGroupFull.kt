package com.sellelor.nicotap.nico.mylist.entity.mylistgroup

/**
 * Reply of the own mylist group list: status "ok" and the groups.
 */
data class MyListGroupFull(
    val status: String,
    val mylistgroup: List<Mylistgroup>
)
