/*
 * Immutable value object that describes one module shared variable: its name, qualified name,
 * initial value, initial value mode and persistent flag, plus an optional file URI and a list of
 * import details. The shorter constructor leaves the URI and the import list null, so callers must
 * allow for null from getURI and getImportDetails. Every getter returns its field exactly as the
 * constructor stored it.
 */
package com.tibco.bw.core.runtime.api;

import java.util.List;

public class BWModuleSharedVariableInfoImpl implements BWModuleSharedVariableInfo {

    final String mVariableName;
    final String mVariableQName;
    final String mVariableInitialValue;
    final String mVariableInitialValueMode;
    final boolean mVariablePersistent;
    final String mVariableFileURI;
    /**
     * Holds the caller's list by reference, so later changes the caller makes to that list also
     * appear through getImportDetails.
     */
    final List<BWSharedVariableImportDetails> mVariableImportDetails;

    /**
     * For variables with no file or imports; the two extra fields are fixed to null.
     */
    public BWModuleSharedVariableInfoImpl(final String variableName, final String variableQName,
                                          final String variableInitialValue, final String variableInitialValueMode,
                                          final boolean variablePersistent) {
        mVariableName = variableName;
        mVariableQName = variableQName;
        mVariableInitialValue = variableInitialValue;
        mVariableInitialValueMode = variableInitialValueMode;
        mVariablePersistent = variablePersistent;
        mVariableFileURI = null;
        mVariableImportDetails = null;
    }

    /**
     * Takes every value, and any of them may be null because no argument is checked.
     */
    public BWModuleSharedVariableInfoImpl(final String variableName, final String variableQName,
                                          final String variableInitialValue, final String variableInitialValueMode,
                                          final boolean variablePersistent, final String variableFileURI,
                                          final List<BWSharedVariableImportDetails> variableImportDetails) {
        mVariableName = variableName;
        mVariableQName = variableQName;
        mVariableInitialValue = variableInitialValue;
        mVariableInitialValueMode = variableInitialValueMode;
        mVariablePersistent = variablePersistent;
        mVariableFileURI = variableFileURI;
        mVariableImportDetails = variableImportDetails;
    }

    @Override
    public String getName() {
        return mVariableName;
    }

    @Override
    public String getQName() {
        return mVariableQName;
    }

    @Override
    public String getIntitialValue() {
        // Name spelled as the interface declares it; it returns the initial value given at
        // construction.
        return mVariableInitialValue;
    }

    @Override
    public String getInitialValueMode() {
        return mVariableInitialValueMode;
    }

    @Override
    public boolean isPersistent() {
        return mVariablePersistent;
    }

    @Override
    public String getURI() {
        return mVariableFileURI;
    }

    @Override
    public List<BWSharedVariableImportDetails> getImportDetails() {
        return mVariableImportDetails;
    }

}
