package com.talvavia.lib.baseutil;

/**
 * Declares no members.
 */
public class Base64Util {}
