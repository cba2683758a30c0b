/*
 * Binds system message items into list rows. Unread titles get an icon placed after the title, and
 * each run of digits in parentheses in the body becomes an underlined, red, tappable user id that
 * opens that user's profile. The time comes from create_time, and an optional action button comes
 * from the extra JSON: it is shown when extra holds link_info and opens its link only when the
 * type is "h5". markAllRead flips every unread item to read in memory so the activity can update
 * the list after its server call.
 */
package com.talvavia.werewolfkill.view.email;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.lang.CenterAlignImageSpan;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.common.webprotocol.helper.JumpHelper;
import com.talvavia.werewolfkill.databinding.EmailListItemBinding;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.util.TimeUtil;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class EmailListRecyclerAdapter extends BaseRecyclerAdapter<EmailItem, EmailListRecyclerAdapter.EmailListVH> {

    @NonNull
    @Override
    public EmailListVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        EmailListItemBinding binding = EmailListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new EmailListVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull EmailListVH holder, int position) {
        EmailItem emailDb = CollectionUtil.getAt(items, position);
        // 邮件标题
        if (emailDb.already_read > 0) { // 已读邮件
            holder.binding.title.setText(emailDb.title);
        } else { // 未读邮件
            String title = ResUtil.getFormattedString(R.string.email_title, emailDb.title);
            SpannableString spannableTitle = new SpannableString(title);
            Drawable drawable = ResUtil.getDrawable(R.mipmap.email_tips_unread);
            // An image span draws using the drawable's bounds, so they are set to its natural size
            // first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
            // The icon span starts one character after the title and covers four characters, so
            // email_title must format as the title, one character, then four characters; a
            // 6-character title puts the icon over indices 7 to 11.
            int start = emailDb.title.length() + 1;
            int end = start + 4;
            spannableTitle.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.binding.title.setText(spannableTitle);
        }

        // 邮件内容
        String content = emailDb.body;
        // Matches digits in parentheses; for "from (123)" the match is 5 to 10, and start + 1 and
        // end - 1 give 6 to 9, so the spans cover "123" without the parentheses.
        String userIdRegex = "\\([0-9]+\\)";
        Pattern pattern = Pattern.compile(userIdRegex);
        Matcher matcher = pattern.matcher(content);
        SpannableString clickableStr = new SpannableString(content);

        while (matcher.find()) {
            // Captured per match, so each clickable span opens its own id.
            String matched = matcher.group();
            int idStartIndex = matcher.start() + 1;
            int idEndIndex = matcher.end() - 1;
            // ID 添加下划线
            UnderlineSpan underlineSpan = new UnderlineSpan();
            clickableStr.setSpan(underlineSpan, idStartIndex, idEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // ID 添加跳转到个人详情的点击事件
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    String id = matched.replace("(", "").replace(")", "");
                    long uid = NumberUtil.parseLong(id, 0L);
                    // Only ids that parse to a positive value open a profile; others, including
                    // the 0 fallback, do nothing.
                    if (uid > 0) {
                        UserProfileActivity.start(holder.binding.getRoot().getContext(), uid);
                    }
                }
            };
            clickableStr.setSpan(clickableSpan, idStartIndex, idEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // ID 标红处理
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResUtil.getColorById(R.color.red));
            clickableStr.setSpan(foregroundColorSpan, idStartIndex, idEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 设置邮件内容
        holder.binding.desc.setText(clickableStr);
        // ClickableSpan receives taps only with a LinkMovementMethod on the TextView.
        holder.binding.desc.setMovementMethod(LinkMovementMethod.getInstance());

        // 邮件时间
        String time = TimeUtil.formatSlashDateTime(emailDb.create_time * 1000);
        holder.binding.time.setText(time);

        // 附加链接按钮
        String extra = emailDb.extra;
        // Rows are recycled, so every branch below sets the button's visibility instead of keeping
        // the previous item's state.
        String btnText = "";
        String btnLink = "";
        String btnType = "";
        if (StringUtil.isNotEmpty(extra)) {
            try {
                JSONObject extraJson = new JSONObject(extra);
                if (extraJson.has("link_info")) {
                    JSONObject linkInfo = extraJson.getJSONObject("link_info");
                    if (linkInfo.has("type")) {
                        btnType = linkInfo.getString("type");
                    }
                    if (linkInfo.has("link")) {
                        btnLink = linkInfo.getString("link");
                    }
                    if (linkInfo.has("text")) {
                        btnText = linkInfo.getString("text");
                    }
                    holder.binding.tvButton.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.tvButton.setVisibility(View.GONE);
                }
                holder.binding.tvButton.setText(btnText);
                // Only the "h5" type opens a link; any other type clears a listener left by a
                // recycled row.
                if (StringUtil.equalsStr(btnType, "h5")) {
                    String finalBtnLink = btnLink;
                    holder.binding.tvButton.setOnClickListener(v -> openLink(finalBtnLink, v));
                } else {
                    holder.binding.tvButton.setOnClickListener(null);
                }
            } catch (Exception e) {
                // Malformed extra JSON hides the button rather than failing the bind.
                e.printStackTrace();
                holder.binding.tvButton.setVisibility(View.GONE);
            }
        } else {
            holder.binding.tvButton.setVisibility(View.GONE);
        }
        holder.bind(emailDb, position, itemClickListener);
    }

    private static void openLink(String url, View view) {
        JumpHelper.openUrl(view.getContext(), url);
    }

    /**
     * 全部标为已读
     *
     * @return 有未读邮件被标为已读时返回 true
     */
    public boolean markAllRead() {
        // An empty or null list returns false and skips the refresh.
        if (CollectionUtil.isEmpty(items)) {
            return false;
        }
        boolean canRead = false;
        for (EmailItem emailDb : items) {
            if (emailDb.already_read < 1) {
                emailDb.already_read = 1;
                canRead = true;
            }
        }
        if (!canRead) {
            return false;
        }
        // One full refresh after the loop, and only when some item changed.
        notifyDataSetChanged();
        return true;
    }

    public static class EmailListVH extends BaseViewHolder<EmailItem> {
        /**
         * Public so onBindViewHolder can reach the row's views directly.
         */
        public EmailListItemBinding binding;

        public EmailListVH(EmailListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
