/*
 * Serializable parts category entry: a category name and its item id, both kept as strings.
 */
package cn.velnorex.mobile.carservice.model;

import java.io.Serializable;

/** 店铺配件类别 */
public class CompanyShopmodelssBean implements Serializable {
	private String models;
	private String models_itemid;

	public String getModels() {
		return models;
	}

	public String getModels_itemid() {
		return models_itemid;
	}
}
