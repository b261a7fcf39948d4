package com.sellelor.nicotap.util

/** The fragment's overlay permission checker under the name the uploaded-videos tab uses. */
typealias OverlayPermissionCheckerForFragment = app.comment.FragmentOverlayChecker
