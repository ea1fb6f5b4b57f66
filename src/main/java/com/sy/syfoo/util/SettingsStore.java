/*
 * Stores values in one private SharedPreferences file. put and get choose the typed setter or
 * getter from the runtime class of the value or the default. writeObjectAsync and readObjectAsync
 * store a Serializable object as a Base64 string of its Java serialization, working on an RxJava
 * io thread. Both pairs share the same file and key space, and readObjectAsync delivers its result
 * on the Android main thread.
 */
package com.sy.syfoo.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.sy.syfoo.base.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingsStore {
    private static final String PREFERENCE_NAME = "simple_cache_sp";

    public static boolean put(Context context, String key, Object object) {
        // Type dispatch uses the simple class name, so only Integer, Boolean, String, Float and
        // Long are stored, and any other type commits an unchanged editor. A null object throws
        // NullPointerException here.
        String type = object.getClass().getSimpleName();
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        // commit writes synchronously on the calling thread.
        editor.commit();
        return false;
    }

    public static Object get(Context context, String key, Object defaultObject) {
        if (context == null) {
            return defaultObject;
        }
        try {
            // defaultObject decides which type is read. A null default, or a stored value of a
            // different type, raises an exception that the catch below turns into defaultObject.
            String type = defaultObject.getClass().getSimpleName();
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
            if (sharedPreferences == null) {
                return defaultObject;
            }

            if ("Integer".equals(type)) {
                return sharedPreferences.getInt(key, (Integer) defaultObject);
            } else if ("Boolean".equals(type)) {
                return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
            } else if ("String".equals(type)) {
                return sharedPreferences.getString(key, (String) defaultObject);
            } else if ("Float".equals(type)) {
                return sharedPreferences.getFloat(key, (Float) defaultObject);
            } else if ("Long".equals(type)) {
                return sharedPreferences.getLong(key, (Long) defaultObject);
            }
            // Default types outside the five handled ones give null, not the default.
            return null;
        }catch (Exception e){
            return defaultObject;
        }

    }


    public static final <T extends Serializable> void writeObjectAsync(final String key, final T object) {

        // Nothing observes the result or errors; the write runs once on Schedulers.io(), and the
        // caller is never told when it has finished.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                if (object instanceof Serializable) {
                    SharedPreferences sp = App.getInstance().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    ObjectOutputStream oos = null;
                    try {
                        oos = new ObjectOutputStream(baos);
                        oos.writeObject(object);
                        // Base64.DEFAULT wraps long output with line breaks, and the string is
                        // committed synchronously on the io thread.
                        String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
                        editor.putString(key, objectVal);
                        editor.commit();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }


    public interface OnResultListener<T> {
        void onResult(T t);
    }

    public static final <T extends Serializable> void readObjectAsync(final String key, final Class<T> clazz, final OnResultListener<T> listener) {

        Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                SharedPreferences sharedPreferences = App.getInstance().getSharedPreferences(
                        PREFERENCE_NAME,
                        Context.MODE_PRIVATE);
                // Any IOException or ClassNotFoundException while reading hands null to the
                // listener. The cast to T is unchecked, so a stored object of another class
                // surfaces only where the listener uses it.
                String productBase64 = sharedPreferences.getString(key, "");
                //读取字节

                byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);

                ByteArrayInputStream bais = new ByteArrayInputStream(base64);
                try {
                    //封装到流中
                    ObjectInputStream bis = new ObjectInputStream(bais);
                    //读取对象
                    return (T) bis.readObject();

                } catch (IOException | ClassNotFoundException e) {
                }
                return null;

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override
                    public void call(T t) {
                        if (listener != null) {
                            listener.onResult(t);
                        }
                    }
                });

    }
}
