/*
 * Success event with a Domain payload; getType returns Domain.class because T is erased.
 */
package com.tibco.bw.thor.admin.api;

import com.tibco.bw.thor.management.model.domain.Domain;

public class ClientSideDomainEvent extends ClientSideEvent<Domain> {
    @Override
    public Class<Domain> getType() {
        return Domain.class;
    }
}
