package app.settings

// Stored by ordinal: DARK 0, LIGHT 1.
enum class Theme {
    DARK,
    LIGHT
}
