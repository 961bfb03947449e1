package com.tibco.bw.palette.pijdbc.model.pijdbc;

import com.tibco.bw.palette.pijdbc.model.pijdbc.impl.PijdbcPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Ecore metadata for this model. Class ids run from 0 to 7: INVOKE_PIAPI 0, DYNAMIC_OPERATION 1,
 * INPUTSCHEMA 2, OUTPUTSCHEMA 3, DYNAMIC_FIELD 4, JDBC_TAG_DEFINITION 5, JDBCAF_ASSETS_HIERARCHY 6
 * and the OPERATION_TYPE enum 7. Feature ids restart at 0 within each class. Each *_FEATURE_COUNT
 * equals the number of feature ids of its class; for example, INVOKE_PIAPI has ids 0 to 4, so its
 * count is 5. Adding a feature takes four steps: give it the next id, raise the count, add its
 * meta-object getter, and add its Literals entry. Leaving any of these out puts the ids, counts
 * and getters out of step. The Literals constants are read from eINSTANCE, so touching Literals
 * first runs PijdbcPackageImpl.init(). InvokePIAPIValidator depends on this when it passes
 * Literals.INVOKE_PIAPI__SERVER_CON to createError.
 */
public interface PijdbcPackage extends EPackage {
	/**
	 * The package name. It is the same text as eNS_PREFIX.
	 */
	String eNAME = "pijdbc"; //$NON-NLS-1$

	/**
	 * The namespace URI that identifies this package. EMF registers and looks up packages by this
	 * value, so changing it stops content saved under the old namespace from resolving to this
	 * package.
	 */
	String eNS_URI = "http://ns.tibco.com/bw/palette/pijdbc"; //$NON-NLS-1$

	/**
	 * The XML prefix used for the namespace above.
	 */
	String eNS_PREFIX = "pijdbc"; //$NON-NLS-1$

	/**
	 * Created once when the interface is first loaded, by PijdbcPackageImpl.init(). Every Literals
	 * constant is read from this instance, so it must be ready before any Literals field is used.
	 */
	PijdbcPackage eINSTANCE = PijdbcPackageImpl.init();
	
	/**
	 * The meta object id for the '{@link JDBCQuery Invoke PIAPI}' class.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.impl.PijdbcPackageImpl#getInvokePIAPI()
	 */
	int INVOKE_PIAPI = 0;


	/**
	 * The feature id for the '<em><b>Server Con</b></em>' attribute.
	 */
	int INVOKE_PIAPI__SERVER_CON = 0;

	/**
	 * The feature id for the '<em><b>Sql</b></em>' attribute.
	 */
	int INVOKE_PIAPI__SQL = 1;
	
	/**
	 * The feature id for the '<em><b>Operationtype</b></em>' attribute.
	 */
	int INVOKE_PIAPI__OPERATIONTYPE = 2;

	/**
	 * The feature id for the '<em><b>Operation</b></em>' reference.
	 */
	int INVOKE_PIAPI__OPERATION = 3;
	
	/**
	 * The feature id for the '<em><b>Wildcards</b></em>' attribute.
	 */
	int INVOKE_PIAPI__WILDCARDS = 4;

	/**
	 * The number of structural features of the '<em>Invoke PIAPI</em>' class.
	 */
	int INVOKE_PIAPI_FEATURE_COUNT = 5;	
	
	/**
	 * The meta object id for the '{@link DynamicOperation}' class.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.impl.PijdbcPackageImpl#getDynamicOperation()
	 */
	int DYNAMIC_OPERATION = 1;	
	/**
	 * The feature id for the '<em><b>Operationtype</b></em>' attribute.
	 */
	int DYNAMIC_OPERATION__OPERATIONTYPE = 0;

	/**
	 * The feature id for the '<em><b>Inputs</b></em>' reference list.
	 */
	int DYNAMIC_OPERATION__INPUTS = 1;
	/**
	 * The feature id for the '<em><b>Inputs QName</b></em>' attribute.
	 */
	int DYNAMIC_OPERATION__INPUTS_QNAME = 2;

	/**
	 * The feature id for the '<em><b>Outputs</b></em>' reference list.
	 */
	int DYNAMIC_OPERATION__OUTPUTS = 3;	
	/**
	 * The feature id for the '<em><b>Outputs QName</b></em>' attribute.
	 */
	int DYNAMIC_OPERATION__OUTPUTS_QNAME = 4;	

