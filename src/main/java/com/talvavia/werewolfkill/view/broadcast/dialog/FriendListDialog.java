/*
 * A bottom sheet that loads the user's friends from the network and lets them pick one. The
 * request is made in onCreate, and the list views are built only in its success or failure
 * callback. The adapter orders friends by the pinyin of their remark or nickname, groups them
 * under first letters with the '#' group last, and feeds those groups to a side index. A search
 * box narrows the list by nickname. A click, confirmed first in forward mode, makes that friend
 * the only entry in a selection list shared with the adapter, reports it to the listener, and
 * closes the sheet after a short delay.
 */
package com.talvavia.werewolfkill.view.broadcast.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.promeg.pinyinhelper.Pinyin;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.ScreenUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.ToastUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.lib.baseutil.lang.Filter;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.network.dispose.DisposableBundle;
import com.talvavia.network.errorhandler.exception.NetworkThrowable;
import com.talvavia.network.observer.BaseAutoObserver;
import com.talvavia.ui.dialog.CommonTipsDialog;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.FriendBean;
import com.talvavia.werewolfkill.common.itemdecoration.ListSpaceItemDecoration;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.FriendListDialogBinding;
import com.talvavia.werewolfkill.databinding.FriendListItemBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.view.friend.FriendListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class FriendListDialog extends BottomSheetDialog implements OnItemClickListener<FriendBean> {

    /**
     * Holds the friend request's subscription through BaseAutoObserver; dismiss disposes it, so a
     * request still pending is dropped when the sheet closes.
     */
    protected DisposableBundle disposables = new DisposableBundle();
    private FriendListDialogBinding binding;
    private SelectFriendListener listener;
    /**
     * Holds at most one friend after selectFriend; initViews hands this same list instance to the
     * adapter, so clearing and adding here is seen at the next bind.
     */
    private List<FriendBean> selectedFriends;
    /**
     * Null until the request returns; on failure it stays null, and FriendAdapter.setItems then
     * treats it as an empty list.
     */
    private List<FriendBean> friends;
    private FriendAdapter adapter;
    /**
     * Chooses between a confirmation dialog with a 100 ms close delay, and immediate selection
     * with a 500 ms delay.
     */
    private boolean forwardMode = false;
    public FriendListDialog(Context context, SelectFriendListener listener, boolean forwardMode) {
        super(context);
        this.listener = listener;
        selectedFriends = new ArrayList<>();
        this.forwardMode = forwardMode;
    }

    public interface SelectFriendListener {
        /**
         * Receives the dialog's own selection list, not a copy.
         */
        public void onSelected(List<FriendBean> items);
    }

    @Override
    public void dismiss() {
        binding.indexSideView.release();
        super.dismiss();
        disposables.dispose();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // binding must be assigned before setContentView, because the override below reads
        // binding.contentLayout.
        binding = FriendListDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // The list is not built here; initViews runs from the request callback.
        loadFriends();
    }

    /**
     * Runs once per load, from either request callback. setItems must come before
     * bindRecyclerView, since getSections reads the group map that setItems fills; the side view
     * gets the sections as they are at this moment and is not rebound when filtering.
     */
    private void initViews() {
        adapter = new FriendAdapter(this);
        adapter.setSelected(selectedFriends);
        int space = DimenUtil.dp2px(20.0F);
        binding.recyclerView
                .addItemDecoration(new ListSpaceItemDecoration(0, space, 0));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        adapter.setItems(friends);
        binding.indexSideView.setShowTips(false);
        binding.indexSideView.setTextColor(R.color.value_222222);
        binding.indexSideView.bindRecyclerView(binding.recyclerView, adapter.getSections());

        binding.searchLayout.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box restores the full list; any other text filters it, and the empty
                // state is re-evaluated each time.
                adapter.filterByKeyword(s != null ? s.toString() : "");
                updateEmptyState();
            }
        });
        // With zero friends, for example after a failed request, this hides the list and index and
        // shows the placeholder.
        updateEmptyState();
    }

    private void loadFriends() {
        // Both callbacks call initViews, so the sheet shows its list or placeholder even when the
        // request fails; a failure also shows the error message as a toast.
        ApiHelper.request(
                WKNetWorkApi.getSocialService().getFriends(true),
                new BaseAutoObserver<BaseResponse<FriendListBean>>(disposables) {

                    @Override
                    public void onSuccess(BaseResponse<FriendListBean> object) {
                        friends = object.data.friends == null ? new ArrayList<>() : object.data.friends;
                        initViews();
                    }

                    @Override
                    public void onFailure(NetworkThrowable e) {
                        ToastUtil.show2(e.getMessage());
                        initViews();
                    }
                });
    }

    /**
     * Counts the adapter's shown items, so a search with no matches also shows the "no friend"
     * placeholder.
     */
    private void updateEmptyState() {
        if (adapter.getItemCount() > 0) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.indexSideView.setVisibility(View.VISIBLE);
            binding.noFriendIcon.setVisibility(View.GONE);
            binding.noFriend.setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.indexSideView.setVisibility(View.GONE);
            binding.noFriendIcon.setVisibility(View.VISIBLE);
            binding.noFriend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from onCreate. The content is sized to 75% of the screen height and the peek height
     * matches it. For a 2000 px screen both become 1500, so the sheet opens at that full height.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);

        getWindow().findViewById(com.talvavia.ui.R.id.design_bottom_sheet).setBackgroundResource(R.color.friend_order_bg);
        // The window itself is transparent; the colour comes from the bottom sheet container set
        // on the line above.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int sceneHeight = (int) (ScreenUtil.getScreenHeight() * 0.75D);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.contentLayout.getLayoutParams();
        layoutParams.height = sceneHeight;
        binding.contentLayout.setLayoutParams(layoutParams);
        BottomSheetBehavior<?> behavior = getBehavior();
        behavior.setPeekHeight(sceneHeight);
    }

    @Override
    public void show() {
        // Window attributes are applied after super.show, giving full width, no dim behind the
        // sheet and the gravity from getGravity.
        super.show();
        applyWindowParams();
    }

    protected void applyWindowParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.dimAmount = 0;
        params.gravity = getGravity();
        getWindow().setAttributes(params);
    }

    /**
     * Subclasses may override this; the default docks the sheet to the bottom.
     */
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onItemClick(int pos, FriendBean item, View view) {
        if(forwardMode){
            String message = "是否将消息转发给\"" + item.nickname + "\"";
            new CommonTipsDialog.Builder()
                    .setTitle(message)
                    .setMessageVisible(false)
                    .setExtraTipsVisible(false)
                    .setCancelVisible(true)
                    .setConfirmText(ResUtil.getString(R.string.ok))
                    .setCancelText(ResUtil.getString(R.string.cancel))
                    .setConfirmListener(() -> selectFriendConfirmed(item))
                    .build(getContext()).show();
        }else {
            selectFriend(item);
        }

    }

    private void selectFriendConfirmed(FriendBean item){
        selectFriend(item);
    }
    /**
     * Single selection: the list is cleared before the new friend is added, and the refresh moves
     * the check mark. The listener is told before the sheet closes.
     */
    private void selectFriend(FriendBean item){
        selectedFriends.clear();
        selectedFriends.add(item);
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onSelected(selectedFriends);
        }
        // The delay leaves the refreshed check mark on screen before dismiss runs.
        binding.contentLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, forwardMode ? 100 : 500);
    }

    /**
     * Works before or after the views exist. Before, initViews passes the list to the adapter;
     * after, the adapter is updated now. The list is kept by reference, so a later selectFriend
     * clears and refills the caller's list.
     */
    public void setSelectedFriends(List<FriendBean> selectedFriends) {
        this.selectedFriends = selectedFriends;
        if(adapter != null){
            adapter.setSelected(selectedFriends);
            adapter.notifyDataSetChanged();
        }
    }

    public static class FriendVH extends BaseRecyclerAdapter.BaseViewHolder<FriendBean> {

        public FriendListItemBinding binding;

        public FriendVH(FriendListItemBinding root) {
            super(root.getRoot());
            this.binding = root;
        }
    }

    /**
     * items, from the base class, is the shown list; allFriends keeps the full sorted list so
     * filtering can be undone; sectionIndex maps each group letter to its first position in that
     * full list.
     */
    public static class FriendAdapter extends BaseRecyclerAdapter<FriendBean, FriendVH> implements SectionIndexer {

        private List<FriendBean> allFriends = new ArrayList<>();
        private HashMap<String, Integer> sectionIndex = new HashMap<>();
        private List<FriendBean> selected;
        /**
         * The remark is preferred over the nickname. The group letter is the upper-cased first
         * character of the pinyin when StringUtil.isAlpha accepts it; an empty pinyin or a name
         * starting with, say, "9" goes to "#".
         */
        private void computePinyin(List<FriendBean> list) {
            for (int i = 0; i < list.size(); i++) {
                FriendBean item = list.get(i);
                String nameForPinyin = TextUtils.isEmpty(item.remark) ? Pinyin.toPinyin(item.nickname, "") : Pinyin.toPinyin(item.remark, "");
                item.nameForPinyin = nameForPinyin;

                String firstLetter = "#";
                if (!TextUtils.isEmpty(nameForPinyin) && StringUtil.isAlpha((firstLetter = nameForPinyin.substring(0, 1).toUpperCase()))) {
                    item.nameFirstLitter = firstLetter;
                } else {
                    item.nameFirstLitter = "#";
                }
            }
        }

        /**
         * Needs a sorted list so that each letter forms one run. For letters A, A, B, # the heads
         * are at 0, 2 and 3, and sectionIndex becomes {A:0, B:2, #:3}; put overwrites a letter
         * already in the map.
         */
        private void markSectionHeads(List<FriendBean> list) {
            String lastTitleIndex = "";
            for (int position = 0; position < list.size(); position++) {
                FriendBean item = list.get(position);
                String nameFirstLitter = item.nameFirstLitter;
                if (!lastTitleIndex.equals(nameFirstLitter)) {
                    item.isShowHead = true;
                    lastTitleIndex = nameFirstLitter;
                    sectionIndex.put(nameFirstLitter, position);
                } else {
                    item.isShowHead = false;
                }
            }
        }

        /**
         * '|' comes after 'A' to 'Z' in character code order, which is how '#' is moved behind the
         * letter groups.
         */
        private static int compareGroupTitles(String left, String right) {
            // '#平移'在最后
            String key1 = left.equals("#") ? "|" : left;
            String key2 = right.equals("#") ? "|" : right;

            return StringUtil.compareStrings(key1, key2);
        }

        /**
         * The key is the group letter followed by the pinyin, with '#' keys given a leading '|'.
         * For example, "B" with "BOB" gives "BBOB", and "#" with "9X" gives "|#9X".
         */
        private void sortByPinyin(List<FriendBean> list){
            Collections.sort(list, new Comparator<FriendBean>() {
                @Override
                public int compare(FriendBean o1, FriendBean o2) {
                    String t1 = o1.nameFirstLitter + o1.nameForPinyin;
                    String k1 = o1.nameFirstLitter.equals("#") ? "|" + t1 : t1;

                    String t2 = o2.nameFirstLitter + o2.nameForPinyin;
                    String k2 = o2.nameFirstLitter.equals("#") ? "|" + t2 : t2;

                    return StringUtil.compareStrings(k1, k2);
                }
            });
        }

        public FriendAdapter(OnItemClickListener<FriendBean> listener) {
            super(listener);
        }

        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Positions refer to the items now shown. A section with no item shown jumps to the
            // next group that has one; an unknown section falls back to the top of the list.
            String section = CollectionUtil.getElement(getSections(), sectionIndex);
            if (section == null) {
                return 0;
            }
            for (int p = 0; p < items.size(); p++) {
                // Returns the first shown item whose group equals or follows the wanted section in
                // group order.
                if (compareGroupTitles(items.get(p).nameFirstLitter, section) >= 0) {
                    return p;
                }
            }
            // No shown item reaches the section, so the last item is used; for an empty list
            // Math.max keeps the result at 0.
            return Math.max(0, items.size() - 1);
        }

        @Override
        public void setItems(List<FriendBean> items) {
            // The incoming list is copied into items before allFriends is cleared, so
            // filterByKeyword can pass allFriends itself.
            items = items == null ? new ArrayList<>() : items;
            this.items.clear();
            this.items.addAll(items);
            computePinyin(this.items);
            sortByPinyin(this.items);
            markSectionHeads(this.items);

            allFriends.clear();
            allFriends.addAll(this.items);
            notifyDataSetChanged();
        }

        /**
         * Matches only a case-sensitive substring of the nickname, not the remark: "an" matches
         * "Dan" but not "AN". Each visited friend loses its group header, and only setItems,
         * through markSectionHeads, restores the headers once the key is empty again.
         */
        public void filterByKeyword(String key) {
            if (TextUtils.isEmpty(key)) {
                setItems(allFriends);
                return;
            }
            List<FriendBean> newList = CollectionUtil.filterList(allFriends, new Filter<FriendBean>() {
                @Override
                public boolean accept(FriendBean friend) {

                    if (friend != null) {
                        friend.isShowHead = false;
                    }

                    return friend != null && friend.nickname != null && friend.nickname.contains(key);
                }
            });
            this.items.clear();
            this.items.addAll(newList);
            notifyDataSetChanged();
        }

        @Override
        public String[] getSections() {
            // Only letters recorded by markSectionHeads appear. Keys {#, B, A} come out as [A, B,
            // #].
            String[] array = sectionIndex.keySet().toArray(new String[0]);
            Arrays.sort(array, (item1, item2) -> compareGroupTitles(item1, item2));
            return array;
        }

        @Override
        public void onBindViewHolder(@NonNull FriendVH holder, int position) {
            FriendBean item = CollectionUtil.getAt(items, position);
            holder.binding.friendAvatar.showAvatar(item.avatar, item.current_avatar);
            String name = item.nickname;
            // The remark is shown instead of the nickname whenever one is set.
            String nameWithRemark = !TextUtils.isEmpty(item.remark) ? item.remark : name;
            holder.binding.userTagView.bindUser(item.charm, item.noble_level, nameWithRemark, item.gender);

            if (StringUtil.isNotBlank(item.signature)) {
                holder.binding.userSignature.setText(item.signature);
                holder.binding.userSignature.setVisibility(View.VISIBLE);
            } else {
                holder.binding.userSignature.setVisibility(View.GONE);
            }
            // A row is marked when the selection holds a friend that the uid comparator matches;
            // an empty or null selection marks nothing.
            boolean selected = CollectionUtil.isNotEmpty(this.selected) && CollectionUtil.containsMatch(this.selected, item, new Comparator2<FriendBean, FriendBean>() {
                @Override
                public int compare(FriendBean one, FriendBean two) {
                    return (int) (one.uid - two.uid);
                }
            });
            if(selected){
                holder.binding.iconSelected.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE rather than GONE, so the row keeps the icon's space and does not shift
                // when selection changes.
                holder.binding.iconSelected.setVisibility(View.INVISIBLE);
            }
            holder.binding.titleIndexTv.setText(item.nameFirstLitter);
            // Headers show only on the first row of a group in the full list; filtered rows never
            // show one.
            if (item.isShowHead) {
                holder.binding.titleIndexTv.setVisibility(View.VISIBLE);
            } else {
                holder.binding.titleIndexTv.setVisibility(View.GONE);
            }

            holder.bind(item, position, itemClickListener);
        }

        @NonNull
        @Override
        public FriendVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for layout params but not attached; the RecyclerView
            // attaches it.
            FriendListItemBinding binding = FriendListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new FriendVH(binding);
        }

        public void setSelected(List<FriendBean> selected) {
            // Stored by reference; callers follow it with notifyDataSetChanged to redraw the
            // marks.
            this.selected = selected;
        }
    }
}
