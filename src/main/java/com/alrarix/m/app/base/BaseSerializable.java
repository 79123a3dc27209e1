/*
 * Empty base class whose only effect is to make subclasses Serializable.
 */
package com.alrarix.m.app.base;

import java.io.Serializable;

public class BaseSerializable implements Serializable
{

}
