/*
 * Empty class: it declares no fields, constructors or methods.
 */
package com.talnevo.bus.ui.real.chat;

public class ChatInfo {
}
