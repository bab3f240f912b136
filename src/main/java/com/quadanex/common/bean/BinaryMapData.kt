/*
 * Holds one map data packet whose payload can grow through appendMapData. equals and hashCode are
 * overridden so that the byte array is compared by its contents.
 */
package com.quadanex.common.bean

import com.quadanex.common.device.robot.RobotMapDataType

/** 二进制地图信息 */
data class BinaryMapData (
    val packId: Int//数据包索引
    , val packNO: Byte//总包数
    , val mapDataType: RobotMapDataType
    , var mapDataByteArray: ByteArray//地图有效数据
    ) {
    fun appendMapData(content: ByteArray) {
        // With 3 bytes stored and 2 appended, this allocates 5 bytes. The old bytes go to indices
        // 0–2 and the new ones to 3–4.
        val tmpArray = ByteArray(mapDataByteArray.size + content.size)
        //源数组、 拷贝的起始位置、 目标数组、  存放的起始位置、 拷贝的长度
        System.arraycopy(mapDataByteArray, 0, tmpArray, 0, mapDataByteArray.size)
        System.arraycopy(content, 0, tmpArray, mapDataByteArray.size, content.size)
        mapDataByteArray = tmpArray
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BinaryMapData

        if (packId != other.packId) return false
        if (packNO != other.packNO) return false
        if (mapDataType != other.mapDataType) return false
        // contentEquals is needed because the default equality for arrays compares references, not
        // contents.
        if (!mapDataByteArray.contentEquals(other.mapDataByteArray)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = packId
        result = 31 * result + packNO
        result = 31 * result + mapDataType.hashCode()
        // contentHashCode keeps hashCode consistent with the content-based equals.
        result = 31 * result + mapDataByteArray.contentHashCode()
        return result
    }
}
