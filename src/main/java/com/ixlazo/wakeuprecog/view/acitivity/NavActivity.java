/*
 * Map screen that searches points of interest by keyword and either starts driving navigation to
 * the first hit or lets the user save a place as home or company. The intent action serves as both
 * keyword and mode: "homeset" and "compset" reveal the confirm button, and any other value is
 * searched at once with navigateOnResult set. Typing fires asynchronous input-tip requests that
 * fill the autocomplete list, and a successful location fix sets the city that scopes both tips
 * and POI queries. The activity must forward each lifecycle call to mapView.
 */
package com.ixlazo.wakeuprecog.view.acitivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.AmapPageType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixlazo.wakeuprecog.R;
import com.ixlazo.wakeuprecog.navigation.ActivityLauncher;
import com.ixlazo.wakeuprecog.presenter.service.MainService;
import com.ixlazo.wakeuprecog.util.AmapErrorHandler;
import com.ixlazo.wakeuprecog.util.PrefsHelper;
import com.ixlazo.wakeuprecog.view.ui.view.PoiMarkerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the map, text-watch, POI search, input-tip and navigation callbacks itself, so most
 * SDK listeners are registered as this.
 */
public class NavActivity extends BaseFragmentActivity implements AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, TextWatcher, INaviInfoCallback, PoiSearch.OnPoiSearchListener, View.OnClickListener, Inputtips.InputtipsListener, AMap.OnMyLocationChangeListener {
    private AMap aMap;//AMap对象
    /**
     * Scope for tip and POI queries; replaced by the city from a successful location fix or from
     * the first POI result that names one.
     */
    String city;//地图城市
    /**
     * Replaced by the intent action or by trimmed typed input; used as the query text and in the
     * progress message.
     */
    private String keyword = "";//搜索关键词
    /**
     * Copy of the intent action; onViewClicked compares it with "homeset" and "compset" to choose
     * between saving and paging.
     */
    String action;//地图注册Action

    @Bind(R.id.keyWord)
    AutoCompleteTextView searchText;//关键字搜索框

    @Bind(R.id.searchButton)
    Button searchButton;//搜索按钮

    @Bind(R.id.nav_map)
    MapView mapView;//地图View
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private PoiResult poiResult; // poi返回的结果
    /**
     * Zero-based page index, reset by searchPoi and advanced by loadNextPage.
     */
    private int pageNum = 0;//当前页
    private ProgressDialog progressDialog = null;//加载对话框
    /**
     * Set before an intent-driven search; onPoiSearched clears it after starting navigation once,
     * so later results only show markers.
     */
    boolean navigateOnResult = false;//是否根据搜索定位

    /**
     * Returns the trimmed text, or "" for a null field, null text or whitespace-only input; for
     * example, "  park " gives "park".
     */
    public static String getTrimmedText(EditText paramEditText) {
        if ((paramEditText == null) || (paramEditText.getText() == null) || (paramEditText.getText().toString().trim().equals(""))) {
            return "";
        }
        return paramEditText.getText().toString().trim();
    }

    /**
     * 停止进度条
     */
    private void dismissProgressDialog() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Without a focused view there is no window token to hide the soft keyboard from, so
        // nothing is done.
        if ((getCurrentFocus() == null) || (getCurrentFocus().getWindowToken() == null)) {
            return;
        }
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 处理Intent
     */
    private void handleIntent() {
        // The intent must carry an action, since equals is called on it directly.
        this.keyword = getIntent().getAction();
        action = getIntent().getAction();
        if (this.keyword.equals("homeset")) this.sure.setVisibility(View.VISIBLE);
        else if (this.keyword.equals("compset")) this.sure.setVisibility(View.VISIBLE);
        else {
            // Any other action is treated as a place name: it is searched immediately, and the
            // first result will start navigation.
            navigateOnResult = true;
            // This setText runs before setupMap adds the text watcher on first launch, so it does
            // not trigger a tip request.
            this.searchText.setText(this.keyword);
            this.sure.setText("");
            searchPoi();
        }
        // Gets the map and registers listeners only once; onNewIntent repeats the mode handling
        // but not this step.
        if (this.aMap == null) {
            this.aMap = this.mapView.getMap();
            setupMap();
        }
    }

