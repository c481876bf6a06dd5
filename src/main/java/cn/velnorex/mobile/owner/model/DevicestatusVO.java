/*
 * Serializable type for vehicle device status; it declares no fields, only a fixed
 * serialVersionUID.
 */
package cn.velnorex.mobile.owner.model;

import java.io.Serializable;

/**
 * 车载设备状态（地图回调 carInfo 传回）
 */
public class DevicestatusVO implements Serializable {
	private static final long serialVersionUID = 1L;
}
