/*
 * Supplies the designer with new PDFReader model objects from the EMF factory and reports the
 * activity as visible.
 */
package com.tibco.bw.palette.pdf.design.pdfreader;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.pdf.model.pdf.PDFReader;
import com.tibco.bw.palette.pdf.model.pdf.PdfFactory;

import org.eclipse.emf.ecore.EObject;

public class PDFReaderModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		PDFReader activity = PdfFactory.eINSTANCE.createPDFReader();
		return activity;
	}

	 @Override
	 public boolean isActivityVisible(Object project) throws NoSuchMethodError {
		 // Visible for every project; the argument is not consulted.
		 return true; 
	 }
}