    /**
     * Returns true when the GPS provider is on; otherwise it shows a cancelable dialog handled by
     * the Gps listeners and returns false. onCreate ignores the result.
     */
    private boolean checkGpsEnabled() {
        if (!((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
            localBuilder.setTitle("");
            localBuilder.setMessage("为了更好的为您服务，请您打开您的GPS!");
            localBuilder.setCancelable(true);
            localBuilder.setNeutralButton("", new GpsNeutralClickListener(this));
            localBuilder.setPositiveButton("", new GpsPositiveClickListener(this));
            localBuilder.show();
            return false;
        }
        return true;
    }

    /**
     * 设置地图
     */
    private void setupMap() {
        this.searchButton.setOnClickListener(this);
        this.searchText.addTextChangedListener(this);
        this.aMap.setOnMarkerClickListener(this);
        this.aMap.setInfoWindowAdapter(this);
        this.aMap.getUiSettings().setMyLocationButtonEnabled(true);
        this.aMap.setMyLocationEnabled(true);
        this.aMap.setOnMyLocationChangeListener(this);
        this.city = "";
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Hides the SDK's own location marker; onMyLocationChange adds a custom marker with the
        // location drawable instead.
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE));
        this.searchText.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * 显示进度条
     */
    private void showProgressDialog() {
        // Reuses one dialog across searches; the user cannot cancel it, so it stays up until
        // onPoiSearched dismisses it.
        if (progressDialog == null) this.progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("" + this.keyword);
        progressDialog.show();
    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    /**
     * 字符更改之后执行（空实现，字符改变之后执行）
     */
    @Override
    public void afterTextChanged(Editable arg0) {

    }

    /**
     * 字符更改之前执行（空实现，字符改变之前执行）
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    /**
     * 字符更改之时执行：设置输入框内容的监听器，进一步设置输入结束时的事件提示。
     * 当在字符串编辑框中输入字符时，开始根据输入的字符来进行模糊搜索并且展示搜索结果。
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each non-blank edit starts a new asynchronous tip request scoped to city; results come
        // back through onGetInputtips.
        String newText = s.toString().trim();//去除头尾空格
        if (!TextUtils.isEmpty(newText)) {
            InputtipsQuery inputquery = new InputtipsQuery(newText, city);
            Inputtips inputTips = new Inputtips(this, inputquery);
            inputTips.setInputtipsListener(this);
            inputTips.requestInputtipsAsyn();//请求输入提示
        }

    }

    @Override
    public void onLocationChange(AMapNaviLocation arg0) {

    }

    @Override
    public void onGetNavigationText(String arg0) {

    }

    @Override
    public void onArriveDestination(boolean arg0) {

    }

    @Override
    public void onArrivedWayPoint(int arg0) {

    }

    @Override
    public void onReCalculateRoute(int arg0) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav);
        // Binding must precede handleIntent, which uses searchText, sure and mapView;
        // mapView.onCreate is forwarded before handleIntent asks it for the map.
        ButterKnife.bind(this);
        mapView.onCreate(savedInstanceState);// 创建地图
        handleIntent();
        checkGpsEnabled();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Markers without a title return null and are left to the map's default handling. Others
        // get a custom view whose body and navigation button each receive a listener holding the
        // marker.
        if (TextUtils.isEmpty(marker.getTitle())) {
            return null;
        }
        View view = getLayoutInflater().inflate(R.layout.custom_info_window, null);//填充布局
        TextView titleTextView = (TextView) view.findViewById(R.id.title);
        titleTextView.setText(marker.getTitle());
        TextView snippetTextView = (TextView) view.findViewById(R.id.snippet);
        snippetTextView.setText(marker.getSnippet());
        ImageButton button = (ImageButton) view.findViewById(R.id.start_amap_app);// 绑定事件
        view.setOnClickListener(new InfoWindowClickListener(this, marker));
        button.setOnClickListener(new InfoWindowButtonClickListener(this, marker));
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;//InfoWindowAdapter必须实现的方法2，但不必实现。
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Starts a fresh query from page 0 with 10 items per page for the current keyword and city.
     * onPoiSearched accepts only results whose query equals this.query, so answers to an older
     * search are dropped.
     */
    protected void searchPoi() {
        showProgressDialog();
        this.pageNum = 0;
        this.query = new PoiSearch.Query(this.keyword, "", city);// 第一个参数表示搜索关键词,第二参数表示poi搜索类型,第三个参数表示搜索城市
        this.query.setPageSize(10);
        this.query.setPageNum(pageNum);//设置查询页码
        this.poiSearch = new PoiSearch(this, query);
        this.poiSearch.setOnPoiSearchListener(this);
        this.poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {
    }

    public void loadNextPage() {
        // Requires a completed search. It pages while pageNum is below the last index: with
        // getPageCount() 3, pages 1 and 2 load and a further press shows no_result. The same query
        // object is reused, so its result still matches this.query.
        if ((this.query == null) || (this.poiSearch == null) || (this.poiResult == null)) {
            return;
        }
        if ((this.poiResult.getPageCount() - 1 > this.pageNum)) {
            this.pageNum += 1;
            this.query.setPageNum(this.pageNum);
            this.poiSearch.searchPOIAsyn();
            return;
        }
        ActivityLauncher.showToastResId(this, R.string.no_result);
    }

    @Override
    public boolean onMarkerClick(Marker paramMarker) {
        // Returning false lets the map also run its default click handling after the info window
        // is shown.
        paramMarker.showInfoWindow();
        return false;
    }

    @Override
    public void onMyLocationChange(Location paramLocation) {
        if (paramLocation != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + paramLocation.getLatitude() + " lon: " + paramLocation.getLongitude());
            Bundle localBundle = paramLocation.getExtras();
            if (localBundle != null) {
                int errorCode = localBundle.getInt("errorCode");
                String detail = localBundle.getString("errorInfo");
                int errType = localBundle.getInt("locationType");
                if (errorCode == 0) {
                    city = localBundle.getString("City");
                    MarkerOptions localMarkerOptions = new MarkerOptions();
                    // The position comes from aMap.getMyLocation(), not from the callback
                    // argument.
                    localMarkerOptions.position(new LatLng(this.aMap.getMyLocation().getLatitude(), this.aMap.getMyLocation().getLongitude()));
                    localMarkerOptions.title("");
                    this.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.aMap.getMyLocation().getLatitude(), this.aMap.getMyLocation().getLongitude()), 14.0F));
                    localMarkerOptions.snippet(localBundle.getString("Address"));
                    localMarkerOptions.visible(true);
                    localMarkerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location)));
                    localMarkerOptions.draggable(true);
                    this.aMap.addMarker(localMarkerOptions).setClickable(true);
                } else ActivityLauncher.showToast(this, "");
                Log.e("amap", "" + errorCode + " errorInfo: " + detail + " locationType: " + errType + " " + paramLocation.getExtras().toString());
                return;
            }
            Log.e("amap", "");
            return;
        }
        Log.e("amap", "");
    }

    @Override
    public void onStrategyChanged(int paramInt) {
    }

    @Override
    public void onStartNavi(int paramInt) {
    }

    @Override
    public void onStopSpeaking() {
    }

    @Override
    protected void onNewIntent(Intent paramIntent) {
        super.onNewIntent(paramIntent);
        // Repeats handleIntent's mode selection for a reused activity, without map setup. Here the
        // text watcher is already registered, so setText also triggers a tip request.
        this.keyword = paramIntent.getAction();
        this.action = paramIntent.getAction();
        if (this.keyword.equals("homeset")) {
            this.sure.setVisibility(View.VISIBLE);
        } else if (this.keyword.equals("compset")) {
            this.sure.setVisibility(View.VISIBLE);
        } else {
            this.navigateOnResult = true;
            this.searchText.setText(this.keyword);
            this.sure.setText("");
            searchPoi();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The dialog is dismissed for every outcome; code 1000 is treated as success, and other
        // codes go to AmapErrorHandler.
        dismissProgressDialog();
        if (rCode == 1000) {
            if ((result != null) && (result.getQuery() != null)) {
                // A result for a query other than the latest is ignored without any message.
                if (result.getQuery().equals(this.query)) {
                    this.poiResult = result;
                    ArrayList<PoiItem> pois = this.poiResult.getPois();
                    List<SuggestionCity> localList = this.poiResult.getSearchSuggestionCitys();

                    if ((pois != null) && (pois.size() > 0)) {
                        // Clears the whole map, including the location marker, before
                        // PoiMarkerManager draws the new results and fits the camera to them.
                        this.aMap.clear();
                        PoiMarkerManager markerManager = new PoiMarkerManager(this, this.aMap, pois);
                        markerManager.removeMarkers();
                        markerManager.addMarkers();
                        markerManager.moveCameraToFit();
                        if (!TextUtils.isEmpty(pois.get(0).getCityName())) {
                            city = pois.get(0).getCityName();
                        }
                        // For an intent-driven search, the first result's full address replaces
                        // the box text and is spoken. It then becomes a driving destination, with
                        // null passed for the start and waypoint parameters.
                        if (this.navigateOnResult) {
                            this.searchText.setText(pois.get(0).getProvinceName() + pois.get(0).getCityName() + pois.get(0).getSnippet() + pois.get(0).getTitle());
                            MainService.getInstance().speak("您要去的地方在：" + this.searchText.getText().toString());
                            this.navigateOnResult = false;
                            LatLng destination = new LatLng(pois.get(0).getLatLonPoint().getLatitude(), pois.get(0).getLatLonPoint().getLongitude());//目的地位置信息对象
                            Poi end = new Poi(pois.get(0).getTitle(), destination, "");
                            AmapNaviParams naviParams = new AmapNaviParams(null, null, end, AmapNaviType.DRIVER, AmapPageType.NAVI);
                            AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), naviParams, this);
                        }
                    } else if ((localList == null) || (localList.size() <= 0)) {
                        ActivityLauncher.showToastResId(this, R.string.no_result);
                    }
                }
            } else {
                ActivityLauncher.showToastResId(this, R.string.no_result);
            }
        } else {
            AmapErrorHandler.showError(this, rCode);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle paramBundle) {
        super.onSaveInstanceState(paramBundle);
        mapView.onSaveInstanceState(paramBundle);
    }

    @OnClick({R.id.sure})
    public void onViewClicked() {
        // Outside home/company mode the button pages through results. In those modes it saves only
        // when location is set and the box is not empty: coordinates go under homeloc or comploc
        // as "lat,lon", and the box text under the action name.
        if (!this.action.equals("homeset") && !this.action.equals("compset")) {
            loadNextPage();
            return;
        }
        if ((this.location != null) && (!TextUtils.isEmpty(this.searchText.getText().toString()))) {
            if (this.action.equals("homeset")) {
                PrefsHelper.getInstance().putString("homeloc", this.location.latitude + "," + this.location.longitude);
                PrefsHelper.getInstance().putString(this.action, this.searchText.getText().toString());
                hideKeyboard();
                ActivityLauncher.showToast(this, this.searchText.getText().toString());
                return;
            }
            if (this.action.equals("compset")) {
                PrefsHelper.getInstance().putString("comploc", this.location.latitude + "," + this.location.longitude);
                PrefsHelper.getInstance().putString(this.action, this.searchText.getText().toString());
                hideKeyboard();
                ActivityLauncher.showToast(this, this.searchText.getText().toString());
            }
        }
    }

    public void searchFromInput() {
        // Blank input shows a toast and starts no search. navigateOnResult is not set here, so a
        // typed search only shows markers unless the flag is still set from an intent search.
        this.keyword = getTrimmedText(this.searchText);
        if ("".equals(this.keyword)) {
            ActivityLauncher.showToast(this, "");
            return;
        }
        searchPoi();
    }

    @Override
    public void onClick(View view) {
        // Only the search button is registered with this listener, in setupMap.
        switch (view.getId()) {
            case R.id.searchButton:
                searchFromInput();
                break;
        }
    }

    /**
     * Point chosen for the home/company modes; onViewClicked saves nothing while it is null.
     */
    LatLng location;
    @Bind(R.id.sure)
    Button sure;

    @Override
    public void onGetInputtips(List<Tip> tips, int rcode) {
        // On code 1000, each tip becomes a two-line "name\ndistrict" entry. The item click
        // listener gets the same tip list, so list positions map back to tips.
        if (rcode == 1000) {
            List<String> listString = new ArrayList<String>();
            for (int i = 0; i < tips.size(); i++) {
                listString.add(tips.get(i).getName() + "\n" + tips.get(i).getDistrict());
                // Any failure while logging a tip's point is caught and ignored, so one tip cannot
                // stop the list from being built.
                try {
                    Log.i("", tips.get(i).getName() + tips.get(i).getPoint().toString());
                } catch (Exception e) {
                }
            }
            ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.amap_route_poi, listString);//自定义
            searchText.setOnItemClickListener(new TipItemClickListener(this, tips));
            searchText.setAdapter(aAdapter);
            aAdapter.notifyDataSetChanged();
        } else AmapErrorHandler.showError(this, rcode);
    }

    @Override
    public void onCalculateRouteSuccess(int[] arg0) {

    }

    @Override
    public void onCalculateRouteFailure(int arg0) {

    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onMapTypeChanged(int arg0) {

    }

    @Override
    public void onExitPage(int arg0) {

    }
}
