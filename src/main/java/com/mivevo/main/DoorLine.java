/*
 * Builds a straight line between two map points as a dashed band and renders it as one GL triangle
 * strip. updateDoorLine or addDividerLine clears the vertex list. addBluePositionList then cuts
 * the segment into short pieces, and addBluePositionListStep emits each piece as four x, y, type
 * vertices, with odd pieces given type 2.0. updateBlueLineBuffer copies the list into the direct
 * buffer that drawMap reads, so after any change to the list it must run before drawMap. The
 * endpoint getters return stored values either raw or scaled by mResolution over
 * GlobalView.mScreenResolution.
 */
package com.mivevo.main;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.mivevo.bean.MapHeadInfo;
import com.mivevo.main.glview.GlobalView;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * 虚拟墙及 拆分线
 */

public class DoorLine extends BaseMap {

    /**
     * addDividerLine passes this as the type, the third component, of the even pieces of a
     * divider.
     */
    private static final float D_BLUE_LINE_Z = 0.8F;
    private static final float D_BLUE_POINT_Z = 0.4F;
    private static final float D_LINE_Z = 1.0F;
    private static final float D_POINT_Z = 0.2F;

    /** 点宽度 */
    private static final float WIDTH = 4.4F;
    /** 虚线的拼接宽度 */
    private static final float TOUCH_SIZE = 0.02F;
    /**
     * 最大边长
     */
    private static final float MAX_TOUCH = 0.012F;

    private static final String TAG = "RobotM/DoorLine";

    private float mDoorStartX; //虚拟墙的起始坐标
    private float mDoorStartY;
    private float mDoorStartXbake; //虚拟墙的起始坐标
    private float mDoorStartYbake;
    private float mDoorEndX; // 虚拟墙的终点坐标
    private float mDoorEndY;
    private float mDoorEndXbake; // 虚拟墙的终点坐标
    private float mDoorEndYbake;

    private float mDoorCenterX; // 虚拟墙的中心坐标
    private float mDoorCenterY;


    private int mRoomValue;
    private boolean mPreviousUpdate = false;
    private int mDoorId; //虚拟墙及拆分线id
    private boolean mIsDoor; //虚拟墙还是拆分线
    private float mScale;
    private float [] mMVPMatrix = new float[16];
    private float mPointX;
    private float mPointY;
    private float mAngle;
    private float mCosAngle; //虚拟墙的两侧角度
    private float mSinAngle; //虚拟墙的两侧角度

    private float [] mCurrentDivider = new float[4]; // 起始xy终点xy
    /**
     * addDividerLine and updateDoorLine set this flag, and resetMap leaves it alone, so only
     * setIsEdit clears it.
     */
    private boolean mIsEdit=false; // 是否做过编辑
    private MapHeadInfo mMapHeadInfo;
    private boolean mIsFromServer; //是否是服务器返回的数据

    /**
     * Flat list of x, y, type triples, one triple per strip vertex; drawMap takes its vertex count
     * as size / 3.
     */
    private ArrayList<Float> mBluePositionList = new ArrayList<>();
    /**
     * Snapshot of the list made by updateBlueLineBuffer; it does not follow later changes to the
     * list by itself.
     */
    private FloatBuffer mBluePositionBuffer;

    public DoorLine(Context context) {
        super(context);
    }

    public float getDoorStartX(){
        // Converts the stored value by the factor mResolution / GlobalView.mScreenResolution. For
        // example, stored 2.0 with mResolution 0.05 and a screen resolution of 0.1 gives 1.0. The
        // getter ending in 2 returns the stored value unchanged.
        return mDoorStartX * mResolution / GlobalView.mScreenResolution;
    }

    public float getDoorStartX2(){
        return mDoorStartX;
    }

    public float getDoorCenterX(){
        // Averages the raw stored ends, not the converted ones: start 1 and end 3 give 2.
        return (mDoorStartX + mDoorEndX) / 2;
    }

    public float getDoorCenterY(){
        return (mDoorStartY + mDoorEndY) / 2;
    }

    public void setDoorStartX(float doorStartX) {
        // Setters store values as given; only the getters without the 2 suffix apply the
        // resolution factor.
        mDoorStartX = doorStartX;
    }

