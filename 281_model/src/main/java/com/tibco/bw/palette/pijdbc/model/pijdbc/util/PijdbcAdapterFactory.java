package com.tibco.bw.palette.pijdbc.model.pijdbc.util;

import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicField;
import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicOperation;
import com.tibco.bw.palette.pijdbc.model.pijdbc.Inputschema;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCAFAssetsHierarchy;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery;
import com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCTagDefinition;
import com.tibco.bw.palette.pijdbc.model.pijdbc.Outputschema;
import com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcPackage
 * @generated
 */
public class PijdbcAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static PijdbcPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public PijdbcAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = PijdbcPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected PijdbcSwitch<Adapter> modelSwitch = new PijdbcSwitch<Adapter>() {
		@Override
		public Adapter caseInvokePIAPI(JDBCQuery object) {
			return createInvokePIAPIAdapter();
		}

		@Override
		public Adapter caseDynamicOperation(DynamicOperation object) {
			return createDynamicOperationAdapter();
		}

		@Override
		public Adapter caseInputschema(Inputschema object) {
			return createInputschemaAdapter();
		}

		@Override
		public Adapter caseOutputschema(Outputschema object) {
			return createOutputschemaAdapter();
		}

		@Override
		public Adapter caseDynamicField(DynamicField object) {
			return createDynamicFieldAdapter();
		}

		@Override
		public Adapter caseJDBCTagDefinition(JDBCTagDefinition object) {
			return createJDBCTagDefinitionAdapter();
		}

		@Override
		public Adapter caseJDBCAFAssetsHierarchy(JDBCAFAssetsHierarchy object) {
			return createJDBCAFAssetsHierarchyAdapter();
		}

		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class
	 * '{@link com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery
	 * <em>InvokePIAPI</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCQuery
	 * @generated
	 */
	public Adapter createInvokePIAPIAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicOperation <em>Dynamic Operation</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicOperation
	 * @generated
	 */
	public Adapter createDynamicOperationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.pijdbc.model.pijdbc.Inputschema <em>Inputschema</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.Inputschema
	 * @generated
	 */
	public Adapter createInputschemaAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.pijdbc.model.pijdbc.Outputschema <em>Outputschema</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.Outputschema
	 * @generated
	 */
	public Adapter createOutputschemaAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicField <em>Dynamic Field</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicField
	 * @generated
	 */
	public Adapter createDynamicFieldAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCTagDefinition <em>JDBC Tag Definition</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCTagDefinition
	 * @generated
	 */
	public Adapter createJDBCTagDefinitionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCAFAssetsHierarchy <em>AF Assets Hierarchy</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.pijdbc.model.pijdbc.JDBCAFAssetsHierarchy
	 * @generated
	 */
	public Adapter createJDBCAFAssetsHierarchyAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
