package com.tibco.bw.palette.mq.mqmodel;

/**
 * The configuration of the get activity: every attribute comes from InteractionConfig.
 */
public interface GetConfig extends InteractionConfig {
}
