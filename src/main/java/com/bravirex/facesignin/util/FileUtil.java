/*
 * File helpers built on Commons IO FileUtils: reading a file into bytes or Base64, writing bytes
 * to a file, saving a Bitmap as JPEG, copying a file into the app cache under a random name, and
 * making a name unique among names already taken. Most methods log IO errors and return null or
 * false instead of throwing. Paths come from StorageUtil, and copyFile builds its path by plain
 * string concatenation.
 */
package com.bravirex.facesignin.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.apache.commons.io.FileUtils;

// 文件工具类
public class FileUtil extends FileUtils {
    // 文件转数据
    public static byte[] fileToData(File file) {
        try (InputStream inputStream = new FileInputStream(file)) {
            // The buffer is sized from available() and filled with a single read call.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            return buffer;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 数据流写文件
    // create file to save data stream
    public static boolean saveDataToFile(byte[] bs, File file) {
        return saveDataToFile(bs, file, false);
    }

    public static boolean saveDataToFile(byte[] bs, File file, boolean is_append) {
        // Null data, a file with no parent, or a parent folder that cannot be created all return
        // false before any stream is opened.
        if (bs == null) return false;
        if (file.getParentFile() == null) return false;// 文件破坏，导致parentFile读取为null。
        if (!file.getParentFile().exists() && !file.getParentFile().mkdirs())// 文件夹创建不成功
            return false;
        FileOutputStream fileWriter = null;
        try {
            fileWriter = new FileOutputStream(file, is_append);
            int lenStart = 0;
            // Data is written in chunks of at most 1024 bytes; 2500 bytes go out as 1024, 1024 and
            // 452.
            int buf = 1024;
            while (lenStart < bs.length) {
                // The last chunk shrinks to whatever remains, so the write never reads past the
                // array.
                if (bs.length - lenStart < buf) {
                    buf = bs.length - lenStart;
                }
                fileWriter.write(bs, lenStart, buf);
                lenStart += buf;
            }
            // The finally block still closes the stream before this true is returned.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    // 文件名已被占用时在前面加上序号, 同名的两张图片都能上传
    public static String freeName(Map<String, File> taken, String name, int index) {
        // Adds the index as a prefix only when the name is taken; with "a.jpg" taken and index 2
        // this gives "2_a.jpg". The prefixed name is not checked again.
        return taken.containsKey(name) ? index + "_" + name : name;
    }

    // 图像转换成文件
    public static File convertBitmapToFile(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        File file = null;
        try {
            // The file goes into the app cache directory under the given name, replacing any file
            // already there.
            file = new File(StorageUtil.getMyAppCacheDir(), fileName);
            OutputStream outputStream = new FileOutputStream(file);
            // JPEG at quality 70; on an IOException the File object is still returned, even though
            // the file may be missing or incomplete.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    // 保存图像到文件
    public static File saveBitmapToFile(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        // Unlike convertBitmapToFile, this writes to the SD card user directory and returns null
        // on failure.
        File file = new File(StorageUtil.getSDCardUserDir(), fileName);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The image is compressed in memory first, then written in one call.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream);
        byte[] bytes = outputStream.toByteArray();
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(bytes);
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    // 拷贝文件
    public static String copyFile(String sourcePath) {
        // The directory string is joined directly to the name, so it must end with a separator for
        // the copy to land inside it.
        String imagePath = StorageUtil.getMyAppCacheDir() + StrUtil.uuid() + ".jpg";
        File fromFile = new File(sourcePath);

        File toFile = new File(imagePath);
        byte[] bytes = new byte[1024];
        try (FileInputStream fileInputStream = new FileInputStream(fromFile);
             FileOutputStream fileOutputStream = new FileOutputStream(toFile);) {


            int i = 0;
            // The loop stops at the first read that returns 0 or less; read gives -1 at end of
            // file.
            while ((i = fileInputStream.read(bytes)) > 0) {
                fileOutputStream.write(bytes, 0, i);
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        return imagePath;
    }

    // 文件转换成Base64
    public static String fileToBase64(File file) {
        // Reads in 8 KB blocks into memory and returns null on any IO error.
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try (InputStream inputStream = new FileInputStream(file)) {
            int count;
            while (-1 != (count = inputStream.read(buffer))) {
                byteArrayOutputStream.write(buffer, 0, count);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // NO_WRAP keeps the Base64 text on one line with no line breaks.
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
    }
    //图片转换成base64;
    public static String bitmapToBase64(Bitmap bitmap){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 100 here, unlike the 70 used by the methods that save to files.
        bitmap.compress(Bitmap.CompressFormat.JPEG,100,byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
    }

}
