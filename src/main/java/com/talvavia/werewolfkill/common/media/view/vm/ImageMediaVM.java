/*
 * Pager item for one image URL, tagged Image so the adapter creates an image holder for it.
 */
package com.talvavia.werewolfkill.common.media.view.vm;

public class ImageMediaVM extends BaseMediaVM {
    public String url;

    public ImageMediaVM(String url) {
        this.type = BaseMediaVMType.Image;
        this.url = url;
    }
}
