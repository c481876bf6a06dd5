/*
 * Builds the self-driving tab: it inflates the layout, loads carousel ads over HTTP, and sends
 * taps on the carousel and fifteen fixed entries to other screens. onCreateView stores the root
 * view. onViewCreated finds the carousel, attaches listeners in initView and starts the ad request
 * in initData. A successful response fills viewpagerAdvertisement and the carousel's image list in
 * the same order, which lets the carousel's current index pick the tapped ad. onResume and onPause
 * turn carousel auto-rolling on and off.
 */
package cn.velnorex.mobile.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.velnorex.mobile.carservice.activity.ActivityViewpagerAdware;
import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.carservice.model.AdvertisementBean;
import cn.velnorex.mobile.carservice.util.MyCrashHandler;
import cn.velnorex.mobile.carservice.util.ToastUtil;
import cn.velnorex.mobile.carservice.widget.AutoRollLayoutOfHttp;
import cn.velnorex.mobile.chat.R;
import cn.velnorex.mobile.chat.activity.ActivityCampSite;
import cn.velnorex.mobile.chat.activity.ActivityHomeStay;
import cn.velnorex.mobile.chat.activity.ActivityHotelSelf;
import cn.velnorex.mobile.chat.activity.ActivityLineList;
import cn.velnorex.mobile.chat.activity.ActivityPreference;
import cn.velnorex.mobile.chat.activity.ActivityScenicSpots;
import cn.velnorex.mobile.chat.activity.ActivitySelfTravel;
import cn.velnorex.mobile.owner.fragment.AbstractFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**自驾模块的fragment
 *
 */
public class FragmentSelfDriving extends AbstractFragment implements View.OnClickListener{

