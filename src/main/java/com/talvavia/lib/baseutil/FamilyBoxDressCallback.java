/*
 * An empty final class that declares no fields, methods or behavior.
 */
package com.talvavia.lib.baseutil;

public final class FamilyBoxDressCallback {
}
