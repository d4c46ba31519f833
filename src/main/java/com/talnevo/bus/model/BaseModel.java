/*
 * Reply envelope for Api calls; callers treat responseCode "00" as success.
 */
package com.talnevo.bus.model;

public class BaseModel<T> {
    public String responseCode;
    public String responseMessage;
    public T responseData;
}
