package app

/** The keys of the settings screen's entries, under the names SettingsFragment reads (AppSettings' keys). */
object PreferenceKeys {
    val ranking: Stats? = Stats

    object Stats {
        val statsKey = AppSettings.ranking.key
    }

    object theme {
        val themeKey = AppSettings.theme.key
    }

    object comment {
        object scale {
            val scaleKey = AppSettings.comment.scale.key
        }

        object opacity {
            val opacityKey = AppSettings.comment.opacity.key
        }

        object speed {
            val speedKey = AppSettings.comment.speed.key
        }
    }

    object player {
        object speed {
            val speedKey = AppSettings.player.speed.key
        }
    }
}
