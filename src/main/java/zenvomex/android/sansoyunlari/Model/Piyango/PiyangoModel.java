/*
 * Holds one draw result that Gson parses from JSON, as RestInterface.getResultPiyango returns it.
 * Each field is bound to the JSON key in its SerializedName annotation. Expose keeps the field
 * when Gson is configured to skip unannotated fields. sonuclar holds Sonuclar entries.
 */
package zenvomex.android.sansoyunlari.Model.Piyango;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PiyangoModel {

    @SerializedName("cekilisAdi")
    @Expose
    private String cekilisAdi;
    @SerializedName("cekilisTarihi")
    @Expose
    private String cekilisTarihi;
    /**
     * Wrapper types and null-initialised lists mean a key missing from the JSON leaves null.
     * Callers must check before unboxing haneSayisi or iterating either list.
     */
    @SerializedName("haneSayisi")
    @Expose
    private Integer haneSayisi;
    @SerializedName("sonuclar")
    @Expose
    private List<Sonuclar> sonuclar = null;
    @SerializedName("buyukIkrKazananIlIlceler")
    @Expose
    private List<BuyukIkrKazananIlIlceler> buyukIkrKazananIlIlceler = null;

    public String getCekilisAdi() {
        return cekilisAdi;
    }

    public void setCekilisAdi(String cekilisAdi) {
        this.cekilisAdi = cekilisAdi;
    }

    public String getCekilisTarihi() {
        return cekilisTarihi;
    }

    public void setCekilisTarihi(String cekilisTarihi) {
        this.cekilisTarihi = cekilisTarihi;
    }

    public Integer getHaneSayisi() {
        return haneSayisi;
    }

    public void setHaneSayisi(Integer haneSayisi) {
        this.haneSayisi = haneSayisi;
    }

    public List<Sonuclar> getSonuclar() {
        return sonuclar;
    }

    public void setSonuclar(List<Sonuclar> sonuclar) {
        this.sonuclar = sonuclar;
    }

    public List<BuyukIkrKazananIlIlceler> getBuyukIkrKazananIlIlceler() {
        return buyukIkrKazananIlIlceler;
    }

    public void setBuyukIkrKazananIlIlceler(List<BuyukIkrKazananIlIlceler> buyukIkrKazananIlIlceler) {
        this.buyukIkrKazananIlIlceler = buyukIkrKazananIlIlceler;
    }

}
