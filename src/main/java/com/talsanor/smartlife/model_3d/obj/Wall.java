/*
 * Holds three textured Face surfaces for the walls: front/back, left/right and up/down. Each
 * surface gets a texture id at construction. updatePoints copies points and texture coordinates
 * from Map3DData into each face whose data is present. drawSelf draws the three faces in a fixed
 * order, each with its own texture.
 */
package com.talsanor.smartlife.model_3d.obj;

import android.content.Context;

import com.talsanor.smartlife.model_3d.bean.Map3DData;

/**
 * 墙面
 */
public class Wall {
	Face frontAndBack;
	Face leftAndRight;
	Face upAndDown;
	
	public float xAngle=0;//绕X轴旋转角度
	public float yAngle=0;//绕Y轴旋转角度
	public float zAngle=0;//绕Z轴旋转角度
	
	/**
	 * Texture ids are set once in the constructor and used on every draw.
	 */
	int frontAndBackTexId;
	int leftAndRightTexId;
	int upAndDownTexId;
	float scale;
	
	public Wall(Context context, int frontAndBackTexId,int leftAndRightTexId, int upAndDownTexId)
	{
		this.frontAndBackTexId=frontAndBackTexId;
		this.leftAndRightTexId=leftAndRightTexId;
		this.upAndDownTexId=upAndDownTexId;
		frontAndBack=new Face(context);
		leftAndRight=new Face(context);
		upAndDown=new Face(context);
	}
	/**
	 * 更新墙面
	 * */
	public void updatePoints(Map3DData map3DData) {
		// Null data, or a missing group, skips that update, so the faces keep their earlier
		// geometry.
		if (map3DData == null) return;
		if (map3DData.getWallData() != null) {
			if (map3DData.getWallData().getFrontAndBack() != null) {
				frontAndBack.updatePoints(map3DData.getWallData().getFrontAndBack().getPoints()
						, map3DData.getWallData().getFrontAndBack().getTexCoor());
			}
			if (map3DData.getWallData().getLeftAndRight() != null) {
				leftAndRight.updatePoints(map3DData.getWallData().getLeftAndRight().getPoints()
						, map3DData.getWallData().getLeftAndRight().getTexCoor());
			}
			if (map3DData.getWallData().getUpAndDown() != null) {
				upAndDown.updatePoints(map3DData.getWallData().getUpAndDown().getPoints()
						, map3DData.getWallData().getUpAndDown().getTexCoor());
			}
		}
	}
 
    /**
     * Draws all three faces on every call, whether or not updatePoints has given them data.
     */
    public void drawSelf()
    {
		frontAndBack.drawSelf(frontAndBackTexId);    
		leftAndRight.drawSelf(leftAndRightTexId);
		upAndDown.drawSelf(upAndDownTexId);
    	
    }
}
