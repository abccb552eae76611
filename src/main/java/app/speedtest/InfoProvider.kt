package app.speedtest

import kh.k1_2

/** DeviceViewModel's state flows: 0 network, 1 Wi-Fi, 2 subnet, 3 host count, 4 scanning flag. */
class InfoProvider(private val id: Int) : () -> k1_2 {
    override fun invoke(): k1_2 = when (id) {
        3 -> k1_2(0)
        4 -> k1_2(false)
        else -> k1_2(null)
    }
}
