// Stand-in for the scrolling-header layout library (j8, R8 name; not served): a vertical scroll
// container whose header scrolls away first; once it is gone, drags that the inner content (asked
// through the delegate) can still follow are left to that content.
package j8;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollableLayout extends ScrollView {
    private a delegate;
    private float lastY;

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScrollVerticallyDelegate(a delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && delegate != null) {
            // A finger moving up scrolls the content towards its bottom.
            int direction = ev.getY() < lastY ? 1 : -1;
            lastY = ev.getY();
            if (!canScrollVertically(1) && delegate.canScrollVertically(direction)) {
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
