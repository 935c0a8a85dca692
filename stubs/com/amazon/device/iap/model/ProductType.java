// Stand-in for the Amazon Appstore SDK's ProductType (com.amazon.device.iap.model), not served here.
package com.amazon.device.iap.model;

public enum ProductType {
    /**
     * Unlike the SDK, which also has CONSUMABLE and ENTITLED.
     */
    SUBSCRIPTION
}
