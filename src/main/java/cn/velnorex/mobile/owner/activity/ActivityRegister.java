/*
 * Runs a five-step sign-up wizard: phone number and SMS code, code check, personal details,
 * licence plate and car model, then a merchant code that triggers the final registration. Each
 * step is a layout shown or hidden by switchTab, and each step button's handler validates its own
 * fields before moving on. Two asynchronous sources fill the plate prefix: the prefix table loaded
 * over HTTP and the device location from the map helper. Whichever finishes second writes the
 * prefix label. The selected brand, series and model, the expected SMS code and the prefix table
 * are fields shared between click handlers, network callbacks and onActivityResult. After the main
 * server accepts the account, the same parameters are posted to a second registration endpoint and
 * the credentials are saved to preferences.
 */
package cn.velnorex.mobile.owner.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velnorex.mengchebao.R;
import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.owner.model.CarModelSeriesVO;
import cn.velnorex.mobile.owner.model.CarPlatePrefix;
import cn.velnorex.mobile.owner.model.DevicestatusVO;
import cn.velnorex.mobile.owner.util.DialogUtil;
import cn.velnorex.mobile.owner.util.MyActivityManager;
import cn.velnorex.mobile.owner.util.StringUtil;
import cn.velnorex.mobile.owner.util.UtilPreference;
import cn.velnorex.mobile.owner.widget.BaiduMapView;
import cn.velnorex.mobile.owner.widget.MyCountDownTimer;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for every step button and selector row itself. Selection screens report back
 * through onActivityResult.
 */
