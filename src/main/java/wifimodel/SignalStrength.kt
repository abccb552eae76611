package wifimodel

/** Signal strength classes of an access point. */
enum class SignalStrength {
    EXCELLENT,
    GOOD,
    FAIR,
    WEAK;
}
