/*
 * Lists friends grouped by the first letter of each name's pinyin and lets the user select friends
 * by tapping rows. setItems copies the list, fills the pinyin fields, sorts by them and marks the
 * first row of each letter group; the same pass fills the map behind the SectionIndexer methods.
 * Selection is kept as adapter positions plus the icon views that were tapped, and removeSelected
 * and clearSelection reset both lists together. Outside select mode a row tap opens the friend's
 * profile.
 */
package com.talvavia.werewolfkill.view.friend;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;

import com.github.promeg.pinyinhelper.Pinyin;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.StringUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.FriendBean;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.MyFriendListItemBinding;
import com.talvavia.werewolfkill.view.profile.UserProfileActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class FriendAdapter extends BaseRecyclerAdapter<FriendBean, FriendVH> implements SectionIndexer {
    /**
     * Adapter positions in tap order; getSelectedFriends, getSelectedUids and getSelectedNames
     * read the items in this order.
     */
    private final List<Integer> selectedPositions = new ArrayList<>();
    /**
     * Select icons that were switched to the selected image, kept so they can be reset to the
     * default image in one pass.
     */
    private final List<ImageView> selectedIcons = new ArrayList<>();
    /**
     * Maps each section letter to the index of the first item in that section; assignSectionHeads
     * rebuilds it.
     */
    private HashMap<String, Integer> sectionIndexMap = new HashMap<>();

    private boolean selectMode;
    private SelectFriendListener selectListener;

    /**
     * 传入指定的数据 设置到列表中
     */
    @Override
    public void setItems(List<FriendBean> list) {
        // A null list clears the adapter instead of failing.
        if (list == null) {
            list = new ArrayList<>();
        }

        // The three steps below must run in this order: sorting needs the pinyin fields, and the
        // section heads need a sorted list.
        items.clear();
        items.addAll(list);

        //处理数据 首字母排列
        fillPinyinNames(items);
        //根据首字母排列
        sortFriends(items);
        //设置首字母高亮图标分割展示
        assignSectionHeads(items);

        notifyDataSetChanged();
    }

    private void sortFriends(List<FriendBean> items) {

        /**
         * 对数据进行排序
         */
        Collections.sort(items, new Comparator<FriendBean>() {
            @Override
            public int compare(FriendBean o1, FriendBean o2) {

                // The sort key is the first letter plus the full pinyin, e.g. "B" + "bob" gives
                // "Bbob"; for the "#" group a "|" is put in front, the same substitution
                // compareSections uses.
                String a = o1.nameFirstLitter + o1.nameForPinyin;
                if (o1.nameFirstLitter.equals("#")) {
                    a = "|" + a;//"#" 分组排在字母之后
                }

                String b = o2.nameFirstLitter + o2.nameForPinyin;
                if (o2.nameFirstLitter.equals("#")) {
                    b = "|" + b;
                }

                return StringUtil.compareStrings(a, b);
            }
        });

    }

    /**
     * 将集合列表中的数据，转换成首字母分割
     *
     * @param items 集合数据
     */
    private void assignSectionHeads(List<FriendBean> items) {

        /**
         * 设置分割字符
         */
        sectionIndexMap.clear();
        // Works only on a sorted list, where each letter forms one unbroken run. For letters A, A,
        // B the heads go on rows 0 and 2 and the map becomes {A=0, B=2}.
        String oldSection = "";
        for (int i = 0; i < items.size(); i++) {
            FriendBean item = items.get(i);

            String curSection = item.nameFirstLitter;
            // Because oldSection starts empty and fillPinyinNames never leaves nameFirstLitter
            // empty, the first item is always a head.
            if (!oldSection.equals(curSection)) {
                item.isShowHead = true;
                sectionIndexMap.put(curSection, i);
                oldSection = curSection;
            } else {
                item.isShowHead = false;
            }
        }
    }

    public void removeSelected() {
        //去除图标 加载新的图片默认无
        for (ImageView preIcon : selectedIcons) {
            preIcon.setImageResource(R.mipmap.icon_def_add_friend);
        }
        //用于获取移除的对象
        List<FriendBean> removeFriends = new ArrayList<>(selectedPositions.size());
        // Beans are gathered before anything is removed, because removing by index would shift the
        // later positions.
        for (int pos : selectedPositions) {
            removeFriends.add(items.get(pos));
        }
        //将移除的对象 移出列表
        items.removeAll(removeFriends);
        // Heads are recomputed because removing a group's first row would otherwise leave that
        // group without a head.
        assignSectionHeads(items);
        selectedPositions.clear();
        selectedIcons.clear();
        notifyDataSetChanged();
    }

    /**
     * Drops the selection without removing anyone; the select icons go back to the default.
     */
    public void clearSelection() {
        for (ImageView preIcon : selectedIcons) {
            preIcon.setImageResource(R.mipmap.icon_def_add_friend);
        }
        selectedPositions.clear();
        selectedIcons.clear();
        notifyDataSetChanged();
        if (selectListener != null) {
            selectListener.onSelectionChanged(selectedPositions);
        }
    }

    @Override
    public String[] getSections() {

        // Built fresh on every call from the map keys, which have no order, then sorted with
        // compareSections.
        String[] items = sectionIndexMap.keySet().toArray(new String[0]);
        Arrays.sort(items, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {

                return compareSections(o1, o2);
            }
        });

        return items;
    }

    private static int compareSections(String s1, String s2) {

        // "#" is compared as "|", the same substitution sortFriends makes, so the order of
        // sections follows the order of the rows.
        s1 = s1.equals("#") ? "|" : s1;
        s2 = s2.equals("#") ? "|" : s2;
        return StringUtil.compareStrings(s1, s2);
    }

    public List<FriendBean> getSelectedFriends() {
        List<FriendBean> res = new ArrayList<>();
        for (int i = 0; i < selectedPositions.size(); i++) {
            res.add(getItem(selectedPositions.get(i)));
        }
        return res;
    }

    public String[] getSelectedUids() {
        String[] uids = new String[selectedPositions.size()];
        for (int i = 0; i < selectedPositions.size(); i++) {
            uids[i] = String.valueOf(getItem(selectedPositions.get(i)).uid);
        }
        return uids;
    }

    /**
     * Nicknames of the selected friends, in tap order.
     */
    public String[] getSelectedNames() {
        String[] names = new String[selectedPositions.size()];
        for (int i = 0; i < selectedPositions.size(); i++) {
            names[i] = getItem(selectedPositions.get(i)).nickname;
        }
        return names;
    }

    @Override
    public void onBindViewHolder(@NonNull final FriendVH holder, final int position) {
        final FriendBean item = getItem(position);
        // Selection is decided by position, so a recycled holder shows the right icon for the row
        // it now binds.
        boolean selected = CollectionUtil.containsMatch(selectedPositions, position, new Comparator2<Integer, Integer>() {
            @Override
            public int compare(Integer e1, Integer e2) {
                return e1 - e2;
            }
        });
        holder.binding.iconSelect.setImageResource(selected ? R.mipmap.icon_def_selected : R.mipmap.icon_def_add_friend);
        holder.binding.iconSelect.setVisibility(selectMode ? View.VISIBLE : View.GONE);

        holder.binding.titleIndexTv.setText(item.nameFirstLitter);
        holder.binding.titleIndexTv.setVisibility(item.isShowHead ? View.VISIBLE : View.GONE);

        holder.bindWithPosition(item, position, new OnItemClickListener<FriendBean>() {
            @Override
            public void onItemClick(int position1, FriendBean bean, View view) {
                if (selectMode) {
                    //检测被选中
                    if (CollectionUtil.containsMatch(selectedPositions, position1, new Comparator2<Integer, Integer>() {
                        @Override
                        public int compare(Integer e1, Integer e2) {
                            return e1 - e2;
                        }
                    })) {
                        // Integer.valueOf makes List.remove(Object) run; a plain int would remove
                        // by index instead.
                        selectedIcons.remove(holder.binding.iconSelect);
                        selectedPositions.remove(Integer.valueOf(position1));
                        holder.binding.iconSelect.setImageResource(R.mipmap.icon_def_add_friend);
                    } else {
                        //添加到选中列表
                        selectedIcons.add(holder.binding.iconSelect);
                        selectedPositions.add(position1);
                        holder.binding.iconSelect.setImageResource(R.mipmap.icon_def_selected);
                    }
                    //通知选中变化
                    if (selectListener != null) {
                        selectListener.onSelectionChanged(selectedPositions);
                    }
                } else {
                    UserProfileActivity.start(view.getContext(), bean.uid);

                }
            }
        });

    }

    @NonNull
    @Override
    public FriendVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        MyFriendListItemBinding binding = MyFriendListItemBinding.inflate(inflater, parent, false);
        return new FriendVH(binding);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // The section index is resolved against the same sorted array that getSections returns; a
        // section missing from the map gives position 0.
        String section = CollectionUtil.safeGet(getSections(), sectionIndex);
        Integer res = sectionIndexMap.get(section);
        return res == null ? 0 : res;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Reports section 0 for every position.
        return 0;
    }

    //计算每个好友名字的拼音和首字母
    private void fillPinyinNames(List<FriendBean> friends) {
        for (int i = 0; i < friends.size(); i++) {
            FriendBean item = friends.get(i);
            String pinyin;

            // 有备注时用备注，否则用昵称
            if (TextUtils.isEmpty(item.remark)) {
                pinyin = Pinyin.toPinyin(item.nickname, "");
            } else {
                pinyin = Pinyin.toPinyin(item.remark, "");
            }

            item.nameForPinyin = pinyin;
            // Empty pinyin, or a first character that StringUtil.isAlpha rejects, puts the friend
            // in the "#" group; otherwise the first character is upper-cased, so "bob" gives "B".
            String nameFirstLitter = "#";
            if (!TextUtils.isEmpty(pinyin)) {
                nameFirstLitter = pinyin.substring(0, 1).toUpperCase();
                if (!StringUtil.isAlpha(nameFirstLitter)) {
                    nameFirstLitter = "#";
                }
            }
            item.nameFirstLitter = nameFirstLitter;
        }

    }

    /**
     * Redraws every row so the select icons show or hide; the current selection is kept.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return selectMode;
    }


    public void setSelectListener(SelectFriendListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectFriendListener {
        //已选择的对象
        void onSelectionChanged(List<Integer> selected);
    }


}
