/*
 * Builds the app's storage directory tree, then reads, writes and deletes files, images and logs
 * inside it. setBasePath must run first. It fills the static path fields that getCropAvatarFile,
 * getCropAvatarUri, saveCleanNote, deleteLog and saveLog build on, and until it runs those fields
 * are null. The image helpers decode bitmaps from content URIs, video frames or classpath
 * resources, rotate them, or save them as JPEG. The text helpers read files, assets and streams
 * into strings. Most failures are logged through Timber and returned as a null, empty or false
 * result instead of being thrown.
 */
package com.talsanor.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class FileUtil {

    /**
     * Root directory, always stored with a trailing slash. Every PATH_ field is this prefix plus a
     * relative subpath.
     */
    private static String BasePath;

    /**
     * These fields are assigned only in setBasePath. PATH_CLEAN is used as a plain string prefix,
     * which is why it ends in "/". PATH_LOG has no trailing slash because it is passed as a File
     * parent.
     */
    public static String PATH_LAUNCH_ACTIVE;
    public static String PATH_BG_MAIN;
    public static String PATH_AVATAR;//头像
    public static String PATH_CLEAN;// 清扫备忘录
    public static String PATH_LOG;// 日志

    /**
     * Uses the given directory if there is one. With null it falls back to the shared external
     * storage path Android/data/<packageName>/files/. For example, a filePath of /data/x/files
     * gives BasePath /data/x/files/ and PATH_AVATAR /data/x/files/Pictures/Avatar/. The makeDir
     * results are not checked, so a directory that cannot be created is not reported to the
     * caller.
     */
    public static void setBasePath(File filePath,String packageName) {
        if (filePath != null) {
            BasePath = filePath.getPath() + "/";
        } else {
            BasePath = Environment.getExternalStorageDirectory() + "/Android/data/" + packageName +  "/files/";
        }
        makeDir(BasePath);
        PATH_LAUNCH_ACTIVE = BasePath + "launch";
        PATH_BG_MAIN = BasePath + "Pictures/";
        PATH_AVATAR = BasePath + "Pictures/Avatar/";
        PATH_CLEAN = BasePath + "Robot/CleanNote/";
        PATH_LOG = BasePath + "log";
        makeDir(PATH_LAUNCH_ACTIVE);
        makeDir(PATH_BG_MAIN);
        makeDir(PATH_AVATAR);
        makeDir(PATH_CLEAN);
        makeDir(PATH_LOG);
    }

    public static String getBasePath() {
        return BasePath;
    }

    //判断当前的文件路径是否存在，如果不存在就创建
    public static boolean makeDir(String path) {
        // Returns true when the path already exists, even if it is a regular file rather than a
        // directory. mkdirs also creates any missing parent directories.
        File file = new File(path);
        return file.exists() || file.mkdirs();
    }
    public static Uri getProviderUri(Context context,String packageName, File realFile) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(realFile);
        } else {
            return FileProvider.getUriForFile(context, packageName + ".fileProvider", realFile);
        }
    }

    public static File getCropAvatarFile() {
        return new File(PATH_AVATAR, "crop.jpg");
    }

    public static Uri getCropAvatarUri() throws IOException {
        if (Build.VERSION.SDK_INT >= 30) {
            return Uri.fromFile(getCropAvatarFile());
        } else {
            if (makeDir(PATH_AVATAR)) {
                File avatarFile = getCropAvatarFile();
                if (avatarFile.exists() || avatarFile.createNewFile()) {
                    return Uri.fromFile(avatarFile);
                }
            }
        }
        return null;
    }


    /**
     * Opens the URI read-only through the application's ContentResolver and decodes the
     * descriptor. Returns null when the descriptor is null, when the data cannot be decoded, or
     * when any exception is caught and logged.
     */
    public static Bitmap getBitmapFromUri(Uri imageUri) {
        ParcelFileDescriptor fileDescriptor = null;
        Bitmap bitmap = null;
        try {
            fileDescriptor = ApplicationInstance.of().getApplication()
                    .getApplicationContext().getContentResolver()
                    .openFileDescriptor(imageUri, "r");
            if (fileDescriptor != null) {
                bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor
                        .getFileDescriptor());
                fileDescriptor.close();
            }
        } catch (Exception e) {
            Timber.w(e);
        }
        return bitmap;
    }

    /**
     * Grabs one frame with getFrameAtTime() and no time argument, and returns null if setup or
     * extraction throws. The retriever is freed in the finally block whether or not extraction
     * succeeded.
     */
    public static Bitmap getVideoThumb(Uri uri) {
        MediaMetadataRetriever media = null;
        Bitmap bitmap = null;
        try {
            media = new MediaMetadataRetriever();
            media.setDataSource(ApplicationInstance.of().getApplication(), uri);
            bitmap = media.getFrameAtTime();
        } catch (Exception e) {
            Timber.w(e);
        } finally {
            if (media != null) {
                // MediaMetadataRetriever.close() exists only from API 29 (Q), so older versions
                // call release() instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    try {
                        media.close();
                    } catch (IOException e) {
                        Timber.w(e);
                    }
                } else {
                    try {
                        media.release();
                    } catch (Exception e) {
                        Timber.w(e);
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * A rotation of 0 returns the same instance untouched. Any other value creates a new rotated
     * bitmap and does not recycle the input. For example, at 90 degrees a 400x300 bitmap becomes
     * 300x400. If createBitmap throws, the original bitmap is returned.
     */
    public static Bitmap rotatePic(Bitmap bitmap, int rotation) {
        LogUtil.e("Bitmap","degree:"+rotation);
        if (rotation == 0) {
            return bitmap;
        }
        try {
            int bm_w = bitmap.getWidth();
            int bm_h = bitmap.getHeight();
            Matrix matrix = new Matrix();

            matrix.setRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bm_w, bm_h, matrix, false);

        } catch (Exception e) {
            Timber.w(e);
        }

        return bitmap;
    }



    /**
     * Writes the bitmap as JPEG at quality 100 to savePath/fileName, replacing any existing file,
     * and returns that path. Returns null if the directory cannot be made or the write throws.
     */
    public static String savePic2Private(Bitmap mBitmap, String savePath, String fileName) {
        String path = null;
        boolean isExist = makeDir(savePath);
        if (isExist) {
            String savePicPath = savePath + "/" + fileName;
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(savePicPath);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                path = savePicPath;
            } catch (IOException e) {
                Timber.w(e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Timber.w(e);
                    }
                }
            }
        }
        return path;
    }


    /**
     * 从包中获取图片
     */
    public static Bitmap getBitmapFromSrc(String path) {
        Bitmap bit = null;
        try {
            bit = BitmapFactory.decodeStream(FileUtil.class.getResourceAsStream(path));
        } catch (Exception e) {
            Timber.w(e);
        }
        return bit;
    }

    /**
     * 从文件中得到
     *
     * @param realFile 文件带路径
     */
    public static String getStringFromFile(File realFile) {
        BufferedReader br = null;
        FileReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            reader = new FileReader(realFile);
            br = new BufferedReader(reader);
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line).append("\n");
            }
            reader.close();
            br.close();
        } catch (IOException e) {
            Timber.w(e);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                Timber.w(e);
            }
        }
        return sb.toString();
    }

    /**
     * 从assets目录下得到
     */
    public static String getStringFromAssets(Resources res, String fileName) {
        InputStream input = null;
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            input = res.getAssets().open(fileName);
            br = new BufferedReader(new InputStreamReader(input));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            Timber.w(e);
        } finally {
            // 关闭资源
            try {
                if (input != null) {
                    input.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                Timber.w(e);
            }
        }
        return sb.toString();
    }

    /**
     * 填充秘钥
     */
    public static String getPriKeyFromAssets(Resources res, String mac) {
        InputStream input = null;
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        String head = "MD5+" + mac + "+";
        boolean flag = false;
        try {
            input = res.getAssets().open("images/logo.png");
            br = new BufferedReader(new InputStreamReader(input));
            String line;
            while ((line = br.readLine()) != null) {

                if (line.contains(head)) {
                    flag = true;
                }
                if (flag) {
                    sb.append(line);
                }
            }
        } catch (IOException e) {
            Timber.w(e);
        } finally {
            // 关闭资源
            try {
                if (input != null) {
                    input.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                Timber.w(e);
            }
        }
        return sb.toString().replace(head, "");
    }

    /**
     * Returns false both when the path does not exist and when deletion fails. File.delete cannot
     * remove a non-empty directory.
     */
    public static boolean delete(String path) {
        File file = new File(path);
        return file.exists() && file.delete();
    }

    /**
     * Creates missing parent directories and the file, then replaces the file's contents using the
     * default charset. Returns silently when the path has no parent (a bare name such as "a.txt")
     * or when a directory or the file cannot be created.
     */
    public static void save(String path, String content) {
        try {
            File file = new File(path);

            File parentFile = file.getParentFile();
            if (parentFile == null) {
                return;
            }
            if (!parentFile.exists()) {
                if (!parentFile.mkdirs()) {
                    return;
                }
            }

            if (!file.exists()) {
                if (!file.createNewFile()) {
                    return;
                }
            }

            FileWriter writer = new FileWriter(file);
            writer.write(content);
            writer.close();
        } catch (IOException e) {
            Timber.w(e);
        }
    }

    /**
     * Copies the stream into PATH_CLEAN + path and returns the same bytes decoded as UTF-8. The
     * file must not exist yet: createNewFile returns false for an existing file, and then nothing
     * is read and "" is returned. The input stream is closed in every case, so the caller hands
     * over ownership of it.
     */
    public static String saveCleanNote(InputStream inputStream, String path) {
        StringBuilder sb = new StringBuilder();
        FileOutputStream stream = null;
        InputStream body = inputStream;
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        try {
            File file = new File(FileUtil.PATH_CLEAN + path);
            File parentFile = file.getParentFile();
            if (parentFile != null && (parentFile.exists() || parentFile.mkdirs()) && file.createNewFile()) {
                stream = new FileOutputStream(file);
                byte[] bytes = new byte[2048];
                int read;
                // read returns -1 only at end of stream. Each chunk goes both to the file and to
                // the in-memory buffer.
                while ((read = body.read(bytes)) != -1) {
                    stream.write(bytes, 0, read);
                    content.write(bytes, 0, read);
                }
                // Decoding the whole buffer at once avoids splitting a multi-byte UTF-8 character
                // across two 2048-byte chunks.
                sb.append(new String(content.toByteArray(), StandardCharsets.UTF_8));
                stream.flush();
            }
        } catch (IOException e) {
            Timber.w(e);
        } finally {
            if (body != null) {
                try {
                    body.close();
                } catch (IOException e) {
                    Timber.w(e);
                }
            }
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    Timber.w(e);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Decodes the whole stream as UTF-8 in 1024-character chunks, stopping when read returns -1.
     * The stream is not closed here, so the caller keeps ownership of it.
     */
    public static String resolveInputStream(InputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        InputStreamReader reader = null;
        try {
            char[] buf = new char[1024];
            int length = 0;
            reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            while ((length = reader.read(buf, 0, buf.length)) >= 0) {
                sb.append(buf, 0, length);
            }
        } catch (Exception e) {
            Timber.w(e);
        }
        return sb.toString();
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileIsExists(String filePath) {
        try {
            File f = new File(filePath);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * 计算文件大小
     */
    public static long getFileSize(String filePath) {
        try {
            File f = new File(filePath);
            if (!f.exists()) {
                return 0;
            }
            return f.length();
        } catch (Exception e) {
        }

        return 0;
    }

    /**
     * Returns the absolute paths of the regular files directly inside path, without recursing, in
     * listFiles order. Returns null if path does not exist or cannot be listed as a directory.
     */
    public static List<String> getAllFiles(String path) {
        File f = new File(path);

        List<String> fileInfoList = new ArrayList<>();
        if (!f.exists()) {
            return null;
        }
        File[] listFiles = f.listFiles();
        if (listFiles == null) {
            return null;
        }
        for (File file : listFiles) {
            if (file.isFile()) {
                String fileName = file.getName();
                String filePath = file.getAbsolutePath();
                int fileNameEnd = Math.max(0, file.getName().length() - 4);
                fileName = file.getName().substring(0, fileNameEnd);

                try {
                    JSONObject obj = new JSONObject();

                    obj.put("name", fileName);
                    obj.put("path", filePath);
                    fileInfoList.add(filePath);
                } catch (Exception e) {
                }

            }
        }
        return fileInfoList;
    }

    /**
     * Unlike getStringFromFile, this decodes as UTF-8 and joins lines with no separator, so a file
     * holding "a\nb" reads as "ab".
     */
    public static String readFromFile(String path) {
        StringBuilder sb = new StringBuilder();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            InputStreamReader inputStreamReader = new InputStreamReader(fis, StandardCharsets.UTF_8);
            BufferedReader reader = new BufferedReader(inputStreamReader);

            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            inputStreamReader.close();
        } catch (Exception e) {
            Timber.w(e);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                Timber.w(e);
            }
        }
        return sb.toString();
    }

    /**
     * Removes PATH_LOG/fileName exactly as given. saveLog adds ".txt" to its names, so a caller
     * deleting one of those logs must include the suffix.
     */
    public static void deleteLog(String fileName) {
        File file = new File(PATH_LOG, fileName);
        delete(file.getPath());
    }

    /**
     * 保存日志
     *
     * @param msg 日志内容
     */
    public static void saveLog(String fileName, String msg) {
        if (StringUtil.isEmpty(msg)) {
            return;
        }

        BufferedWriter writer = null;
        try {
            File file = new File(PATH_LOG, fileName + ".txt");
            FileOutputStream fileOutputStream = new FileOutputStream(file.getPath(), true);
            writer = new BufferedWriter(new OutputStreamWriter(fileOutputStream));

            writer.write(TimeUtil.getTimeFormat("yyyy-MM-dd HH:mm:ss.SSS") + "==>" + msg + "\n");// 写入日志
        } catch (IOException e) {
            Timber.w(e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Timber.w(e);
                }
            }
        }
    }
}
