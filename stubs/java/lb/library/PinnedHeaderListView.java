/*
 * Stand-in for lb.library.PinnedHeaderListView of the "ListViewWithPinnedHeader" library
 * (lb.library), which no Maven registry serves. Written here from the app's callers (a layout and
 * ContactsFragment); only what they use.
 */
package lb.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that, given a {@link BasePinnedHeaderListViewAdapter}, keeps the title of the section
 * being scrolled through pinned at its top left. The pinned title appears once the section's first
 * row (which shows its own header) has left the top, and the first row of the next section pushes
 * it up and out.
 */
public class PinnedHeaderListView extends ListView {

    private final TextView headerView;

    public PinnedHeaderListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (8 * density);
        // The stub builds its own gray title box; in the library the app passes the pinned view to
        // setPinnedHeaderView and the adapter fills it.
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setMinWidth((int) (40 * density));
        headerView.setPadding(padding, padding / 2, padding, padding / 2);
        headerView.setTypeface(Typeface.DEFAULT_BOLD);
        headerView.setTextColor(Color.WHITE);
        headerView.setBackgroundColor(Color.GRAY);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof BasePinnedHeaderListViewAdapter) || getChildCount() == 0) {
            return;
        }
        BasePinnedHeaderListViewAdapter sectionedAdapter = (BasePinnedHeaderListViewAdapter) adapter;
        int position = getFirstVisiblePosition();
        int section = sectionedAdapter.getSectionForPosition(position);
        if (section < 0) {
            return;
        }
        int top = getPaddingTop();
        // While the section's first row is fully in view it shows its own header.
        if (sectionedAdapter.getPositionForSection(section) == position && getChildAt(0).getTop() >= top) {
            return;
        }
        CharSequence title = sectionedAdapter.getSectionTitle(section);
        if (TextUtils.isEmpty(title)) {
            return;
        }
        headerView.setText(title);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        headerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int headerHeight = headerView.getMeasuredHeight();
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerHeight);

        // The next section's first row pushes the pinned title up.
        int y = top;
        if (section + 1 < sectionedAdapter.getSections().length) {
            int nextIndex = sectionedAdapter.getPositionForSection(section + 1) - position;
            if (nextIndex > 0 && nextIndex < getChildCount()) {
                View nextRow = getChildAt(nextIndex);
                if (nextRow.getTop() < top + headerHeight) {
                    y = nextRow.getTop() - headerHeight;
                }
            }
        }
        int saveCount = canvas.save();
        canvas.clipRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.translate(getPaddingLeft(), y);
        headerView.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
