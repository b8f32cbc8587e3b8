// Stand-in for ru.tinkoff.scrollingpagerindicator:scrollingpagerindicator (not served here).
// A small working page indicator with the member the app calls: attachToRecyclerView(RecyclerView). It draws one
// dot per item of the attached list (at most a window of visible dots) and highlights the page the list shows.
package ru.tinkoff.scrollingpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollingPagerIndicator extends View {

    private static final int MAX_VISIBLE_DOTS = 5;
    private static final float DOT_SIZE_DP = 6f;
    private static final float DOT_SPACING_DP = 8f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize;
    private final float spacing;
    private final int dotColor = Color.parseColor("#66000000");
    private final int selectedDotColor = Color.parseColor("#DD000000");

    @Nullable
    private RecyclerView recyclerView;
    @Nullable
    private RecyclerView.AdapterDataObserver dataObserver;
    private int itemCount;
    private int currentPosition;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
            updateFromRecyclerView();
        }
    };

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In this stub, attrs and defStyleAttr reach only the View super call, so XML attributes set
     * on the element change nothing: dot colours, size, spacing and the five-dot window stay
     * fixed. The library instead reads its attributes for these.
     */
    public ScrollingPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = DOT_SIZE_DP * density;
        spacing = DOT_SPACING_DP * density;
    }

    /** Follows the pages of [recyclerView] (a horizontal list showing one item per page). */
    public void attachToRecyclerView(@NonNull RecyclerView recyclerView) {
        detach();
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
        final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // With no adapter, this stub still follows scrolling but shows no dots and never observes
        // an adapter set later. The library's attach instead throws when the list has no adapter
        // or no LinearLayoutManager.
        if (adapter != null) {
            dataObserver = new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    updateFromRecyclerView();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int count) {
                    updateFromRecyclerView();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int count) {
                    updateFromRecyclerView();
                }
            };
            adapter.registerAdapterDataObserver(dataObserver);
        }
        updateFromRecyclerView();
    }

    private void detach() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (adapter != null && dataObserver != null) {
                adapter.unregisterAdapterDataObserver(dataObserver);
            }
        }
        recyclerView = null;
        dataObserver = null;
    }

    private void updateFromRecyclerView() {
        RecyclerView list = recyclerView;
        if (list == null) {
            return;
        }
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        itemCount = adapter != null ? adapter.getItemCount() : 0;
        RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
            int position = linear.findFirstCompletelyVisibleItemPosition();
            if (position == RecyclerView.NO_POSITION) {
                position = linear.findFirstVisibleItemPosition();
            }
            if (position != RecyclerView.NO_POSITION) {
                currentPosition = position;
            }
        }
        currentPosition = Math.max(0, Math.min(currentPosition, Math.max(0, itemCount - 1)));
        requestLayout();
        invalidate();
    }

    private int visibleDots() {
        return Math.min(itemCount, MAX_VISIBLE_DOTS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dots = visibleDots();
        int width = dots == 0 ? 0 : (int) Math.ceil(dots * dotSize + (dots - 1) * (spacing - dotSize) + dotSize);
        int height = (int) Math.ceil(dotSize);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int dots = visibleDots();
        if (dots <= 1) {
            return;
        }
        // the window of dots scrolls so that the current page stays visible
        int first = Math.max(0, Math.min(currentPosition - dots / 2, itemCount - dots));
        float radius = dotSize / 2f;
        float totalWidth = (dots - 1) * spacing;
        float startX = (getWidth() - totalWidth) / 2f;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < dots; i++) {
            int page = first + i;
            paint.setColor(page == currentPosition ? selectedDotColor : dotColor);
            boolean isEdge = (i == 0 && first > 0) || (i == dots - 1 && page < itemCount - 1);
            canvas.drawCircle(startX + i * spacing, centerY, isEdge ? radius * 0.6f : radius, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detach();
    }
}
