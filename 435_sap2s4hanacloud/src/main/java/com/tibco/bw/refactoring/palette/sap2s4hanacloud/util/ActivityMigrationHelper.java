/*
 * Finds SAP Invoke Request Response activities in BW processes and supplies the process model and
 * editing domain that the migration works on. getProcess loads a process from a .bwp file's
 * working copy, and getActivitiesToMigrate filters the process's child activities through
 * needToMigrate. findIfActivityExists checks for an activity by name and type. getEditingDomain
 * picks the domain tied to a model object and falls back to the plugin's default domain.
 */
package com.tibco.bw.refactoring.palette.sap2s4hanacloud.util;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.bpel.model.Activity;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Helper class for activity migration.
 *
 */
public class ActivityMigrationHelper {

	/**
	 * Invoke Request Response Activity
	 */
	static final String INVOKE_ACT_ID = "bw.sap.InvokeRequestResponse"; //$NON-NLS-1$
	/**
	 * A fixed-size list holding only the single type id; needToMigrate matches against it, so
	 * adding a type id here widens what gets migrated.
	 */
	static final List<String> activities = Arrays.asList(INVOKE_ACT_ID);

	public static ActivityMigrationHelper INSTANCE = new ActivityMigrationHelper();

	public static final String PLUGIN_ID = "com.tibco.bw.refactoring.palette.sap2s4hanacloud"; //$NON-NLS-1$

	public static String ACTIVITY_MIGRATION_PARTICIPANT = "activityMigrationParticipant"; //$NON-NLS-1$

	/**
	 * Checks whether given activity needs to be migrated
	 * or not.
	 * @param activity The activity to be checked
	 * @return Whether the activity needs migration
	 */
	public boolean needToMigrate(Activity activity) {
		// An activity qualifies only when its type id is in the list and it also has a single EMF
		// configuration and a model helper that is a BWAbstractModelHelper; any null yields false.
		if(activity != null) {
			final String activityTypeID = BWProcessHelper.INSTANCE.getActivityTypeId(activity);
			final EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);
			final BWActivityModelHelper activityModelHelper = BWProcessHelper.INSTANCE.getActivityModelHelper(activity);
			if(activityTypeID != null && configModel != null
					&& (Object) activityModelHelper instanceof BWAbstractModelHelper
					&& activities.contains(activityTypeID)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Collects all the migratable activities.
	 * @param process The process to be checked
	 * @return List of activities to be migrated
	 */
	public List<Activity> getActivitiesToMigrate(org.eclipse.bpel.model.Process process) {
		// Never null: a null process, or one with no children, gives an empty list.
		List<Activity> activitiesToMigrate = new ArrayList<Activity>();
		if(process != null) {
			final List<Activity> allActivities = BWProcessHelper.INSTANCE.getChildrenActivities(process);
			if(allActivities != null && !allActivities.isEmpty()) {
				for(Activity activity : allActivities) {
					if(needToMigrate(activity)) {
						activitiesToMigrate.add(activity);
					}
				}
			}
		}
		return activitiesToMigrate;
	}

	public org.eclipse.bpel.model.Process getProcess(IFile file) {
		org.eclipse.bpel.model.Process process = null;
		// The extension check ignores case, so "BWP" also passes; other files, a missing working
		// copy or a root that is not a Process all return null.
		if (file != null && ("bwp".equalsIgnoreCase(file.getFileExtension())) ) //$NON-NLS-1$
        {
            // Get the process from the file's working copy
            WorkingCopy wc = XpdResourcesPlugin.getDefault().getWorkingCopy( file );
            if ( wc != null )
            {
                EObject rootElement = wc.getRootElement();
                if ( rootElement instanceof org.eclipse.bpel.model.Process )
                {
                    process = (org.eclipse.bpel.model.Process) rootElement;
                }
            }
        }
		return process;
	}
	
	 public boolean findIfActivityExists(org.eclipse.bpel.model.Process process, String actName, String actId){
	    	
	    	List<Activity> allActivities = BWProcessHelper.INSTANCE.getChildrenActivities(process);
	    	if(allActivities != null && !allActivities.isEmpty()){
	    		Iterator<Activity> iterator = allActivities.iterator();
	    		while(iterator.hasNext()){
	    			Activity act = iterator.next();
	    			String typeId = BWProcessHelper.INSTANCE.getActivityTypeId(act);
	    			// Both the type id and the name must match exactly; a matching name under
	    			// another type does not count.
	    			if((typeId != null && typeId.equals(actId)) && (act.getName().equals(actName))){
	    				return true;
	    			}
	    		}
	    		return false;
	    	}
	    	else{
	    		return false;
	    	}
	    }
	 
	 public TransactionalEditingDomain getEditingDomain(EObject eObject) {
	        TransactionalEditingDomain editingDomain = null;
	        
	        if ( eObject != null )
	        {
	            editingDomain = RefactoringHelper.INSTANCE.getEditingDomain( eObject );
	        }
	        
	        // Reached both when eObject is null and when the refactoring helper finds no domain
	        // for it, so the result falls back to the plugin's default domain.
	        if ( editingDomain == null )
	        {
	            editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
	        }
	        
	        return editingDomain;
	    }
}
