package com.tibco.bw.sharedresource.drarirex.model.drarirex;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

/**
 * One record in a tree of records. Fields and Records are containment lists, so each child field
 * or record belongs to exactly one parent. Adding a child to another parent's list moves it rather
 * than sharing it, and a record can nest records to any depth.
 */
public interface PsRecords extends SubstitutableObject {
    /**
     * Returns the value of the '<em><b>Fields</b></em>' containment reference list.
     * The list contents are of type {@link com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields}.
     *
     */
    EList<PsFields> getFields();

    /**
     * Returns the value of the '<em><b>Records</b></em>' containment reference list.
     * The list contents are of type {@link com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords}.
     *
     */
    EList<PsRecords> getRecords();

    /**
     * Returns the value of the '<em><b>Record Name</b></em>' attribute.
     *
     */
    String getRecordName();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords#getRecordName <em>Record Name</em>}' attribute.
     *
     */
    void setRecordName(String recordName);

    /**
     * Returns the value of the '<em><b>Runtime Input</b></em>' attribute.
     *
     */
    boolean isRuntimeInput();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords#isRuntimeInput <em>Runtime Input</em>}' attribute.
     *
     */
    void setRuntimeInput(boolean runtimeInput);

} // PsRecords
