/*
 * Loads shader text from the app's assets and turns a vertex and fragment source into a linked
 * GLES 2.0 program. A failure at any step logs and yields null or 0 instead of throwing: a null
 * source makes loadShader return 0, and a 0 shader stops createProgram. The GL calls need a
 * current GL context on the calling thread.
 */
package com.talsanor.smartlife.model_3d;

import android.content.res.Resources;
import android.opengl.GLES20;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 着色器工具: reads shader source from assets and links a program from it.
 */
public class ShaderUtil {
    private static final String TAG = "ShaderUtil";

    /** The file's text, or null when it cannot be read. */
    public static String loadFromAssetsFile(String fname, Resources r) {
        // try-with-resources closes the asset stream on every path, including when reading throws.
        try (InputStream in = r.getAssets().open(fname)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            // Copies in 1024-byte chunks until read returns -1, so files of any length are read
            // whole.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Decodes as UTF-8 and turns Windows line endings into plain newlines, so the GLSL
            // text has one line-ending style.
            return new String(out.toByteArray(), StandardCharsets.UTF_8).replaceAll("\\r\\n", "\n");
        } catch (Exception e) {
            // Any failure, such as a missing asset, is logged and returns null, which loadShader
            // then turns into 0.
            Log.e(TAG, "load " + fname + " failed", e);
            return null;
        }
    }

    /** The linked program's id, or 0 when a shader does not compile or the program does not link. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        // Either shader failing gives 0 before a program is created.
        if (vertexShader == 0 || pixelShader == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, pixelShader);
            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // On a failed link the program is deleted so no GL object is left behind, and 0 is
            // returned like the other failures.
            if (linkStatus[0] != GLES20.GL_TRUE) {
                Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        return program;
    }

    private static int loadShader(int shaderType, String source) {
        // Guards the null that loadFromAssetsFile returns on a read error, so no GL shader is
        // created for it.
        if (source == null) {
            return 0;
        }
        int shader = GLES20.glCreateShader(shaderType);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            // A zero compile status means the source did not compile; the log text is read before
            // the shader is deleted.
            if (compiled[0] == 0) {
                Log.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }
}
