/*
 * Stand-in for the publisher SDK (sign-in, billing, tracking and share), which no registry serves.
 * Only what AppSDKMgr calls is here.
 */
package com.example.sdklibrary.bean;

public class GoodsBean {
    private final String productId;
    private final String price;

    public GoodsBean(String productId, String price) {
        this.productId = productId;
        this.price = price;
    }

    @Override
    public String toString() {
        return "GoodsBean{productId=" + productId + ", price=" + price + "}";
    }
}
