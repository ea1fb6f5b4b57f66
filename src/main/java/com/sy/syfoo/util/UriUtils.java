package com.sy.syfoo.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 文件分享用的 Uri
 */
public class UriUtils {

    public static Uri fromFile(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            // 未声明 FileProvider 或路径不在 file_paths 中
            return Uri.fromFile(file);
        }
    }
}
