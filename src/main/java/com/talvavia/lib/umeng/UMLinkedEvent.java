/*
 * Empty class with no fields or methods.
 */
package com.talvavia.lib.umeng;

public class UMLinkedEvent {

}