	/**
	 * The number of structural features of the '<em>DynamicOperation</em>' class.
	 */
	int DYNAMIC_OPERATION_FEATURE_COUNT = 5;

	/**
	 * The meta object id for the '{@link Inputschema}' class.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.impl.PijdbcPackageImpl#getInputschema()
	 */
	int INPUTSCHEMA = 2;	
	
	
	
	/**
	 * The feature id for the '<em><b>field</b></em>' reference list.
	 */
	int INPUTSCHEMA__FIELD = 0;	
	
	
	/**
	 * The number of structural features of the '<em>Inputschema</em>' class.
	 */
	int INPUTSCHEMA_FEATURE_COUNT = 1;	
	
	
	/**
	 * The meta object id for the '{@link Outputschema}' class.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.impl.PijdbcPackageImpl#getOutputschema()
	 */
	int OUTPUTSCHEMA = 3;	
	
	
	
	/**
	 * The feature id for the '<em><b>field</b></em>' reference list.
	 */
	int OUTPUTSCHEMA__FIELD = 0;	
	
	
	/**
	 * The number of structural features of the '<em>Outputschema</em>' class.
	 */
	int OUTPUTSCHEMA_FEATURE_COUNT = 1;
	
	/**
	 * The meta object id for the '{@link DynamicField}' class.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.impl.PijdbcPackageImpl#getDynamicField()
	 */
	int DYNAMIC_FIELD = 4;

	/**
	 * The feature id for the '<em><b>Field ID</b></em>' attribute.
	 */
	int DYNAMIC_FIELD__FIELD_ID = 0;	
	
	/**
	 * The feature id for the '<em><b>Field Type</b></em>' attribute.
	 */
	int DYNAMIC_FIELD__FIELD_TYPE = 1;

	/**
	 * The feature id for the '<em><b>Field Value</b></em>' attribute.
	 */
	int DYNAMIC_FIELD__FIELD_VALUE = 2;

	/**
	 * The feature id for the '<em><b>Is Select</b></em>' attribute.
	 */
	int DYNAMIC_FIELD__IS_SELECT = 3;

	/**
	 * The number of structural features of the '<em>DynamicField</em>' class.
	 */
	int DYNAMIC_FIELD_FEATURE_COUNT = 4;	
	
	
	/**
	 * The meta object id for the '{@link JDBCTagDefinition}' class.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.impl.PijdbcPackageImpl#getJDBCTagDefinition()
	 */
	int JDBC_TAG_DEFINITION = 5;


	/**
	 * The feature id for the '<em><b>Server Con</b></em>' attribute.
	 */
	int JDBC_TAG_DEFINITION__SERVER_CON = 0;
	
	/**
	 * The feature id for the '<em><b>Operation</b></em>' attribute.
	 */
	int JDBC_TAG_DEFINITION__OPERATION = 1;

	/**
	 * The number of structural features of the '<em>JDBCTagDefinition</em>' class.
	 */
	int JDBC_TAG_DEFINITION_FEATURE_COUNT = 2;

	
	/**
	 * The meta object id for the '{@link JDBCAFAssetsHierarchy}' class.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.impl.PijdbcPackageImpl#getJDBCAFAssetsHierarchy()
	 */
	int JDBCAF_ASSETS_HIERARCHY = 6;


	/**
	 * The feature id for the '<em><b>Server Con</b></em>' attribute.
	 */
	int JDBCAF_ASSETS_HIERARCHY__SERVER_CON = 0;
	
	/**
	 * The feature id for the '<em><b>Operation</b></em>' attribute.
	 */
	int JDBCAF_ASSETS_HIERARCHY__OPERATION = 1;
	
	/**
	 * The feature id for the '<em><b>IsGetAttributesEnabled</b></em>' attribute.
	 */
	int JDBCAF_ASSETS_HIERARCHY__IS_GET_ATTRIBUTES_ENABLED = 2;

	/**
	 * The number of structural features of the '<em>JDBCAFAssetsHierarchy</em>' class.
	 */
	int JDBCAF_ASSETS_HIERARCHY_FEATURE_COUNT = 3;
	
	
	
