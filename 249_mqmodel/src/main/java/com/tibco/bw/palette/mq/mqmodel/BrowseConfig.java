package com.tibco.bw.palette.mq.mqmodel;

/**
 * The configuration of the browse activity: every attribute comes from InteractionConfig.
 */
public interface BrowseConfig extends InteractionConfig {
}
