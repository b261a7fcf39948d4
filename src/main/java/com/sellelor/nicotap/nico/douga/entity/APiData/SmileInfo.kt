package com.sellelor.nicotap.nico.douga.entity.APiData

/** The video's file played directly, for videos without a media session (url empty otherwise). */
data class SmileInfo(val currentQualityId: String?, val url: String)
