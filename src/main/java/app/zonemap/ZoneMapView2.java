/*
 * Builds a layered zone map inside a container: a background view, one hidden view per zone and a
 * text overlay on top, all drawing at one shared MapOffset. The constructor chooses the starting
 * offset. When a zone is selected, it finds that zone's opaque pixels and centres them. Otherwise
 * it centres the whole background. Scrolls and taps come through ZoneMapGestureListener, which
 * moves the offset within clampX and clampY and calls selectZone. centerOnZone starts an
 * asynchronous load for the zone in a cached selection.
 */
package app.zonemap;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.model.Zone;

import app.cards.StringFormatter;

import app.core.ApiCallback;

import app.login.LoadBitmapCoroutine;
import app.login.ZeroConstants;

import app.service.Logger2;

import app.transit.CachedSelection;
import app.transit.ZoneItem;

import app.upgrade.AppStatusHolder;

import app.util.AppGlobals;

import callbacks.Callback;

import checks.Checks;

import collections.ArrayUtils;

import consent.ConsentChoice;

import datetime.DateTimeFormatUtils;

import gestures.GestureHelper;

import java.util.ArrayList;
import java.util.Iterator;

import no.calvadex.mobile.restful.TraceId;

import prefs.PreferenceUtils;

import touch.TouchListener;

import widgets.ZoneBackgroundView;
import widgets.ZoneView;

public final class ZoneMapView2 {
    public static final String TAG = ZoneMapView2.class.getName();
    public final ViewGroup container;
    /**
     * Set only when the selected zone's opaque pixels are found: the zone's pixel height plus
     * 16dp. It lets a zone taller than the container decide the vertical centring.
     */
    public int contentHeight;
    public final GestureHelper gestureDetector;
    public final ZoneBackgroundView backgroundView;
    public final Callback onZoneSelected;
    /**
     * One instance is handed to every layer and is changed in place by scrolling, so all layers
     * move together.
     */
    public final MapOffset offset;
    /** The scroll position the loaded overlays (app.core.ApiCallback) are drawn at: the same as offset. */
    public final MapOffset displayOptions;
    public final ZoneMapData zoneMap;
    public final ArrayList<ZoneView> zoneViews;

