/*
 * Gson model of one tier, filled by matching the serialized keys. The boxed number types stay null
 * when a key is missing, so callers must check before unboxing.
 */
package zenvomex.android.sansoyunlari.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One prize tier of a draw: its type, the number of winners and the prize per person.
 */
public class BilenKisiler {

    @SerializedName("tur")
    @Expose
    private String tur;
    @SerializedName("kisiSayisi")
    @Expose
    private Integer kisiSayisi;
    @SerializedName("kisiBasinaDusenIkramiye")
    @Expose
    private Double kisiBasinaDusenIkramiye;

    public String getTur() {
        return tur;
    }

    public Integer getKisiSayisi() {
        return kisiSayisi;
    }

    public Double getKisiBasinaDusenIkramiye() {
        return kisiBasinaDusenIkramiye;
    }
}
