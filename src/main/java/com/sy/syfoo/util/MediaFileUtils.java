package com.sy.syfoo.util;

import android.content.Context;
import android.text.format.Formatter;

import com.sy.syfoo.R;

import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 媒体文件工具：扫描、删除、解压、读取文本，以及执行签名脚本
 */
public class MediaFileUtils {

    /**
     * 请求签名脚本的地址(接口服务器下发)：函数参数为 语言+unix时间(秒)，返回签名
     */
    public static String mediaUrl = AppContextHolder.getString(R.string.API_HOST) + "sign.js";
    /**
     * 签名脚本中的函数名
     */
    public static String mediaPath = "mediaSign";

    private static final String[] MEDIA_SUFFIXES = {".mp3", ".m4a", ".aac", ".wav", ".ogg", ".webm",
            ".mp4", ".mkv", ".3gp", ".flv", ".avi", ".mov", ".m3u8", ".ts"};

    /**
     * 执行脚本 js 中的函数 functionName；js 为 http 地址时先取脚本(下载一次，缓存在 files 目录)
     *
     * @return 函数返回值的字符串形式，出错时返回空串
     */
    public static String callJavaScriptFunction(Context context, String js, String functionName, Object[] params) {
        if (js != null && js.startsWith("http")) {
            try {
                js = loadScript(context, js);
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }
        org.mozilla.javascript.Context rhino = org.mozilla.javascript.Context.enter();
        // Android 上不能生成字节码，只能解释执行
        rhino.setOptimizationLevel(-1);
        try {
            Scriptable scope = rhino.initStandardObjects();
            rhino.evaluateString(scope, js, "MediaFileUtils", 1, null);
            Object function = scope.get(functionName, scope);
            if (!(function instanceof Function)) {
                return "";
            }
            Object result = ((Function) function).call(rhino, scope, scope, params);
            if (result instanceof String) {
                return (String) result;
            }
            return org.mozilla.javascript.Context.toString(result);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            org.mozilla.javascript.Context.exit();
        }
    }

    public static String formatFileSize(Context context, long size) {
        return Formatter.formatFileSize(context, size);
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteDirectory(String path) {
        if (path == null) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    public static void deletePath(String path) {
        deleteDirectory(path);
    }

    public static void deleteFolder(String path) {
        deleteDirectory(path);
    }

    public static void deleteFiles(String path) {
        deleteDirectory(path);
    }

    private static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * 文件名去掉目录和扩展名
     */
    public static String getFileBaseName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    private static boolean isMediaFile(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        for (String suffix : MEDIA_SUFFIXES) {
            if (name.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 目录(含子目录)下的所有媒体文件
     */
    public static List<File> listMediaFiles(String dir) {
        List<File> result = new ArrayList<>();
        collectMediaFiles(new File(dir), result);
        return result;
    }

    private static void collectMediaFiles(File dir, List<File> result) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collectMediaFiles(file, result);
            } else if (file.length() > 0 && isMediaFile(file)) {
                result.add(file);
            }
        }
    }

    public static List<File> getMusicFiles(Context context) {
        return listMediaFiles(AppStorage.getAppMusicDir(context));
    }

    public static List<File> getAllMediaFiles(Context context) {
        List<File> result = getMusicFiles(context);
        result.addAll(listMediaFiles(AppStorage.getAppMovieDir(context)));
        return result;
    }

    private static String loadScript(Context context, String url) throws IOException {
        File file = new File(context.getFilesDir(), "js_" + Integer.toHexString(url.hashCode()));
        if (file.exists()) {
            return readTextFile(file);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            File tmp = new File(file.getPath() + ".tmp");
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            tmp.renameTo(file);
        } finally {
            connection.disconnect();
        }
        return readTextFile(file);
    }

    public static String readTextFile(File file) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(line);
            }
        }
        return sb.toString();
    }

    /**
     * 解压 zip 到 outDir
     *
     * @param deleteZip 解压完成后删除压缩包
     */
    public static void unzip(String zipPath, String outDir, boolean deleteZip) throws IOException {
        File out = new File(outDir);
        if (!out.exists()) {
            out.mkdirs();
        }
        String outRoot = out.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File target = new File(out, entry.getName());
                // 防止 ../ 跳出目标目录
                if (!target.getCanonicalPath().startsWith(outRoot)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(target)) {
                    int len;
                    while ((len = zis.read(buffer)) > 0) {
                        os.write(buffer, 0, len);
                    }
                }
            }
        }
        if (deleteZip) {
            new File(zipPath).delete();
        }
    }
}
