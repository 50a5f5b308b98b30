/*
 * A vertical picker that draws adapter items as lines of text, with the current item drawn
 * separately in a highlighted layout over a center band and between top and bottom shadow
 * gradients. Measurement builds StaticLayouts from a window of items around currentItem. Drawing
 * shifts the item layout by scrollingOffset to show partial scrolls. scrollBy folds whole item
 * heights of offset into a new currentItem, and finishScrolling animates the remainder to the
 * nearest item. The scroller, scrollingOffset, scrollBy and message helpers are package-visible to
 * the WheelGestureListener and WheelScrollHandler that receive this view.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.wellebex.stockwinner.zxzqhd.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Wheel view for selecting one item of an adapter.
 * 
 */
public class WheelView extends View
{
    /** Left and right padding value */
    private static final int PADDING = 10;

    /** Gap between the items and the label */
    private static final int LABEL_OFFSET = 8;

    /** Additional items height (is added to standard text item height) */
    private static final int ADDITIONAL_ITEM_HEIGHT = 5;

    /** Text size */
    private int textSize = 24;
    /**
     * Both paints are created lazily in initPaints with the textSize current at that moment. A
     * later setTextSize does not change an existing paint.
     */
    private TextPaint itemPaint;
    private TextPaint selectedPaint;

    /** Layouts */
    private StaticLayout itemLayout;
    private StaticLayout labelLayout;
    private StaticLayout selectedLayout;

    /** Text paddings */
    private int padding = 4;

    /** Text color */
    private int textColor = 0xF0000000;

    /** Adapter for wheel items */
    WheelAdapter adapter = null;

    /** Label shown beside the selected item */
    private String label;

    /** Current item index */
    int currentItem = 0;

    /** Count of visible items */
    private int visibleItems = 5;

    /** Scrolling offset */
    int scrollingOffset;

    /** Touch scrolling object with its parameters */
    private GestureDetector gestureDetector;
    /**
     * Drives animated scrolls. Its positions are read elsewhere as changes to scrollingOffset.
     */
    Scroller scroller;
    /**
     * The offset at which the current animated scroll began; finishScrolling resets it to 0.
     */
    int scrollStart;

    /** Scrolling-related listeners */
    private List<OnWheelChangedListener> changedListeners = new LinkedList<OnWheelChangedListener>();
    private List<OnWheelScrollListener> scrollListeners = new LinkedList<OnWheelScrollListener>();

    /** Cyclic flag */
    boolean cyclic = false;

    /** Cached item height */
    private int cachedItemHeight = 0;

    /** Width of item's layout and of label's layout */
    private int itemWidth = 0;
    private int labelWidth = 0;

    /** Center and shadow drawables */
    private Drawable centerDrawable;
    /**
     * Top and bottom shadows share SHADOW_COLORS with opposite gradient directions.
     */
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    /** Shadows colors */
    private static final int[] SHADOW_COLORS = new int[] { 0xFF111111, 0x00AAAAAA, 0x00AAAAAA };

