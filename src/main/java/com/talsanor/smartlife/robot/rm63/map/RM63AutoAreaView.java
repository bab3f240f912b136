/*
 * Draws the label pill for one map area, with an optional order-number or check circle followed by
 * three icons for clean count, fan level and water level. Each call sizes a rounded background
 * around the centre point and lays out up to four icon slots left to right, ending in the fourth
 * slot this class adds. It then picks each icon by clamping the area's values into the icon
 * arrays. The paint's colour and alpha are changed as it goes and are left that way when the
 * method returns.
 */
package com.talsanor.smartlife.robot.rm63.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.talsanor.smartlife.R;
import com.talsanor.smartlife.map.AreaBean;
import com.talsanor.smartlife.map.AutoAreaView;

public class RM63AutoAreaView extends AutoAreaView {

    /**
     * Indexed directly by the clamped fan level, so level 0 shows the first icon and any level
     * above 4 shows the last.
     */
    private final int[] rm60AFanIcon = {
            R.drawable.icon_pop_fan_close,      //关闭
            R.drawable.icon_pop_fan_level1,
            R.drawable.icon_pop_fan_level2,
            R.drawable.icon_pop_fan_level3,
            R.drawable.icon_pop_fan_level4
    };

    /**
     * Four entries, so water pump values 3 and above all map to the last icon.
     */
    private final int[] rm60AWaterIcon = {
            R.drawable.icon_pop_water0,     //关闭
            R.drawable.icon_pop_water1,
            R.drawable.icon_pop_water5,
            R.drawable.icon_pop_water10,
    };

    /**
     * Index 1 is chosen only when double clean is true, otherwise index 0.
     */
    private final int[] rm60ACleanTimesIcon = {
            R.drawable.icon_pop_times1,     //1次
            R.drawable.icon_pop_times2,    //2次
    };

    /**
     * Fourth icon slot, to the right of the inherited third slot, holding the water icon.
     */
    private final RectF fourthRect;

    public RM63AutoAreaView(Context context) {
        super(context);
        fourthRect = new RectF();
    }

    @Override
    protected boolean isCustom() {
        // True only when areaInfo and all three of its fan, water and double-clean values are
        // non-null.
        return areaInfo != null
                && areaInfo.getFanLevel() != null
                && areaInfo.getWaterPump() != null
                && areaInfo.getDoubleClean() != null;
    }

    @Override
    protected void drawSelectByCustomInfo(Canvas canvas, Paint paint, int actionType, AreaBean areaBean, float cX, float cY) {
        boolean showCleanOrder = isShowCleanOrder(actionType);
        // Action types 0, 101 and 9 never show the selected state, whatever the bean's check flag
        // says.
        boolean isCheck = areaBean.isCheck() && actionType != 0 && actionType != 101 && actionType != 9;
        // The pill is 1.2 icon sizes tall, and space (0.1 icon size) is the gap before each slot.
        // For example, iconSize 40 gives circleProportion 24 and space 4.
        float circleProportion = iconSize * 0.6F;
        float space = circleProportion - (iconSize * 0.5F);
        if (showCleanOrder || isCheck) {
            //显示编号或被选中
            //半宽为2.25倍icon宽度
            roundRect.set(cX - iconSize * 2.25F, cY - circleProportion, cX + iconSize * 2.25F, cY + circleProportion);
            firstRect.set(roundRect.left + space, cY - iconSize * 0.5F, roundRect.left + iconSize + space, cY + iconSize * 0.5F);
            secRect.set(firstRect.right + space, cY - iconSize * 0.5F, firstRect.right + iconSize + space, cY + iconSize * 0.5F);
        } else {
            //半宽为1.7倍icon宽度
            roundRect.set(cX - iconSize * 1.7F, cY - circleProportion, cX + iconSize * 1.7F, cY + circleProportion);
            secRect.set(roundRect.left + space, cY - iconSize * 0.5F, roundRect.left + iconSize + space, cY + iconSize * 0.5F);
        }
        thirdRect.set(secRect.right + space, cY - iconSize * 0.5F, secRect.right + iconSize + space, cY + iconSize * 0.5F);
        fourthRect.set(thirdRect.right + space, cY - iconSize * 0.5F, thirdRect.right + iconSize + space, cY + iconSize * 0.5F);
        setBgPath();
        // Drawn first so the circle and icons land on top of the background.
        canvas.drawPath(bgPath, paint);
        // The order number takes priority over the check hook. When both apply, the circle is
        // filled with the area's deep colour but the number is still shown.
        if (showCleanOrder) {
            if (isCheck) {
                paint.setColor(areaBean.getDeepColor());
            } else {
                if (actionType == 9) {
                    paint.setColor(areaBean.getColor());
                } else {
                    paint.setColor(ContextCompat.getColor(context, R.color.black_50));
                }
            }
            canvas.drawOval(firstRect, paint);
            paint.setColor(ContextCompat.getColor(context, R.color.white));
            canvas.drawText("" + areaInfo.getCleanOrder(), firstRect.centerX(), baseline, paint);
        } else if (isCheck) {
            paint.setColor(areaBean.getDeepColor());
            canvas.drawOval(firstRect, paint);
            paint.setColor(ContextCompat.getColor(context, R.color.white));
            drawHook(canvas, paint, firstRect);
        }
        // Double clean raises the index from 0 to 1 so the two-times icon is shown.
        int extraSuc = 0;
        if (areaInfo.getDoubleClean() != null && areaInfo.getDoubleClean()) {
            extraSuc = 1;
        }
        int fanLevel = areaInfo.getFanLevel() == null ? 0 : areaInfo.getFanLevel();
        // Out-of-range levels are clamped rather than rejected. A fan level of 7 becomes 4, and -1
        // becomes 0.
        if (fanLevel >= rm60AFanIcon.length) {
            fanLevel = rm60AFanIcon.length - 1;
        } else if (fanLevel < 0) {
            fanLevel = 0;
        }

        int waterPump = areaInfo.getWaterPump() == null ? 0 : areaInfo.getWaterPump();
        if (waterPump >= rm60AWaterIcon.length) {
            waterPump = rm60AWaterIcon.length - 1;
        } else if (waterPump < 0) {
            waterPump = 0;
        }
        // All three bitmaps are decoded again on every draw. The fan and water bitmaps are stored
        // in inherited fields, while the clean-count bitmap stays local.
        Bitmap icon1 = BitmapFactory.decodeResource(context.getResources(), rm60ACleanTimesIcon[extraSuc]);
        iconFan = BitmapFactory.decodeResource(context.getResources(), rm60AFanIcon[fanLevel]);
        iconWater = BitmapFactory.decodeResource(context.getResources(), rm60AWaterIcon[waterPump]);
        if (isCheck || actionType == 9) {
            paint.setAlpha(255);
        } else {
            // Integer arithmetic gives alpha 153, dimming the icons of unselected areas.
            paint.setAlpha(255 * 3 / 5);
        }
        canvas.drawBitmap(icon1, null, secRect, paint);
        canvas.drawBitmap(iconFan, null, thirdRect, paint);
        canvas.drawBitmap(iconWater, null, fourthRect, paint);
    }
}
