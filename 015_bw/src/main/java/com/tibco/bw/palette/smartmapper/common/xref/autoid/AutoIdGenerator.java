package com.tibco.bw.palette.smartmapper.common.xref.autoid;

import com.tibco.bw.palette.smartmapper.common.xref.XRefUnsupportedOperationException;

/**
 * Makes the ids of automatic (TIBCO-managed) entities and of cross-references.
 */
public interface AutoIdGenerator {
	String generateId(String entityName) throws XRefUnsupportedOperationException;
}
