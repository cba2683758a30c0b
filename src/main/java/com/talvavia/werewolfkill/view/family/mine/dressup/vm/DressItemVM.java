/*
 * Row model for one accessory entry in the dress-up list. The constructor fixes type to DressItem.
 * It stores the family detail, the member info, the accessory bean and a disposable bundle for the
 * row to use. All of these are public mutable fields.
 */
package com.talvavia.werewolfkill.view.family.mine.dressup.vm;

import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.view.family.detail.FamilyDetailBean;
import com.talvavia.werewolfkill.view.family.mine.bean.MembersInfo;

public class DressItemVM extends BaseDressVM {
    public FamilyDetailBean familyDetail;
    public MembersInfo membersInfo;
    public AppConfig.AccessoryBean accessory;
    public DisposableBundle disposableBundle;

    public DressItemVM(DisposableBundle disposableBundle, FamilyDetailBean familyDetail, MembersInfo membersInfo, AppConfig.AccessoryBean accessoryBean) {
        this.type = BaseDressVMType.DressItem;
        this.disposableBundle = disposableBundle;
        this.familyDetail = familyDetail;
        this.membersInfo = membersInfo;
        this.accessory = accessoryBean;
    }
}
