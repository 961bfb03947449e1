package com.tibco.bw.palette.googlecs.model.googlecs;

import com.tibco.bw.palette.googlecs.model.googlecs.impl.GooglecsPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;

/**
 * Classifier ids are GCS_OBJECT 0, GCS_PLUGIN 1, GCS_BUCKET 2 and CRUD_OPERATION 3.
 * GooglecsFactoryImpl switches on these ids, so changing one means changing its case there as
 * well. Feature ids of a subclass start after the inherited ones. GCS_PLUGIN_FEATURE_COUNT is 2,
 * so for an object, use process data is 2, folder path 3, batch request 4 and upload type 5, which
 * makes GCS_OBJECT_FEATURE_COUNT 6. GCS_BUCKET_FEATURE_COUNT stays 2 because a bucket adds
 * nothing. The Impl classes put these ids into their notifications and into the eGet, eSet, eUnset
 * and eIsSet switches. Adding a GCSPlugin attribute raises GCS_PLUGIN_FEATURE_COUNT and so shifts
 * every GCSObject id by one. Any such change must keep these constants and those switches in step.
 * The Literals constants are read from eINSTANCE when Literals is first loaded, so they only work
 * once the package instance exists.
 */
public interface GooglecsPackage extends EPackage {
	/**
	 * The package name.
	 */
	String eNAME = "googlecs";

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/googlecs";

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "googlecs";

