/*
 * No fields or methods; the class body is empty.
 */
package com.talnevo.bus.model;

public class VehicleBean {
}
