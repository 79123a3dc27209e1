/*
 * Kinds of carousel entry; the adapter maps each one to a MediaType.
 */
package com.alrarix.m.app.widget.viewimgs;

public enum ViewMediaType {
    photo,
    video
}
