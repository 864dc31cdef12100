/*
 * Empty class; the cart callbacks post an instance on EventBus after a cart change or a failed
 * load.
 */
package com.evnodor.evnodor.helper;

public class CartChangedEvent {
}
