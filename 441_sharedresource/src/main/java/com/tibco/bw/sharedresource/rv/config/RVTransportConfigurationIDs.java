/*
 * Byte identifiers for RV transport configuration settings, each one more than the previous,
 * running from 1 (DAEMON) to 18 (SCHEDULER_ACTIVATION).
 */
package com.tibco.bw.sharedresource.rv.config;

public interface RVTransportConfigurationIDs {
    byte DAEMON = 1;
    /**
     * Inserting or reordering a constant here renumbers every constant that follows it.
     */
    byte SERVICE = DAEMON + 1;
    byte NETWORK = SERVICE + 1;
    byte USE_SSL = NETWORK + 1;
    byte RV_TYPE = USE_SSL + 1;
    byte CM_NAME = RV_TYPE + 1;
    byte LEDGER_FILE = CM_NAME + 1;
    byte SYNC_LEDGER_FILE = LEDGER_FILE + 1;
    byte RELAY_AGENT = SYNC_LEDGER_FILE + 1;
    byte REQUIRE_OLD_MSG = RELAY_AGENT + 1;
    byte MSG_TIMEOUT = REQUIRE_OLD_MSG + 1;
    byte CMQ_NAME = MSG_TIMEOUT + 1;
    byte WORKER_WEIGHT = CMQ_NAME + 1;
    byte WORKER_TASKS = WORKER_WEIGHT + 1;
    byte WORKER_COMPLETE_TIME = WORKER_TASKS + 1;
    byte SCHEDULER_WEIGHT = WORKER_COMPLETE_TIME + 1;
    byte SCHEDULER_HEARTBEAT = SCHEDULER_WEIGHT + 1;
    byte SCHEDULER_ACTIVATION = SCHEDULER_HEARTBEAT + 1;
   
}
