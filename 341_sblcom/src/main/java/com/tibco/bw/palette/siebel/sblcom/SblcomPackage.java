package com.tibco.bw.palette.siebel.sblcom;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * @see com.tibco.bw.palette.siebel.sblcom.SblcomFactory
 * @model kind="package"
 * @generated
 */
public interface SblcomPackage extends EPackage {
	/**
	 * The package name.
	 * @generated
	 */
	String eNAME = "sblcom";

	/**
	 * The package namespace URI.
	 * @generated
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/sblcom";

	/**
	 * The package namespace name.
	 * @generated
	 */
	String eNS_PREFIX = "sblcom";

	/**
	 * The singleton instance of the package.
	 * @generated
	 */
	SblcomPackage eINSTANCE = com.tibco.bw.palette.siebel.sblcom.impl.SblcomPackageImpl.init();

	/**
	 * The meta object id for the '<em>SblEntity</em>' class.
	 * @generated
	 */
	int SBL_ENTITY = 0;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_ENTITY__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_ENTITY__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_ENTITY__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_ENTITY__DESC = 3;

	/**
	 * The number of structural features of the '<em>SblEntity</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_ENTITY_FEATURE_COUNT = 4;

	/**
	 * The meta object id for the '<em>SblBsMethodParameter</em>' class.
	 * @generated
	 */
	int SBL_BS_METHOD_PARAMETER = 1;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BS_METHOD_PARAMETER__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BS_METHOD_PARAMETER__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BS_METHOD_PARAMETER__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BS_METHOD_PARAMETER__DESC = 3;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BS_METHOD_PARAMETER__TYPE = 4;

	/**
	 * The feature id for the '<em><b>Direction</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BS_METHOD_PARAMETER__DIRECTION = 5;

	/**
	 * The feature id for the '<em><b>Cardinality</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BS_METHOD_PARAMETER__CARDINALITY = 6;

	/**
	 * The feature id for the '<em><b>Sequence</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BS_METHOD_PARAMETER__SEQUENCE = 7;

	/**
	 * The feature id for the '<em><b>Value</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_BS_METHOD_PARAMETER__VALUE = 8;

	/**
	 * The number of structural features of the '<em>SblBsMethodParameter</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_BS_METHOD_PARAMETER_FEATURE_COUNT = 9;

	/**
	 * The meta object id for the '<em>SblBizRepo</em>' class.
	 * @generated
	 */
	int SBL_BIZ_REPO = 2;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_REPO__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_REPO__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_REPO__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_REPO__DESC = 3;

	/**
	 * The feature id for the '<em><b>SblSRName</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_REPO__SBL_SR_NAME = 4;

	/**
	 * The feature id for the '<em><b>Repos</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_REPO__REPOS = 5;

	/**
	 * The feature id for the '<em><b>Uuid</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_REPO__UUID = 6;

	/**
	 * The feature id for the '<em><b>FileName</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_REPO__FILE_NAME = 7;

	/**
	 * The number of structural features of the '<em>SblBizRepo</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_REPO_FEATURE_COUNT = 8;

	/**
	 * The meta object id for the '<em>SblAbstractRepo</em>' class.
	 * @generated
	 */
	int SBL_ABSTRACT_REPO = 3;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_ABSTRACT_REPO__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_ABSTRACT_REPO__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_ABSTRACT_REPO__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_ABSTRACT_REPO__DESC = 3;

	/**
	 * The feature id for the '<em><b>Contents</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_ABSTRACT_REPO__CONTENTS = 4;

	/**
	 * The number of structural features of the '<em>SblAbstractRepo</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_ABSTRACT_REPO_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '<em>SblBusObjRepo</em>' class.
	 * @generated
	 */
	int SBL_BUS_OBJ_REPO = 4;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_OBJ_REPO__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_OBJ_REPO__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_OBJ_REPO__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_OBJ_REPO__DESC = 3;

	/**
	 * The feature id for the '<em><b>Contents</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_OBJ_REPO__CONTENTS = 4;

	/**
	 * The number of structural features of the '<em>SblBusObjRepo</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_OBJ_REPO_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '<em>SblIntObjRepo</em>' class.
	 * @generated
	 */
	int SBL_INT_OBJ_REPO = 5;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_OBJ_REPO__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_OBJ_REPO__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_OBJ_REPO__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_OBJ_REPO__DESC = 3;

	/**
	 * The feature id for the '<em><b>Contents</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_OBJ_REPO__CONTENTS = 4;

	/**
	 * The number of structural features of the '<em>SblIntObjRepo</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_OBJ_REPO_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '<em>SblBizBase</em>' class.
	 * @generated
	 */
	int SBL_BIZ_BASE = 6;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_BASE__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_BASE__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_BASE__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_BASE__DESC = 3;

	/**
	 * The feature id for the '<em><b>Contents</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_BASE__CONTENTS = 4;

	/**
	 * The number of structural features of the '<em>SblBizBase</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_BASE_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '<em>SblBizCompBase</em>' class.
	 * @generated
	 */
	int SBL_BIZ_COMP_BASE = 7;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_COMP_BASE__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_COMP_BASE__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_COMP_BASE__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_COMP_BASE__DESC = 3;

	/**
	 * The feature id for the '<em><b>Contents</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_COMP_BASE__CONTENTS = 4;

	/**
	 * The feature id for the '<em><b>Attributes</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_COMP_BASE__ATTRIBUTES = 5;

	/**
	 * The feature id for the '<em><b>Primary</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_COMP_BASE__PRIMARY = 6;

	/**
	 * The number of structural features of the '<em>SblBizCompBase</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_BIZ_COMP_BASE_FEATURE_COUNT = 7;

	/**
	 * The meta object id for the '<em>SblMvl</em>' class.
	 * @generated
	 */
	int SBL_MVL = 8;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_MVL__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_MVL__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_MVL__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_MVL__DESC = 3;

	/**
	 * The feature id for the '<em><b>Contents</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_MVL__CONTENTS = 4;

	/**
	 * The feature id for the '<em><b>Attributes</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_MVL__ATTRIBUTES = 5;

	/**
	 * The feature id for the '<em><b>Primary</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_MVL__PRIMARY = 6;

	/**
	 * The feature id for the '<em><b>DestinationBusCompName</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_MVL__DESTINATION_BUS_COMP_NAME = 7;

	/**
	 * The number of structural features of the '<em>SblMvl</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_MVL_FEATURE_COUNT = 8;

	/**
	 * The meta object id for the '<em>SblBusService</em>' class.
	 * @generated
	 */
	int SBL_BUS_SERVICE = 9;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_SERVICE__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_SERVICE__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_SERVICE__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_SERVICE__DESC = 3;

