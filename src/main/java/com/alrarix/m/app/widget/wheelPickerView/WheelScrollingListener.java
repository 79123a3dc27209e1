/*
 * Adapts scroller callbacks to a WheelView. It applies each delta to the wheel and clamps the
 * wheel's offset to plus or minus its height, so 230 with a height of 200 becomes 200 and stops
 * the scroller. It starts a snap-back scroll only when the offset is larger than one pixel, and
 * resets the offset to zero when scrolling ends.
 */
package com.alrarix.m.app.widget.wheelPickerView;

class WheelScrollingListener implements ScrollingListener {
    final WheelView wheel;
    WheelScrollingListener(WheelView wheel) {
        this.wheel = wheel;
    }

    public void onStartScrolling() {
        wheel.isScrolling = true;
        wheel.notifyScrollingStarted();
    }

    public void onScroll(int distance) {
        wheel.scroll(distance);
        // 当超过一定距离时，滚动手动停止
        int height = wheel.getHeight();
        if (wheel.scrollingOffset > height) {
            wheel.scrollingOffset = height;
            wheel.scroller.stopScrolling();
        } else if (wheel.scrollingOffset < -height) {
            wheel.scrollingOffset = -height;
            wheel.scroller.stopScrolling();
        }
    }

    public void onFinishScrolling() {
        if (wheel.isScrolling) {
            wheel.notifyScrollingFinished();
            wheel.isScrolling = false;
        }
        wheel.scrollingOffset = 0;
        wheel.invalidate();
    }

    public void onJustify() {
        if (Math.abs(wheel.scrollingOffset) > 1) {
            wheel.scroller.scroll(wheel.scrollingOffset, 0);
        }
    }
}
