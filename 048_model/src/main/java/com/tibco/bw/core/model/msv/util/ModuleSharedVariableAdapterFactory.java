package com.tibco.bw.core.model.msv.util;

import com.tibco.bw.core.model.msv.DocumentRoot;
import com.tibco.bw.core.model.msv.Import;
import com.tibco.bw.core.model.msv.ModuleSharedVariable;
import com.tibco.bw.core.model.msv.ModuleSharedVariablePackage;
import com.tibco.bw.core.model.msv.ModuleSharedVariables;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * @see com.tibco.bw.core.model.msv.ModuleSharedVariablePackage
 */
public class ModuleSharedVariableAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 */
	protected static ModuleSharedVariablePackage modelPackage;

	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 */
	public ModuleSharedVariableAdapterFactory() {
		// The package is cached in a static field on first construction, so every instance shares
		// it, and reading eINSTANCE initializes the package before any type checks run.
		if (modelPackage == null) {
			modelPackage = ModuleSharedVariablePackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc --> This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model. <!-- end-user-doc -->
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 * 
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		// Only EObjects whose EClass belongs to this exact package instance match; objects of any
		// other package and non-EObject values return false.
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
	 */
	protected ModuleSharedVariableSwitch<Adapter> modelSwitch = new ModuleSharedVariableSwitch<Adapter>() {
		// If a case method returns null, the generated switch goes on to supertype cases and then
		// to defaultCase. With the create methods below, every call ends with null.
		@Override
		public Adapter caseDocumentRoot(DocumentRoot object) {
			return createDocumentRootAdapter();
		}

		@Override
		public Adapter caseModuleSharedVariable(ModuleSharedVariable object) {
			return createModuleSharedVariableAdapter();
		}

		@Override
		public Adapter caseModuleSharedVariables(ModuleSharedVariables object) {
			return createModuleSharedVariablesAdapter();
		}

		@Override
		public Adapter caseImport(Import object) {
			return createImportAdapter();
		}

		// Reached for EObjects that none of the cases above handle.
		@Override
		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
	 * This default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the target.
	 * 
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		// The cast throws ClassCastException for a Notifier that is not an EObject.
		return modelSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.core.model.msv.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the
	 * cases anyways. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.core.model.msv.DocumentRoot
	 * 
	 */
	public Adapter createDocumentRootAdapter() {
		// A null result means this type gets no adapter; a subclass overrides the create methods
		// it needs.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.core.model.msv.ModuleSharedVariable <em>Module Shared Variable</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the
	 * cases anyways. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.core.model.msv.ModuleSharedVariable
	 * 
	 */
	public Adapter createModuleSharedVariableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.core.model.msv.ModuleSharedVariables <em>Module Shared Variables</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the
	 * cases anyways. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.core.model.msv.ModuleSharedVariables
	 * 
	 */
	public Adapter createModuleSharedVariablesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.core.model.msv.Import <em>Import</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the
	 * cases anyways. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * @see com.tibco.bw.core.model.msv.Import
	 * 
	 */
	public Adapter createImportAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc -->
	 * This default implementation returns null. <!-- end-user-doc -->
	 * 
	 * @return the new adapter.
	 * 
	 */
	public Adapter createEObjectAdapter() {
		// The fallback adapter for the default case; also null unless a subclass overrides it.
		return null;
	}

} // ModuleSharedVariableAdapterFactory
