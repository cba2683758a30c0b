/*
 * Turns a flat room list into ViewPager pages, with countInPage rooms per page, each page being a
 * SendRoomViewItem. Every refresh rebuilds all pages from scratch. getItemPosition then makes the
 * ViewPager throw away its old pages instead of reusing them.
 */
package com.talvavia.werewolfkill.widget.send;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.talvavia.werewolfkill.bean.RoomInfo;

import java.util.ArrayList;
import java.util.List;

public class SendRoomViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<SendRoomViewItem> viewList = new ArrayList<>();
    private SendRoomView sendRoomView;
    public static final int DEFAULT_COUNT_IN_PAGE = 4;
    /**
     * Must be above zero, because refresh uses it as a modulo divisor. A change only takes effect
     * on the next refresh.
     */
    private int countInPage = DEFAULT_COUNT_IN_PAGE;

    public SendRoomViewPagerAdapter(Context context, SendRoomView sendRoomView) {
        this.context = context;
        this.sendRoomView = sendRoomView;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE forces every existing page to be removed and re-instantiated on
        // notifyDataSetChanged, which refresh needs because it replaces all page views.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void refresh(List<RoomInfo> roomInfos) {
        viewList.clear();
        List<RoomInfo> itemRooms = new ArrayList<>();
        for (int i = 0; i < roomInfos.size(); i++) {
            itemRooms.add(roomInfos.get(i));
            // A page closes after every countInPage rooms or at the last room. For example, 10
            // rooms with 4 per page close pages at i = 3, 7 and 9, giving pages of 4, 4 and 2
            // rooms. An empty list yields no pages.
            if ((i + 1) % countInPage == 0 || (i + 1) == roomInfos.size()) {
                SendRoomViewItem sendRoomViewItem = new SendRoomViewItem(context, sendRoomView);
                sendRoomViewItem.setRooms(itemRooms);
                // A fresh list is started for the next page, so the next page's rooms are not
                // added to the list just passed to setRooms.
                itemRooms = new ArrayList<>();
                viewList.add(sendRoomViewItem);
            }
        }

        notifyDataSetChanged();
    }

    public void setCountInPage(int countInPage) {
        this.countInPage = countInPage;
    }
}
