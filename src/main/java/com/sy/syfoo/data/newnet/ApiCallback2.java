/*
 * Turns a Reactive Streams subscription into three hooks for subclasses: onSuccess for each
 * non-null item, onFailure with a localized message, and onFinish when the stream ends. An error
 * is first classified by exception type into an ExceptionReason, onException then picks the
 * message, and onFinish follows, so onFinish runs after both normal completion and an error.
 */
package com.sy.syfoo.data.newnet;

import com.google.gson.JsonParseException;
import com.sy.syfoo.util.LocaleTextManager;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import retrofit2.HttpException;

public abstract class ApiCallback2<T extends Object> implements Subscriber<T> {
    @Override
    public void onNext(T t) {
        // A null item goes to onFailure with an empty message, and onFinish is not called for it.
        if (t != null) {
            onSuccess(t);
        } else {
            onFailure("");
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Checked in order; any InterruptedIOException subclass, such as SocketTimeoutException,
        // counts as CONNECT_TIMEOUT, and unmatched types fall through to UNKNOWN_ERROR.
        if (e instanceof HttpException) {//   HTTP错误
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {   //   连接错误
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {   //  连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {   //  解析错误
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
        onFinish();

    }

    /**
     * Each reason maps to a LocaleTextManager string index; the default branch covers any reason
     * without its own case.
     */
    public void onException(ExceptionReason reason){
        switch (reason){
            case CONNECT_ERROR:
                onFailure(LocaleTextManager.getInstance().getStringByIndex(251));
                break;
            case CONNECT_TIMEOUT:
                onFailure(LocaleTextManager.getInstance().getStringByIndex(299));
                break;
            case BAD_NETWORK:
                onFailure(LocaleTextManager.getInstance().getStringByIndex(275));
                break;
            case PARSE_ERROR:
                onFailure(LocaleTextManager.getInstance().getStringByIndex(565));
                break;
            case UNKNOWN_ERROR:
            default:
                onFailure(LocaleTextManager.getInstance().getStringByIndex(478));
                break;
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        // Requests unbounded demand once, so no later request calls are needed.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public abstract void onFinish();
    public abstract void onSuccess(T bean);
    public abstract void onFailure(String message);
}
