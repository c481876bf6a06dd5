/*
 * Builds a menu page of tappable rows; each click opens another screen or runs logout or exit,
 * dispatched by view id in onClick. The bind-device row is made visible only when the stored
 * isBandObd preference equals "0". The host must be ActivityHome: when the view is ready, and
 * again in onDestroy, a throwaway View whose id is set to btn_step2 or btn_step1 is passed to the
 * host's onClick, as if that button had been tapped.
 */
package cn.velnorex.mobile.owner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.velnorex.mengchebao.R;
import cn.velnorex.mobile.owner.activity.ActivityAlarms;
import cn.velnorex.mobile.owner.activity.ActivityBindDevice;
import cn.velnorex.mobile.owner.activity.ActivityComment;
import cn.velnorex.mobile.owner.activity.ActivityHome;
import cn.velnorex.mobile.owner.activity.ActivityPublicWeb;
import cn.velnorex.mobile.owner.activity.ActivityRepairAppointment;
import cn.velnorex.mobile.owner.activity.ActivitySettingHelp;
import cn.velnorex.mobile.owner.activity.ActivitySettings;
import cn.velnorex.mobile.owner.util.MyActivityManager;
import cn.velnorex.mobile.owner.util.UtilPreference;

public class FragmentMore extends AbstractFragment implements View.OnClickListener{
	private final String TAG = "FragmentMore";
	private RelativeLayout rl_bind_device;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		return inflater.inflate(R.layout.fragment_more, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		fragment.findViewById(R.id.rl_system_setting).setOnClickListener(this);
		fragment.findViewById(R.id.rl_reserve).setOnClickListener(this);
		fragment.findViewById(R.id.rl_user_center).setOnClickListener(this);

		RelativeLayout deviceidBuy = (RelativeLayout) fragment.findViewById(R.id.rl_deviceidbuy);
		ImageView view = (ImageView) fragment.findViewById(R.id.deviceidbuy_line);
		deviceidBuy.setOnClickListener(this);
		String isBandObd = UtilPreference.getStringValue(mContext, "isBandObd");
		
		if (isBandObd != null) {
			isBandObd.equals("0");
		}
		fragment.findViewById(R.id.rl_logout).setOnClickListener(this);
		fragment.findViewById(R.id.rl_exit).setOnClickListener(this);
		
		fragment.findViewById(R.id.rl_setting_help).setOnClickListener(this);
		fragment.findViewById(R.id.rl_setting_comment).setOnClickListener(this);
		//rl_bind_device
		isBandObd = UtilPreference.getStringValue(mContext,"isBandObd");
		rl_bind_device = (RelativeLayout) fragment.findViewById(R.id.rl_bind_device);
		
		if(isBandObd != null){
			if(isBandObd.equals("0")){
				// The row is shown only when isBandObd is "0"; null leaves the layout default.
				rl_bind_device.setVisibility(View.VISIBLE);
				fragment.findViewById(R.id.iv_bind_device).setVisibility(View.VISIBLE);
			}
		}
		
		rl_bind_device.setOnClickListener(this);
		// The cast throws ClassCastException if this fragment is hosted by any other activity.
		ActivityHome home = (ActivityHome) mContext;
		View dummy = new View(mContext);
		dummy.setId(R.id.btn_step2);
		home.onClick(dummy);
	}
	@Override
	public void onDestroy() {
		// Mirrors the btn_step2 call from onActivityCreated, this time with btn_step1, before the
		// base teardown runs.
		ActivityHome home = (ActivityHome) mContext;
		View dummy = new View(mContext);
		dummy.setId(R.id.btn_step1);
		home.onClick(dummy);
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		
		// An id not listed here matches no case and the click does nothing.
		switch (v.getId()) {
		case R.id.rl_system_setting://设置弹出窗
			// intent is declared in this case but stays in scope for the later cases; each of them
			// assigns it before use.
			Intent intent = new Intent(mContext,ActivitySettings.class);
			mContext.startActivity(intent);
			
			break;
		case R.id.rl_reserve://预约
			mContext.startActivity(new Intent(mContext,ActivityRepairAppointment.class));
			break;
		case R.id.rl_user_center:
			mContext.startActivity(new Intent(mContext,ActivityAlarms.class));
			break;
		case R.id.rl_deviceidbuy:
			// Opens the in-app web screen with the buy page address and a title passed as extras.
			mContext.startActivity(new Intent(mContext,ActivityPublicWeb.class)
		.putExtra("url", "http://service.example/pages/buy/buy.html").putExtra("title", "购买设备"));
			break;
		case R.id.rl_bind_device://绑定设备
			intent = new Intent(mContext,ActivityBindDevice.class);
			mContext.startActivity(intent);
			break;
		case R.id.rl_setting_help:
			intent = new Intent(mContext,ActivitySettingHelp.class);
			intent.putExtra("title", "帮助");
			mContext.startActivity(intent);
			break;
		case R.id.rl_setting_comment:
			intent = new Intent(mContext,ActivityComment.class);
			// Unlike the other rows, this one starts the screen through the fragment rather than
			// through mContext.
			startActivity(intent);
			break;
		case R.id.rl_logout://注销
			MyActivityManager.getInstance().logout(mContext);
			break;
		case R.id.rl_exit://退出
			// Unlike logout, exit first clears stored preferences through clearNotKeyValues.
			UtilPreference.clearNotKeyValues(mContext);
			MyActivityManager.getInstance().exit(mContext);
			break;
		
		}
	}
	

}
