/*
 * Types a request-reply config as an InteractionConfig without adding members.
 */
package com.tibco.bw.palette.mq.mqmodel;

public interface ReqReplyConfig extends InteractionConfig {
}
