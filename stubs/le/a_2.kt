// Stand-in for a shrunken name: a host found by the LAN sweep (a = IP address, b = host name, c = MAC address).
package le

class a_2(@JvmField val a: String?, @JvmField val b: String?, @JvmField val c: String?)
