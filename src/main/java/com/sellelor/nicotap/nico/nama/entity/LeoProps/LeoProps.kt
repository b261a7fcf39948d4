package com.sellelor.nicotap.nico.nama.entity.LeoProps

/** The props a live program's page embeds (#embedded-data, data-props): the program, its group, the site's socket, the viewer. */
data class LeoProps(val program: Program, val socialGroup: SocialGroup, val site: Site, val user: User)

/** Status "ON_AIR" while it is broadcast; openTime and endTime in seconds since the epoch. */
data class Program(
    val status: String?, val reliveProgramId: String, val openTime: Int, val endTime: Int, val title: String,
    val description: String, val supplier: Supplier?, val tag: Tags
)

data class Supplier(val name: String?)

data class Tags(val list: List<ProgramTag>)

/** A tag of the program; existsArticle: whether the site's encyclopedia has an article on it. */
data class ProgramTag(val text: String, val isLocked: Boolean, val existsArticle: Boolean)

data class SocialGroup(val thumbnailImageUrl: String, val name: String?)

data class Site(val relive: Relive)

/** webSocketUrl: the program's watch socket (empty when only followers may watch). */
data class Relive(val webSocketUrl: String)

/** id: null when nobody is logged in. */
data class User(val id: String?)
