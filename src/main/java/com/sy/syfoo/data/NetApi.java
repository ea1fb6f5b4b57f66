/*
 * Declares the server endpoints as a Retrofit interface and builds its two client instances. Most
 * endpoints are form-encoded POSTs whose explicit fields are joined by a caller-supplied map
 * through FieldMap. pushUserInfo is multipart, sendDataPoint sends its map as GET query
 * parameters, and getThinkWords carries a full address of its own. Creator and Creator2 build
 * identical OkHttp clients and Gson-backed Retrofit instances that differ only in base host.
 */
package com.sy.syfoo.data;

import com.google.gson.GsonBuilder;
import com.sy.syfoo.data.bean.SearchGossipResponse;
import com.sy.syfoo.data.bean.HotwordResponse;
import com.sy.syfoo.data.bean.StatusResponse;
import com.sy.syfoo.data.bean.SearchPlayListsResponse;
import com.sy.syfoo.data.bean.RecBeanResponse;
import com.sy.syfoo.data.bean.FeedBackBean;
import com.sy.syfoo.data.bean.ChartDataBean;
import com.sy.syfoo.data.bean.ProbabilityBean;
import com.sy.syfoo.data.bean.CategoryBean2;
import com.sy.syfoo.data.bean.MessageListResponse;
import com.sy.syfoo.data.bean.UserInfoBean;
import com.sy.syfoo.data.bean.ShareResponse;
import com.sy.syfoo.data.newnet.OkHttpClientUtils;
import com.sy.syfoo.api.HttpRequests;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface NetApi {
    /**
     * Paths begin with a slash, so Retrofit resolves them from the host root and any path in the
     * base URL is dropped.
     */
    @FormUrlEncoded
    @POST("/48/")
    Call<StatusResponse> favYtbPlChannel(@Field("ylink") String str, @Field("cover") String str2, @Field("title") String str3, @Field("flag") int i, @Field("user_id") String str4, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/43/")
    Call<ChartDataBean> getChartDatas(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/7/")
    Call<HotwordResponse> getHotword(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/12/")
    Call<MessageListResponse> getNoticeList(@Field("last_timestamp") String str, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/53/")
    Call<ProbabilityBean> getProbability(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/39/")
    Call<RecBeanResponse> getRecBeans(@Field("yid") String str, @FieldMap Map<String, String> map);

    /**
     * An absolute URL overrides the base URL, so this call reaches that host from either client;
     * the two fixed query parameters are joined by command.
     */
    @GET("http://sugg.search.yahoo.net/sg/?output=json&nresults=10")
    Call<SearchGossipResponse> getThinkWords(@Query("command") String str);

    @FormUrlEncoded
    @POST("/102/")
    Call<ShareResponse> getYoutTtubeShare(@Field("yids") String str, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/5/")
    Call<FeedBackBean> goFeedBackNew(@Field("fb_type") int i, @Field("mail") String str, @Field("content") String str2, @Field("mcc") int i2, @Field("insttime") int i3, @Field("app_id") int i4, @FieldMap Map<String, String> map);

    /**
     * Besides the text parts and the optional file part, the second PartMap sends each common
     * entry as its own part named by its key.
     */
    @Multipart
    @POST("/116/")
    Call<UserInfoBean> pushUserInfo(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part part, @PartMap Map<String, String> map2);

    @FormUrlEncoded
    @POST("/34/")
    Call<SearchPlayListsResponse> searchPlayLists(@Field("page") int i, @Field("keyword") String str, @FieldMap Map<String, String> map);

    /**
     * Every map entry becomes a query parameter; DataSource makes this call only on the Creator2
     * client.
     */
    @GET("/datapoint")
    Call<String> sendDataPoint(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/32/")
    Call<CategoryBean2> showNewCategory(@FieldMap Map<String, String> map);


    /**
     * Builds the client for the main API host; DataSource uses it for every request except
     * sendDataPoint.
     */
    class Creator {
        static NetApi getNetApi() {
            OkHttpClient.Builder newHttpClient = OkHttpClientUtils.newInstance().getOkHttpBuilder();
            // Forwards each request unchanged; headers added to requestBuilder before build would
            // apply to every call made on this client.
            newHttpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    final okhttp3.Request request = chain.request();
                    final okhttp3.Request.Builder requestBuilder = request.newBuilder();
                    final okhttp3.Request build = requestBuilder
                            .build();
                    return chain.proceed(build);
                }
            });
            // Keeps up to 10 idle connections, each for at most 5 minutes.
            newHttpClient.connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES));
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(HttpRequests.getApiHost());
            new GsonBuilder().setLenient().excludeFieldsWithoutExposeAnnotation().create();
            // Default Gson converter, which maps response JSON onto the bean types declared above.
            builder.addConverterFactory(GsonConverterFactory.create());
            // Only the connect timeout is set here; other timeouts are whatever the builder from
            // OkHttpClientUtils already carries.
            newHttpClient.connectTimeout(15, TimeUnit.SECONDS);
            OkHttpClient build2 = newHttpClient.build();
            builder.client(build2);
            return builder.build().create(NetApi.class);
        }
    }

    /**
     * Same setup as Creator except that the base URL comes from getApiPointHost.
     */
    class Creator2 {
        static NetApi getNetApi() {
            OkHttpClient.Builder newHttpClient = OkHttpClientUtils.newInstance().getOkHttpBuilder();
            newHttpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    final Request request = chain.request();
                    final Request.Builder requestBuilder = request.newBuilder();
                    final Request build = requestBuilder
                            .build();
                    return chain.proceed(build);
                }
            });
            newHttpClient.connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES));
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(HttpRequests.getApiPointHost());
            builder.addConverterFactory(GsonConverterFactory.create());
            newHttpClient.connectTimeout(15, TimeUnit.SECONDS);
            OkHttpClient build2 = newHttpClient.build();
            builder.client(build2);
            return builder.build().create(NetApi.class);
        }
    }
}
