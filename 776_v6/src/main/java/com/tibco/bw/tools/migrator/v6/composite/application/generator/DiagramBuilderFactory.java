/*
 * Lazily creates one factory without locking. Each createDiagramBuilder call returns a new
 * DiagramBuilder typed as IDiagramBuilder.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator;

import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.DiagramBuilder;

public class DiagramBuilderFactory {

	public static DiagramBuilderFactory factory;

	public static DiagramBuilderFactory getInstance() {
		if(factory==null){
			factory = new DiagramBuilderFactory();
		}		
		return factory;
	}

	public IDiagramBuilder createDiagramBuilder(){
		return new DiagramBuilder();
	}

}