	/**
	 * The feature id for the '<em><b>Contents</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_SERVICE__CONTENTS = 4;

	/**
	 * The feature id for the '<em><b>Methods</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_SERVICE__METHODS = 5;

	/**
	 * The number of structural features of the '<em>SblBusService</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_SERVICE_FEATURE_COUNT = 6;

	/**
	 * The meta object id for the '<em>SblBusServiceMethod</em>' class.
	 * @generated
	 */
	int SBL_BUS_SERVICE_METHOD = 10;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_SERVICE_METHOD__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_SERVICE_METHOD__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_SERVICE_METHOD__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_SERVICE_METHOD__DESC = 3;

	/**
	 * The feature id for the '<em><b>Contents</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_SERVICE_METHOD__CONTENTS = 4;

	/**
	 * The feature id for the '<em><b>Parameters</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_SERVICE_METHOD__PARAMETERS = 5;

	/**
	 * The number of structural features of the '<em>SblBusServiceMethod</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_SERVICE_METHOD_FEATURE_COUNT = 6;

	/**
	 * The meta object id for the '<em>SblWorkflow</em>' class.
	 * @generated
	 */
	int SBL_WORKFLOW = 11;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_WORKFLOW__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_WORKFLOW__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_WORKFLOW__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_WORKFLOW__DESC = 3;

	/**
	 * The feature id for the '<em><b>Contents</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_WORKFLOW__CONTENTS = 4;

	/**
	 * The number of structural features of the '<em>SblWorkflow</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_WORKFLOW_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '<em>SblBusObj</em>' class.
	 * @generated
	 */
	int SBL_BUS_OBJ = 12;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_OBJ__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_OBJ__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_OBJ__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_OBJ__DESC = 3;

	/**
	 * The feature id for the '<em><b>Contents</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_OBJ__CONTENTS = 4;

	/**
	 * The feature id for the '<em><b>Attributes</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_OBJ__ATTRIBUTES = 5;

	/**
	 * The feature id for the '<em><b>Primary</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_OBJ__PRIMARY = 6;

	/**
	 * The feature id for the '<em><b>PrimaryBusComp</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_OBJ__PRIMARY_BUS_COMP = 7;

	/**
	 * The number of structural features of the '<em>SblBusObj</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_OBJ_FEATURE_COUNT = 8;

	/**
	 * The meta object id for the '<em>SblIntObj</em>' class.
	 * @generated
	 */
	int SBL_INT_OBJ = 13;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_OBJ__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_OBJ__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_OBJ__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_OBJ__DESC = 3;

	/**
	 * The feature id for the '<em><b>Contents</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_OBJ__CONTENTS = 4;

	/**
	 * The feature id for the '<em><b>Attributes</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_OBJ__ATTRIBUTES = 5;

	/**
	 * The feature id for the '<em><b>Primary</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_OBJ__PRIMARY = 6;

	/**
	 * The feature id for the '<em><b>IntObjXMLTag</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_OBJ__INT_OBJ_XML_TAG = 7;

	/**
	 * The number of structural features of the '<em>SblIntObj</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_OBJ_FEATURE_COUNT = 8;

	/**
	 * The meta object id for the '<em>SblBusComp</em>' class.
	 * @generated
	 */
	int SBL_BUS_COMP = 14;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP__DESC = 3;

	/**
	 * The feature id for the '<em><b>Contents</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP__CONTENTS = 4;

	/**
	 * The feature id for the '<em><b>Attributes</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP__ATTRIBUTES = 5;

	/**
	 * The feature id for the '<em><b>Primary</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP__PRIMARY = 6;

	/**
	 * The feature id for the '<em><b>BusObjName</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP__BUS_OBJ_NAME = 7;

	/**
	 * The number of structural features of the '<em>SblBusComp</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_FEATURE_COUNT = 8;

	/**
	 * The meta object id for the '<em>SblIntComp</em>' class.
	 * @generated
	 */
	int SBL_INT_COMP = 15;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP__DESC = 3;

	/**
	 * The feature id for the '<em><b>Contents</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP__CONTENTS = 4;

	/**
	 * The feature id for the '<em><b>Attributes</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP__ATTRIBUTES = 5;

	/**
	 * The feature id for the '<em><b>Primary</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP__PRIMARY = 6;

	/**
	 * The feature id for the '<em><b>Cardinality</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP__CARDINALITY = 7;

	/**
	 * The feature id for the '<em><b>Sequence</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP__SEQUENCE = 8;

	/**
	 * The feature id for the '<em><b>IntObjName</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP__INT_OBJ_NAME = 9;

	/**
	 * The feature id for the '<em><b>IntCompXMLTag</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP__INT_COMP_XML_TAG = 10;

	/**
	 * The feature id for the '<em><b>IntObjXMLTag</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP__INT_OBJ_XML_TAG = 11;

	/**
	 * The number of structural features of the '<em>SblIntComp</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_FEATURE_COUNT = 12;

	/**
	 * The meta object id for the '<em>SblAttribute</em>' class.
	 * @generated
	 */
	int SBL_ATTRIBUTE = 16;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_ATTRIBUTE__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_ATTRIBUTE__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_ATTRIBUTE__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_ATTRIBUTE__DESC = 3;

	/**
	 * The feature id for the '<em><b>Contents</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_ATTRIBUTE__CONTENTS = 4;

	/**
	 * The feature id for the '<em><b>SiebelField</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_ATTRIBUTE__SIEBEL_FIELD = 5;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_ATTRIBUTE__TYPE = 6;

	/**
	 * The feature id for the '<em><b>MaxLength</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_ATTRIBUTE__MAX_LENGTH = 7;

	/**
	 * The feature id for the '<em><b>Key</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_ATTRIBUTE__KEY = 8;

	/**
	 * The feature id for the '<em><b>Use</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_ATTRIBUTE__USE = 9;

	/**
	 * The feature id for the '<em><b>Required</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_ATTRIBUTE__REQUIRED = 10;

	/**
	 * The feature id for the '<em><b>Inactive</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_ATTRIBUTE__INACTIVE = 11;

	/**
	 * The feature id for the '<em><b>Formatted</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_ATTRIBUTE__FORMATTED = 12;

	/**
	 * The number of structural features of the '<em>SblAttribute</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_ATTRIBUTE_FEATURE_COUNT = 13;

	/**
	 * The meta object id for the '<em>SblPickListMap</em>' class.
	 * @generated
	 */
	int SBL_PICK_LIST_MAP = 17;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_PICK_LIST_MAP__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_PICK_LIST_MAP__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_PICK_LIST_MAP__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_PICK_LIST_MAP__DESC = 3;

