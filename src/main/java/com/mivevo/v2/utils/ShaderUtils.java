/*
 * Builds an OpenGL ES 2.0 program from two raw resources. The public createProgram reads each
 * resource into a string, and loadShader compiles each stage. The private createProgram then links
 * the two and returns the program handle, or 0 on any failure. Every GLES20 call needs a current
 * GL context on the calling thread, so these methods must run on the render thread. Failures show
 * up only in the log, which LogUtils can switch off.
 */
package com.mivevo.v2.utils;

import android.content.res.Resources;
import android.opengl.GLES20;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ShaderUtils {

    private static final String TAG = "ShaderUtils";

    private ShaderUtils() {
    }

    // 从raw资源中加载着色器内容
    public static int createProgram(Resources res, int vertexId, int fragId) {
        // Both sources are read in full before any GL call. On a read error, whatever text was
        // read so far goes to the compiler unchanged.
        String vertex = readStringFromInputStream(res.openRawResource(vertexId));
        String frag = readStringFromInputStream(res.openRawResource(fragId));
        return createProgram(vertex, frag);
    }

    // 创建着色器程序
    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vertex == 0) {
            return 0;
        }
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fragment == 0) {
            // The vertex shader already exists at this point, so it is deleted here and not left
            // behind when the fragment stage fails.
            GLES20.glDeleteShader(vertex);
            return 0;
        }

        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vertex);
            // checkGLError only logs this label at error level and does not read glGetError.
            checkGLError("Attach Vertex Shader");
            GLES20.glAttachShader(program, fragment);
            checkGLError("Attach Fragment Shader");

            GLES20.glLinkProgram(program);

            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GLES20.GL_TRUE) {
                LogUtils.e(TAG, "Could not link program:" + GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        // Deleting the shaders after the link is allowed because GL only flags attached shaders
        // and frees them together with the program. If the link failed, both are freed now.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return program;
    }

    private static int loadShader(int type, String shaderCode) {
        int shader = GLES20.glCreateShader(type);
        if (shader != 0) {
            GLES20.glShaderSource(shader, shaderCode);
            GLES20.glCompileShader(shader);

            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            // A zero status is GL_FALSE. The info log is read before the delete, because it is
            // gone afterwards.
            if (compiled[0] == 0) {
                LogUtils.e(TAG, "Could not compile shader:" + type);
                LogUtils.e(TAG, "GLES20 Error:" + GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }

    //加载着色器字符串
    private static String readStringFromInputStream(InputStream inputStream) {
        StringBuilder sBuilder = new StringBuilder("");
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String rLine = null;
            while ((rLine = bufferedReader.readLine()) != null) {
                // readLine strips line terminators, so a newline is added back to keep directives
                // such as #version on their own line.
                sBuilder.append(rLine).append("\n");
            }
        } catch (IOException e) {
            // Uses the message-first overload, so this label is logged as the message under the
            // bare prefix.
            LogUtils.e("readStringFromInputStream : ", e);
        } finally {
            try {
                if (inputStreamReader != null) {
                    inputStreamReader.close();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                LogUtils.e("readStringFromInputStream close : ", e);
            }
        }
        return sBuilder.toString();
    }

    private static void checkGLError(String op) {
        LogUtils.e(TAG, "checkGLError : " + op);
    }

}
