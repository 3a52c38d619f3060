// Stand-in for the Baidu map SDK's TextureMapView (a map renderer, not served): a plain view that
// keeps what the code sets on its BaiduMap (centre, zoom, markers, own location) and draws the
// marker images around the centre on a plain background; a tap reports the point under it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class TextureMapView extends View {
    private static final double EARTH_RADIUS = 6378137.0;

    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mRendering = true;
    private boolean mZoomControlsShown = true;
    private float mTouchX = -1f;
    private float mTouchY = -1f;

    public TextureMapView(Context context) {
        this(context, null);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE6ECEF);
        setClickable(true);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    public void onResume() {
        mRendering = true;
        invalidate();
    }

    public void onPause() {
        mRendering = false;
    }

    public void onDestroy() {
        mRendering = false;
        mMap.release();
    }

    /** The stand-in draws no zoom buttons; the setting is kept only. */
    public void showZoomControls(boolean show) {
        mZoomControlsShown = show;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mTouchX = event.getX();
        mTouchY = event.getY();
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // A click without a touch (e.g. from accessibility) reports the centre.
        float x = mTouchX < 0 ? getWidth() / 2f : mTouchX;
        float y = mTouchY < 0 ? getHeight() / 2f : mTouchY;
        mMap.dispatchClick(fromScreen(x, y));
        return handled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mRendering) return;
        for (Overlay overlay : mMap.getOverlays()) {
            if (!(overlay instanceof Marker)) continue;
            Marker marker = (Marker) overlay;
            Bitmap bitmap = marker.getIcon() == null ? null : marker.getIcon().getBitmap();
            if (bitmap == null || marker.getPosition() == null) continue;
            PointF p = toScreen(marker.getPosition());
            // Anchored at the bottom centre of the image, like the SDK's default marker anchor.
            canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), null);
        }
        MyLocationData location = mMap.getLocationData();
        if (mMap.isMyLocationEnabled() && location != null) {
            PointF p = toScreen(new LatLng(location.latitude, location.longitude));
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 14f, mPaint);
            mPaint.setColor(0xFF2F80ED);
            canvas.drawCircle(p.x, p.y, 10f, mPaint);
        }
    }

    // Spherical Mercator; at zoom z one pixel spans 2^(18 - z) metres.
    private static double[] mercator(LatLng p) {
        double x = Math.toRadians(p.longitude) * EARTH_RADIUS;
        double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(p.latitude) / 2)) * EARTH_RADIUS;
        return new double[]{x, y};
    }

    private double metresPerPixel() {
        return Math.pow(2, 18 - mMap.getMapStatus().zoom);
    }

    PointF toScreen(LatLng point) {
        double[] a = mercator(point);
        double[] c = mercator(mMap.getMapStatus().target);
        double scale = metresPerPixel();
        return new PointF((float) (getWidth() / 2.0 + (a[0] - c[0]) / scale),
                (float) (getHeight() / 2.0 - (a[1] - c[1]) / scale));
    }

    LatLng fromScreen(float x, float y) {
        double[] c = mercator(mMap.getMapStatus().target);
        double scale = metresPerPixel();
        double mx = c[0] + (x - getWidth() / 2.0) * scale;
        double my = c[1] - (y - getHeight() / 2.0) * scale;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(my / EARTH_RADIUS)) - Math.PI / 2);
        return new LatLng(lat, Math.toDegrees(mx / EARTH_RADIUS));
    }
}
