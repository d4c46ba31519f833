/*
 * Empty class; only the implicit no-argument constructor exists.
 */
package com.talnevo.bus.ui.real.model;

public class LineBean {
}
