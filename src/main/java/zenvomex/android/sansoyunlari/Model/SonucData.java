/*
 * Gson model of one draw's results file. The outer object wraps a Data object holding the draw
 * date, the drawn numbers as one string and the list of prize tiers. Callers split the numbers
 * string themselves, and the getters return parsed values as they are, null for missing keys.
 */
package zenvomex.android.sansoyunlari.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A draw's results file: {"data": {...}}.
 */
public class SonucData {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("cekilisTarihi")
        @Expose
        private String cekilisTarihi;
        /**
         * The drawn numbers, hyphen separated, e.g. "05 - 12 - 21 - 33 - 44 - 49".
         */
        @SerializedName("rakamlarNumaraSirasi")
        @Expose
        private String rakamlarNumaraSirasi;
        /**
         * The prize tiers, lowest first.
         */
        @SerializedName("bilenKisiler")
        @Expose
        private List<BilenKisiler> bilenKisiler;

        public String getCekilisTarihi() {
            return cekilisTarihi;
        }

        public String getRakamlarNumaraSirasi() {
            return rakamlarNumaraSirasi;
        }

        public List<BilenKisiler> getBilenKisiler() {
            return bilenKisiler;
        }
    }
}
