package com.tibco.bw.palette.pijdbc.model.pijdbc.impl;

import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicField;
import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicOperation;
import com.tibco.bw.palette.pijdbc.model.pijdbc.Inputschema;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCAFAssetsHierarchy;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCTagDefinition;
import com.tibco.bw.palette.pijdbc.model.pijdbc.Outputschema;
import com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcFactory;
import com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcPackage;

import com.tibco.bw.palette.pijdbc.model.pijdbc.OperationType;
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
public class PijdbcFactoryImpl extends EFactoryImpl implements PijdbcFactory {
	/**
	 * Creates the default factory implementation.
	 * @generated
	 */
	public static PijdbcFactory init() {
		try {
			PijdbcFactory thePijdbcFactory = (PijdbcFactory)EPackage.Registry.INSTANCE.getEFactory(PijdbcPackage.eNS_URI);
			if (thePijdbcFactory != null) {
				return thePijdbcFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new PijdbcFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 * @generated
	 */
	public PijdbcFactoryImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case PijdbcPackage.INVOKE_PIAPI: return createInvokePIAPI();
			case PijdbcPackage.DYNAMIC_OPERATION: return createDynamicOperation();
			case PijdbcPackage.INPUTSCHEMA: return createInputschema();
			case PijdbcPackage.OUTPUTSCHEMA: return createOutputschema();
			case PijdbcPackage.DYNAMIC_FIELD: return createDynamicField();
			case PijdbcPackage.JDBC_TAG_DEFINITION: return createJDBCTagDefinition();
			case PijdbcPackage.JDBCAF_ASSETS_HIERARCHY: return createJDBCAFAssetsHierarchy();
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
			case PijdbcPackage.OPERATION_TYPE:
				return createOperationTypeFromString(eDataType, initialValue);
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
			case PijdbcPackage.OPERATION_TYPE:
				return convertOperationTypeToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * @generated
	 */
	public OperationType createOperationTypeFromString(EDataType eDataType, String initialValue) {
		OperationType result = OperationType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	/**
	 * @generated
	 */
	public String convertOperationTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	/**
	 * @generated
	 */
	public JDBCQuery createInvokePIAPI() {
		InvokePIAPIImpl invokePIAPI = new InvokePIAPIImpl();
		return invokePIAPI;
	}

	/**
	 * @generated
	 */
	public DynamicOperation createDynamicOperation() {
		DynamicOperationImpl dynamicOperation = new DynamicOperationImpl();
		return dynamicOperation;
	}

	/**
	 * @generated
	 */
	public Inputschema createInputschema() {
		InputschemaImpl inputschema = new InputschemaImpl();
		return inputschema;
	}

	/**
	 * @generated
	 */
	public Outputschema createOutputschema() {
		OutputschemaImpl outputschema = new OutputschemaImpl();
		return outputschema;
	}

	/**
	 * @generated
	 */
	public DynamicField createDynamicField() {
		DynamicFieldImpl dynamicField = new DynamicFieldImpl();
		return dynamicField;
	}

	/**
	 * @generated
	 */
	public JDBCTagDefinition createJDBCTagDefinition() {
		JDBCTagDefinitionImpl jdbcTagDefinition = new JDBCTagDefinitionImpl();
		return jdbcTagDefinition;
	}

	/**
	 * @generated
	 */
	public JDBCAFAssetsHierarchy createJDBCAFAssetsHierarchy() {
		JDBCAFAssetsHierarchyImpl jdbcafAssetsHierarchy = new JDBCAFAssetsHierarchyImpl();
		return jdbcafAssetsHierarchy;
	}

	/**
	 * @generated
	 */
	public PijdbcPackage getPijdbcPackage() {
		return (PijdbcPackage)getEPackage();
	}

	/**
	 * @deprecated
	 * @generated
	 */
	@Deprecated
	public static PijdbcPackage getPackage() {
		return PijdbcPackage.eINSTANCE;
	}

} //PijdbcFactoryImpl
