/*
 * Gson model filled from the il and ilce keys of a lottery result entry.
 */
package zenvomex.android.sansoyunlari.Model.Piyango;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A province and district where a big prize of a PiyangoModel result was won.
 */
public class BuyukIkrKazananIlIlceler {

    @SerializedName("il")
    @Expose
    private String il;
    @SerializedName("ilce")
    @Expose
    private String ilce;
}
