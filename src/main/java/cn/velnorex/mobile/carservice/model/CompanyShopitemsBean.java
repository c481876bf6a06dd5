/*
 * Serializable name and value pair for one store service item, readable through getters.
 */
package cn.velnorex.mobile.carservice.model;

import java.io.Serializable;

/** 店铺服务项目 */
public class CompanyShopitemsBean implements Serializable {
	private String item_name;
	private String item_value;

	public String getItem_name() {
		return item_name;
	}

	public String getItem_value() {
		return item_value;
	}
}
