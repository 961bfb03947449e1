/*
 * Converts a runtime Constituent into the management model's BWModule, fully qualified to avoid
 * the clash with this package's BWModule.
 */
package com.tibco.bw.thor.runtime.api;

import com.tibco.bw.thor.runtime.model.Constituent;

public interface DTOCreator {

    public com.tibco.bw.thor.management.model.node.BWModule toModule(Constituent constituent);

}
