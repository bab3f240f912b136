/*
 * Places and draws a model that is loaded once from an OBJ asset. The constructor loads the mesh
 * list, and initObjs turns each part into either a textured entity or a colour-only entity.
 * changeObj sets position, scale and Z angle and enables drawing; cleanObj disables it again.
 * drawSelf builds a fresh model matrix on every call and passes it to each entity.
 */
package com.talsanor.smartlife.model_3d.obj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.talsanor.smartlife.model_3d.bean.GLGroup;
import com.talsanor.smartlife.model_3d.bean.ObjInfo;
import com.talsanor.smartlife.model_3d.util.BitmapUtil;
import com.talsanor.smartlife.model_3d.util.ModelMatrix;
import com.talsanor.smartlife.model_3d.util.ObjLoaderUtil;

import java.util.ArrayList;

public class BaseStation extends GLGroup {
    private final ArrayList<GLEntity> mObjSprites = new ArrayList<>();
    private final ArrayList<ObjInfo> objDatas;

    public BaseStation(Context context) {
        super(context);
        init();
        objDatas = ObjLoaderUtil.load("RM60A_STATION.obj", this.getContext().getResources(), 0, -24f, -2.49f, 6500f);
    }

    public void changeObj(float x, float y, float scale, float angle) {
        this.x = x;
        this.y = y;
        mSpriteScale = scale;
        mSpriteAngleZ = angle;
        hasInit = true;
    }

    public void cleanObj(){
        hasInit = false;
    }

    /**
     * Clears the list first, so a repeated call rebuilds it instead of appending; a null mesh list
     * leaves it empty, and nothing is drawn.
     */
    public void initObjs() {
        mObjSprites.clear();
        if (objDatas == null) {
            return;
        }
        for (int i = 0; i < objDatas.size(); i++) {
            ObjInfo vdata = objDatas.get(i);
            // A part with no material gets white, full opacity and no texture name, so it always
            // takes the colour branch.
            int Kd_Color = vdata.mtlData != null ? vdata.mtlData.Kd_Color : Color.WHITE;
            float alpha = vdata.mtlData != null ? vdata.mtlData.alpha : 1.0f;
            String Kd_Texture = vdata.mtlData != null ? vdata.mtlData.Kd_Texture : "";
            // A texture is used only when texture coordinates exist and a diffuse texture name is
            // set; otherwise the entity is built from vertices and normals alone.
            if (vdata.aTexCoords != null && vdata.aTexCoords.length != 0 && !TextUtils.isEmpty(Kd_Texture)) {
                Bitmap tempBitmap = BitmapUtil.getBitmapFromAsset(getContext(), Kd_Texture);
                GLEntity entity = new ObjectEntity(getContext(), vdata.aVertices, vdata.aNormals, vdata.aTexCoords, alpha, tempBitmap);
                mObjSprites.add(entity);
            } else {
                GLEntity entity = new GLObjColorEntity(
                        this.getContext(), vdata.aVertices, vdata.aNormals, Kd_Color, alpha);
                mObjSprites.add(entity);

            }

        }
    }

    private void init() {
        mSpriteScale = 1.0f;
        mSpriteAlpha = 1.0f;
        mSpriteAngleX = 0;
        mSpriteAngleY = 0;
        mSpriteAngleZ = 0;
    }

    @Override
    public void drawSelf() {
        super.drawSelf();
        // Nothing is drawn until changeObj runs, or after cleanObj.
        if(!hasInit){
            return;
        }
        ModelMatrix modelMatrix = new ModelMatrix();
        modelMatrix.setInitStack();
        // The order is: translate, rotate by the angle about axis 0,0,1, then scale uniformly.
        modelMatrix.translate(x, y, 0);
        modelMatrix.rotate(mSpriteAngleZ, 0f, 0f, 1f);
        modelMatrix.scale(mSpriteScale, mSpriteScale, mSpriteScale);
        for (int i = 0; i < mObjSprites.size(); i++) {
            mObjSprites.get(i).drawSelf(modelMatrix);
        }
    }
}
