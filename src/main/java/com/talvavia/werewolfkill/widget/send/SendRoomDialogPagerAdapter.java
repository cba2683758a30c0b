/*
 * A ViewPager adapter that splits a room list into pages of at most countInPage rooms. Each page
 * is a prebuilt SendRoomDialogItem. refresh rebuilds every page view and notifies the pager.
 * getItemPosition returning POSITION_NONE makes the pager drop the old pages, and instantiateItem
 * and destroyItem attach and detach the prebuilt views.
 */
package com.talvavia.werewolfkill.widget.send;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.talvavia.werewolfkill.bean.RoomInfo;
import com.talvavia.werewolfkill.widget.dialog.SendRoomDialog;

import java.util.ArrayList;
import java.util.List;

public class SendRoomDialogPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<SendRoomDialogItem> viewList = new ArrayList<>();
    public static final int DEFAULT_COUNT_IN_PAGE = 100; //每页的房间个数
    /**
     * Must be positive, since refresh takes count % countInPage; a change applies from the next
     * refresh.
     */
    private int countInPage = DEFAULT_COUNT_IN_PAGE; //每页的房间个数

    private SendRoomDialog sendRoomDialog;

    public SendRoomDialogPagerAdapter(Context context, SendRoomDialog sendRoomDialog) {
        this.context = context;
        this.sendRoomDialog = sendRoomDialog;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The prebuilt view itself serves as the page key, which is why isViewFromObject compares
        // by identity.
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    public void refresh(List<RoomInfo> roomList) {

        // Every old page is discarded; an empty room list yields zero pages.
        viewList.clear();
        List<RoomInfo> temp = new ArrayList();

        int count = 0;
        while (count < roomList.size()) {

            temp.add(roomList.get(count));

            count++;

            // A page is flushed when it reaches countInPage rooms or at the last room. For
            // example, 250 rooms with 100 per page flush after counts 100, 200 and 250, giving
            // pages of 100, 100 and 50.
            if (count % countInPage != 0 && count != roomList.size()) {
                continue;
            }

            SendRoomDialogItem pagerViewItem = new SendRoomDialogItem(context, sendRoomDialog);
            pagerViewItem.setRooms(temp);
            viewList.add(pagerViewItem);
            temp = new ArrayList<>();
        }

        notifyDataSetChanged();
    }

    public void setCountInPage(int countInPage) {
        this.countInPage = countInPage;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Marking every page as changed forces the pager to re-instantiate all pages after refresh
        // replaces the views.
        return POSITION_NONE;
    }
}
