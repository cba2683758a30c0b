/*
 * Turns a RecyclerView into a five-column grid of rings with drag support, holding rings, the list
 * last given to setRings, next to the adapter's own items. hasSameRings compares the two by
 * position and reference. setDragEnabled switches dragging and the floating animation of every
 * cell together. updateSelected moves the hang marker to a new ring id by refreshing only the rows
 * involved.
 */
package com.talvavia.werewolfkill.view.lovers;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.lib.baseutil.CollectionUtil;
import com.talvavia.lib.baseutil.DimenUtil;
import com.talvavia.lib.baseutil.ResUtil;
import com.talvavia.lib.baseutil.lang.Comparator2;
import com.talvavia.werewolfkill.R;
import com.talvavia.werewolfkill.base.BaseRecyclerAdapter;
import com.talvavia.werewolfkill.bean.config.AppConfig;
import com.talvavia.werewolfkill.common.imageloader.ImageLoadUtils;
import com.talvavia.werewolfkill.common.itemdecoration.GridSpaceItemDecoration;
import com.talvavia.werewolfkill.common.listener.OnItemClickListener;
import com.talvavia.werewolfkill.databinding.LoverRingItemBinding;
import com.talvavia.werewolfkill.util.ColorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 戒指UI 处理
 */
public class LoverHeadUIHelper {

    public RecyclerView recyclerView; //列表
    public RingAdapter adapter; //适配器
    /**
     * Copy of the list passed to setRings; refresh hands it to the adapter again and hasSameRings
     * compares against it.
     */
    public List<AppConfig.RingsBean> rings = new ArrayList<>(); //列表data
    /**
     * Still null while the constructor runs, so the adapter starts without a click listener until
     * setOnItemClickListener is called.
     */
    private OnItemClickListener<AppConfig.RingsBean> itemClickListener;

    private DragItemTouchCallBack dragCallback;

