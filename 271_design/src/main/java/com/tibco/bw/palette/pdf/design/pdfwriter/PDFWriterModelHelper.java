/*
 * Supplies the designer with new PDFWriter model objects from the EMF factory and reports the
 * activity as visible.
 */
package com.tibco.bw.palette.pdf.design.pdfwriter;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.pdf.model.pdf.PDFWriter;
import com.tibco.bw.palette.pdf.model.pdf.PdfFactory;

import org.eclipse.emf.ecore.EObject;

public class PDFWriterModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		PDFWriter activity = PdfFactory.eINSTANCE.createPDFWriter();
		return activity;
	}

	 @Override
	 public boolean isActivityVisible(Object project) throws NoSuchMethodError {
		 // Visible for every project; the argument is not consulted.
		 return true; 
	 }
}
