package com.tibco.bw.core.model.util;

import com.tibco.bw.core.model.helper.ImportResolverRegistryManager;
import com.tibco.bw.core.model.helper.ImportResolverRegistryProvider;

import org.eclipse.bpel.model.util.ImportResolver;

/**
 * The import resolvers that a process resource uses at run time: those of the provider set on
 * {@link ImportResolverRegistryManager}, none while no provider is set.
 */
public class BWRTImportResolverRegistry {

	public static final BWRTImportResolverRegistry INSTANCE = new BWRTImportResolverRegistry();

	protected BWRTImportResolverRegistry() {
	}

	/** The resolvers of imports of that type, or null when there are none. */
	public ImportResolver[] getResolvers(String importType) {
		ImportResolverRegistryProvider provider = ImportResolverRegistryManager.INSTANCE.getRegistryProvider();
		return provider == null ? null : provider.getResolvers(importType);
	}
}
