// Stand-in for BannerViewPager (com.zhpan.bannerview, not served): a banner of pages on a ViewPager2
// that turns by itself every few seconds, with page dots under it.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;
import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {
    private static final long INTERVAL = 3000;
    private final ViewPager2 pager;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> list = new ArrayList<>();
    private HolderCreator<VH> holderCreator;
    private boolean autoPlay;
    private boolean canLoop;
    private int normalColor = Color.parseColor("#80FFFFFF");
    private int checkedColor = Color.WHITE;
    private OnPageClickListener onPageClickListener;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (list.size() > 1) {
                int next = pager.getCurrentItem() + 1;
                // With canLoop the last page wraps to index 0 here, so the pager scrolls back
                // across every page; BannerViewPager itself keeps a very large item count so that
                // looping only moves forward.
                if (next < list.size() || canLoop) pager.setCurrentItem(next % list.size(), true);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        pager.setId(R.id.vp_main);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(dots, dotsParams);
        // Touching the banner does not pause the turning here, unlike BannerViewPager, which stops
        // its loop while pressed and restarts it on release.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showDots(position);
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private void showDots(int selected) {
        dots.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == selected ? checkedColor : normalColor);
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.setMargins(dp(3), 0, dp(3), 0);
            dots.addView(dot, params);
        }
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    /** How the dots move between pages; this stand-in always moves them at once. */
    public BannerViewPager<T, VH> setIndicatorSlideMode(int mode) {
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    /** Called with the page's position when a page is tapped. */
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        dots.setVisibility(visibility);
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public List<T> getList() {
        return list;
    }

    /** Shows [data], one page each, and starts turning them when auto play is on. */
    public void create(List<T> data) {
        list.clear();
        list.addAll(data);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                VH holder = holderCreator.createViewHolder();
                View view = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutId(), parent, false);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                view.setTag(holder);
                final RecyclerView.ViewHolder viewHolder = new RecyclerView.ViewHolder(view) {
                };
                view.setOnClickListener(v -> {
                    int position = viewHolder.getBindingAdapterPosition();
                    if (onPageClickListener != null && position != RecyclerView.NO_POSITION) {
                        onPageClickListener.onPageClick(position);
                    }
                });
                return viewHolder;
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
                ((VH) viewHolder.itemView.getTag()).onBind(viewHolder.itemView, list.get(position), position, list.size());
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
        showDots(0);
        if (autoPlay) startLoop();
    }

    public void startLoop() {
        stopLoop();
        handler.postDelayed(turn, INTERVAL);
    }

    public void stopLoop() {
        handler.removeCallbacks(turn);
    }

    /**
     * The turning stops on detach and nothing here restarts it, whereas BannerViewPager starts its
     * loop again in onAttachedToWindow.
     */
    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }
}
