/*
 * Declares Retrofit endpoints that return RxJava Observables; each emits the parsed response body
 * once subscribed.
 */
package zenvomex.android.sansoyunlari.Retrofit;

import zenvomex.android.sansoyunlari.Model.DateData;
import zenvomex.android.sansoyunlari.Model.Piyango.PiyangoModel;
import zenvomex.android.sansoyunlari.Model.SonucData;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RestInterface {

    @GET("/sonuclar/listCekilisleriTarihleri.php")
    Observable<List<DateData>> getDates(@Query("tur") String gameType);

    /**
     * The leading slash resolves the path from the host root. getResult and getResultPiyango call
     * the same path and differ only in the type the body is parsed into.
     */
    @GET("/sonuclar/cekilisler/{type}/{json}")
    Observable<SonucData> getResult(@Path("type") String gameType, @Path("json") String fileName);

    @GET("/sonuclar/cekilisler/{type}/{json}")
    Observable<PiyangoModel> getResultPiyango(@Path("type") String gameType, @Path("json") String fileName);
}
