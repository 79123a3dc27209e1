/*
 * Callback reporting a new position together with the total count.
 */
package com.alrarix.m.app.modules.product;

interface IndexPairListener {
    void onPositionChanged(int position, int total);
}
