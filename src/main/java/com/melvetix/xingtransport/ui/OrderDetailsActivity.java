/*
 * Shows one transport order on a map and lets the driver move it through its states. onCreate
 * reads the order id from the intent and asks SignService for the detail. onDetail fills the
 * header, binds the single action button to a status change and draws start and end markers. When
 * a driver and a begin time are known, it then fetches the recorded track from the tracking
 * client. Live location fixes extend that route while an order has begun but not ended. Every
 * button ends in updateOrderStatus, and the OrderEvent and SignStatusEvent handlers arrive over
 * the Otto bus, which is registered in onCreate and unregistered in onDestroy.
 */
package com.melvetix.xingtransport.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;
import com.belvalin.android.library.basic.core.manager.OttoManager;
import com.belvalin.android.library.basic.util.ActivityUtil;
import com.belvalin.android.library.basic.util.DateUtil;
import com.belvalin.android.library.basic.util.StatusColors;
import com.belvalin.android.library.basic.util.ViewUtils;
import com.melvetix.common.BaseActivity;
import com.melvetix.common.CallbackUrls;
import com.melvetix.common.contract.TransportCallbacks;
import com.melvetix.common.entity.body.OrderIdBody;
import com.melvetix.common.entity.body.SignUrlBody;
import com.melvetix.common.entity.event.SignStatusEvent;
import com.melvetix.common.entity.original.SignUrlResults;
import com.melvetix.common.entity.original.TransportDetail;
import com.melvetix.common.service.SignService;
import com.melvetix.common.ui.H5Activity;
import com.melvetix.common.util.TrackListener;
import com.melvetix.xingtransport.R;
import com.melvetix.xingtransport.TransportApp;
import com.melvetix.xingtransport.databinding.ActivityOrderDetailsBase;
import com.melvetix.xingtransport.databinding.PopupOrderDetailsBinding;
import com.melvetix.xingtransport.util.AuthHelper;
import com.melvetix.xingtransport.entity.event.OrderEvent;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own callback for SignService: transport details arrive in onDetail, signing links in
 * onSignUrl and status-change answers in onStatusUpdated.
 */
