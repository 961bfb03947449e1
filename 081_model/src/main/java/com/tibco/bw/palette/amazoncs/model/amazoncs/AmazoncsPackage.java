package com.tibco.bw.palette.amazoncs.model.amazoncs;

import com.tibco.bw.palette.amazoncs.model.amazoncs.impl.AmazoncsPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class</li>
 * </ul>
 * 
 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.AmazoncsFactory
 */
public interface AmazoncsPackage extends EPackage {
	/**
	 * The package name.
	 */
	String eNAME = "amazoncs";

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/amazoncs";

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "amazoncs";

	/**
	 * The singleton instance of the package.
	 */
	AmazoncsPackage eINSTANCE = AmazoncsPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.amazoncs.model.amazoncs.impl.BaseImpl <em>Base</em>}' class.
	 * 
	 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.impl.BaseImpl
	 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.impl.AmazoncsPackageImpl#getBase()
	 */
	int BASE = 0;

	/**
	 * The feature id for the '<em><b>Service Name</b></em>' attribute.
	 */
	int BASE__SERVICE_NAME = 0;

	/**
	 * The feature id for the '<em><b>Amazon CS Configuration</b></em>' attribute.
	 */
	int BASE__AMAZON_CS_CONFIGURATION = 1;

	/**
	 * The number of structural features of the '
	 * <em>Base</em>' class.
	 */
	int BASE_FEATURE_COUNT = 2;

	/**
	 * The number of operations of the '<em>Base</em>' class.
	 */
	int BASE_OPERATION_COUNT = 0;

	/**
	 * The meta object id for the '
	 * {@link com.tibco.bw.palette.amazoncs.model.amazoncs.impl.AWSImpl
	 * <em>AWS</em>}' class.
	 * 
	 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.impl.AWSImpl
	 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.impl.AmazoncsPackageImpl#getAWS()
	 */
	int AWS = 1;

	/**
	 * The feature id for the '<em><b>Service Name</b></em>' attribute.
	 */
	int AWS__SERVICE_NAME = BASE__SERVICE_NAME;

	/**
	 * The feature id for the '<em><b>Amazon CS Configuration</b></em>' attribute.
	 */
	int AWS__AMAZON_CS_CONFIGURATION = BASE__AMAZON_CS_CONFIGURATION;

	/**
	 * The feature id for the '<em><b>Output Type</b></em>' attribute.
	 */
	int AWS__OUTPUT_TYPE = BASE_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '
	 * <em>AWS</em>' class.
	 */
	int AWS_FEATURE_COUNT = BASE_FEATURE_COUNT + 1;

	/**
	 * The number of operations of the '<em>AWS</em>' class.
	 */
	int AWS_OPERATION_COUNT = BASE_OPERATION_COUNT + 0;

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.amazoncs.model.amazoncs.Base
	 * <em>Base</em>}'.
	 * 
	 * @return the meta object for class '<em>Base</em>'.
	 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.Base
	 */
	EClass getBase();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.amazoncs.model.amazoncs.Base#getServiceName
	 * <em>Service Name</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Service Name</em>'.
	 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.Base#getServiceName()
	 * @see #getBase()
	 */
	EAttribute getBase_ServiceName();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.amazoncs.model.amazoncs.Base#getAmazonCSConfiguration <em>Amazon CS Configuration</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Amazon CS Configuration</em>'.
	 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.Base#getAmazonCSConfiguration()
	 * @see #getBase()
	 */
	EAttribute getBase_AmazonCSConfiguration();

	/**
	 * Returns the meta object for class '
	 * {@link com.tibco.bw.palette.amazoncs.model.amazoncs.AWS
	 * <em>AWS</em>}'.
	 * 
	 * @return the meta object for class '<em>AWS</em>'.
	 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.AWS
	 */
	EClass getAWS();

	/**
	 * Returns the meta object for the attribute '
	 * {@link com.tibco.bw.palette.amazoncs.model.amazoncs.AWS#getOutputType
	 * <em>Output Type</em>}'.
	 * 
	 * @return the meta object for the attribute '<em>Output Type</em>'.
	 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.AWS#getOutputType()
	 * @see #getAWS()
	 */
	EAttribute getAWS_OutputType();

	/**
	 * Returns the factory that creates the instances of the model.
	 * 
	 * @return the factory that creates the instances of the model.
	 */
	AmazoncsFactory getAmazoncsFactory();

	/**
	 * Defines literals for the meta objects that
	 * represent
	 * <ul>
	 * <li>each class,</li>
	 * <li>each feature of each class</li>
	 * </ul>
	 */
	interface Literals {
		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.palette.amazoncs.model.amazoncs.impl.BaseImpl
		 * <em>Base</em>}' class.
		 * 
		 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.impl.BaseImpl
		 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.impl.AmazoncsPackageImpl#getBase()
		 */
		EClass BASE = eINSTANCE.getBase();

		/**
		 * The meta object literal for the '<em><b>Service Name</b></em>' attribute feature.
		 */
		EAttribute BASE__SERVICE_NAME = eINSTANCE.getBase_ServiceName();

		/**
		 * The meta object literal for the '<em><b>Amazon CS Configuration</b></em>' attribute feature.
		 */
		EAttribute BASE__AMAZON_CS_CONFIGURATION = eINSTANCE.getBase_AmazonCSConfiguration();

		/**
		 * The meta object literal for the '
		 * {@link com.tibco.bw.palette.amazoncs.model.amazoncs.impl.AWSImpl
		 * <em>AWS</em>}' class.
		 * 
		 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.impl.AWSImpl
		 * @see com.tibco.bw.palette.amazoncs.model.amazoncs.impl.AmazoncsPackageImpl#getAWS()
		 */
		EClass AWS = eINSTANCE.getAWS();

		/**
		 * The meta object literal for the '<em><b>Output Type</b></em>' attribute feature.
		 */
		EAttribute AWS__OUTPUT_TYPE = eINSTANCE.getAWS_OutputType();

	}

} // AmazoncsPackage
