/*
 * Declares a class with no fields or methods.
 */
package com.talvavia.lib.baseutil;

public class ProcessUtil {}
