/*
 * Failure event with an Application payload and Throwable; getType returns Application.class
 * because T is erased.
 */
package com.tibco.bw.thor.admin.api;

import com.tibco.bw.thor.management.model.domain.Application;

public class ClientSideApplicationFailedEvent extends ClientSideFailedEvent<Application> {
    @Override
    public Class<Application> getType() {
        return Application.class;
    }
}
