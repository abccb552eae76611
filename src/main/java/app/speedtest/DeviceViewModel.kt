/*
 * Holds what a device and network screen reads: the system connectivity and Wi-Fi managers, a
 * repository over the app database, lazily built info values and state flows for a device scan. On
 * creation it registers a Wi-Fi callback off the main thread. When cleared, it drops the current
 * request and unregisters the network callback. Host-name helpers first guess a vendor from
 * keywords, and that vendor then feeds the OS guess for Android brands. Whois probes and device
 * saves run in viewModelScope on the IO dispatcher, so they are cancelled when the ViewModel is
 * cleared.
 */
package app.speedtest

import android.app.Application
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callbacks.NetworkCallbackProvider
import com.gardevex.speedtestnew.model.WhoisDevice
import database.AppDatabaseProvider
import kotlinx.coroutines.Dispatchers
import kh.k1_2
import kh.v0_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.Pinger
import providers.ValueProvider
import repository.SpeedRepository
import lazy.LazyFactory
import java.util.Locale

/**
 * ViewModel holding network and device information.
 *
 * Most of its values are created lazily on first access.
 */
class DeviceViewModel(application: Application) : ViewModel() {

    /**
     * Delegated values are built on first read; each getter casts the result, so a value of
     * another type fails with ClassCastException at that getter.
     */
    private val liveData by LazyFactory.create(24)
    private val vendorInfo by LazyFactory.create(28)
    private val deviceInfo by LazyFactory.create(29)
    var currentRequest: IpScanner? = null
    val connectivityManager =
        ContextCompat.getSystemService(application, ConnectivityManager::class.java) as ConnectivityManager
    val wifiManager = application.getSystemService("wifi") as WifiManager
    /**
     * Nullable and separate from devicesFlow and the scan lists below; nothing shown here fills
     * it.
     */
    var devices: MutableList<WhoisDevice>? = null
    val repository = SpeedRepository(AppDatabaseProvider.getInstance(application).transferSession())

    /**
     * Starts a background job on the [Dispatchers.IO] dispatcher when the ViewModel is created.
     */
    init {
        // Registration runs on the IO dispatcher, so it may finish after the constructor returns.
        viewModelScope.launch(Dispatchers.IO) {
            RegisterWifiCallback(this@DeviceViewModel).register()
        }
        lazy(ValueProvider(26))
    }

    private val routerInfo by lazy(ValueProvider(27))

    private val networkInfo by lazy(InfoProvider(0))

    private val wifiInfo by lazy(InfoProvider(1))

    private val subnetInfo by lazy(InfoProvider(2))

    private val hostInfo by lazy(InfoProvider(3))

    /**
     * Kotlin's lazy runs the provider on first access, so if nothing read this earlier, onCleared
     * builds it just to unregister it.
     */
    val networkCallback by lazy(NetworkCallbackProvider(this, 11))

    private val speedInfo by lazy(InfoProvider(4))

    fun getRouterInfo(): v0_2 {
        return routerInfo
    }

    fun getWifiInfo(): v0_2 {
        return wifiInfo
    }

    fun getLiveData(): MutableLiveData<Any?> {
        return liveData as MutableLiveData<Any?>
    }

    /**
     * Drops the current request and unregisters the network callback.
     * Any failure while unregistering is ignored.
     */
    override fun onCleared() {
        try {
            currentRequest = null
            // The cast throws if the callback is not a WifiNetworkCallback, and the empty catch
            // swallows that exception along with any failure to unregister.
            connectivityManager.unregisterNetworkCallback(networkCallback as WifiNetworkCallback)
        } catch (e: Exception) {
        }
    }

    /**
     * Guesses the operating system from a host name and the vendor found for it.
     */
    fun getOSFromDevice(usr: String, vendor: String?): String? {
        // "MBP" and "DESKTOP" are matched case-sensitively while "iphone" is matched in lower
        // case; for example, "Galaxy-S21" with vendor "Samsung" falls through to the vendor check
        // and gives "Android".
        return if (usr.contains("MBP") || usr.lowercase(Locale.getDefault()).contains("iphone")) {
            "IOS"
        } else if (usr.contains("DESKTOP")) {
            "Windows"
        } else {
            // The vendor strings must match getVendorFromDevice's results exactly; any other
            // vendor, or null, gives null.
            when (vendor) {
                "Lenovo", "Redmi", "Realme", "Infinix", "Huawei", "Oppo", "Samsung", "Vivo", "Pixel", "Oneplus", "Nokia", "Tecno", "Honor" -> "Android"
                else -> null
            }
        }
    }

