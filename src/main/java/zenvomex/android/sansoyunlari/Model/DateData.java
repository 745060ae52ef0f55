/*
 * Gson model of one entry of a game's date list; both fields stay null if the server omits them.
 */
package zenvomex.android.sansoyunlari.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One held draw: tarih is the code in its file name, tarihView the date as shown.
 */
public class DateData {

    @SerializedName("tarih")
    @Expose
    private String tarih;
    @SerializedName("tarihView")
    @Expose
    private String tarihView;

    public String getTarih() {
        return tarih;
    }

    public String getTarihView() {
        return tarihView;
    }
}
