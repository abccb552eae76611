/*
 * Holds one untyped delegate and serves as several unrelated callbacks. Each method casts the
 * delegate to the type it needs, so only methods that match the object passed in can run, and any
 * other call throws ClassCastException. a() turns a ParcelFileDescriptor into a FileChannel. The
 * two suspend queries bind parameters and run SQL on the who_is_using_my_wifi table through the
 * delegate's database. onAdLoaded stores a cached value, and onUserEarnedReward forwards to a
 * reward listener.
 */
package app.wifi

import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import cache.Cache
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import common.Pair2
import content.CachedValue
import database.RoomQuery
import database.RoomTransactionHelper
import app.devices.db.DeviceQueryTask
import app.devices.db.TransferSession
import loading.Key
import loading.Listener
import rewards.RewardCallbacks
import settings.AppPreferences
import java.io.IOException
import java.nio.channels.FileChannel

class WifiUserRepository(
    var delegate: Any,
) : OnUserEarnedRewardListener,
    Listener,
    org.chromium.net.c_2 {
    @Throws(IOException::class)
    override fun a(): FileChannel {
        val pfd = delegate as ParcelFileDescriptor
        // statSize is -1 for descriptors that are not regular files, such as pipes or sockets. The
        // descriptor is closed before the throw so it does not leak.
        if (pfd.statSize == -1L) {
            pfd.close()
            throw IllegalArgumentException("Not a file: $pfd")
        }
        // AutoCloseInputStream closes the descriptor when the stream closes, so closing the
        // returned channel also releases the descriptor.
        return ParcelFileDescriptor.AutoCloseInputStream(pfd).channel
    }

    suspend fun queryByIp(ipAddress: String?): Any? {
        val dao = delegate as TransferSession
        // A null ipAddress is bound as SQL NULL. Because ipaddress = NULL is never true in SQL,
        // that call matches no rows.
        val sql = RoomQuery.create(1, "SELECT * FROM who_is_using_my_wifi WHERE ipaddress = ?").apply {
            if (ipAddress == null) {
                bindNull(1)
            } else {
                bindString(1, ipAddress)
            }
        }
        // Each call gets its own signal, so cancelling the calling coroutine can cancel this query
        // without affecting others.
        val cancellationSignal = CancellationSignal()
        // The false argument runs the read outside a transaction.
        return androidx.room.CoroutinesRoom.execute(
            dao.database as RoomTransactionHelper,
            false,
            cancellationSignal,
            DeviceQueryTask(dao, sql, 0),
        )
    }

    suspend fun queryByOnlineAndSsid(
        ssid: String?,
        isOnline: Boolean,
    ): Any? {
        val dao = delegate as TransferSession
        val sql =
            RoomQuery.create(
                2,
                "SELECT * FROM who_is_using_my_wifi WHERE isonline = ? AND ssid = ?",
            ).apply {
                // isonline is compared as an integer, so true binds 1 and false binds 0.
                bindLong(1, if (isOnline) 1L else 0L)
                // A null ssid binds NULL and matches no rows, whatever the value of isOnline.
                if (ssid == null) {
                    bindNull(2)
                } else {
                    bindString(2, ssid)
                }
            }
        val cancellationSignal = CancellationSignal()
        return androidx.room.CoroutinesRoom.execute(
            dao.database as RoomTransactionHelper,
            false,
            cancellationSignal,
            DeviceQueryTask(dao, sql, 1),
        )
    }

    override fun onAdLoaded() {
        // The cache entry for the key's id is overwritten if it already exists.
        val pair = delegate as Pair2
        ((pair.cache) as Cache).entries[(pair.key as Key).id] = pair.value as CachedValue
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (delegate as RewardCallbacks).rewardListener.onUserEarnedReward()
    }

    constructor() : this(AppPreferences(23))
    /**
     * Casting to Any selects the primary constructor, so this constructor does not call itself.
     */
    constructor(dao: TransferSession) : this(dao as Any)
}
