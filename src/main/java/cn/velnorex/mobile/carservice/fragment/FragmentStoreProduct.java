/*
 * Recommended-products tab for a store: it changes only the endpoint and layout of
 * FragmentStoreService and forwards show and hide requests to ShowService.
 */
package cn.velnorex.mobile.carservice.fragment;

import cn.velnorex.mobile.carservice.activity.ActivityCompanyStore;
import cn.velnorex.mobile.carservice.config.ConfigApp;
import cn.velnorex.mobile.service.R;

/**
 * 店铺-商城推荐
 */
public class FragmentStoreProduct extends FragmentStoreService implements ActivityCompanyStore.OnShowProductListener {

	public FragmentStoreProduct() {
		url = ConfigApp.SERVICE_STORE_PRODUCT;
		// listId and itemLayout keep the service defaults, so this layout must contain
		// fragment_service_gridview.
		layout = R.layout.fragment_store_product;
	}

	@Override
	public void ShowProduct(Boolean isProduct) {
		ShowService(isProduct);
	}
}
