/*
 * Holds floor, wall and path drawables under one shared transform. updateMap and updatePath pass
 * new data to the parts and mark them ready to draw. drawSelf applies a translation, rotations
 * about X, Y and Z, and a uniform scale through MatrixState. It then draws only the parts that
 * have received data.
 */
package com.talsanor.smartlife.model_3d.obj;

import android.content.Context;

import com.talsanor.smartlife.model_3d.MatrixState;
import com.talsanor.smartlife.model_3d.bean.Map3DData;
import com.talsanor.smartlife.model_3d.bean.Map3DPath;

public class MapModel {
    public float xAngle = 0;
    /**
     * Final at 0, so the Y rotation step never turns anything.
     */
    public final float yAngle = 0;
    public float zAngle = 0;
    public float xTranslate = 0;
    public float yTranslate = 0;
    public float scale = 1.0f;

    //地板
    final Floor floor;
    //墙壁
    final Wall wall;
    //路径
    final Path path;

    final int floorTexId;
    final int frontAndBackTexId;
    final int leftAndRightTexId;
    final int upAndDownTexId;

    private boolean hasMapData;
    private boolean hasPathData;

    public MapModel(Context context, int floorTexId, int frontAndBackTexId, int leftAndRightTexId, int upAndDownTexId) {
        this.floorTexId = floorTexId;
        this.frontAndBackTexId = frontAndBackTexId;
        this.leftAndRightTexId = leftAndRightTexId;
        this.upAndDownTexId = upAndDownTexId;
        floor = new Floor(context);
        wall = new Wall(context, frontAndBackTexId, leftAndRightTexId, upAndDownTexId);
        path = new Path(context);
    }

    public void updateMap(Map3DData data) {
        floor.updatePoints(data);
        wall.updatePoints(data);
        hasMapData = true;
    }

    /**
     * data must not be null, because getPoints is called on it directly.
     */
    public void updatePath(Map3DPath data) {
        path.updatePoints(data.getPoints());
        hasPathData = true;
    }

    public void drawSelf() {
        //平移矩阵
        MatrixState.translate(xTranslate, yTranslate, 0);
        //绕X轴旋转
        MatrixState.rotate(xAngle, 1, 0, 0);
        //绕Y轴旋转
        MatrixState.rotate(yAngle, 0, 1, 0);
        //绕Z轴旋转
        MatrixState.rotate(zAngle, 0, 0, 1);
        //缩放矩阵
        MatrixState.scale(scale, scale, scale);
        // The floor receives its texture id here; the wall received its three ids in the
        // constructor.
        if (hasMapData) {
            floor.drawSelf(floorTexId);
            wall.drawSelf();
        }
        if (hasPathData) {
            path.drawSelf();
        }
    }
}
