/*
 * Factory that builds the EDI palette's configuration objects, either through typed create methods
 * or reflectively from a model class. init prefers the factory already registered for the package
 * namespace URI. It builds a new one only when none is registered or the lookup throws.
 */
package com.tibco.bw.palette.edi.model.edi.impl;

import com.tibco.bw.palette.edi.model.edi.DocumentSplitter;
import com.tibco.bw.palette.edi.model.edi.EDIFACTPrescanner;
import com.tibco.bw.palette.edi.model.edi.EdiFactory;
import com.tibco.bw.palette.edi.model.edi.EdiPackage;
import com.tibco.bw.palette.edi.model.edi.ISErrorRefiner;
import com.tibco.bw.palette.edi.model.edi.Instream;
import com.tibco.bw.palette.edi.model.edi.ResponseGenerator;
import com.tibco.bw.palette.edi.model.edi.Shuffler;
import com.tibco.bw.palette.edi.model.edi.Translator;
import com.tibco.bw.palette.edi.model.edi.X12Prescanner;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class EdiFactoryImpl extends EFactoryImpl implements EdiFactory {

	public static EdiFactory init() {
		try {
			EdiFactory theEdiFactory = (EdiFactory) EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/palette/edi");
			if (theEdiFactory != null) {
				return theEdiFactory;
			}
		} catch (Exception exception) {
			// A failed lookup is logged instead of rethrown, so init still returns a usable
			// factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		return new EdiFactoryImpl();
	}

	/**
	 * Maps the class's classifier ID to its typed creator; for example, ID 6 yields a new
	 * DocumentSplitterImpl. Any ID outside 0 to 7 throws IllegalArgumentException naming the
	 * class.
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0:
				return createTranslator();
			case 1:
				return createInstream();
			case 2:
				return createShuffler();
			case 3:
				return createISErrorRefiner();
			case 4:
				return createEDIFACTPrescanner();
			case 5:
				return createX12Prescanner();
			case 6:
				return createDocumentSplitter();
			case 7:
				return createResponseGenerator();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Translator createTranslator() {
		return new TranslatorImpl();
	}

	@Override
	public Instream createInstream() {
		return new InstreamImpl();
	}

	@Override
	public Shuffler createShuffler() {
		return new ShufflerImpl();
	}
	
	@Override
	public ISErrorRefiner createISErrorRefiner() {
		return new ISErrorRefinerImpl();
	}

	@Override
	public EDIFACTPrescanner createEDIFACTPrescanner() {
		return new EDIFACTPrescannerImpl();
	}

	@Override
	public X12Prescanner createX12Prescanner() {
		return new X12PrescannerImpl();
	}
	
	@Override
	public DocumentSplitter createDocumentSplitter() {
		return new DocumentSplitterImpl();
	}

	@Override
	public ResponseGenerator createResponseGenerator() {
		return new ResponseGeneratorImpl();
	}
	
	/**
	 * Casts the package this factory is attached to, so the cast fails if that package is not an
	 * EdiPackage.
	 */
	@Override
	public EdiPackage getEdiPackage() {
		return (EdiPackage) getEPackage();
	}
	
	/**
	 * Gives static access to the package singleton without needing a factory instance.
	 */
	@Deprecated
	public static EdiPackage getPackage() {
		return EdiPackage.eINSTANCE;
	}

}
