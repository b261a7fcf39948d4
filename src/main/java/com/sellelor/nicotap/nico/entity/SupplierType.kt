package com.sellelor.nicotap.nico.entity

/**
 * Who broadcasts a live program: a community, an official channel, or a channel.
 */
enum class SupplierType {
    COMMUNITY, OFFICIAL_CHANNEL, CHANNEL
}
