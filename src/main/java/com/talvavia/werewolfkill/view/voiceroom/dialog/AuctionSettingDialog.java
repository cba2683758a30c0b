/*
 * Shows a dialog where the user picks a task text, a time label and a gift, then sends the three
 * over the socket as a gift message. onCreate asks the account service for the option config; if
 * the response is not successful or the request fails, a built-in config is decoded on the I/O
 * thread instead. applyConfig fills the three option rows from the config. It puts a self-defined
 * entry before the task options and a default-time entry before the times, and it preselects the
 * first item in each row. The selected views are kept in fields that the select methods swap and
 * that the confirm handler reads.
 */
package com.talvavia.werewolfkill.view.voiceroom.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.GsonUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ThreadUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseAppCompatDialog;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.databinding.AuctionSettingDialogBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.socket.cmd.CmdGenerator;
import com.talvavia.werewolfkill.socket.cmd.bean.AbsCmdInBody;
import com.talvavia.werewolfkill.socket.cmd.bean.CmdInError;
import com.talvavia.werewolfkill.socket.core.SocketInstance;
import com.talvavia.werewolfkill.socket.core.in.CommandIn;
import com.talvavia.werewolfkill.socket.core.out.CommandOut;
import com.talvavia.werewolfkill.socket.listener.CmdListener;
import com.talvavia.werewolfkill.socket.listener.CmdListenerRegistry;
import com.talvavia.werewolfkill.util.Base64;
import com.talvavia.werewolfkill.view.voiceroom.widget.auction.AuctionGiftOption;

import java.nio.charset.StandardCharsets;

public class AuctionSettingDialog extends BaseAppCompatDialog implements View.OnClickListener {
    private AuctionSettingDialogBinding binding;

    /**
     * The current selection in each row. All three stay null until applyConfig has run, and until
     * then confirm does nothing.
     */
    private TextView selectedTodoView;
    private TextView selectedTimeView;
    private AuctionGiftOption selectedGiftOption;

    public AuctionSettingDialog(Context context) {
        super(context);
    }


