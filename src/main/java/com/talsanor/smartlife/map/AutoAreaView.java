/*
 * Draws auto-segmented map areas as filled paths plus a marker for each area, and keeps track of
 * which areas are checked and in what cleaning order. setAreaList and setCustomList join each
 * AreaBean to the AreaInfo in customList whose id equals the bean's value. drawArea fills the
 * region paths, and drawSelect then picks one marker style per area: fan/water info, name label or
 * plain pin. drawSelect writes the shared fields areaInfo, y and baseline and the scratch rects
 * before calling the drawSelectBy* helpers, which depend on those values. Touch handlers toggle
 * areas by hit-testing their paths, and checkChange compares the current selection with the
 * snapshot taken by setAreaList.
 */
package com.talsanor.smartlife.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import androidx.core.content.ContextCompat;

import com.annimon.stream.Stream;
import com.talsanor.common.bean.map.AreaInfo;
import com.talsanor.common.utils.BeanUtil;
import com.talsanor.common.utils.ListUtil;
import com.talsanor.common.utils.LogUtil;
import com.talsanor.common.utils.PointUtil;
import com.talsanor.common.utils.StringUtil;
import com.talsanor.smartlife.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public class AutoAreaView {
    protected AreaInfo areaInfo;
    /**
     * Indexed by fan level after drawSelectByCustomInfo clamps it to 0..4; the _pre arrays hold
     * the variants used for checked areas or customize mode.
     */
    protected final int[] fanIcon = new int[]{R.drawable.icon_suction_close, R.drawable.icon_suction_lv1, R.drawable.icon_suction_lv2, R.drawable.icon_suction_lv3, R.drawable.icon_suction_lv4};
    protected final int[] fanIcon_pre = new int[]{R.drawable.icon_suction_close_pre, R.drawable.icon_suction_lv1_pre, R.drawable.icon_suction_lv2_pre, R.drawable.icon_suction_lv3_pre, R.drawable.icon_suction_lv4_pre};
    /**
     * The water arrays have four entries, so water levels are clamped to 0..3.
     */
    protected final int[] waterIcon = new int[]{R.drawable.icon_water_close, R.drawable.icon_water_lv1, R.drawable.icon_water_lv2, R.drawable.icon_water_lv4};
    protected final int[] waterIcon_pre = new int[]{R.drawable.icon_water_close_pre, R.drawable.icon_water_lv1_pre, R.drawable.icon_water_lv2_pre, R.drawable.icon_water_lv4_pre};

    protected final Context context;
    /**
     * Reusable geometry for markers: roundRect is the pill background, firstRect the order/check
     * circle, secRect the fan icon and thirdRect the water icon.
     */
    protected final RectF roundRect, firstRect, secRect, thirdRect, okRect;
    protected final Path bgPath;
    /**
     * y holds the area anchor point, where the marker's pointer tip ends; setBgPath and
     * drawSelectByDef read it. baseline is the text baseline for the order number inside
     * firstRect; both are set per area by drawSelect.
     */
    protected float baseline, y;
    public int iconSize = 0;
    protected Path selectPath;
    public int autoAreaId;
    public List<AreaBean> areaList;
    /**
     * Checked area values captured by setAreaList; checkChange uses them as its baseline.
     */
    protected List<Integer> areaListOld;
    /**
     * Keyed by AreaInfo id and looked up with AreaBean.getValue().
     */
    public final Map<Integer, AreaInfo> customList = new ConcurrentHashMap<>();
    protected final int bgColor = Color.parseColor("#f2f2f2");
    /**
     * Mirrors checked values through setSelectArea, areaSelectCheck and unSelect; areaCustomQueue
     * and allSelect change check state without updating it.
     */
    public final ArrayList<Integer> checkedAreaIds = new ArrayList<>();
    protected final RectF rectAreaSelect = new RectF();
    /**
     * A value of 1 enables the fan/water info markers; any other value disables them.
     */
    protected int useAutoAreaValue = 1;

    protected int mapId;

    public int getMapId() {
        return mapId;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public AutoAreaView(Context context) {
        this.context = context;
        this.areaList = new ArrayList<>();
        this.areaListOld = new ArrayList<>();
        roundRect = new RectF();
        firstRect = new RectF();
        secRect = new RectF();
        thirdRect = new RectF();
        okRect = new RectF();
        bgPath = new Path();
    }


    public void initData(int iconSize) {
        // The size is scaled by 1.3 and truncated, so 40 becomes 52. All marker geometry is a
        // multiple of this value, so markers collapse to nothing while it is still 0.
        this.iconSize = (int) (iconSize * 1.3);
    }

    public void setUseAutoAreaValue(int v) {
        this.useAutoAreaValue = v;
    }

    protected boolean isUseAutoArea() {
        return useAutoAreaValue == 1;
    }

    /**
     * Beans with no matching AreaInfo keep whatever AreaInfo they already had. The selection
     * snapshot is taken after the new list is stored, which resets what checkChange treats as
     * unchanged.
     */
    public void setAreaList(List<AreaBean> areaList, int autoAreaId) {
        LogUtil.e("分区更新", "更新" + areaList.size());
        for (AreaBean areaBean : areaList) {
            AreaInfo areaInfo = customList.get(areaBean.getValue());
            if (areaInfo != null) {
                areaBean.setAreaInfo(areaInfo);
            }
        }

        this.autoAreaId = autoAreaId;
        this.areaList = areaList;
        this.areaListOld = getSelectArea(areaList);

    }

    /**
     * If ids repeat, the later entry wins. Beans whose value no longer matches any entry keep
     * their previous AreaInfo, because nothing here sets it to null.
     */
    public void setCustomList(List<AreaInfo> areaInfoList) {
        customList.clear();
        for (AreaInfo areaInfo : areaInfoList) {
            customList.put(areaInfo.getId(), areaInfo);
        }
        for (AreaBean areaBean : areaList) {
            AreaInfo areaInfo = customList.get(areaBean.getValue());
            if (areaInfo != null) {
                areaBean.setAreaInfo(areaInfo);
            }
        }
    }

    /**
     * A null or 0 order means "no cleaning order"; any other value, including a negative one,
     * counts as ordered.
     */
    protected boolean checkClearOrder(Integer i) {
        if (i == null) {
            return false;
        }
        return i != 0;
    }

    /**
     * If the comparison throws an exception, the selection is treated as changed.
     */
    public boolean checkChange() {
        List<Integer> areaListChange = getSelectArea(areaList);
        LogUtil.e("onchangeOld", BeanUtil.toJson(areaListOld));
        LogUtil.e("onchangeNow", BeanUtil.toJson(areaListChange));
        try {
            return !(ListUtil.isListEqual(areaListOld, areaListChange));
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * The deep color marks checked areas only when isPrepare is true; otherwise every area uses
     * its normal color.
     */
    public void drawArea(Canvas canvas, Paint paint, boolean isPrepare) {

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1);
        for (AreaBean areaBean : areaList) {
            if (areaBean.isCheck() && isPrepare) {
                paint.setColor(areaBean.getDeepColor());
            } else {
                paint.setColor(areaBean.getColor());
            }
            canvas.drawPath(areaBean.getAreaPath(), paint);
        }
    }

    protected Bitmap iconFan, iconWater;

    /**
     * Reads the areaInfo field, which drawSelect sets for the area currently being drawn.
     */
    protected boolean isCustom() {
        return areaInfo != null && (areaInfo.getFanLevel() != null || areaInfo.getWaterPump() != null);
    }

    protected boolean isShowCustom(int actionType) {
        return isCustom() && (actionType == MapAT.AREA_SELECT || actionType == MapAT.AREA_CUSTOMIZE || actionType == MapAT.DEFAULT || actionType == MapAT.AREA_ALL_MAP);
    }

    protected boolean isShowCleanOrder(int actionType) {
        return areaInfo != null && checkClearOrder(areaInfo.getCleanOrder()) && (actionType == MapAT.AREA_SELECT || actionType == MapAT.AREA_SEQUENCE || actionType == MapAT.AREA_CUSTOMIZE || actionType == MapAT.AREA_ALL_MAP);
    }


    protected boolean isShowName(int actionType) {
        return areaInfo != null && !StringUtil.isEmpty(areaInfo.getTag()) && (actionType == MapAT.AREA_SELECT || actionType == MapAT.AREA_SPIT_SELECT || actionType == MapAT.AREA_ALL_MAP);
    }

    /**
     * Builds the pill shape from roundRect plus a curved pointer iconSize/2 wide at the pill's
     * bottom edge. With roundRect.bottom at cy + 0.6*iconSize and cy = y - 0.8*iconSize, the tip
     * reaches 0.2*iconSize below the pill, at the anchor y.
     */
    protected void setBgPath() {
        bgPath.reset();
        bgPath.moveTo(roundRect.centerX() - iconSize / 4f, roundRect.bottom);
        bgPath.quadTo(roundRect.centerX() - iconSize / 8f, roundRect.bottom, roundRect.centerX(), y);
        bgPath.quadTo(roundRect.centerX() + iconSize / 8f, roundRect.bottom, roundRect.centerX() + iconSize / 4f, roundRect.bottom);
        bgPath.addRoundRect(roundRect.left, roundRect.top, roundRect.right, roundRect.bottom, roundRect.height() / 2, roundRect.height() / 2, Path.Direction.CW);
    }

    /**
     * Draws a check mark that starts 0.316*iconSize left of the circle's center, runs down-right
     * and then up-right. It leaves the paint in FILL style so callers can go on filling shapes.
     */
    protected void drawHook(Canvas canvas, Paint paint, RectF rectF) {
        if (selectPath == null) {
            selectPath = new Path();
        }
        selectPath.reset();
        selectPath.moveTo(rectF.centerX() - iconSize * 0.316f, rectF.centerY());
        selectPath.rLineTo(iconSize * 0.244f, iconSize * 0.256f);
        selectPath.rLineTo(iconSize * 0.384f, iconSize * -0.416f);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(iconSize * 0.08f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        canvas.drawPath(selectPath, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * The x and y parameters give the marker center; the field y (pointer tip) is used only
     * through setBgPath. With iconSize 100, the pill without a circle runs x-115..x+115, with the
     * fan icon at x-105..x-5 and the water icon at x+5..x+105. With a circle it widens to
     * x-170..x+170, and the circle, fan and water icons start at x-160, x-50 and x+60.
     */
    protected void drawSelectByCustomInfo(Canvas canvas, Paint paint, final int action, final AreaBean areaBean, final float x, final float y) {
        boolean isShowCleanOrder = isShowCleanOrder(action);
        // The check mark appears only in selecting actions, never in DEFAULT, AREA_ALL_MAP or
        // AREA_CUSTOMIZE.
        boolean isCheckClean = areaBean.isCheck() && action != MapAT.DEFAULT && action != MapAT.AREA_ALL_MAP && action != MapAT.AREA_CUSTOMIZE;
        float h = iconSize * 0.6f;
        float icon_h = iconSize * 0.5f;
        float diff = (h - icon_h);
        if (!isShowCleanOrder && !isCheckClean) {//无序不勾选
            roundRect.set(x - iconSize * 1.15f, y - h, x + iconSize * 1.15f, y + h);
            secRect.set(roundRect.left + diff, y - icon_h, roundRect.left + diff + iconSize, y + icon_h);

        } else {//有序或勾选
            roundRect.set(x - iconSize * 1.7f, y - h, x + iconSize * 1.7f, y + h);
            firstRect.set(roundRect.left + diff, y - icon_h, roundRect.left + diff + iconSize, y + icon_h);
            secRect.set(firstRect.right + diff, y - icon_h, firstRect.right + diff + iconSize, y + icon_h);
        }
        thirdRect.set(secRect.right + diff, y - icon_h, secRect.right + diff + iconSize, y + icon_h);

        setBgPath();
        // The background uses the black_50 color that drawSelect set just before calling this
        // method.
        canvas.drawPath(bgPath, paint);

        if (isShowCleanOrder) //有序
        {
            if (isCheckClean) {//勾选
                paint.setColor(areaBean.getDeepColor());
            } else if (action == MapAT.AREA_CUSTOMIZE) {
                paint.setColor(areaBean.getColor());
            } else {//清扫未选中状态
                paint.setColor(ContextCompat.getColor(context, R.color.black_50));
            }
            canvas.drawOval(firstRect, paint);
            paint.setColor(ContextCompat.getColor(context, R.color.white));
            // baseline was computed in drawSelect for a firstRect centered on the same cy, so it
            // still centers the digits here.
            canvas.drawText(areaInfo.getCleanOrder() + "", firstRect.centerX(), baseline, paint);
        } else {
            if (isCheckClean) {//勾选
                paint.setColor(areaBean.getDeepColor());
                canvas.drawOval(firstRect, paint);
                paint.setColor(ContextCompat.getColor(context, R.color.white));
                drawHook(canvas, paint, firstRect);
            }

        }
        // 绘制吸力
        int fan_level = areaInfo.getFanLevel() == null ? 0 : areaInfo.getFanLevel();
        // Out-of-range levels are clamped to the array bounds. For example, a fan level of 7 uses
        // index 4 and a level of -1 uses index 0.
        if (fan_level >= fanIcon.length)
            fan_level = fanIcon.length - 1;
        else if (fan_level < 0)
            fan_level = 0;
        int water_level = areaInfo.getWaterPump() == null ? 0 : areaInfo.getWaterPump();
        if (water_level >= waterIcon.length)
            water_level = waterIcon.length - 1;
        else if (water_level < 0)
            water_level = 0;
        paint.setAlpha(255);
        // The _pre icons are used when the area is checked here or in customize mode.
        if (!isCheckClean && action != MapAT.AREA_CUSTOMIZE) {
            // Icon bitmaps are decoded from resources again for every area on every draw.
            iconFan = BitmapFactory.decodeResource(context.getResources(), fanIcon[fan_level]);
            iconWater = BitmapFactory.decodeResource(context.getResources(), waterIcon[water_level]);
        } else {
            iconFan = BitmapFactory.decodeResource(context.getResources(), fanIcon_pre[fan_level]);
            iconWater = BitmapFactory.decodeResource(context.getResources(), waterIcon_pre[water_level]);
        }
        canvas.drawBitmap(iconFan, null, secRect, paint);
        canvas.drawBitmap(iconWater, null, thirdRect, paint);
    }

    //绘制名字
    protected void drawSelectByAreaName(Canvas canvas, Paint paint, final int action, final AreaBean areaBean, final float x, final float y) {
        // Names longer than 10 characters are cut to their first 10 characters plus "...".
        // isShowName has already ensured the tag is not empty.
        String name = areaInfo.getTag();
        if (name.length() > 10) {
            name = name.substring(0, 10) + "...";
        }
        paint.setTextAlign(Paint.Align.LEFT);
        Rect rect = new Rect();
        paint.getTextBounds(name, 0, name.length(), rect);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Computes a baseline that centers the text's full font height (top to bottom) on y.
        float base = y + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        boolean isShowCleanOrder = isShowCleanOrder(action) && checkClearOrder(areaInfo.getCleanOrder());
        float w;
        // Unlike the custom-info marker, a check is still shown here in AREA_CUSTOMIZE.
        if (!isShowCleanOrder && !(areaBean.isCheck() && action != MapAT.DEFAULT && action != MapAT.AREA_ALL_MAP)) //无序不勾选
        {
            // With text width 60 and iconSize 100, the half-width is max(60, 85) = 85, so short
            // names still get a minimum pill width. With a circle, the half-width becomes 30 + 75
            // = 105, and the circle spans x-95..x+5.
            w = Math.max(rect.width() / 2f + iconSize * 0.3f, iconSize * 0.85f);
            roundRect.set(x - w, y - iconSize * 0.6f, x + w, y + iconSize * 0.6f);
        } else {//有序或勾选
            w = rect.width() / 2f + iconSize * 0.75f;
            roundRect.set(x - w, y - iconSize * 0.6f, x + w, y + iconSize * 0.6f);
            firstRect.set(x - w + iconSize * 0.1f, y - iconSize * 0.5f, x - w + iconSize * 1.1f, y + iconSize * 0.5f);
        }
        setBgPath();

        // The background is always black_50, whatever the area's color.
        paint.setColor(ContextCompat.getColor(context, R.color.black_50));
        canvas.drawPath(bgPath, paint);

        float start = 0;
        RectF rectF = new RectF();
        if (isShowCleanOrder) { //有序
            if (areaBean.isCheck() && action != MapAT.AREA_ALL_MAP) {//勾选
                paint.setColor(areaBean.getDeepColor());
            } else {//清扫未选中状态
                paint.setColor(ContextCompat.getColor(context, R.color.black_50));
            }
            canvas.drawOval(firstRect, paint);
            paint.setTextAlign(Paint.Align.CENTER);

            paint.setColor(ContextCompat.getColor(context, R.color.white));
            canvas.drawText(areaInfo.getCleanOrder() + "", firstRect.centerX(), baseline, paint);
            // The clip rectangle keeps the name to the right of the circle and inside the pill.
            rectF.set(firstRect.right, roundRect.top, roundRect.right, roundRect.bottom);
            start = firstRect.right + iconSize * 0.1f;
        } else if (areaBean.isCheck() && action != MapAT.DEFAULT && action != MapAT.AREA_ALL_MAP) {
            paint.setColor(areaBean.getDeepColor());
            canvas.drawOval(firstRect, paint);
            paint.setColor(ContextCompat.getColor(context, R.color.white));
            drawHook(canvas, paint, firstRect);
            rectF.set(firstRect.right, roundRect.top, roundRect.right, roundRect.bottom);
            start = firstRect.right + iconSize * 0.1f;
        } else {
            rectF.set(roundRect.left, roundRect.top, roundRect.right, roundRect.bottom);
            start = roundRect.left + iconSize * 0.3f;
        }
        paint.setColor(ContextCompat.getColor(context, R.color.white));
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.save();
        canvas.clipRect(rectF, Region.Op.INTERSECT);
        canvas.drawText(name, start, base, paint);
        canvas.restore();
    }

    /**
     * Draws a round pin: a 270-degree arc from 135 degrees over a circle 1.2*iconSize wide leaves
     * the bottom open, and closing the path through the anchor y turns it into a point. offsetTo
     * keeps the iconSize square set by drawSelect and centers it on (x, y).
     */
    protected void drawSelectByDef(Canvas canvas, Paint paint, final int action, final AreaBean areaBean, final float x, final float y) {
        firstRect.offsetTo(x - iconSize * 0.5f, y - iconSize * 0.5f);
        roundRect.set(x - iconSize * 0.6f, y - iconSize * 0.6f, x + iconSize * 0.6f, y + iconSize * 0.6f);
        bgPath.reset();
        bgPath.addArc(roundRect, 135, 270);
        bgPath.lineTo(x, this.y);
        bgPath.close();
        paint.setColor(bgColor);
        canvas.drawPath(bgPath, paint);
        if (areaBean.isCheck() && action != MapAT.DEFAULT && action != MapAT.AREA_ALL_MAP)//勾选
            paint.setColor(areaBean.getDeepColor());
        else
            paint.setColor(areaBean.getColor());
        canvas.drawOval(firstRect, paint);
        paint.setColor(ContextCompat.getColor(context, R.color.white));
        // An ordered area shows its number; any other area that reaches this method is a checked
        // one and shows a check mark.
        if (isShowCleanOrder(action)) {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(areaInfo.getCleanOrder() + "", firstRect.centerX(), baseline, paint);
        } else {
            drawHook(canvas, paint, firstRect);
        }
    }

    /**
     * Rotating each marker by -rotation around its anchor keeps the marker upright when the map is
     * drawn rotated. The anchor is the check point if one is set, otherwise the center point.
     */
    public void drawSelect(Canvas canvas, Paint paint, final int action, final int rotation) {
        for (AreaBean areaBean : areaList) {
            // Paint is reset for each area, so color, alignment and text size do not carry over
            // from the previous marker.
            paint.reset();
            paint.setAntiAlias(true);
            areaInfo = customList.get(areaBean.getValue());
            float x;
            if (areaBean.getCheckPoint() != null) {
                x = areaBean.getCheckPoint().x;
                y = areaBean.getCheckPoint().y;
            } else {
                x = areaBean.getCentPoint().x;
                y = areaBean.getCentPoint().y;
            }
            canvas.save();
            canvas.rotate(-rotation, x, y);
            // 标记中心位于区域点上方，y 保留为指针尖端
            float cy = y - iconSize * 0.8f;
            paint.setColor(ContextCompat.getColor(context, R.color.black_50));
            firstRect.set(0, 0, iconSize, iconSize);
            // Only the vertical position matters beyond this point: baseline is derived from it,
            // and the helpers move the rectangle horizontally.
            firstRect.offsetTo(x - iconSize * 1.5f - 2, cy - iconSize / 2f);
            // 绘制编号
            if (areaInfo != null) {
                paint.setTextSize(iconSize / 2f);
                paint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                // ascent is negative, so subtracting the average of descent and ascent moves the
                // baseline down until the digits are vertically centered on firstRect.
                float off = (fontMetrics.descent + fontMetrics.ascent) / 2;
                baseline = firstRect.centerY() - off;
            }
            // The checks run in priority order: custom info, then name, then plain pin. An area
            // that matches none of them gets no marker.
            if (isUseAutoArea() && isShowCustom(action)) {//自定义或要选区
                drawSelectByCustomInfo(canvas, paint, action, areaBean, x, cy);
            } else if (isShowName(action)) {//显示区域名
                drawSelectByAreaName(canvas, paint, action, areaBean, x, cy);
            } else if (areaBean.isCheck() && action != MapAT.DEFAULT && action != MapAT.AREA_ALL_MAP || isShowCleanOrder(action)) {
                drawSelectByDef(canvas, paint, action, areaBean, x, cy);
            }
            canvas.restore();
        }
    }

    /**
     * Returns the checked beans in list order.
     */
    public List<AreaBean> getSelectArea() {
        return Stream.of(areaList).filter(AreaBean::isCheck).toList();
    }

    /**
     * Returns the values of the checked beans, in list order.
     */
    public List<Integer> getSelectArea(List<AreaBean> list) {
        return Stream.of(list).filter(AreaBean::isCheck).map(AreaBean::getValue).toList();
    }

    /**
     * Only the given ids are set to checked; areas that are already checked stay checked even when
     * their ids are not in the list.
     */
    public void setSelectArea(List<Integer> ids) {
        checkedAreaIds.clear();
        checkedAreaIds.addAll(ids);
        Stream.of(areaList).filter(areaBean -> checkedAreaIds.contains(areaBean.getValue())).forEach(areaBean -> areaBean.setCheck(true));
    }

    /**
     * Every area whose path contains the point is toggled, not just the first. The method returns
     * the last area toggled, or null when nothing was hit. Exceptions while updating
     * checkedAreaIds are swallowed, so the toggle itself still takes effect.
     */
    public AreaBean areaSelectCheck(float x, float y) {
        AtomicReference<AreaBean> areaBeanSelect = new AtomicReference<>();
        Stream.of(areaList).forEach(areaBean -> {
            if (PointUtil.pathContains(areaBean.getAreaPath(), x, y)) {
                areaBean.setCheck(!areaBean.isCheck());
                if (areaBean.isCheck()) {
                    areaBean.getCheckPoint();
                }
                try {
                    int i = areaBean.getValue();
                    if (areaBean.isCheck()) {
                        if (!checkedAreaIds.contains(i)) {
                            checkedAreaIds.add(i);
                        }
                    } else {
                        // Integer.valueOf makes remove match by value rather than by index.
                        checkedAreaIds.remove(Integer.valueOf(i));
                    }
                } catch (Exception e) {
                }
                areaBeanSelect.set(areaBean);
            }
        });
        return areaBeanSelect.get();
    }

    //清扫顺序
    public boolean areaCustomQueue(float x, float y) {
        // Toggles only the first area hit and returns whether any area was hit.
        boolean isCheck = false;
        AreaBean areaBeanSelect = null;
        for (AreaBean areaBean : areaList) {
            if (PointUtil.pathContains(areaBean.getAreaPath(), x, y)) {
                areaBean.setCheck(!areaBean.isCheck());
                areaBeanSelect = areaBean;
                isCheck = true;
                break;
            }
        }
        if (isCheck) {
            // When checking an area that has no order, it gets the largest valid order in
            // customList plus one; with existing orders 1 and 3, it gets 4.
            int order = 0;
            AreaInfo areaInfo = areaBeanSelect.getAreaInfo();
            if (areaBeanSelect.isCheck()) {
                if (areaInfo == null || !checkClearOrder(areaInfo.getCleanOrder())) {
                    for (AreaInfo temInfo : customList.values()) {
                        Integer o = temInfo.getCleanOrder();
                        if (checkClearOrder(o) && order < o) {
                            order = o;
                        }
                    }
                    // A bean whose AreaInfo is not in customList gets a new entry with mode
                    // "autolayer" in its place, so the next maximum search will find it.
                    if (areaInfo == null || !customList.containsKey(areaBeanSelect.getValue())) {
                        areaInfo = new AreaInfo();
                        areaInfo.setId(areaBeanSelect.getValue());
                        areaInfo.setMode("autolayer");
                        areaInfo.setCleanOrder(order + 1);
                        customList.put(areaBeanSelect.getValue(), areaInfo);
                    } else {
                        AreaInfo temInfo = customList.get(areaBeanSelect.getValue());
                        if (temInfo != null)
                            temInfo.setCleanOrder(order + 1);
                    }
                    areaBeanSelect.setAreaInfo(areaInfo);
                }
            } else if (areaInfo != null && checkClearOrder(areaInfo.getCleanOrder())) {
                int temp = areaInfo.getCleanOrder();
                for (AreaBean areaBean : areaList) {
                    if (areaBean.getAreaInfo() != null && checkClearOrder(areaBean.getAreaInfo().getCleanOrder()) && areaBean.getAreaInfo().getCleanOrder() > temp) {
                        areaBean.getAreaInfo().setCleanOrder(areaBean.getAreaInfo().getCleanOrder() - 1);
                    }
                }
                areaInfo.setCleanOrder(null);
            }
        }
        return isCheck;
    }

    public void unSelect() {
        // Clears both the check flags and the id mirror.
        Stream.of(areaList).forEach(areaBean -> areaBean.setCheck(false));
        checkedAreaIds.clear();
    }

    //选择全部有序
    public void allSelect() {
        // Checks only areas that have a cleaning order; checkedAreaIds is left as it is.
        Stream.of(areaList).forEach(areaBean -> {
            if (areaBean.getAreaInfo() != null && checkClearOrder(areaBean.getAreaInfo().getCleanOrder())) {
                areaBean.setCheck(true);
            }
        });
    }

    //更新数据
    public void customClean(AreaInfo areaInfo) {
        // An existing entry keeps its order and other fields and only takes the new fan and water
        // values. A new id is inserted as given, and then the first bean whose value matches
        // receives the stored AreaInfo.
        AreaInfo oldInfo = customList.get(areaInfo.getId());
        if (oldInfo == null) {
            customList.put(areaInfo.getId(), areaInfo);
        } else {
            oldInfo.setFanLevel(areaInfo.getFanLevel());
            oldInfo.setWaterPump(areaInfo.getWaterPump());
            areaInfo = oldInfo;
        }
        for (AreaBean areaBean : areaList) {
            if (areaBean.getValue() == areaInfo.getId()) {
                areaBean.setAreaInfo(areaInfo);
                break;
            }
        }
    }

    //清空自定义数据
    public void clearCustomClean() {
        // Detaches AreaInfo from every bean as well, so the markers no longer show custom info,
        // names or order numbers.
        customList.clear();
        Stream.of(areaList).forEach(areaBean -> areaBean.setAreaInfo(null));
    }
}
