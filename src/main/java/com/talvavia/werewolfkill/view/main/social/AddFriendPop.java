/*
 * Builds a small anchored popup menu with a search-friend entry and an invite entry, and passes
 * each tap to a listener the caller supplies before closing the popup. The constructor inflates
 * the layout and configures the popup once, and show then anchors that same popup to a view, so it
 * can be shown again later. The popup's dismiss callback disposes the shared disposable bundle,
 * which ties its cleanup to the popup closing.
 */
package com.talvavia.werewolfkill.view.main.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.werewolfkill.databinding.AddFriendPopBinding;

public class AddFriendPop {


    public interface OnItemClickListener {
        void onSearchFriend();

        void onInviteWx();
    }

    private QMUIPopup popup;
    private AddFriendPopBinding binding;

    private Context context;

    private OnItemClickListener listener;

    private DisposableBundle disposables = new DisposableBundle();

    public AddFriendPop(Context context) {
        this.context = context;
        initView();
    }

    /**
     * The binding is inflated before the popup is built because the popup takes the binding's root
     * view as its content; the size is fixed at 120 by 80 dp, converted to pixels.
     */
    private void initView() {
        binding = AddFriendPopBinding.inflate(LayoutInflater.from(context));

        popup = QMUIPopups.popup(
                context, DimenUtil.dpToPx(120f), DimenUtil.dpToPx(80f))
                .view(binding.getRoot())
                .preferredDirection(1)
                .skinManager(QMUISkinManager.defaultInstance(context))
                .edgeProtection(0, 0, DimenUtil.dpToPx(16), 0)
                .animStyle(3)
                .onDismiss(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Runs on every dismissal, including the ones the item click handlers
                        // trigger.
                        disposables.dispose();
                    }
                });

        binding.tvSearchFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click skips the callback but still reaches popup.dismiss().
                if (listener != null) {
                    listener.onSearchFriend();
                }
                popup.dismiss();
            }
        });

        // Same order as the search entry: the callback runs first and dismiss comes after, so the
        // listener fires while the popup is still showing.
        binding.tvInviteWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onInviteWx();
                }
                popup.dismiss();
            }
        });

    }

    /**
     * The click handlers read this field at click time, so a listener set or replaced after
     * construction is still the one called.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the popup the constructor built, so the same instance can be shown more than once.
     */
    public void show(View targetView) {
        popup.show(targetView);
    }


}
