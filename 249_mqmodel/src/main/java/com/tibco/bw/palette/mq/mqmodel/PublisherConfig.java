/*
 * Types a publisher config as an InteractionConfig without adding members.
 */
package com.tibco.bw.palette.mq.mqmodel;

public interface PublisherConfig extends InteractionConfig {
}
