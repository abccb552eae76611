/*
 * Five download states; declaration order sets each ordinal, starting with NEW at 0.
 */
package model;

public enum DownloadState {
    NEW,
    DOWNLOAD_RUNNING,
    DOWNLOAD_FAILED,
    DOWNLOAD_SUCCESS,
    PROCESSED
}
