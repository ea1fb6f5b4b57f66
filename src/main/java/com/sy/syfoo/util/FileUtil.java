/*
 * Plain file helpers. readTextFile loads a .txt file line by line as UTF-8. createDirectory and
 * createFile make a folder and an empty file. writeTextFile uses them on a task scheduled through
 * ThreadUtils to save a string under an app folder on external storage.
 */
package com.sy.syfoo.util;

import android.os.Environment;
import android.util.Log;

import com.sy.syfoo.R;
import com.sy.syfoo.json.ThreadUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtil {

    /**
     * Read TextFile
     */
    public static String readTextFile(File file) {
        String str = "";
        String line = "";
        // Only non-directories whose name ends in txt are read; anything else, or a file that
        // fails to open, yields an empty string. Every line gets a newline appended, so a file
        // holding lines a and b returns a, newline, b, newline.
        if (!file.isDirectory() && file.getName().endsWith("txt")) {
            try {
                InputStream instream = new FileInputStream(file);
                InputStreamReader inputreader
                        = new InputStreamReader(instream, "UTF-8");
                BufferedReader buffreader = new BufferedReader(inputreader);
                //分行读取
                while ((line = buffreader.readLine()) != null) {
                    str += line + "\n";
                }
                instream.close();
            } catch (FileNotFoundException e) {
                Log.d("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                Log.d("TestFile", String.valueOf(e.getMessage()));
            }
        }
        return str;
    }

    /**
     * Create File
     */
    public static File createFile(String folderPath, String fileName) {
        File writeFile = null;
        try {
            //文件夹是否已经存在
            createDirectory(folderPath);
            //是否有此文件
            writeFile = new File(folderPath + fileName);
            if(!writeFile.exists())
                writeFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return writeFile;

    }



    /**
     * Create Directory
     */
    public static void createDirectory(String folderPath) {
        try {
            File f = new File(folderPath);
            // mkdir creates only the last folder level, so its parent must already exist; any
            // failure is silently ignored.
            if (!f.exists())
                f.mkdir();
        } catch (Exception e) {
        }
    }

    /**
     * Save
     */
    public static void writeTextFile(final String strcontent, final String fileName) {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                //需要写入SD卡的路径
                String filePath;
                //生成路径
                String folderPath = Environment.getExternalStorageDirectory()+ File.separator + AppContextHolder.getString(R.string.package_name) + "data" + File.separator;
                //创建路径
                createFile(folderPath,fileName);
                filePath = folderPath + fileName;
                String strContent = strcontent + "\r\n";
                try {
                    //生成文件
                    File file = new File(filePath);
                    //如果文件不存在
                    if (!file.exists()) {
                        //创建文件夹
                        file.getParentFile().mkdirs();
                        //创建文件
                        file.createNewFile();
                    }

                    // The stream opens without append, so each call replaces the whole file with
                    // strcontent followed by CRLF.
                    FileOutputStream outputStream = new FileOutputStream(file);
                    outputStream.write(strContent.getBytes());
                    outputStream.flush();
                    outputStream.close();
                } catch (Exception e) {
                    Log.e("TestFile", "Error on write File:" + e);
                }

            }
        });

    }

}
