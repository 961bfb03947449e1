package com.tibco.bw.palette.successfactors.model.successfactors;

import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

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
 * @see com.tibco.bw.palette.successfactors.model.successfactors.SuccessFactorsFactory
 * @model kind="package"
 * @generated
 */
public interface SuccessFactorsPackage extends EPackage {
	/**
	 * The package name.
	 * @generated
	 */
	String eNAME = "successfactors";

	/**
	 * The package namespace URI.
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/successfactors";

	/**
	 * The package namespace name.
	 * @generated
	 */
	String eNS_PREFIX = "successfactors";

	/**
	 * The singleton instance of the package.
	 * @generated
	 */
	SuccessFactorsPackage eINSTANCE = com.tibco.bw.palette.successfactors.model.successfactors.impl.SuccessFactorsPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData <em>Consume OData</em>}' class.
	 * @see com.tibco.bw.palette.successfactors.model.successfactors.impl.ConsumeODataImpl
	 * @see com.tibco.bw.palette.successfactors.model.successfactors.impl.SuccessFactorsPackageImpl#getConsumeOData()
	 * @generated
	 */
	int CONSUME_ODATA = 0;

	/**
	 * The feature id for the '<em><b>Connection Reference</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA__CONNECTION_REFERENCE = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Service Reference</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA__SERVICE_REFERENCE = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>Service Node</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA__SERVICE_NODE = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 2;

	/**
	 * The feature id for the '<em><b>Operation</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA__OPERATION = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 3;

	/**
	 * The feature id for the '<em><b>Service Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA__SERVICE_NAME = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 4;

	/**
	 * The feature id for the '<em><b>Display Service Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA__DISPLAY_SERVICE_NAME = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 5;

	/**
	 * The feature id for the '<em><b>Root Service Node</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA__ROOT_SERVICE_NODE = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 6;

	/**
	 * The feature id for the '<em><b>Shared Resource Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA__SHARED_RESOURCE_NAME = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 7;

	/**
	 * The feature id for the '<em><b>Batch Size</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA__BATCH_SIZE = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 8;

	/**
	 * The feature id for the '<em><b>Time Out</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA__TIME_OUT = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 9;

	/**
	 * The number of structural features of the '<em>Consume OData</em>' class.
	 * @generated
	 * @ordered
	 */
	int CONSUME_ODATA_FEATURE_COUNT = SvarmodelPackage.SUBSTITUTABLE_OBJECT_FEATURE_COUNT + 10;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.successfactors.model.successfactors.ConsumeOData <em>Consume OData</em>}'.
	 * @generated
	 */
	EClass getConsumeOData();

	/**
	 * Returns the meta object for the attribute '<em>Connection Reference</em>'.
	 * @generated
	 */
	EAttribute getConsumeOData_ConnectionReference();

	/**
	 * Returns the meta object for the attribute '<em>Service Reference</em>'.
	 * @generated
	 */
	EAttribute getConsumeOData_ServiceReference();

	/**
	 * Returns the meta object for the attribute '<em>Service Node</em>'.
	 * @generated
	 */
	EAttribute getConsumeOData_ServiceNode();

	/**
	 * Returns the meta object for the attribute '<em>Operation</em>'.
	 * @generated
	 */
	EAttribute getConsumeOData_Operation();

	/**
	 * Returns the meta object for the attribute '<em>Service Name</em>'.
	 * @generated
	 */
	EAttribute getConsumeOData_ServiceName();

	/**
	 * Returns the meta object for the attribute '<em>Display Service Name</em>'.
	 * @generated
	 */
	EAttribute getConsumeOData_DisplayServiceName();

	/**
	 * Returns the meta object for the attribute '<em>Root Service Node</em>'.
	 * @generated
	 */
	EAttribute getConsumeOData_RootServiceNode();

	/**
	 * Returns the meta object for the attribute '<em>Shared Resource Name</em>'.
	 * @generated
	 */
	EAttribute getConsumeOData_SharedResourceName();

	/**
	 * Returns the meta object for the attribute '<em>Batch Size</em>'.
	 * @generated
	 */
	EAttribute getConsumeOData_BatchSize();

	/**
	 * Returns the meta object for the attribute '<em>Time Out</em>'.
	 * @generated
	 */
	EAttribute getConsumeOData_TimeOut();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @generated
	 */
	SuccessFactorsFactory getSuccessFactorsFactory();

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
		 * The meta object literal for the '{@link com.tibco.bw.palette.successfactors.model.successfactors.impl.ConsumeODataImpl <em>Consume OData</em>}' class.
		 * @generated
		 */
		EClass CONSUME_ODATA = eINSTANCE.getConsumeOData();

		/**
		 * The meta object literal for the '<em><b>Connection Reference</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute CONSUME_ODATA__CONNECTION_REFERENCE = eINSTANCE.getConsumeOData_ConnectionReference();

		/**
		 * The meta object literal for the '<em><b>Service Reference</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute CONSUME_ODATA__SERVICE_REFERENCE = eINSTANCE.getConsumeOData_ServiceReference();

		/**
		 * The meta object literal for the '<em><b>Service Node</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute CONSUME_ODATA__SERVICE_NODE = eINSTANCE.getConsumeOData_ServiceNode();

		/**
		 * The meta object literal for the '<em><b>Operation</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute CONSUME_ODATA__OPERATION = eINSTANCE.getConsumeOData_Operation();

		/**
		 * The meta object literal for the '<em><b>Service Name</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute CONSUME_ODATA__SERVICE_NAME = eINSTANCE.getConsumeOData_ServiceName();

		/**
		 * The meta object literal for the '<em><b>Display Service Name</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute CONSUME_ODATA__DISPLAY_SERVICE_NAME = eINSTANCE.getConsumeOData_DisplayServiceName();

		/**
		 * The meta object literal for the '<em><b>Root Service Node</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute CONSUME_ODATA__ROOT_SERVICE_NODE = eINSTANCE.getConsumeOData_RootServiceNode();

		/**
		 * The meta object literal for the '<em><b>Shared Resource Name</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute CONSUME_ODATA__SHARED_RESOURCE_NAME = eINSTANCE.getConsumeOData_SharedResourceName();

		/**
		 * The meta object literal for the '<em><b>Batch Size</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute CONSUME_ODATA__BATCH_SIZE = eINSTANCE.getConsumeOData_BatchSize();

		/**
		 * The meta object literal for the '<em><b>Time Out</b></em>' attribute feature.
		 * @generated
		 */
		EAttribute CONSUME_ODATA__TIME_OUT = eINSTANCE.getConsumeOData_TimeOut();
	}

} //SuccessFactorsPackage
