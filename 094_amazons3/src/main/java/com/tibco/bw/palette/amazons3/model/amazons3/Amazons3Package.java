package com.tibco.bw.palette.amazons3.model.amazons3;

import com.tibco.bw.palette.amazons3.model.amazons3.impl.Amazons3PackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface Amazons3Package extends EPackage {
	/**
	 * The package name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNAME = "amazons3";

	/**
	 * The package namespace URI.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/amazons3";

	/**
	 * The package namespace name.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	String eNS_PREFIX = "amazons3";

	/**
	 * The singleton instance of the package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	Amazons3Package eINSTANCE = Amazons3PackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.BaseImpl <em>Base</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.BaseImpl
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.Amazons3PackageImpl#getBase()
	 * @generated
	 */
	int BASE = 0;

	/**
	 * The feature id for the '<em><b>Service Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BASE__SERVICE_NAME = 0;

	/**
	 * The feature id for the '<em><b>Bucket Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BASE__BUCKET_NAME = 1;

	/**
	 * The feature id for the '<em><b>Amazon S3 Configuration</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BASE__AMAZON_S3_CONFIGURATION = 2;

	/**
	 * The number of structural features of the '<em>Base</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int BASE_FEATURE_COUNT = 3;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.PutImpl <em>Put</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.PutImpl
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.Amazons3PackageImpl#getPut()
	 * @generated
	 */
	int PUT = 1;

	/**
	 * The feature id for the '<em><b>Service Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PUT__SERVICE_NAME = BASE__SERVICE_NAME;

	/**
	 * The feature id for the '<em><b>Bucket Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PUT__BUCKET_NAME = BASE__BUCKET_NAME;

	/**
	 * The feature id for the '<em><b>Amazon S3 Configuration</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PUT__AMAZON_S3_CONFIGURATION = BASE__AMAZON_S3_CONFIGURATION;

	/**
	 * The feature id for the '<em><b>Region</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PUT__REGION = BASE_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Target Bucket</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PUT__TARGET_BUCKET = BASE_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>Put Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PUT__PUT_TYPE = BASE_FEATURE_COUNT + 2;

	/**
	 * The feature id for the '<em><b>Input Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PUT__INPUT_TYPE = BASE_FEATURE_COUNT + 3;

	/**
	 * The number of structural features of the '<em>Put</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int PUT_FEATURE_COUNT = BASE_FEATURE_COUNT + 4;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.UpdateImpl <em>Update</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.UpdateImpl
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.Amazons3PackageImpl#getUpdate()
	 * @generated
	 */
	int UPDATE = 2;

	/**
	 * The feature id for the '<em><b>Service Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATE__SERVICE_NAME = BASE__SERVICE_NAME;

	/**
	 * The feature id for the '<em><b>Bucket Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATE__BUCKET_NAME = BASE__BUCKET_NAME;

	/**
	 * The feature id for the '<em><b>Amazon S3 Configuration</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATE__AMAZON_S3_CONFIGURATION = BASE__AMAZON_S3_CONFIGURATION;

	/**
	 * The feature id for the '<em><b>Operation</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATE__OPERATION = BASE_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Update</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int UPDATE_FEATURE_COUNT = BASE_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.DeleteImpl <em>Delete</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.DeleteImpl
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.Amazons3PackageImpl#getDelete()
	 * @generated
	 */
	int DELETE = 3;

	/**
	 * The feature id for the '<em><b>Service Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELETE__SERVICE_NAME = BASE__SERVICE_NAME;

	/**
	 * The feature id for the '<em><b>Bucket Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELETE__BUCKET_NAME = BASE__BUCKET_NAME;

	/**
	 * The feature id for the '<em><b>Amazon S3 Configuration</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELETE__AMAZON_S3_CONFIGURATION = BASE__AMAZON_S3_CONFIGURATION;

	/**
	 * The feature id for the '<em><b>Deleteonlyifempty</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELETE__DELETEONLYIFEMPTY = BASE_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Delete</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int DELETE_FEATURE_COUNT = BASE_FEATURE_COUNT + 1;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.GetObjectImpl <em>Get Object</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.GetObjectImpl
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.Amazons3PackageImpl#getGetObject()
	 * @generated
	 */
	int GET_OBJECT = 4;

	/**
	 * The feature id for the '<em><b>Service Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GET_OBJECT__SERVICE_NAME = BASE__SERVICE_NAME;

	/**
	 * The feature id for the '<em><b>Bucket Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GET_OBJECT__BUCKET_NAME = BASE__BUCKET_NAME;

	/**
	 * The feature id for the '<em><b>Amazon S3 Configuration</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GET_OBJECT__AMAZON_S3_CONFIGURATION = BASE__AMAZON_S3_CONFIGURATION;

	/**
	 * The feature id for the '<em><b>Operation</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GET_OBJECT__OPERATION = BASE_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Output Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GET_OBJECT__OUTPUT_TYPE = BASE_FEATURE_COUNT + 1;

	/**
	 * The number of structural features of the '<em>Get Object</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GET_OBJECT_FEATURE_COUNT = BASE_FEATURE_COUNT + 2;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.GeneratePresignedURLImpl <em>Generate Presigned URL</em>}' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.GeneratePresignedURLImpl
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.Amazons3PackageImpl#getGeneratePresignedURL()
	 * @generated
	 */
	int GENERATE_PRESIGNED_URL = 5;

	/**
	 * The feature id for the '<em><b>Service Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GENERATE_PRESIGNED_URL__SERVICE_NAME = BASE__SERVICE_NAME;

	/**
	 * The feature id for the '<em><b>Bucket Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GENERATE_PRESIGNED_URL__BUCKET_NAME = BASE__BUCKET_NAME;

	/**
	 * The feature id for the '<em><b>Amazon S3 Configuration</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GENERATE_PRESIGNED_URL__AMAZON_S3_CONFIGURATION = BASE__AMAZON_S3_CONFIGURATION;

	/**
	 * The feature id for the '<em><b>Http Method Type</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GENERATE_PRESIGNED_URL__HTTP_METHOD_TYPE = BASE_FEATURE_COUNT + 0;

	/**
	 * The number of structural features of the '<em>Generate Presigned URL</em>' class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	int GENERATE_PRESIGNED_URL_FEATURE_COUNT = BASE_FEATURE_COUNT + 1;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.amazons3.model.amazons3.Base <em>Base</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Base</em>'.
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.Base
	 * @generated
	 */
	EClass getBase();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.amazons3.model.amazons3.Base#getServiceName <em>Service Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Service Name</em>'.
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.Base#getServiceName()
	 * @see #getBase()
	 * @generated
	 */
	EAttribute getBase_ServiceName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.amazons3.model.amazons3.Base#getBucketName <em>Bucket Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Bucket Name</em>'.
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.Base#getBucketName()
	 * @see #getBase()
	 * @generated
	 */
	EAttribute getBase_BucketName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.amazons3.model.amazons3.Base#getAmazonS3Configuration <em>Amazon S3 Configuration</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Amazon S3 Configuration</em>'.
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.Base#getAmazonS3Configuration()
	 * @see #getBase()
	 * @generated
	 */
	EAttribute getBase_AmazonS3Configuration();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.amazons3.model.amazons3.Put <em>Put</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Put</em>'.
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.Put
	 * @generated
	 */
	EClass getPut();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.amazons3.model.amazons3.Put#getRegion <em>Region</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Region</em>'.
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.Put#getRegion()
	 * @see #getPut()
	 * @generated
	 */
	EAttribute getPut_Region();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.amazons3.model.amazons3.Put#getTargetBucket <em>Target Bucket</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Target Bucket</em>'.
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.Put#getTargetBucket()
	 * @see #getPut()
	 * @generated
	 */
	EAttribute getPut_TargetBucket();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.amazons3.model.amazons3.Put#getPutType <em>Put Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Put Type</em>'.
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.Put#getPutType()
	 * @see #getPut()
	 * @generated
	 */
	EAttribute getPut_PutType();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.amazons3.model.amazons3.Put#getInputType <em>Input Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Input Type</em>'.
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.Put#getInputType()
	 * @see #getPut()
	 * @generated
	 */
	EAttribute getPut_InputType();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.amazons3.model.amazons3.Update <em>Update</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Update</em>'.
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.Update
	 * @generated
	 */
	EClass getUpdate();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.amazons3.model.amazons3.Update#getOperation <em>Operation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Operation</em>'.
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.Update#getOperation()
	 * @see #getUpdate()
	 * @generated
	 */
	EAttribute getUpdate_Operation();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.amazons3.model.amazons3.Delete <em>Delete</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Delete</em>'.
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.Delete
	 * @generated
	 */
	EClass getDelete();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.amazons3.model.amazons3.Delete#isDeleteonlyifempty <em>Deleteonlyifempty</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Deleteonlyifempty</em>'.
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.Delete#isDeleteonlyifempty()
	 * @see #getDelete()
	 * @generated
	 */
	EAttribute getDelete_Deleteonlyifempty();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.amazons3.model.amazons3.GetObject <em>Get Object</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Get Object</em>'.
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.GetObject
	 * @generated
	 */
	EClass getGetObject();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.amazons3.model.amazons3.GetObject#getOperation <em>Operation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Operation</em>'.
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.GetObject#getOperation()
	 * @see #getGetObject()
	 * @generated
	 */
	EAttribute getGetObject_Operation();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.amazons3.model.amazons3.GetObject#getOutputType <em>Output Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Output Type</em>'.
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.GetObject#getOutputType()
	 * @see #getGetObject()
	 * @generated
	 */
	EAttribute getGetObject_OutputType();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.amazons3.model.amazons3.GeneratePresignedURL <em>Generate Presigned URL</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Generate Presigned URL</em>'.
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.GeneratePresignedURL
	 * @generated
	 */
	EClass getGeneratePresignedURL();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.amazons3.model.amazons3.GeneratePresignedURL#getHttpMethodType <em>Http Method Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Http Method Type</em>'.
	 * @see com.tibco.bw.palette.amazons3.model.amazons3.GeneratePresignedURL#getHttpMethodType()
	 * @see #getGeneratePresignedURL()
	 * @generated
	 */
	EAttribute getGeneratePresignedURL_HttpMethodType();

	/**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
	Amazons3Factory getAmazons3Factory();

	/**
	 * <!-- begin-user-doc -->
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.BaseImpl <em>Base</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.BaseImpl
		 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.Amazons3PackageImpl#getBase()
		 * @generated
		 */
		EClass BASE = eINSTANCE.getBase();

		/**
		 * The meta object literal for the '<em><b>Service Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BASE__SERVICE_NAME = eINSTANCE.getBase_ServiceName();

		/**
		 * The meta object literal for the '<em><b>Bucket Name</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BASE__BUCKET_NAME = eINSTANCE.getBase_BucketName();

		/**
		 * The meta object literal for the '<em><b>Amazon S3 Configuration</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute BASE__AMAZON_S3_CONFIGURATION = eINSTANCE.getBase_AmazonS3Configuration();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.PutImpl <em>Put</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.PutImpl
		 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.Amazons3PackageImpl#getPut()
		 * @generated
		 */
		EClass PUT = eINSTANCE.getPut();

		/**
		 * The meta object literal for the '<em><b>Region</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PUT__REGION = eINSTANCE.getPut_Region();

		/**
		 * The meta object literal for the '<em><b>Target Bucket</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PUT__TARGET_BUCKET = eINSTANCE.getPut_TargetBucket();

		/**
		 * The meta object literal for the '<em><b>Put Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PUT__PUT_TYPE = eINSTANCE.getPut_PutType();

		/**
		 * The meta object literal for the '<em><b>Input Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute PUT__INPUT_TYPE = eINSTANCE.getPut_InputType();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.UpdateImpl <em>Update</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.UpdateImpl
		 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.Amazons3PackageImpl#getUpdate()
		 * @generated
		 */
		EClass UPDATE = eINSTANCE.getUpdate();

		/**
		 * The meta object literal for the '<em><b>Operation</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute UPDATE__OPERATION = eINSTANCE.getUpdate_Operation();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.DeleteImpl <em>Delete</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.DeleteImpl
		 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.Amazons3PackageImpl#getDelete()
		 * @generated
		 */
		EClass DELETE = eINSTANCE.getDelete();

		/**
		 * The meta object literal for the '<em><b>Deleteonlyifempty</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute DELETE__DELETEONLYIFEMPTY = eINSTANCE.getDelete_Deleteonlyifempty();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.GetObjectImpl <em>Get Object</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.GetObjectImpl
		 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.Amazons3PackageImpl#getGetObject()
		 * @generated
		 */
		EClass GET_OBJECT = eINSTANCE.getGetObject();

		/**
		 * The meta object literal for the '<em><b>Operation</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute GET_OBJECT__OPERATION = eINSTANCE.getGetObject_Operation();

		/**
		 * The meta object literal for the '<em><b>Output Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute GET_OBJECT__OUTPUT_TYPE = eINSTANCE.getGetObject_OutputType();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.amazons3.model.amazons3.impl.GeneratePresignedURLImpl <em>Generate Presigned URL</em>}' class.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.GeneratePresignedURLImpl
		 * @see com.tibco.bw.palette.amazons3.model.amazons3.impl.Amazons3PackageImpl#getGeneratePresignedURL()
		 * @generated
		 */
		EClass GENERATE_PRESIGNED_URL = eINSTANCE.getGeneratePresignedURL();

		/**
		 * The meta object literal for the '<em><b>Http Method Type</b></em>' attribute feature.
		 * <!-- begin-user-doc -->
		 * <!-- end-user-doc -->
		 * @generated
		 */
		EAttribute GENERATE_PRESIGNED_URL__HTTP_METHOD_TYPE = eINSTANCE.getGeneratePresignedURL_HttpMethodType();

	}

} //Amazons3Package
