/*
 * Mutable holder for two strings, extra data and a payload, that start as null and are set and
 * read through plain accessors.
 */
package com.rallerex.app.billing.model;

public class RestorePurchaseData {
    private String extraData;
    private String payload;

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