    public ZoneMapView2(FrameLayout container, ZoneMapData zoneMap, Zone zone, boolean z, Callback onZoneSelected) {
        Object obj;
        Zone selectedZone = zone;
        Checks.checkNotNullParameter(zoneMap, "zoneMap");
        this.container = container;
        this.zoneMap = zoneMap;
        this.onZoneSelected = onZoneSelected;
        Context context = container.getContext();
        Checks.checkNotNullExpressionValue(context, "getContext(...)");
        float dpToPx = Checks.dpToPx(16, context);
        // Each margin is the larger of 16dp and half the container's free space. Example: a
        // 1000px-wide container and an 800px background give max(42, 100) = 100, which centres the
        // background. A 1500px background gives -250, so the margin falls back to 16dp. The
        // container's current size is read here, so the result depends on whether it has been laid
        // out.
        this.offset = new MapOffset(Math.max(dpToPx, ((float) (container.getWidth() - zoneMap.background.getWidth())) / 2.0f), Math.max(dpToPx, ((float) (container.getHeight() - zoneMap.background.getHeight())) / 2.0f));
        this.displayOptions = this.offset;
        ConsentChoice center = null;
        if ((selectedZone != null ? selectedZone.zoneId : null) != null) {
            String str = selectedZone.zoneId;
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Iterator it = zoneMap.zones.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (Checks.areEqual(((ZoneImage) obj).zoneId, str)) {
                    break;
                }
            }
            ZoneImage zoneImage = (ZoneImage) obj;
            if (zoneImage != null) {
                Bitmap zoneBitmap = zoneImage.bitmap;
                if (zoneBitmap != null) {
                    // getPixels copies the whole bitmap in row-major order, so index i is pixel (i
                    // % width, i / width).
                    int pixelCount = zoneBitmap.getHeight() * zoneBitmap.getWidth();
                    int[] iArr = new int[pixelCount];
                    zoneBitmap.getPixels(iArr, 0, zoneBitmap.getWidth(), 0, 0, zoneBitmap.getWidth(), zoneBitmap.getHeight());
                    // First and last non-transparent pixels, as 1-based (x, y)
                    ConsentChoice firstPixel;
                    // The forward scan finds the first opaque pixel in row-major order, the top
                    // row's leftmost one. The backward scan finds the bottom row's rightmost one.
                    // Both are stored 1-based. Example: width 100 and index 250 give (51, 3).
                    int i3 = 0;
                    while (true) {
                        if (i3 >= pixelCount) {
                            firstPixel = null;
                            break;
                        } else if (iArr[i3] != 0) {
                            firstPixel = new ConsentChoice(Integer.valueOf((i3 % zoneBitmap.getWidth()) + 1), Integer.valueOf((i3 / zoneBitmap.getWidth()) + 1));
                            break;
                        } else {
                            i3++;
                        }
                    }
                    ConsentChoice lastPixel;
                    int index = pixelCount - 1;
                    while (true) {
                        if (-1 >= index) {
                            lastPixel = null;
                            break;
                        } else if (iArr[index] != 0) {
                            lastPixel = new ConsentChoice(Integer.valueOf((index % zoneBitmap.getWidth()) + 1), Integer.valueOf((index / zoneBitmap.getWidth()) + 1));
                            break;
                        } else {
                            index--;
                        }
                    }
                    if (firstPixel != null && lastPixel != null) {
                        int firstX = ((Number) firstPixel.first).intValue();
                        // The centre is the integer midpoint of those two pixels. Example: x 11
                        // and 40 give 11 + 29 / 2 = 25. X therefore comes from only these two
                        // pixels, while Y spans the zone's full height.
                        int centerX = ((((Number) lastPixel.first).intValue() - firstX) / 2) + firstX;
                        int firstY = ((Number) firstPixel.second).intValue();
                        int lastY = ((Number) lastPixel.second).intValue();
                        int centerY = ((lastY - firstY) / 2) + firstY;
                        center = new ConsentChoice(Integer.valueOf(centerX), Integer.valueOf(centerY));
                        int zoneHeight = lastY - firstY;
                        Context context2 = this.container.getContext();
                        Checks.checkNotNullExpressionValue(context2, "getContext(...)");
                        this.contentHeight = Checks.dpToPx(16, context2) + zoneHeight;
                        Logger2 logger = AppGlobals.LOGGER;
                        StringBuilder sb = new StringBuilder("Found center of ");
                        sb.append(str);
                        sb.append(" at ");
                        sb.append(centerX);
                        sb.append('x');
                        sb.append(centerY);
                        sb.append(" in ");
                        Logger2.log(TAG, StringFormatter.appendAndBuild(sb, SystemClock.elapsedRealtime() - elapsedRealtime, " ms"), true);
                    }
                }
            }
            if (center != null) {
                int viewportHeight;
                // The vertical centring uses the larger of the zone's padded height and the
                // container height.
                if (this.contentHeight > this.container.getHeight()) {
                    viewportHeight = this.contentHeight;
                } else {
                    viewportHeight = this.container.getHeight();
                }
                MapOffset mapOffset = this.offset;
                int negatedX = -((Number) center.first).intValue();
                // Width minus x minus half the width is half the width minus x, which puts the
                // zone centre in the middle of the container. Example: width 1000 and x 700 give
                // -200, which is then clamped.
                mapOffset.offsetX = clampX(this.container.getWidth() + negatedX - this.container.getWidth() / 2.0f);
                Number centerYValue = (Number) center.second;
                int negatedY = -centerYValue.intValue();
                this.offset.offsetY = clampY(this.container.getHeight() + negatedY - this.container.getHeight() / 2.0f);
                // This replaces the value set just before. With viewportHeight equal to the
                // container height the two are the same, and a taller zone centres on its padded
                // height instead.
                this.offset.offsetY = clampY(-centerYValue.intValue() + viewportHeight - viewportHeight / 2.0f);
            }
        } else {
            MapOffset mapOffset = this.offset;
            // With no selection, the background's centre is placed at the container's centre
            // without clamping. Example: a 1000px container and a 1500px background give -250.
            mapOffset.offsetX = -(((float) (zoneMap.background.getWidth() - container.getWidth())) / 2.0f);
            mapOffset.offsetY = -(((float) (zoneMap.background.getHeight() - container.getHeight())) / 2.0f);
        }
        Context context3 = this.container.getContext();
        Checks.checkNotNull(context3);
        Bitmap backgroundBitmap = this.zoneMap.background;
        // Views are added bottom to top: background, then zones, then text. Each gets the same
        // offset.
        ZoneBackgroundView backgroundView = new ZoneBackgroundView(context3, backgroundBitmap, this.offset);
        this.container.addView(backgroundView);
        this.backgroundView = backgroundView;
        Iterable zones = this.zoneMap.zones;
        ArrayList arrayList = new ArrayList(ArrayUtils.size(zones));
        for (ZoneImage zoneImage3 : (Iterable<ZoneImage>) zones) {
            String str3 = zoneImage3.zoneId;
            ZoneView zoneView = new ZoneView(context3, str3, zoneImage3.bitmap, this.offset);
            this.container.addView(zoneView);
            // Zone views start hidden; selectZone shows one of them.
            zoneView.setVisibility(View.GONE);
            arrayList.add(zoneView);
        }
        this.zoneViews = arrayList;
        Bitmap textBitmap = this.zoneMap.text;
        this.container.addView(new ZoneBackgroundView(context3, textBitmap, this.offset));
        if (selectedZone != null) {
            String selectedZoneId = selectedZone.zoneId;
            if (selectedZoneId != null) {
                // Makes the selected zone's view the only visible one.
                selectZone(selectedZoneId);
            }
        }
        if (z) {
            // The background gets this touch listener only when z is true.
            this.backgroundView.setOnTouchListener(new TouchListener(this, 1));
        }
        // The gesture listener holds this view and changes its offset and its zone selection.
        GestureHelper gestureHelper = new GestureHelper(this.container.getContext(), new ZoneMapGestureListener(this));
        gestureHelper.enable();
        this.gestureDetector = gestureHelper;
    }

    /**
     * Keeps the vertical offset between marginY and the container height minus the background
     * height minus marginY. Example: a 2000px container with a 3000px background and a 42px margin
     * allows -1042 to 42. A 1500px background has a margin of 250, and both bounds are then 250,
     * so the map cannot move vertically.
     */
    public final float clampY(float f) {
        MapOffset mapOffset = this.offset;
        return PreferenceUtils.coerceAtLeast(PreferenceUtils.coerceAtMost(f, mapOffset.marginY), ((float) this.container.getHeight()) - ((float) this.zoneMap.background.getHeight()) - mapOffset.marginY);
    }

    /**
     * This applies the same bounds as clampY, using widths and marginX. A background narrower than
     * the container is held at its centred margin.
     */
    public final float clampX(float f) {
        MapOffset offset2 = this.offset;
        return PreferenceUtils.coerceAtLeast(PreferenceUtils.coerceAtMost(f, offset2.marginX), ((float) this.container.getWidth()) - ((float) this.zoneMap.background.getWidth()) - offset2.marginX);
    }

    public final void centerOnZone(AppStatusHolder dataStoreManager, TraceId traceId, CachedSelection cachedSelection) {
        Object obj;
        Zone zone;
        String str;
        Checks.checkNotNullParameter(dataStoreManager, "dataStoreManager");
        Checks.checkNotNullParameter(traceId, "traceId");
        ZoneItem zoneItem = cachedSelection != null ? cachedSelection.getSelectedZone() : null;
        // Nothing happens unless the cached selection has a zone with an id and this map has a
        // ZoneImage with that id.
        if (zoneItem != null && (zone = zoneItem.zone) != null && (str = zone.zoneId) != null) {
            ZoneMapData zoneMapData = this.zoneMap;
            Iterator it = zoneMapData.zones.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (Checks.areEqual(((ZoneImage) obj).zoneId, str)) {
                    break;
                }
            }
            ZoneImage zoneImage = (ZoneImage) obj;
            if (zoneImage != null) {
                int ignoredConstant = ZeroConstants.ZERO;
                kotlin.Pair mapAndZone = new kotlin.Pair(zoneMapData, zoneImage);
                Context context = this.container.getContext();
                // The map and the matching zone image are passed as a pair to the loader, and an
                // ApiCallback built with this view and its context receives the result.
                DateTimeFormatUtils.loadWithCallback(dataStoreManager, traceId, new ApiCallback(this, context), new LoadBitmapCoroutine(mapAndZone, null));
            }
        }
    }

    /**
     * Shows only the zone view with a matching id and hides the rest; an unknown id
     * hides them all.
     */
    public final void selectZone(String zoneId) {
        Checks.checkNotNullParameter(zoneId, "zoneId");
        for (ZoneView zoneView : (ArrayList<ZoneView>) this.zoneViews) {
            zoneView.setVisibility(Checks.areEqual(zoneView.getZoneId(), zoneId) ? View.VISIBLE : View.GONE);
        }
    }
}
