package app.speedtest

/** Receives the hosts found by an IpScanTask for the given view model and network name. */
class IpScanner(val viewModel: DeviceViewModel, val ssid: String)