    public float getDoorStartY(){
        return mDoorStartY * mResolution / GlobalView.mScreenResolution;
    }

    public float getDoorStartY2(){
        return mDoorStartY;
    }

    public void setDoorStartY(float doorStartY) {
        mDoorStartY = doorStartY;
    }

    public float getDoorEndX(){
        return mDoorEndX * mResolution / GlobalView.mScreenResolution;
    }

    public float getDoorEndX2(){
        return mDoorEndX;
    }

    public void setDoorEndX(float doorEndX) {
        mDoorEndX = doorEndX;
    }

    public float getDoorEndY() {
        return mDoorEndY * mResolution / GlobalView.mScreenResolution;
    }

    public float getDoorEndY2() {
        return mDoorEndY;
    }

    public void setDoorEndY(float doorEndY) {
        mDoorEndY = doorEndY;
    }

    public int getDoorId() {
        return mDoorId;
    }

    public void setDoorId(int doorId) {
        mDoorId = doorId;
    }

    public boolean isDoor() {
        return mIsDoor;
    }

    public void setIsDoor(boolean isDoor) {
        mIsDoor = isDoor;
    }

    public boolean isFromServer() {
        return mIsFromServer;
    }

    public void setIsFromServer(boolean isFromServer) {
        mIsFromServer = isFromServer;
    }

    @Override
    public String toString() {
        // Reports the raw stored coordinates, not the converted ones.
        return "DoorLine{" +
                "mDoorStartX=" + mDoorStartX +
                ", mDoorStartY=" + mDoorStartY +
                ", mDoorEndX=" + mDoorEndX +
                ", mDoorEndY=" + mDoorEndY +
                ", mDoorId=" + mDoorId +
                '}';
    }

    public void resetMap(){
        // Clearing and rebuilding leaves an empty buffer, and drawMap then returns early because
        // no vertices remain.
        mBluePositionList.clear();
        updateBlueLineBuffer();
    }

    public boolean isEdit() {
        return mIsEdit;
    }

    private float toGlobalPoinitX(MapHeadInfo headInfo,int originValue){
        return (headInfo.getMinX() + originValue * headInfo.getResolution()) * GlobalView.mScreenResolution / mResolution;
    }


    private float toGlobalPoinitY(MapHeadInfo headInfo,int originValue){
        return (headInfo.getMinX() + originValue * headInfo.getResolution()) * GlobalView.mScreenResolution / mResolution;
    }

    public void addDividerLine(float locationx, float locationY){
        // Replaces any earlier line with a horizontal segment 0.2 long centred on the point. For
        // example, x 1.0 gives ends at 0.9 and 1.1 on the same y.
        resetMap();
        mIsEdit = true;
        addBluePositionList((float) (locationx - 0.1),locationY,(float) (locationx + 0.1),locationY,D_BLUE_LINE_Z);
        updateBlueLineBuffer();
    }
    /**
     * 更新拆分线坐标
     */
    public void updateDoorLine(float locationx1, float locationy1, float locationx2, float locationy2, float type) {
        // Rebuilds the whole line from the two points; the caller's type goes on the even pieces
        // and 2.0 on the odd ones.
        Log.i(TAG, "updateDoorLine: x1: " +locationx1+" ,y1: "+locationy1 + " , x2: " + locationx2 + " , y2: " + locationy2);
        // Clearing first keeps the new strip from being joined to the vertices of the previous
        // line.
        resetMap();
        mIsEdit = true;
        addBluePositionList(locationx1, locationy1, locationx2, locationy2, type);
        updateBlueLineBuffer();
    }

    public void setIsEdit(boolean isEdit) {
        mIsEdit = isEdit;
    }
    private float mBluePointX; // 缓存拼接标记
    private float mBluePointY;

