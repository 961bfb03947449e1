package com.tibco.bw.palette.siebel.sblcom.impl;

import com.tibco.bw.palette.siebel.sblcom.SblBsMethodParameter;
import com.tibco.bw.palette.siebel.sblcom.SblBizRepo;
import com.tibco.bw.palette.siebel.sblcom.SblBusObjRepo;
import com.tibco.bw.palette.siebel.sblcom.SblIntObjRepo;
import com.tibco.bw.palette.siebel.sblcom.SblMvl;
import com.tibco.bw.palette.siebel.sblcom.SblBusService;
import com.tibco.bw.palette.siebel.sblcom.SblBusServiceMethod;
import com.tibco.bw.palette.siebel.sblcom.SblWorkflow;
import com.tibco.bw.palette.siebel.sblcom.SblBusObj;
import com.tibco.bw.palette.siebel.sblcom.SblIntObj;
import com.tibco.bw.palette.siebel.sblcom.SblBusComp;
import com.tibco.bw.palette.siebel.sblcom.SblIntComp;
import com.tibco.bw.palette.siebel.sblcom.SblPickListMap;
import com.tibco.bw.palette.siebel.sblcom.SblBusCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblIntCompAttribute;
import com.tibco.bw.palette.siebel.sblcom.SblDirection;
import com.tibco.bw.palette.siebel.sblcom.SblCardinality;
import com.tibco.bw.palette.siebel.sblcom.SblParameterDataType;
import com.tibco.bw.palette.siebel.sblcom.SblFieldDataType;
import com.tibco.bw.palette.siebel.sblcom.SblIntCompCardinality;
import com.tibco.bw.palette.siebel.sblcom.SblJDBTransportType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncryptionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBCompressionType;
import com.tibco.bw.palette.siebel.sblcom.SblObjectType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncodingType;
import com.tibco.bw.palette.siebel.sblcom.EAIAdapterOperation;
import com.tibco.bw.palette.siebel.sblcom.SblcomFactory;
import com.tibco.bw.palette.siebel.sblcom.SblcomPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 * @generated
 */
