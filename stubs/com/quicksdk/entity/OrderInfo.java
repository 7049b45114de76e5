// Stand-in for QuickSDK's OrderInfo: the order handed to Payment.pay.
package com.quicksdk.entity;

public class OrderInfo {
    private String cpOrderID, goodsName, goodsID, goodsDesc, extrasParams;
    private int count;
    private double amount, price;

    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public void setCount(int count) { this.count = count; }
    public void setAmount(double amount) { this.amount = amount; }
    public void setGoodsID(String goodsID) { this.goodsID = goodsID; }
    public void setGoodsDesc(String goodsDesc) { this.goodsDesc = goodsDesc; }
    public void setPrice(double price) { this.price = price; }
    public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }

    /**
     * Only four getters exist in this stub; the real OrderInfo also has getters for its other
     * fields.
     */
    public String getCpOrderID() { return cpOrderID; }
    public String getGoodsID() { return goodsID; }
    public double getAmount() { return amount; }
    public String getExtrasParams() { return extrasParams; }
}
