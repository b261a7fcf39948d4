package app

/** The keys of the settings screen's entries, under the names SettingsFragment reads (AppSettings' keys). */
object PreferenceKeys {
    val ranking: Stats? = Stats

    object Stats {
        val statsKey = AppSettings.ranking.key
    }

    object theme {
        val proListKey = AppSettings.theme.key
    }

    object cache {
        object first {
            val firstSeekKey = AppSettings.comment.scale.key
        }

        object second {
            val secondSeekKey = AppSettings.comment.opacity.key
        }

        object third {
            val thirdSeekKey = AppSettings.comment.speed.key
        }
    }

    object extra {
        object seek {
            val fourthSeekKey = AppSettings.player.speed.key
        }
    }
}
