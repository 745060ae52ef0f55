/*
 * Names the five games and maps each to the key the results server uses in its paths and date
 * lists.
 */
package zenvomex.android.sansoyunlari.Activity;

/**
 * The games, each with the name the results server knows it by.
 */
public enum GameTypes {
    SAYISAL_LOTO("sayisal"),
    SANS_TOPU("sanstopu"),
    SUPER_LOTO("superloto"),
    ON_NUMARA("onnumara"),
    PIYANGO("piyango");

    private final String value;

    GameTypes(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
