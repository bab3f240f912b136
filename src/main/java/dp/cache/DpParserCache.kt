/*
 * Keeps one DeviceDpParser per device or group id in a process-wide map, guarded by synchronizing
 * on that map. Each update call gets or creates the entry and reapplies product data, so callers
 * holding an earlier result see it refreshed in place. Product beans and standard configs come
 * from the device plugin, which is resolved through PluginManager on first use.
 */
package dp.cache

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.dp.parser.api.IDeviceDpParser
import com.calverex.smart.interior.api.IAppDpParserPlugin
import com.calverex.smart.interior.api.IThingDevicePlugin
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import com.calverex.smart.sdk.bean.ProductBean

object DpParserCache : IAppDpParserPlugin {
    /**
     * The map is created on first access. Device ids and group ids, converted to strings, share
     * this one key space.
     */
    private val cacheLazy = lazy { hashMapOf<String, DeviceDpParser>()}
    val cache get() = cacheLazy.value

    private val devicePluginLazy = lazy { PluginManager.service(IThingDevicePlugin::class.java) }

    val devicePlugin get() = devicePluginLazy.value

    override fun getParser(id: String): IDeviceDpParser? {
        synchronized(cache) {
            return cache[id]
        }
    }

    override fun remove(id: String) {
        synchronized(cache) {
            cache.remove(id)
        }
    }

    override fun removeAll(ids: MutableList<String>) {
        synchronized(cache) {
            ids.forEach { cache.remove(it) }
        }
    }

    override fun update(deviceBean: DeviceBean): IDeviceDpParser {
        synchronized(cache) {
            // The local name shadows the cache property; from here on it refers to the parser.
            val cache = cache.getOrPut(deviceBean.devId) {DeviceDpParser()}

            // A product bean carried on the device is preferred; otherwise it is looked up by
            // product id and version. Missing dps become an empty map, which leaves the display
            // and operable lists empty while allItems still holds every schema entry.
            val productBean = deviceBean.productBean ?: getProductBean(deviceBean)
            cache.applyProduct(productBean, deviceBean.dps ?: hashMapOf(), deviceBean.dpName,
                devicePlugin.thingSmartDeviceInstance.getStandardProductConfig(deviceBean.productId)
            )
            return cache
        }
    }

    fun getProductBean(deviceBean: DeviceBean): ProductBean? {
        return devicePlugin.thingSmartDeviceInstance.getProductBeanByVer(deviceBean.productId,deviceBean.productVer)
    }

    fun getProductBean(groupBean: GroupBean): ProductBean? {
        return devicePlugin.thingSmartDeviceInstance.getProductBeanByVer(groupBean.productId,groupBean.productVer)
    }

    override fun update(groupBean: GroupBean): IDeviceDpParser {
        synchronized(cache) {
            val cache = cache.getOrPut(groupBean.id.toString()) { DeviceDpParser() }
            // Unlike the device path, the group path always looks the product up by id and
            // version.
            val productBean = getProductBean(groupBean)
            cache.applyProduct(productBean, groupBean.dps ?: hashMapOf(), groupBean.dpName,
                devicePlugin.thingSmartDeviceInstance.getStandardProductConfig(groupBean.productId)
            )
            return cache
        }
    }

}
