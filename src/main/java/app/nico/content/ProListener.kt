package app.nico.content

/** The purchase screen's host, under the name ProFragment uses. */
typealias ProListener = com.sellelor.nicotap.mvvm.ProListener