	/**
	 * The feature id for the '<em><b>Picklistfield</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_PICK_LIST_MAP__PICKLISTFIELD = 4;

	/**
	 * The feature id for the '<em><b>Inactive</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_PICK_LIST_MAP__INACTIVE = 5;

	/**
	 * The number of structural features of the '<em>SblPickListMap</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_PICK_LIST_MAP_FEATURE_COUNT = 6;

	/**
	 * The meta object id for the '<em>SblBusCompAbstractAttribute</em>' class.
	 * @generated
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE = 18;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__DESC = 3;

	/**
	 * The feature id for the '<em><b>Contents</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__CONTENTS = 4;

	/**
	 * The feature id for the '<em><b>SiebelField</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__SIEBEL_FIELD = 5;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__TYPE = 6;

	/**
	 * The feature id for the '<em><b>MaxLength</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__MAX_LENGTH = 7;

	/**
	 * The feature id for the '<em><b>Key</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__KEY = 8;

	/**
	 * The feature id for the '<em><b>Use</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__USE = 9;

	/**
	 * The feature id for the '<em><b>Required</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__REQUIRED = 10;

	/**
	 * The feature id for the '<em><b>Inactive</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__INACTIVE = 11;

	/**
	 * The feature id for the '<em><b>Formatted</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__FORMATTED = 12;

	/**
	 * The feature id for the '<em><b>MultiValued</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__MULTI_VALUED = 13;

	/**
	 * The feature id for the '<em><b>MultiValueLink</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__MULTI_VALUE_LINK = 14;

	/**
	 * The feature id for the '<em><b>Picklistfield</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKLISTFIELD = 15;

	/**
	 * The feature id for the '<em><b>Picklist</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKLIST = 16;

	/**
	 * The feature id for the '<em><b>Pickmap</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKMAP = 17;

	/**
	 * The feature id for the '<em><b>Hidden</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__HIDDEN = 18;

	/**
	 * The feature id for the '<em><b>Readonly</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__READONLY = 19;

	/**
	 * The feature id for the '<em><b>Calculated</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__CALCULATED = 20;

	/**
	 * The number of structural features of the '<em>SblBusCompAbstractAttribute</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ABSTRACT_ATTRIBUTE_FEATURE_COUNT = 21;

	/**
	 * The meta object id for the '<em>SblBusCompAttribute</em>' class.
	 * @generated
	 */
	int SBL_BUS_COMP_ATTRIBUTE = 19;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__DESC = 3;

	/**
	 * The feature id for the '<em><b>Contents</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__CONTENTS = 4;

	/**
	 * The feature id for the '<em><b>SiebelField</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__SIEBEL_FIELD = 5;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__TYPE = 6;

	/**
	 * The feature id for the '<em><b>MaxLength</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__MAX_LENGTH = 7;

	/**
	 * The feature id for the '<em><b>Key</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__KEY = 8;

	/**
	 * The feature id for the '<em><b>Use</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__USE = 9;

	/**
	 * The feature id for the '<em><b>Required</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__REQUIRED = 10;

	/**
	 * The feature id for the '<em><b>Inactive</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__INACTIVE = 11;

	/**
	 * The feature id for the '<em><b>Formatted</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__FORMATTED = 12;

	/**
	 * The feature id for the '<em><b>MultiValued</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__MULTI_VALUED = 13;

	/**
	 * The feature id for the '<em><b>MultiValueLink</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__MULTI_VALUE_LINK = 14;

	/**
	 * The feature id for the '<em><b>Picklistfield</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__PICKLISTFIELD = 15;

	/**
	 * The feature id for the '<em><b>Picklist</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__PICKLIST = 16;

	/**
	 * The feature id for the '<em><b>Pickmap</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__PICKMAP = 17;

	/**
	 * The feature id for the '<em><b>Hidden</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__HIDDEN = 18;

	/**
	 * The feature id for the '<em><b>Readonly</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__READONLY = 19;

	/**
	 * The feature id for the '<em><b>Calculated</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__CALCULATED = 20;

	/**
	 * The feature id for the '<em><b>MatchField</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__MATCH_FIELD = 21;

	/**
	 * The feature id for the '<em><b>LiteralMatch</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE__LITERAL_MATCH = 22;

	/**
	 * The number of structural features of the '<em>SblBusCompAttribute</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_BUS_COMP_ATTRIBUTE_FEATURE_COUNT = 23;

	/**
	 * The meta object id for the '<em>SblIntCompAttribute</em>' class.
	 * @generated
	 */
	int SBL_INT_COMP_ATTRIBUTE = 20;

