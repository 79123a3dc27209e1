/*
 * Declares a package-private class with no fields, methods or behavior.
 */
package com.prirero.internal;

class EnumSwitchMaps  {
}
