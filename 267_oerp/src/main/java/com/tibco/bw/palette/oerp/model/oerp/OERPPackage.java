package com.tibco.bw.palette.oerp.model.oerp;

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
 * @see com.tibco.bw.palette.oerp.model.oerp.OERPFactory
 * @model kind="package"
 * @generated
 */
public interface OERPPackage extends EPackage {
	/**
	 * The package name.
	 * @generated
	 */
	String eNAME = "oerp";

	/**
	 * The package namespace URI.
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/oerp";

	/**
	 * The package namespace name.
	 * @generated
	 */
	String eNS_PREFIX = "oerp";

	/**
	 * The singleton instance of the package.
	 * @generated
	 */
	OERPPackage eINSTANCE = com.tibco.bw.palette.oerp.model.oerp.impl.OERPPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.oerp.model.oerp.OERP <em>OERP</em>}' class.
	 * @see com.tibco.bw.palette.oerp.model.oerp.impl.OERPImpl
	 * @see com.tibco.bw.palette.oerp.model.oerp.impl.OERPPackageImpl#getOERP()
	 * @generated
	 */
	int OERP = 0;

	/**
	 * The feature id for the '<em><b>Connection Reference</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int OERP__CONNECTION_REFERENCE = 0;

	/**
	 * The feature id for the '<em><b>Service Node</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int OERP__SERVICE_NODE = 1;

	/**
	 * The feature id for the '<em><b>Operation</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int OERP__OPERATION = 2;

	/**
	 * The feature id for the '<em><b>Service Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int OERP__SERVICE_NAME = 3;

	/**
	 * The feature id for the '<em><b>Base Path</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int OERP__BASE_PATH = 4;

	/**
	 * The feature id for the '<em><b>Select Fields</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int OERP__SELECT_FIELDS = 5;

	/**
	 * The feature id for the '<em><b>Catalog Content Dynamic Services</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int OERP__CATALOG_CONTENT_DYNAMIC_SERVICES = 6;

	/**
	 * The feature id for the '<em><b>Formdata Services</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int OERP__FORMDATA_SERVICES = 7;

	/**
	 * The feature id for the '<em><b>File Path</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int OERP__FILE_PATH = 8;

	/**
	 * The feature id for the '<em><b>Batchprocessing</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int OERP__BATCHPROCESSING = 9;

	/**
	 * The feature id for the '<em><b>Fault On Batch Failure</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int OERP__FAULT_ON_BATCH_FAILURE = 10;

	/**
	 * The number of structural features of the '<em>OERP</em>' class.
	 * @generated
	 * @ordered
	 */
	int OERP_FEATURE_COUNT = 11;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.oerp.model.oerp.OERP <em>OERP</em>}'.
	 * @generated
	 */
	EClass getOERP();

	/**
	 * Returns the meta object for the attribute '<em>Connection Reference</em>'.
	 * @generated
	 */
	EAttribute getOERP_ConnectionReference();

	/**
	 * Returns the meta object for the attribute '<em>Service Node</em>'.
	 * @generated
	 */
	EAttribute getOERP_ServiceNode();

	/**
	 * Returns the meta object for the attribute '<em>Operation</em>'.
	 * @generated
	 */
	EAttribute getOERP_Operation();

	/**
	 * Returns the meta object for the attribute '<em>Service Name</em>'.
	 * @generated
	 */
	EAttribute getOERP_ServiceName();

	/**
	 * Returns the meta object for the attribute '<em>Base Path</em>'.
	 * @generated
	 */
	EAttribute getOERP_BasePath();

	/**
	 * Returns the meta object for the attribute '<em>Select Fields</em>'.
	 * @generated
	 */
	EAttribute getOERP_SelectFields();

	/**
	 * Returns the meta object for the attribute '<em>Catalog Content Dynamic Services</em>'.
	 * @generated
	 */
	EAttribute getOERP_CatalogContentDynamicServices();

	/**
	 * Returns the meta object for the attribute '<em>Formdata Services</em>'.
	 * @generated
	 */
	EAttribute getOERP_FormdataServices();

	/**
	 * Returns the meta object for the attribute '<em>File Path</em>'.
	 * @generated
	 */
	EAttribute getOERP_FilePath();

	/**
	 * Returns the meta object for the attribute '<em>Batchprocessing</em>'.
	 * @generated
	 */
	EAttribute getOERP_Batchprocessing();

	/**
	 * Returns the meta object for the attribute '<em>Fault On Batch Failure</em>'.
	 * @generated
	 */
	EAttribute getOERP_FaultOnBatchFailure();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @generated
	 */
	OERPFactory getOERPFactory();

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
		 * The meta object literal for the '{@link com.tibco.bw.palette.oerp.model.oerp.impl.OERPImpl <em>OERP</em>}' class.
		 * @generated
		 */
		EClass OERP = eINSTANCE.getOERP();

		/**
		 * The meta object literal for the '<em><b>Connection Reference</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute OERP__CONNECTION_REFERENCE = eINSTANCE.getOERP_ConnectionReference();

		/**
		 * The meta object literal for the '<em><b>Service Node</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute OERP__SERVICE_NODE = eINSTANCE.getOERP_ServiceNode();

		/**
		 * The meta object literal for the '<em><b>Operation</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute OERP__OPERATION = eINSTANCE.getOERP_Operation();

		/**
		 * The meta object literal for the '<em><b>Service Name</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute OERP__SERVICE_NAME = eINSTANCE.getOERP_ServiceName();

		/**
		 * The meta object literal for the '<em><b>Base Path</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute OERP__BASE_PATH = eINSTANCE.getOERP_BasePath();

		/**
		 * The meta object literal for the '<em><b>Select Fields</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute OERP__SELECT_FIELDS = eINSTANCE.getOERP_SelectFields();

		/**
		 * The meta object literal for the '<em><b>Catalog Content Dynamic Services</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute OERP__CATALOG_CONTENT_DYNAMIC_SERVICES = eINSTANCE.getOERP_CatalogContentDynamicServices();

		/**
		 * The meta object literal for the '<em><b>Formdata Services</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute OERP__FORMDATA_SERVICES = eINSTANCE.getOERP_FormdataServices();

		/**
		 * The meta object literal for the '<em><b>File Path</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute OERP__FILE_PATH = eINSTANCE.getOERP_FilePath();

		/**
		 * The meta object literal for the '<em><b>Batchprocessing</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute OERP__BATCHPROCESSING = eINSTANCE.getOERP_Batchprocessing();

		/**
		 * The meta object literal for the '<em><b>Fault On Batch Failure</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute OERP__FAULT_ON_BATCH_FAILURE = eINSTANCE.getOERP_FaultOnBatchFailure();
	}

} //OERPPackage