    /**
     * 画拆分线
     */
    private void addBluePositionList(float localtionx2, float localtionY2, float type) {
        float cosa;
        float sina;
        // 拼接虚拟墙
        float delta; // 距离

        if(localtionx2 == mBluePointX && localtionY2 == mBluePointY){
            sina = 0;
            cosa = 0;
        }else{
            delta = (float) Math.sqrt(Math.pow(localtionx2 - mBluePointX, 2) + Math.pow(localtionY2 - mBluePointY, 2));
            cosa = (localtionx2 - mBluePointX) / delta;  //cos
            sina = (localtionY2 - mBluePointY) / delta;  //sin
        }
        float width = GlobalView.mScreenResolution * 0.704F;
        float sx0,sy0,sx1,sy1;
        if (mBluePositionList.size() > 0){
            sx0 = mBluePointX - sina * width;
            sy0 = mBluePointY + cosa * width;
            mBluePositionList.add(sx0);
            mBluePositionList.add(sy0);
            mBluePositionList.add(type);
            sx1 = mBluePointX + sina * width;
            sy1 = mBluePointY - cosa * width;
            mBluePositionList.add(sx1);
            mBluePositionList.add(sy1);
            mBluePositionList.add(type);
        }

        sx0 = localtionx2 - sina * width;
        sy0 = localtionY2 + cosa * width;
        mBluePositionList.add(sx0);
        mBluePositionList.add(sy0);
        mBluePositionList.add(type);
        sx1 = localtionx2 + sina * width;
        sy1 = localtionY2 - cosa * width;
        mBluePositionList.add(sx1);
        mBluePositionList.add(sy1);
        mBluePositionList.add(type);

        mBluePointX = localtionx2;
        mBluePointY = localtionY2;

    }

