// Stand-in for the process engine's BPEL extension model (not rebuilt): a process that a template process calls.
package com.tibco.bx.bpelExtension.extensions.impl;

import org.eclipse.emf.ecore.EClass;

import com.tibco.bx.bpelExtension.extensions.ProcessTemplateConfiguration;

public class ProcessTemplateConfigurationImpl extends org.eclipse.emf.ecore.impl.EObjectImpl implements ProcessTemplateConfiguration {

	@Override
	protected EClass eStaticClass() {
		return (EClass) com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eINSTANCE.getEClassifier("ProcessTemplateConfiguration");
	}
}
