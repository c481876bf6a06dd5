/*
 * Lists car brands, series or models from the server and returns the entry the user picks. The
 * level comes from the Intent: no parent means brands, a brand means its series, and a series
 * means its models. With isNextLevel the page chains to another instance for the next level, and
 * on the way back each page adds its own pick to the result.
 */
package cn.velnorex.mobile.owner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.velnorex.mengchebao.R;
import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.chat.config.ConfigApp;
import cn.velnorex.mobile.owner.model.CarModelSeriesVO;

import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择车品牌；传入 brand 时选车系，传入 series 时选车型（ActivityCarSeriesSelect）。
 * isNextLevel 为 true 时选完本级接着选下一级，返回码：品牌 4，车系 3，车型 2，数据 brand/series/model。
 */
public class ActivityCarBrandSelect extends Container implements AdapterView.OnItemClickListener {
	private String key = "brand";// 本级在返回数据中的名称
	private int code = 4;// 本级的返回码
	private ArrayAdapter<CarModelSeriesVO> adapter;
	private CarModelSeriesVO selected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_select);
		CarModelSeriesVO parent = null;
		// series is checked first, so when both extras are present the page lists models.
		if (getIntent().hasExtra("series")) {
			key = "model";
			code = 2;
			parent = (CarModelSeriesVO) getIntent().getSerializableExtra("series");
		} else if (getIntent().hasExtra("brand")) {
			key = "series";
			code = 3;
			parent = (CarModelSeriesVO) getIntent().getSerializableExtra("brand");
		}
		RequestParams params = new RequestParams();
		if (parent != null) {
			params.add("pid", parent.getId());
		}
		textView(R.id.tv_title).setText(parent == null ? "选择车品牌" : parent.getText());
		adapter = new ArrayAdapter<CarModelSeriesVO>(this, android.R.layout.simple_list_item_1);
		ListView lv = (ListView) findViewById(R.id.lv_car);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		// The top level uses the brand endpoint, while lower levels share one endpoint filtered by
		// the parent's pid.
		HttpUtil.get(parent == null ? ConfigApp.HC_CARBRANDS : ConfigApp.HC_BSMLIST, params, new HttpUtil.RequestListener() {
			@Override
			public void success(String response) {
				try {
					JSONObject json = new JSONObject(response);
					JSONArray list = json.optJSONArray("list");
					// A reply without a list array counts as an error, and its msg is shown.
					if (list == null) {
						showErrorMsg(json.optString("msg"));
						return;
					}
					for (int i = 0; i < list.length(); i++) {
						JSONObject o = list.getJSONObject(i);
						adapter.add(new CarModelSeriesVO(o.getString("id"), o.getString("text")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(Throwable error) {
				showErrorMsg(error.getMessage());
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selected = adapter.getItem(position);
		// Only the brand (4) and series (3) levels have a next one; the pick goes out under this
		// level's key, which the next page reads as its parent.
		if (code > 2 && getIntent().getBooleanExtra("isNextLevel", false)) {
			Intent intent = new Intent(this, ActivityCarSeriesSelect.class);
			startActivityForResult(intent.putExtra(key, selected).putExtra("isNextLevel", true), 1);
		} else {
			// Without chaining, the result is returned at once by calling onActivityResult
			// directly with no data.
			onActivityResult(1, RESULT_CANCELED, null);
		}
	}

	/** 下一级选完（或放弃）后，连同本级一起返回 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is this level's, whatever the child returned. Example: the model page
		// returns 2 with model, the series page returns 3 with model and series, and the brand
		// page returns 4 with all three.
		setResult(code, (data == null ? new Intent() : data).putExtra(key, selected));
		finish();
	}
}
