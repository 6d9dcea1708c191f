/*
 * Shows one view from the adapter at a time, advancing an index every PERIOD ms. Each public call
 * posts its work to a main-thread Handler, so the view and its state are only touched there, in
 * posting order. The repeating step is a single Runnable that reposts itself and is removed before
 * any restart, so only one cycle runs at a time.
 */
package qd.edu.com.jjdx.live.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Ticker that shows the adapter's items one at a time, moving to the next every 3 seconds.
 * The calls may come from any thread; the view work runs on the main thread.
 */
public class LimitScrollerView extends FrameLayout {
    private static final long PERIOD = 3000;

    public interface LimitScrollAdapter {
        int getCount();

        View getView(int position);
    }

    /**
     * The handler is tied to the main looper, so the posted work runs on the UI thread whichever
     * thread calls.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LimitScrollAdapter adapter;
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // The index only grows, and show wraps it: with 3 items, index 4 shows item 1.
            index++;
            show();
            handler.postDelayed(this, PERIOD);
        }
    };

    public LimitScrollerView(Context context) {
        super(context);
    }

    public LimitScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataAdapter(final LimitScrollAdapter adapter) {
        // Setting an adapter shows item 0 at once but does not start the timer; startScroll does
        // that.
        handler.post(new Runnable() {
            @Override
            public void run() {
                LimitScrollerView.this.adapter = adapter;
                index = 0;
                show();
            }
        });
    }

    public void startScroll() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Removing the pending step first means repeated startScroll calls do not start
                // extra cycles that would advance the index faster.
                handler.removeCallbacks(next);
                show();
                handler.postDelayed(next, PERIOD);
            }
        });
    }

    public void cancel() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This is posted like the other calls, so a cancel made after startScroll runs
                // after it and stops the cycle it began.
                handler.removeCallbacks(next);
            }
        });
    }

    private void show() {
        removeAllViews();
        if (adapter != null && adapter.getCount() > 0) {
            // With no adapter or no items, the view is left empty.
            addView(adapter.getView(index % adapter.getCount()));
        }
    }
}
