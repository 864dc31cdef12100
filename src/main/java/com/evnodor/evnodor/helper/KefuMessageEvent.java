/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.evnodor.evnodor.helper;

public class KefuMessageEvent {
}
