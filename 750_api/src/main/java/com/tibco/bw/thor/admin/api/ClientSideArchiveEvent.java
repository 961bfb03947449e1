/*
 * Success event with an EarFile payload; getType returns EarFile.class because T is erased.
 */
package com.tibco.bw.thor.admin.api;

import com.tibco.bw.thor.management.model.domain.EarFile;

public class ClientSideArchiveEvent extends ClientSideEvent<EarFile> {
    @Override
    public Class<EarFile> getType() {
        return EarFile.class;
    }
}
