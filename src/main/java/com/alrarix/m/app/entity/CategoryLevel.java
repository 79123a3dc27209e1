/*
 * The three category depths, in the order FIRST, SECOND, THIRD.
 */
package com.alrarix.m.app.entity;

public enum CategoryLevel {
    FIRST, SECOND, THIRD
}
