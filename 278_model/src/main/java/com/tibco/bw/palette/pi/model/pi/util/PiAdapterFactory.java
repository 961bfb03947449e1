package com.tibco.bw.palette.pi.model.pi.util;

import com.tibco.bw.palette.pi.model.pi.AFAttributeValues;
import com.tibco.bw.palette.pi.model.pi.AFEventFrameSearch;
import com.tibco.bw.palette.pi.model.pi.AFMetaDataSearchRpc;
import com.tibco.bw.palette.pi.model.pi.AttributeEventChanges;
import com.tibco.bw.palette.pi.model.pi.AttributeName;
import com.tibco.bw.palette.pi.model.pi.AttributeRegistrationRpc;
import com.tibco.bw.palette.pi.model.pi.PiPackage;
import com.tibco.bw.palette.pi.model.pi.TagDefinition;
import com.tibco.bw.palette.pi.model.pi.TagEventChanges;
import com.tibco.bw.palette.pi.model.pi.TagName;
import com.tibco.bw.palette.pi.model.pi.TagValues;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapter factory for objects whose class belongs to PiPackage. Every create method here returns
 * null, so by default no adapter is produced; subclasses override the create methods for the
 * classes they want to adapt.
 */
public class PiAdapterFactory
  extends AdapterFactoryImpl
{


	
	/**
	 * The cached model package.
	 */
	protected static PiPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public PiAdapterFactory() {
		// Shared static cache, filled on the first construction; concurrent first constructions
		// both write the same PiPackage.eINSTANCE value.
		if (modelPackage == null) {
			modelPackage = PiPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		// Compared by identity: the package object itself counts as a supported type, as does any
		// EObject whose class's package is that same instance.
		if (object == modelPackage) {
			return true;
		}
		// Anything else, including null, fails this test and yields false.
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected PiSwitch<Adapter> modelSwitch =
		new PiSwitch<Adapter>() {


			// Each case only forwards to its create method. A null result makes PiSwitch fall back
			// to defaultCase, which here calls createEObjectAdapter.
			@Override
			public Adapter caseTagEventChanges(TagEventChanges object) {
				return createTagEventChangesAdapter();
			}


			// The class named Tag Values Rpc is handled through the TagValues interface; the
			// create method keeps the Rpc name.
			@Override
			public Adapter caseTagValuesRpc(TagValues object) {
				return createTagValuesRpcAdapter();
			}


			@Override
			public Adapter caseTagDefinitionRpc(TagDefinition object) {
				return createTagDefinitionRpcAdapter();
			}


			@Override
			public Adapter caseTagName(TagName object) {
				return createTagNameAdapter();
			}

			@Override
			public Adapter caseAFMetaDataSearchRpc(AFMetaDataSearchRpc object) {
				return createAFMetaDataSearchRpcAdapter();
			}


			@Override
			public Adapter caseAttributeEventChanges(AttributeEventChanges object) {
				return createAttributeEventChangesAdapter();
			}


			@Override
			public Adapter caseAttributeName(AttributeName object) {
				return createAttributeNameAdapter();
			}


			@Override
			public Adapter caseAttributeRegistrationRpc(AttributeRegistrationRpc object) {
				return createAttributeRegistrationRpcAdapter();
			}


			@Override
			public Adapter caseAFAttributeValues(AFAttributeValues object) {
				return createAFAttributeValuesAdapter();
			}


			@Override
			public Adapter caseAFEventFrameSearch(AFEventFrameSearch object) {
				return createAFEventFrameSearchAdapter();
			}


			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		// A target that is not an EObject throws ClassCastException. A null result means no
		// adapter is created for the target.
		return modelSwitch.doSwitch((EObject)target);
	}



	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.pi.model.pi.TagEventChanges <em>Tag Event Changes</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.pi.model.pi.TagEventChanges
	 */
	public Adapter createTagEventChangesAdapter() {
		// Returning null passes the object on to the default case; overriding with a non-null
		// adapter stops the dispatch for this class.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.pi.model.pi.TagValues <em>Tag Values Rpc</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.pi.model.pi.TagValues
	 */
	public Adapter createTagValuesRpcAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.pi.model.pi.TagDefinition <em>Tag Definition Rpc</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.pi.model.pi.TagDefinition
	 */
	public Adapter createTagDefinitionRpcAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.pi.model.pi.TagName <em>Tag Name</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.pi.model.pi.TagName
	 */
	public Adapter createTagNameAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.pi.model.pi.AFMetaDataSearchRpc <em>AF Metadata Search Rpc</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.pi.model.pi.AFMetaDataSearchRpc
	 */
	public Adapter createAFMetaDataSearchRpcAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.pi.model.pi.AttributeEventChanges <em>Attribute Event Changes</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.pi.model.pi.AttributeEventChanges
	 */
	public Adapter createAttributeEventChangesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.pi.model.pi.AttributeName <em>Attribute Name</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.pi.model.pi.AttributeName
	 */
	public Adapter createAttributeNameAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.pi.model.pi.AttributeRegistrationRpc <em>Attribute Registration Rpc</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.pi.model.pi.AttributeRegistrationRpc
	 */
	public Adapter createAttributeRegistrationRpcAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.pi.model.pi.AFAttributeValues <em>AF Attribute Values</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.pi.model.pi.AFAttributeValues
	 */
	public Adapter createAFAttributeValuesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.tibco.bw.palette.pi.model.pi.AFEventFrameSearch <em>AF Event Frame Search</em>}'.
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * @return the new adapter.
	 * @see com.tibco.bw.palette.pi.model.pi.AFEventFrameSearch
	 */
	public Adapter createAFEventFrameSearchAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		// Last fallback for every object not handled by an earlier create method; a non-null
		// adapter here is given to all such objects.
		return null;
	}

}
