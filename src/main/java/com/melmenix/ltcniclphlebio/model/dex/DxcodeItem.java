package com.melmenix.ltcniclphlebio.model.dex;

/**
 * A DX code: the text shown to the user and the value sent to the server. Gson reads and writes
 * it as {"text": ..., "value": ...}.
 */
public class DxcodeItem {

    private String text;

    private String value;

    public DxcodeItem(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
