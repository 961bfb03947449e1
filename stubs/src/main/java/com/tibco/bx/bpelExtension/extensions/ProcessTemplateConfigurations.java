// Stand-in for the process engine's BPEL extension model (not rebuilt): the processes that a template process calls.
package com.tibco.bx.bpelExtension.extensions;

import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.ExtensibilityElement;

public interface ProcessTemplateConfigurations extends ExtensibilityElement {

	@SuppressWarnings("unchecked")
	default EList<ProcessTemplateConfiguration> getProcessConfigurations() {
		return (EList<ProcessTemplateConfiguration>) eGet(eClass().getEStructuralFeature("processConfigurations"));
	}
}
