package com.tibco.bw.palette.mq.mqmodel;

/**
 * The configuration of the listener event source: every attribute comes from InteractionConfig.
 */
public interface ListenerConfig extends InteractionConfig {
}
