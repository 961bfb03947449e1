package com.tibco.bw.sharedresource.oebs.model.oebs.util;

import com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection;
import com.tibco.bw.sharedresource.oebs.model.oebs.OebsPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Builds adapters through OebsSwitch. Every create method returns null, so unless a subclass
 * overrides them, createAdapter yields null.
 */
public class OebsAdapterFactory extends AdapterFactoryImpl
{
	/**
	 * The cached model package.
	 */
	protected static OebsPackage modelPackage;

	public OebsAdapterFactory() 
	{
		// The cache is static, so every instance shares the package set by the first constructor
		// call.
		if (modelPackage == null) 
		{
			modelPackage = OebsPackage.eINSTANCE;
		}
	}

	/**   Returns whether the object is the model package or an object of it.
	 */
	public boolean isFactoryForType(Object object) 
	{
		if (object == modelPackage) 
		{
			return true;
		}
		else if (object instanceof EObject)
		{
			// Only objects whose own EClass belongs to this package count; a subclass defined in
			// another package does not.
			if (((EObject)object).eClass().getEPackage() == modelPackage)
			{
				return true;
			}
		}
		return false;
	}

	/**   Dispatches to the matching create method for each model class.
	 */
	protected OebsSwitch<Adapter> modelSwitch =
		new OebsSwitch<Adapter>() 
	{
		public Adapter caseOEBSConnection(OEBSConnection object) 
		{
			return createOEBSConnectionAdapter();
		}
		public Adapter caseSubstitutableObject(SubstitutableObject object) 
		{
			return createSubstitutableObjectAdapter();
		}
		public Adapter defaultCase(EObject object) 
		{
			return createEObjectAdapter();
		}
	};

	/**   Creates an adapter for the target via the model switch.
	 */
	public Adapter createAdapter(Notifier target) 
	{
		// The target must be an EObject, or the cast throws ClassCastException.
		return modelSwitch.doSwitch((EObject)target);
	}

	/**
	 * Creates an adapter for a '{@link com.tibco.bw.sharedresource.oebs.model.oebs.OEBSConnection <em>OEBS Connection</em>}'.
	 */
	public Adapter createOEBSConnectionAdapter() 
	{
		// Returning null means no adapter, so the switch falls through to the next case.
		return null;
	}

	/**
	 * Creates an adapter for a '{@link com.tibco.neo.svar.svarmodel.SubstitutableObject <em>Substitutable Object</em>}'.
	 */
	public Adapter createSubstitutableObjectAdapter() 
	{
		return null;
	}

	/**
	 * Creates an adapter for a '{@link org.eclipse.emf.ecore.EObject}'.
	 */
	public Adapter createEObjectAdapter() 
	{
		return null;
	}
} //OebsAdapterFactory