	/**
	 * The meta object id for the '{@link OperationType}' enum.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.impl.PijdbcPackageImpl#getOperationType()
	 */	
	int OPERATION_TYPE = 7;
		
	/**
	 * Returns the meta object for class '{@link JDBCQuery <em>Invoke PIAPI</em>}'.
	 * @return the meta object for class '<em>Invoke PIAPI</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery
	 */
	EClass getInvokePIAPI();

	/**
	 * Returns the meta object for the attribute '{@link JDBCQuery#getServerCon <em>Server Con</em>}'.
	 * @return the meta object for the attribute '<em>Server Con</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery#getServerCon()
	 * @see #getInvokePIAPI()
	 */
	EAttribute getInvokePIAPI_ServerCon();

	/**
	 * Returns the meta object for the attribute '{@link JDBCQuery#getSql <em>Sql</em>}'.
	 * @return the meta object for the attribute '<em>Sql</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery#getSql()
	 * @see #getInvokePIAPI()
	 */
	EAttribute getInvokePIAPI_Sql();	
	
	/**
	 * Returns the meta object for the attribute '{@link JDBCQuery#getOperationtype <em>Operationtype</em>}'.
	 * @return the meta object for the attribute '<em>Operationtype</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.OperationType
	 * @see #getInvokePIAPI()
	 */
	EAttribute getInvokePIAPI_Operationtype();
	

	/**
	 * Returns the meta object for the reference '{@link JDBCQuery#getOperation <em>Operation</em>}'.
	 * @return the meta object for the reference '<em>Operation</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery#getOperation()
	 * @see #getInvokePIAPI()
	 */
	EReference getInvokePIAPI_Operation();

	/**
	 * Returns the meta object for the attribute '{@link JDBCQuery#isWildcards <em>Wildcards</em>}'.
	 * @return the meta object for the attribute '<em>Wildcards</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery#isWildcards()
	 * @see #getInvokePIAPI()
	 */
	EAttribute getInvokePIAPI_Wildcards();

	
	/**
	 * Returns the meta object for class '{@link DynamicOperation <em>DynamicOperation</em>}'.
	 * @return the meta object for class '<em>DynamicOperation</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicOperation
	 */
	EClass getDynamicOperation();

	/**
	 * Returns the meta object for the attribute '{@link DynamicOperation#getOperationtype <em>Operationtype</em>}'.
	 * @return the meta object for the attribute '<em>Operationtype</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicOperation#getOperationtype()
	 * @see #getDynamicOperation()
	 */
	EAttribute getDynamicOperation_Operationtype();
	

	/**
	 * Returns the meta object for the reference list '{@link DynamicOperation#getInputs <em>Inputs</em>}'.
	 * @return the meta object for the reference list '<em>Inputs</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicOperation#getInputs()
	 * @see #getDynamicOperation()
	 */
	EReference getDynamicOperation_Inputs();

	/**
	 * Returns the meta object for the attribute '{@link DynamicOperation#getInputsQName <em>Inputs QName</em>}'.
	 * @return the meta object for the attribute '<em>Inputs QName</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicOperation#getInputsQName()
	 * @see #getDynamicOperation()
	 */
	EAttribute getDynamicOperation_InputsQName();

	/**
	 * Returns the meta object for the reference list '{@link DynamicOperation#getOutputs <em>Outputs</em>}'.
	 * @return the meta object for the reference list '<em>Outputs</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicOperation#getOutputs()
	 * @see #getDynamicOperation()
	 */
	EReference getDynamicOperation_Outputs();

	/**
	 * Returns the meta object for the attribute '{@link DynamicOperation#getOutputsQName <em>Outputs QName</em>}'.
	 * @return the meta object for the attribute '<em>Outputs QName</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicOperation#getOutputsQName()
	 * @see #getDynamicOperation()
	 */
	EAttribute getDynamicOperation_OutputsQName();
	
	
	/**
	 * Returns the meta object for class '{@link Inputschema <em>Inputschema</em>}'.
	 * @return the meta object for class '<em>Inputschema</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.Inputschema
	 */
	EClass getInputschema();

	/**
	 * Returns the meta object for the reference list '{@link Inputschema#getField <em>Field</em>}'.
	 * @return the meta object for the reference list '<em>Field</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.Inputschema#getField()
	 * @see #getInputschema()
	 */	
	EReference getInputschema_Field();
	
