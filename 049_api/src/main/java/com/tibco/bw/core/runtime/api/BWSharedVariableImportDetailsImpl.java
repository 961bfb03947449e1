/*
 * Immutable holder for one shared variable import, and the only implementation of
 * BWSharedVariableImportDetails in this set. The constructor sets all four fields once and the
 * getters return them unchanged. A list of these can be given to BWModuleSharedVariableInfoImpl.
 */
package com.tibco.bw.core.runtime.api;

public class BWSharedVariableImportDetailsImpl implements BWSharedVariableImportDetails {

    final String mImportType;
    final String mNameSpace;
    final String mLocation;
    final String mAbsoluteLocation;

    /**
     * No argument is checked, so a null passed here comes back as null from its getter.
     */
    public BWSharedVariableImportDetailsImpl(final String importType, final String nameSpace, final String location,
                                             final String absoluteLocation) {
        mImportType = importType;
        mNameSpace = nameSpace;
        mLocation = location;
        mAbsoluteLocation = absoluteLocation;
    }

    @Override
    public String getImportType() {
        return mImportType;
    }

    @Override
    public String getNameSpace() {
        return mNameSpace;
    }

    @Override
    public String getLocation() {
        return mLocation;
    }

    @Override
    public String getAbsoluteLocation() {
        return mAbsoluteLocation;
    }

}
