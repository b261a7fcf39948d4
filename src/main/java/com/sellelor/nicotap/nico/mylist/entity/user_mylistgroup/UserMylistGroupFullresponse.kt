package com.sellelor.nicotap.nico.mylist.entity.user_mylistgroup

import com.sellelor.nicotap.nico.mylist.entity.mylistgroup.Mylistgroup

/**
 * A user's mylist groups, read from the XML reply converted to JSON; the member is named after
 * the XML's root element.
 */
data class UserMylistGroupFullresponse(
    val nicovideo_mylistgroup_response: MylistGroupResponse
)

/** status is "ok" on success. */
data class MylistGroupResponse(
    val status: String,
    val mylistgroup: List<Mylistgroup>
)
