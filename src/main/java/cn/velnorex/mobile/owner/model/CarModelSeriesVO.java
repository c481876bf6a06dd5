/*
 * Id and name of a car brand, series or model. It is Serializable so it can travel as an Intent
 * extra, and ArrayAdapter shows its toString, the name, as the row label.
 */
package cn.velnorex.mobile.owner.model;

import java.io.Serializable;

/**
 * 车品牌、车系、车型（三级共用）
 */
public class CarModelSeriesVO implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;// 编号
	private String text;// 名称

	public CarModelSeriesVO(String id, String text) {
		this.id = id;
		this.text = text;
	}

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return text;
	}
}
