/*
 * Builds Retrofit clients that parse JSON with Gson and return RxJava 2 types, so interface
 * methods can hand back observables that callers schedule and subscribe to.
 */
package zenvomex.android.sansoyunlari.Retrofit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Built on each call, so it always follows the current Constant.BASE_URL.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