	/**
	 * The feature id for the '<em><b>Id</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__ID = 0;

	/**
	 * The feature id for the '<em><b>Name</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__NAME = 1;

	/**
	 * The feature id for the '<em><b>Display</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__DISPLAY = 2;

	/**
	 * The feature id for the '<em><b>Desc</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__DESC = 3;

	/**
	 * The feature id for the '<em><b>Contents</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__CONTENTS = 4;

	/**
	 * The feature id for the '<em><b>SiebelField</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__SIEBEL_FIELD = 5;

	/**
	 * The feature id for the '<em><b>Type</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__TYPE = 6;

	/**
	 * The feature id for the '<em><b>MaxLength</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__MAX_LENGTH = 7;

	/**
	 * The feature id for the '<em><b>Key</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__KEY = 8;

	/**
	 * The feature id for the '<em><b>Use</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__USE = 9;

	/**
	 * The feature id for the '<em><b>Required</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__REQUIRED = 10;

	/**
	 * The feature id for the '<em><b>Inactive</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__INACTIVE = 11;

	/**
	 * The feature id for the '<em><b>Formatted</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__FORMATTED = 12;

	/**
	 * The feature id for the '<em><b>MultiValued</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__MULTI_VALUED = 13;

	/**
	 * The feature id for the '<em><b>MultiValueLink</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__MULTI_VALUE_LINK = 14;

	/**
	 * The feature id for the '<em><b>Picklistfield</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__PICKLISTFIELD = 15;

	/**
	 * The feature id for the '<em><b>Picklist</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__PICKLIST = 16;

	/**
	 * The feature id for the '<em><b>Pickmap</b></em>' reference.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__PICKMAP = 17;

	/**
	 * The feature id for the '<em><b>Hidden</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__HIDDEN = 18;

	/**
	 * The feature id for the '<em><b>Readonly</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__READONLY = 19;

	/**
	 * The feature id for the '<em><b>Calculated</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__CALCULATED = 20;

	/**
	 * The feature id for the '<em><b>XmlTag</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__XML_TAG = 21;

	/**
	 * The feature id for the '<em><b>UserKey</b></em>' attribute.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE__USER_KEY = 22;

	/**
	 * The number of structural features of the '<em>SblIntCompAttribute</em>' class.
	 * @generated
	 * @ordered
	 */
	int SBL_INT_COMP_ATTRIBUTE_FEATURE_COUNT = 23;

	/**
	 * The meta object id for the '<em>SblDirection</em>' enum.
	 * @generated
	 */
	int SBL_DIRECTION = 21;

	/**
	 * The meta object id for the '<em>SblCardinality</em>' enum.
	 * @generated
	 */
	int SBL_CARDINALITY = 22;

	/**
	 * The meta object id for the '<em>SblParameterDataType</em>' enum.
	 * @generated
	 */
	int SBL_PARAMETER_DATA_TYPE = 23;

	/**
	 * The meta object id for the '<em>SblFieldDataType</em>' enum.
	 * @generated
	 */
	int SBL_FIELD_DATA_TYPE = 24;

	/**
	 * The meta object id for the '<em>SblIntCompCardinality</em>' enum.
	 * @generated
	 */
	int SBL_INT_COMP_CARDINALITY = 25;

	/**
	 * The meta object id for the '<em>SblJDBTransportType</em>' enum.
	 * @generated
	 */
	int SBL_JDB_TRANSPORT_TYPE = 26;

	/**
	 * The meta object id for the '<em>SblJDBEncryptionType</em>' enum.
	 * @generated
	 */
	int SBL_JDB_ENCRYPTION_TYPE = 27;

	/**
	 * The meta object id for the '<em>SblJDBCompressionType</em>' enum.
	 * @generated
	 */
	int SBL_JDB_COMPRESSION_TYPE = 28;

	/**
	 * The meta object id for the '<em>SblObjectType</em>' enum.
	 * @generated
	 */
	int SBL_OBJECT_TYPE = 29;

	/**
	 * The meta object id for the '<em>SblJDBEncodingType</em>' enum.
	 * @generated
	 */
	int SBL_JDB_ENCODING_TYPE = 30;