	/**
	 * Returns the meta object for class '{@link Outputschema <em>Outputschema</em>}'.
	 * @return the meta object for class '<em>Outputschema</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.Outputschema
	 */
	EClass getOutputschema();

	/**
	 * Returns the meta object for the reference list '{@link Outputschema#getField <em>Field</em>}'.
	 * @return the meta object for the reference list '<em>Field</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.Outputschema#getField()
	 * @see #getOutputschema()
	 */	
	EReference getOutputschema_Field();
	
	/**
	 * Returns the meta object for class '{@link DynamicField <em>DynamicField</em>}'.
	 * @return the meta object for class '<em>DynamicField</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicField
	 */
	EClass getDynamicField();

	/**
	 * Returns the meta object for the attribute '{@link DynamicField#getFieldID <em>Field ID</em>}'.
	 * @return the meta object for the attribute '<em>Field ID</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicField#getFieldID()
	 * @see #getDynamicField()
	 */
	EAttribute getDynamicField_FieldID();
	

	/**
	 * Returns the meta object for the attribute '{@link DynamicField#getFieldType <em>Field Type</em>}'.
	 * @return the meta object for the attribute '<em>Field Type</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicField#getFieldType()
	 * @see #getDynamicField()
	 */
	EAttribute getDynamicField_FieldType();

	/**
	 * Returns the meta object for the attribute '{@link DynamicField#getFieldValue <em>Field Value</em>}'.
	 * @return the meta object for the attribute '<em>Field Value</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicField#getFieldValue()
	 * @see #getDynamicField()
	 */
	EAttribute getDynamicField_FieldValue();	


	/**
	 * Returns the meta object for the attribute '{@link DynamicField#isIsSelect <em>Is Select</em>}'.
	 * @return the meta object for the attribute '<em>Is Select</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicField#isIsSelect()
	 * @see #getDynamicField()
	 */
	EAttribute getDynamicField_IsSelect();

	
	/**
	 * Returns the meta object for class '{@link JDBCTagDefinition <em>JDBCTagDefinition</em>}'.
	 * @return the meta object for class '<em>JDBCTagDefinition</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCTagDefinition
	 */
	EClass getJDBCTagDefinition();

	/**
	 * Returns the meta object for the attribute '{@link JDBCTagDefinition#getServerCon <em>Server Con</em>}'.
	 * @return the meta object for the attribute '<em>Server Con</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCTagDefinition#getServerCon()
	 * @see #getJDBCTagDefinition()
	 */
	EAttribute getJDBCTagDefinition_ServerCon();
	
	/**
	 * Returns the meta object for the attribute '{@link JDBCTagDefinition#getOperation <em>Operation</em>}'.
	 * @return the meta object for the attribute '<em>Operation</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCTagDefinition#getOperation()
	 * @see #getJDBCTagDefinition()
	 */
	EAttribute getJDBCTagDefinition_Operation();
	

	/**
	 * Returns the meta object for class '{@link JDBCAFAssetsHierarchy <em>JDBCAFAssetsHierarchy</em>}'.
	 * @return the meta object for class '<em>JDBCAFAssetsHierarchy</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCAFAssetsHierarchy
	 */
	EClass getJDBCAFAssetsHierarchy();

	/**
	 * Returns the meta object for the attribute '{@link JDBCAFAssetsHierarchy#getServerCon <em>Server Con</em>}'.
	 * @return the meta object for the attribute '<em>Server Con</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCAFAssetsHierarchy#getServerCon()
	 * @see #getJDBCAFAssetsHierarchy()
	 */
	EAttribute getJDBCAFAssetsHierarchy_ServerCon();
	
	/**
	 * Returns the meta object for the attribute '{@link JDBCAFAssetsHierarchy#getOperation <em>Operation</em>}'.
	 * @return the meta object for the attribute '<em>Operation</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCAFAssetsHierarchy#getOperation()
	 * @see #getJDBCAFAssetsHierarchy()
	 */
	EAttribute getJDBCAFAssetsHierarchy_Operation();
	
	
	/**
	 * Returns the meta object for the attribute '{@link JDBCAFAssetsHierarchy#isIsGetAttributesEnabled <em>IsGetAttributesEnabled</em>}'.
	 * @return the meta object for the attribute '<em>IsGetAttributesEnabled</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCAFAssetsHierarchy#isIsGetAttributesEnabled()
	 * @see #getJDBCAFAssetsHierarchy()
	 */
	EAttribute getJDBCAFAssetsHierarchy_IsGetAttributesEnabled();
	
	
	/**
	 * Returns the meta object for enum '{@link OperationType <em>Operation Type</em>}'.
	 * @return the meta object for enum '<em>Operation Type</em>'.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.OperationType
	 */
	EEnum getOperationType();	

