package com.tibco.bw.palette.sap.model.sap.internalization;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * @see com.tibco.bw.palette.sap.model.sap.internalization.InternalizationFactory
 * @model kind="package"
 * @generated
 */
public interface InternalizationPackage extends EPackage {
	/**
	 * The package name.
	 * @generated
	 */
	String eNAME = "internalization";

	/**
	 * The package namespace URI.
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/sap/internalization";

	/**
	 * The package namespace name.
	 * @generated
	 */
	String eNS_PREFIX = "internalization";

	/**
	 * The singleton instance of the package.
	 * @generated
	 */
	InternalizationPackage eINSTANCE = com.tibco.bw.palette.sap.model.sap.internalization.impl.InternalizationPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration <em>Internal Configuration</em>}' class.
	 * @see com.tibco.bw.palette.sap.model.sap.internalization.impl.InternalConfigurationImpl
	 * @see com.tibco.bw.palette.sap.model.sap.internalization.impl.InternalizationPackageImpl#getInternalConfiguration()
	 * @generated
	 */
	int INTERNAL_CONFIGURATION = 0;

	/**
	 * The feature id for the '<em><b>Input Xsd Element</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int INTERNAL_CONFIGURATION__INPUT_XSD_ELEMENT = 0;

	/**
	 * The feature id for the '<em><b>Output Xsd Element</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int INTERNAL_CONFIGURATION__OUTPUT_XSD_ELEMENT = 1;

	/**
	 * The feature id for the '<em><b>Error Xsd Element</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int INTERNAL_CONFIGURATION__ERROR_XSD_ELEMENT = 2;

	/**
	 * The feature id for the '<em><b>Exception List</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int INTERNAL_CONFIGURATION__EXCEPTION_LIST = 3;

	/**
	 * The feature id for the '<em><b>Min Occurs</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int INTERNAL_CONFIGURATION__MIN_OCCURS = 4;

	/**
	 * The number of structural features of the '<em>Internal Configuration</em>' class.
	 * @generated
	 * @ordered
	 */
	int INTERNAL_CONFIGURATION_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC <em>Invoke RFC</em>}' class.
	 * @see com.tibco.bw.palette.sap.model.sap.internalization.impl.InvokeRFCImpl
	 * @see com.tibco.bw.palette.sap.model.sap.internalization.impl.InternalizationPackageImpl#getInvokeRFC()
	 * @generated
	 */
	int INVOKE_RFC = 1;

	/**
	 * The feature id for the '<em><b>Input Xsd Element</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int INVOKE_RFC__INPUT_XSD_ELEMENT = 0;

	/**
	 * The feature id for the '<em><b>Output Xsd Element</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int INVOKE_RFC__OUTPUT_XSD_ELEMENT = 1;

	/**
	 * The feature id for the '<em><b>Error Xsd Element</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int INVOKE_RFC__ERROR_XSD_ELEMENT = 2;

	/**
	 * The feature id for the '<em><b>Exception List</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int INVOKE_RFC__EXCEPTION_LIST = 3;

	/**
	 * The feature id for the '<em><b>Min Occurs</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int INVOKE_RFC__MIN_OCCURS = 4;

	/**
	 * The feature id for the '<em><b>One Way</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int INVOKE_RFC__ONE_WAY = 5;

	/**
	 * The feature id for the '<em><b>BTransactional</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int INVOKE_RFC__BTRANSACTIONAL = 6;

	/**
	 * The feature id for the '<em><b>BContext End</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int INVOKE_RFC__BCONTEXT_END = 7;

	/**
	 * The feature id for the '<em><b>BAuto Commit</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int INVOKE_RFC__BAUTO_COMMIT = 8;

	/**
	 * The feature id for the '<em><b>Commit Expiry</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int INVOKE_RFC__COMMIT_EXPIRY = 9;

	/**
	 * The feature id for the '<em><b>BLast For Output</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int INVOKE_RFC__BLAST_FOR_OUTPUT = 10;

	/**
	 * The feature id for the '<em><b>Conn Ref Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int INVOKE_RFC__CONN_REF_NAME = 11;

	/**
	 * The feature id for the '<em><b>BLast For Input</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int INVOKE_RFC__BLAST_FOR_INPUT = 12;

	/**
	 * The number of structural features of the '<em>Invoke RFC</em>' class.
	 * @generated
	 * @ordered
	 */
	int INVOKE_RFC_FEATURE_COUNT = 13;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.sap.model.sap.internalization.RFCListener <em>RFC Listener</em>}' class.
	 * @see com.tibco.bw.palette.sap.model.sap.internalization.impl.RFCListenerImpl
	 * @see com.tibco.bw.palette.sap.model.sap.internalization.impl.InternalizationPackageImpl#getRFCListener()
	 * @generated
	 */
	int RFC_LISTENER = 2;

	/**
	 * The feature id for the '<em><b>Input Xsd Element</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RFC_LISTENER__INPUT_XSD_ELEMENT = 0;

	/**
	 * The feature id for the '<em><b>Output Xsd Element</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RFC_LISTENER__OUTPUT_XSD_ELEMENT = 1;

	/**
	 * The feature id for the '<em><b>Error Xsd Element</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RFC_LISTENER__ERROR_XSD_ELEMENT = 2;

	/**
	 * The feature id for the '<em><b>Exception List</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RFC_LISTENER__EXCEPTION_LIST = 3;

	/**
	 * The feature id for the '<em><b>Min Occurs</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RFC_LISTENER__MIN_OCCURS = 4;

	/**
	 * The feature id for the '<em><b>One Way</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RFC_LISTENER__ONE_WAY = 5;

	/**
	 * The feature id for the '<em><b>Response Timeout</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RFC_LISTENER__RESPONSE_TIMEOUT = 6;

	/**
	 * The feature id for the '<em><b>BLast For Output</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RFC_LISTENER__BLAST_FOR_OUTPUT = 7;

	/**
	 * The feature id for the '<em><b>Conn Ref Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RFC_LISTENER__CONN_REF_NAME = 8;

	/**
	 * The feature id for the '<em><b>BLast For Input</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int RFC_LISTENER__BLAST_FOR_INPUT = 9;

	/**
	 * The number of structural features of the '<em>RFC Listener</em>' class.
	 * @generated
	 * @ordered
	 */
	int RFC_LISTENER_FEATURE_COUNT = 10;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration <em>Internal Configuration</em>}'.
	 * @generated
	 */
	EClass getInternalConfiguration();

	/**
	 * Returns the meta object for the attribute '<em>Input Xsd Element</em>'.
	 * @generated
	 */
	EAttribute getInternalConfiguration_InputXsdElement();

	/**
	 * Returns the meta object for the attribute '<em>Output Xsd Element</em>'.
	 * @generated
	 */
	EAttribute getInternalConfiguration_OutputXsdElement();

	/**
	 * Returns the meta object for the attribute '<em>Error Xsd Element</em>'.
	 * @generated
	 */
	EAttribute getInternalConfiguration_ErrorXsdElement();

	/**
	 * Returns the meta object for the attribute '<em>Exception List</em>'.
	 * @generated
	 */
	EAttribute getInternalConfiguration_ExceptionList();

	/**
	 * Returns the meta object for the attribute '<em>Min Occurs</em>'.
	 * @generated
	 */
	EAttribute getInternalConfiguration_MinOccurs();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.sap.model.sap.internalization.InvokeRFC <em>Invoke RFC</em>}'.
	 * @generated
	 */
	EClass getInvokeRFC();

	/**
	 * Returns the meta object for the attribute '<em>One Way</em>'.
	 * @generated
	 */
	EAttribute getInvokeRFC_OneWay();

	/**
	 * Returns the meta object for the attribute '<em>BTransactional</em>'.
	 * @generated
	 */
	EAttribute getInvokeRFC_BTransactional();

	/**
	 * Returns the meta object for the attribute '<em>BContext End</em>'.
	 * @generated
	 */
	EAttribute getInvokeRFC_BContextEnd();

	/**
	 * Returns the meta object for the attribute '<em>BAuto Commit</em>'.
	 * @generated
	 */
	EAttribute getInvokeRFC_BAutoCommit();

	/**
	 * Returns the meta object for the attribute '<em>Commit Expiry</em>'.
	 * @generated
	 */
	EAttribute getInvokeRFC_CommitExpiry();

	/**
	 * Returns the meta object for the attribute '<em>BLast For Output</em>'.
	 * @generated
	 */
	EAttribute getInvokeRFC_BLastForOutput();

	/**
	 * Returns the meta object for the attribute '<em>Conn Ref Name</em>'.
	 * @generated
	 */
	EAttribute getInvokeRFC_ConnRefName();

	/**
	 * Returns the meta object for the attribute '<em>BLast For Input</em>'.
	 * @generated
	 */
	EAttribute getInvokeRFC_BLastForInput();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.sap.model.sap.internalization.RFCListener <em>RFC Listener</em>}'.
	 * @generated
	 */
	EClass getRFCListener();

	/**
	 * Returns the meta object for the attribute '<em>One Way</em>'.
	 * @generated
	 */
	EAttribute getRFCListener_OneWay();

	/**
	 * Returns the meta object for the attribute '<em>Response Timeout</em>'.
	 * @generated
	 */
	EAttribute getRFCListener_ResponseTimeout();

	/**
	 * Returns the meta object for the attribute '<em>BLast For Output</em>'.
	 * @generated
	 */
	EAttribute getRFCListener_BLastForOutput();

	/**
	 * Returns the meta object for the attribute '<em>Conn Ref Name</em>'.
	 * @generated
	 */
	EAttribute getRFCListener_ConnRefName();

	/**
	 * Returns the meta object for the attribute '<em>BLast For Input</em>'.
	 * @generated
	 */
	EAttribute getRFCListener_BLastForInput();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @generated
	 */
	InternalizationFactory getInternalizationFactory();

	/**
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.sap.model.sap.internalization.impl.InternalConfigurationImpl <em>Internal Configuration</em>}' class.
		 * @generated
		 */
		EClass INTERNAL_CONFIGURATION = eINSTANCE.getInternalConfiguration();

		/**
		 * The meta object literal for the '<em><b>Input Xsd Element</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute INTERNAL_CONFIGURATION__INPUT_XSD_ELEMENT = eINSTANCE.getInternalConfiguration_InputXsdElement();

		/**
		 * The meta object literal for the '<em><b>Output Xsd Element</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute INTERNAL_CONFIGURATION__OUTPUT_XSD_ELEMENT = eINSTANCE.getInternalConfiguration_OutputXsdElement();

		/**
		 * The meta object literal for the '<em><b>Error Xsd Element</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute INTERNAL_CONFIGURATION__ERROR_XSD_ELEMENT = eINSTANCE.getInternalConfiguration_ErrorXsdElement();

		/**
		 * The meta object literal for the '<em><b>Exception List</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute INTERNAL_CONFIGURATION__EXCEPTION_LIST = eINSTANCE.getInternalConfiguration_ExceptionList();

		/**
		 * The meta object literal for the '<em><b>Min Occurs</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute INTERNAL_CONFIGURATION__MIN_OCCURS = eINSTANCE.getInternalConfiguration_MinOccurs();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.sap.model.sap.internalization.impl.InvokeRFCImpl <em>Invoke RFC</em>}' class.
		 * @generated
		 */
		EClass INVOKE_RFC = eINSTANCE.getInvokeRFC();

		/**
		 * The meta object literal for the '<em><b>One Way</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute INVOKE_RFC__ONE_WAY = eINSTANCE.getInvokeRFC_OneWay();

		/**
		 * The meta object literal for the '<em><b>BTransactional</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute INVOKE_RFC__BTRANSACTIONAL = eINSTANCE.getInvokeRFC_BTransactional();

		/**
		 * The meta object literal for the '<em><b>BContext End</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute INVOKE_RFC__BCONTEXT_END = eINSTANCE.getInvokeRFC_BContextEnd();

		/**
		 * The meta object literal for the '<em><b>BAuto Commit</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute INVOKE_RFC__BAUTO_COMMIT = eINSTANCE.getInvokeRFC_BAutoCommit();

		/**
		 * The meta object literal for the '<em><b>Commit Expiry</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute INVOKE_RFC__COMMIT_EXPIRY = eINSTANCE.getInvokeRFC_CommitExpiry();

		/**
		 * The meta object literal for the '<em><b>BLast For Output</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute INVOKE_RFC__BLAST_FOR_OUTPUT = eINSTANCE.getInvokeRFC_BLastForOutput();

		/**
		 * The meta object literal for the '<em><b>Conn Ref Name</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute INVOKE_RFC__CONN_REF_NAME = eINSTANCE.getInvokeRFC_ConnRefName();

		/**
		 * The meta object literal for the '<em><b>BLast For Input</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute INVOKE_RFC__BLAST_FOR_INPUT = eINSTANCE.getInvokeRFC_BLastForInput();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.sap.model.sap.internalization.impl.RFCListenerImpl <em>RFC Listener</em>}' class.
		 * @generated
		 */
		EClass RFC_LISTENER = eINSTANCE.getRFCListener();

		/**
		 * The meta object literal for the '<em><b>One Way</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute RFC_LISTENER__ONE_WAY = eINSTANCE.getRFCListener_OneWay();

		/**
		 * The meta object literal for the '<em><b>Response Timeout</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute RFC_LISTENER__RESPONSE_TIMEOUT = eINSTANCE.getRFCListener_ResponseTimeout();

		/**
		 * The meta object literal for the '<em><b>BLast For Output</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute RFC_LISTENER__BLAST_FOR_OUTPUT = eINSTANCE.getRFCListener_BLastForOutput();

		/**
		 * The meta object literal for the '<em><b>Conn Ref Name</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute RFC_LISTENER__CONN_REF_NAME = eINSTANCE.getRFCListener_ConnRefName();

		/**
		 * The meta object literal for the '<em><b>BLast For Input</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute RFC_LISTENER__BLAST_FOR_INPUT = eINSTANCE.getRFCListener_BLastForInput();
	}

} //InternalizationPackage
