/*
 * Class without declared members; its instances hold no state.
 */
package com.talnevo.bus.ui.remind.model;

public class RemindInfo {
}
