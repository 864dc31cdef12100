package com.evnodor.evnodor.bean;

/**
 * One page of unpaid or paid orders: the same shape as OrdersInfo. rest_seconds is the time left to
 * pay, counted down by the list.
 */
public class OrderPaidInfo extends OrdersInfo {
}
