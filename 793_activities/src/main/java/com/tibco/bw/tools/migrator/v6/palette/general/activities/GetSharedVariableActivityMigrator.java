/*
 * Converts a Get Shared Variable activity's configuration into a GetSharedVariable model.
 * migrateActivity reads the shared resource path and strips its leading slash and extension. It
 * then makes the rest NC-name compliant and turns slashes into dots to form the variable name.
 * When the context maps design-time libraries, it reads .designtimelibs from the repository and
 * walks the workspace projects whose names match a library key. If the chosen project declares the
 * variable, the name is prefixed with //project//. The sharedResConfig field carries the path from
 * migrateActivity to isJobSharedVariable, so that check is only valid after the field is set.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities;

import com.tibco.bw.core.design.project.core.util.BWJobSharedVariablesHelper;
import com.tibco.bw.core.design.project.core.util.BWModuleSharedVariablesHelper;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.model.jsv.JobSharedVariable;
import com.tibco.bw.core.model.msv.ModuleSharedVariable;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.ExtensionsPackage;
import com.tibco.bx.bpelExtension.extensions.GetSharedVariable;
import com.tibco.objectrepo.ObjectRepoException;
import com.tibco.objectrepo.OperationFailedException;
import com.tibco.objectrepo.vfile.VFile;
import com.tibco.objectrepo.vfile.VFileStream;
import com.tibco.objectrepo.vfile.streamfile.FileFactory;
import com.tibco.pe.core.Engine;
import com.tibco.pe.model.ActivityReport;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;

public class GetSharedVariableActivityMigrator
        extends AbstractSharedVariableActivityMigrator {

	/**
	 * Holds the shared resource path read on each migrateActivity call, trimmed of a leading
	 * slash. isJobSharedVariable reads it, so it must be non-null before that method runs.
	 */
	String sharedResConfig = null;

    /**
     * Returns the new model even when property 11 is absent; in that case no variable name is set
     * and updateImports is not called.
     */
    public EObject migrateActivity(IMigrationContext context,
            ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
        final String activityName = configProps
                .getPropertyValueAsString((byte) 0);

        ILogger logger = context.getLogger();
        final String logMsg = MessageFormat.format(
                Messages.getString("GetSharedVariableActivityMigrator.getsharedvariableActivity.migration.task.name.message"),
                activityName);
        logger.debug(logMsg);

        GetSharedVariable model = createGetSharedVariableActivity(logger);

        sharedResConfig = configProps
                .getPropertyValueAsString((byte) 11);
        if (sharedResConfig != null) {

            // Remove starting "/" and ".module" or ".jobsharedvariable" suffix
            if (sharedResConfig.startsWith("/")) {
                sharedResConfig = sharedResConfig.substring(1);
            }

            // The path must contain a dot; without one, lastIndexOf returns -1 and substring
            // throws. The cut is at the final dot, so a/b.c/v.jobsharedvariable keeps a/b.c/v.
            int index = sharedResConfig.lastIndexOf(".");
            String propertyValue = sharedResConfig.substring(0, index);

            propertyValue = NCNameUtils.makeNCNameCompliant(propertyValue);

            // Get the qualified name of the property
            // /x/y/z.module will become x.y.z

            propertyValue = propertyValue.replace("/", ".");

            // Job shared variables are marked inline and module shared variables are not; the
            // choice rests only on the path's suffix.
            if(isJobSharedVariable()) {
            	model.setInline(true);
            } else {
            	model.setInline(false);
            }
            
            // The library lookup runs only when the context maps design-time libraries; otherwise
            // the dotted name is used as is.
            if(!context.getDTLSharedModuleMap().isEmpty()){
            	IProject workspaceProject = null;
            	ModuleSharedVariable[] msv = null, msvAnotherDTLWithSameSharedVariable = null;
            	JobSharedVariable[] jsv = null, jsvAnotherDTLWithSameSharedVariable = null;
            	String sharedModuleProject = null;
            	Map<String, Integer> libraryKeys = new HashMap<String, Integer>();
            	// Reset for each project; set in the module branch when a later project also
            	// declares the variable.
            	boolean flag = false;
            	
            	// Read each time this branch runs; if the repository cannot be read, the
            	// properties are empty, so hm and libraryKeys stay empty and no project matches.
            	Properties libs = loadDesigntimeLibs();
            	
            	IProject[] project = ResourcesPlugin.getWorkspace().getRoot().getProjects();
            	// Maps each library file name to its numeric key in .designtimelibs. libraryKeys
            	// keys it by the lowercased part before the first ".", so "Lib.projlib" becomes "lib".
            	HashMap<String, Integer> hm = readDesigntimeLibs(libs);
            	for(Map.Entry<String, Integer> entry:hm.entrySet()){
            		// putIfAbsent keeps whichever entry the HashMap iteration yields first when
            		// two files share a base name.
            		libraryKeys.putIfAbsent(entry.getKey().substring(0, entry.getKey().indexOf('.')).toLowerCase(), entry.getValue());
            	}
            	
            	// The label lets the inner loops jump straight to the next workspace project.
            	search:
            	for(int i=0; i<project.length; i++){
            		
            		
            		workspaceProject = project[i];
            		flag = false;
            		// The project's toString is compared after dropping its first two characters,
            		// so a project that prints as P/Lib is matched against the key lib.
            		if(libraryKeys.containsKey(workspaceProject.toString().substring(2).toLowerCase())){
            			if(isJobSharedVariable()){
            				// The first matching project only records its variables. Later
            				// projects take the inner path only when more than one library is
            				// listed and the current array already holds the variable.
            				if(jsv!=null){
            				    if(hm.size() > 1){
            				    for(int j=0;j<jsv.length; j++){
            					if(jsv[j].getName().equals(propertyValue)){           						
	            					jsvAnotherDTLWithSameSharedVariable = BWJobSharedVariablesHelper.INSTANCE.getJobSharedVariables(workspaceProject);
	            					for(int k=0;k<jsvAnotherDTLWithSameSharedVariable.length;k++){
	            						if(jsvAnotherDTLWithSameSharedVariable[k].getName().equals(propertyValue)){
    	                                    // When both projects declare the variable, the one
    	                                    // with the smaller .designtimelibs key wins. With
    	                                    // lib=2 held and other=1 found, sharedModuleProject
    	                                    // becomes other and its variables replace the current
    	                                    // ones; with 1 held and 2 found, nothing changes.
    	                                    if(libraryKeys.get(sharedModuleProject.toLowerCase()) > libraryKeys.get(workspaceProject.toString().substring(2).toLowerCase())){
    	                                    	sharedModuleProject = workspaceProject.toString().substring(2);
    	                                        jsv =  jsvAnotherDTLWithSameSharedVariable;
    	                                    }
    	                                    // Jumping to the next project skips the reassignment
    	                                    // at the bottom of the block, so the chosen project
    	                                    // stays in place.
    	                                    continue search;   
	            						}//second if                                                          						
	            					}//second for
	            					if(!flag){
	            						continue search;
	            					}
            					}//first if          				
        					}//first for
            				    }
            				}  
            				// Reached when no earlier project matched, when only one library is
            				// listed, or when the current array lacks the variable. This project's
            				// variables then replace the current ones, and it becomes
            				// sharedModuleProject below.
            				jsv = BWJobSharedVariablesHelper.INSTANCE.getJobSharedVariables(workspaceProject);
            			}
            			else{
            				if(msv!=null){
            				    if(hm.size() > 1){
            				    for(int j=0;j<msv.length; j++){
            					if(msv[j].getName().equals(propertyValue)){           						
	            					msvAnotherDTLWithSameSharedVariable = BWModuleSharedVariablesHelper.INSTANCE.getModuleSharedVariables(workspaceProject);
	            					for(int k=0;k<msvAnotherDTLWithSameSharedVariable.length;k++){
	            						if(msvAnotherDTLWithSameSharedVariable[k].getName().equals(propertyValue)){
	            							flag = true;
    	                                    // Same ordering rule as the job branch: the smaller
    	                                    // library key keeps the variable.
    	                                    if(libraryKeys.get(sharedModuleProject.toLowerCase()) > libraryKeys.get(workspaceProject.toString().substring(2).toLowerCase())){
    	                                    	sharedModuleProject = workspaceProject.toString().substring(2);
    	                                    	msv =  msvAnotherDTLWithSameSharedVariable;	
    	                                    }
    	                                    continue search;	                                                          						
	            						}//second if                                                          						
	            					}//second for
	            					// If this project does not declare the variable, move to the
	            					// next project and keep the current variables.
	            					if(!flag){
	            						continue search;
	            					}
            					}//first if          				
        					}//first for
            				    }
            				}  
            				msv = BWModuleSharedVariablesHelper.INSTANCE.getModuleSharedVariables(workspaceProject);
            			}			
            			sharedModuleProject = workspaceProject.toString().substring(2);          			
            		}
            	}

            	List<String> sharedVariables = new ArrayList<String>();

            	// If no workspace project matched a library, the chosen array is still null and
            	// no prefix is added.
            	int svLength = isJobSharedVariable() ? (jsv == null ? 0 : jsv.length) : (msv == null ? 0 : msv.length);

            	// Names are added in index order, so sharedVariables.get(k) is the name just
            	// added. A match prefixes propertyValue, so Counter in project Lib becomes
            	// //Lib//Counter, and later comparisons use the prefixed value.
            	for(int k=0; k<svLength; k++){
            		if(isJobSharedVariable()){
            			sharedVariables.add(jsv[k].getName());
            		} else{
            			sharedVariables.add(msv[k].getName());
            		}
            		
            		if(sharedVariables.get(k).equals(propertyValue) && !context.getDTLSharedModuleMap().isEmpty()){
            			propertyValue = new StringBuilder("//").append(sharedModuleProject).append("//").append(propertyValue).toString();
            		}
            	}            	           	
            }

            // Set after any prefixing; the same value is passed on to updateImports together with
            // the job-or-module choice.
            model.setVariableName(propertyValue);
           
            logger.debug(new StringBuilder()
                    .append("The Shared Resource {").append(sharedResConfig)
                    .append("} is mapped to property {")
                    .append(model.getVariableName()).append("}").toString());

            updateImports(context, activityReport, model.getVariableName(),
                    isJobSharedVariable());
        }
        
        return model;
    }
    
    /**
     * Inverts the properties so that values become keys and keys are parsed as Integer. A
     * non-numeric key throws NumberFormatException. For a duplicate value, the last one read wins.
     */
    private HashMap<String, Integer> readDesigntimeLibs(Properties libs) {
		
		Enumeration<?> e = libs.propertyNames();
	   	HashMap<String, Integer> hm = new HashMap<String, Integer>();
        while (e.hasMoreElements()) {
        	String key = (String) e.nextElement();
			String value = libs.getProperty(key);
			hm.put(value, Integer.valueOf(key));      		
        }
		return hm;
	}

	/**
	 * @return properties read from .designtimelibs
	 */
	private Properties loadDesigntimeLibs() {		
		FileFactory factory = null;
		Properties libs = new Properties();
		// The repository location comes from the engine property tibco.repourl. Failures while
		// creating the factory or reading the file are printed, and the properties come back empty
		// or partly loaded.
		String repoSpec = Engine.props.getString("tibco.repourl");
		try {
			factory = new FileFactory(repoSpec);
		} catch (OperationFailedException e) {			
			e.printStackTrace();
		}
		// Without a factory there is nothing to read, so empty properties are returned.
		if (factory == null) {
			return libs;
		}
		try {
			VFile vfile = factory.get(".designtimelibs");
			// When the file is absent, the properties are returned empty.
			if (vfile != null) {
                try {
					InputStream in = ((VFileStream) vfile).getInputStream();
					// The finally block closes the stream even when load throws.
					try {
						libs.load(in);
					} finally {
						in.close();
					}
				} catch (IOException e) {					
					e.printStackTrace();
				} catch (ObjectRepoException e) {					
					e.printStackTrace();
				}				
			}
		} catch (ObjectRepoException e) {			
			e.printStackTrace();
		}		
		return libs;		
	}

	/**
	 * A plain suffix check: any path ending in jobsharedvariable counts as a job shared variable,
	 * and every other path counts as a module shared variable.
	 */
	private boolean isJobSharedVariable() {
        if (sharedResConfig.endsWith("jobsharedvariable")) {
            return true;
        }
        return false;
    }

    /**
     * Uses the registered model helper's createInstance when the extension supplies a helper, and
     * otherwise falls back to the EMF factory; both paths log the same subtask message.
     */
    private GetSharedVariable createGetSharedVariableActivity(ILogger logger) {
        final ExtensionsFactory extFactory = ExtensionsFactory.eINSTANCE;
        final BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(ExtensionsPackage.eINSTANCE.getGetSharedVariable());
        
		final BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		GetSharedVariable model = null;
		if(activityModelHelper != null){
			model = (GetSharedVariable) modelExtension.getModelHelper().createInstance();
		}else{
			model = extFactory.createGetSharedVariable();
		}
        
        final String logMsg = Messages.getString("GetSharedVariableActivityMigrator.getsharedvariableActivity.migration.subtask.createGetSharedVariableActivity.message");
        logger.debug(logMsg);
        return model;
    }

}
