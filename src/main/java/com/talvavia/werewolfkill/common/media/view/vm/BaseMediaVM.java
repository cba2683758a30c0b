/*
 * Base pager item holding only the media type that the adapter maps to a view type.
 */
package com.talvavia.werewolfkill.common.media.view.vm;

public abstract class BaseMediaVM {
    public BaseMediaVMType type;
}
