/*
 * Builds a service home screen from three parts: an auto-rolling ad banner, sixteen fixed service
 * shortcuts and a list of articles. onViewCreated looks up the views, attaches the shortcut
 * listeners and binds the list adapter, then starts two HTTP GETs. Their callbacks parse each
 * response's "rows" array with Gson into viewpagerAdvertisement and homeServiceBeans. The banner
 * click handler, the adapter and the list's item click handler all read these fields by position,
 * so each field must stay in step with what its view shows. onResume turns banner auto-roll on and
 * onPause turns it off.
 */
package cn.velnorex.mobile.carservice.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.velnorex.mobile.carservice.activity.ActivityAutoBeatuty;
import cn.velnorex.mobile.carservice.activity.ActivityInforMationAdware;
import cn.velnorex.mobile.carservice.activity.ActivityViewpagerAdware;
import cn.velnorex.mobile.carservice.http.HttpUtil;
import cn.velnorex.mobile.carservice.model.AdvertisementBean;
import cn.velnorex.mobile.carservice.model.HomeServiceBean;
import cn.velnorex.mobile.carservice.util.ToastUtil;
import cn.velnorex.mobile.carservice.util.UtilDensity;
import cn.velnorex.mobile.carservice.widget.AutoRollLayoutOfHttp;
import cn.velnorex.mobile.owner.fragment.AbstractFragment;
import cn.velnorex.mobile.service.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentServiceHome extends AbstractFragment {

    private View newsLayout; // fragment layout
    private AutoRollLayoutOfHttp bannerLayout;
    private ListView listview;
    /**
     * Stays null until the first setAdapter call, and setAdapter uses that null as its first-call
     * test.
     */
    private MyAdapter myAdapter;
    /**
     * Stays null until the article request succeeds. getCount, getView and articleClickListener
     * all read it and index it by row position.
     */
    private List<HomeServiceBean> homeServiceBeans;

    /**
     * Stays null until the ad response parses, so the banner click guard treats null as "nothing
     * loaded yet".
     */
    private List<AdvertisementBean> viewpagerAdvertisement;
    private String[] bannerImageUrls;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host activity in mContext, which the listeners, toasts and adapter inflater
        // all use.
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view itself. The
        // view is kept in newsLayout so onViewCreated can look up its children.
        newsLayout = inflater.inflate(R.layout.fragment_home, container, false);
        return newsLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request callbacks use bannerLayout and listview, so both must be assigned here,
        // before initdates and initViewPager start their requests.
        bannerLayout = (AutoRollLayoutOfHttp) newsLayout.findViewById(R.id.service_arl);

        bannerLayout.setOnClickListener(bannerClickListener);
        listview = (ListView) newsLayout.findViewById(R.id.service_listview);
        newsLayout.findViewById(R.id.menu_carcare).setOnClickListener(carCareClickListener);
        newsLayout.findViewById(R.id.menu_decode).setOnClickListener(decodeClickListener);
        newsLayout.findViewById(R.id.menu_wheel).setOnClickListener(wheelClickListener);
        newsLayout.findViewById(R.id.menu_repair).setOnClickListener(repairClickListener);
        newsLayout.findViewById(R.id.menu_battery).setOnClickListener(batteryClickListener);
        newsLayout.findViewById(R.id.menu_glass).setOnClickListener(glassClickListener);
        newsLayout.findViewById(R.id.menu_aircon).setOnClickListener(airconClickListener);
        newsLayout.findViewById(R.id.menu_paint).setOnClickListener(paintClickListener);
        newsLayout.findViewById(R.id.menu_carsticker).setOnClickListener(carStickerClickListener);
        newsLayout.findViewById(R.id.menu_hairdressing).setOnClickListener(
                hairdressingClickListener);
        newsLayout.findViewById(R.id.menu_voice).setOnClickListener(voiceClickListener);
        newsLayout
                .findViewById(R.id.menu_windowssticker)
                .setOnClickListener(windowsStickerClickListener);
        newsLayout.findViewById(R.id.menu_lighting).setOnClickListener(lightingClickListener);
        newsLayout.findViewById(R.id.menu_air).setOnClickListener(airClickListener);
        newsLayout.findViewById(R.id.menu_hub).setOnClickListener(hubClickListener);
        newsLayout.findViewById(R.id.menu_electron).setOnClickListener(electronClickListener);

        // setAdapter must run before initdates, so the adapter and the item listener are set once
        // here; the later call from the request callback then takes the notifyDataSetChanged branch.
        setAdapter();
        initdates();
        initViewPager();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // Sends pid as a string query parameter. The callback expects a JSON object whose "rows"
        // field holds an array of ad objects.
        String urlString = "http://www.mobileservice.example/api/app/ad/ad.php";
        int pid = 44;

        RequestParams params = new RequestParams();
        params.add("pid", String.valueOf(pid));
        HttpUtil.get(urlString, params, new HttpUtil.RequestListener() {

            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString returns the "rows" value as JSON text, which Gson then parses. If
                    // the key is missing, a JSONException is thrown and the catch below shows a
                    // toast.
                    String data = jsonObject.getString("rows");
                    // The anonymous TypeToken subclass keeps the generic List<AdvertisementBean>
                    // type, which erasure would otherwise lose, so Gson builds beans rather than
                    // maps.
                    Type listType = new TypeToken<List<AdvertisementBean>>() {
                    }.getType();

                    Gson gson = new Gson();
                    viewpagerAdvertisement = gson.fromJson(data, listType);
                    // bannerImageUrls[k] is the image_src of viewpagerAdvertisement[k], so the index
                    // bannerLayout reports in bannerClickListener maps straight back to the bean at
                    // the same position; keep both in the same order.
                    bannerImageUrls = new String[viewpagerAdvertisement.size()];
                    for (int k = 0; k < viewpagerAdvertisement.size(); k++) {
                        bannerImageUrls[k] = viewpagerAdvertisement.get(k).getImage_src();
                    }

                    // Hands the banner one URL per ad, in list order. With three ads the array has
                    // length 3, and banner index 2 refers to viewpagerAdvertisement.get(2).
                    bannerLayout.setItems(bannerImageUrls);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil
                            .showS(mContext, "没有更多数据了");
                }
            }

            @Override
            public void failed(Throwable error) {
                // On failure the fields are left untouched, so a first-load failure leaves
                // viewpagerAdvertisement null and banner taps are ignored.
                ToastUtil
                        .showS(mContext, "没有更多数据了");
            }
        });
    }

    private View.OnClickListener bannerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This index is used directly as a list position, which only works because
            // bannerImageUrls was built in the same order as viewpagerAdvertisement.
            int index = bannerLayout.getCurrentItemIndex();
            // Before the ad list has arrived (or when it failed or is empty) no banner is shown
            // and a tap does nothing.
            if (viewpagerAdvertisement == null || index < 0) {
                return;
            }
            AdvertisementBean advertisementBean = viewpagerAdvertisement
                    .get(index);
            String imgalt = advertisementBean.getImage_alt();
            // Only ads with a non-empty image_alt open the detail screen, which receives the ad's
            // image_url as "imgurl" and image_alt as "imgalt". A tap on any other ad does nothing.
            if (imgalt != null && !imgalt.equals("")) {
                Intent intent = new Intent(mContext,
                        ActivityViewpagerAdware.class);
                intent.putExtra("imgurl", advertisementBean.getImage_url());
                intent.putExtra("imgalt", advertisementBean.getImage_alt());
                mContext.startActivity(intent);
            }
        }
    };

    private void initdates() {
        // Requests the article list with order=1. The response has the same "rows" layout as the
        // ad request and is parsed the same way.
        String urlString = "http://www.mobileservice.example/api/app/server/articlelist.php";
        RequestParams params = new RequestParams();
        params.add("order", "1");
        HttpUtil.get(urlString, params, new HttpUtil.RequestListener() {

            @Override
            public void success(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.getString("rows");
                    Type listType = new TypeToken<List<HomeServiceBean>>() {
                    }.getType();

                    Gson gson = new Gson();
                    // Replaces the whole list, so getCount changes from the two placeholder rows
                    // to the real article count.
                    homeServiceBeans = gson.fromJson(data, listType);
                    // Because onViewCreated already bound the adapter, this call takes the refresh
                    // branch, and getView redraws rows from the new list.
                    setAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showS(mContext, "没有更多数据了");
                }
            }

            @Override
            public void failed(Throwable error) {
                // The list keeps whatever it showed before: two placeholder rows on a first-load
                // failure.
                ToastUtil.showS(mContext, "没有更多数据了");
            }
        });
    }

    private AdapterView.OnItemClickListener articleClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                long id) {
            // While the list is null, the two placeholder rows can still be tapped, and this guard
            // ignores those taps. Once the list has loaded, position indexes homeServiceBeans
            // directly, because the adapter's getItem is never used.
            if (homeServiceBeans != null && homeServiceBeans.size() > 0) {
                String contentUrl = homeServiceBeans.get(position).getContenturl();
                String title = homeServiceBeans.get(position).getTypename();
                // An article opens only when it has a non-empty contenturl. That value is added to
                // the end of the site root string and sent as "imgurl", with the article's
                // typename sent as "title".
                if (contentUrl != null && !contentUrl.equals("")) {
                    Intent intent = new Intent(mContext,
                            ActivityInforMationAdware.class);
                    intent.putExtra("imgurl", "http://www.mobileservice.example/" + contentUrl);
                    intent.putExtra("title", title);
                    mContext.startActivity(intent);
                }
            }
        }
    };

    /**
     * Each of the sixteen menu listeners opens ActivityAutoBeatuty with a fixed service_type and
     * kindId; car care to paint send service_type 2, car sticker to electron send service_type 1.
     */
    private View.OnClickListener carCareClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(mContext, ActivityAutoBeatuty.class);
            // Both extras go in as int values, so the receiving activity has to read them as ints.
            // Only service_type and kindId differ between the sixteen listeners.
            intent.putExtra("service_type", 2);
            intent.putExtra("kindId", 436);
            mContext.startActivity(intent);
        }
    };

    private View.OnClickListener decodeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(mContext, ActivityAutoBeatuty.class);
            intent.putExtra("service_type", 2);
            intent.putExtra("kindId", 348);
            mContext.startActivity(intent);
        }
    };

    private View.OnClickListener wheelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(mContext, ActivityAutoBeatuty.class);
            intent.putExtra("service_type", 2);
            intent.putExtra("kindId", 349);
            mContext.startActivity(intent);
        }
    };

    private View.OnClickListener repairClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(mContext, ActivityAutoBeatuty.class);
            intent.putExtra("service_type", 2);
            intent.putExtra("kindId", 346);
            mContext.startActivity(intent);
        }
    };

    private View.OnClickListener batteryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(mContext, ActivityAutoBeatuty.class);
            intent.putExtra("service_type", 2);
            intent.putExtra("kindId", 350);
            mContext.startActivity(intent);
        }
    };

    private View.OnClickListener glassClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(mContext, ActivityAutoBeatuty.class);
            intent.putExtra("service_type", 2);
            intent.putExtra("kindId", 353);
            mContext.startActivity(intent);
        }
    };

    private View.OnClickListener airconClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(mContext, ActivityAutoBeatuty.class);
            intent.putExtra("service_type", 2);
            intent.putExtra("kindId", 354);
            mContext.startActivity(intent);
        }
    };

    private View.OnClickListener paintClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(mContext, ActivityAutoBeatuty.class);
            intent.putExtra("service_type", 2);
            intent.putExtra("kindId", 355);
            mContext.startActivity(intent);
        }
    };

    /**
     * This listener starts the service_type 1 group, which runs through electronClickListener.
     * Each listener in the group differs only in its kindId.
     */
    private View.OnClickListener carStickerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(mContext, ActivityAutoBeatuty.class);
            intent.putExtra("service_type", 1);
            intent.putExtra("kindId", 336);
            mContext.startActivity(intent);
        }
    };

    private View.OnClickListener hairdressingClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(mContext, ActivityAutoBeatuty.class);
            intent.putExtra("service_type", 1);
            intent.putExtra("kindId", 338);
            mContext.startActivity(intent);
        }
    };

    private View.OnClickListener voiceClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(mContext, ActivityAutoBeatuty.class);
            intent.putExtra("service_type", 1);
            intent.putExtra("kindId", 339);
            mContext.startActivity(intent);
        }
    };

    private View.OnClickListener windowsStickerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(mContext, ActivityAutoBeatuty.class);
            intent.putExtra("service_type", 1);
            intent.putExtra("kindId", 341);
            mContext.startActivity(intent);
        }
    };

    private View.OnClickListener lightingClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(mContext, ActivityAutoBeatuty.class);
            intent.putExtra("service_type", 1);
            intent.putExtra("kindId", 343);
            mContext.startActivity(intent);
        }
    };

    private View.OnClickListener airClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(mContext, ActivityAutoBeatuty.class);
            intent.putExtra("service_type", 1);
            intent.putExtra("kindId", 345);
            mContext.startActivity(intent);
        }
    };

    private View.OnClickListener hubClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(mContext, ActivityAutoBeatuty.class);
            intent.putExtra("service_type", 1);
            intent.putExtra("kindId", 344);
            mContext.startActivity(intent);
        }
    };

    private View.OnClickListener electronClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            Intent intent = new Intent(mContext, ActivityAutoBeatuty.class);
            intent.putExtra("service_type", 1);
            intent.putExtra("kindId", 342);
            mContext.startActivity(intent);
        }
    };

    /**
     * 提供Listview的适配器
     */
    private class MyAdapter extends BaseAdapter {

        public int getCount() {
            // Before the article list has arrived the list reports two rows that show only the
            // layout's own content; then one row for each article, filled by getView from
            // homeServiceBeans.get(n).
            return homeServiceBeans == null ? 2 : homeServiceBeans.size();
        }

        /**
         * getItem and getItemId return fixed values. articleClickListener does not depend on them,
         * because it reads homeServiceBeans by position itself.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Recycles convertView when the ListView offers one. The ViewHolder stored as the view's
         * tag saves repeating the three findViewById lookups for each row.
         */
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder viewHolder;
            if (null == convertView) {
                viewHolder = new ViewHolder();
                // Inflating with a null parent means the row layout's own root layout parameters
                // are not applied against the list.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragmnt_home_list, null);
                viewHolder.title = (TextView) convertView
                        .findViewById(R.id.service_list_title);
                viewHolder.info = (TextView) convertView
                        .findViewById(R.id.service_list_body);
                viewHolder.image = (ImageView) convertView
                        .findViewById(R.id.service_list_img);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // For the placeholder rows the list is still null, so this block is skipped and the
            // row shows its layout's default content. Once data has loaded, getCount equals the
            // list size, so position is always a valid index here.
            if (homeServiceBeans != null && homeServiceBeans.size() > 0) {
                HomeServiceBean homeServiceBean = homeServiceBeans
                        .get(position);
                viewHolder.title.setText(homeServiceBean.getTitle());
                viewHolder.info.setText(homeServiceBean.getIntroduce());

                String img_url = homeServiceBean.getThumb();
                if (img_url == null || img_url.equals("")) {
                    // A row with no thumbnail hides its image so the text fills the row.
                    viewHolder.image.setVisibility(View.GONE);
                } else {
                    // Visibility is set back to VISIBLE because a recycled row may have been
                    // hidden for an earlier article without a thumbnail.
                    viewHolder.image.setVisibility(View.VISIBLE);
                    // 从网络加载信息
                    ImageLoader.getInstance().displayImage(img_url,
                            viewHolder.image);
                }
            }

            return convertView;
        }

        /**
         * Holds the three child views of one row layout. It is attached to the row as its tag when
         * the row is inflated and read back when the row is reused.
         */
        private class ViewHolder {
            TextView title;
            TextView info;
            ImageView image;
        }
    }

    private void setAdapter() {
        // The first call binds the adapter, sizes the list and adds the click listener; every
        // later call refreshes the rows, because getView reads the current homeServiceBeans
        // field each time, and sizes the list again for their number.
        if (myAdapter == null) {
            myAdapter = new MyAdapter();
            listview.setAdapter(myAdapter);
            UtilDensity.setListViewHeightBasedOnChildren(listview);
            listview.setOnItemClickListener(articleClickListener);
        } else {
            myAdapter.notifyDataSetChanged();
            // After the refresh, the list height is recalculated because the row count may have
            // changed, for example from 2 placeholders to the loaded article count.
            UtilDensity.setListViewHeightBasedOnChildren(listview);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-roll resumes when the fragment returns to the foreground, and onPause turns it off
        // again, so the banner only rolls while the fragment is resumed.
        bannerLayout.setAllowAutoRoll(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-roll stops whenever the fragment leaves the foreground, matching the switch-on in
        // onResume.
        bannerLayout.setAllowAutoRoll(false);
    }
}
