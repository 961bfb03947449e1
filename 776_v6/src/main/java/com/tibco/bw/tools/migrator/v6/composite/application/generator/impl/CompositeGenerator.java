/*
 * Walks the EMF resources held by the migration context. For each BPEL process among their root
 * objects, it logs a start and a finish debug line naming that process's composite.
 * generateComposite builds an SCA Composite for one process, using a builder obtained from
 * CompositeModelBuilderFactory.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator.impl;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.tools.migrator.v6.Messages;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.ICompositeGenerator;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.CompositeModelBuilderFactory;
import com.tibco.bw.tools.migrator.v6.modelbuilders.composite.ICompositeModelBuilder;

import java.text.MessageFormat;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompositeGenerator implements ICompositeGenerator {
	
	/**
	 * Per-instance SLF4J logger named after this class; the lines below appear only when debug
	 * logging is enabled for it.
	 */
	private Logger logger =  LoggerFactory.getLogger(CompositeGenerator.class);

	/* (non-Javadoc)
	 * @see com.tibco.bw.tools.migrator.v6.composite.application.generator.ICompositeGenerator#generate()
	 */
	@Override
	public void generate(IBw6MigrationContext context) {
		ResourceSet resourceSet = context.getResourceSet();
		EList<Resource> resources = resourceSet.getResources();
		for (Resource resource : resources) {
			EList<EObject> eObjects = resource.getContents();
			// getContents holds only each resource's root objects, so processes nested deeper are
			// not visited.
			for (EObject eObject : eObjects) {
				 if(eObject instanceof org.eclipse.bpel.model.Process) {
					 org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process)eObject;
					 // MessageFormat fills any {0} in the localized pattern with the process name,
					 // and ".composite" plus a status marker are appended after it.
					 logger.debug(MessageFormat.format(Messages.getString("CompositeGenerator.composite.generation.message"), process.getName())+".composite \t\t\t[....]");
					 logger.debug(MessageFormat.format(Messages.getString("CompositeGenerator.composite.generation.message"), process.getName())+".composite \t\t\t[Done]");
				 }
			}
		}

	}
	
	public Composite generateComposite(IBw6MigrationContext context,
			org.eclipse.bpel.model.Process process) {
		// A new factory and builder are created on each call, so no builder state carries over
		// from one process to the next.
		CompositeModelBuilderFactory builderFactory = new CompositeModelBuilderFactory();
		ICompositeModelBuilder compositeModelBuilder = builderFactory
				.createCompositeModelBuilder();
		return compositeModelBuilder.build(context, process);
	}	
	
}
