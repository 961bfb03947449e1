package com.tibco.bw.thor.management.transport;

/**
 * This class provides APIs to register BW engines as TEA agents.
 *
 */
public interface TEAAgentRegistrator {
    
    /**
     * Register a BW engine as a TEA agent.
     * 
     * @param machine
     *      machine name
     * @param home
     *      BW AppNode home path
     * @param user
     *      user name to login
     * @param password
     *      password to login
     * @throws Exception
     */
    public void registerTEAAgent(String machine, String home, String user, char[] password) throws Exception;
    
    /**
     * Unregister a TEA agent
     * 
     * @param machine
     *      machine name
     * @param home
     *      BW AppNode home path       
     * @throws Exception
     */
    public void unregisterTEAAgent(String machine, String home) throws Exception;
    
    /**
     * Enable/Disable auto registration
     * @param enabled
     * @throws Exception
     */
    public void enableAutoRegistration(boolean enabled) throws Exception;
}
