/*
 * Stand-in for Google Play services' vision TextBlock: a recognized paragraph, its lines joined
 * by "\n".
 */
package com.google.android.gms.vision.text;

public class TextBlock {

    private final String value;

    TextBlock(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