    /**
     * The tag holds index, which the click listeners read back as a child index. So index must equal the
     * view's position in the layout. Only options after the first get a start margin, so the row
     * starts flush.
     */
    private void addOptionView(LinearLayout layout, String text, int index, View.OnClickListener clickListener) {
        TextView view = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtil.dp2px(52), DimenUtil.dp2px(32));
        if (index > 0) {
            params.setMarginStart(DimenUtil.dp2px(8));
        }
        view.setLayoutParams(params);
        view.setBackgroundResource(R.drawable.bg_auction_setting_option);
        view.setText(text);
        view.setTextSize(12f);
        view.setTag(index);
        view.setGravity(Gravity.CENTER);
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.auction_setting_option_text_color));
        layout.addView(view);
        view.setOnClickListener(clickListener);
    }

    /**
     * Decoding and parsing happen off the main thread. The result is posted back to the main
     * thread because applyConfig adds views.
     */
    private void loadDefaultConfig() {
        ThreadUtil.runOnIoThread(new Runnable() {
            @Override
            public void run() {
                // Embedded Base64 text, decoded as UTF-8 JSON and parsed into the same AuctionBean
                // type the server returns.
                String json = new String(Base64.decode("eyJnaWZ0cyI6WzIwMDEsMjAzMCwyMDM3LDIwMDQsMjAxMSwyMDEyLDIwNDMsMjAxMywyMDA2LDIwMDldLCJ0aW1lcyI6WyIxNeWIhumSnyIsIjMw5YiG6ZKfIiwiMeWwj+aXtiIsIjHlpKkiXSwidG9kbyI6WyLlhYTlvJ8iLCLpl7ronJwiLCLluIjniLYiLCLlvpLlvJ8iXX0="), StandardCharsets.UTF_8);
                AppConfig.ExtraBean.AuctionBean auctionBean = GsonUtil.fromJson(json, AppConfig.ExtraBean.AuctionBean.class);
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        applyConfig(auctionBean);
                    }
                });
            }
        });
    }

    /**
     * The previous option is cleared first so that exactly one gift shows as selected. index is a
     * child index of layoutGift.
     */
    private void selectGift(int index) {
        if (selectedGiftOption != null) {
            selectedGiftOption.setGiftSelected(false);
        }
        // The cast holds because layoutGift only receives AuctionGiftOption children in
        // applyConfig.
        selectedGiftOption = ((AuctionGiftOption) binding.layoutGift.getChildAt(index));
        selectedGiftOption.setGiftSelected(true);
    }

    /**
     * Uses the same single-selection swap as selectGift. The chosen label is marked selected and
     * bold, and the previous label loses both.
     */
    private void selectTime(int index) {
        if (selectedTimeView != null) {
            selectedTimeView.setSelected(false);
            selectedTimeView.setTypeface(null, Typeface.NORMAL);
        }
        selectedTimeView = (TextView) binding.layoutTime.getChildAt(index);
        selectedTimeView.setSelected(true);
        selectedTimeView.setTypeface(null, Typeface.BOLD);
    }

    private void selectTodo(int index) {
        if (selectedTodoView != null) {
            selectedTodoView.setSelected(false);
            selectedTodoView.setTypeface(null, Typeface.NORMAL);
        }
        selectedTodoView = (TextView) binding.layoutTodo.getChildAt(index);
        selectedTodoView.setSelected(true);
        selectedTodoView.setTypeface(null, Typeface.BOLD);

        // The self-defined entry is recognised by its text, not its index. Choosing it reveals the
        // free-text field. Any other choice clears and hides the field, so returning to the
        // self-defined entry starts from empty input.
        if (ResUtil.getString(R.string.self_define).equals(selectedTodoView.getText().toString())) {
            binding.edtSelfTodo.setVisibility(View.VISIBLE);
        } else {
            binding.edtSelfTodo.setText("");
            binding.edtSelfTodo.setVisibility(View.GONE);
        }
    }

    private void applyConfig(AppConfig.ExtraBean.AuctionBean auctionBean) {
        // A null bean, such as a successful response without data, leaves every row empty and
        // every selection null.
        if (auctionBean == null) {
            return;
        }
        int i;
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTodo((int) v.getTag());
            }
        };
        // Index 0 is the self-defined entry, so config entries get i + 1 to keep each tag equal to
        // its child position. For example, three task strings get tags 1 to 3 after the entry at
        // 0.
        addOptionView(binding.layoutTodo, ResUtil.getString(R.string.self_define), 0, onClickListener);
        for (i = 0; i < auctionBean.todo.size(); i++) {
            addOptionView(binding.layoutTodo, auctionBean.todo.get(i), i + 1, onClickListener);
        }
        // Preselecting 0 makes the self-defined entry the default, so the text field starts
        // visible.
        selectTodo(0);

        View.OnClickListener onTimeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTime((int) v.getTag());
            }
        };
        // The default-time entry takes child 0 in the same way, and the config times follow at 1
        // and up.
        addOptionView(binding.layoutTime, ResUtil.getString(R.string.auction_default_time), 0, onTimeClickListener);
        for (i = 0; i < auctionBean.times.size(); i++) {
            addOptionView(binding.layoutTime, auctionBean.times.get(i), i + 1, onTimeClickListener);
        }
        selectTime(0);

        // Gifts have no prepended entry, so i is both the config index and the child index. The
        // click listener captures it directly instead of reading a tag.
        for (i = 0; i < auctionBean.gifts.size(); i++) {
            int giftId = auctionBean.gifts.get(i);

            AuctionGiftOption auctionGiftOption = new AuctionGiftOption(getContext());
            // Gift details are looked up by id from ConfigProvider.
            auctionGiftOption.setGift(ConfigProvider.getInstance().getGiftList(giftId));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtil.dp2px(80), DimenUtil.dp2px(108));
            if (i > 0) {
                params.setMarginStart(DimenUtil.dp2px(8));
            }
            auctionGiftOption.setLayoutParams(params);
            binding.layoutGift.addView(auctionGiftOption);

            final int position = i;
            auctionGiftOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectGift(position);
                }
            });
        }
        selectGift(0);
    }


    @Override
    public void onClick(View v) {
        // Only the confirm button is wired to this listener in onCreate.
        if (v == binding.btnConfirm) {
            if (selectedTodoView == null || selectedTimeView == null || selectedGiftOption == null) {
                return;
            }
            // The free text is read first and kept only when the self-defined entry is chosen. In
            // that case it must be non-blank, or a toast shows and nothing is sent.
            String todo = binding.edtSelfTodo.getText().toString();
            if (!ResUtil.getString(R.string.self_define).equals(selectedTodoView.getText().toString())) {
                todo = selectedTodoView.getText().toString();
            } else {
                if (StringUtil.isBlank(todo)) {
                    ToastUtil.show(R.string.cont_not_empty);
                    return;
                }
            }

            // The time is sent as the displayed label text, so the default-time entry sends its
            // resource string.
            CommandOut sendGiftMessage = CmdGenerator.sendGiftMessage(todo, selectedTimeView.getText().toString(), selectedGiftOption.getGift());
            SocketInstance.getInstance().sendRequest(sendGiftMessage, "REQUEST_TAG_VOICE", new CmdListener<AbsCmdInBody>() {
                @Override
                public void onDone() {
                    CmdListenerRegistry.register(this);
                }

                @Override
                public boolean onCommand(CommandIn commandIn, AbsCmdInBody absCmdInBody, CmdInError cmdInError) {
                    // On an error reply the message is toasted and the dialog stays open for
                    // another try. Otherwise the dialog closes.
                    if (cmdInError != null) {
                        ToastUtil.show2(cmdInError.errStr);
                        return true;
                    } else {
                        dismiss();
                        return false;
                    }
                }
            });

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AuctionSettingDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());

        binding.btnConfirm.setOnClickListener(this);

        // The request is tied to disposables. Both the unsuccessful path and the failure path fall
        // back to the built-in config.
        ApiHelper.request(WKNetWorkApi.getAccountService().getPaipaiConfig(), new BaseAutoObserver<BaseResponse<AppConfig.ExtraBean.AuctionBean>>(disposables) {
            @Override
            public void onSuccess(BaseResponse<AppConfig.ExtraBean.AuctionBean> response) {
                if (response.isSuccessful()) {
                    applyConfig(response.data);
                } else {
                    loadDefaultConfig();
                }
            }

            @Override
            public void onFailure(NetworkThrowable error) {
                loadDefaultConfig();
            }
        });
    }

}