	/**
	 * The singleton instance of the package.
	 */
	GooglecsPackage eINSTANCE = GooglecsPackageImpl.init();

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.googlecs.model.googlecs.impl.GCSPluginImpl <em>GCS Plugin</em>}' class.
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.impl.GCSPluginImpl
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.impl.GooglecsPackageImpl#getGCSPlugin()
	 */
	int GCS_PLUGIN = 1;

	/**
	 * The feature id for the '<em><b>Googlecs Connection</b></em>' attribute.
	 */
	int GCS_PLUGIN__GOOGLECS_CONNECTION = 0;

	/**
	 * The feature id for the '<em><b>Operation</b></em>' attribute.
	 */
	int GCS_PLUGIN__OPERATION = 1;

	/**
	 * The number of structural features of the '<em>GCS Plugin</em>' class.
	 */
	int GCS_PLUGIN_FEATURE_COUNT = 2;

	/**
	 * The number of operations of the '<em>GCS Plugin</em>' class.
	 */
	int GCS_PLUGIN_OPERATION_COUNT = 0;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.googlecs.model.googlecs.impl.GCSObjectImpl <em>GCS Object</em>}' class.
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.impl.GCSObjectImpl
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.impl.GooglecsPackageImpl#getGCSObject()
	 */
	int GCS_OBJECT = 0;

	/**
	 * The feature id for the '<em><b>Googlecs Connection</b></em>' attribute.
	 */
	int GCS_OBJECT__GOOGLECS_CONNECTION = GCS_PLUGIN__GOOGLECS_CONNECTION;

	/**
	 * The feature id for the '<em><b>Operation</b></em>' attribute.
	 */
	int GCS_OBJECT__OPERATION = GCS_PLUGIN__OPERATION;

	/**
	 * The feature id for the '<em><b>Use Process Data</b></em>' attribute.
	 */
	int GCS_OBJECT__USE_PROCESS_DATA = GCS_PLUGIN_FEATURE_COUNT + 0;

	/**
	 * The feature id for the '<em><b>Folder Path</b></em>' attribute.
	 */
	int GCS_OBJECT__FOLDER_PATH = GCS_PLUGIN_FEATURE_COUNT + 1;

	/**
	 * The feature id for the '<em><b>Batch Request</b></em>' attribute.
	 */
	int GCS_OBJECT__BATCH_REQUEST = GCS_PLUGIN_FEATURE_COUNT + 2;

	/**
	 * The feature id for the '<em><b>Upload Type</b></em>' attribute.
	 */
	int GCS_OBJECT__UPLOAD_TYPE = GCS_PLUGIN_FEATURE_COUNT + 3;

	/**
	 * The number of structural features of the '<em>GCS Object</em>' class.
	 */
	int GCS_OBJECT_FEATURE_COUNT = GCS_PLUGIN_FEATURE_COUNT + 4;

	/**
	 * The number of operations of the '<em>GCS Object</em>' class.
	 */
	int GCS_OBJECT_OPERATION_COUNT = GCS_PLUGIN_OPERATION_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.googlecs.model.googlecs.impl.GCSBucketImpl <em>GCS Bucket</em>}' class.
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.impl.GCSBucketImpl
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.impl.GooglecsPackageImpl#getGCSBucket()
	 */
	int GCS_BUCKET = 2;

	/**
	 * The feature id for the '<em><b>Googlecs Connection</b></em>' attribute.
	 */
	int GCS_BUCKET__GOOGLECS_CONNECTION = GCS_PLUGIN__GOOGLECS_CONNECTION;

	/**
	 * The feature id for the '<em><b>Operation</b></em>' attribute.
	 */
	int GCS_BUCKET__OPERATION = GCS_PLUGIN__OPERATION;

	/**
	 * The number of structural features of the '<em>GCS Bucket</em>' class.
	 */
	int GCS_BUCKET_FEATURE_COUNT = GCS_PLUGIN_FEATURE_COUNT + 0;

	/**
	 * The number of operations of the '<em>GCS Bucket</em>' class.
	 */
	int GCS_BUCKET_OPERATION_COUNT = GCS_PLUGIN_OPERATION_COUNT + 0;

	/**
	 * The meta object id for the '{@link com.tibco.bw.palette.googlecs.model.googlecs.CRUDOperation <em>CRUD Operation</em>}' enum.
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.CRUDOperation
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.impl.GooglecsPackageImpl#getCRUDOperation()
	 */
	int CRUD_OPERATION = 3;


	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.googlecs.model.googlecs.GCSObject <em>GCS Object</em>}'.
	 * @return the meta object for class '<em>GCS Object</em>'.
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.GCSObject
	 */
	EClass getGCSObject();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.googlecs.model.googlecs.GCSObject#isUseProcessData <em>Use Process Data</em>}'.
	 * @return the meta object for the attribute '<em>Use Process Data</em>'.
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.GCSObject#isUseProcessData()
	 * @see #getGCSObject()
	 */
	EAttribute getGCSObject_UseProcessData();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.googlecs.model.googlecs.GCSObject#getFolderPath <em>Folder Path</em>}'.
	 * @return the meta object for the attribute '<em>Folder Path</em>'.
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.GCSObject#getFolderPath()
	 * @see #getGCSObject()
	 */
	EAttribute getGCSObject_FolderPath();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.googlecs.model.googlecs.GCSObject#isBatchRequest <em>Batch Request</em>}'.
	 * @return the meta object for the attribute '<em>Batch Request</em>'.
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.GCSObject#isBatchRequest()
	 * @see #getGCSObject()
	 */
	EAttribute getGCSObject_BatchRequest();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.googlecs.model.googlecs.GCSObject#getUploadType <em>Upload Type</em>}'.
	 * @return the meta object for the attribute '<em>Upload Type</em>'.
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.GCSObject#getUploadType()
	 * @see #getGCSObject()
	 */
	EAttribute getGCSObject_UploadType();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.googlecs.model.googlecs.GCSPlugin <em>GCS Plugin</em>}'.
	 * @return the meta object for class '<em>GCS Plugin</em>'.
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.GCSPlugin
	 */
	EClass getGCSPlugin();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.googlecs.model.googlecs.GCSPlugin#getGooglecsConnection <em>Googlecs Connection</em>}'.
	 * @return the meta object for the attribute '<em>Googlecs Connection</em>'.
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.GCSPlugin#getGooglecsConnection()
	 * @see #getGCSPlugin()
	 */
	EAttribute getGCSPlugin_GooglecsConnection();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.googlecs.model.googlecs.GCSPlugin#getOperation <em>Operation</em>}'.
	 * @return the meta object for the attribute '<em>Operation</em>'.
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.GCSPlugin#getOperation()
	 * @see #getGCSPlugin()
	 */
	EAttribute getGCSPlugin_Operation();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.googlecs.model.googlecs.GCSBucket <em>GCS Bucket</em>}'.
	 * @return the meta object for class '<em>GCS Bucket</em>'.
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.GCSBucket
	 */
	EClass getGCSBucket();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.googlecs.model.googlecs.CRUDOperation <em>CRUD Operation</em>}'.
	 * @return the meta object for enum '<em>CRUD Operation</em>'.
	 * @see com.tibco.bw.palette.googlecs.model.googlecs.CRUDOperation
	 */
	EEnum getCRUDOperation();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @return the factory that creates the instances of the model.
	 */
	GooglecsFactory getGooglecsFactory();

	/**
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>each enum,</li>
	 *   <li>and each data type</li>
	 * </ul>
	 */
	public interface Literals {
		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.googlecs.model.googlecs.impl.GCSObjectImpl <em>GCS Object</em>}' class.
		 * @see com.tibco.bw.palette.googlecs.model.googlecs.impl.GCSObjectImpl
		 * @see com.tibco.bw.palette.googlecs.model.googlecs.impl.GooglecsPackageImpl#getGCSObject()
		 */
		EClass GCS_OBJECT = eINSTANCE.getGCSObject();

		/**
		 * The meta object literal for the '<em><b>Use Process Data</b></em>' attribute feature.
		 */
		EAttribute GCS_OBJECT__USE_PROCESS_DATA = eINSTANCE.getGCSObject_UseProcessData();

		/**
		 * The meta object literal for the '<em><b>Folder Path</b></em>' attribute feature.
		 */
		EAttribute GCS_OBJECT__FOLDER_PATH = eINSTANCE.getGCSObject_FolderPath();

		/**
		 * The meta object literal for the '<em><b>Batch Request</b></em>' attribute feature.
		 */
		EAttribute GCS_OBJECT__BATCH_REQUEST = eINSTANCE.getGCSObject_BatchRequest();

		/**
		 * The meta object literal for the '<em><b>Upload Type</b></em>' attribute feature.
		 */
		EAttribute GCS_OBJECT__UPLOAD_TYPE = eINSTANCE.getGCSObject_UploadType();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.googlecs.model.googlecs.impl.GCSPluginImpl <em>GCS Plugin</em>}' class.
		 * @see com.tibco.bw.palette.googlecs.model.googlecs.impl.GCSPluginImpl
		 * @see com.tibco.bw.palette.googlecs.model.googlecs.impl.GooglecsPackageImpl#getGCSPlugin()
		 */
		EClass GCS_PLUGIN = eINSTANCE.getGCSPlugin();

		/**
		 * The meta object literal for the '<em><b>Googlecs Connection</b></em>' attribute feature.
		 */
		EAttribute GCS_PLUGIN__GOOGLECS_CONNECTION = eINSTANCE.getGCSPlugin_GooglecsConnection();

		/**
		 * The meta object literal for the '<em><b>Operation</b></em>' attribute feature.
		 */
		EAttribute GCS_PLUGIN__OPERATION = eINSTANCE.getGCSPlugin_Operation();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.googlecs.model.googlecs.impl.GCSBucketImpl <em>GCS Bucket</em>}' class.
		 * @see com.tibco.bw.palette.googlecs.model.googlecs.impl.GCSBucketImpl
		 * @see com.tibco.bw.palette.googlecs.model.googlecs.impl.GooglecsPackageImpl#getGCSBucket()
		 */
		EClass GCS_BUCKET = eINSTANCE.getGCSBucket();

		/**
		 * The meta object literal for the '{@link com.tibco.bw.palette.googlecs.model.googlecs.CRUDOperation <em>CRUD Operation</em>}' enum.
		 * @see com.tibco.bw.palette.googlecs.model.googlecs.CRUDOperation
		 * @see com.tibco.bw.palette.googlecs.model.googlecs.impl.GooglecsPackageImpl#getCRUDOperation()
		 */
		EEnum CRUD_OPERATION = eINSTANCE.getCRUDOperation();

	}

} //GooglecsPackage
