/*
 * Adds no fields of its own to FileEventSourceImpl and only reports WAIT_FOR_FILE_CHANGE as its
 * static class, so all state and reflective handling come from the parent.
 */
package com.tibco.bw.palette.file.model.file.impl;

import com.tibco.bw.palette.file.model.file.FilePackage;
import com.tibco.bw.palette.file.model.file.WaitForFileChange;

import org.eclipse.emf.ecore.EClass;

public class WaitForFileChangeImpl extends FileEventSourceImpl implements WaitForFileChange {
    protected WaitForFileChangeImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return FilePackage.Literals.WAIT_FOR_FILE_CHANGE;
    }

} //WaitForFileChangeImpl
