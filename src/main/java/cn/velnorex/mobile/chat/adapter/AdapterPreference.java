/*
 * Binds a list of PreferenceBean items to recycled ListView rows built from item_preference. Each
 * row shows a title, a price label, a category name, a subheading, an area name and a thumbnail
 * loaded through Universal Image Loader. A new row is inflated only when no recycled view is
 * offered, and its child views are cached in a ViewHolder kept as the row's tag. The adapter keeps
 * the caller's list reference, so later changes to that list reach the rows on the next getView.
 */
package cn.velnorex.mobile.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velnorex.mobile.chat.R;
import cn.velnorex.mobile.chat.activity.ActivityPreference;
import cn.velnorex.mobile.chat.model.PreferenceBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AdapterPreference extends BaseAdapter {
	private ActivityPreference activityPreference;
	private List<PreferenceBean> preferenceBeans;

	public AdapterPreference(ActivityPreference activityPreference,
			List<PreferenceBean> preferenceBeans) {
		super();
		this.preferenceBeans = preferenceBeans;
		this.activityPreference = activityPreference;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the ListView never asks getView for a position.
		return preferenceBeans == null ? 0 : preferenceBeans.size();
	}

	@Override
	public Object getItem(int position) {
		// With a null list this returns a boxed Integer 0 rather than a bean, but getCount is then
		// 0, so no position is requested.
		return preferenceBeans == null ? 0 : preferenceBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it follows the row's place in the list, not the bean
		// itself.
		return preferenceBeans == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activityPreference).inflate(
					R.layout.item_preference, null);
			holder.item_hotel_self_img = (ImageView) convertView
					.findViewById(R.id.item_hotel_self_img);
			holder.item_hotel_self_title = (TextView) convertView
					.findViewById(R.id.item_hotel_self_title);
			holder.item_hotel_self_subheading = (TextView) convertView
					.findViewById(R.id.item_hotel_self_subheading);
			holder.item_hotel_self_catname = (TextView) convertView
					.findViewById(R.id.item_hotel_self_catname);
			holder.item_hotel_self_price = (TextView) convertView
					.findViewById(R.id.item_hotel_self_price);
			holder.item_hotel_self_address = (TextView) convertView
					.findViewById(R.id.item_hotel_self_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null entry skips all binding, so a recycled row keeps the text and image it last
		// showed.
		if (preferenceBeans != null && preferenceBeans.get(position) != null) {
			PreferenceBean preferenceBean = preferenceBeans.get(position);
			holder.item_hotel_self_title.setText(preferenceBean.getTitle());
			// Prices under 0.1, e.g. 0 or 0.05, show the free label; 0.1 and above go to the other
			// branch.
			if(preferenceBean.getPrice()<0.1){
				holder.item_hotel_self_price.setText("免费");
			}else{
				// The price is joined between the currency sign and the suffix by Java string
				// conversion, so its digits appear exactly as getPrice converts.
				holder.item_hotel_self_price.setText("￥"+preferenceBean.getPrice()+"元起");
			}
			
			holder.item_hotel_self_catname.setText(preferenceBean.getCatname());
			holder.item_hotel_self_subheading.setText(preferenceBean.getSubheading());
			holder.item_hotel_self_address.setText(preferenceBean.getAreaname());
			String img_url = preferenceBean.getThumb();
			if (img_url != null && !img_url.equals("")) {
				ImageLoader.getInstance().displayImage(img_url,
						holder.item_hotel_self_img);
			} else {
				// 复用的行不留上一条的图片
				ImageLoader.getInstance().cancelDisplayTask(holder.item_hotel_self_img);
				holder.item_hotel_self_img.setImageDrawable(null);
			}
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView item_hotel_self_img;
		TextView item_hotel_self_title;
		TextView item_hotel_self_subheading;
		TextView item_hotel_self_catname;
		TextView item_hotel_self_price;
		TextView item_hotel_self_address;
	}

}