    /**
     * Guesses the vendor from words in a host name.
     */
    fun getVendorFromDevice(usr: String): String? {
        // Order decides ties: "MBP-redmi" gives "Apple" because the Apple check runs first, and
        // "Galaxy-S21" lowers to "galaxy-s21" and gives "Samsung".
        return if (usr.contains("MBP") || usr.lowercase().contains("iphone")) {
            "Apple"
        } else if (usr.contains("DESKTOP")) {
            "Microsoft"
        } else if (usr.lowercase(Locale.getDefault()).contains("realme")) {
            "Realme"
        } else if (usr.lowercase(Locale.getDefault()).contains("galaxy")) {
            "Samsung"
        } else if (usr.lowercase(Locale.getDefault()).contains("oppo")) {
            "Oppo"
        } else if (usr.lowercase(Locale.getDefault()).contains("redmi")) {
            "Redmi"
        } else if (usr.lowercase(Locale.getDefault()).contains("vivo")) {
            "Vivo"
        } else if (usr.lowercase(Locale.getDefault()).contains("huawei")) {
            "Huawei"
        } else if (usr.lowercase(Locale.getDefault()).contains("infinix")) {
            "Infinix"
        } else if (usr.lowercase(Locale.getDefault()).contains("pixel")) {
            "Pixel"
        } else if (usr.lowercase(Locale.getDefault()).contains("oneplus")) {
            "Oneplus"
        } else if (usr.lowercase(Locale.getDefault()).contains("nokia")) {
            "Nokia"
        } else if (usr.lowercase(Locale.getDefault()).contains("tecno")) {
            "Tecno"
        } else if (usr.lowercase(Locale.getDefault()).contains("lenovo")) {
            "Lenovo"
        } else if (usr.lowercase(Locale.getDefault()).contains("honor")) {
            "Honor"
        } else {
            // A host name with none of these keywords gives null, which getOSFromDevice then maps
            // to null.
            null
        }
    }

    private val dnsInfo by LazyFactory.create(25)

    val pinger = Pinger(5)

    fun getDnsInfo(): v0_2 {
        return dnsInfo as v0_2
    }

    /**
     * Returns addresses starting with "192." unchanged, otherwise the part before the first dot,
     * or null when there is no such part.
     */
    fun getIpPrefixOf192(deviceIp: String): String? = try {
        if (deviceIp.startsWith("192.")) {
            deviceIp
        } else if (deviceIp.contains(".") && !deviceIp.startsWith(".")) {
            deviceIp.split(".")[0]
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }

    fun getDeviceInfo(): v0_2 {
        return deviceInfo as v0_2
    }

    fun getVendorInfo(): v0_2 {
        return vendorInfo as v0_2
    }

    fun getNetworkInfo(): v0_2 {
        return networkInfo
    }

    fun getHostInfo(): v0_2 {
        return hostInfo
    }

    fun getSpeedInfo(): v0_2 {
        return speedInfo
    }

    fun lookupWhois(whois: WhoisDevice) {
        // The probe runs on IO in viewModelScope and is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch(Dispatchers.IO) {
            ProbeDevice(this@DeviceViewModel, whois).probe()
        }
    }

    /**
     * These flows start at 0, 0, an empty list and false; their getters return the mutable flows,
     * so callers may write to them.
     */
    private val foundCountFlow = MutableStateFlow(0)
    private val progressCountFlow = MutableStateFlow(0)
    private val devicesFlow = MutableStateFlow<MutableList<WhoisDevice>>(ArrayList())
    private val scanningFlow = MutableStateFlow(false)
    private val gatewayInfo = k1_2(0)
    /**
     * Plain lists with no link to devicesFlow in this class; changing them does not notify flow
     * collectors.
     */
    var scannedDevices: MutableList<WhoisDevice> = ArrayList()
    var scanResults: MutableList<WhoisDevice> = ArrayList()
    var ipScanner: IpScanner? = null

    fun foundCount(): MutableStateFlow<Int> = foundCountFlow

    fun progressCount(): MutableStateFlow<Int> = progressCountFlow

    fun devices(): MutableStateFlow<MutableList<WhoisDevice>> = devicesFlow

    fun isScanning(): MutableStateFlow<Boolean> = scanningFlow

    fun getGatewayInfo(): v0_2 = gatewayInfo

    /** The first label of a host name ("redmi-note.lan" gives "redmi-note"), or null. */
    fun firstLabel(hostName: String?): String? =
        hostName?.substringBefore('.')?.takeIf { it.isNotEmpty() }

    /**
     * Both wrappers pass straight through, so a label from firstLabel yields the same guesses as a
     * full host name.
     */
    fun manufacturerFor(label: String): String? = getVendorFromDevice(label)

    fun deviceOsFor(label: String, vendor: String?): String? = getOSFromDevice(label, vendor)

    /** Saves the changed device (new name, known flag) in the stored devices. */
    fun updateDevice(device: WhoisDevice) {
        viewModelScope.launch(Dispatchers.IO) {
            val dao = repository.dao
            // Passing true makes Room run the save task inside a database transaction on this IO
            // coroutine.
            androidx.room.CoroutinesRoom.execute(dao.database, true, app.devices.db.DeviceSaveTask(dao, device, 1))
        }
    }

    fun getSubnetInfo(): v0_2 = subnetInfo
}
