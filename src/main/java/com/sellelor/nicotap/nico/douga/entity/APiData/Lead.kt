/*
 * Immutable value holder with one typed marquee field and three untyped Any fields.
 */
package com.sellelor.nicotap.nico.douga.entity.APiData

data class Lead(

    val tagRelatedBanner: Any,

    val tagRelatedMarquee: TagRelatedMarquee,

    val videoEndBannerIn: Any,

    val videoEndOverlay: Any
)
