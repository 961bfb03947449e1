/*
 * Success event with an ApplicationNode payload; getType exposes that class because generic type
 * arguments are erased at runtime.
 */
package com.tibco.bw.thor.admin.api;

import com.tibco.bw.thor.management.model.domain.ApplicationNode;

public class ClientSideAppNodeEvent extends ClientSideEvent<ApplicationNode> {
    @Override
    public Class<ApplicationNode> getType() {
        return ApplicationNode.class;
    }
}
