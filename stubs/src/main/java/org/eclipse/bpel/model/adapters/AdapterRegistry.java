// Stand-in for the Eclipse BPEL model's adapter registry (not on Maven Central): the adapter factories registered for
// a model package.
package org.eclipse.bpel.model.adapters;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EPackage;

public class AdapterRegistry {

	public static final AdapterRegistry INSTANCE = new AdapterRegistry();

	private final Map<EPackage, AdapterFactory> factories = new HashMap<>();

	public void registerAdapterFactory(EPackage ePackage, AdapterFactory factory) {
		factories.put(ePackage, factory);
	}

}
