/*
 * Binds LifeLineListBean items to recycled rows from item_line_list. Each row shows a bracketed
 * type name, title, summary, mileage, days, a collect icon and a thumbnail in a
 * HalfRoundImageView. Taps on a row's collect area are passed to a MyCallback with the row
 * position. The adapter never changes the collect flag itself; the icon only changes when getView
 * runs again and reads getCollect. Rows are reused through a ViewHolder stored as each view's tag.
 */
package cn.velnorex.mobile.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velnorex.mobile.chat.R;
import cn.velnorex.mobile.chat.activity.ActivityLineList;
import cn.velnorex.mobile.chat.model.LifeLineListBean;
import cn.velnorex.mobile.chat.widget.HalfRoundImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LineListAdapter extends BaseAdapter {
	private ActivityLineList activityLineList;
	private List<LifeLineListBean> lifeLineListBeans;
	/**
	 * Receives collect-area taps; it must be non-null by the time any collect area is clicked,
	 * since onClick calls it directly.
	 */
	private MyCallback myCallback;

	public LineListAdapter(ActivityLineList activityLineList,
			List<LifeLineListBean> lifeLineListBeans, MyCallback myCallback) {
		super();
		this.activityLineList = activityLineList;
		this.lifeLineListBeans = lifeLineListBeans;
		this.myCallback=myCallback;
	}

	@Override
	public int getCount() {
		return lifeLineListBeans == null ? 0 : lifeLineListBeans.size();
	}

	@Override
	public Object getItem(int position) {
		// Items and ids are not exposed through the adapter, so a callback given only a position
		// must look the bean up in the list it passed in.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(activityLineList).inflate(
					R.layout.item_line_list, null);
			holder.item_line_list_img = (HalfRoundImageView) convertView
					.findViewById(R.id.item_line_list_img);
			holder.item_line_list_typename = (TextView) convertView
					.findViewById(R.id.item_line_list_typename);
			holder.item_line_list_title = (TextView) convertView
					.findViewById(R.id.item_line_list_title);
			holder.item_line_list_summary = (TextView) convertView
					.findViewById(R.id.item_line_list_summary);
			holder.item_line_list_mileage = (TextView) convertView
					.findViewById(R.id.item_line_list_mileage);
			holder.item_line_list_days = (TextView) convertView
					.findViewById(R.id.item_line_list_days);
			holder.item_line_list_collect = (LinearLayout) convertView
					.findViewById(R.id.item_line_list_collect);
			holder.item_line_list_img_collect = (ImageView) convertView
					.findViewById(R.id.item_line_list_img_collect);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null entry leaves a recycled row showing its previous bean, including its old click
		// listener.
		if (lifeLineListBeans != null && lifeLineListBeans.get(position) != null) {
			LifeLineListBean lifeLineListBean = lifeLineListBeans.get(position);
			// String concatenation turns a null type name into the text null inside the brackets;
			// the mileage and days labels below behave the same.
			holder.item_line_list_typename.setText("【"
					+ lifeLineListBean.getTypename() + "】");
			holder.item_line_list_title.setText(lifeLineListBean.getTitle());
			holder.item_line_list_summary.setText(lifeLineListBean.getSummary());
			holder.item_line_list_mileage.setText("总里程:"
					+ lifeLineListBean.getMileage());
			holder.item_line_list_days.setText("天数:"
					+ lifeLineListBean.getDays());
			// Only a collect value of exactly 1 shows the selected icon; 0, 2 or any other value
			// shows the plain one.
			if (lifeLineListBean.getCollect() == 1) {
				holder.item_line_list_img_collect
						.setBackgroundResource(R.drawable.pentagon_select);
			} else {
				holder.item_line_list_img_collect
						.setBackgroundResource(R.drawable.pentagon);
			}

			// A new listener is set on each bind and replaces the old one, so a reused row reports
			// its current position rather than the one it was first built for.
			holder.item_line_list_collect
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							myCallback.myclick(position);
						}
					});
			String img_url = lifeLineListBean.getThumb();
			holder.item_line_list_img.setType(1);
			// An empty or null thumbnail cancels any pending load for this view before clearing
			// it, so an earlier item's image cannot arrive late in a reused row.
			if (img_url != null && !img_url.equals("")) {
				ImageLoader.getInstance().displayImage(img_url,
						holder.item_line_list_img);
			} else {
				// 复用的行不留上一条线路的图片
				ImageLoader.getInstance().cancelDisplayTask(holder.item_line_list_img);
				holder.item_line_list_img.setImageDrawable(null);
			}
		}
		return convertView;
	}

	private class ViewHolder {
		HalfRoundImageView item_line_list_img;
		TextView item_line_list_typename;
		TextView item_line_list_title;
		TextView item_line_list_summary;
		TextView item_line_list_mileage;
		TextView item_line_list_days;
		LinearLayout item_line_list_collect;
		ImageView item_line_list_img_collect;
	}
	/**
	 * Implemented by the owner of the list; myclick gets the tapped row's position in
	 * lifeLineListBeans.
	 */
	public interface MyCallback{
		void myclick(int position);
	}
}
