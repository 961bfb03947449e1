/*
 * Adapts a management aide to the engine management interface: each working operation forwards its
 * arguments to the one aide given at construction, wraps any returned aide records in engine-side
 * info objects, and turns any Throwable into a checked engine exception whose localized message
 * carries the key argument and the cause's text, with the cause attached. The listing methods with
 * older signatures throw UnsupportedOperationException instead of forwarding. Checkpoint removal
 * and restart first resolve job ids through listCheckpoints, which merges manual and retained
 * checkpoints, and then pass the resolved array to the aide in a single call. No state is held
 * beyond the aide reference.
 */
package com.tibco.bw.core.runtime;

import com.tibco.bw.core.runtime.api.BWEngineException;
import com.tibco.bw.core.runtime.api.BWEngineManagement;
import com.tibco.bw.core.runtime.api.BWProcessInstanceInfo;
import com.tibco.bw.core.runtime.api.BWRecoverableProcessInfo;
import com.tibco.bx.api.management.BxCheckpointInfo;
import com.tibco.bx.api.management.BxManagementAide;
import com.tibco.bx.api.management.BxProcessInstanceInfo;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.List;

/** 
 * Implementation for the Management apis. 
 *
 */
public class BWEngineManagementImpl implements BWEngineManagement {
   
    /**
     * Assigned once by the constructor and shared by every forwarding method; each aide call sits
     * inside a try block, so a null aide shows up as a wrapped engine exception rather than a bare
     * NullPointerException.
     */
    private BxManagementAide mBxManagementAide;
    
    /**
     * Package-private, so only code in this package can build an instance and choose the aide it
     * delegates to.
     */
    BWEngineManagementImpl(BxManagementAide bxManagementAide) {
        mBxManagementAide = bxManagementAide;
    }

    /**
     * These older list signatures and their overloads below never reach the aide: they throw an
     * unchecked UnsupportedOperationException, which is not wrapped in the declared engine
     * exception.
     */
    @Override
    @Deprecated
    public List<BWProcessInstanceInfo> listProcessInstanceInfoForModuleName(
            String bwModuleName) throws BWEngineException {
        throw new UnsupportedOperationException("This method has been deprecated as of BusinessWorks V-Build 58");
    }
    
    @Override
    @Deprecated
    public List<BWProcessInstanceInfo> listProcessInstanceInfoForModuleName(
            String bwApplicationName, String bwModuleName) throws BWEngineException {
        throw new UnsupportedOperationException("This method has been deprecated as of BusinessWorks V-Build 70");
    }
    
    
    @Override
    @Deprecated    
    public List<BWProcessInstanceInfo> listProcessInstanceInfoForProcessName(
            String bwProcessName) throws BWEngineException {
        throw new UnsupportedOperationException("This method has been deprecated as of BusinessWorks V-Build 58");
    }
    
    @Override
    @Deprecated    
    public List<BWProcessInstanceInfo> listProcessInstanceInfoForProcessName(
            String bwApplicationName, String bwProcessName) throws BWEngineException {
        throw new UnsupportedOperationException("This method has been deprecated as of BusinessWorks V-Build 70");
    }

    
    @Override
    @Deprecated    
    public List<BWProcessInstanceInfo> listProcessInstanceInfoForModuleNameProcessName(
            String bwModuleName, String bwProcessName) throws BWEngineException {
        throw new UnsupportedOperationException("This method has been deprecated as of BusinessWorks V-Build 58");
    }
    
    @Override
    @Deprecated    
    public List<BWProcessInstanceInfo> listProcessInstanceInfoForModuleNameProcessName(
            String bwApplicationName, String bwModuleName, String bwProcessName) throws BWEngineException {
        throw new UnsupportedOperationException("This method has been deprecated as of BusinessWorks V-Build 70");
    }    

    
    @Override
    @Deprecated
    public List<BWProcessInstanceInfo> listProcessInstanceInfoForAllModules()
            throws BWEngineException {
        throw new UnsupportedOperationException("This method has been deprecated as of BusinessWorks V-Build 58");
    }
    
    @Override
    @Deprecated
    public List<BWProcessInstanceInfo> listProcessInstanceInfoForAllModules(String bwApplicationName)
            throws BWEngineException {
        throw new UnsupportedOperationException("This method has been deprecated as of BusinessWorks V-Build 70");
    }
    
    /**
     * Calls the same aide method as getProcessInstanceSummary, but a failure is wrapped with a
     * fixed plain message instead of a localized one, so the process id does not appear in it.
     */
    @Override
    @Deprecated
    public String getProcessInstanceStateSummary(String processInstanceId) throws BWEngineException {
    	try {
            return mBxManagementAide.getProcessInstanceSummary(processInstanceId);
        } catch (Throwable exp) {
            throw new BWEngineException("TODO", exp);
        }
    }
    
