/*
 * Accessors for a field entry: a string data type and name, plus three boolean flags, matching
 * package feature ids 1 to 5.
 */
package com.tibco.bw.sharedresource.drarirex.model.drarirex;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public interface PsFields extends SubstitutableObject {
    String getDataType();

    void setDataType(String dataType);

    String getName();

    void setName(String name);

    boolean isKey();

    void setKey(boolean key);

    boolean isTrigger();

    void setTrigger(boolean trigger);

    /**
     * Feature id 5 is the last of six features, counting the inherited substitution bindings at id
     * 0.
     */
    boolean isRuntimeInput();

    void setRuntimeInput(boolean runtimeInput);
} // PsFields
