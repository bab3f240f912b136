/*
 * Builds a GLES 2.0 program from two raw shader resources: the sources are read into strings, each
 * shader is compiled, then both are attached and linked. Every failure path logs, deletes what it
 * created and returns 0, so callers test for 0 rather than catching exceptions. All GL calls here
 * need a current GL context on the calling thread.
 */
package com.mivevo.a2.utils;

import android.content.res.Resources;
import android.opengl.GLES20;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Shader util
 */
public class ShaderUtils {

    private static final String TAG = "ShaderUtils";

    private ShaderUtils() {
    }

    /**
     * create program
     *
     * @param res resources
     * @param vsId vsId
     * @param fsId fsId
     * @return mProgram
     */
	public static int createProgram(Resources res, int vsId, int fsId) {
        // openRawResource throws Resources.NotFoundException for an unknown id;
        // readStringFromInputStream closes the stream it is given.
        String vertexSource = readStringFromInputStream(res.openRawResource(vsId));
        String fragmentSource = readStringFromInputStream(res.openRawResource(fsId));
        return createProgram(vertexSource, fragmentSource);
    }

    /**
     * create program
     * @param vertexSource vShader
     * @param fragmentSource fShader
     * @return program, 0 on failure
     */
    private static int createProgram(String vertexSource, String fragmentSource) {

        int vertexShader;
        int fragmentShader;
        int program;
        if ((vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)) == 0) {
            return 0;
        }

        // The vertex shader, already compiled, is deleted here, or it would leak when the fragment
        // shader fails.
        if ((fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)) == 0) {
            GLES20.glDeleteShader(vertexShader);
            return 0;
        }

        program = GLES20.glCreateProgram();
        // glCreateProgram returns 0 on failure; the shaders are still deleted below and 0 is
        // returned.
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader);
            checkGLError("Attach Vertex Shader");
            GLES20.glAttachShader(program, fragmentShader);
            checkGLError("Attach Fragment Shader");
            GLES20.glLinkProgram(program);
            final int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GLES20.GL_TRUE) {
                com.mivevo.utils.LogUtils.e(TAG, "Could not link program:" + GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        // Deleting shaders that are attached to a linked program only flags them; GL frees them
        // when the program is deleted, so the program stays usable.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        return program;
    }

    /**
     * @param type shadertype
     * @param source shaderSouce
     * @return shader
     */
    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            final int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            // A zero status means compilation failed; the info log holds the compiler messages.
            if (compiled[0] == 0) {
                com.mivevo.utils.LogUtils.e(TAG, "Could not compile shader:" + type);
                com.mivevo.utils.LogUtils.e(TAG, "GLES20 Error:" + GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }

        return shader;
    }

    /**
     * @param op operation name
     */
    private static void checkGLError(String op) {
    }

    /**
     * inputStream 2 string
     *
     * @param pInputStream 输入流
     * @return 字符串
     */
    private static String readStringFromInputStream(InputStream pInputStream) {
        StringBuilder sb;
        sb = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            isr = new InputStreamReader(pInputStream);
            reader = new BufferedReader(isr);

            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so a newline is added back; without it lines
                // would run together, and a #version or #define line would swallow the next line.
                sb.append(line).append("\n");
            }

        } catch (IOException e) {
            // On a read error the text gathered so far is returned, possibly empty, and then fails
            // to compile in loadShader.
            com.mivevo.utils.LogUtils.e("readStringFromInputStream : ", e);
        } finally {
            try {
                if (isr != null) {
                    isr.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e1) {
                com.mivevo.utils.LogUtils.e("readStringFromInputStream close : ", e1);
            }
        }

        return sb.toString();
    }
}
