/*
 * Base Retrofit Callback that reports the current wall-clock time to an optional listener on both
 * success and failure; subclasses overriding onResponse or onFailure must call super to keep that
 * report.
 */
package com.sy.syfoo.data.event;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ICallback<T> implements Callback<T> {

    /**
     * Null until setListener is called; with no listener both callbacks do nothing.
     */
    private OnGetResponseTime listener;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (listener != null) {
            listener.onResponseTime(System.currentTimeMillis());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        if (listener != null) {
            listener.onResponseTime(System.currentTimeMillis());
        }
    }

    public void setListener(OnGetResponseTime listener) {
        this.listener = listener;
    }

    public interface OnGetResponseTime {
        void onResponseTime(long timeMillis);
    }
}
