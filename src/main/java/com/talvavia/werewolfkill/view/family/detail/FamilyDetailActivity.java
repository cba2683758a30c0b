/*
 * Shows one family's summary page and lets the user apply to join it. onCreate reads the family id
 * from the intent, shows loading and requests the brief info, and showBrief then fills the header,
 * tags, member count, up to four member slots and the intro. The brief is kept in a field so that
 * the join request, started only from the apply button that showBrief wires up, can pass it to
 * JoinFamilySuccessDialog. One shared listener serves both the title's center area and the apply
 * button.
 */
package com.talvavia.werewolfkill.view.family.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.Nullable;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.base.BaseTitleActivity;
import com.talvavia.werewolfkill.bean.FamilyInfo;
import com.talvavia.werewolfkill.bean.dto.UserInfoDTO;
import com.talvavia.werewolfkill.bean.value_enum.FamilyRoleEnum;
import com.talvavia.werewolfkill.bean.value_enum.TutorialType;
import com.talvavia.werewolfkill.common.launcher.WebViewLauncher;
import com.talvavia.werewolfkill.common.media.view.MediaViewActivity;
import com.talvavia.werewolfkill.databinding.FamilyDetailActivityBinding;
import com.talvavia.werewolfkill.databinding.FamilyDetailMemberItemBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ServerConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.ActivityLaunchUtil;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.util.ViewUtil;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;
import com.talvavia.werewolfkill.widget.FamilyTagView;

import java.util.ArrayList;

public class FamilyDetailActivity extends BaseTitleActivity<FamilyDetailActivityBinding> {

    //家族详情主页

    private long familyId;
    /**
     * Null until the brief request succeeds. showBrief sets it, and after a successful join it is
     * handed to the success dialog.
     */
    private FamilyDetailBriefBean brief;

    /**
     * Same as launchFromCocos with isFromCocos set to false.
     */
    public static void launch(Context context, long fid) {
        launchFromCocos(context, fid, false);
    }

    public static void launchFromCocos(Context context, long fid, boolean isFromCocos) {
        Intent intent = ActivityLaunchUtil.createIntent(context, FamilyDetailActivity.class);
        // The family id goes under the same key that onCreate reads back with getLongExtra.
        intent.putExtra("__KEY_FAMILY_ID__", fid);
        intent.putExtra("isFromCocos", isFromCocos);
        context.startActivity(intent);

    }


    @Override
    public FamilyDetailActivityBinding createContentBinding(ViewGroup parent) {
        return FamilyDetailActivityBinding.inflate(LayoutInflater.from(parent.getContext()));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHelpVisible(true);
        setTitle(R.string.family_detail_about_family);
        // Defaults to 0 when the extra is absent. The id is sent unchanged to both the brief and
        // the join requests.
        familyId = getIntent().getLongExtra("__KEY_FAMILY_ID__", 0);
        // The title's center area goes to the shared clickListener, which opens the family
        // tutorial.
        titleBinding.titleBar.binding.centerLayout.setOnClickListener(clickListener);
        showLoading2();
        loadDetail();
    }

    private void loadDetail() {
        // Only onSuccess is overridden, so any other outcome is left to BaseActivityObserver,
        // which is bound to this activity.
        ApiHelper.request(WKNetWorkApi.getFamilyService().getFamilyBriefInfo(familyId), new BaseActivityObserver<BaseResponse<FamilyDetailBriefBean>>(this) {
            @Override
            public void onSuccess(BaseResponse<FamilyDetailBriefBean> response) {
                showBrief(response.data);
            }
        });
    }

