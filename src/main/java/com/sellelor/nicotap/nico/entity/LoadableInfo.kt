package com.sellelor.nicotap.nico.entity

/**
 * Marker of the rows a list screen shows (videos, programs, tracks, mylist groups, feed entries).
 */
interface LoadableInfo