public class OrderDetailsActivity extends BaseActivity implements TransportCallbacks.TransportErrorCallback, TransportCallbacks.SignUrlCallback, TransportCallbacks.TransportDetailCallback {
    /**
     * onActivityResult matches on this code to rerun the location check when the system location
     * settings screen returns.
     */
    private int locationSettingsRequestCode = 10;
    private String orderId;
    private long beginTime;
    private long endTime;
    private String driverMobile;
    /**
     * Starts true and is set false by the first map touch; nothing sets it back, so after one
     * touch live fixes no longer move the camera.
     */
    private boolean cameraFollowing = true;
    /**
     * Car marker that animates along the route; drawHistoryTrack creates it, or updateTrackPoints
     * creates it if no history was drawn.
     */
    private SmoothMoveMarker smoothMarker;
    private Handler handler = new Handler();
    /**
     * Kept so drawHistoryTrack, which runs later in an async track callback, can read orderBegin
     * and orderEnd to decide on live tracking.
     */
    private TransportDetail transportDetail;
    PopupWindow popupWindow;
    MyLocationStyle locationStyle;
    ActivityOrderDetailsBase binding;
    /**
     * Holds the history points first, then every live fix that addTrackPoint appends after them.
     */
    List<LatLng> trackPoints = new ArrayList<>();
    private OrderIdBody orderBody = new OrderIdBody();//订单详情的参数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets onOrderEvent and onSignStatusEvent receive bus events for as long
        // as the activity lives.
        OttoManager.getInstance().register(this);
        binding = getBindView();
        setToolBarTitle("运输单");
        // MapView must be told about each lifecycle step, so onResume, onPause,
        // onSaveInstanceState and onDestroy below forward to it as well.
        binding.mapView.onCreate(savedInstanceState);
        binding.mapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        if (getIntent() != null) {
            orderId = getIntent().getExtras().getString("orderId");
        }
        // Set once and kept, so every later reload through onOrderEvent asks for the same order.
        orderBody.orderId = orderId;
        // The request is asynchronous; the answer comes back through onDetail, which drives the
        // rest of the screen.
        queryOrderDetail(orderBody);//请求数据

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before the map is destroyed keeps late bus events from reaching an
        // activity whose map is gone.
        OttoManager.getInstance().unregister(this);
        binding.mapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
    }

    /**
     * Called only from checkLocationService once location is on. It asks for a fix every 1000 ms
     * with the blue dot hidden, sends each fix to addTrackPoint, and sends map touches to
     * onMapTouch.
     */
    public void startLocationTracking() {
        locationStyle = new MyLocationStyle();
        locationStyle.showMyLocation(false);
        locationStyle.interval(1000);
        locationStyle.myLocationType(5);
        binding.mapView.getMap().setMyLocationEnabled(true);
        binding.mapView.getMap().setMyLocationStyle(locationStyle);
        binding.mapView.getMap().setOnMapTouchListener(event -> onMapTouch(event));
        binding.mapView.getMap().setOnMyLocationChangeListener(location -> addTrackPoint(location));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored, because the user may enable location without the settings
        // screen reporting success. Checking again either starts tracking or shows the dialog once
        // more.
        if (requestCode == locationSettingsRequestCode) {
            checkLocationService();
        }
    }

    private void checkLocationService() {
        // Either starts tracking at once or shows a dialog that cannot be dismissed by tapping
        // outside. Cancel closes the activity. Settings opens the system location page, and its
        // return comes back here through onActivityResult, so the loop repeats until location is
        // on or the user cancels.
        if (AuthHelper.isLocationEnabled(this))
            startLocationTracking();
        else
            new AlertDialog.Builder(this)
                    .setTitle(R.string.notifyTitle)
                    .setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel, (dialog, which) -> onLocationDialogCancel(dialog, which))
                    .setPositiveButton(R.string.setting, (dialog, which) -> openLocationSettings(dialog, which)).setCancelable(false)
                    .show();
    }

    private void onLocationDialogCancel(DialogInterface dialog, int which) {
        finish();
    }
    private void openLocationSettings(DialogInterface dialog, int which) {
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), locationSettingsRequestCode);
    }

    //查询订单详情中，请求成功后回调 获取数据
    @Override
    public void onDetail(TransportDetail transportDetail) {
        // Stored for drawHistoryTrack, which reads it after the track query returns.
        this.transportDetail = transportDetail;
        ViewUtils.setText(binding.timeText, "运 输 单 号：" + transportDetail.orderId);
        ViewUtils.setText(binding.addressText, transportDetail.describe);
        // The text color comes from StatusColors looked up by the same describe label that also
        // selects the action button below.
        ViewUtils.setTextColor(binding.addressText, Color.parseColor(StatusColors.getStatusColor(transportDetail.describe)));
        ViewUtils.setText(binding.remarkText, "运 输 类 型：" + transportDetail.transportType);
        ViewUtils.setText(binding.statusText, transportDetail.projectName);
        // A travelType of 0 shows the start address and contact, and any other value shows the
        // target's.
        if (transportDetail.travelType == 0) {
            ViewUtils.setText(binding.nameText, transportDetail.startCity + transportDetail.startDistrict + transportDetail.startAdress);
            ViewUtils.setText(binding.distanceText, transportDetail.startMobile + "   " + transportDetail.startLinkman);
        } else {
            ViewUtils.setText(binding.nameText, transportDetail.targetCity + transportDetail.targetDistrict + transportDetail.targetAddress);
            ViewUtils.setText(binding.distanceText, transportDetail.targetMobile + "   " + transportDetail.targetLinkman);
        }

        //更多详情弹窗
        ViewUtils.setClickListener(binding.iconView, v -> showDetailPopup(transportDetail, v));

        //(收发料)接单、出发、到达、送达
        if (transportDetail.receiveSendType == 1) {
            // A receiveSendType of 1 uses the send-flow states and any other value uses the
            // receive flow. In both flows, only an expressType of 1 gets an action button.
            if (transportDetail.expressType == 1){
              bindSendButton(transportDetail);
            } else {
                // Returning here skips showMapMarkers, so for these orders the map shows no
                // markers, route or live tracking.
                binding.headerText.setVisibility(View.INVISIBLE);
                return;
            }
        } else {
            if (transportDetail.expressType == 1){
                bindReceiveButton(transportDetail);
            }else {
                binding.headerText.setVisibility(View.INVISIBLE);
                return;
            }
        }

        //显示地图标记点
        showMapMarkers(transportDetail);
    }

    // 更改订单状态后回调
    @Override
    public void onStatusUpdated(String message) {
        // The answer posts an OrderEvent, which this activity also receives, so the detail is
        // queried again and the screen reloads its current state.
        OttoManager.getInstance().post(new OrderEvent());
    }


    /**
     * 显示地图上的标记点
     */
    public void showMapMarkers(TransportDetail transportDetail) {
        // The coordinates arrive as strings and must parse as numbers. The camera centers on the
        // start while orderEnd is empty, meaning not yet delivered, and on the target once it is
        // set.
        LatLng targetPoint = TextUtils.isEmpty(transportDetail.orderEnd) ?
                new LatLng(Double.parseDouble(transportDetail.startLatitude), Double.parseDouble(transportDetail.startLongitude)) :
                new LatLng(Double.parseDouble(transportDetail.targetLatitude), Double.parseDouble(transportDetail.targetLongitude));
        // The markers, car and route of an earlier load are cleared before they are drawn again.
        binding.mapView.getMap().clear();
        // An instant jump to zoom 13; if a history track is drawn later, drawHistoryTrack animates
        // the camera again to fit the whole route.
        binding.mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(targetPoint, 13));
        MarkerOptions startMarker = new MarkerOptions();
        startMarker.position(new LatLng(Double.parseDouble(transportDetail.startLatitude), Double.parseDouble(transportDetail.startLongitude)));
        startMarker.draggable(false);
        // Icons are decoded from drawables on every call, and each reload rebuilds both markers
        // after the clear above.
        startMarker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                getResources(), R.drawable.ic_starting_point)));
        startMarker.setFlat(false);

        MarkerOptions endMarker = new MarkerOptions();
        endMarker.position(new LatLng(Double.parseDouble(transportDetail.targetLatitude), Double.parseDouble(transportDetail.targetLongitude)));
        endMarker.draggable(false);
        endMarker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                getResources(), R.drawable.ic_end)));
        endMarker.setFlat(false);

        binding.mapView.getMap().addMarker(startMarker);
        binding.mapView.getMap().addMarker(endMarker);

        // The driver's mobile number is used as the tracking terminal's name. Without an order
        // end, the time window closes at the current moment: an order that has begun but not ended
        // queries from orderBegin up to now.
        if (!TextUtils.isEmpty(transportDetail.driverMobile) && !TextUtils.isEmpty(transportDetail.orderBegin)) {
            driverMobile = transportDetail.driverMobile;
            beginTime = DateUtil.parse(transportDetail.orderBegin, "yyyy-MM-dd HH:mm:ss");
            endTime = TextUtils.isEmpty(transportDetail.orderEnd) ? System.currentTimeMillis() : DateUtil.parse(transportDetail.orderEnd, "yyyy-MM-dd HH:mm:ss");
            queryHistoryTrack(driverMobile, beginTime, endTime);
        }
    }


    /**
     * 绑定点击事件，发料（更改订单状态）
     */
    public void bindSendButton(TransportDetail transportDetail) {
        // Maps the send-flow label to a button and its status code: 待确认 goes to confirmOrder with
        // 1, 前往发料地 to confirmShipment with 2, 待出发 to startSigning with signing or 6, and 前往收料地 to
        // completeTransport with 7. Any other label hides the button.
        switch (transportDetail.describe) {
            case "待确认":
                ViewUtils.setText(binding.headerText, "确认接单");
                binding.headerText.setVisibility(View.VISIBLE);
                binding.headerText.setOnClickListener(v -> confirmOrder(transportDetail, v));
                break;

            case "前往发料地":
                ViewUtils.setText(binding.headerText, "确认到达");
                binding.headerText.setVisibility(View.VISIBLE);
                binding.headerText.setOnClickListener(v -> confirmShipment(transportDetail, v));
                break;
            case "待出发":
                ViewUtils.setText(binding.headerText, "确认出发");
                binding.headerText.setVisibility(View.VISIBLE);
                binding.headerText.setOnClickListener(v -> startSigning(transportDetail, v));
                break;
            case "前往收料地":
                ViewUtils.setText(binding.headerText, "确认送达");
                binding.headerText.setVisibility(View.VISIBLE);
                binding.headerText.setOnClickListener(v -> completeTransport(transportDetail, v));
                break;
            default:
                binding.headerText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 绑定点击事件（更改订单状态）
     */
    public void bindReceiveButton(TransportDetail transportDetail) {
        // Maps the receive-flow label to a button and its status code: 待确认 goes to acceptOrder
        // with 1, 待前往发料地 to confirmDispatch with 2, 前往发料地 to confirmReceipt with 3, 待出发 to
        // beginTransport with 5, and 前往收料地 to completeDelivery with 6. Any other label hides the
        // button.
        switch (transportDetail.describe) {
            case "待确认":
                ViewUtils.setText(binding.headerText, "确认接单");
                binding.headerText.setVisibility(View.VISIBLE);
                binding.headerText.setOnClickListener(v -> acceptOrder(transportDetail, v));
                break;

            case "待前往发料地":
                ViewUtils.setText(binding.headerText, "确认出发");
                binding.headerText.setVisibility(View.VISIBLE);
                binding.headerText.setOnClickListener(v -> confirmDispatch(transportDetail, v));
                break;
            case "前往发料地":
                ViewUtils.setText(binding.headerText, "确认到达");
                binding.headerText.setVisibility(View.VISIBLE);
                binding.headerText.setOnClickListener(v -> confirmReceipt(transportDetail, v));
                break;
            case "待出发":
                ViewUtils.setText(binding.headerText, "确认出发");
                binding.headerText.setVisibility(View.VISIBLE);
                binding.headerText.setOnClickListener(v -> beginTransport(transportDetail, v));
                break;
            case "前往收料地":
                ViewUtils.setText(binding.headerText, "确认送达");
                binding.headerText.setVisibility(View.VISIBLE);
                binding.headerText.setOnClickListener(v -> completeDelivery(transportDetail, v));
                break;
            default:
                binding.headerText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 绘制轨迹历史数据
     */
    private void drawHistoryTrack(List<Point> points) {
        // A reloaded detail draws the whole history again, so the route starts anew.
        trackPoints.clear();
        // The caller passes only a non-empty list, so the bounds and the get calls below always
        // have at least one point.
        for (Point trackPoint : points) {
            LatLng mapPoint = new LatLng(trackPoint.getLat(), trackPoint.getLng());
            trackPoints.add(mapPoint);
        }
        // A new car marker is created on each draw; any earlier one was removed by the map clear
        // in showMapMarkers.
        smoothMarker = new SmoothMoveMarker(binding.mapView.getMap());
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.car));
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (int i = 0; i < trackPoints.size(); i++) {
            boundsBuilder.include(trackPoints.get(i));
        }
        LatLngBounds markerBounds = boundsBuilder.build();

        // Picks the second-to-last point when there are more than two, else the first. With 5
        // points this gives index 3; with 2 points it gives index 0.
        LatLng drivePoint = trackPoints.get(trackPoints.size() > 2 ? trackPoints.size() - 2 : 0);
        // The utility reports the index on the route nearest drivePoint. The point at that index
        // is replaced by drivePoint, and the car moves only along the tail from that index to the
        // end, so it animates over the last stretch rather than the whole history.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(trackPoints, drivePoint);
        trackPoints.set(pair.first, drivePoint);
        List<LatLng> subList = trackPoints.subList(pair.first, trackPoints.size());
        smoothMarker.setPoints(subList);
        // The full history is drawn as one polyline. The camera then eases to fit every point with
        // 100 px of padding.
        drawRoute(trackPoints);
        binding.mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(markerBounds, 100));
        // Live tracking starts only for an order that has begun and not ended; otherwise the
        // my-location layer is switched off. An empty history bypasses this and always runs the
        // location check.
        if (!TextUtils.isEmpty(transportDetail.orderBegin) && TextUtils.isEmpty(transportDetail.orderEnd))
            checkLocationService();
        else
            binding.mapView.getMap().setMyLocationEnabled(false);
    }

    /**
     * 根据定位数据绘制轨迹
     */
    private void addTrackPoint(Location location) {
        // Each fix is appended. Once the list holds more than 3 points, the last two are copied
        // into a new list and drawn as a single new segment. With empty history, nothing is drawn
        // until the fourth fix, which joins fixes 3 and 4.
        trackPoints.add(new LatLng(location.getLatitude(), location.getLongitude()));
        if (trackPoints.size() > 3) {
            List<LatLng> tracks = new ArrayList<>();
            tracks.add(trackPoints.get(trackPoints.size() - 2));
            tracks.add(trackPoints.get(trackPoints.size() - 1));
            updateTrackPoints(tracks);
        }
    }

    private void updateTrackPoints(List<LatLng> tracePoints) {
        // Created here when no history was drawn, for example when the history query returned no
        // points.
        if (smoothMarker == null) {
            smoothMarker = new SmoothMoveMarker(binding.mapView.getMap());
            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.car));
        }
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (int i = 0; i < tracePoints.size(); i++) {
            boundsBuilder.include(tracePoints.get(i));
        }
        // Fits the camera around the two newest points only while the user has not touched the
        // map.
        if (cameraFollowing) {
            LatLngBounds markerBounds = boundsBuilder.build();
            binding.mapView.getMap().animateCamera(CameraUpdateFactory.newLatLngBounds(markerBounds, 100));
        }
        // Index 1 is the newest fix; addTrackPoint always passes exactly two points, so the index
        // exists.
        LatLng drivePoint = tracePoints.get(1);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(tracePoints, drivePoint);
        tracePoints.set(pair.first, drivePoint);
        List<LatLng> subList = tracePoints.subList(pair.first, tracePoints.size());
        smoothMarker.setPoints(subList);
        // Each call adds another short polyline. They build up on the map until the next
        // showMapMarkers clears it.
        drawRoute(tracePoints);
    }

    /**
     * 路线绘制
     */
    private void drawRoute(List<LatLng> track) {
        // Adds a new textured polyline 18 px wide on each call and keeps no reference to it, so
        // only a map clear removes it.
        binding.mapView.getMap().addPolyline(new PolylineOptions().setCustomTexture(BitmapDescriptorFactory.
                fromResource(R.drawable.custtexture)).addAll(track).width(18f));
    }

    private void onMapTouch(MotionEvent event) {
        // Any touch event, not just a drag, stops the camera from following the live fixes.
        if (cameraFollowing) {
            cameraFollowing = false;
        }
    }


    /**
     * 查询订单详情
     *
     * @param orderBody 需要一个订单id作为参数
     */
    public void queryOrderDetail(OrderIdBody orderBody) {
        // Passes this activity as the callback, so a successful answer lands in onDetail.
        SignService.getInstance().getTransportDetail(this, orderBody);
    }


    /**
     * 异步获取轨迹的历史轨迹数据
     */
    public void queryHistoryTrack(String terminalName, long startTime, long endTime) {

        // Two steps: first the terminal is looked up by name, then its id is used for the history
        // query. The constant 19750 must be the same in both requests. A failed lookup or a
        // missing terminal is only logged, so nothing is drawn and live tracking does not start.
        TransportApp.trackClient.queryTerminal(new QueryTerminalRequest(19750L, terminalName), new TrackListener() {
            @Override
            public void onQueryTerminalCallback(QueryTerminalResponse result) {
                String errorInfo = "";
                if (result.isSuccess()) {
                    if (result.isTerminalExist()) {
                        long terminalId = result.getTid();
                        // Asks for points between startTime and endTime; the other numeric
                        // arguments are fixed query options.
                        HistoryTrackRequest request = new HistoryTrackRequest(19750L, terminalId, startTime, endTime, 0, 0, 5000, 0, 1, 999, "");
                        TransportApp.trackClient.queryHistoryTrack(request, new TrackListener() {
                            @Override
                            public void onHistoryTrackCallback(HistoryTrackResponse response) {
                                if (response.isSuccess()) {
                                    HistoryTrack historyTrack = response.getHistoryTrack();
                                    // Points go to drawHistoryTrack. A successful answer with no
                                    // points falls back to the location check, so live tracking
                                    // can begin from an empty route.
                                    if (historyTrack != null && historyTrack.getPoints() != null && historyTrack.getPoints().size() != 0) {
                                        drawHistoryTrack(historyTrack.getPoints());
                                    } else {
                                        checkLocationService();
                                    }
                                } else {
                                    // A failed history query is only logged, leaving just the
                                    // markers and no route or live tracking.
                                    Log.d("高德", "查询历史轨迹失败：" + response.getErrorMsg());
                                }
                            }
                        });
                    } else {
                        errorInfo = "查询历史轨迹失败：Terminal不存在";
                        Log.d("高德", errorInfo);
                    }
                } else {
                    errorInfo = "网络请求失败，错误原因: " + result.getErrorMsg();
                    Log.d("高德", errorInfo);
                }
            }
        });
    }


    /**
     * 更改订单状态
     *
     * @param orderBody 需要一个当前订单id，和一个状态参数
     */
    public void updateOrderStatus(OrderIdBody orderBody) {
        // Every status change goes through updateOrderStatus; the target state is carried only in
        // orderStatus.
        SignService.getInstance().updateOrderStatus(this, orderBody);
    }

    /**
     * 收到订单事件后重新查询订单详情
     */
    @Subscribe
    public void onOrderEvent(OrderEvent event) {
        // Reuses the body set in onCreate, so the reload always targets the order from the intent.
        queryOrderDetail(orderBody);
    }

    /**
     * 出发
     */
    private void beginTransport(TransportDetail transportDetail, View v) {
        // Receive-flow departure sets status 5 and stamps orderBegin. Once the detail reloads with
        // orderBegin set and orderEnd empty, the track window runs up to now and live tracking can
        // start.
        OrderIdBody body = new OrderIdBody();
        body.orderId = transportDetail.orderId;
        body.orderStatus = "5";
        body.orderBegin = DateUtil.now();
        updateOrderStatus(body);
    }


    /**
     * 送达（发料的）
     */
    private void completeTransport(TransportDetail transportDetail, View v) {
        // Send-flow delivery sets status 7 and stamps orderEnd. On the reload, the camera centers
        // on the target, the track window closes at orderEnd and live tracking stays off.
        OrderIdBody body = new OrderIdBody();
        body.orderId = transportDetail.orderId;
        body.orderStatus = "7";
        body.orderEnd = DateUtil.now();
        updateOrderStatus(body);
    }

    /**
     * 开始电子签约
     */
    private void startSigning(TransportDetail transportDetail, View v) {
        // If a signer exists and its signStatus is not "2", the status is not changed here.
        // Instead a signing link is requested and the method returns, and status 6 comes later
        // through onSignStatusEvent. If there is no signer, or its status is "2", the order moves
        // to 6 straight away.
        if (transportDetail.mySignerVO != null) {
            if (!"2".equals(transportDetail.mySignerVO.signStatus)) {
                SignUrlBody signUrlBody = new SignUrlBody();
                signUrlBody.signFlowId = transportDetail.mySignerVO.flowId;
                // The callback address is CallbackUrls.signCallbackUrl with "3" appended.
                signUrlBody.appScheme = CallbackUrls.signCallbackUrl + "3";
                requestSignUrl(signUrlBody);
                return;
            }
        }
        OrderIdBody body = new OrderIdBody();
        body.orderId = transportDetail.orderId;
        body.orderStatus = "6";
        body.orderBegin = DateUtil.now();
        updateOrderStatus(body);
    }

    /**
     * 请求电子签约调用链接
     */
    public void requestSignUrl(SignUrlBody signUrlBody) {
        // Asynchronous; a successful answer arrives in onSignUrl.
        SignService.getInstance().getSignUrl(this, signUrlBody);
    }

    @Override
    public void onSignUrl(SignUrlResults signUrl) {
        // Opens the signing page in H5Activity, which reads the link under the key "url".
        Bundle bundle = new Bundle();
        bundle.putString("url", signUrl.url);
        ActivityUtil.startActivityWithBundle(OrderDetailsActivity.this, H5Activity.class, bundle);
    }

    /**
     * 收到签约状态事件后更改订单状态
     */
    @Subscribe
    public void onSignStatusEvent(SignStatusEvent event) {
        // The event's contents are not read. Any SignStatusEvent moves the order from the intent
        // to status 6 and stamps orderBegin, the same change startSigning makes when no signing is
        // needed.
        OrderIdBody body = new OrderIdBody();
        body.orderId = orderId;
        body.orderStatus = "6";
        body.orderBegin = DateUtil.now();
        updateOrderStatus(body);
    }


    /**
     * 确认出发（收料）
     */
    private void confirmDispatch(TransportDetail transportDetail, View v) {
        // Receive-flow departure toward the pick-up site sets status 2; the send flow reaches 2
        // through confirmShipment instead.
        OrderIdBody body = new OrderIdBody();
        body.orderId = transportDetail.orderId;
        body.orderStatus = "2";
        updateOrderStatus(body);
    }

    /**
     * 确认接单
     */
    private void acceptOrder(TransportDetail transportDetail, View v) {
        // Sends the same status 1 as confirmOrder; the two differ only in which flow binds them.
        OrderIdBody body = new OrderIdBody();
        body.orderId = transportDetail.orderId;
        body.orderStatus = "1";
        updateOrderStatus(body);
    }

    /**
     * 确认到达（收料）
     */
    private void confirmReceipt(TransportDetail transportDetail, View v) {
        // Receive-flow arrival at the pick-up site sets status 3.
        OrderIdBody body = new OrderIdBody();
        body.orderId = transportDetail.orderId;
        body.orderStatus = "3";
        updateOrderStatus(body);
    }

    /**
     * 确认接单（发料）
     */
    private void confirmOrder(TransportDetail transportDetail, View v) {
        // Send-flow acceptance sets status 1.
        OrderIdBody body = new OrderIdBody();
        body.orderId = transportDetail.orderId;
        body.orderStatus = "1";
        updateOrderStatus(body);
    }

    /**
     * 确认送达（收料）
     */
    private void completeDelivery(TransportDetail transportDetail, View v) {
        // Receive-flow delivery sets status 6 and stamps orderEnd; the send flow ends at 7
        // instead.
        OrderIdBody body = new OrderIdBody();
        body.orderId = transportDetail.orderId;
        body.orderStatus = "6";
        body.orderEnd = DateUtil.now();
        updateOrderStatus(body);
    }

    /**
     * 确认到达（发料）
     */
    private void confirmShipment(TransportDetail transportDetail, View v) {
        // Send-flow arrival sets status 2, the same code confirmDispatch uses in the receive flow.
        OrderIdBody body = new OrderIdBody();
        body.orderId = transportDetail.orderId;
        body.orderStatus = "2";
        updateOrderStatus(body);
    }

    /**
     * 详情弹窗
     */
    private void showDetailPopup(TransportDetail transportDetail, View v) {
        // Each tap builds a new popup and overwrites the field, so dismissPopup closes the most
        // recent one.
        popupWindow = ViewUtils.showPopup(this, binding.rootLayout.getRootView(), R.layout.pop_transport_order_details, true);
        PopupOrderDetailsBinding popupBinding = DataBindingUtil.bind(popupWindow.getContentView());
        ViewUtils.setText(popupBinding.typeText, transportDetail.transportType);
        // A receiveSendType of 1 labels the date as the send date, and any other value labels it
        // as the receive date.
        ViewUtils.setText(popupBinding.dateText, (transportDetail.receiveSendType == 1 ? "发料日期：" : "收料日期：") + transportDetail.transDate);
        ViewUtils.setText(popupBinding.tonText, transportDetail.ton + " 吨");

        ViewUtils.setText(popupBinding.startAddressText, transportDetail.startProvince + transportDetail.startCity + transportDetail.startDistrict + transportDetail.startAdress);
        ViewUtils.setText(popupBinding.startContactText, transportDetail.startLinkman + "    " + transportDetail.startMobile);
        ViewUtils.setText(popupBinding.targetAddressText, transportDetail.targetProvince + transportDetail.targetCity + transportDetail.targetDistrict + transportDetail.targetAddress);
        ViewUtils.setText(popupBinding.targetContactText, transportDetail.targetLinkman + "    " + transportDetail.targetMobile);
        // Joins the material names with commas and strips the trailing comma: items A and B build
        // "A,B," and show as "A,B". An empty list leaves materialText unchanged.
        String materialName = "";
        for (TransportDetail.DetailItemTotalVOSBean item : transportDetail.detailItemTotalVOS) {
            materialName += (item.materialName + ",");
        }
        if (!TextUtils.isEmpty(materialName)) {
            ViewUtils.setText(popupBinding.materialText, materialName.substring(0, materialName.length() - 1));
        }
        ViewUtils.setClickListener(popupBinding.closeView, v1 -> dismissPopup(v1));
    }

    private void dismissPopup(View v) {
        // Closes the popup stored by the latest showDetailPopup call.
        popupWindow.dismiss();
    }
}
