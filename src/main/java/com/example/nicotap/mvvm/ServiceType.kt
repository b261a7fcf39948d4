package com.example.nicotap.mvvm

/** Whether a video or a live program is played, under the popup's name. */
typealias ServiceType = app.nico.content.StreamType
