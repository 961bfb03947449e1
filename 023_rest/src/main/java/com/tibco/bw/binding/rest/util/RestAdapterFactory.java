package com.tibco.bw.binding.rest.util;

import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.PolicyEnabled;
import com.tibco.bw.binding.rest.AdvancedConfig;
import com.tibco.bw.binding.rest.Import;
import com.tibco.bw.binding.rest.ParameterMapping;
import com.tibco.bw.binding.rest.Parameters;
import com.tibco.bw.binding.rest.RestBinding;
import com.tibco.bw.binding.rest.RestOperation;
import com.tibco.bw.binding.rest.RestPackage;
import com.tibco.bw.binding.rest.RestReferenceBinding;
import com.tibco.bw.binding.rest.RestServiceBinding;
import com.tibco.bw.binding.rest.StatusLine;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class RestAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected static RestPackage modelPackage;
	
	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public RestAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = RestPackage.eINSTANCE;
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
			if (((EObject) object).eClass().getEPackage() == modelPackage) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected RestSwitch<Adapter> modelSwitch = new RestSwitch<Adapter>() {
		public Adapter caseRestBinding(RestBinding object) {
			return createRestBindingAdapter();
		}

		public Adapter caseRestOperation(RestOperation object) {
			return createRestOperationAdapter();
		}

		public Adapter caseParameterMapping(ParameterMapping object) {
			return createParameterMappingAdapter();
		}

		public Adapter caseParameters(Parameters object) {
			return createParametersAdapter();
		}

		public Adapter caseRestServiceBinding(RestServiceBinding object) {
			return createRestServiceBindingAdapter();
		}

		public Adapter caseRestReferenceBinding(RestReferenceBinding object) {
			return createRestReferenceBindingAdapter();
		}

		public Adapter caseStatusLine(StatusLine object) {
			return createStatusLineAdapter();
		}

		public Adapter caseImport(Import object) {
			return createImportAdapter();
		}

		public Adapter caseAdvancedConfig(AdvancedConfig object) {
			return createAdvancedConfigAdapter();
		}

		public Adapter casePolicyEnabled(PolicyEnabled object) {
			return createPolicyEnabledAdapter();
		}

		public Adapter caseBinding(Binding object) {
			return createBindingAdapter();
		}

		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};


	/**
	 * Creates an adapter for the <code>target</code>. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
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
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.rest.RestBinding <em>Rest Binding</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.binding.rest.RestBinding
	 */
	public Adapter createRestBindingAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.rest.RestOperation <em>Rest Operation</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.binding.rest.RestOperation
	 */
	public Adapter createRestOperationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.rest.ParameterMapping <em>Parameter Mapping</em>}'
	 * . <!-- begin-user-doc --> This default implementation returns null so
	 * that we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.binding.rest.ParameterMapping
	 */
	public Adapter createParameterMappingAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.rest.Parameters <em>Parameters</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.binding.rest.Parameters
	 */
	public Adapter createParametersAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.rest.RestServiceBinding
	 * <em>Rest Service Binding</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.binding.rest.RestServiceBinding
	 */
	public Adapter createRestServiceBindingAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.rest.RestReferenceBinding
	 * <em>Rest Reference Binding</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.binding.rest.RestReferenceBinding
	 */
	public Adapter createRestReferenceBindingAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.rest.StatusLine
	 * <em>Status Line</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.binding.rest.StatusLine
	 */
	public Adapter createStatusLineAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.rest.Import
	 * <em>Import </em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.binding.rest.Import
	 */
	public Adapter createImportAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.bw.binding.rest.AdvancedConfig
	 * <em>Advanced Config</em>}'. <!-- begin-user-doc --> This default
	 * implementation returns null so that we can easily ignore cases; it's
	 * useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.binding.rest.AdvancedConfig
	 */
	public Adapter createAdvancedConfigAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.amf.sca.model.extensionpoints.PolicyEnabled <em>Policy Enabled</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.amf.sca.model.extensionpoints.PolicyEnabled
	 */
	public Adapter createPolicyEnabledAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link com.tibco.amf.sca.model.extensionpoints.Binding <em>Binding</em>}'.
	 * <!-- begin-user-doc --> This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.amf.sca.model.extensionpoints.Binding
	 */
	public Adapter createBindingAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This
	 * default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
