package com.tibco.bw.core.runtime.bw.test.core;

import com.tibco.bx.api.BxSystem;

/**
 * Helper class used to register the assertions to run during test cases as well as results.
 * @see com.tibco.bw.core.runtime.bw.test.core.BWUnitTestsManager
 *
 */
public class BWUnitTestsHelper {
	/**
	 * This static state is shared by every runner in the JVM.
	 */
	private static BWUnitTestsManager utMngr = null;
	private static BxSystem bxSystem = null;
	
	/**
	 * Registers the test manager into the system
	 * @param system is the BxSystem object
	 */
	public static void registerTestManager(BxSystem system) {
        bxSystem = system;
        utMngr = new BWUnitTestsManager();
        system.setTestManager(utMngr);
    }

	/**
	 * Un-registers the test manager from the system
	 * @param system is the BxSystem object
	 */
    public static void unregisterTestManager(BxSystem system) {
        // bxSystem is kept, so a later getUTManager call creates a new manager that is not set on
        // the system.
        utMngr = null;
        system.setTestManager(null);
    }

    /**
	 * Gets the test manager for processing assertions
	 * @return the BWUnitTestsManager object.
	 * @see com.tibco.bw.core.runtime.bw.test.core.BWUnitTestsManager
	 */
    public static BWUnitTestsManager getUTManager(){
    	if(utMngr==null){
    		// A manager created lazily here is never passed to setTestManager.
    		utMngr = new BWUnitTestsManager();
    	}
        return utMngr;
    }
    
    /**
     * Gets the BxSystem object
     * @return bxSystem object
     */
    public static BxSystem getSystem() {
    	return bxSystem;
    }
}
