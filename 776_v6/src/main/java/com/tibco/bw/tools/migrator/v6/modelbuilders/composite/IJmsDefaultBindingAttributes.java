package com.tibco.bw.tools.migrator.v6.modelbuilders.composite;

/**
 * Default JMS binding attributes provided in BW5 repository.
 */
public interface IJmsDefaultBindingAttributes extends IDefaultServiceBindingAttributes {
		
}