	/**
	 * Returns the factory that creates the instances of the model.
	 * @return the factory that creates the instances of the model.
	 */
	PijdbcFactory getPijdbcFactory();

	/**
	 * Defines literals for the meta objects that represent
	 * <ul>
	 *   <li>each class,</li>
	 *   <li>each feature of each class,</li>
	 *   <li>and each enum</li>
	 * </ul>
	 */
	public interface Literals {
		/**
		 * The meta object literal for the '{@link JDBCQuery <em>Invoke PIAPI</em>}' class.
		 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery
		 */
		EClass INVOKE_PIAPI = PijdbcPackage.eINSTANCE.getInvokePIAPI();
		/**
		 * The meta object literal for the '<em><b>Server Con</b></em>' attribute feature.
		 */
		EAttribute INVOKE_PIAPI__SERVER_CON = PijdbcPackage.eINSTANCE.getInvokePIAPI_ServerCon();
		/**
		 * The meta object literal for the '<em><b>Sql</b></em>' attribute feature.
		 */
		EAttribute INVOKE_PIAPI__SQL = PijdbcPackage.eINSTANCE.getInvokePIAPI_Sql();
		/**
		 * The meta object literal for the '<em><b>Operationtype</b></em>' attribute feature.
		 */
		EAttribute INVOKE_PIAPI__OPERATIONTYPE = PijdbcPackage.eINSTANCE.getInvokePIAPI_Operationtype();		

		/**
		 * The meta object literal for the '<em><b>Operation</b></em>' reference feature.
		 */
		EReference INVOKE_PIAPI__OPERATION = PijdbcPackage.eINSTANCE.getInvokePIAPI_Operation();
		/**
		 * The meta object literal for the '<em><b>Wildcards</b></em>' attribute feature.
		 */
		EAttribute INVOKE_PIAPI__WILDCARDS = PijdbcPackage.eINSTANCE.getInvokePIAPI_Wildcards();
		/**
		 * The meta object literal for the '{@link DynamicOperation <em>DynamicOperation</em>}' class.
		 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicOperation
		 */
		EClass DYNAMIC_OPERATION = PijdbcPackage.eINSTANCE.getDynamicOperation();
		/**
		 * The meta object literal for the '<em><b>Operationtype</b></em>' attribute feature.
		 */
		EAttribute DYNAMIC_OPERATION__OPERATIONTYPE = PijdbcPackage.eINSTANCE.getDynamicOperation_Operationtype();
		/**
		 * The meta object literal for the '<em><b>Inputs</b></em>' reference list feature.
		 */
		EReference DYNAMIC_OPERATION__INPUTS = PijdbcPackage.eINSTANCE.getDynamicOperation_Inputs();
		/**
		 * The meta object literal for the '<em><b>Inputs QName</b></em>' attribute feature.
		 */
		EAttribute DYNAMIC_OPERATION__INPUTS_QNAME = PijdbcPackage.eINSTANCE.getDynamicOperation_InputsQName();		
		/**
		 * The meta object literal for the '<em><b>Outputs</b></em>' reference list feature.
		 */
		EReference DYNAMIC_OPERATION__OUTPUTS = PijdbcPackage.eINSTANCE.getDynamicOperation_Outputs();
		/**
		 * The meta object literal for the '<em><b>Outputs QName</b></em>' attribute feature.
		 */
		EAttribute DYNAMIC_OPERATION__OUTPUTS_QNAME = PijdbcPackage.eINSTANCE.getDynamicOperation_OutputsQName();

		/**
		 * The meta object literal for the '{@link Inputschema <em>Inputschema</em>}' class.
		 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.Inputschema
		 */
		EClass INPUTSCHEMA = PijdbcPackage.eINSTANCE.getInputschema();
		
