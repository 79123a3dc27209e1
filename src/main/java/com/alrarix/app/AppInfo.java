/*
 * Declares an empty final class with no fields or methods.
 */
package com.alrarix.app;

public final class AppInfo
{
}
