// Stand-in for the process engine's BPEL extension model (not rebuilt): the processes that a template process calls.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.ecore.EClass;

import com.tibco.bx.bpelExtension.extensions.ProcessTemplateConfigurations;

public class ProcessTemplateConfigurationsImpl extends org.eclipse.wst.wsdl.internal.impl.ExtensibilityElementImpl implements ProcessTemplateConfigurations {

	@Override
	protected EClass eStaticClass() {
		return (EClass) com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eINSTANCE.getEClassifier("ProcessTemplateConfigurations");
	}
}
