/*
 * Collects the lowercase string names of the admin remote operations. A request carries one of
 * these values as its method name, so the sender and the code that dispatches on it must use the
 * same string.
 */
package com.tibco.bw.thor.management.transport;

/**
 * 
 * The common constants about the remote methods.
 *
 */
public interface BWAdminRemoteMethods  {

    /**
     * Every value here is distinct and all lowercase, so a dispatcher that compares strings can
     * tell each operation apart. A new operation needs a value that no other constant already
     * uses.
     */
    public static final String JOINMACHINE = "joinmachine";
    public static final String REMOVEMACHINE = "removemachine";
    /**
     * ADDAPPSPACE and REMOVEAPPSPACE have values separate from CREATEAPPSPACE and DELETEAPPSPACE
     * further down, so by string they are different operations.
     */
    public static final String ADDAPPSPACE = "addappspace";
    public static final String REMOVEAPPSPACE = "removeappspace";
    public static final String STARTAPPSPACE = "startappspace";
    public static final String STOPAPPSPACE = "stopappspace";
    
    public static final String CREATEAPPNODE = "createappnode";
    public static final String DELETEAPPNODE = "deleteappnode";
    public static final String STARTAPPNODE = "startappnode";
    public static final String STOPAPPNODE = "stopappnode";
    public static final String DEPLOY = "deploy";
    
    public static final String UNDEPLOY = "undeploy";
    public static final String STARTAPP = "startapp";
    public static final String STOPAPP = "stopapp";
    
    public static final String APPNODESTATUS = "appnodestatus";
    public static final String APPNODECONFIG = "appnodeconfig";
    public static final String APPSTATUS = "appstatus";
    public static final String MACHINESTATUS = "machinestatus";
    
    public static final String AGENTINFO = "agentinfo";
    public static final String AGENTPROCESSINFO = "agentprocessinfo";
    /**
     * Enable and disable operations in this interface each get their own string rather than one
     * name with a flag; ENABLECONSOLE and DISABLECONSOLE are one such pair.
     */
    public static final String ENABLECONSOLE = "enableconsole";
    public static final String ENGINEINFO = "engineinfo";
	public static final String DISABLECONSOLE = "disableconsole";
    public static final String UPLOADEAR = "uploadear";
	public static final String DELETEEAR = "deleteear";
	
	public static final String CONFIGUREAPP = "configureapp";
    public static final String RESTOREAPP = "restoreapp";
    /**
     * The value sent is the full word restoreappinstance, not the shortened constant name.
     */
    public static final String RESTOREAPPINST = "restoreappinstance";
    
    public static final String CONFIGUREAPPSPACE = "configureappspace";
    public static final String CONFIGUREAPPNODE = "configureappnode";
    
    public static final String GETAPPCONFIG = "getappconfig";
    public static final String GETAPPNODETHREADDUMP = "getappnodethreaddump";
    public static final String EXECUTEOSGICOMMAND = "executeosgicommand";
    public static final String GETAPPNODERUNTIMEINFO = "getappnoderuntimeinfo";
    
    public static final String REGISTERTEAAGENT = "registerteaagent";
    public static final String UNREGISTERTEAAGENT = "unregisterteaagent";
    /**
     * What travels is the value enableautoregistration, spelled differently from the constant
     * name. Code that matches on the string must use the value.
     */
    public static final String ENABLEAUTOREGISTERATION = "enableautoregistration";
    public static final String DISABLEAUTOREGISTERATION = "disableautoregistration";
    
    public static final String PAUSEAPP = "pauseapp";
    public static final String RESUMEAPP = "resumeapp";
    public static final String STARTPROCESSSTARTERS = "startprocessstarters";
    public static final String STOPPROCESSSTARTERS = "stopprocessstarters";
    public static final String APPMETRICS = "appmetrics";
    public static final String GETAPPNODELOGFILE = "getappnodelogfile";
    public static final String GETAGENTLOGFILE = "getagentlogfile";
    
    public static final String PINGAGENT = "pingagent";
    /**
     * The value updateappnodeports is longer than the constant name, and the value is what gets
     * compared.
     */
    public static final String UPDATEPORTS = "updateappnodeports";
    
    /**
     * These pair with ADDAPPSPACE and REMOVEAPPSPACE above but carry their own values.
     */
    public static final String CREATEAPPSPACE = "createappspace";
    public static final String DELETEAPPSPACE = "deleteappspace";
    
    public static final String ENABLEDEBUGPORT = "enabledebugport";
    public static final String DISABLEDEBUGPORT = "disabledebugport";
    
    public static final String ENABLEAPPSTATS = "enableappstats";
    public static final String DISABLEAPPSTATS = "disableappstats";
    
    /**
     * The two trafile operations differ only by the appspace or appnode part of their values.
     */
    public static final String GETAPPSPACETRAFILE = "getappspacetrafile";
    
    public static final String GETAPPNODETRAFILE = "getappnodetrafile";
    
    public static final String ACTIVITYSTAT = "activitystat";
    
    public static final String PROCESSSTAT = "processstat";
    
    public static final String STATSENABLEMENT = "statsenablement";
    
    public static final String GETCOMPONENTS = "getcomponents";
    
    public static final String GETCOMPONENTDETAIL = "getcomponentdetail";
    
    public static final String STARTCOMPONENT = "startcomponent";
    
    public static final String STOPCOMPONENT = "stopcomponent";
    
    public static final String UPDATELOGBACKFILEAPPNODE = "updatelogbackfileappnode";
    
    public static final String ENABLEOPENTRACING = "enableopentracing";
    
    public static final String DISABLEOPENTRACING = "disableopentracing";
    
    public static final String ENABLEAUDITEVENTS = "enableauditevents";
    
    public static final String DISABLEAUDITEVENTS = "disableauditevents";
    
    /**
     * The longest values in the set; as with the other pairs, enable and disable are separate
     * strings.
     */
    public static final String ENABLEINPUTOUTPUTDATAFORAUDITEVENTS = "enableinputoutputdataforauditevents";
    
    public static final String DISABLEINPUTOUTPUTDATAFORAUDITEVENTS = "disableinputoutputdataforauditevents";
}
