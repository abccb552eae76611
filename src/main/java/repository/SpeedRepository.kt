package repository

import app.devices.db.WhoIsUsingMyWifiDaoImpl
import com.gardevex.speedtestnew.model.WhoisDevice

/** Access to the stored devices of who_is_using_my_wifi. */
class SpeedRepository(val dao: WhoIsUsingMyWifiDaoImpl) {
    val source: WhoIsUsingMyWifiDaoImpl
        get() = dao

    fun getDeviceByIp(ipaddress: String): WhoisDevice? = dao.getDeviceByIp(ipaddress)
}
