/*
 * Generic over T, yet holds no field of that type.
 */
package com.talnevo.bus.model;

public class BaseCarModel<T> {
}