    private void showBrief(FamilyDetailBriefBean data) {
        // The notice layout is shown only while the server config reports that the audit has not
        // passed.
        if (ServerConfigProvider.INSTANCE.isAuditPassed()) {
            contentBinding.familyNoticeLayout.setVisibility(View.GONE);
        } else {
            contentBinding.familyNoticeLayout.setVisibility(View.VISIBLE);
        }
        // Kept for applyToFamily, which passes it to JoinFamilySuccessDialog.
        brief = data;
        contentBinding.tvFid.setText(ResUtil.getFormattedString(R.string.family_fid, data.fid));
        contentBinding.familyFlag.setFamilyInfo(data.icon, data.current_accessory, data.level);
        contentBinding.familyFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaViewActivity.openSingleUrl(v.getContext(), data.icon);
            }
        });
        contentBinding.tvFamilyName.setText(data.name);
        contentBinding.locationView.setLocation(data.city);
        contentBinding.powProgress.setPowerProgress(data.power, data.level);
        // A rank of 0 or below shows the unknown text, while a rank of 3, for example, is
        // formatted into family_brief_rank.
        if (data.rank > 0) {
            contentBinding.tvRank.setText(ResUtil.getFormattedString(R.string.family_brief_rank, data.rank));
        } else {
            contentBinding.tvRank.setText(R.string.family_brief_rank_unknown);
        }
        //标签
        if (StringUtil.isNotEmpty(data.tag)) {
            // The tag string is a comma-separated list of numeric tag types. For example, "1,4"
            // adds two FamilyTagViews of types 1 and 4, each followed by a Space. An entry that
            // does not parse becomes type 0.
            String[] split = data.tag.split(",");
            if (CollectionUtil.isArrayNotEmpty(split)) {
                for (int i = 0; i < split.length; i++) {
                    FamilyTagView tagView = new FamilyTagView(this);
                    tagView.setTagType(NumberUtil.parseInt(split[i], 0));
                    contentBinding.tagFlow.addView(tagView);

                    Space space = new Space(this);
                    contentBinding.tagFlow.addView(space);

                    // Each tag is followed by a spacer 5dp wide and 0 high, which gives the gap
                    // between tags in the flow.
                    ViewUtil.setSize(space, DimenUtil.dp2px(5.0F), 0);
                }
            }
        }

        contentBinding.tvCreateTime.setText(ResUtil.getFormattedString(R.string.family_brief_create_time, data.create_time));
        // Shows current members over the limit, for example "12/50".
        contentBinding.tvMemberNum.setText(StringUtil.format("%d/%d", data.num, data.num_limit));

        FamilyDetailMemberItemBinding[] memberItemBindings = new FamilyDetailMemberItemBinding[]{
                contentBinding.memberItem1, contentBinding.memberItem2,
                contentBinding.memberItem3, contentBinding.memberItem4
        };
        // All four slots start INVISIBLE, so unused slots keep their layout space but show
        // nothing.
        for (FamilyDetailMemberItemBinding memberItemBinding : memberItemBindings) {
            memberItemBinding.getRoot().setVisibility(View.INVISIBLE);
        }
        // A missing member list is replaced with an empty one so that the owner can still be
        // inserted.
        if (data.members == null) {
            data.members = new ArrayList<>();
        }
        // The owner is given Role_2's level and placed at index 0, so the first slot shows the
        // owner. This changes the list on the same bean that is stored in brief.
        data.owner.role = FamilyRoleEnum.Role_2.level;
        data.members.add(0, data.owner);
        // For example, an owner plus 6 members gives 7 entries, and min(4, 7) fills 4 slots. An
        // owner plus 1 member fills 2 slots, and the other two stay invisible.
        int listSize = Math.min(memberItemBindings.length, CollectionUtil.listSize(data.members));
        for (int i = 0; i < listSize; i++) {
            memberItemBindings[i].getRoot().setVisibility(View.VISIBLE);
            FamilyDetailBriefBean.FamilyMember member = data.members.get(i);
            memberItemBindings[i].avatarView.showAvatar(member.avatar, member.current_avatar);
            // Each listener captures its own member and opens that member's profile by uid.
            memberItemBindings[i].avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到个人首页
                    UserProfileActivity.start(v.getContext(), member.uid);
                }
            });
            memberItemBindings[i].tvName.setText(member.nickname.trim());
            // When fromId recognises the role, the badge is shown with that role's color.
            // Otherwise it is hidden but keeps its space.
            FamilyRoleEnum roleEnum = FamilyRoleEnum.fromId(member.role);
            if (roleEnum != null) {
                memberItemBindings[i].imgIdentity.setBackgroundResource(roleEnum.colorRes);
                memberItemBindings[i].imgIdentity.setVisibility(View.VISIBLE);
            } else {
                memberItemBindings[i].imgIdentity.setVisibility(View.INVISIBLE);
            }
        }
        // A blank intro leaves tvNotice with whatever text the layout already gives it.
        if (StringUtil.isNotBlank(data.intro)) {
            contentBinding.tvNotice.setText(data.intro);
        }
        // The apply button is wired only after brief has been set, so a join cannot start before
        // the dialog's data exists.
        contentBinding.imgApply.setOnClickListener(clickListener);
    }

    /**
     * Tells the two registered views apart by reference comparison.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == titleBinding.titleBar.binding.centerLayout) {
                WebViewLauncher.openTutorial(TutorialType.FAMILY);

            } else if (v == contentBinding.imgApply) {
                applyToFamily();
            }
        }
    };

    /**
     * Shows loading and then sends the join request for familyId.
     */
    private void applyToFamily() {
        showLoading2();
        ApiHelper.request(WKNetWorkApi.getFamilyService().joinFamily(familyId), new BaseActivityObserver<BaseResponse<Void>>(this) {
            @Override
            public void onSuccess(BaseResponse<Void> response) {
                //申请成功
                if (UserInfoProvider.getInstance().getValue().family_info == null) {
                    // If the cached user has no family_info yet, one is created before the id is
                    // written into it.
                    UserInfoProvider.getInstance().getValue().family_info = new FamilyInfo();
                }
                // The family id is narrowed to int for FamilyInfo.fid, and save() then stores the
                // updated user info.
                UserInfoProvider.getInstance().getValue().family_info.fid = (int) familyId;
                UserInfoProvider.getInstance().save();
                // The dialog uses brief for the family name and flag.
                new JoinFamilySuccessDialog(FamilyDetailActivity.this, brief).show();
            }
        });
    }
}
