/*
 * A charm badge that shows a level icon and can also show the charm number, and that hides itself
 * below 1000. updateCharm picks the icon from getLevelIcon's fine-grained bands and, when the
 * label is requested, the label background from getLevelBackground's six coarser bands. setCharm
 * is the variant that shows no label. Each band includes its lower bound and excludes its upper
 * bound.
 */
package com.talvavia.werewolfkill.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvavia.werewolfkill.R;

public class CharmView extends FrameLayout {

    private ImageView icon;
    private TextView label;

    public CharmView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

        View view = LayoutInflater.from(context).inflate(R.layout.wk_charm_view, this, true);
        icon = view.findViewById(R.id.wk_charm_view_icon);
        label = view.findViewById(R.id.wk_charm_view_label);

        //只有Android Studio会跑下面的设计模式渲染，程序运行打包都不会走。
        if (this.isInEditMode()) {
            // Gives the layout preview a sample icon to draw; this runs only in the design-time
            // editor.
            icon.setImageResource(R.drawable.wk_csly_1);
        }
    }

    public void setCharm(int charm) {
        // Passes false, so the label is not updated. Its text and visibility stay as an earlier
        // updateCharm call left them.
        updateCharm(charm, false);
    }

    public void updateCharm(int charm, boolean needShowLabel) {
        //魅力值低于1000，隐藏。
        if (charm < 1000) {
            // Returning here leaves the icon and label untouched; they are only hidden along with
            // the whole view.
            this.setVisibility(GONE);
            return;
        }
        //所在魅力值的等级
        icon.setImageResource(this.getLevelIcon(charm));
        // When needShowLabel is false, the label is neither hidden nor cleared.
        if (needShowLabel) {
            label.setText(String.valueOf(charm));
            //设置了文本
            label.setVisibility(VISIBLE);
            //设置文本的背景
            label.setBackgroundResource(getLevelBackground(charm));
        }
        this.setVisibility(VISIBLE);
    }

    private int getLevelBackground(int charm) {
        // There are six bands with exclusive upper bounds. For example, 250000 falls under 300000
        // and gets the second drawable, and anything from 80000000 up gets the last one.
        if (charm < 30000) {
            return R.drawable.wk_csly_mengxinji_mengxinianyong;
        } else if (charm < 300000) {
            return R.drawable.wk_csly_shanxinji_miaomiaoyonghu;
        } else if (charm < 2000000) {
            return R.drawable.wk_csly_huajiao_wendingmengchongxing;
        } else if (charm < 30000000) {
            return R.drawable.wk_csly_xiaoshaliji_qiumaquan;
        } else if (charm < 80000000) {
            return R.drawable.wk_csly_lanseqiqiu_qiqiulang_qianduan;
        }
        return R.drawable.wk_csly_caiqiqiu_longjian;
    }

    private int getLevelIcon(int charm) {
        // This branch returns 0 below 1000; updateCharm already returns before calling this for
        // such values. For example, 4000 is not below 4000, so it gets wk_csly_2. Every threshold
        // is well within int range.
        if (charm < 1000) {  //没有魅力值
            return 0;
        } else if (charm < 4000) { // 1000~4000
            return R.drawable.wk_csly_1;
        } else if (charm < 12000) {
            return R.drawable.wk_csly_2;
        } else if (charm < 30000) {
            return R.drawable.wk_csly_3;
        } else if (charm < 80000) {
            return R.drawable.wk_csly_4;
        } else if (charm < 160000) {
            return R.drawable.wk_csly_5;
        } else if (charm < 300000) {
            return R.drawable.wk_csly_6;
        } else if (charm < 500000) {
            return R.drawable.wk_csly_7;
        } else if (charm < 1000000) {
            return R.drawable.wk_csly_8;
        } else if (charm < 2000000) {
            return R.drawable.wk_csly_9;
        } else if (charm < 5000000) {
            return R.drawable.wk_csly_huaqiutuqian_jihuaqiu;
        } else if (charm < 10000000) {
            return R.drawable.wk_csly_huaqiutuqian_duanmubing;
        } else if (charm < 20000000) {
            return R.drawable.wk_csly_huaqiutuqian_qiuxie;
        } else if (charm < 30000000) {
            return R.drawable.wk_csly_huaqiutuqian_jiameng;
        } else if (charm < 40000000) {
            return R.drawable.wk_csly_qipagang_qijiutuqian;
        } else if (charm < 50000000) {
            return R.drawable.wk_csly_qipagang_zhenqiu;
        } else if (charm < 60000000) {
            return R.drawable.wk_csly_qipagang_guosuzhi;
        } else if (charm < 80000000) {
            return R.drawable.wk_csly_lanseqiqiu_juanwenti;
        } else if (charm < 100000000) {
            return R.drawable.wk_csly_lanseqiqiu_kongjuanliu;
        } else {
            return R.drawable.wk_csly_caiqiqiu_cuijiuligai;
        }
    }

}
