/*
 * Builds a linked OpenGL ES 2.0 program from two raw shader resources. Each resource is read into
 * a string and compiled as a vertex or fragment shader, and then the two are attached and linked.
 * Any failure is logged and returned as program id 0, after the shaders or program created so far
 * are deleted. Every GL call here needs a context current on the calling thread.
 */
package com.mivevo.crl200gd.map;

import android.content.res.Resources;
import android.opengl.GLES20;

import com.mivevo.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 着色器语言
 */
public class ShaderUtils {

    private static final String TAG = "ShaderUtils";

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private ShaderUtils() {
    }

    /**
     * 创建着色器程序
     *
     * @param res 资源管理器
     * @param vertexShaderId 顶点着色器的语言
     * @param fragmentShaderId 片段着色器的语言
     * @return 着色器程序 id
     */
    public static int createProgram(Resources res, int vertexShaderId, int fragmentShaderId){
        // An unknown resource id makes openRawResource throw Resources.NotFoundException; a read
        // error instead yields the partial text, which then fails to compile.
        String vertexSource = readStringFromInputStream(res.openRawResource(vertexShaderId));
        String fragmentSource = readStringFromInputStream(res.openRawResource(fragmentShaderId));
        return createProgram(vertexSource, fragmentSource);
    }

    /**
     * 创建着色器程序
     *
     * @param vertexSource 顶点着色器的语言
     * @param fragmentSource 片段着色器的语言
     * @return 着色器程序 id
     */
    private static int createProgram(String vertexSource, String fragmentSource) {
        //加载顶点着色器
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertexShader == 0) {
            return 0;
        }

        //加载片段着色器
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragmentShader == 0) {
            // The vertex shader already exists, so it is deleted before giving up.
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }

        //创建渲染程序
        int program = GLES20.glCreateProgram();

        // glCreateProgram returns 0 on failure; the shaders are still deleted below and 0 is
        // returned.
        if (program != 0) {
            //加入顶点着色器到渲染程序中
            GLES20.glAttachShader(program, vertexShader);
            checkGLError("Attach Vertex Shader");

            //加入片段着色器到渲染程序中
            GLES20.glAttachShader(program, fragmentShader);
            checkGLError("Attach Fragment Shader");

            //连接到着色器程序
            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // On link failure the program log is written out and the program is deleted, so
            // callers see either a linked id or 0.
            if (linkStatus[0] != GLES20.GL_TRUE) {
                LogUtils.e(TAG, "Could not link program:" + GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        // Shaders still attached are only flagged for deletion and are freed with the program, so
        // the linked program stays usable.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    /**
     * 加载着色器
     *
     * @param shaderType 着色器类型：顶点着色器/片段着色器
     * @param source 着色器源代码
     * @return 着色器编号
     */
    private static int loadShader(int shaderType, String source) {
        //创建着色器
        int shader = GLES20.glCreateShader(shaderType);

        if (shader != 0) { //着色器创建成功
            //加载着色器源代码
            GLES20.glShaderSource(shader, source);
            //编译着色器
            GLES20.glCompileShader(shader);
            //获取编译状态
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);

            // Status 0 means compilation failed; the shader is deleted so the caller sees only 0.
            if (compiled[0] == 0) { //不能编译着色器
                LogUtils.e(TAG, "Could not compile shader:" + shaderType);
                LogUtils.e(TAG, "GLES20 Error:" + GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }

        return shader;
    }

    private static String readStringFromInputStream(InputStream inputStream) {
        StringBuilder sb = new StringBuilder("");
        String line;

        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            // Decodes with the platform default charset.
            isr = new InputStreamReader(inputStream);
            br = new BufferedReader(isr);
            while ((line = br.readLine()) != null) {
                // readLine drops line endings, so a newline is put back; without it a // comment
                // would swallow the rest of the source.
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            LogUtils.e("readStringFromInputStream : ", e);
        } finally {
            try {
                if (isr != null) {
                    isr.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                LogUtils.e("readStringFromInputStream close : ", e);
            }
        }

        return sb.toString();
    }

    private static void checkGLError(String op) {
    }
}
