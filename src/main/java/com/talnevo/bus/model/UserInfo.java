/*
 * Stored user; UserManager treats a non-empty token as logged in.
 */
package com.talnevo.bus.model;

public class UserInfo {
    public String token;
}
