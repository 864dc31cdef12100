/*
 * Holds the shop API addresses as static strings. Both bases take the shop.url system property
 * when it is set and their defaults otherwise, and every endpoint below extends backupBaseUrl.
 */
package com.evnodor.evnodor;

public class ApiUrls {
    public static String mainBaseUrl = System.getProperty("shop.url", "https://api.shop.example/2.4/");
    public static String backupBaseUrl = System.getProperty("shop.url", "https://backup.shop.example/2.4/");

    /**
     * Built once when the class loads, from backupBaseUrl's value at that time, so reassigning
     * backupBaseUrl later leaves these unchanged.
     */
    public static String activityPositionsUrl = backupBaseUrl + "activity-positions";
    public static String activityUrl = backupBaseUrl + "activity/";
    public static String versionCheckUrl = backupBaseUrl + "android/version/new_check";

    // 产品接口
    public static String productUrl = backupBaseUrl + "shop-product/mobile/product/";

    // 同步接口（调价 / 调尺码 / 调库存）
    public static String syncPriceUrl = backupBaseUrl + "shop-products/sync-price/";
    public static String syncSizeUrl = backupBaseUrl + "shop-products/sync-size/";
    public static String syncStockUrl = backupBaseUrl + "shop-products/sync-stock/";
}
