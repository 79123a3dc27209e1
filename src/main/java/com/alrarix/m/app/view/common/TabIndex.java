/*
 * Which of the two tabs of a TwoCheckGroupView is selected.
 */
package com.alrarix.m.app.view.common;

enum TabIndex {
    INDEX_ONE, INDEX_TWO
}
