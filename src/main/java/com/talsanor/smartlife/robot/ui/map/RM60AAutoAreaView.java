/*
 * Draws the settings badge shown over a map area: a background, an optional circle holding the
 * cleaning order or a check mark, and icons for clean passes, fan level and water level. Custom
 * info counts as present only when fan level, water pump and double-clean are all non-null, and is
 * shown only under action type 9. Each draw picks its icons by clamping the area's values into the
 * drawable arrays, decoding them fresh every time.
 */
package com.talsanor.smartlife.robot.ui.map;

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

/**
 * 模式信息显示
 */
public class RM60AAutoAreaView extends AutoAreaView {

    /**
     * Indexed directly by fan level, clamped to 0 through 4 before use.
     */
    private final int[] rm60AFanIcon = new int[]{R.drawable.icon_pop_fan_close,
            R.drawable.icon_pop_fan_level1, R.drawable.icon_pop_fan_level2,
            R.drawable.icon_pop_fan_level3, R.drawable.icon_pop_fan_level4};

    //水量
    private final int[] rm60AWaterIcon = new int[]{R.drawable.icon_pop_water0,
            R.drawable.icon_pop_water1, R.drawable.icon_pop_water5, R.drawable.icon_pop_water10};

    //清洁次数
    private final int[] rm60ACleanTimesIcon = new int[]{R.drawable.icon_pop_times1, R.drawable.icon_pop_times2};

    public RM60AAutoAreaView(Context context) {
        super(context);
    }


    @Override
    protected boolean isCustom() {
        return areaInfo != null && areaInfo.getFanLevel() != null && areaInfo.getWaterPump() != null && areaInfo.getDoubleClean() != null;
    }

    @Override
    protected boolean isShowCustom(int actionType) {
        return isCustom() && actionType == 9;
    }

    @Override
    protected boolean isUseAutoArea() {
        return true;
    }


    /**
     * Slot for the water icon, the rightmost one in the badge.
     */
    private final RectF fourthRect = new RectF();

    @Override
    protected void drawSelectByCustomInfo(Canvas canvas, Paint paint, int actionType,
                                          AreaBean areaBean, float pointX, float pointY) {
        boolean showClearInt = isShowCleanOrder(actionType);
        // The check state is ignored for action types 0, 101 and 9, so no check mark is drawn in
        // those modes.
        boolean isCheck = areaBean.isCheck() && actionType != 0 && actionType != 101 && actionType != 9;

        // The gap between slots is iconMargin minus halfIcon, a tenth of iconSize; with iconSize
        // 40 the three-slot badge spans pointX-68 to pointX+68 with icons at -64..-24, -20..20 and
        // 24..64.
        float iconMargin = iconSize * 0.6f;
        float halfIcon = iconSize * 0.5f;
        float iconMarginSize = iconMargin - halfIcon;

        // Without order or check the badge holds three slots in 3.4 icon widths; otherwise it
        // widens to 4.5 widths for four slots. firstRect is laid out only in the wide case, which
        // is also the only case that draws into it.
        if (!showClearInt && !isCheck) {
            roundRect.set(pointX - iconSize * 1.7f, pointY - iconMargin,
                    pointX + iconSize * 1.7f, pointY + iconMargin);
            secRect.set(roundRect.left + iconMarginSize, pointY - halfIcon,
                    roundRect.left + iconSize + iconMarginSize, pointY + halfIcon);
        } else {
            roundRect.set(pointX - iconSize * 2.25f, pointY - iconMargin,
                    pointX + iconSize * 2.25f, pointY + iconMargin);
            firstRect.set(roundRect.left + iconMarginSize, pointY - halfIcon,
                    roundRect.left + iconSize + iconMarginSize, pointY + halfIcon);
            secRect.set(firstRect.right + iconMarginSize, pointY - halfIcon,
                    firstRect.right + iconSize + iconMarginSize, pointY + halfIcon);
        }
        thirdRect.set(secRect.right + iconMarginSize, pointY - halfIcon,
                secRect.right + iconSize + iconMarginSize, pointY + halfIcon);
        fourthRect.set(thirdRect.right + iconMarginSize, pointY - halfIcon,
                thirdRect.right + iconSize + iconMarginSize, pointY + halfIcon);

        setBgPath();

        canvas.drawPath(bgPath, paint);

        // Circle colour: the deep colour when checked, the area colour under action type 9,
        // otherwise translucent black.
        if (showClearInt) {
            if (isCheck) {
                paint.setColor(areaBean.getDeepColor());
            } else {
                //自定义
                if (actionType == 9) {
                    paint.setColor(areaBean.getColor());
                } else {
                    paint.setColor(ContextCompat.getColor(context, R.color.black_50));
                }
            }
            canvas.drawOval(firstRect, paint);

            paint.setColor(ContextCompat.getColor(context, R.color.white));
            canvas.drawText(areaInfo.getCleanOrder() + "", firstRect.centerX(), baseline, paint);
        } else {
            if (isCheck) {
                paint.setColor(areaBean.getDeepColor());
                canvas.drawOval(firstRect, paint);
                //画勾勾
                paint.setColor(ContextCompat.getColor(context, R.color.white));
                drawHook(canvas, paint, firstRect);
            }
        }
        // A true double-clean flag picks the second clean-times icon; null or false picks the
        // first.
        int doubleCleanIndex = areaInfo.getDoubleClean() != null && areaInfo.getDoubleClean() ? 1 : 0;
        int fanLevelIndex =
                (areaInfo.getFanLevel() == null) ? 0 : areaInfo.getFanLevel();
        if (fanLevelIndex >= rm60AFanIcon.length) {
            fanLevelIndex = rm60AFanIcon.length - 1;
        } else if (fanLevelIndex < 0) {
            fanLevelIndex = 0;
        }

        // Water pump values go through getRM60AWaterLevel and are then clamped like the fan level.
        int rm60AWater =
                getRM60AWaterLevel(areaInfo.getWaterPump() == null ? 0 : areaInfo.getWaterPump());
        if (rm60AWater >= rm60AWaterIcon.length) {
            rm60AWater = rm60AWaterIcon.length - 1;
        } else if (rm60AWater < 0) {
            rm60AWater = 0;
        }

        Bitmap iconClearTimes = BitmapFactory.decodeResource(context.getResources(), rm60ACleanTimesIcon[doubleCleanIndex]);

        iconFan = BitmapFactory.decodeResource(context.getResources(), rm60AFanIcon[fanLevelIndex]);
        iconWater = BitmapFactory.decodeResource(context.getResources(), rm60AWaterIcon[rm60AWater]);

        // Icons are drawn at about 60% opacity (153) unless the area is checked or action type is
        // 9. Alpha is set after the colour calls because setColor also replaces alpha.
        if (!isCheck && actionType != 9) {
            paint.setAlpha((int) (0xff * 0.6));
        } else {
            paint.setAlpha(0xff);
        }
        canvas.drawBitmap(iconClearTimes, null, secRect, paint);
        canvas.drawBitmap(iconFan, null, thirdRect, paint);
        canvas.drawBitmap(iconWater, null, fourthRect, paint);
    }

    /**
     * Maps raw pump values 5, 7 and 10 to icon indices 1, 2 and 3; 0 and any other value give 0.
     */
    private int getRM60AWaterLevel(int level) {
        switch (level) {
            case 5:
                return 1;
            case 7:
                return 2;
            case 10:
                return 3;
            default:
            case 0:
                return 0;
        }

    }
}
