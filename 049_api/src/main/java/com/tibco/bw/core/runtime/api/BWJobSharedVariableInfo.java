package com.tibco.bw.core.runtime.api;

import java.util.List;

/*
 * Holds information about job shared variable for BW modules.
 *
 */

public interface BWJobSharedVariableInfo {

    public String getName();

    public String getQName();

    public String getIntitialValue();

    public String getInitialValueMode();

    /**
     * Null for objects built with the four-argument BWJobSharedVariableInfoImpl constructor.
     */
    public String getURI();

    public List<BWSharedVariableImportDetails> getImportDetails();
}
