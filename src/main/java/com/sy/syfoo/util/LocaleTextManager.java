/*
 * Serves UI strings from a JSON text file for each app version and language, loaded once into a
 * lazily created singleton. A missing file is first filled from the bundled English raw resource.
 * Lookups return "TEXT" when nothing was loaded or a key has no value.
 */
package com.sy.syfoo.util;

import android.text.TextUtils;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.LanguageStringResponse;
import com.sy.syfoo.json.JsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LocaleTextManager {

	private static LocaleTextManager instance;
	private LanguageStringResponse strings;

	/**
	 * True for any locale containing "en_", such as en_IN. isEnglishSpeakingRegion accepts only
	 * en_US, en_GB, en_AU and en_CA.
	 */
	public static boolean isEnglishLocale() {
		return !TextUtils.isEmpty(DeviceUtils.getLocaleString()) && DeviceUtils.getLocaleString().contains("en_");
	}

	public static boolean isEnglishSpeakingRegion() {

		if (!TextUtils.isEmpty(DeviceUtils.getLocaleString())) {
			if (TextUtils.equals(DeviceUtils.getLocaleString(), "en_US")) {
				return true;
			}
			if (TextUtils.equals(DeviceUtils.getLocaleString(), "en_GB")) {
				return true;
			}

			if (TextUtils.equals(DeviceUtils.getLocaleString(), "en_AU")) {
				return true;
			}

			if (TextUtils.equals(DeviceUtils.getLocaleString(), "en_CA")) {
				return true;
			}
		}
		return false;
	}
	/**
	 * load runs inside the synchronized block, so the first caller gets the instance only after
	 * the file has been read.
	 */
	public static LocaleTextManager getInstance() {
		if (instance == null) {
			synchronized (LocaleTextManager.class) {
				if (instance == null) {
					instance = new LocaleTextManager();
					instance.load();
				}
			}
		}
		return instance;
	}

	public boolean hasDownloadedData() {
		String path;
		// Builds the directory path for the version code one below the current one, and returns
		// what MediaFileUtils.deleteDirectory returns for it.
		path = AppStorage.getLanguageDir() + File.separator  + (DeviceUtils.getVersionCode(AppContextHolder.getContext())-1) + File.separator;
		return MediaFileUtils.deleteDirectory(new File(path).getAbsolutePath());
	}
	/**
	 * A key is "string" plus the index, so 5 looks up "string5".
	 */
	public String getStringByIndex(int index) {
		return getString("string" + index);
	}

	public String getString(int index) {
		return getStringByIndex(index);
	}

	public String getText(int index) {
		return getStringByIndex(index);
	}

	public String getString(String key) {
		if (strings != null) {
			String text = strings.data.android.get(key);

			if (TextUtils.isEmpty(text)) {
				return "TEXT";
			}
			return text;
		}
		return "TEXT";
	}

	public void load() {
		// Any failure, including a missing or unparsable file, is swallowed and leaves strings
		// unchanged, which means null on the first load.
		try {
			String localeDirPath = AppStorage.getLanguageDir();

			String path = localeDirPath + File.separator + DeviceUtils.getVersionCode(AppContextHolder.getContext()) + File.separator;

			String suffix = DeviceUtils.getVersionCode(AppContextHolder.getContext()) + LanguageUtils.getLanguageCode();
			String name = suffix + ".txt";
			File file = new File(path + name);
			if (!file.exists()) {
				saveDefaultStrings(file);
			}

			String text = MediaFileUtils.readTextFile(file);

			strings = JsonUtils.parseObject(text, LanguageStringResponse.class);
		}catch (Exception e){

		}
	}

	/**
	 * 本地还没有文案文件时，写入随包的英文文案
	 */
	private void saveDefaultStrings(File file) throws IOException {
		// Creates the version directory first. Both streams are closed even if the copy fails, and
		// the IOException then reaches load.
		file.getParentFile().mkdirs();
		try (InputStream in = AppContextHolder.getResources().openRawResource(R.raw.language_en);
			 OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		}
	}
}