public class SblcomFactoryImpl extends EFactoryImpl implements SblcomFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static SblcomFactory init() {
		try {
			SblcomFactory theSblcomFactory = (SblcomFactory)EPackage.Registry.INSTANCE.getEFactory(SblcomPackage.eNS_URI);
			if (theSblcomFactory != null) {
				return theSblcomFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new SblcomFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * @generated
	 */
	public SblcomFactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case SblcomPackage.SBL_BS_METHOD_PARAMETER: return createSblBsMethodParameter();
			case SblcomPackage.SBL_BIZ_REPO: return createSblBizRepo();
			case SblcomPackage.SBL_BUS_OBJ_REPO: return createSblBusObjRepo();
			case SblcomPackage.SBL_INT_OBJ_REPO: return createSblIntObjRepo();
			case SblcomPackage.SBL_MVL: return createSblMvl();
			case SblcomPackage.SBL_BUS_SERVICE: return createSblBusService();
			case SblcomPackage.SBL_BUS_SERVICE_METHOD: return createSblBusServiceMethod();
			case SblcomPackage.SBL_WORKFLOW: return createSblWorkflow();
			case SblcomPackage.SBL_BUS_OBJ: return createSblBusObj();
			case SblcomPackage.SBL_INT_OBJ: return createSblIntObj();
			case SblcomPackage.SBL_BUS_COMP: return createSblBusComp();
			case SblcomPackage.SBL_INT_COMP: return createSblIntComp();
			case SblcomPackage.SBL_PICK_LIST_MAP: return createSblPickListMap();
			case SblcomPackage.SBL_BUS_COMP_ATTRIBUTE: return createSblBusCompAttribute();
			case SblcomPackage.SBL_INT_COMP_ATTRIBUTE: return createSblIntCompAttribute();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case SblcomPackage.SBL_DIRECTION:
				return createSblDirectionFromString(eDataType, initialValue);
			case SblcomPackage.SBL_CARDINALITY:
				return createSblCardinalityFromString(eDataType, initialValue);
			case SblcomPackage.SBL_PARAMETER_DATA_TYPE:
				return createSblParameterDataTypeFromString(eDataType, initialValue);
			case SblcomPackage.SBL_FIELD_DATA_TYPE:
				return createSblFieldDataTypeFromString(eDataType, initialValue);
			case SblcomPackage.SBL_INT_COMP_CARDINALITY:
				return createSblIntCompCardinalityFromString(eDataType, initialValue);
			case SblcomPackage.SBL_JDB_TRANSPORT_TYPE:
				return createSblJDBTransportTypeFromString(eDataType, initialValue);
			case SblcomPackage.SBL_JDB_ENCRYPTION_TYPE:
				return createSblJDBEncryptionTypeFromString(eDataType, initialValue);
			case SblcomPackage.SBL_JDB_COMPRESSION_TYPE:
				return createSblJDBCompressionTypeFromString(eDataType, initialValue);
			case SblcomPackage.SBL_OBJECT_TYPE:
				return createSblObjectTypeFromString(eDataType, initialValue);
			case SblcomPackage.SBL_JDB_ENCODING_TYPE:
				return createSblJDBEncodingTypeFromString(eDataType, initialValue);
			case SblcomPackage.EAI_ADAPTER_OPERATION:
				return createEAIAdapterOperationFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case SblcomPackage.SBL_DIRECTION:
				return convertSblDirectionToString(eDataType, instanceValue);
			case SblcomPackage.SBL_CARDINALITY:
				return convertSblCardinalityToString(eDataType, instanceValue);
			case SblcomPackage.SBL_PARAMETER_DATA_TYPE:
				return convertSblParameterDataTypeToString(eDataType, instanceValue);
			case SblcomPackage.SBL_FIELD_DATA_TYPE:
				return convertSblFieldDataTypeToString(eDataType, instanceValue);
			case SblcomPackage.SBL_INT_COMP_CARDINALITY:
				return convertSblIntCompCardinalityToString(eDataType, instanceValue);
			case SblcomPackage.SBL_JDB_TRANSPORT_TYPE:
				return convertSblJDBTransportTypeToString(eDataType, instanceValue);
			case SblcomPackage.SBL_JDB_ENCRYPTION_TYPE:
				return convertSblJDBEncryptionTypeToString(eDataType, instanceValue);
			case SblcomPackage.SBL_JDB_COMPRESSION_TYPE:
				return convertSblJDBCompressionTypeToString(eDataType, instanceValue);
			case SblcomPackage.SBL_OBJECT_TYPE:
				return convertSblObjectTypeToString(eDataType, instanceValue);
			case SblcomPackage.SBL_JDB_ENCODING_TYPE:
				return convertSblJDBEncodingTypeToString(eDataType, instanceValue);
			case SblcomPackage.EAI_ADAPTER_OPERATION:
				return convertEAIAdapterOperationToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public SblBsMethodParameter createSblBsMethodParameter() {
		SblBsMethodParameterImpl sblBsMethodParameter = new SblBsMethodParameterImpl();
		return sblBsMethodParameter;
	}

	/**
	 * @generated
	 */
	public SblBizRepo createSblBizRepo() {
		SblBizRepoImpl sblBizRepo = new SblBizRepoImpl();
		return sblBizRepo;
	}

	/**
	 * @generated
	 */
	public SblBusObjRepo createSblBusObjRepo() {
		SblBusObjRepoImpl sblBusObjRepo = new SblBusObjRepoImpl();
		return sblBusObjRepo;
	}

	/**
	 * @generated
	 */
	public SblIntObjRepo createSblIntObjRepo() {
		SblIntObjRepoImpl sblIntObjRepo = new SblIntObjRepoImpl();
		return sblIntObjRepo;
	}

	/**
	 * @generated
	 */
	public SblMvl createSblMvl() {
		SblMvlImpl sblMvl = new SblMvlImpl();
		return sblMvl;
	}

	/**
	 * @generated
	 */
	public SblBusService createSblBusService() {
		SblBusServiceImpl sblBusService = new SblBusServiceImpl();
		return sblBusService;
	}

	/**
	 * @generated
	 */
	public SblBusServiceMethod createSblBusServiceMethod() {
		SblBusServiceMethodImpl sblBusServiceMethod = new SblBusServiceMethodImpl();
		return sblBusServiceMethod;
	}

	/**
	 * @generated
	 */
	public SblWorkflow createSblWorkflow() {
		SblWorkflowImpl sblWorkflow = new SblWorkflowImpl();
		return sblWorkflow;
	}

	/**
	 * @generated
	 */
	public SblBusObj createSblBusObj() {
		SblBusObjImpl sblBusObj = new SblBusObjImpl();
		return sblBusObj;
	}

	/**
	 * @generated
	 */
	public SblIntObj createSblIntObj() {
		SblIntObjImpl sblIntObj = new SblIntObjImpl();
		return sblIntObj;
	}

	/**
	 * @generated
	 */
	public SblBusComp createSblBusComp() {
		SblBusCompImpl sblBusComp = new SblBusCompImpl();
		return sblBusComp;
	}

	/**
	 * @generated
	 */
	public SblIntComp createSblIntComp() {
		SblIntCompImpl sblIntComp = new SblIntCompImpl();
		return sblIntComp;
	}

	/**
	 * @generated
	 */
	public SblPickListMap createSblPickListMap() {
		SblPickListMapImpl sblPickListMap = new SblPickListMapImpl();
		return sblPickListMap;
	}

	/**
	 * @generated
	 */
	public SblBusCompAttribute createSblBusCompAttribute() {
		SblBusCompAttributeImpl sblBusCompAttribute = new SblBusCompAttributeImpl();
		return sblBusCompAttribute;
	}

	/**
	 * @generated
	 */
	public SblIntCompAttribute createSblIntCompAttribute() {
		SblIntCompAttributeImpl sblIntCompAttribute = new SblIntCompAttributeImpl();
		return sblIntCompAttribute;
	}

	/**
	 * @generated
	 */
	public SblDirection createSblDirectionFromString(EDataType eDataType, String initialValue) {
		SblDirection result = SblDirection.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertSblDirectionToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public SblCardinality createSblCardinalityFromString(EDataType eDataType, String initialValue) {
		SblCardinality result = SblCardinality.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertSblCardinalityToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public SblParameterDataType createSblParameterDataTypeFromString(EDataType eDataType, String initialValue) {
		SblParameterDataType result = SblParameterDataType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertSblParameterDataTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public SblFieldDataType createSblFieldDataTypeFromString(EDataType eDataType, String initialValue) {
		SblFieldDataType result = SblFieldDataType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertSblFieldDataTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public SblIntCompCardinality createSblIntCompCardinalityFromString(EDataType eDataType, String initialValue) {
		SblIntCompCardinality result = SblIntCompCardinality.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertSblIntCompCardinalityToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public SblJDBTransportType createSblJDBTransportTypeFromString(EDataType eDataType, String initialValue) {
		SblJDBTransportType result = SblJDBTransportType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertSblJDBTransportTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public SblJDBEncryptionType createSblJDBEncryptionTypeFromString(EDataType eDataType, String initialValue) {
		SblJDBEncryptionType result = SblJDBEncryptionType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertSblJDBEncryptionTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public SblJDBCompressionType createSblJDBCompressionTypeFromString(EDataType eDataType, String initialValue) {
		SblJDBCompressionType result = SblJDBCompressionType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertSblJDBCompressionTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public SblObjectType createSblObjectTypeFromString(EDataType eDataType, String initialValue) {
		SblObjectType result = SblObjectType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertSblObjectTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public SblJDBEncodingType createSblJDBEncodingTypeFromString(EDataType eDataType, String initialValue) {
		SblJDBEncodingType result = SblJDBEncodingType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertSblJDBEncodingTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public EAIAdapterOperation createEAIAdapterOperationFromString(EDataType eDataType, String initialValue) {
		EAIAdapterOperation result = EAIAdapterOperation.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertEAIAdapterOperationToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public SblcomPackage getSblcomPackage() {
		return (SblcomPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static SblcomPackage getPackage() {
		return SblcomPackage.eINSTANCE;
	}

} //SblcomFactoryImpl
