package wifimodel

/** Security of an access point, found by constant name or by value. */
enum class Security(val value: String) {
    NONE("NONE"),
    WEP("WEP"),
    WPA("WPA"),
    WPA2("WPA2"),
    WPA3("WPA3");
}
