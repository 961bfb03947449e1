// Stand-in for the designer's index of WSDL elements (the designer keeps it while it indexes the workspace): here a
// WSDL file's port types are read from the file when they are asked for.
package com.tibco.bw.core.design.resource.wc.indexprovider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.PortType;

public class BWIndexerItemHelper {

	public static final BWIndexerItemHelper INSTANCE = new BWIndexerItemHelper();

	/** The port types of the WSDL file, named by their local names; none when the file does not exist. */
	public BWIndexerItem[] getPortTypeIndexerItems(IFile wsdlFile, boolean includeReferenced) {
		List<BWIndexerItem> items = new ArrayList<>();
		if (wsdlFile.exists()) {
			URI uri = URI.createPlatformResourceURI(wsdlFile.getFullPath().toString(), true);
			Resource resource = new ResourceSetImpl().getResource(uri, true);
			for (Object content : resource.getContents()) {
				if (content instanceof Definition) {
					for (PortType portType : ((Definition) content).getEPortTypes()) {
						items.add(new BWIndexerItem(portType.getQName().getLocalPart(), PortType.class.getName(),
								uri.appendFragment(resource.getURIFragment(portType)).toString()));
					}
				}
			}
		}
		return items.toArray(new BWIndexerItem[0]);
	}
}
