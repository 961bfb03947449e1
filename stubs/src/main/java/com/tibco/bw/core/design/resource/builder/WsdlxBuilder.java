// Stand-in for the designer's partner link type builder: the partner link types of a process's WSDL document belong to
// the process editor, which is not here; no role is made.
package com.tibco.bw.core.design.resource.builder;

import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.wsdl.PortType;

public class WsdlxBuilder {

	public static Role buildRole(Process process, URI processURI, IFile wsdlFile, PortType portType) {
		return null;
	}
}
