package com.ixtetix.sdk.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * 埋点缓存: event records are appended to the app-private file HD_hdyx.txt as ",{...}" until
 * EventAddDevice uploads them and deletes the file.
 */
public class FileUtils {

    public static final String EVENT_FILE = "HD_hdyx.txt";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Appends "," + data to HD_hdyx.txt, so the file reads ",{a},{b}".
     */
    public static synchronized void saveDataToFile(Context context, String data) {
        try (FileOutputStream out = context.getApplicationContext()
                .openFileOutput(EVENT_FILE, Context.MODE_APPEND)) {
            out.write(("," + data).getBytes(UTF_8));
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Whole content of the app-private file, or "" when it is absent or unreadable.
     */
    public static synchronized String loadDataFromFile(Context context, String fileName) {
        File file = new File(context.getApplicationContext().getFilesDir(), fileName);
        if (!file.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bytes.write(buf, 0, n);
            }
            return new String(bytes.toByteArray(), UTF_8);
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
            return "";
        }
    }

    public static synchronized void deleteDataFormFile(Context context, String fileName) {
        context.getApplicationContext().deleteFile(fileName);
    }
}
