package com.tibco.bw.palette.sap.model.sap;

import com.tibco.bw.palette.sap.model.sap.impl.SapFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.sap.model.sap.SapPackage
 * @generated
 */
public interface SapFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	SapFactory eINSTANCE = SapFactoryImpl
			.init();

	/**
	 * Returns a new object of class '<em>Invoke Request Response</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Invoke Request Response</em>'.
	 * @generated
	 */
	InvokeRequestResponse createInvokeRequestResponse();

	/**
	 * Returns a new object of class '<em>SAP Activity</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>SAP Activity</em>'.
	 * @generated
	 */
	SAPActivity createSAPActivity();

	/**
	 * Returns a new object of class '<em>Request Response Server</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Request Response Server</em>'.
	 * @generated
	 */
	RequestResponseServer createRequestResponseServer();

	/**
	 * Returns a new object of class '<em>Respond2 Request</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Respond2 Request</em>'.
	 * @generated
	 */
	Respond2Request createRespond2Request();

	/**
	 * Returns a new object of class '<em>RFC Structure Field</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>RFC Structure Field</em>'.
	 * @generated
	 */
	RFCStructureField createRFCStructureField();

	/**
	 * Returns a new object of class '<em>RFC Structure</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>RFC Structure</em>'.
	 * @generated
	 */
	RFCStructure createRFCStructure();

	/**
	 * Returns a new object of class '<em>RFC Parameter</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>RFC Parameter</em>'.
	 * @generated
	 */
	RFCParameter createRFCParameter();

	/**
	 * Returns a new object of class '<em>RFC Function</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>RFC Function</em>'.
	 * @generated
	 */
	RFCFunction createRFCFunction();

	/**
	 * Returns a new object of class '<em>RFC Node</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>RFC Node</em>'.
	 * @generated
	 */
	RFCNode createRFCNode();

	/**
	 * Returns a new object of class '<em>IDoc Listener</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IDoc Listener</em>'.
	 * @generated
	 */
	IDocListener createIDocListener();

	/**
	 * Returns a new object of class '<em>RFC Exception</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>RFC Exception</em>'.
	 * @generated
	 */
	RFCException createRFCException();

	/**
	 * Returns new object of class '<em>IDoc Segment</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IDoc Segment</em>'.
	 * @generated
	 */
	IDocSegment createIDocSegment();

	/**
	 * Returns a new object of class '<em>IDoc</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IDoc</em>'.
	 * @generated
	 */
	IDoc createIDoc();

	/**
	 * Returns a new object of class '<em>IDoc Segment Field</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IDoc Segment Field</em>'.
	 * @generated
	 */
	IDocSegmentField createIDocSegmentField();

	/**
	 * Returns a new object of class '<em>IDoc Parser</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IDoc Parser</em>'.
	 * @generated
	 */
	IDocParser createIDocParser();

	/**
	 * Returns a new object of class '<em>IDoc Acknowledgment</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IDoc Acknowledgment</em>'.
	 * @generated
	 */
	IDocAcknowledgment createIDocAcknowledgment();

	/**
	 * Returns a new object of class '<em>IDoc Confirmation</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IDoc Confirmation</em>'.
	 * @generated
	 */
	IDocConfirmation createIDocConfirmation();

	/**
	 * Returns a new object of class '<em>IDoc Reader</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IDoc Reader</em>'.
	 * @generated
	 */
	IDocReader createIDocReader();

	/**
	 * Returns a new object of class '<em>Dynamic Connection</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Dynamic Connection</em>'.
	 * @generated
	 */
	DynamicConnection createDynamicConnection();

	/**
	 * Returns a new object of class '<em>Post IDoc</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Post IDoc</em>'.
	 * @generated
	 */
	PostIDoc createPostIDoc();

	/**
	 * Returns a new object of class '<em>IDoc Renderer</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IDoc Renderer</em>'.
	 * @generated
	 */
	IDocRenderer createIDocRenderer();

	/**
	 * Returns a new object of class '<em>IDoc Converter</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>IDoc Converter</em>'.
	 * @generated
	 */
	IDocConverter createIDocConverter();

	/**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
	SapPackage getSapPackage();

} // SapFactory
