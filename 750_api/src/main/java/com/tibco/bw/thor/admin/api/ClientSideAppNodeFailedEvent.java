/*
 * Failure event with an ApplicationNode payload and its Throwable; getType returns
 * ApplicationNode.class because generic type arguments are erased.
 */
package com.tibco.bw.thor.admin.api;

import com.tibco.bw.thor.management.model.domain.ApplicationNode;

public class ClientSideAppNodeFailedEvent extends ClientSideFailedEvent<ApplicationNode> {
    @Override
    public Class<ApplicationNode> getType() {
        return ApplicationNode.class;
    }
}
