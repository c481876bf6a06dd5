package cn.velnorex.mobile.owner.activity;

/**
 * 选择车系（传入 brand）或车型（传入 series），与选择车品牌同一页面
 */
public class ActivityCarSeriesSelect extends ActivityCarBrandSelect {
}