    public LoverHeadUIHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Zero durations make change, move and add updates happen at once, with no animation.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0L);
            recyclerView.getItemAnimator().setMoveDuration(0L);
            recyclerView.getItemAnimator().setAddDuration(0L);
        }
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 5));
        // Spacing is added only when the view has no decoration at all. A second helper on the
        // same view does not double it, and a view that already has another decoration gets none.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(5, 0, DimenUtil.dp2px(10f)));
        }
        adapter = new RingAdapter();
        adapter.setItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        // The drag callback works on this adapter directly; setDragEnabled switches it on and off.
        dragCallback = new DragItemTouchCallBack(recyclerView.getContext(), adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    public List<AppConfig.RingsBean> getRings() {
        return adapter == null ? null : adapter.getItems();
    }

    /**
     * Ids in the adapter's current order; items with ids 3, 7, 1 give [3, 7, 1].
     */
    public int[] getRingIds() {
        if (adapter == null) return null;

        List<AppConfig.RingsBean> list = adapter.getItems();
        int[] ids = new int[list.size()];
        for (int i = 0, size = list.size(); i < size; i++) {
            ids[i] = list.get(i).getId();
        }
        return ids;
    }

    /**
     * 判断当前列表的戒指数据是否跟传入的一致
     * 两个列表都为空也认为一致
     */
    public boolean hasSameRings() {
        List<AppConfig.RingsBean> list = adapter.getItems();
        if (CollectionUtil.isEmpty(rings) && CollectionUtil.isEmpty(list)) {
            return true;
        } else if (CollectionUtil.isNotEmpty(rings) && CollectionUtil.isNotEmpty(list) && rings.size() == list.size()) {
            for (int i = 0; i < rings.size(); i++) {
                if (rings.get(i) != list.get(i)) { //地址一致即可
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        if (adapter != null) {
            adapter.setItems(rings);
        }
    }

    /**
     * 是否允许拖动
     */
    public void setDragEnabled(boolean isEnabled) {
        // Dragging and the floating animation always change together; setEditable rebinds every
        // row.
        if (dragCallback != null) {
            dragCallback.setDragEnabled(isEnabled);
        }
        if (adapter != null) {
            adapter.setEditable(isEnabled);
        }
    }

    public void setOnItemClickListener(OnItemClickListener<AppConfig.RingsBean> listener) {
        itemClickListener = listener;
        // Takes effect when each row is next bound, because onBindViewHolder passes the adapter's
        // listener to bindItem.
        adapter.setItemClickListener(itemClickListener);
    }

    /**
     * 更新戒指数据
     */
    public void setRings(List<AppConfig.RingsBean> dataList, int selectId) {
        // The entries are copied into rings rather than keeping the caller's list; a null dataList
        // makes addAll throw.
        rings.clear();
        rings.addAll(dataList);

        // The selected id is set before setItems, so rows bound from the new items already see it.
        adapter.setSelectedId(selectId);
        adapter.setItems(rings);
    }


    /**
     * Only rows whose id equals the new or the previous selected id are rebound. With previous 5
     * and new 9, the row for 5 hides its marker and the row for 9 shows it.
     */
    public void updateSelected(int selectId) {
        int lastSelectId = adapter.selectedId;
        adapter.setSelectedId(selectId);
        for (int i = 0; i < CollectionUtil.size(adapter.getItems()); i++) {
            //刷新新的选中项和上一次选中项
            if (adapter.getItems().get(i).getId() == selectId || adapter.getItems().get(i).getId() == lastSelectId) {
                adapter.notifyItemChanged(i);
            }
        }
        // Looks up selectId again with an id-difference comparator and notifies the index
        // returned, only when CollectionUtil.isValidIndex accepts it.
        int no_have_ring_index = CollectionUtil.indexOf(adapter.getItems(), selectId, new Comparator2<AppConfig.RingsBean, Integer>() {
            @Override
            public int compare(AppConfig.RingsBean ring, Integer id) {
                return ring.getId() - id;
            }
        });
        if (CollectionUtil.isValidIndex(adapter.getItems(), no_have_ring_index)) {
            adapter.notifyItemChanged(no_have_ring_index);
        }
    }

    // 戒指列表适配器
    public static class RingAdapter extends BaseRecyclerAdapter<AppConfig.RingsBean, RingVH> {
        /**
         * Starts at 0, so any ring with id 0 shows the marker until a selected id is set.
         */
        private int selectedId; //选中的戒指
        private OnItemClickListener<AppConfig.RingsBean> itemClickListener;
        /**
         * When true, every bound row floats.
         */
        private boolean editable = false;


        @Override
        public void onBindViewHolder(@NonNull RingVH holder, int position) {
            AppConfig.RingsBean ringsBean = getItem(position);
            // Rings with an icon image get a rounded background in their preview colour; others
            // use the store image on a fixed drawable.
            if (ringsBean.isUseIconImage()) {
                ImageLoadUtils.loadRoundImage(ringsBean.icon_image, holder.binding.imgRing, 10);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(ColorUtil.parseColor(ringsBean.preview_bg_color));
                drawable.setCornerRadius(ResUtil.getDimension(R.dimen.header_radius));
                holder.binding.imgRing.setBackground(drawable);
            } else { //兼容戒指没有icon_image的情况
                ImageLoadUtils.loadRoundImage(ringsBean.store_image, holder.binding.imgRing, 10);
                holder.binding.imgRing.setBackgroundResource(R.drawable.lover_ring_bg);
            }
            if (ringsBean.getId() == selectedId) {
                holder.binding.tvHang.setVisibility(View.VISIBLE);
            } else {
                holder.binding.tvHang.setVisibility(View.GONE);
            }
            holder.bindItem(editable, ringsBean, position, itemClickListener);
        }

        @NonNull
        @Override
        public RingVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LoverRingItemBinding binding = LoverRingItemBinding.inflate(LayoutInflater.from(parent.getContext()));
            return new RingVH(binding);
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
            // Rebinds every row, so each holder starts or stops its animation.
            notifyDataSetChanged();
        }

        public void setItemClickListener(OnItemClickListener<AppConfig.RingsBean> itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setSelectedId(int selectedId) {
            this.selectedId = selectedId;
        }
    }

    public static class RingVH extends BaseRecyclerAdapter.BaseViewHolder<AppConfig.RingsBean> {

        public LoverRingItemBinding binding;
        /**
         * Created once per holder and reused on later binds, so its random duration offset stays
         * fixed for that holder.
         */
        private AnimatorSet animatorSet;

        public RingVH(LoverRingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Uniform in [-25, 25) ms, e.g. Math.random() = 0.75 gives centered = 250 and 12.5.
         */
        private double randomOffset() {
            double centered = Math.random() * 1000 - 500;
            return 25.0 * (centered / 500);
        }

        /**
         * Rotation swings between -1.72 and 1.72 degrees and the view moves up and down by 2 dp,
         * each repeating back and forth without end. Both durations get the same offset: extra
         * 12.5 gives 192 and 222 ms after truncation. The different periods keep the two motions
         * out of step, and each holder's own offset stops rows moving in sync.
         */
        private AnimatorSet createFloatAnimation(View view) {
            double extra = randomOffset();

            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(view, "rotation", new float[]{-1.72f, 1.72f});
            objectAnimator1.setRepeatCount(ObjectAnimator.INFINITE);
            objectAnimator1.setRepeatMode(ObjectAnimator.REVERSE);
            objectAnimator1.setDuration((long) (180 + extra));

            float floatHeight = DimenUtil.dp2px(2);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(view, "translationY", new float[]{-floatHeight, floatHeight});
            objectAnimator2.setRepeatCount(ObjectAnimator.INFINITE);
            objectAnimator2.setRepeatMode(ObjectAnimator.REVERSE);
            objectAnimator2.setDuration((long) (210 + extra));

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimator1, objectAnimator2);

            return animatorSet;
        }

        //开启上下浮动动画
        private void startFloat(View view) {
            // The view is shrunk to 95% while it floats.
            view.setScaleX(0.95F);
            view.setScaleY(0.95F);
            if (animatorSet == null) {
                animatorSet = createFloatAnimation(view);
            }
            animatorSet.start();
        }

        //停止上下浮动动画
        private void stopFloat(View view) {
            // cancel leaves the properties where the animation stopped, so scale, rotation and
            // translation are reset by hand. A holder that never floated has no set and is left
            // alone.
            if (animatorSet != null) {
                animatorSet.cancel();
                view.setScaleX(1f);
                view.setScaleY(1f);
                view.setRotation(0);
                view.setTranslationY(0);
            }
        }

        /**
         * Called on every bind. Holders are recycled between rows, so the animation has to be
         * started or stopped each time.
         */
        public void bindItem(boolean editable, AppConfig.RingsBean t, int position, OnItemClickListener<AppConfig.RingsBean> itemClickListener) {
            bind(t, position, itemClickListener);

            if (editable) {
                startFloat(itemView);
            } else {
                stopFloat(itemView);
            }
        }
    }
}
