/*
 * Names the two archive sources, ZIP and ASSET.
 */
package model;

public enum ArchiveSource {
    ZIP,
    ASSET
}
