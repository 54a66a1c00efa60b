package com.norvelin.newwestacar.network;

import android.os.Handler;
import android.os.Looper;

import com.norvelin.newwestacar.models.UpdateModels;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * The update server's API. Its address is the system property "update.url", read on each
 * getInstance; callbacks run on the main thread.
 */
public class APIClient {

    public static final String BASE_URL = "http://www.vendor.example/";

    public static UpdateService getInstance() {
        final Handler handler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("update.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable runnable) {
                        handler.post(runnable);
                    }
                })
                .build()
                .create(UpdateService.class);
    }

    public interface UpdateService {
        @GET("update")
        Call<UpdateModels> update();
    }
}