    private void addBluePositionList2(float startPointX, float startPointY, float endPointX, float endPointY, float type){
        // 计算两点间的直线距离
        float distance = (float) Math.sqrt(Math.pow(endPointX - startPointX, 2) + Math.pow(endPointY - startPointY, 2));

        // 设置线段长度
        float width = GlobalView.mScreenResolution * 0.704F;
        Log.e(TAG, "addBluePositionList:------->>> distance : " + distance + " ,,width   " + GlobalView.mScreenResolution * 0.88000005F + " , " +Math.round(distance/0.02));

        // 计算直线的单位向量
        float unitX = (endPointX - startPointX) / distance;
        float unitY = (endPointY - startPointY) / distance;

        // 计算顶点坐标
        float leftTopX = startPointX - unitY * width;
        float leftTopY = startPointY + unitX * width;
        mBluePositionList.add(leftTopX);
        mBluePositionList.add(leftTopY);
        mBluePositionList.add(type);

        float rightTopX = startPointX + unitY * width;
        float rightTopY = startPointY - unitX * width;
        mBluePositionList.add(rightTopX);
        mBluePositionList.add(rightTopY);
        mBluePositionList.add(type);

        float leftBottomX = endPointX - unitY * width;
        float leftBottomY = endPointY + unitX * width;
        mBluePositionList.add(leftBottomX);
        mBluePositionList.add(leftBottomY);
        mBluePositionList.add(type);

        float rightBottomX = endPointX + unitY * width;
        float rightBottomY = endPointY - unitX * width;
        mBluePositionList.add(rightBottomX);
        mBluePositionList.add(rightBottomY);
        mBluePositionList.add(type);

    }
    /**
     * Splits the segment into pieces of length mStep, measured by their x extent unless the line
     * is vertical. It appends the four vertices of each piece, then closes the strip with two
     * vertices at the end point.
     */
    private void addBluePositionList(float startPointX, float startPointY, float endPointX, float endPointY, float type){
        float deltaX = endPointX - startPointX;
        // 计算两点间的直线距离
        float distance = (float) Math.sqrt(Math.pow(deltaX, 2) + Math.pow(endPointY - startPointY, 2));

        // 线段拆成多个,

        // 计算直线的单位向量
        float unitX = deltaX / distance;
        // If both points coincide, distance is 0, the unit vector becomes NaN and the loop below
        // runs zero times.
        float unitY = (endPointY - startPointY) / distance;

        // 设置线段长度
        float width = GlobalView.mScreenResolution * 0.704F;

        // 计算顶点坐标
        float leftBottomX = endPointX - unitY * width;
        // Shifting the end point by width both ways along the perpendicular (-unitY, unitX) gives
        // the two closing vertices appended after the loop.
        float leftBottomY = endPointY + unitX * width;


        float rightBottomX = endPointX + unitY * width;
        float rightBottomY = endPointY - unitX * width;

        int step = 0;

        // The piece count is the length divided by 0.01, rounded: a length of 0.055 gives 6. This
        // literal must stay equal to mStep, or the pieces will not span the segment exactly.
        int digitDivide = Math.round(distance / 0.01F);
        while (step < digitDivide){
            // start and end are this piece's x offsets, that is, its length projected onto x. With
            // unitX 0.6 and mStep 0.01, step 2 gives 0.012 to 0.018.
            float start = step * mStep * Math.abs(unitX);
            float end = mStep * (step + 1) * Math.abs(unitX);
            // A vertical line has unitX 0 and no x extent, so its pieces are laid out along y, and
            // the last piece is clamped to the full length.
            if (deltaX == 0){
                float endY = Math.min(mStep * (step + 1), distance);
                addBluePositionListStep(startPointX, startPointY + step * mStep * unitY,
                        startPointX, startPointY + endY * unitY, step % 2 == 0 ? type : 2.0F);
            } else if (startPointX < endPointX){
                // Clamps the final piece so it stops at endPointX instead of running past it.
                if (startPointX + end > endPointX){
                    end = deltaX;
                }

                // Rising lines take y from the start point along the slope unitY/unitX. Falling
                // lines measure back from endPointY with the absolute slope, which gives points on
                // the same line.
                if (startPointY < endPointY){
                    // 奇数段使用另一类型, 形成虚线
                    if (step % 2 ==0){
                        addBluePositionListStep(startPointX + start, start * unitY / unitX + startPointY,
                                startPointX + end, end * unitY / unitX + startPointY, type);
                    }else {
                        addBluePositionListStep(startPointX + start, start * unitY / unitX + startPointY,
                                startPointX + end, end * unitY / unitX + startPointY, 2.0F);
                    }

                }else{
                    if (step % 2 ==0){
                        addBluePositionListStep(startPointX + start, (deltaX - start) * Math.abs(unitY / unitX) + endPointY,
                                startPointX + end, (deltaX - end) * Math.abs(unitY / unitX) + endPointY, type);
                    }else {
                        addBluePositionListStep(startPointX + start, (deltaX - start) * Math.abs(unitY / unitX) + endPointY,
                                startPointX + end, (deltaX - end) * Math.abs(unitY / unitX) + endPointY, 2.0F);
                    }
                }
            }else{
                // For right-to-left lines the pieces are walked from endPointX toward startPointX,
                // and the last piece is clamped at startPointX.
                if (endPointX + end > startPointX){
                    end = startPointX - endPointX;
                }

                // Uses the same slope split as above: y is measured up from endPointY when that
                // end is lower, and back from startPointY otherwise.
                if (endPointY < startPointY){
                    if (step % 2 ==0){
                        addBluePositionListStep(endPointX + start, start * unitY / unitX + endPointY,
                                endPointX + end, end * unitY / unitX + endPointY, type);
                    }else {
                        addBluePositionListStep(endPointX + start, start * unitY / unitX + endPointY,
                                endPointX + end, end * unitY / unitX + endPointY, 2.0F);
                    }
                }else{

                    if (step % 2 ==0){
                        addBluePositionListStep(endPointX + start, (startPointX - endPointX - start) * Math.abs(unitY / unitX) + startPointY,
                                endPointX + end, (startPointX - endPointX - end) * Math.abs(unitY / unitX) + startPointY, type);
                    }else {
                        addBluePositionListStep(endPointX + start, (startPointX - endPointX - start) * Math.abs(unitY / unitX) + startPointY,
                                endPointX + end, (startPointX - endPointX - end) * Math.abs(unitY / unitX) + startPointY, 2.0F);
                    }
                }
            }

            step ++;
        }

        // These two vertices are appended at endPointX, endPointY whichever way the loop walked.
        mBluePositionList.add(leftBottomX);
        mBluePositionList.add(leftBottomY);
        mBluePositionList.add(type);

        mBluePositionList.add(rightBottomX);
        mBluePositionList.add(rightBottomY);
        mBluePositionList.add(type);
    }

