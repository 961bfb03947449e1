/*
 * Holds one job shared variable's name, QName, initial value, initial-value mode, file URI and
 * import details. Every field is final and set once by a constructor, and each getter returns its
 * field unchanged. The four-argument constructor leaves the URI and import details null, so
 * callers of getURI and getImportDetails must allow for null.
 */
package com.tibco.bw.core.runtime.api;

import java.util.List;

/*
 * Implementation of {@link BWJobSharedVariableInfo} interface.
 *
 */

public class BWJobSharedVariableInfoImpl implements BWJobSharedVariableInfo {

    final String mVariableName;
    final String mVariableQName;
    final String mVariableInitialValue;
    final String mVariableInitialValueMode;
    /**
     * Null when the object is built with the four-argument constructor.
     */
    final String mVariableFileURI;
    /**
     * The list reference passed in is stored directly, so later changes to that list show through
     * getImportDetails.
     */
    final List<BWSharedVariableImportDetails> mVariableImportDetails;


    /**
     * Constructor for the {@link BWJobSharedVariableInfoImpl}.
     *
     * @param bwJobSharedVariableName  - name of the variable.
     * @param bwJobSharedVariableQName - QName of th variable.
     * @param bwJobSharedVariableInitialValue - initial value of the variable.
     * @param bwJobSharedVariableInitialValueMode - initial value spec.
     *
     */
    public BWJobSharedVariableInfoImpl(String bwJobSharedVariableName, String bwJobSharedVariableQName, String bwJobSharedVariableInitialValue,
            String bwJobSharedVariableInitialValueMode) {
        this.mVariableName = bwJobSharedVariableName;
        this.mVariableQName = bwJobSharedVariableQName;
        this.mVariableInitialValue = bwJobSharedVariableInitialValue;
        this.mVariableInitialValueMode = bwJobSharedVariableInitialValueMode;
        // This form carries no URI or import details, so both of those getters return null.
        this.mVariableFileURI = null;
        this.mVariableImportDetails = null;
    }

    /**
     * Full form for a variable that also has a file URI and import details; no argument is
     * checked, so any of them may be null.
     */
    public BWJobSharedVariableInfoImpl(String bwJobSharedVariableName, String bwJobSharedVariableQName, String bwJobSharedVariableInitialValue,
            String bwJobSharedVariableInitialValueMode, String bwJobSharedVariableURI, List<BWSharedVariableImportDetails> bwJobSharedVariableImportDetails) {

        this.mVariableName = bwJobSharedVariableName;
        this.mVariableQName = bwJobSharedVariableQName;
        this.mVariableInitialValue = bwJobSharedVariableInitialValue;
        this.mVariableInitialValueMode = bwJobSharedVariableInitialValueMode;
        this.mVariableFileURI = bwJobSharedVariableURI;
        this.mVariableImportDetails = bwJobSharedVariableImportDetails;
    }

    @Override
    public String getName()
    {
        return this.mVariableName;
    }

    @Override
    public String getQName()
    {
        return this.mVariableQName;
    }

    @Override
    public String getIntitialValue()
    {
        return this.mVariableInitialValue;
    }

    @Override
    public String getInitialValueMode()
    {
        return this.mVariableInitialValueMode;
    }

    @Override
    public String getURI()
    {
        return this.mVariableFileURI;
    }

    @Override
    public List<BWSharedVariableImportDetails> getImportDetails()
    {
        return this.mVariableImportDetails;
    }

}
