package com.sellelor.nicotap.nico.douga.entity.APiData

/**
 * The tag-related marquee of Lead; its fields are not read.
 */
class TagRelatedMarquee
