package com.tibco.bw.palette.pdf.model.pdf.impl;

import com.tibco.bw.palette.pdf.model.pdf.PDFReader;
import com.tibco.bw.palette.pdf.model.pdf.PDFWriter;
import com.tibco.bw.palette.pdf.model.pdf.PdfFactory;
import com.tibco.bw.palette.pdf.model.pdf.PdfPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class PdfFactoryImpl extends EFactoryImpl implements PdfFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static PdfFactory init() {
		try {
			PdfFactory thePdfFactory = (PdfFactory)EPackage.Registry.INSTANCE.getEFactory(PdfPackage.eNS_URI);
			if (thePdfFactory != null) {
				return thePdfFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new PdfFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * @generated
	 */
	public PdfFactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case PdfPackage.PDF_WRITER: return createPDFWriter();
			case PdfPackage.PDF_READER: return createPDFReader();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public PDFWriter createPDFWriter() {
		PDFWriterImpl pDFWriter = new PDFWriterImpl();
		return pDFWriter;
	}

	/**
	 * @generated
	 */
	public PDFReader createPDFReader() {
		PDFReaderImpl pDFReader = new PDFReaderImpl();
		return pDFReader;
	}

	/**
	 * @generated
	 */
	public PdfPackage getPdfPackage() {
		return (PdfPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static PdfPackage getPackage() {
		return PdfPackage.eINSTANCE;
	}

} //PdfFactoryImpl
