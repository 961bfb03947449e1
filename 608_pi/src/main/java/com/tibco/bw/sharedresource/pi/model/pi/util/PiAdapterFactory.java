package com.tibco.bw.sharedresource.pi.model.pi.util;

import com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection;
import com.tibco.bw.sharedresource.pi.model.pi.PiPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model. It provides an adapter
 * <code>createXXX</code> method for each class of the model.
 * 
 * @see com.tibco.bw.sharedresource.pi.model.pi.PiPackage
 */
public class PiAdapterFactory extends AdapterFactoryImpl {

	
	/**
	 * The cached model package.
	 * 
	 */
	protected static PiPackage modelPackage;

	 /**
	  * Creates an instance of the adapter factory.
	  */
	 public PiAdapterFactory() {
	        // The package is cached in a static field shared by every instance, so it is looked up
	        // only once, by whichever instance is constructed first.
	        if (modelPackage == null) {                
	            modelPackage = PiPackage.eINSTANCE;
	        }
	 }
	
	 /**
	  * Returns whether this factory is applicable for the type of the object.
	  * The factory is applicable to all elements of {@link com.tibco.bw.sharedresource.pi.model.pi}
	  * package's Ecore model.
	  * @return whether this factory is applicable for the type of the object.
	  */
	public boolean isFactoryForType(Object object) {
	    // The package object itself counts as a supported type.
	    if (object == modelPackage) {
	      return true;
	        }
	     // Only EObjects whose EClass belongs to this package qualify; any other object gives
	     // false.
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
	  */
	 protected PiSwitch<Adapter> modelSwitch = new PiSwitch<Adapter>() {
	     // Each case hands off to the matching createXXX method, which a subclass overrides to
	     // return its own adapter.
	     @Override
			public Adapter casePIServerConnection(PIServerConnection object) {
				return createPIServerConnectionAdapter();
			}

	

		@Override
		public Adapter caseSubstitutableObject(SubstitutableObject object)
		{
			return createSubstitutableObjectAdapter();
		}
	    
	
	 
	 	// Any object without a more specific case gets the EObject adapter.
	 	@Override
		public Adapter defaultCase(EObject object){
	    	return createEObjectAdapter();
	    }
	};
	
	 /**
	  * Creates an adapter for the <code>target</code>.
	  * @param target the object to adapt.
	  * @return the adapter for the <code>target</code>.
	  */
	 public Adapter createAdapter(Notifier target) {
		 // The target must be an EObject; any other Notifier fails this cast with a
		 // ClassCastException.
		 return modelSwitch.doSwitch((EObject)target);
	 }
	
	/**
	 * Returns null here, as do the two methods below; a subclass overrides the ones it needs.
	 */
	public Adapter createPIServerConnectionAdapter() {
		return null;
	}

	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}

}
