/*
 * One notification row: title, content and time, shown in NotifyActivity's list.
 */
package com.talnevo.bus.model;

public class NotifyInfo {
    public String title;
    public String content;
    public String time;
}
