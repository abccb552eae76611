package com.gardevex.speedtestnew.ui.fragments

/** Streaming settings the video-test click reads; this version has no video stream to name. */
class StreamingSettings(val videoUrl: String?)

class ScreenSettings(val streaming: StreamingSettings?)

fun constructAppSettings() = ScreenSettings(null)
