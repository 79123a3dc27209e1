/*
 * Contract to read and set a boolean in-tab status flag.
 */
package com.alrarix.m.app.base;

public interface IntabStatus {
    public abstract boolean isInTab();

    public abstract void setInTab(boolean status);
}
