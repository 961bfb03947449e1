/*
 * Hands out one shared factory whose only method builds a CompositeApplicationGenerator, typed as
 * ICompositeApplicationGenerator.
 */
package com.tibco.bw.tools.migrator.v6.composite.application.generator;

import com.tibco.bw.tools.migrator.v6.composite.application.generator.impl.CompositeApplicationGenerator;

public class CompositeApplicationGeneratorFactory {

	public static CompositeApplicationGeneratorFactory eINSTANCE;

	public static CompositeApplicationGeneratorFactory getInstance() {
		if(eINSTANCE==null){
			synchronized (CompositeApplicationGeneratorFactory.class) {
				eINSTANCE = new CompositeApplicationGeneratorFactory();
			}
		}		
		return eINSTANCE;
	}

	/**
	 * Each call returns a new generator instance rather than a cached one.
	 */
	public ICompositeApplicationGenerator createCompositeApplicationGenerator(){
		return new CompositeApplicationGenerator();
	}


}