    /**
     * Constructor
     */
    public WheelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initGesture(context);
    }

    /**
     * Constructor
     */
    public WheelView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initGesture(context);
    }

    public WheelAdapter getAdapter()
    {
        return adapter;
    }

    public void setTextSize(int size)
    {
        textSize = size;
        // Padding follows the size; e.g. 30 gives 6, and the default 24 gives 4.
        padding = textSize / 5;
    }

    protected void notifyChanged(int oldValue, int newValue)
    {
        int count = changedListeners.size();
        for (int i = 0; i < count; i++)
        {
            // Each listener gets this view plus the old and new index, in registration order.
            changedListeners.get(i).onChanged(this, oldValue, newValue);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener)
    {
        changedListeners.add(listener);
    }

    public void setAdapter(WheelAdapter adapter)
    {
        this.adapter = adapter;
        // clearLayouts also zeroes scrollingOffset; currentItem is kept, and the layouts are
        // rebuilt on the next measure or draw.
        clearLayouts();
        invalidate();
    }

    public void setCurrentItem(int index, boolean animated)
    {
        // Does nothing when there are no items.
        if (adapter == null || adapter.getCount() == 0)
            return;

        // Out-of-range indices wrap only when cyclic. E.g. with 10 items, -3 becomes 7 and 23
        // becomes 3. A non-cyclic wheel ignores them.
        if (index < 0 || index >= adapter.getCount())
        {
            if (cyclic)
            {
                while (index < 0)
                    index += adapter.getCount();
                index %= adapter.getCount();
            }
            else
            {
                return;
            }
        }
        if (index != currentItem)
        {
            // An animated change takes 400 ms. currentItem only changes as the scroll crosses item
            // boundaries in scrollBy.
            if (animated)
                scrollByItems(index - currentItem, 400);
            else
            {
                // Clearing the layouts first forces them to be rebuilt around the new item.
                clearLayouts();

                int old = currentItem;
                currentItem = index;

                notifyChanged(old, currentItem);

                invalidate();
            }
        }
    }

    protected void notifyScrollingStarted()
    {
        int count = scrollListeners.size();
        for (int i = 0; i < count; i++)
        {
            scrollListeners.get(i).onScrollStart(this);
        }
    }

    public void setVisibleItems(int count)
    {
        visibleItems = count;
        invalidate();
    }

    /**
     * Scrolls from the present offset to items times the item height. E.g. 2 items at height 40
     * with offset 10 call startScroll(0, 10, 0, 70), ending at 80.
     */
    public void scrollByItems(int items, int time)
    {
        // Stops any running animation so the new one starts from the current offset.
        scroller.forceFinished(true);
        scrollStart = scrollingOffset;
        int distance = items * getItemHeight();
        scroller.startScroll(0, scrollStart, 0, distance - scrollStart, time);
        sendScrollMessage(SCROLLING_STEP_MESSAGE);

        startScrolling();
    }

    protected void notifyScrollingStopped()
    {
        int count = scrollListeners.size();
        for (int i = 0; i < count; i++)
        {
            scrollListeners.get(i).onScrollEnd(this);
        }
    }

    /**
     * Sets the current item without animation.
     * 
     * @param item
     *            the item to set.
     */
    public void setItemInstant(int item)
    {
        setCurrentItem(item, false);
    }

    public int getCurrentItem()
    {
        return currentItem;
    }

    /**
     * Finishes scrolling by aligning the wheel to the nearest item
     */
    public void finishScrolling()
    {
        if (adapter == null)
        {
            return;
        }

        scrollStart = 0;
        int offset = scrollingOffset;
        int itemHeight = getItemHeight();
        // A negative offset may snap on to the next item only if one exists after currentItem; a
        // positive offset only if one exists before it. At the ends of a non-cyclic wheel the
        // offset therefore snaps back to 0.
        boolean needToIncrease = offset < 0 ? currentItem < adapter.getCount() - 1
                : currentItem > 0;

        // Past half an item, the snap targets the neighbour. E.g. at height 40, an offset of -25
        // becomes -25 + 41 = 16, and 25 becomes -16. An offset of 15 is left as is and animates
        // back by 15.
        if ((cyclic || needToIncrease) && Math.abs((float) offset) > (float) itemHeight / 2)
        {
            if (offset < 0)
                offset += itemHeight + 1;
            else
                offset -= itemHeight + 1;
        }
        // An offset of magnitude 1 or less is not animated; scrolling just ends.
        if (Math.abs(offset) > 1)
        {
            scroller.startScroll(0, 0, 0, offset, 400);
            sendScrollMessage(FINISHING_MESSAGE);
        }
        else
        {
            stopScrolling();
        }
    }

    void stopScrolling()
    {
        // Listeners hear about a stop only once per scroll session.
        if (scrolling)
        {
            notifyScrollingStopped();
            scrolling = false;
        }
        clearLayouts();
        invalidate();
    }

    private void initGesture(Context context)
    {
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press off, a finger held still followed by a drag is still delivered as a
        // scroll.
        gestureDetector.setIsLongpressEnabled(false);

        scroller = new Scroller(context);
    }

    private void clearLayouts()
    {
        itemLayout = null;
        selectedLayout = null;
        // Any partial scroll offset is dropped along with the layouts.
        scrollingOffset = 0;
    }

    private void initPaints()
    {
        if (itemPaint == null)
        {
            itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            itemPaint.setTextSize(textSize);
        }

        if (selectedPaint == null)
        {
            selectedPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            selectedPaint.setTextSize(textSize);

            selectedPaint.setShadowLayer(0.1f, 0.0f, 0.1f, 0xFFC0C0C0);
        }

        if (centerDrawable == null)
        {
            centerDrawable = getContext().getResources().getDrawable(R.drawable.wheel_val);
        }
        if (topShadow == null)
        {
            topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOW_COLORS);
        }
        if (bottomShadow == null)
        {
            bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOW_COLORS);
        }

        // The background is set again each time this runs, which happens on every width
        // measurement.
        setBackgroundResource(R.drawable.wheel_bg);
    }

    private int getMaxTextLength()
    {
        WheelAdapter adapter = getAdapter();
        if (adapter == null)
            return 0;

        // A positive adapter.getCurrentIndex() is taken directly as the character count; otherwise
        // the visible items are scanned.
        int adapterLength = adapter.getCurrentIndex();
        if (adapterLength > 0)
        {
            return adapterLength;
        }

        String maxText = null;
        int addItems = visibleItems / 2;
        // The scan covers currentItem - visibleItems/2 up to currentItem + visibleItems, exclusive
        // and clamped to the items. E.g. current 3, 5 visible and 20 items give indices 1 to 7.
        for (int i = Math.max(currentItem - addItems, 0); i < Math.min(currentItem + visibleItems,
                adapter.getCount()); i++)
        {
            String text = adapter.getItem(i);
            if (text != null && (maxText == null || maxText.length() < text.length()))
                maxText = text;
        }

        return maxText != null ? maxText.length() : 0;
    }

    final int getItemHeight()
    {
        // Once cached, the value is returned on every later call.
        if (cachedItemHeight != 0)
            return cachedItemHeight;

        if (itemLayout != null && itemLayout.getLineCount() > 2)
        {
            cachedItemHeight = itemLayout.getLineTop(2) - itemLayout.getLineTop(1);
            return cachedItemHeight;
        }

        return getHeight() / visibleItems;
    }

    private int getDesiredHeight(Layout layout)
    {
        if (layout == null)
            return 0;

        // E.g. an item height of 40, 5 visible items and padding 4 give 200 - 8 - 5 = 187, raised
        // to the suggested minimum if that is larger.
        int desired = getItemHeight() * visibleItems - padding * 2
                - ADDITIONAL_ITEM_HEIGHT;

        desired = Math.max(desired, getSuggestedMinimumHeight());

        return desired;
    }

    private String getItemText(int index)
    {
        if (adapter == null || adapter.getCount() == 0)
            return null;
        int count = adapter.getCount();

        // In-range indices map directly. Out-of-range ones wrap only when cyclic; otherwise they
        // return null, which leaves a blank line.
        if (index >= 0 && index < count)
        {
            CharSequence res = adapter.getItem(index);
            if (res != null)
                return res.toString();
        }
        else if (cyclic)
        {
            int adjustedIndex = index;
            while (adjustedIndex < 0)
                adjustedIndex = adjustedIndex + count;

            adjustedIndex %= count;
            return adapter.getItem(adjustedIndex);
        }
        return null;
    }

    private String buildText(boolean useCurrentValue)
    {
        StringBuilder itemsText = new StringBuilder();
        // Builds 2 * (visibleItems/2 + 1) + 1 lines centered on currentItem; e.g. 5 visible items
        // give 7 lines. The current line stays blank unless useCurrentValue is true, because
        // selectedLayout draws it. Newlines go between lines, so null texts keep the line count
        // fixed.
        int addItems = visibleItems / 2 + 1;

        for (int i = currentItem - addItems; i <= currentItem + addItems; i++)
        {
            if (useCurrentValue || i != currentItem)
            {
                String text = getItemText(i);
                if (text != null)
                    itemsText.append(text);
            }
            if (i < currentItem + addItems)
                itemsText.append("\n");
        }

        return itemsText.toString();
    }

    private int measureWidth(int widthSize, int mode)
    {
        initPaints();
        int width;
        int maxLength = getMaxTextLength();
        if (maxLength > 0)
        {
            // Width is the longest text's character count times the width of one glyph in
            // itemPaint. E.g. 6 characters at 24 px give 144, then PADDING makes 154.
            float textWidth = FloatMath.ceil(Layout.getDesiredWidth("股", itemPaint));
            itemWidth = (int) (maxLength * textWidth);
        }
        else
        {
            itemWidth = 0;
        }

        itemWidth += PADDING;

        labelWidth = 0;
        if (label != null && label.length() > 0)
        {
            labelWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(label, selectedPaint));
        }

        boolean recalculate = false;
        // EXACTLY takes the given size and redistributes it. Other modes use item + label + 2 *
        // PADDING, plus LABEL_OFFSET when there is a label, at least the suggested minimum, and
        // are capped and redistributed under AT_MOST.
        if (mode == MeasureSpec.EXACTLY)
        {
            width = widthSize;
            recalculate = true;
        }
        else
        {
            width = itemWidth + labelWidth + PADDING * 2;
            if (labelWidth > 0)
            {
                width += LABEL_OFFSET;
            }

            width = Math.max(width, getSuggestedMinimumWidth());

            if (mode == MeasureSpec.AT_MOST && widthSize < width)
            {
                width = widthSize;
                recalculate = true;
            }
        }

        if (recalculate)
        {
            // recalculate width
            int widthWithoutPadding = width - LABEL_OFFSET - PADDING * 2;
            // The space is split in proportion. E.g. width 300 with item 154 and label 40 leaves
            // 272, giving item 154 * 272 / 194 = 215 and label 57. Without a label the item gets
            // 272 + 8 = 280. Very small widths can leave itemWidth at or below 0.
            if (widthWithoutPadding <= 0)
            {
                itemWidth = 0;
                labelWidth = 0;
            }
            if (labelWidth > 0)
            {
                itemWidth = (int) ((double) itemWidth * widthWithoutPadding / (itemWidth + labelWidth));
                labelWidth = widthWithoutPadding - itemWidth;
            }
            else
            {
                itemWidth = widthWithoutPadding + LABEL_OFFSET;
            }
        }

        // With no positive item width nothing is laid out, and onDraw skips the text.
        if (itemWidth > 0)
        {
            buildLayouts(itemWidth, labelWidth);
        }

        return width;
    }

    private void buildLayouts(int widthItems, int widthLabel)
    {
        // An existing layout no wider than needed is widened in place and keeps its text. Layouts
        // are nulled whenever the item changes, so new text arrives through a rebuild.
        if (itemLayout != null && itemLayout.getWidth() <= widthItems)
        {
            // reuse current layout
            itemLayout.increaseWidthTo(widthItems);
        }
        else
        {
            // While scrolling, the current item is included in the item layout, because
            // selectedLayout is dropped.
            itemLayout = new StaticLayout(buildText(scrolling), itemPaint, widthItems,
                    widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER,
                    1.0f, ADDITIONAL_ITEM_HEIGHT, false);
        }

        // The highlighted layout is rebuilt when missing or too wide, dropped during a scroll so
        // the moving text is drawn only once, and otherwise widened in place.
        if (!scrolling && (selectedLayout == null || selectedLayout.getWidth() > widthItems))
        {
            String ss = getAdapter() != null ? getAdapter().getItem(currentItem) : null;
            if (ss == null)
            {
                // A missing item gives an empty highlighted line instead of a null text.
                ss = "";
            }

            selectedLayout = new StaticLayout(ss, selectedPaint, widthItems,
                    widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER,
                    1.0f, ADDITIONAL_ITEM_HEIGHT, false);
        }
        else if (scrolling)
        {
            selectedLayout = null;
        }
        else
        {
            selectedLayout.increaseWidthTo(widthItems);
        }

        if (widthLabel > 0)
        {
            if (labelLayout != null && labelLayout.getWidth() <= widthLabel)
            {
                labelLayout.increaseWidthTo(widthLabel);
            }
            else
            {
                labelLayout = new StaticLayout(label, selectedPaint, widthLabel,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, ADDITIONAL_ITEM_HEIGHT, false);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Width goes first because it builds itemLayout, which getDesiredHeight reads.
        int width = measureWidth(widthSize, widthMode);
        int height;

        if (heightMode == MeasureSpec.EXACTLY)
        {
            height = heightSize;
        }
        else
        {
            height = getDesiredHeight(itemLayout);

            if (heightMode == MeasureSpec.AT_MOST)
            {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // itemLayout is null after clearLayouts. If no width was ever computed, the real view
        // width is measured as EXACTLY; otherwise the previous widths are reused.
        if (itemLayout == null)
        {
            if (itemWidth == 0)
            {
                measureWidth(getWidth(), MeasureSpec.EXACTLY);
            }
            else
            {
                buildLayouts(itemWidth, labelWidth);
            }
        }

        if (itemWidth > 0)
        {
            int left = PADDING;
            canvas.save();
            // Shifts right by PADDING and up by the text padding for both item and selection
            // drawing.
            canvas.translate(left, -padding);

            measureLabelPaint(canvas);

            drawSelection(canvas);

            canvas.restore();
        }

        drawCenterDrawable(canvas);

        drawShadows(canvas);
    }

    private void measureLabelPaint(Canvas canvas)
    {
        canvas.save();
        canvas.translate(0, -itemLayout.getLineTop(1) + scrollingOffset);
        itemPaint.setColor(0xFF000000);
        itemPaint.drawableState = getDrawableState();
        itemLayout.draw(canvas);
        canvas.restore();
    }

    private void drawSelection(Canvas canvas)
    {
        selectedPaint.setColor(textColor);
        selectedPaint.drawableState = getDrawableState();
        Rect textRect = new Rect();
        itemLayout.getLineBounds(visibleItems / 2, textRect);

        if (labelLayout != null)
        {
            canvas.save();
            // The label sits beside the items on the center row and does not move with
            // scrollingOffset.
            canvas.translate(itemLayout.getWidth() + LABEL_OFFSET, textRect.top);
            labelLayout.draw(canvas);
            canvas.restore();
        }

        if (selectedLayout != null)
        {
            canvas.save();
            canvas.translate(0, textRect.top + scrollingOffset);
            selectedLayout.draw(canvas);
            canvas.restore();
        }
    }

    private void drawCenterDrawable(Canvas canvas)
    {
        // The band is one item tall around the middle; e.g. height 200 and item 40 give 80 to 120.
        int center = getHeight() / 2;
        int offset = getItemHeight() / 2;
        centerDrawable.setBounds(0, center - offset, getWidth(), center + offset);
        centerDrawable.draw(canvas);
    }

    private void drawShadows(Canvas canvas)
    {
        // Each shadow band is one nominal item tall (view height divided by visibleItems) at the
        // top and bottom edges.
        topShadow.setBounds(0, 0, getWidth(), getHeight() / visibleItems);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems, getWidth(),
                getHeight());
        bottomShadow.draw(canvas);
    }

    /**
     * Field initialisers run before the constructor body, so this listener already exists when
     * initGesture uses it.
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(this);

    // Messages
    private final int SCROLLING_STEP_MESSAGE = 0;
    private final int FINISHING_MESSAGE = 1;

    Handler scrollHandler = new WheelScrollHandler(this);
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Without an adapter, touches are consumed but do nothing.
        if (getAdapter() == null)
        {
            return true;
        }

        // An up event the detector doesn't handle triggers the snap to the nearest item.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP)
        {
            finishScrolling();
        }
        return true;
    }

    boolean scrolling;

	/**
	 * Needs a non-null adapter and a nonzero item height. count is the number of whole items
	 * crossed, truncated toward zero. E.g. height 40, offset 90 and current 5 give count 2 and pos
	 * 3; an offset of -50 gives count -1 and pos 6.
	 */
	final void scrollBy(int distance) {
		scrollingOffset += distance;

		int count = scrollingOffset / getItemHeight();
		int pos = currentItem - count;
		if (cyclic && adapter.getCount() > 0) {
			while (pos < 0) {
				pos += adapter.getCount();
			}
			pos %= adapter.getCount();
		} else if (scrolling) {
			if (pos < 0) {
				count = currentItem;
				pos = 0;
			} else if (pos >= adapter.getCount()) {
				count = currentItem - adapter.getCount() + 1;
				pos = adapter.getCount() - 1;
			}
		} else {
			// Outside a scroll only pos is clamped; count stays as computed.
			pos = Math.min(Math.max(pos, 0), adapter.getCount() - 1);
		}

		// Saved because setCurrentItem clears the layouts, which zeroes scrollingOffset.
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos, false);
		} else {
			invalidate();
		}

		// Keeps the leftover: 90 - 2 * 40 = 10. An offset still larger than the view is folded;
		// e.g. height 200 and 450 give 250.
		scrollingOffset = offset - getItemHeight() * count;
		if (scrollingOffset > getHeight()) {
			scrollingOffset = scrollingOffset % getHeight() + getHeight();
		}
	}

    final void sendScrollMessage(int message)
    {
        // Clearing both message kinds first leaves a single pending step or finish message.
        removeScrollMessages();
        scrollHandler.sendEmptyMessage(message);
    }

    final void removeScrollMessages()
    {
        scrollHandler.removeMessages(SCROLLING_STEP_MESSAGE);
        scrollHandler.removeMessages(FINISHING_MESSAGE);
    }

    final void startScrolling()
    {
        // Listeners hear about a start only once until stopScrolling clears the flag.
        if (!scrolling)
        {
            scrolling = true;
            notifyScrollingStarted();
        }
    }
}
