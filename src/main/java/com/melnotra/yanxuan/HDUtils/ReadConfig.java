/*
 * Reads a raw resource or any InputStream into a single string, decoded as UTF-8.
 */
package com.melnotra.yanxuan.HDUtils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamCorruptedException;

public class ReadConfig {
    /**
     * 读取config配置文件
     */
    public static String readFromConfig(Context context, int resId) {
        // The stream opened here is closed by readJsonFile when it closes its reader.
        InputStream inputStream = context.getResources().openRawResource(resId);
        return readJsonFile(inputStream);
    }
    /**
     * 读取json文件
     */
    public static String readJsonFile(InputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the InputStreamReader and the underlying
            // stream; bf stays null if its constructor threw.
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

}
