/*
 * Empty model type with no fields or methods of its own.
 */
package com.talnevo.bus.model;

public class TicketInfo {
}
