/*
 * Class with no fields or methods.
 */
package com.alrarix.m.app.base;

public class PlaceholderModel
{
}
