/*
 * Failure event with an EarFile payload and Throwable; getType returns EarFile.class because T is
 * erased.
 */
package com.tibco.bw.thor.admin.api;

import com.tibco.bw.thor.management.model.domain.EarFile;

public class ClientSideArchiveFailedEvent extends ClientSideFailedEvent<EarFile> {
    @Override
    public Class<EarFile> getType() {
        return EarFile.class;
    }
}
