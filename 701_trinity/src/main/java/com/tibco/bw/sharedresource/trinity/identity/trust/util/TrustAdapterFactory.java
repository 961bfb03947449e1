/*
 * Supplies EMF adapters for trust model objects by passing each target through a TrustSwitch whose
 * cases call overridable create methods. Every create method here returns null, so a subclass
 * overrides the ones it needs. A null from a specific case makes the switch try the next, more
 * general one, ending in createEObjectAdapter.
 */
package com.tibco.bw.sharedresource.trinity.identity.trust.util;

import com.tibco.bw.sharedresource.trinity.identity.trust.TrustConfiguration;
import com.tibco.bw.sharedresource.trinity.identity.trust.TrustPackage;
import com.tibco.bw.sharedresource.trinity.securityprovider.IdentitySecurityProvider;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class TrustAdapterFactory extends AdapterFactoryImpl {
	
	public static final String copyright = "TIBCO Software Inc. 2009";

	/**
	 * Static and shared by every instance; the first constructor call fills it from
	 * TrustPackage.eINSTANCE.
	 */
	protected static TrustPackage modelPackage;

	public TrustAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = TrustPackage.eINSTANCE;
		}
	}

	/**
	 * True for the trust package itself or for any EObject whose class belongs to it; objects of
	 * subclasses defined in other packages give false.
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
	 * Each case simply returns the matching create method's adapter, so what the switch yields
	 * depends entirely on which create methods are overridden.
	 */
	protected TrustSwitch<Adapter> modelSwitch =
		new TrustSwitch<Adapter>() {
			public Adapter caseTrustConfiguration(TrustConfiguration object) {
				return createTrustConfigurationAdapter();
			}
			public Adapter caseSubstitutableObject(SubstitutableObject object) {
				return createSubstitutableObjectAdapter();
			}
			public Adapter caseSecurityProviderConfiguration(IdentitySecurityProvider object) {
				return createSecurityProviderConfigurationAdapter();
			}
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * The target must be an EObject, since it is cast without a check.
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}


	public Adapter createTrustConfigurationAdapter() {
		return null;
	}

	public Adapter createSubstitutableObjectAdapter() {
		return null;
	}

	public Adapter createSecurityProviderConfigurationAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}

}
