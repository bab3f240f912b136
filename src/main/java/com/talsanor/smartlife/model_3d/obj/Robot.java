/*
 * Loads a robot OBJ model from assets once, in the constructor, and turns each loaded part into
 * its own drawable entity. A part is drawn textured if it has texture coordinates and a material
 * texture name; otherwise it is drawn with its material color. initObjs must run before drawing to
 * fill the entity list. Nothing is drawn until changeObj has set a position, scale and Z angle.
 * Each frame all parts share one model matrix, so they move as a unit.
 */
package com.talsanor.smartlife.model_3d.obj;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.talsanor.smartlife.model_3d.bean.GLGroup;
import com.talsanor.smartlife.model_3d.bean.ObjInfo;
import com.talsanor.smartlife.model_3d.util.BitmapUtil;
import com.talsanor.smartlife.model_3d.util.ModelMatrix;
import com.talsanor.smartlife.model_3d.util.ObjLoaderUtil;

import java.util.ArrayList;

/**
 * 精确读取OBJ 模型，支持光照
 *
 */
public class Robot extends GLGroup{
    private static final String TAG = "Robot";
    /**
     * Filled only by initObjs; drawSelf walks this list every frame.
     */
    private ArrayList<GLEntity> mObjSprites=new ArrayList<GLEntity>();
    private ArrayList<ObjInfo> objDatas;

    public Robot(Context context) {
        super(context);
        init();
        objDatas
                = ObjLoaderUtil.load("RM60A_ROBOT.obj",getContext().getResources(), 1F, -6f, -2.4f,10000f);
    }

    /**
     * Stores the pose read by drawSelf and sets hasInit, which turns drawing on.
     */
    public void changeObj(float x, float y, float scale, float angleZ) {
        this.x = x;
        this.y = y;
        mSpriteScale = scale;
        mSpriteAngleZ = angleZ;
        hasInit=true;
    }

    /**
     * Clearing first lets repeated calls rebuild the entities without duplicates; if loading
     * returned null, the list stays empty and nothing is drawn.
     */
    public void initObjs() {
        mObjSprites.clear();
        if (objDatas != null) {
            for (int i = 0; i < objDatas.size(); i++) {
                ObjInfo data = objDatas.get(i);
                // A part with no material falls back to color -1, full alpha and an empty texture
                // name, which forces the color path.
                int Kd_Color = data.mtlData != null ? data.mtlData.Kd_Color : -1;
                float alpha = data.mtlData != null ? data.mtlData.alpha : 1;
                String Kd_Texture = data.mtlData != null ? data.mtlData.Kd_Texture : "";
                // 有纹理的情况下的绘制
                if (data.aTexCoords != null && data.aTexCoords.length != 0 && !TextUtils.isEmpty(Kd_Texture)
                      ) {
                    // The bitmap is read from assets again for each textured part every time
                    // initObjs runs.
                    Bitmap mBitmap = BitmapUtil.getBitmapFromAsset(getContext(),Kd_Texture);
                    ObjectEntity mMeetor1 = new ObjectEntity(getContext(),
                            data.aVertices,
                            data.aNormals,
                            data.aTexCoords,
                            alpha,
                            mBitmap
                    );
                    mObjSprites.add(mMeetor1);
                } else {
                    GLObjColorEntity mMeetor1 = new GLObjColorEntity(getContext(),
                            data.aVertices,
                            data.aNormals,
                            Kd_Color,
                            alpha
                    );
                    mObjSprites.add(mMeetor1);
                }
            }
        }
    }

    /**
     * 初始化操作
     */
    private void init() {
        mSpriteScale = 1f;
        mSpriteAlpha = 1f;
        mSpriteAngleX = 0f;
        mSpriteAngleY = 0f;
        mSpriteAngleZ = 0f;
    }

    @Override
    public void drawSelf() {
        // The base class draws even when the robot itself is not yet positioned.
        super.drawSelf();
        if (!hasInit) return;
         //绘制机器人
        ModelMatrix modelMatrix=new ModelMatrix();
        //设置初始化堆栈
        modelMatrix.setInitStack();
        // A new matrix is built per frame from translate, Z rotation and uniform scale, then given
        // to every part.
        modelMatrix.translate(x, y, 0);
        modelMatrix.rotate(mSpriteAngleZ, 0,0,1);
        modelMatrix.scale(mSpriteScale,mSpriteScale,mSpriteScale);
        for (int i=0;i<mObjSprites.size();i++){
            mObjSprites.get(i).drawSelf(modelMatrix);
        }
    }
}
