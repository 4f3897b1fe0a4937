/*
 * Shows work records as markers on an AMap map, filtered by a bottom tab and a type spinner with
 * three choices each, and feeds the map a one-shot location fix. The tab and spinner indices are
 * kept in fields and combined by genWorkType into the work type sent with each record-list
 * request. A request goes out when the map finishes loading, whenever a tab is tapped, and
 * whenever the spinner selection changes. Each response replaces the record list, and refreshMap
 * redraws every marker from it, attaching each record to its marker so that tapping the info
 * window opens the detail screen. The activity is also the map's location source, running one
 * high-accuracy fix through an AMapLocationClient that activate creates and deactivate releases.
 */
package com.lorbelor.osmp.page.zuoye.map;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.toolsfinal.StringUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lorbelor.osmp.R;
import com.lorbelor.osmp.http.WeishuGenericsCallback;
import com.lorbelor.osmp.model.ZuoyeInfo;
import com.lorbelor.osmp.page.base.LActivity;
import com.lorbelor.osmp.page.zuoye.record.RecordDetailActivity;
import com.xtkj.libmyapp.util.LogUtils;

import java.util.List;

import okhttp3.Call;

public class ZuoyeMapActivity extends LActivity implements LocationSource, AMapLocationListener {
    /**
     * Spinner labels in display order; the selected position becomes spSelectedIndex, so the order
     * must match the spindex branches in genWorkType.
     */
    public static final String[] recordTypes = { "全部作业", "配网作业", "变电作业"};

    private AMap aMap;
    private UiSettings mUiSettings;
    @BindView(R.id.tv_tab1) TextView tv_tab1;
    @BindView(R.id.tv_tab2) TextView tv_tab2;
    @BindView(R.id.tv_tab3) TextView tv_tab3;
    @BindView(R.id.iv_tab1) ImageView iv_tab1;
    @BindView(R.id.iv_tab2) ImageView iv_tab2;
    @BindView(R.id.iv_tab3) ImageView iv_tab3;
    @BindView(R.id.layout_bottom) ViewGroup layout_bottom;
    @BindView(R.id.map) MapView mMapView;
    @BindView(R.id.sp_type) Spinner sp_type;

    /**
     * Map callback handed over in activate and cleared in deactivate; location results are
     * forwarded only while it is non-null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Created lazily by the first activate and set back to null by deactivate, so a later activate
     * builds a new client.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Latest server result, replaced wholesale by each successful response; it stays null until
     * the first response arrives, and refreshMap is called only after it is set.
     */
    List<ZuoyeInfo> list;

    /**
     * Tab index 0..2 set by onTabTouch; together with spSelectedIndex it picks the work type, and
     * both start at 0.
     */
    int selectedTabIndex;
    int spSelectedIndex;

    /**
     * create the activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zuoye_map);
        // Binding has to come first, because mMapView is a bound field used on the next line.
        ButterKnife.bind(this);

        // The MapView must get onCreate before initMap asks it for the AMap; the other lifecycle
        // methods forward to it for the same reason.
        mMapView.onCreate(savedInstanceState);

        initMap();
        initTopbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stops and releases the location client, if one is still running
        deactivate();
        // Destroying the MapView releases its resources; every lifecycle override forwards to it
        // in the same way.
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * The tab selects the family and the spinner index selects the variant, e.g. tab 1, spinner 2
     * gives WORKTYPE_XC_BD. Any index outside 0..2 leaves the initial WORKTYPE_TD, including a
     * valid tab with an out-of-range spinner index.
     */
    private int genWorkType(int tabindex, int spindex) {
        int worktype = ZuoyeInfo.WORKTYPE_TD;
        switch (tabindex) {
            case 0: {
                if (spindex == 0) {
                    worktype = ZuoyeInfo.WORKTYPE_TD;
                } else if (spindex == 1) {
                    worktype = ZuoyeInfo.WORKTYPE_TD_PW;
                } else if (spindex == 2) {
                    worktype = ZuoyeInfo.WORKTYPE_TD_BD;
                }
            }break;
            case 1: {
                if (spindex == 0) {
                    worktype = ZuoyeInfo.WORKTYPE_XC;
                } else if (spindex == 1) {
                    worktype = ZuoyeInfo.WORKTYPE_XC_PW;
                } else if (spindex == 2) {
                    worktype = ZuoyeInfo.WORKTYPE_XC_BD;
                }
            }break;
            case 2: {
                if (spindex == 0) {
                    worktype = ZuoyeInfo.WORKTYPE_FD;
                } else if (spindex == 1) {
                    worktype = ZuoyeInfo.WORKTYPE_FD_PW;
                } else if (spindex == 2) {
                    worktype = ZuoyeInfo.WORKTYPE_FD_BD;
                }
            }break;
        }
        return worktype;
    }