    @Override
    public List<BWProcessInstanceInfo> getProcessInstancesInfo(String bwApplicationName, String bwApplicationVersion, String bwModuleName, String bwModuleVersion, String bwProcessName) throws BWEngineException {
    	     	
    	// A null application name is rejected before the aide is called, with its own localized
    	// message; the other filters go to the aide as given, null included.
    	if(bwApplicationName == null) {
    		LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_MGT_APP_NAME_NULL_ERROR);
    		throw new BWEngineException(locMsg);
    	}
    	
    	try {
    		List<BxProcessInstanceInfo> listBxProcessInstanceInfo = mBxManagementAide.listProcessInstances(bwApplicationName, bwApplicationVersion, bwModuleName, bwModuleVersion, bwProcessName);
    		// Sized to the aide's result so the one-to-one wrapping loop never resizes; an empty
    		// aide result gives an empty list rather than null.
    		List<BWProcessInstanceInfo> listBWProcessInstanceInfo = new ArrayList<BWProcessInstanceInfo>(listBxProcessInstanceInfo.size());
    		for (BxProcessInstanceInfo bxProcessInstanceInfo : listBxProcessInstanceInfo) {
    			listBWProcessInstanceInfo.add(new BWProcessInstanceInfoImpl(bxProcessInstanceInfo));
    		}
    		return listBWProcessInstanceInfo;
    	} catch (Throwable exp) {
    		// Any failure inside the try, including one from the wrapper constructor, is reported
    		// with the application name and the cause's toString as message arguments.
    		Object[] largs = new Object[] { bwApplicationName, exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_MGT_PROCESSINSTANCES_INFO_ERROR, largs);
           throw new BWEngineException(locMsg, exp);
        }
    }
    
    /**
     * Same flow as the five-argument overload, with the extra state filter passed through to the
     * aide unchanged.
     */
    @Override
    public List<BWProcessInstanceInfo> getProcessInstancesInfo(String bwApplicationName, String bwApplicationVersion, String bwModuleName, String bwModuleVersion, String bwProcessName, String state) throws BWEngineException {

    	if(bwApplicationName == null) {
    		LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_MGT_APP_NAME_NULL_ERROR);
    		throw new BWEngineException(locMsg);
    	}
    	
    	try {
    		List<BxProcessInstanceInfo> listBxProcessInstanceInfo = mBxManagementAide.listProcessInstances(bwApplicationName, bwApplicationVersion, bwModuleName, bwModuleVersion, bwProcessName, state);
    		List<BWProcessInstanceInfo> listBWProcessInstanceInfo = new ArrayList<BWProcessInstanceInfo>(listBxProcessInstanceInfo.size());
    		for (BxProcessInstanceInfo bxProcessInstanceInfo : listBxProcessInstanceInfo) {
    			listBWProcessInstanceInfo.add(new BWProcessInstanceInfoImpl(bxProcessInstanceInfo));
    		}
    		return listBWProcessInstanceInfo;
    	} catch (Throwable exp) {
    		Object[] largs = new Object[] { bwApplicationName, exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_MGT_PROCESSINSTANCES_INFO_ERROR, largs);
           throw new BWEngineException(locMsg, exp);
        }
    }

    /**
     * No argument check is made here, so null names go straight to the aide, and both aide calls
     * must succeed or nothing is returned.
     */
    @Override
    public List<BWRecoverableProcessInfo> listCheckpoints(String bwApplicationName, String bwApplicationVersion, String bwModuleName, String bwModuleVersion) throws BWEngineException {
    	try {
    		List<BxCheckpointInfo> listBxCPInfo_manual = mBxManagementAide.listCheckpoints(BxManagementAide.CheckpointType.MANUAL, bwApplicationName, bwApplicationVersion, bwModuleName, bwModuleVersion);
    		List<BxCheckpointInfo> listBxCPInfo_retained = mBxManagementAide.listCheckpoints(BxManagementAide.CheckpointType.RETAINED, bwApplicationName, bwApplicationVersion, bwModuleName, bwModuleVersion);
    		// Manual checkpoints come first, wrapped with the flag false, then retained ones with
    		// true; for example 2 manual and 3 retained give 5 entries, false at indexes 0 and 1
    		// and true at 2 to 4.
    		List<BWRecoverableProcessInfo> lstRecoverableProcessInsts =  new ArrayList<BWRecoverableProcessInfo>(listBxCPInfo_manual.size() + listBxCPInfo_retained.size());
    		for (BxCheckpointInfo bxCheckpointInfo : listBxCPInfo_manual) {
    			lstRecoverableProcessInsts.add(new BWRecoverableProcessInfoImpl(bxCheckpointInfo, false));
    		}
    		for (BxCheckpointInfo bxCheckpointInfo : listBxCPInfo_retained) {
    			lstRecoverableProcessInsts.add(new BWRecoverableProcessInfoImpl(bxCheckpointInfo, true));
    		}
    		return lstRecoverableProcessInsts;
    	} catch (Throwable exp) {
    		Object[] largs = new Object[] { bwApplicationName, exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_MGT_RECOVERABLE_PROCESSINSTANCES_INFO_ERROR, largs);
           throw new BWEngineException(locMsg, exp);
        }
    }
    
    /**
     * Resolves the ids that removal and restart act on. With checkpoints present and a null id,
     * every checkpoint's process id is returned; with an id, it must equal one of them and is
     * returned alone, else a not-found engine exception is thrown. With no checkpoints, a given id
     * is returned unchecked and a null id gives null. For example, checkpoints p1 and p2 with id
     * p2 give {p2}, with id p3 an exception, and with null {p1, p2}.
     */
    private String[] getRecoverableJobIds(String bwApplicationName, String bwApplicationVersion, String bwModuleName, String bwModuleVersion, String processInstanceId) throws BWEngineException {
    	String[] jobIds = null; 
    	// Module name and version are passed on, so the lookup covers only the given module
    	// when one is named.
    	List<BWRecoverableProcessInfo> lstRecoverableProcessInsts = listCheckpoints(bwApplicationName, bwApplicationVersion, bwModuleName, bwModuleVersion);
    	if((lstRecoverableProcessInsts != null) && (lstRecoverableProcessInsts.size() > 0)) {
    		// Collected in list order, so a process id that occurs in several checkpoints appears
    		// that many times.
    		jobIds = new String[lstRecoverableProcessInsts.size()];
    		for (int instanceCounter=0; instanceCounter<jobIds.length; instanceCounter++ ) {
    			jobIds[instanceCounter] = lstRecoverableProcessInsts.get(instanceCounter).getProcessId();
    		}
    		if(processInstanceId == null) {
    			return jobIds;
    		} else {
    			boolean found = false;
    			for (int instanceCounter=0; instanceCounter<jobIds.length; instanceCounter++ ) {
        			if(jobIds[instanceCounter].equals(processInstanceId)) {
        				found = true;
        				break;
        			} 
        		}
    			if(found) {
    				return new String[] {processInstanceId};
    			}
    			// Thrown outside any try block, so it reaches the caller of removeCheckpoints or
    			// restartCheckpoints without being rewrapped, as do exceptions from
    			// listCheckpoints.
    			final Object[] largs = new Object[] {processInstanceId};
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_MGT_RECOVERABLE_PROCESSINSTANCE_NOTFOUND_ERROR, largs);
          	    throw new BWEngineException(locMsg);
    		}
    	} else {
    		if(processInstanceId != null){
    			return new String[] {processInstanceId};	
    		}
    	}
    	return jobIds;
    }
    @Override
    public void removeCheckpoints(String bwApplicationName, String bwApplicationVersion, String bwModuleName, String bwModuleVersion, String processInstanceId) throws BWEngineException {
    	// Id resolution runs first and its exceptions propagate unchanged; a null array, from no
    	// checkpoints and no id, skips the aide call, and otherwise all ids go to the aide in one
    	// call.
    	String[] jobIds = getRecoverableJobIds(bwApplicationName, bwApplicationVersion, bwModuleName, bwModuleVersion, processInstanceId);
    	if(jobIds != null) {
    		try {
    			mBxManagementAide.removeCheckpoints(jobIds);
    		} catch (Throwable exp) {
	    		// The id array object itself is the first message argument, followed by the
	    		// cause's text.
	    		Object[] largs = new Object[] { jobIds, exp.toString() };
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_MGT_RECOVERABLE_PROCESSINSTANCE_REMOVE_ERROR, largs);
	           throw new BWEngineException(locMsg, exp);
	        }
    	}
    }

    @Override
    public void restartCheckpoints(String bwApplicationName, String bwApplicationVersion, String bwModuleName, String bwModuleVersion, String processInstanceId) throws BWEngineException {
    	// Resolves ids exactly as removeCheckpoints does and hands them to the aide's restart
    	// call, so a null array likewise means no call.
    	String[] jobIds = getRecoverableJobIds(bwApplicationName, bwApplicationVersion, bwModuleName, bwModuleVersion, processInstanceId);
    	if(jobIds != null) {
    		try {
    			mBxManagementAide.restartCheckpoints(jobIds);
    		} catch (Throwable exp) {
	    		Object[] largs = new Object[] { jobIds, exp.toString() };
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_MGT_RECOVERABLE_PROCESSINSTANCE_RESTART_ERROR, largs);
	           throw new BWEngineException(locMsg, exp);
	        }
    	}
    }

    /**
     * Not declared as an interface override; the four names go to the aide unchanged, and a
     * failure's message arguments put the module name before the application name.
     */
    public void startStarter(String appName, String appVersion, String moduleName, String moduleVersion)
            throws BWEngineException {
		try {
			mBxManagementAide.startStarters(appName, appVersion, moduleName, moduleVersion);
			
		} catch (Throwable exp) {
			final Object[] largs = new Object[] { moduleName, appName, exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_MGT_PROCESSSTARTER_RESUME_ERROR, largs);
            throw new BWEngineException(locMsg, exp);
		}
	}  
	
	/**
	 * Mirror of startStarter using the aide's stop call and its own message key, with the same
	 * argument order.
	 */
	public void stopStarter(String appName, String appVersion, String moduleName, String moduleVersion)
	            throws BWEngineException {
		try {
			mBxManagementAide.stopStarters(appName, appVersion, moduleName, moduleVersion);
			
		} catch (Throwable exp) {
			final Object[] largs = new Object[] { moduleName, appName, exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_MGT_PROCESSSTARTER_SUSPEND_ERROR, largs);
		    throw new BWEngineException(locMsg, exp);
		}
	}


	/* (non-Javadoc)
     * @see com.tibco.bw.core.runtime.api.BWEngineManagement#getProcessInstanceInfo(java.lang.String)
     */
	@Override
	public BWProcessInstanceInfo getProcessInstanceInfo(String processId)
			throws BWEngineException {
		try {
            // Each call builds a new info wrapper around the aide's status record; a failure in
            // that constructor is caught and reported like an aide failure.
            return new BWProcessInstanceInfoImpl(mBxManagementAide.getProcessInstanceStatus(processId));
        } catch (Throwable exp) {
    		Object[] largs = new Object[] { processId, exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_MGT_PROCESSINSTANCE_INFO_ERROR, largs);
           throw new BWEngineException(locMsg, exp);
        }
	}
	
	
	/* (non-Javadoc)
     * @see com.tibco.bw.core.runtime.api.BWEngineManagement#getProcessInstanceSummary(java.lang.String)
     */
	@Override
	public String getProcessInstanceSummary(String processId) throws BWEngineException {
		try {
            // Returns the aide's summary text unchanged; unlike getProcessInstanceStateSummary, a
            // failure is reported with a localized message naming the process id.
            return mBxManagementAide.getProcessInstanceSummary(processId);
        } catch (Throwable exp) {
    		Object[] largs = new Object[] { processId, exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_MGT_PROCESSINSTANCE_SUMMARY_ERROR, largs);
           throw new BWEngineException(locMsg, exp);
        }
	}
	
	
	/* (non-Javadoc)
     * @see com.tibco.bw.core.runtime.api.BWEngineManagement#suspendProcessInstance(java.lang.String)
     */
	@Override
	public void suspendProcessInstance(String processId) throws BWEngineException {
		try {
            // Suspend, resume and cancel below share one shape: forward the id to the matching
            // aide call and, on any Throwable, throw an engine exception with that operation's own
            // message key, the id and the cause's text.
            mBxManagementAide.suspendProcessInstance(processId);
        } catch (Throwable exp) {
    		Object[] largs = new Object[] { processId, exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_MGT_PROCESSINSTANCE_SUSPEND_ERROR, largs);
           throw new BWEngineException(locMsg, exp);
        }
	}
	
	
	/* (non-Javadoc)
     * @see com.tibco.bw.core.runtime.api.BWEngineManagement#resumeProcessInstance(java.lang.String)
     */
	@Override
	public void resumeProcessInstance(String processId) throws BWEngineException {
		try {
            mBxManagementAide.resumeProcessInstance(processId);
        } catch (Throwable exp) {
    		Object[] largs = new Object[] { processId, exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_MGT_PROCESSINSTANCE_RESUME_ERROR, largs);
           throw new BWEngineException(locMsg, exp);
        }

	}
	
	
	/* (non-Javadoc)
     * @see com.tibco.bw.core.runtime.api.BWEngineManagement#cancelProcessInstance(java.lang.String)
     */
	@Override
	public void cancelProcessInstance(String processId) throws BWEngineException {
		try {
            mBxManagementAide.cancelProcessInstance(processId);
        } catch (Throwable exp) {
    		Object[] largs = new Object[] { processId, exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_ENG_MGT_PROCESSINSTANCE_CANCEL_ERROR, largs);
           throw new BWEngineException(locMsg, exp);
        }
		
	}
}
