/*
 * Accessors for a schema object that contains one integration element and carries a uuid string.
 */
package com.tibco.bw.sharedresource.drarirex.model.drarirex;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface DrariRexSchema extends SubstitutableObject {

    DrariRexIntegration getDrariRexIntegration();

    /**
     * Sets the containment reference, which is feature id 1 in the package.
     */
    void setDrariRexIntegration(DrariRexIntegration drariRexIntegration);

    String getUuid();

    void setUuid(String value);
}
