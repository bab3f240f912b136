/*
 * Lists the names of an object's properties through Kotlin reflection.
 */
package com.quadanex.common.bean.mqtt

import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

object MqttDataUtils {

    fun getDevUploadProPList(data: Any): ArrayList<String> {

        val list = ArrayList<String>()

        // memberProperties also returns properties inherited from superclasses.
        val clsproperty = data::class.memberProperties

        for (propertys in clsproperty) {

            propertys.isAccessible = true
            list.add(propertys.name)

        }

        return list

    }


}
