/*
 * Success event with an Application payload; getType returns Application.class because T is erased
 * at runtime.
 */
package com.tibco.bw.thor.admin.api;

import com.tibco.bw.thor.management.model.domain.Application;

public class ClientSideApplicationEvent extends ClientSideEvent<Application> {
    @Override
    public Class<Application> getType() {
        return Application.class;
    }
}
