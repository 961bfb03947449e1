package com.tibco.bw.palette.pdf.model.pdf;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * @see com.tibco.bw.palette.pdf.model.pdf.PdfPackage
 * @generated
 */
public interface PdfFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * @generated
	 */
	PdfFactory eINSTANCE = com.tibco.bw.palette.pdf.model.pdf.impl.PdfFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>PDF Writer</em>'.
	 * @generated
	 */
	PDFWriter createPDFWriter();

	/**
	 * Returns a new object of class '<em>PDF Reader</em>'.
	 * @generated
	 */
	PDFReader createPDFReader();

	/**
	 * Returns the package supported by this factory.
	 * @generated
	 */
	PdfPackage getPdfPackage();

} //PdfFactory
