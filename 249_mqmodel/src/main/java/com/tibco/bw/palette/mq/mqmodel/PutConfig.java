/*
 * Types a put config as an InteractionConfig without adding members.
 */
package com.tibco.bw.palette.mq.mqmodel;

public interface PutConfig extends InteractionConfig {
}
