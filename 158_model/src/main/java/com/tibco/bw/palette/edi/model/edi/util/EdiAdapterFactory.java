package com.tibco.bw.palette.edi.model.edi.util;

import com.tibco.bw.palette.edi.model.edi.DocumentSplitter;
import com.tibco.bw.palette.edi.model.edi.EDIFACTPrescanner;
import com.tibco.bw.palette.edi.model.edi.EdiPackage;
import com.tibco.bw.palette.edi.model.edi.ISErrorRefiner;
import com.tibco.bw.palette.edi.model.edi.Instream;
import com.tibco.bw.palette.edi.model.edi.ResponseGenerator;
import com.tibco.bw.palette.edi.model.edi.Shuffler;
import com.tibco.bw.palette.edi.model.edi.Translator;
import com.tibco.bw.palette.edi.model.edi.X12Prescanner;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.edi.model.edi.EdiPackage
 * @generated
 */
public class EdiAdapterFactory extends AdapterFactoryImpl {

	protected static EdiPackage modelPackage;

	public EdiAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = EdiPackage.eINSTANCE;
		}
	}

	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	protected EdiSwitch<Adapter> modelSwitch = new EdiSwitch<Adapter>() {
		@Override
		public Adapter caseTranslator(Translator object) {
			return createTranslatorAdapter();
		}

		@Override
		public Adapter caseInstream(Instream object) {
			return createInstreamAdapter();
		}

		@Override
		public Adapter caseShuffler(Shuffler object) {
			return createShufflerAdapter();
		}

		@Override
		public Adapter caseISErrorRefiner(ISErrorRefiner object) {
			return createISErrorRefinerAdapter();
		}

		@Override
		public Adapter caseEDIFACTPrescanner(EDIFACTPrescanner object) {
			return createEDIFACTPrescannerAdapter();
		}

		@Override
		public Adapter caseX12Prescanner(X12Prescanner object) {
			return createX12PrescannerAdapter();
		}

		@Override
		public Adapter caseDocumentSplitter(DocumentSplitter object) {
			return createDocumentSplitterAdapter();
		}

		@Override
		public Adapter caseResponseGenerator(ResponseGenerator object) {
			return createResponseGeneratorAdapter();
		}

		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * <!-- begin-user-doc -->
	 * Creates an adapter for the target by delegating to the model switch,
	 * which calls the matching <code>createXXX</code> method.
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * <!-- begin-user-doc -->
	 * This creates an adapter for a new '{@link com.tibco.bw.palette.edi.model.edi.Translator Translator}'.
	 * This default implementation returns null so that cases can be ignored.
	 * <!-- end-user-doc -->
	 * @return the new Adapter.
	 * @see com.tibco.bw.palette.edi.model.edi.Translator
	 * @generated
	 */
	public Adapter createTranslatorAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * This creates an adapter for a new '{@link com.tibco.bw.palette.edi.model.edi.Instream Instream}'.
	 * This default implementation returns null so that cases can be ignored.
	 * <!-- end-user-doc -->
	 * @return the new Adapter.
	 * @see com.tibco.bw.palette.edi.model.edi.Instream
	 * @generated
	 */
	public Adapter createInstreamAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * This creates an adapter for a new '{@link com.tibco.bw.palette.edi.model.edi.Shuffler Shuffler}'.
	 * This default implementation returns null so that cases can be ignored.
	 * <!-- end-user-doc -->
	 * @return the new Adapter.
	 * @see com.tibco.bw.palette.edi.model.edi.Shuffler
	 * @generated
	 */
	public Adapter createShufflerAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * This creates an adapter for a new '{@link com.tibco.bw.palette.edi.model.edi.ISErrorRefiner ISError Refiner}'.
	 * This default implementation returns null so that cases can be ignored.
	 * <!-- end-user-doc -->
	 * @return the new Adapter.
	 * @see com.tibco.bw.palette.edi.model.edi.ISErrorRefiner
	 * @generated
	 */
	public Adapter createISErrorRefinerAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * This creates an adapter for a new '{@link com.tibco.bw.palette.edi.model.edi.EDIFACTPrescanner EDIFACT Prescanner}'.
	 * This default implementation returns null so that cases can be ignored.
	 * <!-- end-user-doc -->
	 * @return the new Adapter.
	 * @see com.tibco.bw.palette.edi.model.edi.EDIFACTPrescanner
	 * @generated
	 */
	public Adapter createEDIFACTPrescannerAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * This creates an adapter for a new '{@link com.tibco.bw.palette.edi.model.edi.X12Prescanner X12 Prescanner}'.
	 * This default implementation returns null so that cases can be ignored.
	 * <!-- end-user-doc -->
	 * @return the new Adapter.
	 * @see com.tibco.bw.palette.edi.model.edi.X12Prescanner
	 * @generated
	 */
	public Adapter createX12PrescannerAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * This creates an adapter for a new '{@link com.tibco.bw.palette.edi.model.edi.DocumentSplitter Document Splitter}'.
	 * This default implementation returns null so that cases can be ignored.
	 * <!-- end-user-doc -->
	 * @return the new Adapter.
	 * @see com.tibco.bw.palette.edi.model.edi.DocumentSplitter
	 * @generated
	 */
	public Adapter createDocumentSplitterAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * This creates an adapter for a new '{@link com.tibco.bw.palette.edi.model.edi.ResponseGenerator Response Generator}'.
	 * This default implementation returns null so that cases can be ignored.
	 * <!-- end-user-doc -->
	 * @return the new Adapter.
	 * @see com.tibco.bw.palette.edi.model.edi.ResponseGenerator
	 * @generated
	 */
	public Adapter createResponseGeneratorAdapter() {
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * This creates an adapter for the default case '{@link org.eclipse.emf.ecore.EObject <em>EObject</em>}'.
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new Adapter.
	 * @see org.eclipse.emf.ecore.EObject
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //EdiAdapterFactory
