/*
 * Integer codes for the robot's cleaning modes and for the actions that start, pause or stop a
 * mode, kept as top-level constants for comparing and sending.
 */
package com.quadanex.common.device.robot

//智能清扫
const val SET_MODE_CLEAN_CTRL_TYPE_AUTO = 15
//边扫
const val SET_MODE_CLEAN_CTRL_TYPE_EDGE = 0x01
//拖地
const val SET_MODE_CLEAN_CTRL_TYPE_MOPPING = 0x02
//返回充电
const val SET_MODE_CLEAN_CTRL_TYPE_BACK_CHARGE = 0x03
//指哪清哪
const val SET_MODE_CLEAN_CTRL_TYPE_POINT = 0x04
//螺旋清扫
const val SET_MODE_CLEAN_CTRL_TYPE_SPIRAL = 0x05
//区域清扫
const val SET_MODE_CLEAN_CTRL_TYPE_AREA = 0x06
//探索清扫
const val SET_MODE_CLEAN_CTRL_TYPE_EXPLORE = 0x07
//随机清扫
const val SET_MODE_CLEAN_CTRL_TYPE_RANDOM = 0x08
//陀螺仪直线模式
const val SET_MODE_CLEAN_CTRL_TYPE_GYROSCOPE = 0x09
/**
 * The mode codes do not form one run: 0x01 to 0x0D are consecutive, but the smart mode is 15 and
 * the room mode is 18, so any new code must avoid all of these.
 */
const val SET_MODE_CLEAN_CTRL_TYPE_TWICE = 0x0A
//定点清扫
const val SET_MODE_CLEAN_CTRL_TYPE_FIXED_POINT = 0x0B
//节能模式
const val SET_MODE_CLEAN_CTRL_TYPE_ENERGY_CONSERVATION = 0x0C
//地毯优化
const val SET_MODE_CLEAN_CTRL_TYPE_CARPET = 0x0D
//区域模式
const val SET_MODE_CLEAN_ROOM_CLEAN = 18

/*************************模式开始清扫参数******************************/
//停止
const val SET_MODE_CLEAN_VALUE_STOP = 0
//开始
const val SET_MODE_CLEAN_VALUE_START = 1
//暂停
const val SET_MODE_CLEAN_VALUE_PAUSE = 2
const val SET_MODE_CLEAN_VALUE_FAKE_PAUSE = 3
const val SET_MODE_CLEAN_VALUE_IDLE = 4
/*************************模式结束******************************/
