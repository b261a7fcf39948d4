package app.comment

/** The fragment's overlay permission checker under the name the list tabs use. */
typealias OverlayPermissionCheckerForFragment = FragmentOverlayChecker
