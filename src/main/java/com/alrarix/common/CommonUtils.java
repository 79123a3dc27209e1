/*
 * Declares a final class with no members and no behavior.
 */
package com.alrarix.common;

public final class CommonUtils
{

}