	/**
	 * The meta object id for the '<em>EAIAdapterOperation</em>' enum.
	 * @generated
	 */
	int EAI_ADAPTER_OPERATION = 31;

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblEntity <em>SblEntity</em>}'.
	 * @generated
	 */
	EClass getSblEntity();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblEntity#getId <em>Id</em>}'.
	 * @generated
	 */
	EAttribute getSblEntity_Id();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblEntity#getName <em>Name</em>}'.
	 * @generated
	 */
	EAttribute getSblEntity_Name();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblEntity#getDisplay <em>Display</em>}'.
	 * @generated
	 */
	EAttribute getSblEntity_Display();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblEntity#getDesc <em>Desc</em>}'.
	 * @generated
	 */
	EAttribute getSblEntity_Desc();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter <em>SblBsMethodParameter</em>}'.
	 * @generated
	 */
	EClass getSblBsMethodParameter();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter#getType <em>Type</em>}'.
	 * @generated
	 */
	EAttribute getSblBsMethodParameter_Type();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter#getDirection <em>Direction</em>}'.
	 * @generated
	 */
	EAttribute getSblBsMethodParameter_Direction();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter#getCardinality <em>Cardinality</em>}'.
	 * @generated
	 */
	EAttribute getSblBsMethodParameter_Cardinality();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter#getSequence <em>Sequence</em>}'.
	 * @generated
	 */
	EAttribute getSblBsMethodParameter_Sequence();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter#getValue <em>Value</em>}'.
	 * @generated
	 */
	EReference getSblBsMethodParameter_Value();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblBizRepo <em>SblBizRepo</em>}'.
	 * @generated
	 */
	EClass getSblBizRepo();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblBizRepo#getSblSRName <em>SblSRName</em>}'.
	 * @generated
	 */
	EAttribute getSblBizRepo_SblSRName();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.palette.siebel.sblcom.SblBizRepo#getRepos <em>Repos</em>}'.
	 * @generated
	 */
	EReference getSblBizRepo_Repos();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblBizRepo#getUuid <em>Uuid</em>}'.
	 * @generated
	 */
	EAttribute getSblBizRepo_Uuid();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblBizRepo#getFileName <em>FileName</em>}'.
	 * @generated
	 */
	EAttribute getSblBizRepo_FileName();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblAbstractRepo <em>SblAbstractRepo</em>}'.
	 * @generated
	 */
	EClass getSblAbstractRepo();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblBusObjRepo <em>SblBusObjRepo</em>}'.
	 * @generated
	 */
	EClass getSblBusObjRepo();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblIntObjRepo <em>SblIntObjRepo</em>}'.
	 * @generated
	 */
	EClass getSblIntObjRepo();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblBizBase <em>SblBizBase</em>}'.
	 * @generated
	 */
	EClass getSblBizBase();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.palette.siebel.sblcom.SblBizBase#getContents <em>Contents</em>}'.
	 * @generated
	 */
	EReference getSblBizBase_Contents();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblBizCompBase <em>SblBizCompBase</em>}'.
	 * @generated
	 */
	EClass getSblBizCompBase();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.palette.siebel.sblcom.SblBizCompBase#getAttributes <em>Attributes</em>}'.
	 * @generated
	 */
	EReference getSblBizCompBase_Attributes();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblBizCompBase#getPrimary <em>Primary</em>}'.
	 * @generated
	 */
	EAttribute getSblBizCompBase_Primary();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblMvl <em>SblMvl</em>}'.
	 * @generated
	 */
	EClass getSblMvl();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblMvl#getDestinationBusCompName <em>DestinationBusCompName</em>}'.
	 * @generated
	 */
	EAttribute getSblMvl_DestinationBusCompName();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblBusService <em>SblBusService</em>}'.
	 * @generated
	 */
	EClass getSblBusService();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.palette.siebel.sblcom.SblBusService#getMethods <em>Methods</em>}'.
	 * @generated
	 */
	EReference getSblBusService_Methods();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblBusServiceMethod <em>SblBusServiceMethod</em>}'.
	 * @generated
	 */
	EClass getSblBusServiceMethod();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.palette.siebel.sblcom.SblBusServiceMethod#getParameters <em>Parameters</em>}'.
	 * @generated
	 */
	EReference getSblBusServiceMethod_Parameters();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblWorkflow <em>SblWorkflow</em>}'.
	 * @generated
	 */
	EClass getSblWorkflow();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblBusObj <em>SblBusObj</em>}'.
	 * @generated
	 */
	EClass getSblBusObj();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblBusObj#getPrimaryBusComp <em>PrimaryBusComp</em>}'.
	 * @generated
	 */
	EAttribute getSblBusObj_PrimaryBusComp();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblIntObj <em>SblIntObj</em>}'.
	 * @generated
	 */
	EClass getSblIntObj();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblIntObj#getIntObjXMLTag <em>IntObjXMLTag</em>}'.
	 * @generated
	 */
	EAttribute getSblIntObj_IntObjXMLTag();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblBusComp <em>SblBusComp</em>}'.
	 * @generated
	 */
	EClass getSblBusComp();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblBusComp#getBusObjName <em>BusObjName</em>}'.
	 * @generated
	 */
	EAttribute getSblBusComp_BusObjName();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblIntComp <em>SblIntComp</em>}'.
	 * @generated
	 */
	EClass getSblIntComp();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblIntComp#getCardinality <em>Cardinality</em>}'.
	 * @generated
	 */
	EAttribute getSblIntComp_Cardinality();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblIntComp#getSequence <em>Sequence</em>}'.
	 * @generated
	 */
	EAttribute getSblIntComp_Sequence();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblIntComp#getIntObjName <em>IntObjName</em>}'.
	 * @generated
	 */
	EAttribute getSblIntComp_IntObjName();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblIntComp#getIntCompXMLTag <em>IntCompXMLTag</em>}'.
	 * @generated
	 */
	EAttribute getSblIntComp_IntCompXMLTag();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblIntComp#getIntObjXMLTag <em>IntObjXMLTag</em>}'.
	 * @generated
	 */
	EAttribute getSblIntComp_IntObjXMLTag();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblAttribute <em>SblAttribute</em>}'.
	 * @generated
	 */
	EClass getSblAttribute();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblAttribute#getSiebelField <em>SiebelField</em>}'.
	 * @generated
	 */
	EAttribute getSblAttribute_SiebelField();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblAttribute#getType <em>Type</em>}'.
	 * @generated
	 */
	EAttribute getSblAttribute_Type();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblAttribute#getMaxLength <em>MaxLength</em>}'.
	 * @generated
	 */
	EAttribute getSblAttribute_MaxLength();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblAttribute#getKey <em>Key</em>}'.
	 * @generated
	 */
	EAttribute getSblAttribute_Key();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblAttribute#getUse <em>Use</em>}'.
	 * @generated
	 */
	EAttribute getSblAttribute_Use();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblAttribute#getRequired <em>Required</em>}'.
	 * @generated
	 */
	EAttribute getSblAttribute_Required();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblAttribute#getInactive <em>Inactive</em>}'.
	 * @generated
	 */
	EAttribute getSblAttribute_Inactive();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblAttribute#getFormatted <em>Formatted</em>}'.
	 * @generated
	 */
	EAttribute getSblAttribute_Formatted();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblPickListMap <em>SblPickListMap</em>}'.
	 * @generated
	 */
	EClass getSblPickListMap();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblPickListMap#getPicklistfield <em>Picklistfield</em>}'.
	 * @generated
	 */
	EAttribute getSblPickListMap_Picklistfield();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblPickListMap#getInactive <em>Inactive</em>}'.
	 * @generated
	 */
	EAttribute getSblPickListMap_Inactive();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblBusCompAbstractAttribute <em>SblBusCompAbstractAttribute</em>}'.
	 * @generated
	 */
	EClass getSblBusCompAbstractAttribute();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblBusCompAbstractAttribute#getMultiValued <em>MultiValued</em>}'.
	 * @generated
	 */
	EAttribute getSblBusCompAbstractAttribute_MultiValued();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblBusCompAbstractAttribute#getMultiValueLink <em>MultiValueLink</em>}'.
	 * @generated
	 */
	EAttribute getSblBusCompAbstractAttribute_MultiValueLink();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblBusCompAbstractAttribute#getPicklistfield <em>Picklistfield</em>}'.
	 * @generated
	 */
	EAttribute getSblBusCompAbstractAttribute_Picklistfield();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblBusCompAbstractAttribute#getPicklist <em>Picklist</em>}'.
	 * @generated
	 */
	EAttribute getSblBusCompAbstractAttribute_Picklist();

	/**
	 * Returns the meta object for the reference '{@link com.tibco.bw.palette.siebel.sblcom.SblBusCompAbstractAttribute#getPickmap <em>Pickmap</em>}'.
	 * @generated
	 */
	EReference getSblBusCompAbstractAttribute_Pickmap();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblBusCompAbstractAttribute#getHidden <em>Hidden</em>}'.
	 * @generated
	 */
	EAttribute getSblBusCompAbstractAttribute_Hidden();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblBusCompAbstractAttribute#getReadonly <em>Readonly</em>}'.
	 * @generated
	 */
	EAttribute getSblBusCompAbstractAttribute_Readonly();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblBusCompAbstractAttribute#getCalculated <em>Calculated</em>}'.
	 * @generated
	 */
	EAttribute getSblBusCompAbstractAttribute_Calculated();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute <em>SblBusCompAttribute</em>}'.
	 * @generated
	 */
	EClass getSblBusCompAttribute();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute#getMatchField <em>MatchField</em>}'.
	 * @generated
	 */
	EAttribute getSblBusCompAttribute_MatchField();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute#getLiteralMatch <em>LiteralMatch</em>}'.
	 * @generated
	 */
	EAttribute getSblBusCompAttribute_LiteralMatch();

	/**
	 * Returns the meta object for class '{@link com.tibco.bw.palette.siebel.sblcom.SblIntCompAttribute <em>SblIntCompAttribute</em>}'.
	 * @generated
	 */
	EClass getSblIntCompAttribute();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblIntCompAttribute#getXmlTag <em>XmlTag</em>}'.
	 * @generated
	 */
	EAttribute getSblIntCompAttribute_XmlTag();

	/**
	 * Returns the meta object for the attribute '{@link com.tibco.bw.palette.siebel.sblcom.SblIntCompAttribute#getUserKey <em>UserKey</em>}'.
	 * @generated
	 */
	EAttribute getSblIntCompAttribute_UserKey();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.siebel.sblcom.SblDirection <em>SblDirection</em>}'.
	 * @generated
	 */
	EEnum getSblDirection();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.siebel.sblcom.SblCardinality <em>SblCardinality</em>}'.
	 * @generated
	 */
	EEnum getSblCardinality();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.siebel.sblcom.SblParameterDataType <em>SblParameterDataType</em>}'.
	 * @generated
	 */
	EEnum getSblParameterDataType();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.siebel.sblcom.SblFieldDataType <em>SblFieldDataType</em>}'.
	 * @generated
	 */
	EEnum getSblFieldDataType();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.siebel.sblcom.SblIntCompCardinality <em>SblIntCompCardinality</em>}'.
	 * @generated
	 */
	EEnum getSblIntCompCardinality();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.siebel.sblcom.SblJDBTransportType <em>SblJDBTransportType</em>}'.
	 * @generated
	 */
	EEnum getSblJDBTransportType();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.siebel.sblcom.SblJDBEncryptionType <em>SblJDBEncryptionType</em>}'.
	 * @generated
	 */
	EEnum getSblJDBEncryptionType();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.siebel.sblcom.SblJDBCompressionType <em>SblJDBCompressionType</em>}'.
	 * @generated
	 */
	EEnum getSblJDBCompressionType();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.siebel.sblcom.SblObjectType <em>SblObjectType</em>}'.
	 * @generated
	 */
	EEnum getSblObjectType();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.siebel.sblcom.SblJDBEncodingType <em>SblJDBEncodingType</em>}'.
	 * @generated
	 */
	EEnum getSblJDBEncodingType();

	/**
	 * Returns the meta object for enum '{@link com.tibco.bw.palette.siebel.sblcom.EAIAdapterOperation <em>EAIAdapterOperation</em>}'.
	 * @generated
	 */
	EEnum getEAIAdapterOperation();

	/**
	 * Returns the factory that creates the instances of the model.
	 * @generated
	 */
	SblcomFactory getSblcomFactory();

	/**
	 * Defines literals for the meta objects that represent
	 * each class, each feature of each class, each enum, and each data type.
	 * @generated
	 */
	interface Literals {
		/**
		 * The meta object literal for '<em>SblEntity</em>'.
		 * @generated
		 */
		EClass SBL_ENTITY = eINSTANCE.getSblEntity();

		/**
		 * The meta object literal for the '<em><b>Id</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_ENTITY__ID = eINSTANCE.getSblEntity_Id();

		/**
		 * The meta object literal for the '<em><b>Name</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_ENTITY__NAME = eINSTANCE.getSblEntity_Name();

		/**
		 * The meta object literal for the '<em><b>Display</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_ENTITY__DISPLAY = eINSTANCE.getSblEntity_Display();

		/**
		 * The meta object literal for the '<em><b>Desc</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_ENTITY__DESC = eINSTANCE.getSblEntity_Desc();

		/**
		 * The meta object literal for '<em>SblBsMethodParameter</em>'.
		 * @generated
		 */
		EClass SBL_BS_METHOD_PARAMETER = eINSTANCE.getSblBsMethodParameter();

		/**
		 * The meta object literal for the '<em><b>Type</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_BS_METHOD_PARAMETER__TYPE = eINSTANCE.getSblBsMethodParameter_Type();

		/**
		 * The meta object literal for the '<em><b>Direction</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_BS_METHOD_PARAMETER__DIRECTION = eINSTANCE.getSblBsMethodParameter_Direction();

		/**
		 * The meta object literal for the '<em><b>Cardinality</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_BS_METHOD_PARAMETER__CARDINALITY = eINSTANCE.getSblBsMethodParameter_Cardinality();

		/**
		 * The meta object literal for the '<em><b>Sequence</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_BS_METHOD_PARAMETER__SEQUENCE = eINSTANCE.getSblBsMethodParameter_Sequence();

		/**
		 * The meta object literal for the '<em><b>Value</b></em>' feature.
		 * @generated
		 */
		EReference SBL_BS_METHOD_PARAMETER__VALUE = eINSTANCE.getSblBsMethodParameter_Value();

		/**
		 * The meta object literal for '<em>SblBizRepo</em>'.
		 * @generated
		 */
		EClass SBL_BIZ_REPO = eINSTANCE.getSblBizRepo();

		/**
		 * The meta object literal for the '<em><b>SblSRName</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_BIZ_REPO__SBL_SR_NAME = eINSTANCE.getSblBizRepo_SblSRName();

		/**
		 * The meta object literal for the '<em><b>Repos</b></em>' feature.
		 * @generated
		 */
		EReference SBL_BIZ_REPO__REPOS = eINSTANCE.getSblBizRepo_Repos();

		/**
		 * The meta object literal for the '<em><b>Uuid</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_BIZ_REPO__UUID = eINSTANCE.getSblBizRepo_Uuid();

		/**
		 * The meta object literal for the '<em><b>FileName</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_BIZ_REPO__FILE_NAME = eINSTANCE.getSblBizRepo_FileName();

		/**
		 * The meta object literal for '<em>SblAbstractRepo</em>'.
		 * @generated
		 */
		EClass SBL_ABSTRACT_REPO = eINSTANCE.getSblAbstractRepo();

		/**
		 * The meta object literal for '<em>SblBusObjRepo</em>'.
		 * @generated
		 */
		EClass SBL_BUS_OBJ_REPO = eINSTANCE.getSblBusObjRepo();

		/**
		 * The meta object literal for '<em>SblIntObjRepo</em>'.
		 * @generated
		 */
		EClass SBL_INT_OBJ_REPO = eINSTANCE.getSblIntObjRepo();

		/**
		 * The meta object literal for '<em>SblBizBase</em>'.
		 * @generated
		 */
		EClass SBL_BIZ_BASE = eINSTANCE.getSblBizBase();

		/**
		 * The meta object literal for the '<em><b>Contents</b></em>' feature.
		 * @generated
		 */
		EReference SBL_BIZ_BASE__CONTENTS = eINSTANCE.getSblBizBase_Contents();

		/**
		 * The meta object literal for '<em>SblBizCompBase</em>'.
		 * @generated
		 */
		EClass SBL_BIZ_COMP_BASE = eINSTANCE.getSblBizCompBase();

		/**
		 * The meta object literal for the '<em><b>Attributes</b></em>' feature.
		 * @generated
		 */
		EReference SBL_BIZ_COMP_BASE__ATTRIBUTES = eINSTANCE.getSblBizCompBase_Attributes();

		/**
		 * The meta object literal for the '<em><b>Primary</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_BIZ_COMP_BASE__PRIMARY = eINSTANCE.getSblBizCompBase_Primary();

		/**
		 * The meta object literal for '<em>SblMvl</em>'.
		 * @generated
		 */
		EClass SBL_MVL = eINSTANCE.getSblMvl();

		/**
		 * The meta object literal for the '<em><b>DestinationBusCompName</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_MVL__DESTINATION_BUS_COMP_NAME = eINSTANCE.getSblMvl_DestinationBusCompName();

		/**
		 * The meta object literal for '<em>SblBusService</em>'.
		 * @generated
		 */
		EClass SBL_BUS_SERVICE = eINSTANCE.getSblBusService();

		/**
		 * The meta object literal for the '<em><b>Methods</b></em>' feature.
		 * @generated
		 */
		EReference SBL_BUS_SERVICE__METHODS = eINSTANCE.getSblBusService_Methods();

		/**
		 * The meta object literal for '<em>SblBusServiceMethod</em>'.
		 * @generated
		 */
		EClass SBL_BUS_SERVICE_METHOD = eINSTANCE.getSblBusServiceMethod();

		/**
		 * The meta object literal for the '<em><b>Parameters</b></em>' feature.
		 * @generated
		 */
		EReference SBL_BUS_SERVICE_METHOD__PARAMETERS = eINSTANCE.getSblBusServiceMethod_Parameters();

		/**
		 * The meta object literal for '<em>SblWorkflow</em>'.
		 * @generated
		 */
		EClass SBL_WORKFLOW = eINSTANCE.getSblWorkflow();

		/**
		 * The meta object literal for '<em>SblBusObj</em>'.
		 * @generated
		 */
		EClass SBL_BUS_OBJ = eINSTANCE.getSblBusObj();

		/**
		 * The meta object literal for the '<em><b>PrimaryBusComp</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_BUS_OBJ__PRIMARY_BUS_COMP = eINSTANCE.getSblBusObj_PrimaryBusComp();

		/**
		 * The meta object literal for '<em>SblIntObj</em>'.
		 * @generated
		 */
		EClass SBL_INT_OBJ = eINSTANCE.getSblIntObj();

		/**
		 * The meta object literal for the '<em><b>IntObjXMLTag</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_INT_OBJ__INT_OBJ_XML_TAG = eINSTANCE.getSblIntObj_IntObjXMLTag();

		/**
		 * The meta object literal for '<em>SblBusComp</em>'.
		 * @generated
		 */
		EClass SBL_BUS_COMP = eINSTANCE.getSblBusComp();

		/**
		 * The meta object literal for the '<em><b>BusObjName</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_BUS_COMP__BUS_OBJ_NAME = eINSTANCE.getSblBusComp_BusObjName();

		/**
		 * The meta object literal for '<em>SblIntComp</em>'.
		 * @generated
		 */
		EClass SBL_INT_COMP = eINSTANCE.getSblIntComp();

		/**
		 * The meta object literal for the '<em><b>Cardinality</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_INT_COMP__CARDINALITY = eINSTANCE.getSblIntComp_Cardinality();

		/**
		 * The meta object literal for the '<em><b>Sequence</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_INT_COMP__SEQUENCE = eINSTANCE.getSblIntComp_Sequence();

		/**
		 * The meta object literal for the '<em><b>IntObjName</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_INT_COMP__INT_OBJ_NAME = eINSTANCE.getSblIntComp_IntObjName();

		/**
		 * The meta object literal for the '<em><b>IntCompXMLTag</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_INT_COMP__INT_COMP_XML_TAG = eINSTANCE.getSblIntComp_IntCompXMLTag();

		/**
		 * The meta object literal for the '<em><b>IntObjXMLTag</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_INT_COMP__INT_OBJ_XML_TAG = eINSTANCE.getSblIntComp_IntObjXMLTag();

		/**
		 * The meta object literal for '<em>SblAttribute</em>'.
		 * @generated
		 */
		EClass SBL_ATTRIBUTE = eINSTANCE.getSblAttribute();

		/**
		 * The meta object literal for the '<em><b>SiebelField</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_ATTRIBUTE__SIEBEL_FIELD = eINSTANCE.getSblAttribute_SiebelField();

		/**
		 * The meta object literal for the '<em><b>Type</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_ATTRIBUTE__TYPE = eINSTANCE.getSblAttribute_Type();

		/**
		 * The meta object literal for the '<em><b>MaxLength</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_ATTRIBUTE__MAX_LENGTH = eINSTANCE.getSblAttribute_MaxLength();

		/**
		 * The meta object literal for the '<em><b>Key</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_ATTRIBUTE__KEY = eINSTANCE.getSblAttribute_Key();

		/**
		 * The meta object literal for the '<em><b>Use</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_ATTRIBUTE__USE = eINSTANCE.getSblAttribute_Use();

		/**
		 * The meta object literal for the '<em><b>Required</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_ATTRIBUTE__REQUIRED = eINSTANCE.getSblAttribute_Required();

		/**
		 * The meta object literal for the '<em><b>Inactive</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_ATTRIBUTE__INACTIVE = eINSTANCE.getSblAttribute_Inactive();

		/**
		 * The meta object literal for the '<em><b>Formatted</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_ATTRIBUTE__FORMATTED = eINSTANCE.getSblAttribute_Formatted();

		/**
		 * The meta object literal for '<em>SblPickListMap</em>'.
		 * @generated
		 */
		EClass SBL_PICK_LIST_MAP = eINSTANCE.getSblPickListMap();

		/**
		 * The meta object literal for the '<em><b>Picklistfield</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_PICK_LIST_MAP__PICKLISTFIELD = eINSTANCE.getSblPickListMap_Picklistfield();

		/**
		 * The meta object literal for the '<em><b>Inactive</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_PICK_LIST_MAP__INACTIVE = eINSTANCE.getSblPickListMap_Inactive();

		/**
		 * The meta object literal for '<em>SblBusCompAbstractAttribute</em>'.
		 * @generated
		 */
		EClass SBL_BUS_COMP_ABSTRACT_ATTRIBUTE = eINSTANCE.getSblBusCompAbstractAttribute();

		/**
		 * The meta object literal for the '<em><b>MultiValued</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__MULTI_VALUED = eINSTANCE.getSblBusCompAbstractAttribute_MultiValued();

		/**
		 * The meta object literal for the '<em><b>MultiValueLink</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__MULTI_VALUE_LINK = eINSTANCE.getSblBusCompAbstractAttribute_MultiValueLink();

		/**
		 * The meta object literal for the '<em><b>Picklistfield</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKLISTFIELD = eINSTANCE.getSblBusCompAbstractAttribute_Picklistfield();

		/**
		 * The meta object literal for the '<em><b>Picklist</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKLIST = eINSTANCE.getSblBusCompAbstractAttribute_Picklist();

		/**
		 * The meta object literal for the '<em><b>Pickmap</b></em>' feature.
		 * @generated
		 */
		EReference SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__PICKMAP = eINSTANCE.getSblBusCompAbstractAttribute_Pickmap();

		/**
		 * The meta object literal for the '<em><b>Hidden</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__HIDDEN = eINSTANCE.getSblBusCompAbstractAttribute_Hidden();

		/**
		 * The meta object literal for the '<em><b>Readonly</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__READONLY = eINSTANCE.getSblBusCompAbstractAttribute_Readonly();

		/**
		 * The meta object literal for the '<em><b>Calculated</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_BUS_COMP_ABSTRACT_ATTRIBUTE__CALCULATED = eINSTANCE.getSblBusCompAbstractAttribute_Calculated();

		/**
		 * The meta object literal for '<em>SblBusCompAttribute</em>'.
		 * @generated
		 */
		EClass SBL_BUS_COMP_ATTRIBUTE = eINSTANCE.getSblBusCompAttribute();

		/**
		 * The meta object literal for the '<em><b>MatchField</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_BUS_COMP_ATTRIBUTE__MATCH_FIELD = eINSTANCE.getSblBusCompAttribute_MatchField();

		/**
		 * The meta object literal for the '<em><b>LiteralMatch</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_BUS_COMP_ATTRIBUTE__LITERAL_MATCH = eINSTANCE.getSblBusCompAttribute_LiteralMatch();

		/**
		 * The meta object literal for '<em>SblIntCompAttribute</em>'.
		 * @generated
		 */
		EClass SBL_INT_COMP_ATTRIBUTE = eINSTANCE.getSblIntCompAttribute();

		/**
		 * The meta object literal for the '<em><b>XmlTag</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_INT_COMP_ATTRIBUTE__XML_TAG = eINSTANCE.getSblIntCompAttribute_XmlTag();

		/**
		 * The meta object literal for the '<em><b>UserKey</b></em>' feature.
		 * @generated
		 */
		EAttribute SBL_INT_COMP_ATTRIBUTE__USER_KEY = eINSTANCE.getSblIntCompAttribute_UserKey();

		/**
		 * The meta object literal for '<em>SblDirection</em>'.
		 * @generated
		 */
		EEnum SBL_DIRECTION = eINSTANCE.getSblDirection();

		/**
		 * The meta object literal for '<em>SblCardinality</em>'.
		 * @generated
		 */
		EEnum SBL_CARDINALITY = eINSTANCE.getSblCardinality();

		/**
		 * The meta object literal for '<em>SblParameterDataType</em>'.
		 * @generated
		 */
		EEnum SBL_PARAMETER_DATA_TYPE = eINSTANCE.getSblParameterDataType();

		/**
		 * The meta object literal for '<em>SblFieldDataType</em>'.
		 * @generated
		 */
		EEnum SBL_FIELD_DATA_TYPE = eINSTANCE.getSblFieldDataType();

		/**
		 * The meta object literal for '<em>SblIntCompCardinality</em>'.
		 * @generated
		 */
		EEnum SBL_INT_COMP_CARDINALITY = eINSTANCE.getSblIntCompCardinality();

		/**
		 * The meta object literal for '<em>SblJDBTransportType</em>'.
		 * @generated
		 */
		EEnum SBL_JDB_TRANSPORT_TYPE = eINSTANCE.getSblJDBTransportType();

		/**
		 * The meta object literal for '<em>SblJDBEncryptionType</em>'.
		 * @generated
		 */
		EEnum SBL_JDB_ENCRYPTION_TYPE = eINSTANCE.getSblJDBEncryptionType();

		/**
		 * The meta object literal for '<em>SblJDBCompressionType</em>'.
		 * @generated
		 */
		EEnum SBL_JDB_COMPRESSION_TYPE = eINSTANCE.getSblJDBCompressionType();

		/**
		 * The meta object literal for '<em>SblObjectType</em>'.
		 * @generated
		 */
		EEnum SBL_OBJECT_TYPE = eINSTANCE.getSblObjectType();

		/**
		 * The meta object literal for '<em>SblJDBEncodingType</em>'.
		 * @generated
		 */
		EEnum SBL_JDB_ENCODING_TYPE = eINSTANCE.getSblJDBEncodingType();

		/**
		 * The meta object literal for '<em>EAIAdapterOperation</em>'.
		 * @generated
		 */
		EEnum EAI_ADAPTER_OPERATION = eINSTANCE.getEAIAdapterOperation();

	}

} //SblcomPackage
