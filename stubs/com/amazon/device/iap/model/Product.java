// Stand-in for the Amazon Appstore SDK's Product (com.amazon.device.iap.model), not served here.
// No Amazon store is reached, so no product is ever handed to the app.
package com.amazon.device.iap.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No field is ever set, so getters return null and toJSON gives an empty object.
 */
public final class Product {
    private String sku;
    private ProductType productType;
    private String title;
    private String description;
    private String price;

    public String getSku() {
        return sku;
    }

    public ProductType getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public JSONObject toJSON() throws JSONException {
        return new JSONObject()
                .put("sku", sku)
                .put("productType", productType)
                .put("title", title)
                .put("description", description)
                .put("price", price);
    }
}
