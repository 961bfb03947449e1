/*
 * Success event with an AppSpace payload; getType returns AppSpace.class because T is erased.
 */
package com.tibco.bw.thor.admin.api;

import com.tibco.bw.thor.management.model.domain.AppSpace;

public class ClientSideAppSpaceEvent extends ClientSideEvent<AppSpace> {
    @Override
    public Class<AppSpace> getType() {
        return AppSpace.class;
    }
}
