/*
 * Phases of a seckill activity, as returned by ProductDetailHelper.getSecKillState.
 */
package com.alrarix.m.app.modules.product;

public enum SecKillActivityState {
    SecKillActivityStateNone,
    SecKillActivityStateComeInSoon,
    SecKillActivityStateInProgress,
    SecKillActivityStateSoldOut,
    SecKillActivityStateFinished,
}