    private void initTopbar() {
        // Each row uses the item_spinner_zuoye_record layout, and the labels are added in
        // recordTypes order, so position equals array index.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.item_spinner_zuoye_record);
        for (int i = 0; i < recordTypes.length; i++) {
            adapter.add(recordTypes[i]);
        }
        sp_type.setAdapter(adapter);
        sp_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reloads only on a real change. The spinner's initial report of position 0
                // matches the starting value of 0, so it triggers no request before the map has
                // loaded.
                if (spSelectedIndex != position) {
                    spSelectedIndex = position;
                    loadData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @OnClick(R.id.btn_back)
    public void onBtnBack(View view) {
        finish();
    }

    /**
     * init the AMap
     */
    private void initMap() {
        aMap = mMapView.getMap();
        mUiSettings = mMapView.getMap().getUiSettings();
        // 定位监听
        aMap.setLocationSource(this);
        // 显示默认的定位按钮
        mUiSettings.setMyLocationButtonEnabled(true);
        // 可触发定位并显示当前位置
        aMap.setMyLocationEnabled(true);
        // 定位一次，并且视角移动到地图中心点
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        // The first request waits for the map to finish loading, so refreshMap never draws markers
        // onto a map that is not ready.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                loadData();
            }
        });

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                marker.showInfoWindow();
                // Returning false lets the map's default marker-click handling run as well as
                // showing the info window.
                return false;
            }
        });

        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // The object is the ZuoyeInfo attached in refreshMap; a marker without one does
                // nothing when clicked.
                ZuoyeInfo zyinfo = (ZuoyeInfo) marker.getObject();
                if (zyinfo != null) {
                    Intent intent = new Intent(context, RecordDetailActivity.class);
                    intent.putExtra("zyid", zyinfo.zyid);
                    startActivity(intent);
                }
            }
        });

    }

    private void refreshMap() {
        // Removes all previously drawn markers, so the map shows only the current list.
        aMap.clear();

        for (ZuoyeInfo zyinfo : list) {
        	// Records with a blank latitude or longitude get no marker.
        	if (StringUtils.isBlank(zyinfo.lati) || StringUtils.isBlank(zyinfo.longi)) {
        		continue;
        	}
        	double lati = Double.parseDouble(zyinfo.lati);
        	double longi = Double.parseDouble(zyinfo.longi);
        	// Only strictly positive coordinates are drawn, e.g. lati "0" or a negative longitude
        	// is skipped.
        	if (!(lati > 0 && longi > 0)) {
        		continue;
        	}

            LogUtils.d("lati=" + zyinfo.lati + " longi=" + zyinfo.longi);
            LatLng latLng = new LatLng(lati, longi);
            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(latLng);
            markerOption.title(zyinfo.name).snippet(zyinfo.createTime);
            int iconResId = zyinfo.genWorkIconResId();
            // A return of -1 means no specific icon, so the map's default marker image is used.
            if (iconResId != -1) {
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), iconResId)));
            }
            markerOption.setFlat(true);

            // Attaching the record lets the info-window handler recover it for the detail screen.
            aMap.addMarker(markerOption).setObject(zyinfo);
        }
    }

    private void loadData() {
        int worktype = genWorkType(selectedTabIndex, spSelectedIndex);
        // The request carries fixed arguments 0 and 100, the derived work type, and null for the
        // remaining filter. The results arrive in the callback below.
        pdc.zuoyeRecordList(HTTP_TASK_TAG, 0, 100, worktype, null, new WeishuGenericsCallback<List<ZuoyeInfo>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failures are only logged; the list and the markers from the last success stay as
                // they are.
                LogUtils.e("error", e);
            }

            @Override
            public void onResponse(List<ZuoyeInfo> infos, int id) {
                list = infos;
                refreshMap();
            }
        });
    }

    @OnClick({ R.id.tab1, R.id.tab2, R.id.tab3 })
    public void onTabTouch(View view) {
        int index = 0;
        if (view.getId() == R.id.tab1) {
            index = 0;
        } else if (view.getId() == R.id.tab2) {
            index = 1;
        } else if (view.getId() == R.id.tab3) {
            index = 2;
        }
        // Tapping the selected tab again still recolours the tabs and reloads.
        selectedTabIndex = index;
        refreshBottomTabBar();

        // load data
        loadData();
    }

    /**
     * 刷新底部tab
     */
    private void refreshBottomTabBar() {
        // First greys every icon and label inside each LinearLayout child of the bottom bar, then
        // the selected pair is tinted below.
        for (int i = 0; i < layout_bottom.getChildCount(); i++) {
            View v = layout_bottom.getChildAt(i);
            if (v instanceof LinearLayout) {
                LinearLayout l = (LinearLayout) v;
                for (int j = 0; j < l.getChildCount(); j++) {
                    View subv = l.getChildAt(j);
                    if (subv instanceof ImageView) {
                        ImageView iv = (ImageView) subv;
                        iv.setColorFilter(ContextCompat.getColor(this, R.color.text_gray));
                    }
                    if (subv instanceof TextView) {
                        TextView tv = (TextView) subv;
                        tv.setTextColor(ContextCompat.getColor(this, R.color.text_gray));
                    }
                }
            }
        }

        // The pair is chosen by selectedTabIndex, which onTabTouch keeps within 0..2.
        ImageView iv_tab = null;
        TextView tv_tab = null;
        if (selectedTabIndex == 0) {
            iv_tab = iv_tab1;
            tv_tab = tv_tab1;
        } else if (selectedTabIndex == 1) {
            iv_tab = iv_tab2;
            tv_tab = tv_tab2;
        } else if (selectedTabIndex == 2) {
            iv_tab = iv_tab3;
            tv_tab = tv_tab3;
        }
        assert iv_tab != null;
        iv_tab.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
        assert tv_tab != null;
        tv_tab.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // The map calls this because it is set as the location source with my-location enabled;
        // the listener is stored before any fix can arrive.
        mListener = onLocationChangedListener;
        // A client already exists only if no deactivate has run since it was created, so repeated
        // activations do not start a second client.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //只定位一次。
            mLocationOption.setOnceLocation(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // With once-location set, the client delivers a single fix to onLocationChanged.
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener first makes any late callback a no-op in onLocationChanged.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // A later activate sees null and builds a new client; a second deactivate just clears the
        // fields again.
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A fix is passed to the map only when the error code is 0; any other code shows an error
        // tip instead, and nothing happens without a listener.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);
            } else {
                showErrorTip("定位失败!");
            }
        }
    }
}
