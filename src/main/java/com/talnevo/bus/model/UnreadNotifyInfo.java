/*
 * Serializable unread counters; NotifyActivity reads noticeCount and interactCount from the
 * unread_info extra.
 */
package com.talnevo.bus.model;

import java.io.Serializable;

public class UnreadNotifyInfo implements Serializable {
    public int count;
    public int noticeCount;
    public int interactCount;
}
