/*
 * Model interface for a substitutable shared resource that holds input and output header file
 * paths and a schema type, each with a getter and a setter.
 */
package com.tibco.bw.sharedresource.tuxschema.model.tuxschema;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface TuxSchema extends SubstitutableObject {
    String getInputHeaderFile();

    void setInputHeaderFile(String value);

    String getOutputHeaderFile();

    void setOutputHeaderFile(String value);

    TuxSchemaType getSchemaType();

    void setSchemaType(TuxSchemaType value);

}
