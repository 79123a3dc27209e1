package com.alrarix.common.view.picBrowser.gestures;

/**
 * 手指单点和多点触控，以及快速滑动的图片响应动作的接口
 */
public interface GestureListener {

    /**
     * @param dx 手指x轴移动
     * @param dy 手指y轴移动
     */
    void onDrag(float dx, float dy);
    
    /**
     * @param scaleFactor 缩放大小
     * @param focusX x轴焦点坐标
     * @param focusY y轴焦点坐标
     */
    void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * @param startX 滑动起始点位置x轴的坐标
     * @param startY 滑动起始点位置y轴的坐标
     * @param velocityX x轴上的滑动速率
     * @param velocityY y轴上的滑动速率
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);
}