public class ActivityRegister extends Container implements View.OnClickListener{
	private static final String TAG="ActivityRegister";
	private View ll_step1,ll_step2,ll_step3,ll_step4,ll_step5;
	private TextView tv_step1,tv_step2,tv_step3,tv_step4,tv_step5;
	private TextView tv_send_tip,tv_car_brand,tv_car_series,tv_car_model,tv_plate_pre;
	private EditText et_telephone,et_valid_code,et_car_plate,et_nick,et_name,et_password,et_config_pwd,et_busiCode;
	private LinearLayout ll_scan_qrcode;
	/**
	 * Expected SMS code taken from the send-code response. It stays null until that response
	 * arrives, so step 2 rejects any input before then.
	 */
	private String validCode;
	/**
	 * Car hierarchy picked on the selection screens. onActivityResult clears the lower levels
	 * whenever a higher one changes, and validStep4 requires all three before getRegisterParams
	 * reads their ids.
	 */
	private CarModelSeriesVO brand,series,model;
	/**
	 * Plate prefix table built from the loadCarPlate response. It is null until that request
	 * succeeds, and selectPrefix refuses to open while it is null.
	 */
	private CarPlatePrefix prefix;
	private BaiduMapView baiduMap;
	/**
	 * Empty until the first location fix that carries both values. After that, mapCallback ignores
	 * later fixes.
	 */
	private String province="",city="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before initView and the network calls, because their callbacks and dialogs use
        // mContext.
        mContext=this;
        setContentView(R.layout.activity_chat_register);
        ((TextView) findViewById(com.baidu.navisdk.R.id.nsdk_rg_space_search_via_ic)).setText("注册");
        MyActivityManager.getInstance().addActivity(this);
        findViewById(com.baidu.navisdk.R.id.nsdk_rg_via_tx).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		initView();
		// The location request and the prefix download below run at the same time. Either may
		// finish first, and both callbacks handle that ordering.
		baiduMap=new BaiduMapView();
		baiduMap.telephoneLocation(mContext, mapCallback);
		loadCarPlate();
    }
    
    private void initView(){
    	//===LinearLayout
    	ll_step1=findViewById(R.id.ll_register_step1);
    	ll_step2=findViewById(R.id.ll_register_step2);
    	ll_step3=findViewById(R.id.ll_register_step3);
    	ll_step4=findViewById(R.id.ll_register_step4);
    	ll_step5=findViewById(R.id.ll_register_step5);
    	//===TextView
    	tv_step1=textView(R.id.tv_step1);
    	tv_step2=textView(R.id.tv_step2);
    	tv_step3=textView(R.id.tv_step3);
    	tv_step4=textView(R.id.tv_step4);
    	tv_step5=textView(R.id.tv_step5);
    	//===Button
    	findViewById(R.id.btn_step1).setOnClickListener(this);
    	findViewById(R.id.btn_step2).setOnClickListener(this);
    	findViewById(R.id.btn_step3).setOnClickListener(this);
    	findViewById(R.id.btn_step4).setOnClickListener(this);
    	findViewById(R.id.btn_step5).setOnClickListener(this);
    	findViewById(R.id.ll_car_brand).setOnClickListener(this);
    	findViewById(R.id.ll_car_series).setOnClickListener(this);
    	findViewById(R.id.ll_car_model).setOnClickListener(this);
    	findViewById(R.id.btn_again).setOnClickListener(this);
    	//===car info
    	tv_car_brand=textView(R.id.tv_car_brand);
    	tv_car_series=textView(R.id.tv_car_series);
    	tv_car_model=textView(R.id.tv_car_model);
    	//===phonenumber
    	tv_send_tip=textView(R.id.tv_send_tip);
    	//===PlatePrefixed
    	tv_plate_pre=textView(R.id.tv_plate_pre);
    	tv_plate_pre.setOnClickListener(this);
    	//==phoneNumber
    	et_telephone=editText(R.id.et_telephone);
    	et_telephone.addTextChangedListener(phoneWatcher);
    	et_valid_code=editText(R.id.et_valid_code);
    	//==CarPlate
    	et_car_plate=editText(R.id.et_car_plate);
    	// Uppercases lowercase input in the plate field after a short delay. The step 4 check
    	// separately uppercases its own copy.
    	et_car_plate.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			      try{
					  final String plate = et_car_plate.getText().toString();//字符串
					  int plateLength = plate.length();//获取长度
					  if(plateLength>=1){
					  String lastLetter =plate.substring(plateLength-1, plateLength);
					  // 97 to 122 is the ASCII range 'a' to 'z', so only Latin lowercase letters
					  // trigger the conversion.
					  int lastChar =lastLetter.toCharArray()[0];
					  if(lastChar>=97&&lastChar<=122){
					  //末位为小写字母时，延迟转为大写并将光标移到末尾
					  Handler handler1= new Handler();
					  // The runnable re-reads the field when it runs 200 ms later, so letters
					  // typed during the delay are uppercased too. Its setText fires this watcher
					  // again, but the last character is then uppercase, so no further post is
					  // made. Example: "ab" becomes "AB" with the cursor after "B".
					  handler1.postDelayed(
					  new Runnable() {
					  @Override
					  public void run() {
						  String now = et_car_plate.getText().toString();
						  et_car_plate.setText(now.toUpperCase());
						  et_car_plate.setSelection(now.length());
					  }
				      }, 200);
					    }
					   }
			        }catch(Exception e){
			           e.printStackTrace();
			        }		  				
			}
		});
    	//==StoreCode
    	et_busiCode=editText(R.id.et_busiCode);
    	ll_scan_qrcode=(LinearLayout) findViewById(R.id.ll_scan_qrcode);
    	ll_scan_qrcode.setOnClickListener(this);
    	//==UserInfo
    	et_nick=editText(R.id.et_nick);
    	et_name=editText(R.id.et_name);
    	et_password=editText(R.id.et_password);
    	et_config_pwd=editText(R.id.et_config_pwd);
    	// Checked only when focus leaves the confirm field, and it only shows a message. The step
    	// 3 button repeats the comparison before advancing.
    	et_config_pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					String pwd=et_password.getText().toString();
					String cfg=et_config_pwd.getText().toString();
					if(StringUtil.isBlank(cfg) || !cfg.equals(pwd)){
						showErrorMsg("确认密码与密码不一致！");
					}
				}
			}
		});
    }
    
    /**
     * Of all the map callbacks, telephoneLocation has a body. It fills the plate prefix when the
     * location arrives after the prefix table has loaded.
     */
    private BaiduMapView.MapCallBack mapCallback=new BaiduMapView.MapCallBack() {
		@Override
		public void telephoneLocation(BDLocation location) {
			// A fix that lacks either province or city is dropped, so the fields stay empty and a
			// later fix can still fill them.
			if(StringUtil.isBlank(location.getProvince()) || StringUtil.isBlank(location.getCity())){
				return;
			}
			if(StringUtil.isBlank(province) || StringUtil.isBlank(city)){
		    	province=location.getProvince();
				city=location.getCity();
				Log.i(TAG, "所在地省份："+province+",市:"+city);
				// The prefix is filled only when the table is already loaded and the label still
				// shows its placeholder, so a prefix the user already chose is not overwritten.
				if(prefix!=null && "请选择".equals(tv_plate_pre.getText().toString())){
					String prefixStr=prefix.getPPFixByProvince(province, city);
					tv_plate_pre.setText(prefixStr);
				}
			}
		}
		@Override
		public void suggestionSearch(SuggestionResult suggestionresult)	throws Exception {
		}@Override
		public void interestSearch(PoiResult poiResults, int index)	throws Exception {
		}@Override
		public void navigationStatus(Boolean status) {
		}@Override
		public void carInfo(DevicestatusVO carStatus) throws Exception {
		}@Override
		public void address(ReverseGeoCodeResult result) throws Exception {
		}@Override
		public void address(BDLocation location) throws Exception {
		}
	};
    
    /*-----------------------手机号码输入监听-----------------------------*/
    private TextWatcher phoneWatcher=new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			String phone=s.toString();
			// Checks registration each time the text reaches exactly 11 characters. Deleting one
			// digit and retyping it sends the check again.
			if(phone.length()==11){
				validPhone(phone);
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}	
		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	/*------------------------------验证手机号是否已被注册--------------------------------*/
	private void validPhone(String phone){
		String url = "http://api.carapp.example/checkUser.do";
		RequestParams params = new RequestParams();
		params.add("account", phone);
		// The step 1 button stays disabled while the check runs. It is re-enabled on a code other
		// than "1", on unparsable JSON, or on network failure. When the account already exists it
		// stays disabled until a later check succeeds.
		findViewById(R.id.btn_step1).setEnabled(false);
		HttpUtil.get(url, params, new HttpUtil.RequestListener() {
			@Override
			public void success(String response) {
				try {
					JSONObject json=new JSONObject(response);
					JSONObject header=json.getJSONObject("header");
					if(header.getString("code").equals("1")){//帐号已注册
						et_telephone.requestFocus();
						et_telephone.setError("该帐号已注册不能再注册！");
					}else{//成功
						findViewById(R.id.btn_step1).setEnabled(true);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					findViewById(R.id.btn_step1).setEnabled(true);
				}
			}
			@Override
			public void failed(Throwable error) {
				showErrorMsg(error.getMessage());			
				findViewById(R.id.btn_step1).setEnabled(true);
			}
		});
	}
	/*--------------------------获取手机验证码----------------------------*/
	private void getValidCode(String phone){
		// Counts 60 s in 1 s ticks on the resend button. Each call, including each resend, starts
		// a new timer.
		MyCountDownTimer countDowntimer = new MyCountDownTimer(60000, 1000, this.findViewById(R.id.btn_again));
		countDowntimer.start();
		// Moves to step 2 before the request is sent, so the user reaches step 2 even if sending
		// fails. Calling it again from step 2 leaves step 2 visible.
		switchTab(ll_step1, ll_step2, tv_step1, tv_step2);
		tv_send_tip.setText("验证码已经发送到"+phone+"，请注意查收。");
		RequestParams params = new RequestParams();
		params.add("tele", phone);	
		HttpUtil.get("https://api.carapp.example/smsValdate.do", params, new HttpUtil.RequestListener() {
			@Override
			public void success(String response) {
				try {
					JSONObject object=new JSONObject(response);
					// The response's body.result is kept as the code that step 2 compares against.
					validCode=object.getJSONObject("body").getString("result");
				}catch (JSONException e) {
					e.printStackTrace();
					showErrorMsg("系统繁忙");
				}	
			}
			@Override
			public void failed(Throwable error) {
				showErrorMsg(error.getMessage());
			}
		});
	}
	
	/*--------------------------加载车牌号(所有城市)-------------------------------*/
	private void loadCarPlate(){
		String url = "http://api.carapp.example/loadChePaiCodeList.do";
		RequestParams params = new RequestParams();
		HttpUtil.get(url, params, new HttpUtil.RequestListener() {
			@Override
			public void success(String response) {
				// The table is rebuilt from the raw response string. After it is built, case A
				// below fills the label immediately when the location already arrived first.
				prefix=new CarPlatePrefix(response);
				/*#A：加载预编码之前已由定位接口获取到省,市，则加载预编码后绑定UI。#B：先加载预编码数据，则由定位接口绑定UI。*/
				if(!StringUtil.isBlank(province) && !StringUtil.isBlank(city)){// #A
					String prefixStr=prefix.getPPFixByProvince(province, city);
					tv_plate_pre.setText(prefixStr);//TextView
				}		
			}
			@Override
			public void failed(Throwable error) {
				showErrorMsg(error.getMessage());
			}
		});
	}
	
	/*-----------------------获取选择车辆的请求参数--------------------------*/
	private RequestParams getRegisterParams(){
		RequestParams params = new RequestParams();
		String carPlate=et_car_plate.getText().toString();
		String platePrefix=tv_plate_pre.getText().toString();
		params.add("chePai", platePrefix+carPlate);// 车牌号
		params.add("account", et_telephone.getText().toString());// 车主登录帐号
		params.add("carBrandId", brand.getId());// 车品牌id
		params.add("carModelId", model.getId());// 车型id
		params.add("carSeriesId", series.getId());// 车系id
		params.add("custName", et_name.getText().toString());// 车主名称
		String nickName=et_nick.getText().toString();// 车主昵称
		// A blank nickname falls back to the phone number.
		if(!StringUtil.isBlank(nickName))
			params.add("nickName", nickName);
		else
		params.add("nickName", et_telephone.getText().toString());// 车主昵称
		params.add("password", et_password.getText().toString());// 登陆密码
		params.add("tele", et_telephone.getText().toString());//手机号
		return params;
	}
	
	/*-------------------------向另一系统注册----------------------------*/
	private void registerOther(RequestParams params){
		// Adds the second system's fields to the params object passed in, which already holds
		// every main-registration field plus busiId. The email is built from the phone number and
		// a fixed domain. Its outcome is only logged and does not affect the user flow.
		String url="https://www.partner.example/guest/RegisterOther";
		String carPlate=et_car_plate.getText().toString();
		String platePrefix=tv_plate_pre.getText().toString();
		params.put("from", "1");
		params.add("phone", et_telephone.getText().toString());
		params.add("car_number", platePrefix+carPlate);
		params.add("username", et_telephone.getText().toString());
		params.add("password", et_password.getText().toString());
		params.add("pickname", et_nick.getText().toString());
		params.add("realname", et_name.getText().toString());
		params.add("email", et_telephone.getText().toString()+"@carapp.example");
		HttpUtil.post(url, params, new HttpUtil.RequestListener() {
			@Override
			public void success(String response) {
				Log.i("registerOther success:", response);
			}
			@Override
			public void failed(Throwable error) {
				Log.i("registerOther failed:", error.getMessage());
			}
		});
	}
	
	/*-------------------------提交注册-------------------------*/
	private void doSubmit(final RequestParams params){	
		String url="https://api.carapp.example/registerUser.do";
		HttpUtil.post(url, params, new HttpUtil.RequestListener() {
			@Override
			public void success(String response) {
				try {
					JSONObject data=new JSONObject(response);
					JSONObject body=data.getJSONObject("body");
					String result=body.getString("result");
					// Success is detected by a substring of the server's result text, not by a
					// status code. On success the second registration is sent before the dialog is
					// shown.
					if(result.contains("成功")){
						registerOther(params);
						result=body.getString("result")+"\n帐号:"+body.getString("account");
						// When the user dismisses the success dialog, the phone number and
						// password are stored under the "userName" and "password" preference keys.
						// The agreement screen is closed by name, and onBackPressed then leaves
						// this screen.
						DialogUtil.showAlert(mContext, new DialogInterface.OnClickListener() {							
							@Override
							public void onClick(DialogInterface dialog, int which) {								
								dialog.dismiss();
								String phone=et_telephone.getText().toString();
				    			String pwd=et_password.getText().toString();
				    			UtilPreference.saveString(mContext, "userName", phone);
				    			UtilPreference.saveString(mContext, "password", pwd);
								/*------------注销ActivityAgreement---------------*/
				    			MyActivityManager.getInstance().removeActivityFromName("ActivityAgreement");
				    			onBackPressed();
							}
						}, "提示", result);
					}else{//注册失败
						// Shows the server's result text with no listener, so the user stays on
						// step 5 and can submit again.
						DialogUtil.showAlert(mContext, null, "提示", result);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showErrorMsg("系统繁忙");
				}
			}
			@Override
			public void failed(Throwable error) {
				showErrorMsg(error.getMessage());
			}
		});
	}
	
	/*------------------------切换View------------------------*/
	private void switchTab(View preView,View nextView,TextView preTxt,TextView nextTxt){
		preView.setVisibility(View.GONE);
		nextView.setVisibility(View.VISIBLE);
		preTxt.setTextColor(Color.BLACK);
		nextTxt.setTextColor(Color.rgb(246, 162, 2));//#f6a202
	}
	
	/*-------------------点击事件-----------------*/
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the two-level prefix picker, starting from the province list.
		case R.id.tv_plate_pre://车牌编号前缀
			selectPrefix(null);
			break;
		case R.id.ll_car_brand://选择车品牌
			Intent intent=new Intent(mContext,ActivityCarBrandSelect.class);
			intent.putExtra("isNextLevel", true);
			// All three selection screens use request code 1. onActivityResult tells their results
			// apart by resultCode, not by request code.
			startActivityForResult(intent,1);
			break;
		case R.id.ll_car_series://选择车系
			if(brand==null){
				showErrorMsg("请先选择车品牌！");
				return;
			}
			Bundle bundle=new Bundle();
			bundle.putSerializable("brand",brand);
			Intent intent1=new Intent(mContext,ActivityCarSeriesSelect.class);
			intent1.putExtras(bundle).putExtra("isNextLevel", true);
			startActivityForResult(intent1,1);
			break;
		case R.id.ll_car_model://选择车型
			if(series==null){
				showErrorMsg("请先选择车系！");
				return;
			}
			Bundle bundle2=new Bundle();
			bundle2.putSerializable("series",series);
			// The model list is opened with the same selector activity as the series list, but it
			// receives the chosen series instead of the brand.
			Intent intent2=new Intent(mContext,ActivityCarSeriesSelect.class);
			intent2.putExtras(bundle2).putExtra("isNextLevel", true);
			startActivityForResult(intent2,1);
			break;
		case R.id.btn_step1:
			//验证手机号码
			String phone=et_telephone.getText().toString();
			// A valid number sends the code and moves to step 2. An invalid one marks the phone
			// field with an error.
			if(StringUtil.isCellPhone(phone)){
				getValidCode(phone);
				
			}else{
				et_telephone.requestFocus();
				et_telephone.setError("输入手机号格式不正确！");
			}
			et_valid_code.requestFocus();
			break;
		case R.id.btn_again://重新发送验证码
			String telephone=et_telephone.getText().toString();
			// Resends without re-checking the number format. It uses whatever is in the phone
			// field now.
			getValidCode(telephone);
			break;
		case R.id.btn_step2:
			//验证码
			String code=et_valid_code.getText().toString();
			// A blank entry, or any entry while validCode is still null, counts as wrong.
			if(StringUtil.isBlank(code) || !code.equals(validCode)){
				et_valid_code.requestFocus();
				et_valid_code.setError("输入验证码错误！");
			}else{
				switchTab(ll_step2, ll_step3, tv_step2, tv_step3);
				et_nick.requestFocus();
			}
			break;
		case R.id.btn_step3://用户注册信息
			String name=et_name.getText().toString();
			String password=et_password.getText().toString();
			String cfg_pwd=et_config_pwd.getText().toString();
			// The checks run in order and stop at the first failure, which gets focus and an
			// error. For example, "12345" with a name filled in fails on length, since 6
			// characters is the minimum.
			if(StringUtil.isBlank(name)){
				et_name.requestFocus();
				et_name.setError("姓名不能为空！");
			}else if(StringUtil.isBlank(password)){
				et_password.requestFocus();
				et_password.setError("密码不能为空！");
			}else if(password.length()<6){
				et_password.requestFocus();
				et_password.setError("密码位数不能低于6！");
			}else if(!password.equals(cfg_pwd)){
				et_config_pwd.requestFocus();
				et_config_pwd.setError("密码跟确认密码不匹配！");
			}else{
				switchTab(ll_step3, ll_step4, tv_step3, tv_step4);
				et_car_plate.requestFocus();
			}
			break;
		case R.id.btn_step4://验证车辆信息
			if(validStep4()){
				switchTab(ll_step4, ll_step5, tv_step4, tv_step5);
				et_busiCode.requestFocus();
			}
			break;
		case R.id.ll_scan_qrcode://开启扫描器
			openScanner();
			break;
		case R.id.btn_step5://验证商户代码
			String url="http://api.carapp.example/checkBCode.do";
			RequestParams params=new RequestParams();
			String busiCode=et_busiCode.getText().toString();
			// An empty merchant code is replaced by a fixed default code, so this step can be
			// submitted blank.
			if(StringUtil.isBlank(busiCode))
				busiCode="dc888888";
			params.add("busiCode", busiCode);
			HttpUtil.get(url, params, new HttpUtil.RequestListener() {
				@Override
				public void success(String response) {
					try {
						JSONObject data=new JSONObject(response);
						JSONObject body=data.getJSONObject("body");
						JSONObject header=data.getJSONObject("header");
						int code=header.getInt("code");
						// Header code 0 accepts the merchant. The registration params then get the
						// returned busiId and go to doSubmit. Any other code shows body.result.
						if (code==0) {//通过
							RequestParams params = getRegisterParams();//车辆信息
							String busiId=body.getString("busiId");
							params.add("busiId", busiId);
						    doSubmit(params);
						}else{//不通过
							showErrorMsg(body.getString("result"));        
						}
					} catch (Exception e) {
						Log.e(TAG, e.getMessage());
						showErrorMsg("系统繁忙");
					}					
				}
				@Override
				public void failed(Throwable error) {
					Log.e(TAG, error.getMessage());
					showErrorMsg("连接异常,系统繁忙");
				}
			});
			break;
		default:
			break;
		}
	}
	
	private void openScanner(){
		Intent intent=new Intent();
		intent.setClass(mContext, ActivityScanner.class);
		startActivityForResult(intent, 0);
	}
	
	/**
	 * Shows a two-level list. With a null or blank argument it lists province prefixes, and
	 * tapping one calls this method again with that entry. With a province it lists that
	 * province's city codes, and tapping one sets the label to the province entry followed by the
	 * city entry.
	 */
	private void selectPrefix(final String proprefix){
		if(prefix==null){
			showErrorMsg("数据加载失败！");
			return;
		}
		final String prefixes[];
        if(!StringUtil.isBlank(proprefix)){
        	prefixes=prefix.getCityPFArr(proprefix);
        }else{
        	prefixes=prefix.getProPFArr();
        }
        DialogUtil.showDialogList(mContext, prefixes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int position) {
				String chosen=prefixes[position];
				if(!StringUtil.isBlank(proprefix)){
					tv_plate_pre.setText(proprefix+chosen);
				}else{
					selectPrefix(chosen);
				}
			}
		},"车牌前缀","请选择！");
	}
	
	//------------onActivityResult--------------
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);	
		// The result codes say how many levels came back: 4 starts at brand, 3 at series, and 2 is
		// the model alone. Lower levels are cleared first so an earlier pick cannot survive a
		// change above it. These branches check resultCode only, not requestCode.
		if(resultCode==4){//一级+二级+三级
			brand=(CarModelSeriesVO)data.getSerializableExtra("brand");
			tv_car_brand.setText(brand.getText());	
			tv_car_series.setText("");
			tv_car_model.setText("");
			series=null;
			model=null;
			if(data.hasExtra("series")){
				series=(CarModelSeriesVO)data.getSerializableExtra("series");
				tv_car_series.setText(series.getText());	
			}		
			if(data.hasExtra("model")){
				model=(CarModelSeriesVO)data.getSerializableExtra("model");
				tv_car_model.setText(model.getText());	
			}
		}		
		if(resultCode==3){//二级+三级
			series=(CarModelSeriesVO)data.getSerializableExtra("series");
			tv_car_series.setText(series.getText());	
			tv_car_model.setText("");
			model=null;
			if(data.hasExtra("model")){
				model=(CarModelSeriesVO)data.getSerializableExtra("model");
				tv_car_model.setText(model.getText());	
			}
		}
		if(resultCode==2){//三级
			model=(CarModelSeriesVO)data.getSerializableExtra("model");
			tv_car_model.setText(model.getText());	
		}	
		// The scanner was started with request code 0. On RESULT_OK its "Code" extra becomes the
		// merchant code.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				String code=data.getStringExtra("Code");
				et_busiCode.setText(code);
			}
		}	
	}
	

	//销毁Activity
	@Override
	protected void onDestroy() {
		// The map helper is released before the superclass teardown, and the field is then set to
		// null.
		baiduMap.onDestory();
		baiduMap=null;
		super.onDestroy();
	}
	
	/*---------------------Validate Step4-----------------------*/
	private boolean validStep4(){
		// Validates step 4 and shows the first problem found. The plate field itself is not
		// changed here; only an uppercased copy is tested.
		boolean valid=false;
		String carPlate=et_car_plate.getText().toString();
		String platePrefix=tv_plate_pre.getText().toString();
		// The prefix counts as missing while the label still shows its placeholder text.
		if(StringUtil.isBlank(carPlate) || platePrefix.equals("请选择")){
			showErrorMsg("车牌不能为空！");		
			return valid;
		}
		StringBuffer afterString = new StringBuffer();
		for (int i = 0; i < carPlate.length(); i++) {
			char c = carPlate.charAt(i);
			if (Character.isLowerCase(c)) { 
				afterString.append(Character.toUpperCase(c));
			} else {
				afterString.append(c);
			}
		}
		String upperPlate=afterString.toString();
		// The regex requires five characters from A–Z, digits or underscore, optionally followed
		// by one CJK character. "AB123" passes. "AB1234" fails because its sixth character is not
		// CJK, and four characters fail too.
		String regx="[A-Z_0-9]{5}[\u4e00-\u9fa5]{0,1}";
		if(!upperPlate.matches(regx)){
			showErrorMsg("车牌号不正确！");	
			return valid;
		}
		// Brand, series and model are checked in that order, and each missing one gets its own
		// message.
		if(brand==null){
			showErrorMsg("车品牌不能为空！");	
		}
		else if(series==null){
			showErrorMsg("车系不能为空！");	
		}else if (model==null){
			showErrorMsg("车型不能为空！");	
		}else 
			valid=true;	
		return valid;
	}
	
	/*----------------------Validate Step5----------------------*/
	private boolean validStep5(){
		// Returns false and shows a message when the merchant field is blank. Otherwise it returns
		// true.
		boolean valid=true;
		String busiCode=et_busiCode.getText().toString();
		if(StringUtil.isBlank(busiCode)){
			showErrorMsg("商户代码不能为空！");
			valid=false;
		}
		return valid;
	}
}