    /**
     * Length of each piece along the line. The piece count uses the literal 0.01F, so the two must
     * change together.
     */
    private float mStep = 0.01F;

    /**
     * Appends four vertices: the start point offset to each side, then the end point offset to
     * each side, with type as the third component. Because all pieces share one strip, each pair
     * of consecutive pieces is joined by triangles between one piece's end pair and the next
     * piece's start pair.
     */
    private void addBluePositionListStep(float startPointX, float startPointY, float endPointX, float endPointY, float type){
        // 计算两点间的直线距离
        float distance = (float) Math.sqrt(Math.pow(endPointX - startPointX, 2) + Math.pow(endPointY - startPointY, 2));
        // 线段拆成多个,

        // 计算直线的单位向量
        float unitX = (endPointX - startPointX) / distance;
        float unitY = (endPointY - startPointY) / distance;

        // 设置线段长度
        float width = GlobalView.mScreenResolution * 0.704F;

        // 计算顶点坐标
        float leftTopX = startPointX - unitY * width;
        // Offsets use a width of GlobalView.mScreenResolution * 0.704, which is half the band: a
        // resolution of 0.05 gives 0.0352, for a band 0.0704 wide.
        float leftTopY = startPointY + unitX * width;
        mBluePositionList.add(leftTopX);
        mBluePositionList.add(leftTopY);
        mBluePositionList.add(type);

        float rightTopX = startPointX + unitY * width;
        float rightTopY = startPointY - unitX * width;
        mBluePositionList.add(rightTopX);
        mBluePositionList.add(rightTopY);
        mBluePositionList.add(type);

        float leftBottomX = endPointX - unitY * width;
        float leftBottomY = endPointY + unitX * width;
        mBluePositionList.add(leftBottomX);
        mBluePositionList.add(leftBottomY);
        mBluePositionList.add(type);

        float rightBottomX = endPointX + unitY * width;
        float rightBottomY = endPointY - unitX * width;
        mBluePositionList.add(rightBottomX);
        mBluePositionList.add(rightBottomY);
        mBluePositionList.add(type);
    }

    public void updateBlueLineBuffer() {
        // Copies the list into a new direct buffer in native byte order, 4 bytes per float, and
        // rewinds it; an empty list gives a zero-capacity buffer.
        int bluePositionCount = mBluePositionList.size();
        float[] type = new float[bluePositionCount];
        for (int i = 0; i < mBluePositionList.size(); i++) {
            type[i] = mBluePositionList.get(i);
        }
        ByteBuffer bb = ByteBuffer.allocateDirect(
                type.length * 4);
        bb.order(ByteOrder.nativeOrder());
        mBluePositionBuffer = bb.asFloatBuffer();
        mBluePositionBuffer.put(type);
        mBluePositionBuffer.position(0);
    }

    /**
     * 画虚拟墙
     * @param mvpMatrix 变换矩阵
     * @param aColorLocation 着色程序
     * @param scale 缩放
     */
    public void drawMap(float[] mvpMatrix, int aColorLocation, int uMatrixLocation, int aPositionLocation, float scale){
        // Fewer than two vertices cannot form a strip, so nothing is drawn; this also covers the
        // empty list left by resetMap.
        if (mBluePositionList.size()/3 <=1){
            return;
        }
        mScale = scale;
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // The value named aColorLocation is passed to glUseProgram, so it must be a program
        // handle.
        GLES20.glUseProgram(aColorLocation);
        GLES20.glUniformMatrix4fv(uMatrixLocation, 1, false, mvpMatrix, 0);
        GLES20.glEnableVertexAttribArray(aPositionLocation);
        // Three floats per vertex match the x, y, type triples in the list.
        GLES20.glVertexAttribPointer(aPositionLocation, 3, GLES20.GL_FLOAT, false, 0, mBluePositionBuffer);
        // The count comes from the list, so the buffer must have been rebuilt since the last
        // change to the list.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, mBluePositionList.size()/3);

        GLES20.glDisableVertexAttribArray(aPositionLocation);
        GLES20.glDisable(GLES20.GL_BLEND);        // 禁用混合

    }

}
