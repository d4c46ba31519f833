/*
 * Empty type: no fields, no methods, only the default constructor.
 */
package com.talnevo.bus.model;

public class MessageTypeInfo {
}
