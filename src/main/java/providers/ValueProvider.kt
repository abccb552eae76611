package providers

import kh.k1_2

/** Initial values of DeviceViewModel's lazily built state, one case each. */
class ValueProvider(private val id: Int) : () -> k1_2 {
    override fun invoke(): k1_2 = k1_2(null)
}
