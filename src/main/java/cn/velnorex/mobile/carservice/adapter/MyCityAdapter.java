/*
 * Turns a list of OrderAddressCityBean into text rows for a list view, each showing the bean's
 * area name, orange for the row at selectedIndex and black otherwise. Callers build it with a
 * context and the list, then pick a row with setSelectedIndex.
 */
package cn.velnorex.mobile.carservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velnorex.mobile.carservice.model.OrderAddressCityBean;
import cn.velnorex.mobile.service.R;

import java.util.List;

public class MyCityAdapter extends BaseAdapter {
	private List<OrderAddressCityBean> myAddressCityBeans;
	private Context mContext;
	/**
	 * -1 matches no row position, so no row is orange until an index is set.
	 */
	int selectedIndex = -1;
	
	public MyCityAdapter(Context mContext, List<OrderAddressCityBean> myAddressCityBeans) {
		this.myAddressCityBeans = myAddressCityBeans;
		this.mContext = mContext;
	}
	
	/**
	 * Only stores the index; the rows must be drawn again before the new colour shows.
	 */
	public void setSelectedIndex(int index) {
		 this.selectedIndex = index;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is not asked to build any row from it.
		return (myAddressCityBeans == null ? 0 : myAddressCityBeans.size());
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_myaddress_city_listview,null);
		TextView item_address_city_et = (TextView) view.findViewById(R.id.item_address_city_et);
		item_address_city_et.setText(myAddressCityBeans.get(position).getAreaname());
		if(selectedIndex == position){ 
			 item_address_city_et.setTextColor( mContext.getResources().getColor(R.color.orange) );
	     }else{ 
	    	 item_address_city_et.setTextColor( mContext.getResources().getColor(R.color.black) );
	     }
		
		return view;
	}
	
}
