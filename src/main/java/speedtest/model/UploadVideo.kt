/*
 * Pairs a video file with its duration, which is kept as a string.
 */
package speedtest.model

import java.io.File

data class UploadVideo(
    val file: File,
    val videoDuration: String
)
