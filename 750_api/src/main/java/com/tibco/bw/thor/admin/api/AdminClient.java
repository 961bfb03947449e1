/*
 * Client-side contract for recording an ExecutedCommand, with problems reported through
 * BaseException.
 */
package com.tibco.bw.thor.admin.api;

import com.tibco.bw.thor.management.model.domain.ExecutedCommand;
import com.tibco.neo.exception.BaseException;

public interface AdminClient {

    void addExecutedCommand(ExecutedCommand executedCommand) throws BaseException;
}
