package com.alrarix.m.app.entity;

/**
 * Define type of medium, photo or video
 */
public enum MediaType {
    /**
     * Default for a new media item.
     */
    PHOTO,
    VIDEO,
}
