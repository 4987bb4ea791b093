/*
 * Shows a driving route between two points on an AMap map and offers to hand off to an external
 * navigation app. initViews reads the start and end points from the launching intent's extras.
 * initMap then obtains the map and a RouteSearch bound to this activity, and addMarkers places
 * both markers and fires an asynchronous drive search. The result arrives in onDriveRouteSearched,
 * which redraws the map with the first returned path and fills the distance and time labels. The
 * map view is forwarded the create, pause, resume and destroy steps of the activity's lifecycle.
 */
package com.torririo.app.ui.release;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.torririo.app.R;
import com.torririo.app.base.BaseActivity;

import java.util.List;

import app.common.support.TouchAreaExpander;

import routemap.MapUtils;
import routemap.DrivingRouteOverlay;

import androidx.annotation.Nullable;

public class MapDriverActivity extends BaseActivity implements  AMap.OnMapClickListener,
		AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
		AMap.InfoWindowAdapter, RouteSearch.OnRouteSearchListener{


	private MapView mapView;

	private TextView distanceText;

	private TextView timeText;

	public ImageView backView;

	private TextView gaodeText;

	private LatLonPoint startPoint;
	private LatLonPoint endPoint;


	private AMap aMap;
	private RouteSearch routeSearch;
	private DriveRouteResult driveResult;
	/**
	 * Route kinds accepted by searchRoute; this class only ever requests the drive kind, from
	 * addMarkers.
	 */
	private final int routeTypeBus = 1;
	private final int routeTypeDrive = 2;
	private final int routeTypeWalk = 3;
	private final int routeTypeBusCity = 4;
	private Context context;
	/**
	 * Static wrapper that lets the click listener in initViews check, by exact package name,
	 * whether an app is installed; it delegates to checkPackageInstalled on the given activity.
	 */
	public static boolean isAppInstalled(MapDriverActivity activity,String uri){
		return activity.checkPackageInstalled(uri);
	}

	/**
	 * Returns the destination read from the intent; it is null until initViews has run.
	 */
	public static LatLonPoint getEndPoint(MapDriverActivity mContext){
		return mContext.endPoint;
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_map_driver;
	}

	@Override
	public void initViews(@Nullable Bundle savedInstanceState) {

		mapView = findViewById(R.id.MapDriver);
		// The map view must receive the saved state before getMap is called in initMap, so this
		// call has to stay ahead of initMap.
		mapView.onCreate(savedInstanceState);
		distanceText = findViewById(R.id.Text_distance);
		timeText = findViewById(R.id.Text_Time);
		backView = findViewById(R.id.driver_back);
		gaodeText = findViewById(R.id.ToGaoDe);

		// Both points are read as parcelable extras keyed "start" and "end", and they must be set
		// before addMarkers turns them into markers and a route query.
		startPoint = getIntent().getExtras().getParcelable("start");
		endPoint = getIntent().getExtras().getParcelable("end");
		// Stored for the package manager lookup in checkPackageInstalled and for the route overlay
		// built in onDriveRouteSearched.
		context = this.getApplicationContext();


		// Order matters here: addMarkers uses aMap and routeSearch, and both are set up by
		// initMap.
		initMap();
		addMarkers();


		// Enlarges the back arrow's hit area by 300, so the small icon is easier to tap.
		TouchAreaExpander.INSTANCE.expandTouchArea(backView, 300);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		gaodeText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The navigation app is launched only when its package is found; otherwise a long
				// toast asks the user to install it first.
				boolean isAppInstalled = isAppInstalled(MapDriverActivity.this,"com.autonavi.minimap");
				if (isAppInstalled) {
					// Builds a scheme URI that carries the destination latitude and longitude from
					// endPoint, together with fixed sourceApplication, poiname, dev and style
					// parameters.
					StringBuffer stringBuffer = new StringBuffer()
							.append("androidamap://navi?sourceApplication=appname")
							.append("&poiname=").append("landmark")
							.append("&lat=").append((getEndPoint(MapDriverActivity.this)).getLatitude())
							.append("&lon=").append((getEndPoint(MapDriverActivity.this)).getLongitude())
							.append("&dev=").append(1)
							.append("&style=").append(2);
					Intent intent = new Intent("android.intent.action.VIEW",
							Uri.parse(stringBuffer.toString()));
					// Pinning the package sends the VIEW intent straight to that app rather than
					// to any other handler of the scheme.
					intent.setPackage("com.autonavi.minimap");
					startActivity(intent);


				} else {
					Toast.makeText(MapDriverActivity.this, "请先安装高德地图", Toast.LENGTH_LONG).show();
				}

			}
		});
	}


	/**
	 * Walks every installed package and returns true at the first one whose name equals the
	 * argument exactly. A null list, or no match, yields false.
	 */
	private boolean checkPackageInstalled(String uri) {

		PackageManager pm = context.getPackageManager();

		boolean installed = false;

		List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);

		if(packageInfoList!=null){

			for(PackageInfo info : packageInfoList){

				if(info.packageName.equals(uri)){

					installed = true;

					break;

				}

			}

		}

		return installed;

	}




	private void initMap() {
		// The map is fetched only once, so repeated calls reuse the same AMap instance; the
		// listeners and a new RouteSearch are still set on each call.
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		setMapListeners();
		routeSearch = new RouteSearch(this);
		// Sends search results back to this activity's route callbacks, of which only
		// onDriveRouteSearched does any work.
		routeSearch.setRouteSearchListener(this);
	}

	/**
	 * 设置监听事件
	 */
	private void setMapListeners() {
		aMap.setOnMapClickListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnInfoWindowClickListener(this);
		aMap.setInfoWindowAdapter(this);
	}


	/**
	 * Places the start and end icons, then requests a driving route with mode 0. These markers are
	 * wiped when the result arrives, because onDriveRouteSearched clears the map before it draws
	 * the overlay.
	 */
	private void addMarkers() {
		Log.e("tag","开始地点 = " + startPoint);
		Log.e("tag","结束地点 = " + endPoint);
		aMap.addMarker(new MarkerOptions()
				.position(MapUtils.toLatLng(startPoint))
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_start)));
		aMap.addMarker(new MarkerOptions()
				.position(MapUtils.toLatLng(endPoint))
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.amap_end)));

		searchRoute(routeTypeDrive,0);

	}

	/**
	 * 开始搜索路径规划方案
	 *
	 * @param routeType 路径规划类型
	 * @param mode 驾驶类型
	 */
	private void searchRoute(int routeType, int mode) {
		// With no start point nothing is queried, so no route callback fires.
		if (startPoint == null) {
			return;
		}

		final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
		if (routeType == routeTypeBus) {// 公交路径规划


			RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo, mode, null, 0);// 第一个参数表示路径规划的起点和终点、第二个参数表示公交查询模式、第三个参数表示公交查询城市区号、第四个参数表示是否计算夜班车，0表示不计算
			routeSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询
		} else if (routeType == routeTypeDrive) {// 驾车路径规划

			RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode, null, null, "");// 第一个参数表示路径规划的起点和终点、第二个参数表示驾车模式、第三个参数表示途经点、第四个参数表示避让区域、第五个参数表示避让道路
			routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
		} else if (routeType == routeTypeWalk) {// 步行路径规划

			RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
			routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
		} else if (routeType == routeTypeBusCity) {// 跨城公交路径规划

			RouteSearch.FromAndTo fromAndTo1 = new RouteSearch.FromAndTo(null,null);
			RouteSearch.BusRouteQuery query = new RouteSearch.BusRouteQuery(fromAndTo1, mode, "呼和浩特市", 0);
			query.setCityd("农安县");//设置终点城市时需进行此项设置
			routeSearch.calculateBusRouteAsyn(query);// 异步路径规划公交模式查询

		}

	}


	/**
	 * InfoWindow点击时的回调
	 */
	@Override
	public void onInfoWindowClick(Marker marker) {

	}

	/**
	 * InfoWindow的更新时回调
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		// Returning null from both adapter methods leaves info windows to the map's default
		// rendering.
		return null;
	}

	// 自定义Info window contents
	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public void onMapClick(LatLng latLng) {

	}

	/**
	 * 路线规划 监听事件
	 *
	 * @param busRouteResult 公交规划
	 * @param rCode 回调
	 */
	@Override
	public void onBusRouteSearched(BusRouteResult busRouteResult, int rCode) {

	}

	/**
	 * 路线规划 监听事件
	 *
	 * @param result 规划结果
	 * @param errorCode 错误回调
	 */
	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
		// Clearing first removes the two markers from addMarkers and any earlier overlay; after a
		// failed search the map is left empty.
		aMap.clear();//清理地图上的所有覆盖物
		if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getPaths() != null) {
				// Only the first path is drawn. An empty list, or a null first path, leaves the
				// map blank and the labels unchanged.
				if (result.getPaths().size() > 0) {
					driveResult = result;
					final DrivePath drivePath = driveResult.getPaths()
							.get(0);
					if (drivePath == null) {
						return;
					}

					DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
							context, aMap, drivePath,
							driveResult.getStartPos(),
							driveResult.getTargetPos(), null);
					// Hides the intermediate node and through-point icons along the drawn route.
					drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
					drivingRouteOverlay.setThroughPointIconVisibility(false);
					drivingRouteOverlay.addToMap(); // 将路线覆盖物添加到地图上
					// Runs after addToMap so that the camera fits the route that has just been
					// drawn.
					drivingRouteOverlay.zoomToSpan();//移动镜头到当前的视角
					drivingRouteOverlay.showTrafficLights();//显示红绿灯信息

					// Distance and duration are cast to int and passed to MapUtils for formatting,
					// and the results are wrapped in the labels' minute and km wording.
					int dis = (int) drivePath.getDistance();
					int dur = (int) drivePath.getDuration();
					String des = MapUtils.formatDuration(dur);
					timeText.setText("大约需要" + des + "分钟");
					distanceText.setText("全程约" + MapUtils.formatDistance(dis) + "km");
					driveResult.getTaxiCost();

				} else if (result != null && result.getPaths() == null) {
					//抱歉，没有结果

				}
			}
		}

	}

	/**
	 * 路线规划 监听事件
	 *
	 * @param walkRouteResult 步行规划
	 * @param errorCode 回调
	 */
	@Override
	public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

	}

	/**
	 * 路线规划 监听事件
	 *
	 * @param rideRouteResult 骑行规划
	 * @param errorCode 回调
	 */
	@Override
	public void onRideRouteSearched(RideRouteResult rideRouteResult, int errorCode) {

	}

	/**
	 * Marker点击时的回调
	 * @param marker 点击的覆盖物
	 * @return boolean
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returning false lets the map apply its default marker-click behaviour.
		return false;
	}



	/**
	 * 下面是生命周期
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Each lifecycle step is forwarded to the map view, which relies on these calls to manage
		// its rendering.
		mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

}
