package com.tibco.bw.palette.fhir.model.fhir.util;

import com.tibco.bw.palette.fhir.model.fhir.CRUD;
import com.tibco.bw.palette.fhir.model.fhir.Fhir;
import com.tibco.bw.palette.fhir.model.fhir.FhirPackage;
import com.tibco.bw.palette.fhir.model.fhir.Search;
import com.tibco.bw.palette.fhir.model.fhir.Validator;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides an adapter
 * <code>createXXX</code> method for each class of the model. <!-- end-user-doc -->
 * @see com.tibco.bw.palette.fhir.model.fhir.FhirPackage
 */
public class FhirAdapterFactory extends AdapterFactoryImpl
{
	
	/**
	 * The cached model package. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected static FhirPackage modelPackage;
	
	/**
	 * Creates an instance of the adapter factory. <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	public FhirAdapterFactory()
	{
		// The package is cached in a static field on the first construction and shared by every
		// later instance.
		if (modelPackage == null) {
			modelPackage = FhirPackage.eINSTANCE;
		}
	}
	
	/**
	 * Returns whether this factory is applicable for the type of the object. <!-- begin-user-doc
	 * --> This implementation returns <code>true</code> if the object is either the model's
	 * package or is an instance object of the model. <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 */
	@Override	
	public boolean isFactoryForType(Object object)
	{
		// Matching is by identity. It accepts the package object itself, or an EObject whose class
		// belongs to this exact package instance.
		if (object == modelPackage) {
			return true;
		}
		// Anything else, including notifiers that are not EObjects, is not handled by this
		// factory.
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}
	
	/**
	 * The switch that delegates to the <code>createXXX</code> methods. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */	 	
	protected FhirSwitch<Adapter> modelSwitch =
		new FhirSwitch<Adapter>() {
			// Each case calls the most specific create method. A null return lets the switch fall
			// back to caseFhir and then to defaultCase.
			@Override	
			public Adapter caseFhir(Fhir object) {
				return createFhirAdapter();
			}
			@Override	
			public Adapter caseCRUD(CRUD object) {
				return createCRUDAdapter();
			}
			@Override	
			public Adapter caseValidator(Validator object) {
				return createValidatorAdapter();
			}
			@Override	
			public Adapter caseSearch(Search object) {
				return createSearchAdapter();
			}
			@Override	
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};
	
	/**
	 * Creates an adapter for the <code>target</code>. <!-- begin-user-doc --> This default
	 * implementation returns null. <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */	 	
	@Override
	public Adapter createAdapter(Notifier target)
	{
		// The cast assumes target is an EObject, so any other Notifier throws ClassCastException.
		// With the create methods as written, the result is always null unless a subclass
		// overrides them.
		return modelSwitch.doSwitch((EObject)target);
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.fhir.model.fhir.Fhir <em>Fhir</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.fhir.model.fhir.Fhir
	 */
	public Adapter createFhirAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.fhir.model.fhir.CRUD <em>CRUD</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.fhir.model.fhir.CRUD
	 */
	public Adapter createCRUDAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.fhir.model.fhir.Validator <em>Validator</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.fhir.model.fhir.Validator
	 */
	public Adapter createValidatorAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.fhir.model.fhir.Search <em>Search</em>}'. <!--
	 * begin-user-doc --> This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the cases anyway. <!--
	 * end-user-doc -->
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.fhir.model.fhir.Search
	 */
	public Adapter createSearchAdapter()
	{
		return null;
	}
	
	/**
	 * Creates a new adapter for the default case. <!-- begin-user-doc --> This default
	 * implementation returns null. <!-- end-user-doc -->
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter()
	{
		return null;
	}
	
} // FhirAdapterFactory
