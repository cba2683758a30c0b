/*
 * Shows the player's bag as three tabs (dress, props, titles) built from one network response.
 * onCreate adds the tab row and requests bag data. On success, the three load methods combine the
 * response with the app config into lists of BagTabData sections, store them per tab key in
 * tabDataByKey, and then select the initial tab. showTab flattens the chosen tab's sections into
 * header and item rows for a fresh BagAdapter in a three-column grid. Tapping an item opens
 * BagDetailDialog with the row position, and its callbacks use that position to update the row,
 * the shared user info and the stored in-use ids, so a later re-render shows the same checks.
 */
package com.talvavia.werewolfkill.view.mall.bag;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.network.base.ApiHelper;
import com.talvavia.network.bean.BaseResponse;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseActivity;
import com.talvavia.werewolfkill.base.BaseActivityObserver;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.bean.value_enum.PropCardEnum;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.BagActivityBinding;
import com.talvavia.werewolfkill.network.WKNetWorkApi;
import com.talvavia.werewolfkill.provider.ConfigProvider;
import com.talvavia.werewolfkill.provider.UserInfoProvider;
import com.talvavia.werewolfkill.util.NumberUtil;
import com.talvavia.werewolfkill.view.mall.bag.bean.BagData;
import com.talvavia.werewolfkill.view.mall.bag.model.BagTab;
import com.talvavia.werewolfkill.view.mall.bag.model.BagTabData;
import com.talvavia.werewolfkill.view.mall.bag.vm.BagItemVM;
import com.talvavia.werewolfkill.view.mall.bag.vm.BagTitleVM;
import com.talvavia.werewolfkill.view.mall.bag.vm.BaseBagVM;
import com.talvavia.werewolfkill.view.mall.bag.vm.BaseBagVMType;
import com.talvavia.werewolfkill.view.mall.dress.bean.Tab;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class BagActivity extends BaseActivity
    implements View.OnClickListener, OnItemClickListener<BaseBagVM>, BagDetailDialog.OnBtnClickListener {

  /**
   * View binding for the layout; onCreate sets it before any other method touches views.
   */
  private BagActivityBinding binding;

  /**
   * Index of the tab to open first, read from the launching intent; it is both a position in tabs
   * and a child index in the tab row.
   */
  private int initialTab;

  /**
   * Currently highlighted tab view. It stays null until the first selectTab call, so the tab that
   * addTabViews styles as selected is not tracked here yet.
   */
  private View selectedTabView;

  /**
   * Fixed tab order: a tab's index here is also the id and child position of its view, and the
   * position that selectTab and showTab receive.
   */
  public static final List<Tab> tabs = Collections.unmodifiableList(new ArrayList<Tab>() {
    {
      add(new Tab(BagTab.DRESS.key, R.string.wear));
      add(new Tab(BagTab.PROPS.key, R.string.props));
      add(new Tab(BagTab.TITLE.key, R.string.title));
    }
  });

  /**
   * Hint text per tab key, shown when a tab has no sections; the strings are resolved once, when
   * the class is initialized.
   */
  public static final Map<String, String> tabEmptyHints = Collections.unmodifiableMap(new HashMap<String, String>() {
    {
      put(BagTab.DRESS.key, ResUtil.getString(R.string.bag_dress_empty_hint));
      put(BagTab.PROPS.key, ResUtil.getString(R.string.bag_prop_empty_hint));
      put(BagTab.TITLE.key, ResUtil.getString(R.string.bag_title_empty_hint));
    }
  });

  /**
   * Sections per tab key, filled by the three load methods and read by showTab. The change
   * callbacks edit the in-use id arrays inside, so switching tabs rebuilds rows with current
   * checks.
   */
  private Map<String, List<BagTabData>> tabDataByKey = new HashMap<>(tabs.size());

  /**
   * Adapter of the tab on screen; showTab replaces it on every render, so positions coming back
   * from dialogs refer to this instance's rows.
   */
  private BagAdapter adapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    QMUIStatusBarHelper.translucent(this);
    // Falls back to the dress tab when the intent carries no index.
    this.initialTab = getIntent().getIntExtra("KEY_BAG_TAB", BagTab.DRESS.index);
    this.binding = BagActivityBinding.inflate(LayoutInflater.from(this));
    setContentView(this.binding.getRoot());
    // Tab views must exist before the response arrives, because onSuccess selects one by child
    // index.
    addTabViews();
    requestBagData();
    this.binding.titleBar.setOnBackClickListener(this);
  }

  /**
   * Builds one fixed-size, bold, centered TextView per entry in tabs, in list order, so each child
   * index equals its tab index. The initial tab gets the selected background up front, so it looks
   * active while data loads.
   */
  private void addTabViews() {
    for (int index = 0; index < tabs.size(); index++) {
      final TextView tabView = new TextView(this);
      final LinearLayout.LayoutParams tabLayoutParams =
          new LinearLayout.LayoutParams(UIUtil.dip2px(this, 72), UIUtil.dip2px(this, 36));
      int margin = UIUtil.dip2px(this, 4);
      tabLayoutParams.setMargins(margin, 0, margin, 0);
      tabView.setLayoutParams(tabLayoutParams);
      tabView.setText(tabs.get(index).name);
      tabView.setTextSize(16f);
      tabView.setGravity(Gravity.CENTER);
      tabView.setTypeface(null, Typeface.BOLD);
      tabView.setBackgroundResource(R.drawable.shape_rect_solid_primary_corner_16);
      tabView.setTextColor(ResUtil.getResources2().getColorStateList(R.color.ffffff_4d4d4d));
      if (index == this.initialTab) {
        tabView.setSelected(true);
        tabView.setBackgroundResource(R.drawable.layer_solid_primary_stroke_primary_corner_16);
      }
      // The id carries the tab index, so onClick can pass it straight to selectTab.
      tabView.setId(index);
      // The tag marks the view as a tab for onClick, which shares its listener with the back
      // button.
      tabView.setTag("TAG_BAG_TAB");
      tabView.setOnClickListener(this);
      this.binding.layoutTab.addView(tabView);
    }
  }

  @Override
  public void onClick(View v) {
    // The back button uses this same listener, so it is checked before the tab tag.
    if (this.binding.titleBar.isBackButton(v)) {
      finish();
      return;
    }

    //点击tab
    if (v.getTag() == "TAG_BAG_TAB") {
      selectTab(v.getId());
      return;
    }
  }

  //请求背包数据
  private void requestBagData() {
    // A loading indicator is shown here; the observer bound to this activity receives the
    // response.
    showLoading2();
    ApiHelper.request(WKNetWorkApi.getMallService().getPackage(), new BaseActivityObserver<BaseResponse<BagData>>(this) {
      @Override
      public void onSuccess(BaseResponse<BagData> resp) {
        // All three tabs are loaded before selectTab runs, so showTab finds every key filled
        // whichever tab opens first.
        loadDressTabs(resp.data);
        loadPropTab(resp.data);
        loadTitleTab(resp.data);
        selectTab(initialTab);
      }
    });
  }

  //装扮页签数据
  private void loadDressTabs(BagData bagData) {
    // Each dress kind follows one pattern. Its map goes from item id to expiry, each id is looked
    // up in the config, and ids missing from the config or with a null value are skipped. A
    // section is added only when the map is non-empty. Sections appear in the order ring, avatar,
    // mic, bubble, home card, room background, spirit, enter effect, vehicle.
    final List<BagTabData> data = new ArrayList<>();
    // The empty list is swapped for one presized to the map whenever the map exists.
    List<AppConfig.RingsBean> ringList = new ArrayList<>();
    if (bagData.ring != null) {
      ringList = new ArrayList<>(bagData.ring.size());
    }
    if (CollectionUtil.isMapNotEmpty(bagData.ring)) {
      for (Integer ringId : bagData.ring.keySet()) {
        final AppConfig.RingsBean r = ConfigProvider.getInstance().getRings(ringId);
        Long expireTs = bagData.ring.get(ringId);
        if (r != null && expireTs != null) {
          // For rings the map value goes into num, and the expiry text is always the permanent
          // string.
          r.num = expireTs;
          r.expireTime = ResUtil.getString(R.string.permanent);
          ringList.add(r);
        }
      }
      // The ring section passes no in-use ids, so its rows are not matched against a current ring.
      data.add(new BagTabData(R.string.ring, null, ringList));
    }

    List<AppConfig.BaseDressBean> avatarList = new ArrayList<>();
    if (bagData.avatar_list != null) {
      avatarList = new ArrayList<>(bagData.avatar_list.size());
    }
    if (CollectionUtil.isMapNotEmpty(bagData.avatar_list)) {
      for (Integer avatarId : bagData.avatar_list.keySet()) {
        final AppConfig.BaseDressBean avatar = ConfigProvider.getInstance().getAvatarBox(avatarId);
        Long expireTs = bagData.avatar_list.get(avatarId);
        if (avatar != null && expireTs != null) {
          // -1 marks a permanent item. Any other value is in seconds and is multiplied by 1000
          // into the milliseconds that formatExpireTime expects; a value 36 hours ahead becomes
          // the one-day string.
          avatar.expireTime = expireTs == -1 ? ResUtil.getString(R.string.permanent) : formatExpireTime(expireTs * 1000);
          avatarList.add(avatar);
        }
      }
      // The single current avatar id becomes the section's in-use array, which showTab matches
      // against each row's id.
      data.add(new BagTabData(R.string.avatar, new Integer[] { bagData.current_avatar }, avatarList));
    }

    List<AppConfig.BaseDressBean> micList = new ArrayList<>();
    if (bagData.mic_list != null) {
      micList = new ArrayList<>(bagData.mic_list.size());
    }
    if (CollectionUtil.isMapNotEmpty(bagData.mic_list)) {
      for (Integer micId : bagData.mic_list.keySet()) {
        final AppConfig.BaseDressBean mic = ConfigProvider.getInstance().getMic(micId);
        Long expireTs = bagData.mic_list.get(micId);
        if (mic != null && expireTs != null) {
          mic.expireTime = expireTs == -1 ? ResUtil.getString(R.string.permanent) : formatExpireTime(expireTs * 1000);
          micList.add(mic);
        }
      }
      data.add(new BagTabData(R.string.mic, new Integer[] { bagData.current_mic }, micList));
    }

    List<AppConfig.BaseDressBean> bubbleList = new ArrayList<>();
    if (bagData.bubble_list != null) {
      bubbleList = new ArrayList<>(bagData.bubble_list.size());
    }
    if (CollectionUtil.isMapNotEmpty(bagData.bubble_list)) {
      for (Integer bubbleId : bagData.bubble_list.keySet()) {
        final AppConfig.BaseDressBean bubbleBean = ConfigProvider.getInstance().getBubble(bubbleId);
        Long expireTs = bagData.bubble_list.get(bubbleId);
        if (bubbleBean != null && expireTs != null) {
          bubbleBean.expireTime =
              expireTs == -1 ? ResUtil.getString(R.string.permanent) : formatExpireTime(expireTs * 1000);
          bubbleList.add(bubbleBean);
        }
      }
      data.add(new BagTabData(R.string.bubble, new Integer[] { bagData.current_bubble }, bubbleList));
    }

    List<AppConfig.BaseDressBean> homeCardList = new ArrayList<>();
    if (bagData.home_card_list != null) {
      homeCardList = new ArrayList<>(bagData.home_card_list.size());
    }
    if (CollectionUtil.isMapNotEmpty(bagData.home_card_list)) {
      for (Integer homeCardId : bagData.home_card_list.keySet()) {
        final AppConfig.BaseDressBean homeCardBean = ConfigProvider.getInstance().getHomeCard(homeCardId);
        Long expireTs = bagData.home_card_list.get(homeCardId);
        if (homeCardBean != null && expireTs != null) {
          homeCardBean.expireTime =
              expireTs == -1 ? ResUtil.getString(R.string.permanent) : formatExpireTime(expireTs * 1000);
          homeCardList.add(homeCardBean);
        }
      }
      data.add(new BagTabData(R.string.home_card, new Integer[] { bagData.current_home_card }, homeCardList));
    }

    List<AppConfig.BaseDressBean> roomList = new ArrayList<>();
    if (bagData.room_bg_list != null) {
      roomList = new ArrayList<>(bagData.room_bg_list.size());
    }
    if (CollectionUtil.isMapNotEmpty(bagData.room_bg_list)) {
      for (Integer roomId : bagData.room_bg_list.keySet()) {
        final AppConfig.BaseDressBean roomBean = ConfigProvider.getInstance().getRoomBg(roomId);
        Long expireTs = bagData.room_bg_list.get(roomId);
        if (roomBean != null && expireTs != null) {
          roomBean.expireTime =
              expireTs == -1 ? ResUtil.getString(R.string.permanent) : formatExpireTime(expireTs * 1000);
          roomList.add(roomBean);
        }
      }
      // The room background section, like rings, carries no in-use ids.
      data.add(new BagTabData(R.string.room_bg, null, roomList));
    }

    List<AppConfig.BaseDressBean> spiritList = new ArrayList<>();
    if (bagData.spirit_list != null) {
      spiritList = new ArrayList<>(bagData.spirit_list.size());
    }
    if (CollectionUtil.isMapNotEmpty(bagData.spirit_list)) {
      for (Integer spiritId : bagData.spirit_list.keySet()) {
        final AppConfig.BaseDressBean spiritBean = ConfigProvider.getInstance().getSpirit(spiritId);
        Long expireTs = bagData.spirit_list.get(spiritId);
        if (spiritBean != null && expireTs != null) {
          spiritBean.expireTime =
              expireTs == -1 ? ResUtil.getString(R.string.permanent) : formatExpireTime(expireTs * 1000);
          spiritList.add(spiritBean);
        }
      }
      data.add(new BagTabData(R.string.spirit, new Integer[] { bagData.current_spirit }, spiritList));
    }

    List<AppConfig.BaseDressBean> enterEffectList = new ArrayList<>();
    if (bagData.enter_effect_list != null) {
      enterEffectList = new ArrayList<>(bagData.enter_effect_list.size());
    }
    if (CollectionUtil.isMapNotEmpty(bagData.enter_effect_list)) {
      for (Integer enterEffectId : bagData.enter_effect_list.keySet()) {
        final AppConfig.BaseDressBean enterEffectBean = ConfigProvider.getInstance().getEnterEffect(enterEffectId);
        Long expireTs = bagData.enter_effect_list.get(enterEffectId);
        if (enterEffectBean != null && expireTs != null) {
          enterEffectBean.expireTime =
              expireTs == -1 ? ResUtil.getString(R.string.permanent) : formatExpireTime(expireTs * 1000);
          enterEffectList.add(enterEffectBean);
        }
      }
      data.add(new BagTabData(R.string.enter_effect, new Integer[] { bagData.current_enter_effect }, enterEffectList));
    }

    List<AppConfig.BaseDressBean> vehicleList = new ArrayList<>();
    if (bagData.vehicle_list != null) {
      vehicleList = new ArrayList<>(bagData.vehicle_list.size());
    }
    if (CollectionUtil.isMapNotEmpty(bagData.vehicle_list)) {
      for (Integer vehicleId : bagData.vehicle_list.keySet()) {
        final AppConfig.BaseDressBean vehicleBean = ConfigProvider.getInstance().getVehicle(vehicleId);
        Long expireTs = bagData.vehicle_list.get(vehicleId);
        if (vehicleBean != null && expireTs != null) {
          vehicleBean.expireTime =
              expireTs == -1 ? ResUtil.getString(R.string.permanent) : formatExpireTime(expireTs * 1000);
          vehicleList.add(vehicleBean);
        }
      }
      data.add(new BagTabData(R.string.vehicle, new Integer[] { bagData.current_vehicle }, vehicleList));
    }

    this.tabDataByKey.put(BagTab.DRESS.key, data);
  }

  //道具页签数据
  private void loadPropTab(BagData bagData) {
    // The props tab holds a prop card section, which is always added, and a gift card section,
    // added only when some gift card is listed.
    final List<BagTabData> data = new ArrayList<>();

    //道具卡
    final List<AppConfig.PropCardBean> propCardData = new ArrayList<>();
    // Every config prop card whose id PropCardEnum knows is listed, even with no entry in the bag;
    // a missing count becomes 0.
    for (AppConfig.PropCardBean propCard : ConfigProvider.getInstance().getConfig().prop_card) {
      PropCardEnum propCardEnum = PropCardEnum.fromId(propCard.id);
      if (propCardEnum == null) continue;
      propCard.img = propCardEnum.imageUrl;
      // Only the double experience card takes its expiry from the response.
      if (propCard.id == PropCardEnum.DOUBLE_EXP.id) {
        propCard.expire_time = bagData.double_xp_expire_time;
      }
      Long num = bagData.prop_card.get(propCard.id);
      propCard.num = num == null ? 0 : num;
      propCardData.add(propCard);
    }
    // Star pieces have no config entry, so their card is built here with the count from
    // bagData.star. Because it is always appended, the props tab always has at least one row and
    // never shows its empty hint.
    AppConfig.PropCardBean starPieceCard = new AppConfig.PropCardBean();
    starPieceCard.id = PropCardEnum.STAR_PIECE.id;
    starPieceCard.img = PropCardEnum.STAR_PIECE.imageUrl;
    starPieceCard.name = ResUtil.getString(R.string.star_piece);
    starPieceCard.copy_writing = ResUtil.getString(R.string.star_piece_desc);
    starPieceCard.num = bagData.star;
    propCardData.add(starPieceCard);
    data.add(new BagTabData(R.string.prop_card, null, propCardData));

    //礼物卡
    final List<AppConfig.GiftCardBean> giftCardData = new ArrayList<>();
    for (AppConfig.GiftCardBean giftCard : ConfigProvider.getInstance().getConfig().gift_card) {
      // The gift list id is the card id's decimal digits without the first one; for example, card
      // id 31024 gives "1024" and gift 1024.
      String giftIdStr = String.valueOf(giftCard.id).substring(1);
      final AppConfig.GiftListBean gl = ConfigProvider.getInstance().getGiftList(NumberUtil.parseInt(giftIdStr));

      if (gl != null) {
        // Gift card counts come from the same prop_card map. A card is listed only if its gift
        // exists in the config and the map has an entry for it, even a zero one.
        Long giftCardNum = bagData.prop_card.get(giftCard.id);
        if (giftCardNum != null) {
          giftCard.img = gl.img;
          giftCard.num = giftCardNum;
          giftCardData.add(giftCard);
        }
      }
    }

    if (giftCardData.size() > 0) {
      data.add(new BagTabData(R.string.gift_card, null, giftCardData));
    }

    this.tabDataByKey.put(BagTab.PROPS.key, data);
  }

  //称号页签数据
  private void loadTitleTab(BagData bagData) {
    // Titles form one section whose in-use ids come from the current_title list, so several titles
    // can be checked at once. The section is added only when title_list is non-empty, and expiry
    // text follows the dress kinds' rule.
    final List<BagTabData> data = new ArrayList<>();
    final List<AppConfig.TitleBean> titleList = new ArrayList<>(bagData.title_list.size());
    if (CollectionUtil.isMapNotEmpty(bagData.title_list)) {
      for (Integer titleId : bagData.title_list.keySet()) {
        final AppConfig.TitleBean titleBean = ConfigProvider.getInstance().getTitle(titleId);
        Long expireTs = bagData.title_list.get(titleId);
        if (titleBean != null && expireTs != null) {
          titleBean.expireTime =
              expireTs == -1 ? ResUtil.getString(R.string.permanent) : formatExpireTime(expireTs * 1000);
          titleList.add(titleBean);
        }
      }
      data.add(new BagTabData(R.string.title, bagData.current_title.toArray(new Integer[] {}), titleList));
    }
    this.tabDataByKey.put(BagTab.TITLE.key, data);
  }

  /**
   * Moves the highlight to the tab at position and renders it. Tapping the tab already tracked
   * returns early, so its rows are not rebuilt; the first call finds no tracked view and goes
   * straight to rendering.
   */
  private void selectTab(int position) {
    final TextView tabView = (TextView) this.binding.layoutTab.getChildAt(position);
    if (this.selectedTabView != null) {
      if (this.selectedTabView == tabView) return;
      this.selectedTabView.setBackgroundResource(R.drawable.shape_rect_solid_primary_corner_16);
      this.selectedTabView.setSelected(false);
    }
    showTab(position);
    tabView.setSelected(true);
    tabView.setBackgroundResource(R.drawable.layer_solid_primary_stroke_primary_corner_16);
    this.selectedTabView = tabView;
  }

  /**
   * Renders one tab. With no sections it shows the tab's empty hint and hides the grid. Otherwise
   * it builds a new adapter and a row list holding one header per section followed by that
   * section's items: an avatar section of four and a mic section of two give seven rows (header,
   * four avatars, header, two mics).
   */
  private void showTab(int position) {
    final Tab tab = tabs.get(position);
    final List<BagTabData> data = this.tabDataByKey.get(tab.key);
    if (CollectionUtil.isEmpty(data)) {
      binding.emptyHint.setText(tabEmptyHints.get(tab.key));
      binding.emptyHint.setVisibility(View.VISIBLE);
      this.binding.recyclerView.setVisibility(View.GONE);
    } else {
      binding.emptyHint.setVisibility(View.GONE);
      adapter = new BagAdapter(this);
      List<BaseBagVM> items = new ArrayList<>();
      for (BagTabData item : data) {
        items.add(new BagTitleVM(item.tabTitle));
        for (Object o : item.dataList) {
          // A row starts checked when its item id appears in the section's in-use ids; the
          // comparator returns zero only for equal ids.
          boolean checked =
              CollectionUtil.arrayContainsItem(item.curDressIds, getItemId(o), new Comparator<Integer>() {
                @Override
                public int compare(Integer val1, Integer val2) {
                  return val1 - val2;
                }
              });
          items.add(new BagItemVM(o, checked));
        }
      }
      // Three columns. The span lookup below makes each header fill a whole row while each item
      // takes one cell, so the four avatars in the example lay out as three, then one.
      GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
      layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
          // Reads the same list handed to the adapter below, so span positions line up with
          // adapter positions.
          BaseBagVM item = items.get(position);
          if (item.type == BaseBagVMType.Title) {
            return 3;
          } else {
            return 1;
          }
        }
      });
      this.binding.recyclerView.setLayoutManager(layoutManager);
      this.binding.recyclerView.setAdapter(this.adapter);
      this.adapter.setItems(items);
      this.binding.recyclerView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onItemClick(int position, BaseBagVM item, View view) {
    // Header rows are ignored; only item rows open the detail dialog, which receives the row
    // position its callbacks later hand back.
    if (item instanceof BagItemVM) {
      BagItemVM bagItemVM = (BagItemVM) item;
      final BagDetailDialog dialog = new BagDetailDialog(this, bagItemVM.item, bagItemVM.inUse, position, this);
      dialog.show();
    }
  }

  /**
   * Id used for in-use matching; anything that is not an ItemBean maps to 0.
   */
  private int getItemId(Object item) {
    if (item instanceof AppConfig.ItemBean) {
      return ((AppConfig.ItemBean) item).getId();
    } else return 0;
  }

  /**
   * Turns an absolute expiry in milliseconds into remaining-time text: whole days when at least
   * one day is left, else whole hours, else the under-one-hour string. Hours are truncated, and
   * the day count and leftover hours come from integer division by 24. For example, 50.5 hours
   * ahead gives hour 50 and day 2, so the two-day string. 5.9 hours gives day 0 and hour 5. A past
   * time gives a negative diff and the under-one-hour string.
   */
  private String formatExpireTime(long ts) {
    long diff = ts - System.currentTimeMillis();
    int hour = (int) (diff / 3600 / 1000);
    int day = (int) Math.floor(hour / 24);
    int hour2 = (int) Math.floor(hour - day * 24);
    if (day > 0) {
      return ResUtil.getFormattedString(R.string.formated_day_x, day);
    } else if (hour2 > 0) {
      return ResUtil.getFormattedString(R.string.formated_hour_x, hour2);
    } else {
      return ResUtil.getString(R.string.less_than_one_hour);
    }
  }

  @Override
  public void onPropUsed(int position) {
    AppConfig.PropCardBean propCard = (AppConfig.PropCardBean) ((BagItemVM) adapter.getItem(position)).item;
    propCard.num -= 1;
    propCard.expire_time = System.currentTimeMillis() / 1000 + 86400;
    adapter.notifyItemChanged(position);
  }

  @Override
  public void onAvatarChanged(int position, boolean used) {
    if (used) {
      clearSelectionOf(new DressComparator() {
        @Override
        public boolean matches(Object item) {
          return item instanceof AppConfig.AvatarBoxBean;
        }
      });
    }
    BagItemVM bagItemVM = (BagItemVM) adapter.getItem(position);
    AppConfig.AvatarBoxBean avatarBox = (AppConfig.AvatarBoxBean) bagItemVM.item;
    UserInfoProvider.getInstance().setCurrentAvatar(used ? avatarBox.getId() : 0);
    // Keeps the stored in-use ids in step, so a later showTab of this tab checks the same row.
    updateCurDressIds(avatarBox, used);
    bagItemVM.inUse = used;
    adapter.notifyItemChanged(position);
  }

  @Override
  public void onDressChanged(int position, boolean used) {
    BagItemVM bagItemVM = (BagItemVM) adapter.getItem(position);
    if (bagItemVM.item instanceof AppConfig.HomeCardBean) {
      if (used) {
        clearSelectionOf(new DressComparator() {
          @Override
          public boolean matches(Object item) {
            return item instanceof AppConfig.HomeCardBean;
          }
        });
      }
      UserInfoProvider.getInstance().setCurrentHomeCard(used ? ((AppConfig.HomeCardBean) bagItemVM.item).getId() : 0);
    } else if (bagItemVM.item instanceof AppConfig.BubbleBean) {
      if (used) {
        clearSelectionOf(new DressComparator() {
          @Override
          public boolean matches(Object item) {
            return item instanceof AppConfig.BubbleBean;
          }
        });
      }
      UserInfoProvider.getInstance().setCurrentBubble(used ? ((AppConfig.BubbleBean) bagItemVM.item).getId() : 0);
    } else if (bagItemVM.item instanceof AppConfig.SpiritBean) {
      if (used) {
        clearSelectionOf(new DressComparator() {
          @Override
          public boolean matches(Object item) {
            return item instanceof AppConfig.SpiritBean;
          }
        });
      }
    } else if (bagItemVM.item instanceof AppConfig.EnterEffectBean) {
      if (used) {
        clearSelectionOf(new DressComparator() {
          @Override
          public boolean matches(Object item) {
            return item instanceof AppConfig.EnterEffectBean;
          }
        });
      }
    } else if (bagItemVM.item instanceof AppConfig.VehicleBean) {
      if (used) {
        clearSelectionOf(new DressComparator() {
          @Override
          public boolean matches(Object item) {
            return item instanceof AppConfig.VehicleBean;
          }
        });
      }
    }

    updateCurDressIds(bagItemVM.item, used);
    bagItemVM.inUse = used;
    adapter.notifyItemChanged(position);
  }

  @Override
  public void onMicChanged(int position, boolean used) {
    if (used) {
      clearSelectionOf(new DressComparator() {
        @Override
        public boolean matches(Object item) {
          return item instanceof AppConfig.MicBean;
        }
      });
    }
    BagItemVM bagItemVM = (BagItemVM) adapter.getItem(position);
    AppConfig.MicBean newItem = (AppConfig.MicBean) bagItemVM.item;
    UserInfoProvider.getInstance().setCurrentMic(used ? newItem.getId() : 0);
    updateCurDressIds(newItem, used);
    bagItemVM.inUse = used;
    adapter.notifyItemChanged(position);
  }

  @Override
  public void onTitleChanged(int position, boolean used) {
    BagItemVM bagItemVM = (BagItemVM) adapter.getItem(position);
    AppConfig.TitleBean newItem = (AppConfig.TitleBean) bagItemVM.item;
    UserInfoProvider.getInstance().updateCurrentTitle(newItem.title_id, used);
    BagTabData tabData = CollectionUtil.getFirst(this.tabDataByKey.get(BagTab.TITLE.key));
    if (tabData != null) {
      // Copied into an ArrayList because the list from Arrays.asList cannot grow or shrink.
      List<Integer> dressIds = new ArrayList<>(Arrays.asList(tabData.curDressIds));
      int dressIdPos = CollectionUtil.indexOfMatch(dressIds, newItem.title_id, new Comparator2<Integer, Integer>() {
        @Override
        public int compare(Integer val1, Integer val2) {
          return val1 - val2;
        }
      });
      if (used) {
        if (dressIdPos == -1) {
          dressIds.add(newItem.title_id);
        }
      } else {
        if (dressIdPos != -1) {
          dressIds.remove(dressIdPos);
        }
      }
      tabData.curDressIds = dressIds.toArray(new Integer[] {});
    }

    bagItemVM.inUse = used;
    adapter.notifyItemChanged(position);
  }

  /**
   * Writes the in-use id of a dress item back into the stored section that holds it.
   */
  private void updateCurDressIds(Object item, boolean used) {
    // Only dress sections are searched; title ids are kept by onTitleChanged instead.
    List<BagTabData> data = this.tabDataByKey.get(BagTab.DRESS.key);
    if (data == null) return;
    for (BagTabData tabData : data) {
      // Matching uses equals, and the first section containing the item wins.
      if (tabData.dataList.contains(item)) {
        // Replacing the whole array with one id also drops the id of any row unmarked by
        // clearSelectionOf, so a section never holds more than one in-use id; unequipping leaves
        // none.
        tabData.curDressIds = used ? new Integer[] { getItemId(item) } : null;
        return;
      }
    }
  }

  /**
   * Unmarks the first in-use item row of the current adapter that the predicate accepts and
   * redraws only that row. Headers are skipped, nothing happens when no row matches, and the
   * stored in-use ids are left to updateCurDressIds.
   */
  private void clearSelectionOf(DressComparator comp) {
    List<BaseBagVM> items = this.adapter.getItems();
    int matchPos = -1;
    for (int i = 0; i < items.size(); i++) {
      BaseBagVM item = items.get(i);
      if (!(item instanceof BagItemVM)) continue;
      BagItemVM bagItemVM = (BagItemVM) item;
      if (comp.matches(bagItemVM.item) && bagItemVM.inUse) {
        matchPos = i;
        bagItemVM.inUse = false;
        break;
      }
    }
    if (matchPos != -1) {
      this.adapter.notifyItemChanged(matchPos);
    }
  }

  /**
   * Predicate that picks out rows of one dress kind for clearSelectionOf.
   */
  public interface DressComparator {
    boolean matches(Object item);
  }
}
