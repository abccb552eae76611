package app.ads

/** Layout of a native ad: admob_native_3_a, admob_native_6b or admob_native_7b. */
enum class NativeAdStyle {
    NATIVE_3A,
    NATIVE_6B,
    NATIVE_7B
}
