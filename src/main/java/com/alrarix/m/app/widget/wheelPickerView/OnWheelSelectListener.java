package com.alrarix.m.app.widget.wheelPickerView;

/**
 * Single-value counterpart of WheelChangedListener; the old value is not passed.
 */
public interface OnWheelSelectListener {
    /**
     * 选中项时回调此方法
     * @param wheel 当前WheelView
     * @param newValue 新值
     */
    void onSelected(WheelView wheel, int newValue);
}
