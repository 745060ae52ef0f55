/*
 * Describes one entry in PiyangoModel's sonuclar list, filled by Gson through the SerializedName
 * keys.
 */
package zenvomex.android.sansoyunlari.Model.Piyango;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Sonuclar {

    /**
     * haneSayisi and ikramiye are Integer, so an absent key reads as null, and unboxing it to int
     * throws NullPointerException.
     */
    @SerializedName("haneSayisi")
    @Expose
    private Integer haneSayisi;
    @SerializedName("ikramiye")
    @Expose
    private Integer ikramiye;
    @SerializedName("tip")
    @Expose
    private String tip;
    /**
     * Numbers are kept as strings exactly as the JSON gives them; the field stays null when the
     * key is absent.
     */
    @SerializedName("numaralar")
    @Expose
    private List<String> numaralar = null;

    public Integer getHaneSayisi() {
        return haneSayisi;
    }

    public void setHaneSayisi(Integer haneSayisi) {
        this.haneSayisi = haneSayisi;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public Integer getIkramiye() {
        return ikramiye;
    }

    public void setIkramiye(Integer ikramiye) {
        this.ikramiye = ikramiye;
    }

    public List<String> getNumaralar() {
        return numaralar;
    }

    public void setNumaralar(List<String> numaralar) {
        this.numaralar = numaralar;
    }

}
