/*
 * Shows the user's personal center: profile header, order shortcuts and links to settings,
 * subscriptions, favorites, messages and about pages. onActivityCreated attaches click listeners
 * to the inflated view, then starts an HTTP GET for the profile of the userId stored in
 * preferences. On success the response's body field is parsed into a UserInfoVO and written into
 * the nickname, phone and avatar views; parse errors and request failures leave the layout as
 * inflated. onClick maps each view id to the screen it starts, passing an order status extra for
 * the order rows.
 */
package cn.velnorex.mobile.owner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velnorex.mengchebao.R;
import cn.velnorex.mobile.chat.widget.HalfRoundImageView;
import cn.velnorex.mobile.owner.activity.ActivityAboutUs;
import cn.velnorex.mobile.owner.activity.ActivityAlarms;
import cn.velnorex.mobile.owner.activity.ActivityBindDevice;
import cn.velnorex.mobile.owner.activity.ActivityMyAfterSale;
import cn.velnorex.mobile.owner.activity.ActivityMyCollect;
import cn.velnorex.mobile.owner.activity.ActivityMyOrderCenter;
import cn.velnorex.mobile.owner.activity.ActivityMySettings;
import cn.velnorex.mobile.owner.activity.ActivityMySubscribe;
import cn.velnorex.mobile.owner.activity.ActivityUserInfo;
import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.owner.model.UserInfoVO;
import cn.velnorex.mobile.owner.util.GsonUtil;
import cn.velnorex.mobile.owner.util.StringUtil;
import cn.velnorex.mobile.owner.util.UtilPreference;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMoreNative extends AbstractFragment implements
		View.OnClickListener {
	/**
	 * Root of the inflated layout; initView and initUserInfo find their widgets inside it, so
	 * onCreateView must set it first.
	 */
	private View view;
	private String userId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the root's layout_* attributes are ignored and the container
		// decides its size.
		view = inflater.inflate(R.layout.fragment_more_native, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		loadUserInfo();
	}

	private void loadUserInfo() {
		// Re-read on every call, so a different stored user is picked up whenever the page is
		// rebuilt.
		userId = UtilPreference.getStringValue(mContext, "userId");
		RequestParams params = new RequestParams();
		params.add("userId", userId);
		String url = "http://service.example/appFCLoadPersonInfo.do";
		HttpUtil.get(url, params, new HttpUtil.RequestListener() {

			@Override
			public void success(String response) {
				// Called before parsing, so the progress indicator is dismissed even when the body
				// fails to parse.
				disShowProgress();
				try {
					JSONObject jsonObject = new JSONObject(response);
					// The profile is taken from the body field and handed to Gson as a string; a
					// missing field throws JSONException, which the empty catch turns into no
					// change on screen.
					String body = jsonObject.getString("body");
					UserInfoVO vo = (UserInfoVO) GsonUtil.getInstance()
							.convertJsonStringToObject(body, UserInfoVO.class);
					initUserInfo(vo);
				} catch (JSONException e) {
				}
			}

			// Request failures are ignored; the header keeps whatever the layout shows.
			@Override
			public void failed(Throwable error) {

			}
		});
	}

	private void initUserInfo(UserInfoVO vo) {
		TextView et_user_nick = (TextView) view.findViewById(R.id.et_user_nick);
		TextView et_user_tel = (TextView) view.findViewById(R.id.et_user_tel);
		HalfRoundImageView iv_avatar = (HalfRoundImageView) view
				.findViewById(R.id.iv_avatar);
		et_user_nick.setText(vo.getNick_name());
		et_user_tel.setText(vo.getTele());
		// A blank head path means no image request, and the avatar view keeps its layout default.
		if (!StringUtil.isBlank(vo.getHead_path())) {
			// The stored head path is appended to the service host, so a path of /a.png becomes
			// the host followed by /a.png.
			String url = "http://service.example" + vo.getHead_path();
			ImageLoader.getInstance().displayImage(url, iv_avatar);
		}
	}

	private void initView() {
		view.findViewById(R.id.more_aboutus).setOnClickListener(this);
		view.findViewById(R.id.more_login).setOnClickListener(this);
		view.findViewById(R.id.more_bind_dervice).setOnClickListener(this);
		view.findViewById(R.id.more_message).setOnClickListener(this);
		view.findViewById(R.id.more_mysetting).setOnClickListener(this);

		// 我订阅的视频
		view.findViewById(R.id.rl_subscribe).setOnClickListener(this);
		// 我的收藏
		view.findViewById(R.id.rl_mycollect).setOnClickListener(this);
		// load order数据
		view.findViewById(R.id.tv_checkallorder1).setOnClickListener(this);
		// The five order rows map to status 1 to 5 in onClick; the check-all link uses status 0.
		view.findViewById(R.id.more_order_1).setOnClickListener(this);
		view.findViewById(R.id.more_order_2).setOnClickListener(this);
		view.findViewById(R.id.more_order_3).setOnClickListener(this);
		view.findViewById(R.id.more_order_4).setOnClickListener(this);
		view.findViewById(R.id.more_order_5).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// The order rows differ only in the status extra, except row 5, which opens the after-sale
		// list instead of the order center.
		switch (v.getId()) {
		case R.id.more_login: // 跳转到-个人信息
			mContext.startActivity(new Intent(mContext, ActivityUserInfo.class));
			break;
		case R.id.more_bind_dervice: // 绑定设备
			mContext.startActivity(new Intent(mContext,
					ActivityBindDevice.class));
			break;
		case R.id.more_message: // 消息中心
			mContext.startActivity(new Intent(mContext, ActivityAlarms.class));
			break;
		case R.id.tv_checkallorder1: // 全部订单
			mContext.startActivity(new Intent(mContext,
					ActivityMyOrderCenter.class).putExtra("status", 0));
			break;
		case R.id.more_order_1:
			mContext.startActivity(new Intent(mContext,
					ActivityMyOrderCenter.class).putExtra("status", 1));
			break;
		case R.id.more_order_2:
			mContext.startActivity(new Intent(mContext,
					ActivityMyOrderCenter.class).putExtra("status", 2));
			break;
		case R.id.more_order_3:
			mContext.startActivity(new Intent(mContext,
					ActivityMyOrderCenter.class).putExtra("status", 3));
			break;
		case R.id.more_order_4:
			mContext.startActivity(new Intent(mContext,
					ActivityMyOrderCenter.class).putExtra("status", 4));
			break;
		case R.id.more_order_5:
			mContext.startActivity(new Intent(mContext,
					ActivityMyAfterSale.class).putExtra("status", 5));
			break;
		case R.id.rl_subscribe: // 我订阅的视频
			mContext.startActivity(new Intent(mContext,
					ActivityMySubscribe.class));
			break;
		case R.id.rl_mycollect: // 我的收藏
			mContext.startActivity(new Intent(mContext,
					ActivityMyCollect.class));
			break;
		case R.id.more_mysetting: // 我的设置
			mContext.startActivity(new Intent(mContext,
					ActivityMySettings.class));
			break;
		case R.id.more_aboutus: // 关于我们
			mContext.startActivity(new Intent(mContext, ActivityAboutUs.class));
			break;
		}
	}

}
