/*
 * Pairs one untyped value with an integer kind, and each method casts value to the single type it
 * needs. A method therefore works only on an instance built with a matching value; otherwise the
 * cast throws ClassCastException. The constructors fix the pair: an Activity gives kind 9, a
 * WifiManager kind 10, a Context kind 3 holding the app-id SharedPreferences, and a TimeUnit or
 * kind 11 a bi.k_2. The Context constructor also runs restore detection straight away, so stale
 * preferences are cleared before any other use.
 */
package firebase.support

import android.app.Activity
import android.content.Context
import android.net.wifi.WifiManager
import android.util.Log
import dc.t_2
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import k6.g0_2
import org.json.JSONException
import org.json.JSONObject
import ta.d0_2
import ta.o_2
import android.content.SharedPreferences
import p0.Pair2
import te.Cache
import xe.Value
import re.Key
import re.Listener

class ServiceHelper : t_2, Listener {
    var kind: Int = 0
    val value: Any

    constructor(activity: Activity) {
        this.kind = 9
        this.value = activity
    }

    constructor(value: Any, kind: Int) {
        this.kind = kind
        this.value = value
    }
    constructor(pool: bi.k_2) : this (pool, 11)

    constructor(unit: TimeUnit) : this(
        bi.k_2(ai.f_2.h, unit),
        11
    )

    constructor(wifi: WifiManager) {
        this.kind = 10
        this.value = wifi
    }

    /**
     * Kind 11 builds a bi.k_2 over minutes; any other kind gets a ta.l_2, which is the value
     * decodeInterleaved casts to.
     */
    constructor(kind: Int) : this(
        if (kind != 11) {
            ta.l_2(oc.a_2.o)
        } else
            bi.k_2(ai.f_2.h, TimeUnit.MINUTES),
        kind
    )

    constructor(context: Context) {
        this.kind = 3
        val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
        this.value = sharedPreferences
        clearIfRestored(context)
    }

    /**
     * The no-backup directory is not restored from backups, so a missing marker file while the
     * preferences still hold data means they came from a restore, and they are cleared. The marker
     * is created first, so later calls return early; a failed create is only logged at debug
     * level.
     */
    fun clearIfRestored(context: Context) {
        val noBackupFilesDir = androidx.core.content.ContextCompat.getNoBackupFilesDir(context)
        val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
        if (file.exists()) {
            return
        }
        try {
            if (file.createNewFile()) {
                val isEmpty = synchronized(this) {
                    (value as SharedPreferences).all.isEmpty()
                }
                if (!isEmpty) {
                    Log.i("FirebaseMessaging", "App restored, clearing state")
                    clearPreferences()
                }
            }
        } catch (e: IOException) {
            if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.message)
            }
        }
    }

    @Throws(jc.b_2::class)
    fun decodeInterleaved(bytes: ByteArray, start: Int, dataCount: Int, ecCount: Int, mode: Int) {
        val total = dataCount + ecCount
        // mode 0 uses every byte, otherwise only every second byte starting at position mode - 1
        val divisor: Int = if ((mode == 0)) 1 else 2
        // For example, a total of 10 with mode 2 fills 5 samples from odd positions 1, 3, 5, 7 and
        // 9 into slots 0 to 4; mode 1 reads the even positions instead.
        val samples = IntArray(
            total / divisor
        )
        var j = 0
        var k = 0
        while (k < total) {
            if (mode == 0 || k % 2 == mode - 1) {
                samples[k / divisor] = bytes[k + start].toInt() and 0xff
            }
            k++
        }
        // A failure of type oc.b_2 from decoding reaches callers as jc.b_2.
        try {
            (value as ta.l_2).d(ecCount / divisor, samples)
        } catch (e: oc.b_2) {
            throw jc.b_2.a()
        }
        // Only the first dataCount positions are written back; k moves with j, so the write loop
        // uses the same position-to-slot mapping as the read loop.
        k = 0
        while (j < dataCount) {
            if (mode == 0 || j % 2 == mode - 1) {
                bytes[j + start] = samples[k / divisor].toByte()
            }
            j++
            k++
        }
    }

    @Synchronized
    fun clearPreferences() {
        (value as SharedPreferences).edit().clear().commit()
    }

    /**
     * Calls the stored Constructor with no arguments. InvocationTargetException is unwrapped, so
     * the constructor's own exception becomes the cause.
     */
    override fun construct(): Any {
        val ctor = value as Constructor<*>
        try {
            return ctor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + gc.c_2.b(ctor) + "' with no args",
                e
            )
        } catch (e: InvocationTargetException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + gc.c_2.b(ctor) + "' with no args",
                e.cause
            )
        } catch (e: IllegalAccessException) {
            val helper = gc.c_2.a
            throw RuntimeException(
                ("Unexpected IllegalAccessException occurred (Gson " + "2.10.1" + "). " +
                        "Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers."),
                e
            )
        }
    }

    /**
     * Runs under the handler's lock, so concurrent crashes are handled one at a time. The built
     * task is passed to d0_2.a, and a timeout or any other exception from that call is logged
     * rather than rethrown.
     */
    fun handleUncaughtException(settingsProvider: z4.l_2, thread: Thread, e: Throwable) {
        val handler =
            value as o_2
        synchronized(handler) {
            val s = "Handling uncaught exception \"" + e + "\" from thread " + thread.name
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", s, null)
            }
            val currentTimeMillis = System.currentTimeMillis()
            val task =
                handler
                    .e
                    .a
                    .b(
                        ta.k_2(
                            handler,
                            currentTimeMillis,
                            e,
                            thread,
                            settingsProvider
                        )
                    )
            try {
                d0_2.a(task)
            } catch (timeout: TimeoutException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Cannot send reports. Timed out while fetching settings.",
                    null
                )
            } catch (exc: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", exc)
            }
        }
    }

    /**
     * Only settings_version 3 gets the k6.d0_2 transform; any other version is logged and falls
     * back to g0_2. A missing version key makes getInt throw JSONException.
     */
    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): ab.a_2 {
        val i = json.getInt("settings_version")
        val transform: ab.c_2

        if (i != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version $i. Using default settings values.",
                null
            )
            transform = g0_2(19)
        } else
            transform = k6.d0_2(20)
        return transform.f((value as k6.d0_2), json)
    }

    /**
     * Both branches store pair.c in the cache's map under key.a; kind 7 expects a Value there, and
     * any other kind expects an af.CacheValue.
     */
    override fun onAdLoaded() {
        when (kind) {
            7 -> {
                val pair = (value as Pair2<*, *>)
                val key = (pair.d as Key)
                (pair.f as Cache).b.put(key.a, pair.c as Value)
            }

            else -> {
                val pair = (value as Pair2<*, *>)
                val key = (pair.d as Key)
                (pair.f as Cache).b.put(key.a, pair.c as af.CacheValue)
            }
        }
    }
}