	/**
	 * Its current item index is read as an index into viewpagerAdvertisement; this works because
	 * imageUrls is built from that list in order.
	 */
	private AutoRollLayoutOfHttp self_driving_viewpager;
	/**
	 * One image_src per ad, in list order, handed to the carousel in one call.
	 */
	private String[] imageUrls;
	/**
	 * Set in onCreateView; initView looks up every entry view through it.
	 */
	private View view;
	/**
	 * Stays null until the ad request succeeds and is replaced on each later success; the carousel
	 * listener treats null as "no ads yet".
	 */
	private List<AdvertisementBean> viewpagerAdvertisement;
	/**
	 * Opens the detail screen for the ad currently shown in the carousel, using that ad's
	 * image_url and image_alt.
	 */
	private View.OnClickListener carouselClickListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int currentItemIndex = self_driving_viewpager.getCurrentItemIndex();
			 // 广告数据尚未加载成功时不处理点击
			 if(viewpagerAdvertisement==null||currentItemIndex<0||currentItemIndex>=viewpagerAdvertisement.size()){
				 return;
			 }
			 AdvertisementBean advertisementBean=viewpagerAdvertisement.get(currentItemIndex);
			 String imagealt = advertisementBean.getImage_alt();
			 // An ad with null or empty alt text does nothing when tapped.
			 if(imagealt==null||imagealt.equals("")){
				 return;
			 }
			 // Uses the same "imgurl"/"imgalt" extras as the bottom1 entry in onClick.
			 Intent intent=new Intent(mContext,ActivityViewpagerAdware.class);
	        intent.putExtra("imgurl", advertisementBean.getImage_url());
	         intent.putExtra("imgalt", advertisementBean.getImage_alt());
	        	mContext.startActivity(intent);
			
		}
	};
    
	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them.
	 */
	public FragmentSelfDriving() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Inflated without a parent, so the root element's layout_ attributes are not resolved
    	// against container.
    	view = inflater.inflate(R.layout.fragment_self_driving, null);

        return view;
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run before initView and initData, since both use self_driving_viewpager.
		self_driving_viewpager=(AutoRollLayoutOfHttp) view.findViewById(R.id.self_driving_viewpager);
	  	 // Listeners are attached before the request starts, so the carousel is clickable at once,
	  	 // but taps are ignored until ads arrive.
	  	 initView();
	  	 initData();
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) { 
		super.onActivityCreated(savedInstanceState);
		
		// Sets up the crash handler singleton with the fragment's context each time the host
		// activity is created.
		MyCrashHandler crashHandler = MyCrashHandler.getInstance();
        crashHandler.init(mContext);  
	}
	private void initData() {
		String urlString = "http://www.carclub.example/api/app/ad/ad.php";
		// Sent as the "pid" request parameter in string form.
		int pid=42;
		RequestParams params = new RequestParams();
		params.add("pid", String.valueOf(pid));
		 HttpUtil.get(urlString,params, new HttpUtil.RequestListener() {
             @Override
             public void success(String response) {
                 try {
                	 // Expects a JSON object whose "rows" field holds the ad array; a missing
                	 // field or malformed body throws JSONException, which is caught below.
                	 String data = new JSONObject(response).getString("rows");
                 	// TypeToken keeps the generic List<AdvertisementBean> type for Gson, which
                 	// erasure would otherwise lose.
                 	Type listType = new TypeToken<List<AdvertisementBean>>(){}.getType();
                	Gson gson = new Gson();
                	viewpagerAdvertisement= gson.fromJson(data, listType);
                	// Example: 3 rows give a 3-slot array holding each row's image_src in the same
                	// order.
                	imageUrls=new String[viewpagerAdvertisement.size()];
                	for (int k = 0; k < viewpagerAdvertisement.size(); k++) {
                 		imageUrls[k]=viewpagerAdvertisement.get(k).getImage_src();
                 	}
                	// Replaces the carousel's items with the freshly parsed images.
                	self_driving_viewpager.setItems(imageUrls);
                 } catch (JSONException e) {
                     e.printStackTrace();
                     ToastUtil.showS(mContext, "没有更多数据了");
                 }
             }

             @Override
             public void failed(Throwable error) {
             	// On request failure the same toast as a JSON error is shown, and
             	// viewpagerAdvertisement keeps its earlier value.
             	ToastUtil.showS(mContext, "没有更多数据了");
             }
         });
		
	}
	
	private void initView() {		
		 // Carousel clicks go to carouselClickListener. The icons and bottom entries below all go to this.onClick
		 // instead.
		 self_driving_viewpager.setOnClickListener(carouselClickListener); 
		 // Each cast must match the view type the layout declares for that id, or it throws
		 // ClassCastException.
		 RelativeLayout self_driving_icon1=(RelativeLayout) view.findViewById(R.id.self_driving_icon1);
		 RelativeLayout self_driving_icon2=(RelativeLayout) view.findViewById(R.id.self_driving_icon2);
		 RelativeLayout self_driving_icon3=(RelativeLayout) view.findViewById(R.id.self_driving_icon3);
		 RelativeLayout self_driving_icon4=(RelativeLayout) view.findViewById(R.id.self_driving_icon4);
		 RelativeLayout self_driving_icon5=(RelativeLayout) view.findViewById(R.id.self_driving_icon5);
		 RelativeLayout self_driving_icon6=(RelativeLayout) view.findViewById(R.id.self_driving_icon6);
		 RelativeLayout self_driving_icon7=(RelativeLayout) view.findViewById(R.id.self_driving_icon7);
		 RelativeLayout self_driving_icon8=(RelativeLayout) view.findViewById(R.id.self_driving_icon8);
		 // The only ImageView among the bottom entries; the other bottom entries are
		 // LinearLayouts.
		 ImageView self_driving_bottom1=(ImageView) view.findViewById(R.id.self_driving_bottom1);
		 LinearLayout self_driving_bottom2=(LinearLayout) view.findViewById(R.id.self_driving_bottom2);
		 LinearLayout self_driving_bottom3=(LinearLayout) view.findViewById(R.id.self_driving_bottom3);
		 LinearLayout self_driving_bottom4=(LinearLayout) view.findViewById(R.id.self_driving_bottom4);
		 LinearLayout self_driving_bottom5=(LinearLayout) view.findViewById(R.id.self_driving_bottom5);
		 LinearLayout self_driving_bottom6=(LinearLayout) view.findViewById(R.id.self_driving_bottom6);
		 LinearLayout self_driving_bottom7=(LinearLayout) view.findViewById(R.id.self_driving_bottom7);
		 
		 // All fifteen entry views share this one listener; onClick tells them apart by view id.
		 self_driving_icon1.setOnClickListener(this);
		 self_driving_icon2.setOnClickListener(this);
		 self_driving_icon3.setOnClickListener(this);
		 self_driving_icon4.setOnClickListener(this);
		 self_driving_icon5.setOnClickListener(this);
		 self_driving_icon6.setOnClickListener(this);
		 self_driving_icon7.setOnClickListener(this);
		 self_driving_icon8.setOnClickListener(this);
		 self_driving_bottom1.setOnClickListener(this);
		 self_driving_bottom2.setOnClickListener(this);
		 self_driving_bottom3.setOnClickListener(this);
		 self_driving_bottom4.setOnClickListener(this);
		 self_driving_bottom5.setOnClickListener(this);
		 self_driving_bottom6.setOnClickListener(this);
		 self_driving_bottom7.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		 // Branches are separate ifs, not else-ifs, but a view has a single id, so one tap matches
		 // at most one branch.
		 if (v.getId() == R.id.self_driving_icon1) {//主题游
			Intent intent =new Intent(mContext, ActivitySelfTravel.class);
			intent.putExtra("travelType", 3);//传递一个3 为主题游     就查到相应的主题    
			mContext.startActivity(intent);
		}
		 if (v.getId() == R.id.self_driving_icon2) {//自驾游
				Intent intent =new Intent(mContext, ActivitySelfTravel.class);
				// The same travelType 2 intent is built for bottom3 and bottom5.
				intent.putExtra("travelType", 2);
				mContext.startActivity(intent);			
		}
		 if (v.getId() == R.id.self_driving_icon3) {//短途旅游3
			 // bottom2 opens this same list screen with no extras.
			 Intent intent =new Intent(mContext, ActivityLineList.class);
			 mContext.startActivity(intent);				
		}
		 if (v.getId() == R.id.self_driving_icon4) {//喜好游4
			// bottom7 opens this same screen.
			Intent intent =new Intent(mContext, ActivityPreference.class) ;
			mContext.startActivity(intent);				
		}
		 if (v.getId() == R.id.self_driving_icon5) {//民宿
			Intent intent =new Intent(mContext, ActivityHomeStay.class);
			mContext.startActivity(intent);				
		}
		 if (v.getId() == R.id.self_driving_icon6) {//露营地6
			Intent intent =new Intent(mContext, ActivityCampSite.class);
			mContext.startActivity(intent);				
		}
		 if (v.getId() == R.id.self_driving_icon7) {//汽车旅馆  7
			 Intent intent =new Intent(mContext, ActivityHotelSelf.class);
			 mContext.startActivity(intent);	    	
		}
		if (v.getId() == R.id.self_driving_icon8) {//景区  8
			 Intent intent =new Intent(mContext, ActivityScenicSpots.class);
			 mContext.startActivity(intent);
		}
		 // Reuses the carousel's detail screen with a fixed URL and caption instead of ad data.
		 if (v.getId() == R.id.self_driving_bottom1) {//最新热门
			 Intent intent=new Intent(mContext, ActivityViewpagerAdware.class);
			 intent.putExtra("imgurl","http://www.carclub.example/project/linechoose/list.php" );
			 intent.putExtra("imgalt", "2016自驾游联盟最心动线路");
        	mContext.startActivity(intent);		
		}
		 if (v.getId() == R.id.self_driving_bottom2) {//天南海北
			 Intent intent =new Intent(mContext, ActivityLineList.class);
			 mContext.startActivity(intent);				
		}
		 if (v.getId() == R.id.self_driving_bottom3) {//国内自驾游
			Intent intent =new Intent(mContext, ActivitySelfTravel.class);
			intent.putExtra("travelType", 2);
			mContext.startActivity(intent);				
		}
		 if (v.getId() == R.id.self_driving_bottom4) {//海岛玩法
			Intent intent =new Intent(mContext, ActivitySelfTravel.class);
			// The only entry that adds a second extra, "type" = 1, alongside travelType 0.
			intent.putExtra("travelType", 0);
			intent.putExtra("type", 1);
			mContext.startActivity(intent);				
		}
		 if (v.getId() == R.id.self_driving_bottom5) {//一站到底
			Intent intent =new Intent(mContext, ActivitySelfTravel.class);
			intent.putExtra("travelType", 2);
			mContext.startActivity(intent);				
		}
		 if (v.getId() == R.id.self_driving_bottom6) {//汽车旅馆
			// Same target as icon7, with no extras.
			Intent intent =new Intent(mContext, ActivityHotelSelf.class);
			mContext.startActivity(intent);				
		}
		if (v.getId() == R.id.self_driving_bottom7) {//喜好游
			Intent intent =new Intent(mContext, ActivityPreference.class);
			mContext.startActivity(intent);				
		}
	}
	   @Override
		public void onResume() {
			super.onResume();
			// Auto-roll runs only while the fragment is resumed; onPause turns it off again.
			self_driving_viewpager.setAllowAutoRoll(true);
		}
		
		@Override
		public void onPause() {
			super.onPause();
			self_driving_viewpager.setAllowAutoRoll(false);
		}
		
}
