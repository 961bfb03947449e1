/*
 * Declares two acknowledgement callbacks: release, and confirm, which takes an autoCommit flag and
 * may throw MqException.
 */
package com.tibco.bw.palette.mq.runtime;

import com.tibco.bw.palette.mq.runtime.exception.MqException;

public interface MqExplicitClientAck {

  void release();

  void confirm(boolean autoCommit) throws MqException;
}
