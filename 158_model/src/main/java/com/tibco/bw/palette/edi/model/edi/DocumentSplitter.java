/*
 * EMF configuration model of the document splitter activity: five attributes, four strings and one
 * boolean. Each attribute has a getter and setter, declared in the order of the DOCUMENT_SPLITTER
 * feature IDs 0 to 4 in EdiPackage.
 */
package com.tibco.bw.palette.edi.model.edi;

import org.eclipse.emf.ecore.EObject;

public interface DocumentSplitter extends EObject
{
    String getInputMode();
    void setInputMode(String oInputMode);

    String getOutputMode();
    void setOutputMode(String oOutputMode);

    String getReportType();
    void setReportType(String oReportType);

    String getReportFormat();
    void setReportFormat(String oReportFormat);

    boolean isIgnoreOutputFileName();
    void setIgnoreOutputFileName(boolean oIgnoreOutputFileName);

} // DocumentSplitter
