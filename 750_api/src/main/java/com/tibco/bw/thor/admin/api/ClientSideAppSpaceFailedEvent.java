/*
 * Failure event with an AppSpace payload and Throwable; getType returns AppSpace.class because T
 * is erased.
 */
package com.tibco.bw.thor.admin.api;

import com.tibco.bw.thor.management.model.domain.AppSpace;

public class ClientSideAppSpaceFailedEvent extends ClientSideFailedEvent<AppSpace> {
    @Override
    public Class<AppSpace> getType() {
        return AppSpace.class;
    }
}
