package com.tibco.bw.tools.migrator.v6;

/**
 * Interface to be implemented by custom activity migrators to keep their activity specific 
 * contexts
 * 
 *
 */
public interface ICustomActivityContext {

}
