package com.tibco.bw.binding.odata.util;

import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.PolicyEnabled;
import com.tibco.bw.binding.odata.EntitySetRef;
import com.tibco.bw.binding.odata.EntityTypeRef;
import com.tibco.bw.binding.odata.Import;
import com.tibco.bw.binding.odata.ODataBinding;
import com.tibco.bw.binding.odata.ODataBindingPackage;
import com.tibco.bw.binding.odata.ODataReferenceBinding;
import com.tibco.bw.binding.odata.ODataServiceBinding;
import com.tibco.bw.binding.odata.ParameterMapping;
import com.tibco.bw.binding.odata.Parameters;
import com.tibco.bw.binding.odata.RestOperation;
import com.tibco.bw.binding.odata.SingletonRef;
import com.tibco.bw.binding.odata.StatusLine;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 *
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @generated
 */
public class ODataBindingAdapterFactory extends AdapterFactoryImpl {
		
	/**
	* The cached model package.
	* <!-- begin-user-doc -->
	* <!-- end-user-doc -->
	* @generated
	*/

	protected static ODataBindingPackage modelPackage;


	/**
	* Creates an instance of the adapter factory.
	* <!-- begin-user-doc -->
	* <!-- end-user-doc -->
	* @generated
	*/
	public ODataBindingAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = ODataBindingPackage.eINSTANCE;
		}
	}

    /**
	* Returns whether this factory is applicable for the type of the object.
	* <!-- begin-user-doc -->
	* This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	* <!-- end-user-doc -->
	* @return whether this factory is applicable for the type of the object.
	* @generated
	*/

	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	* The switch that delegates to the <code>createXXX</code> methods.
	* <!-- begin-user-doc -->
	* <!-- end-user-doc -->
	* @generated
	*/

	protected ODataBindingSwitch<Adapter> modelSwitch = new ODataBindingSwitch<Adapter>() {
		
		@Override
		public Adapter caseODataBinding(ODataBinding object) {
			return createODataBindingAdapter();
		}
		
		@Override
		public Adapter caseODataServiceBinding(ODataServiceBinding object) {
			return createODataServiceBindingAdapter();
		}
		
		@Override
		public Adapter caseODataReferenceBinding(ODataReferenceBinding object) {
			return createODataReferenceBindingAdapter();
		}
		
		@Override
		public Adapter caseEntityTypeRef(EntityTypeRef object) {
			return createEntityTypeRefAdapter();
		}
		
		
		@Override
		public Adapter caseEntitySetRef(EntitySetRef object) {
			return createEntitySetRefAdapter();
		}
		
		
		@Override
		public Adapter caseSingletonRef(SingletonRef object) {
			return createSingletonRefAdapter();
		}
		
		@Override
		public Adapter caseRestOperation(RestOperation object) {
			return createRestOperationAdapter();
		}
		
		@Override
		public Adapter caseParameterMapping(ParameterMapping object) {
			return createParameterMappingAdapter();
		}
		
		@Override
		public Adapter caseParameters(Parameters object) {
			return createParametersAdapter();
		}
		
		@Override
		public Adapter caseStatusLine(StatusLine object) {
			return createStatusLineAdapter();
		}
		
		@Override
		public Adapter caseImport(Import object) {
			return createImportAdapter();
		}
		
		@Override
		public Adapter casePolicyEnabled(PolicyEnabled object) {
			return createPolicyEnabledAdapter();
		}
		
		@Override
		public Adapter caseBinding(Binding object) {
			return createBindingAdapter();
		}
		
        @Override
        public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
        
	};

	/**
	* Creates an adapter for the <code>target</code>.
	* <!-- begin-user-doc -->
	* <!-- end-user-doc -->
	* @param target the object to adapt.
	* @return the adapter for the <code>target</code>.
	* @generated
	*/

	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	* Creates a new adapter for an object of class '{@link com.tibco.bw.binding.odata.ODataBinding <em>OData Binding</em>}'.
	* <!-- begin-user-doc -->
	* This default implementation returns null.
	* <!-- end-user-doc -->
	* @return the new adapter.
	* @see com.tibco.bw.binding.odata.ODataBinding
	* @generated
	*/

	public Adapter createODataBindingAdapter() {
		return null;
	}


	/**
	* Creates a new adapter for an object of class '{@link com.tibco.bw.binding.odata.ODataServiceBinding <em>OData Service Binding</em>}'.
	* <!-- begin-user-doc -->
	* This default implementation returns null.
	* <!-- end-user-doc -->
	* @return the new adapter.
	* @see com.tibco.bw.binding.odata.ODataServiceBinding
	* @generated
	*/

	public Adapter createODataServiceBindingAdapter() {
		return null;
	}


	/**
	* Creates a new adapter for an object of class '{@link com.tibco.bw.binding.odata.ODataReferenceBinding <em>OData Reference Binding</em>}'.
	* <!-- begin-user-doc -->
	* This default implementation returns null.
	* <!-- end-user-doc -->
	* @return the new adapter.
	* @see com.tibco.bw.binding.odata.ODataReferenceBinding
	* @generated
	*/

	public Adapter createODataReferenceBindingAdapter() {
		return null;
	}


	/**
	* Creates a new adapter for an object of class '{@link com.tibco.bw.binding.odata.EntitySetRef <em>Entity Set Ref</em>}'.
	* <!-- begin-user-doc -->
	* This default implementation returns null.
	* <!-- end-user-doc -->
	* @return the new adapter.
	* @see com.tibco.bw.binding.odata.EntitySetRef
	* @generated
	*/

	public Adapter createEntitySetRefAdapter() {
		return null;
	}


	/**
	* Creates a new adapter for an object of class '{@link com.tibco.bw.binding.odata.SingletonRef <em>Singleton Ref</em>}'.
	* <!-- begin-user-doc -->
	* This default implementation returns null.
	* <!-- end-user-doc -->
	* @return the new adapter.
	* @see com.tibco.bw.binding.odata.SingletonRef
	* @generated
	*/

	public Adapter createSingletonRefAdapter() {
		return null;
	}


	/**
	* Creates a new adapter for an object of class '{@link com.tibco.bw.binding.odata.RestOperation <em>Rest Operation</em>}'.
	* <!-- begin-user-doc -->
	* This default implementation returns null.
	* <!-- end-user-doc -->
	* @return the new adapter.
	* @see com.tibco.bw.binding.odata.RestOperation
	* @generated
	*/

	public Adapter createRestOperationAdapter() {
		return null;
	}


	/**
	* Creates a new adapter for an object of class '{@link com.tibco.bw.binding.odata.ParameterMapping <em>Parameter Mapping</em>}'.
	* <!-- begin-user-doc -->
	* This default implementation returns null.
	* <!-- end-user-doc -->
	* @return the new adapter.
	* @see com.tibco.bw.binding.odata.ParameterMapping
	* @generated
	*/

	public Adapter createParameterMappingAdapter() {
		return null;
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.binding.odata.Parameters <em>Parameters</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.binding.odata.Parameters
	 * @generated
	 */

	public Adapter createParametersAdapter() {
		return null;
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.binding.odata.StatusLine <em>Status Line</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.binding.odata.StatusLine
	 * @generated
	 */

	public Adapter createStatusLineAdapter() {
		return null;
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.binding.odata.Import <em>Import</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.binding.odata.Import
	 * @generated
	 */

	public Adapter createImportAdapter() {
		return null;
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.binding.odata.EntityTypeRef <em>Entity Type Ref</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.binding.odata.EntityTypeRef
	 * @generated
	 */

	public Adapter createEntityTypeRefAdapter() {
		return null;
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.amf.sca.model.extensionpoints.PolicyEnabled <em>Policy Enabled</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.amf.sca.model.extensionpoints.PolicyEnabled
	 * @generated
	 */

	public Adapter createPolicyEnabledAdapter() {
		return null;
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.amf.sca.model.extensionpoints.Binding <em>Binding</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.amf.sca.model.extensionpoints.Binding
	 * @generated
	 */

	public Adapter createBindingAdapter() {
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
