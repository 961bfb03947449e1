package com.tibco.bw.plugin.config.impl.fileplugin.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.fileplugin.FilesAdapterConfigPropsProvider;
import com.tibco.bw.store.RepoAgent;
import com.tibco.objectrepo.NotAllowedException;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.pe.core.Engine;
import com.tibco.pe.load.SharedResourceObjectFactory;
import com.tibco.xml.datamodel.XiNode;

/**
 * Builds providers for shared resources of the "adfiles" type.
 */
public class FilesAdapterConfigPropsProviderFactory implements SharedResourceConfigPropsProviderFactory  {

	private static final String PROVIDER_TYPE = "adfiles";

	@Override
	public String getFactoryProviderType() {
		return PROVIDER_TYPE;
	}

	/*
	 * Creates a provider for the named shared resource,
	 * or returns null if the resource cannot be loaded.
	 */
	@Override
	public ConfigPropsProvider getNewProvider(String objectName) {
		RepoAgent repoAgent = Engine.getRepoAgent();
		try {
			// Registration runs on every call, before the lookup. If it is refused, the lookup is
			// still attempted.
			repoAgent.getObjectProvider().registerFactory(
					PROVIDER_TYPE, XiNode.class.getName(),
					new SharedResourceObjectFactory(), false);
		} catch (NotAllowedException e) {
			// registration failure is ignored
		}
		XiNode repoNode = null;
		try {
			repoNode = (XiNode) repoAgent.getObjectProvider().getObject(
					objectName, XiNode.class, false);
		}  catch (ObjectRepoException e1) {
			e1.printStackTrace();
		}
		// A failed load gives null here. Callers must handle a null provider.
		if ( repoNode != null ) {
			return new FilesAdapterConfigPropsProvider( repoNode );
		}
		return null;
	}

}
