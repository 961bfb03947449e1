/*
 * Types a subscriber config as an InteractionConfig without adding members.
 */
package com.tibco.bw.palette.mq.mqmodel;

public interface SubscriberConfig extends InteractionConfig {
}
