// Stand-in for the DTP SQL builder's plug-in (not served by Maven Central): the adapter factory that its models are edited through.
package org.eclipse.datatools.sqltools.sqlbuilder;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

public class SQLBuilderPlugin {

	private static final AdapterFactory ADAPTER_FACTORY = new ComposedAdapterFactory(
			new AdapterFactory[] { new ReflectiveItemProviderAdapterFactory() });

	public static AdapterFactory getAdapterFactory() {
		return ADAPTER_FACTORY;
	}
}
