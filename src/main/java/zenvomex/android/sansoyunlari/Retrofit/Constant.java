/*
 * Base addresses for the REST client and for image loading.
 */
package zenvomex.android.sansoyunlari.Retrofit;

public class Constant {
    public static String BASE_URL = "http://www.mpi.gov.tr/";
    public static String BASE_IMAGE_URL = "https://api.ofsayt.tv";
}
