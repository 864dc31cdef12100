/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.evnodor.evnodor.helper;

public class OrderRefreshEvent {

}