		/**
		 * The meta object literal for the '<em><b>Field</b></em>' reference list feature.
		 */
		EReference INPUTSCHEMA__FIELD = PijdbcPackage.eINSTANCE.getInputschema_Field();
		
		/**
		 * The meta object literal for the '{@link Outputschema <em>Outputschema</em>}' class.
		 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.Outputschema
		 */
		EClass OUTPUTSCHEMA = PijdbcPackage.eINSTANCE.getOutputschema();
		
		/**
		 * The meta object literal for the '<em><b>Field</b></em>' reference list feature.
		 */
		EReference OUTPUTSCHEMA__FIELD = PijdbcPackage.eINSTANCE.getOutputschema_Field();

		/**
		 * The meta object literal for the '{@link DynamicField <em>DynamicField</em>}' class.
		 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicField
		 */
		EClass DYNAMIC_FIELD = PijdbcPackage.eINSTANCE.getDynamicField();
		/**
		 * The meta object literal for the '<em><b>Field ID</b></em>' attribute feature.
		 */
		EAttribute DYNAMIC_FIELD__FIELD_ID = PijdbcPackage.eINSTANCE.getDynamicField_FieldID();		
		/**
		 * The meta object literal for the '<em><b>Field Type</b></em>' attribute feature.
		 */
		EAttribute DYNAMIC_FIELD__FIELD_TYPE = PijdbcPackage.eINSTANCE.getDynamicField_FieldType();
		/**
		 * The meta object literal for the '<em><b>Field Value</b></em>' attribute feature.
		 */
		EAttribute DYNAMIC_FIELD__FIELD_VALUE = PijdbcPackage.eINSTANCE.getDynamicField_FieldValue();		
		/**
		 * The meta object literal for the '<em><b>Is Select</b></em>' attribute feature.
		 */
		EAttribute DYNAMIC_FIELD__IS_SELECT = PijdbcPackage.eINSTANCE.getDynamicField_IsSelect();
				
		/**
		 * The meta object literal for the '{@link JDBCTagDefinition <em>JDBCTagDefinition</em>}' class.
		 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCTagDefinition
		 */
		EClass JDBC_TAG_DEFINITION = PijdbcPackage.eINSTANCE.getJDBCTagDefinition();
		/**
		 * The meta object literal for the '<em><b>Server Con</b></em>' attribute feature.
		 */
		EAttribute JDBC_TAG_DEFINITION__SERVER_CON = PijdbcPackage.eINSTANCE.getJDBCTagDefinition_ServerCon();
		/**
		 * The meta object literal for the '<em><b>Operation</b></em>' attribute feature.
		 */
		EAttribute JDBC_TAG_DEFINITION__OPERATION = PijdbcPackage.eINSTANCE.getJDBCTagDefinition_Operation();

		/**
		 * The meta object literal for the '{@link JDBCAFAssetsHierarchy <em>JDBCAFAssetsHierarchy</em>}' class.
		 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCAFAssetsHierarchy
		 */
		EClass JDBCAF_ASSETS_HIERARCHY = PijdbcPackage.eINSTANCE.getJDBCAFAssetsHierarchy();
		/**
		 * The meta object literal for the '<em><b>Server Con</b></em>' attribute feature.
		 */
		EAttribute JDBCAF_ASSETS_HIERARCHY__SERVER_CON = PijdbcPackage.eINSTANCE.getJDBCAFAssetsHierarchy_ServerCon();
		/**
		 * The meta object literal for the '<em><b>Operation</b></em>' attribute feature.
		 */
		EAttribute JDBCAF_ASSETS_HIERARCHY__OPERATION = PijdbcPackage.eINSTANCE.getJDBCAFAssetsHierarchy_Operation();
		
		/**
		 * The meta object literal for the '<em><b>IsGetAttributesEnabled</b></em>' attribute feature.
		 */
		EAttribute JDBCAF_ASSETS_HIERARCHY__IS_GET_ATTRIBUTES_ENABLED = PijdbcPackage.eINSTANCE.getJDBCAFAssetsHierarchy_IsGetAttributesEnabled();
		
		
		/**
		 * The meta object literal for the '{@link OperationType <em>Operation Type</em>}' enum.
		 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.OperationType
		 */
		EEnum OPERATION_TYPE = PijdbcPackage.eINSTANCE.getOperationType();
	}

} //PijdbcPackage
