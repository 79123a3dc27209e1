/*
 * Turns touch drags, flings and programmatic scrolls into pixel deltas for a ScrollingListener.
 * Drags report movement directly. Flings and scroll() run an Android Scroller that a
 * self-reposting Handler message steps through until it finishes. When a scroll animation ends,
 * the listener is asked to justify and a second animation runs under the justify message; its end
 * finishes scrolling. isScrolling ensures the start and finish callbacks fire once per scroll.
 */
package com.alrarix.m.app.widget.wheelPickerView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class WheelScroller {
    /**
     * The ids are 0 and 1; removeMessages clears them using those literal values.
     */
    private final int scrollMessageId = 0;
    private final int justifyMessageId = 1;
    private Context context;

    private GestureDetector.SimpleOnGestureListener gestureListener
            = new GestureDetector.SimpleOnGestureListener() {
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling starts at zero with the velocity negated and an unbounded Y range; the
            // handler then turns position changes into deltas.
            scrollingOffset = 0;
            scroller.fling(0, scrollingOffset, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
            scheduleMessage(scrollMessageId);
            return true;
        }
    };

    private GestureDetector gestureDetector;

    Scroller scroller;

    private float lastTouchY;

    /**
     * Scroller Y seen at the previous handler step; reset to zero whenever a new animation starts.
     */
    int scrollingOffset;
    private boolean isScrolling;

    ScrollingListener listener;


    Handler scrollHandler = new Handler() {
        public void handleMessage(Message msg) {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            // The delta is the negative of the scroller's movement: going from 0 to 10 reports
            // -10.
            int delta = scrollingOffset - currY;

            scrollingOffset = currY;

            if (delta != 0) {
                listener.onScroll(delta);
            }

            // Both values are ints, so this holds only when the scroller has reached its final Y;
            // the scroller is then forced to stop.
            if (Math.abs(currY - scroller.getFinalY()) < 1) {
                currY = scroller.getFinalY();
                scroller.forceFinished(true);
            }

            // Re-posting the same message keeps the animation stepping. A finished scroll message
            // leads to justify, and a finished justify message ends scrolling.
            if (!scroller.isFinished()) {
                scrollHandler.sendEmptyMessage(msg.what);

            } else if (msg.what == scrollMessageId) {
                startJustify();

            } else {
                finishScrolling();
            }
        }
    };

    /**
     * 每一次Scroll调整
     */
    final void startJustify() {
        listener.onJustify();
        // onJustify may call scroll(), which posts a scroll message. Scheduling the justify
        // message right after removes that message, so this animation ends in finishScrolling
        // instead of another justify.
        scheduleMessage(justifyMessageId);
    }

    /**
     * 调用各听众来通知一次滚动开
     */
    private void startScrolling() {
        if (!isScrolling) {
            isScrolling = true;
            listener.onStartScrolling();
        }
    }

    /*
    * Stops scrolling
    */
    public void stopScrolling() {
        scroller.forceFinished(true);
    }

    public WheelScroller(Context context, ScrollingListener listener) {
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);

        scroller = new Scroller(context);

        this.listener = listener;
        this.context = context;
    }

    public void scroll(int distance, int time) {
        scroller.forceFinished(true);

        scrollingOffset = 0;
        // A time of zero means the 400 ms default. For example, scroll(12, 0) animates from 0 to
        // 12 over 400 ms and reports deltas that sum to -12.
        scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);
        scheduleMessage(scrollMessageId);
        startScrolling();
    }

    private void scheduleMessage(int messageId) {
        // Clearing both ids first leaves a single stepping message queued for the new animation.
        removeMessages();
        scrollHandler.sendEmptyMessage(messageId);
    }

    private void removeMessages() {
        scrollHandler.removeMessages(0);
        scrollHandler.removeMessages(1);
    }

    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }

    public boolean handleTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // A new touch stops any animation and drops pending steps, so the finger takes
                // over at once.
                scroller.forceFinished(true);

                removeMessages();
                break;

            case MotionEvent.ACTION_MOVE:
                // 这样用户可以滚动
                int distanceY = (int) (event.getY() - lastTouchY);
                if (distanceY != 0) {
                    startScrolling();
                    listener.onScroll(distanceY);
                    lastTouchY = event.getY();
                }
                break;
        }

        // An up event the detector does not consume, such as one without a fling, snaps the wheel
        // through justify. Every event is reported as handled.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            startJustify();
        }
        return true;
    }

    /**
     * Package-private so the handler can end a scroll; the flag check means repeated calls notify
     * the listener only once.
     */
    void finishScrolling() {
        if (isScrolling) {
            listener.onFinishScrolling();
            isScrolling = false;
        }
    }
}
