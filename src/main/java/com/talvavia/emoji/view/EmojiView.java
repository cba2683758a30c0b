/*
 * Shows a seven-column grid of emoji images with a delete button, and sends taps into an EditText
 * through EmojiHelper. The grid's list is filled from EmojiHelper's id table, and setNeedDice
 * swaps in the copy without entry 0. The click listener adds one back when that entry is hidden,
 * so positions still index EmojiHelper's full table. Position 0 goes to the DiceListener and is
 * never inserted. Inserting and deleting need setInputEdit first; until then a tap only reaches
 * the InputListener.
 */
package com.talvavia.emoji.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavia.emoji.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EmojiView extends LinearLayout {


    private RecyclerView emojiRecycler;

    private Context context;
    private EmojiHelper emojiHelper = EmojiHelper.getInstance();
    private EmojiAdapter adapter;
    private List<Integer> emojiList = new ArrayList<>();

    private EditText inputEdit;

    private Timer timer;

    /**
     * Both the grid's column count and the adapter's cell width come from this value, so a change
     * here alters both.
     */
    private static int spanCount = 7;

    private DiceListener diceListener;
    private InputListener inputListener;

    public interface DiceListener {
        void onDice();
    }

    public interface InputListener {
        void onInput(int code);
    }

    private boolean needDice = true;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so posted
     * deletes run there rather than on the Timer thread.
     */
    private Handler handler = new Handler();

    /**
     * Each run removes one char or one emoji before the current selection start. At position 0
     * deleteEmojiBefore returns without change.
     */
    private final Runnable deleteTask = new Runnable() {
        @Override
        public void run() {
            if (inputEdit == null) {
                return;
            }
            int index = inputEdit.getSelectionStart();
            emojiHelper.deleteEmojiBefore(context, inputEdit, index);

        }
    };


    public EmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * The context must be an Activity because of the cast; any other context throws here.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.a, this);
        emojiRecycler = findViewById(R.id.d);
        ImageView deleteEmoji = findViewById(R.id.a);
        emojiRecycler.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        // Arrays.asList wraps the shared array and addAll copies its elements into emojiList, so
        // later clear calls leave EmojiHelper's array untouched.
        emojiList.addAll(Arrays.asList(emojiHelper.getEmojiIds(true)));

        adapter = new EmojiAdapter(getContext());
        adapter.setEmojiList(emojiList);

        adapter.setOnItemClickListener(new EmojiAdapter.OnEmojiItemClick() {
            @Override
            public void onClick(int position) {
                // With the dice hidden the list starts at table entry 1, so tapping the first cell
                // gives position 0 and becomes 1 here.
                if (!needDice) {
                    position++;
                }
                if (position == 0) {
                    if (diceListener != null) {
                        diceListener.onDice();
                    }
                    return;
                }
                if (inputListener != null){
                    inputListener.onInput(position);
                }
                if (inputEdit == null) {
                    return;
                }
                int index = inputEdit.getSelectionStart();
                // 18 is the emoji size in dp, which EmojiHelper converts to pixels for the image
                // bounds.
                emojiHelper.insertEmoji(context, inputEdit, 18, position, index);
            }
        });
        emojiRecycler.setAdapter(adapter);
        emojiRecycler.setOverScrollMode(OVER_SCROLL_NEVER);
        deleteEmoji.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false below leaves the event to the view's own handling, so a short
                // tap still reaches the click listener and deletes once.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A held press waits 500 ms, then fires every 50 ms on the Timer's thread.
                        // Each tick posts deleteTask so the EditText is changed on the handler's
                        // thread.
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(deleteTask);
                            }
                        }, 500, 50);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Up and cancel both end the repeat, and the null check covers a release
                        // with no prior down.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        break;
                    default:
                }
                return false;
            }

        });

        deleteEmoji.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteTask.run();
            }
        });

        updatePadding();
    }

    private void updatePadding() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // Both terms scale with density: 16 × 15 + 256 = 496 dp. At density 3 on a 1080 px screen,
        // that is 1488 − 1080 = 408, and 408 / 14 gives 29 px on each side.
        float totalEmojiWidth = 16 * density * 15 + 256 * density;
        int padding = (int) ((totalEmojiWidth - displayWidth) / 14);

        emojiRecycler.setPadding(padding, 0, padding, 0);
    }

    public RecyclerView getEmojiRv() {
        return emojiRecycler;
    }

    public void hideDice() {
        ImageView deleteEmoji = findViewById(R.id.a);
        deleteEmoji.setVisibility(GONE);
    }

    public void setDiceListener(DiceListener diceListener) {
        this.diceListener = diceListener;
    }

    public void setInputEdit(EditText inputEdit) {
        this.inputEdit = inputEdit;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }


    /**
     * The adapter holds this same list object, so refilling it in place and calling
     * notifyDataSetChanged is enough to redraw. The click mapping reads needDice at tap time, so
     * the list and the offset stay in step.
     */
    public void setNeedDice(boolean needDice) {
        this.needDice = needDice;
        if (needDice) {
            emojiList.clear();
            emojiList.addAll(Arrays.asList(emojiHelper.getEmojiIds(true)));
            adapter.notifyDataSetChanged();
        } else {
            emojiList.clear();
            emojiList.addAll(Arrays.asList(emojiHelper.getEmojiIds(false)));
            adapter.notifyDataSetChanged();
        }
    }


    public static class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {

        private OnEmojiItemClick clickListener;
        private List<Integer> emojiList;
        private Context context;
        private int itemWidth;

        public EmojiAdapter(Context context) {
            this.context = context;
            // The width is worked out once, so a later change in screen width is not applied. For
            // example, 1080 px / 7 gives 154 px after integer division.
            itemWidth = getScreenWidth(context) / spanCount;
        }


        @Override
        public void onBindViewHolder(@NonNull final EmojiAdapter.ViewHolder holder, final int position) {
            ViewGroup.LayoutParams params = holder.container.getLayoutParams();
            params.width = itemWidth;
            holder.container.setLayoutParams(params);


            if (position < emojiList.size()) {
                holder.emojiImage.setVisibility(View.VISIBLE);
                holder.emojiImage.setImageResource((emojiList.get(position)));
                holder.emojiImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is the one captured at bind time, and a click listener must
                        // be set before any tap reaches here.
                        clickListener.onClick(position);

                    }
                });
            } else {
                holder.emojiImage.setVisibility(INVISIBLE);
            }
        }

        @NonNull
        @Override
        public EmojiAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EmojiAdapter.ViewHolder(LayoutInflater.from(context).
                    inflate(R.layout.b, parent, false));
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView emojiImage;
            public RelativeLayout container;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                emojiImage = itemView.findViewById(R.id.b);
                container = itemView.findViewById(R.id.c);
            }
        }

        public void setEmojiList(List<Integer> emojiList) {
            this.emojiList = emojiList;
        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so it is 116 with the dice entry and 115 without
            // it.
            return emojiList.size();
        }

        public void setOnItemClickListener(EmojiAdapter.OnEmojiItemClick clickListener) {
            this.clickListener = clickListener;
        }

        public interface OnEmojiItemClick {
            void onClick(int position);
        }
    }
}
