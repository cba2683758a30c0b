/*
 * Empty class: it declares no fields, constructors or methods.
 */
package com.talvavia.lib.linkedme;

public class LinkedMeEvent {
}
