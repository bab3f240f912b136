/*
 * Draws a polyline with OpenGL ES 2.0, using a lit shader program built from two asset files. The
 * constructor compiles the program and looks up its attribute and uniform locations, so it must
 * run while a GL context is current. initVertexData, reached through updatePoints, packs x,y,z
 * triples into native-order direct buffers and builds a matching normal buffer. drawSelf then
 * binds the program, takes the current matrices, camera and light position from MatrixState, and
 * draws the vertices as one line strip. drawSelf therefore needs initVertexData to have run first.
 */
package com.talsanor.smartlife.model_3d.obj;

import android.content.Context;
import android.opengl.GLES20;

import com.talsanor.smartlife.model_3d.MatrixState;
import com.talsanor.smartlife.model_3d.ShaderUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Path {
    int maNormalHandle;
    int maCameraHandle;
    FloatBuffer mNormalBuffer;
	String mVertexShader;
  	String mFragmentShader;
  	int mProgram;
  	int muMVPMatrixHandle;
  	int muMMatrixHandle;
  	int maPositionHandle; 
  	int maLightLocationHandle;
  	int maTexCoorHandle; 
	FloatBuffer mVertexBuffer;
	FloatBuffer mTexCoorBuffer;
  	/**
  	 * Vertex count for glDrawArrays, set to vertices.length/3, so 9 floats give 3 vertices; it
  	 * stays 0 until the first data load.
  	 */
  	int vCount=0;
  	public Path(Context context)
  	{
  		//初始化着色器
  		initShader(context);
  	}	
    //自定义的数据加载方法
 	public void updatePoints(float[] vertices){
 		initVertexData(vertices);
 	}
 	
    /**
     * Each call allocates new buffers and replaces the previous ones, so a path can be reshaped
     * any number of times.
     */
    public void initVertexData(float[] vertices) 
    {
    	//顶点坐标数据的初始化
        vCount=vertices.length/3; 
        //将坐标数据转换为FloatBuffer，用以传入给OpenGL ES程序
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length*4);
        vbb.order(ByteOrder.nativeOrder());//设置字节顺序
        mVertexBuffer=vbb.asFloatBuffer();//转换为float型缓冲
        mVertexBuffer.put(vertices);//向缓冲区中放入顶点坐标数据
        mVertexBuffer.position(0);//设置缓冲区起始位置
 
        //每个顶点的法向量均为(0,0,1)
        float[] normals=new float[vertices.length];
        for(int i=0;i<normals.length;i+=3)
        {
        	// Every normal points along +Z, so the light shading is the same for the whole line.
        	normals[i]=0;
        	normals[i+1]=0;
        	normals[i+2]=1;
        }
        //创建顶点法向量数据缓冲
        ByteBuffer cbb2 = ByteBuffer.allocateDirect(normals.length*4); 
        cbb2.order(ByteOrder.nativeOrder());//设置字节顺序 
        mNormalBuffer = cbb2.asFloatBuffer();//转换为float型缓冲
        mNormalBuffer.put(normals);//向缓冲区中放入顶点法向量数据
        mNormalBuffer.position(0);//设置缓冲区起始位置
    }  
    
    //自定义的着色器初始化方法
    public void initShader(Context context)
    {
    	// Both shader sources come from the app's assets, so the Context is needed only here.
    	mVertexShader= ShaderUtil.loadFromAssetsFile("vertex_tex_light.sh", context.getResources());
    	mFragmentShader=ShaderUtil.loadFromAssetsFile("frag_tex_light.sh", context.getResources());  

        //基于顶点着色器与片元着色器创建程序
        mProgram = ShaderUtil.createProgram(mVertexShader, mFragmentShader);

        //获取程序中顶点位置属性引用 
        maPositionHandle = GLES20.glGetAttribLocation(mProgram, "aPosition");  
        //获取程序中顶点纹理坐标属性引用
        maTexCoorHandle= GLES20.glGetAttribLocation(mProgram, "aTexCoor");
        //获取程序中总变换矩阵引用
        muMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");
        //获取程序中顶点法向量属性引用
        maNormalHandle= GLES20.glGetAttribLocation(mProgram, "aNormal");
        //观察者引用
        maCameraHandle=GLES20.glGetUniformLocation(mProgram, "uCamera"); 
        //点光源引用
        maLightLocationHandle=GLES20.glGetUniformLocation(mProgram, "uLightLocation");	
        muMMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMMatrix");
    }
    
    /**
     * Uses whatever MatrixState holds at call time, so the caller must set the transforms, camera
     * and light before drawing.
     */
    public void drawSelf()
    {        
  		 //制定使用某套shader程序
    	 GLES20.glUseProgram(mProgram);
 
         //将最终变换矩阵传入shader程序
         GLES20.glUniformMatrix4fv(muMVPMatrixHandle, 1, false, MatrixState.getFinalMatrix(), 0);         
         //将位置、旋转变换矩阵传入shader程序
         GLES20.glUniformMatrix4fv(muMMatrixHandle, 1, false, MatrixState.getMMatrix(), 0);
        //将摄像机位置传入着色器程序中
 		GLES20.glUniform3fv(maCameraHandle, 1, MatrixState.cameraFB); 
 		//将光源位置传入着色器程序    
        GLES20.glUniform3fv(maLightLocationHandle, 1, MatrixState.lightPositionFB); 
         //为画笔指定顶点位置数据
         GLES20.glVertexAttribPointer  
         (
         		maPositionHandle,   
         		3, 
         		GLES20.GL_FLOAT, 
         		false,
                3*4,
                mVertexBuffer   
         );    
         //为画笔指定顶点法向量数据
         GLES20.glVertexAttribPointer  
         (
         		maNormalHandle, 
         		3, 
         		GLES20.GL_FLOAT, 
         		false,
                3*4,   
                mNormalBuffer
         );
         
         
         //允许顶点位置数据数组
         GLES20.glEnableVertexAttribArray(maPositionHandle);  
         GLES20.glEnableVertexAttribArray(maNormalHandle);

         // A line strip joins consecutive vertices into one open line, so n vertices give n-1
         // segments, e.g. 4 points draw 3 segments.
         GLES20.glDrawArrays(GLES20.GL_LINE_STRIP, 0, vCount); 
    }    
}
