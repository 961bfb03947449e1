package com.tibco.bw.palette.mq.mqmodel;

/**
 * The configuration of the inquire activity: every attribute comes from InteractionConfig.
 */
public interface InquireConfig extends InteractionConfig {
}
