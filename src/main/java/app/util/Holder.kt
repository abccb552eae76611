/*
 * Keeps one untyped value and reinterprets it by cast, depending on the method called and, for ad
 * loads, on the type code. Each method expects a particular value: a mutable set for route
 * removal, an e_2 for encoding, a PendingAd for ad loads and a RewardHolder for rewards. Any other
 * value fails with ClassCastException.
 */
package app.util

import app.ads.Key
import app.ads.Listener
import app.cache.Cache
import app.defaults.Defaults
import app.entry.Entry
import app.loader.PendingAd
import app.payload.Payload
import app.reward.RewardHolder
import app.value.Value
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import app.util.e_2
import app.util.f_2
import xh.w0_2
import java.io.IOException
import java.io.StringWriter
import java.io.Writer

/**
 * Holds a single [value] whose meaning depends on [type].
 */
class Holder(var value: Any?, val type: Int) : Listener, OnUserEarnedRewardListener {

    /**
     * Synchronized on this Holder. The value must be a mutable set, such as the one the type 8
     * constructor creates.
     */
    @Synchronized
    fun removeRoute(route: w0_2) {
        (value as MutableSet<w0_2>).remove(route)
    }

    fun encodeToString(obj: Any?): String {
        val sw = StringWriter()
        // An IOException is swallowed, so the result is whatever was written before the failure,
        // possibly empty.
        try {
            encodeTo(obj, sw)
        } catch (e: IOException) {
        }
        return sw.toString()
    }

    @Throws(IOException::class)
    fun encodeTo(obj: Any?, writer: Writer?) {
        val cfg = value as e_2
        val encoder = f_2(
            writer,
            cfg.a,
            cfg.b,
            cfg.c,
            cfg.d
        )
        encoder.h(obj)
        encoder.j()
        encoder.b.flush()
    }

    override fun onAdLoaded() {
        when (type) {
            // Type 4 caches the ad as an Entry. Every other type casts it to Value instead.
            4 -> {
                val c = value as PendingAd
                (c.cache as Cache).entries.put((c.key as Key).id, c.ad as Entry)
            }
            else -> {
                val c = value as PendingAd
                (c.cache as Cache).entries.put((c.key as Key).id, c.ad as Value)
            }
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (value as RewardHolder).listener.onUserEarnedReward()
    }

    constructor(payload: Payload) : this(payload, 7)

    // type 3 starts with the shared default, type 8 with an empty set, any other type with nothing
    constructor(type: Int) : this(
        if (type == 3) Defaults.value else if (type == 8) LinkedHashSet<Any>() else null,
        type
    )
}
