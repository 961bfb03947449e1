/*
 * Creates a new document splitter model object through the EDI factory and gives each setting a
 * default: File input and output, Both report type, xml format and the ignore flag off, each a
 * choice the general section offers.
 */
package com.tibco.bw.palette.edi.design.documentsplitter;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.edi.model.edi.DocumentSplitter;
import com.tibco.bw.palette.edi.model.edi.EdiFactory;

import org.eclipse.emf.ecore.EObject;

public class DocumentSplitterModelHelper extends BWAbstractModelHelper {

    @Override
    public EObject createInstance() {
        DocumentSplitter activity = EdiFactory.eINSTANCE.createDocumentSplitter();
        activity.setInputMode("File");
        activity.setOutputMode("File");
        activity.setReportType("Both");
        activity.setReportFormat("xml");
        activity.setIgnoreOutputFileName(false);
        return activity;
    }

}
