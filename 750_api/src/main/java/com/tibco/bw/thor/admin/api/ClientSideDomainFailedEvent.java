/*
 * Failure event with a Domain payload and Throwable; getType returns Domain.class because T is
 * erased.
 */
package com.tibco.bw.thor.admin.api;

import com.tibco.bw.thor.management.model.domain.Domain;

public class ClientSideDomainFailedEvent extends ClientSideFailedEvent<Domain> {
    @Override
    public Class<Domain> getType() {
        return Domain.class;
    }
}
