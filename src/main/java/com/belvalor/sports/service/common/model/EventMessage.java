/*
 * Pairs a string tag with a payload of any type in two public fields; serializing it also needs
 * the payload to be serializable.
 */
package com.belvalor.sports.service.common.model;

import java.io.Serializable;

/**
 * Description: 事件消息
 */
public class EventMessage<T> implements Serializable {
    public String tag;
    public T content;

    public EventMessage(String tag, T content) {
        this.tag = tag;
        this.content = content;
    }
}
