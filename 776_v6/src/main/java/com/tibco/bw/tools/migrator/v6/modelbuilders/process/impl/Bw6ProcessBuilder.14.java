package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;
import com.tibco.bw.core.design.registry.signature.BWActivitySignatureExtension;
import com.tibco.bw.core.design.registry.signature.BWActivitySignatureRegistry;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.migration.IBw5xActivityTypeDynamicSignatureMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureMigrator;
import com.tibco.bw.migration.IBw6ActivityTypeSignature;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.IBw5xActivityTypeSignatureMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.IProcessMigrationContext;
import com.tibco.bw.tools.migrator.v6.IProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.Bw5xActivityTypeSignatureMigratorRegistry;
import com.tibco.bw.tools.migrator.v6.impl.Bw6ActivityTypeSignature;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.ProcessPipeLineData;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IBw6ProcessBuilder;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bw.tools.migrator.v6.utils.ProjectGeneratorUtils;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.xdata.bind.OutputBindingRunner;
import com.tibco.xml.xdata.bind.TemplateBinding;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.CorrelationSet;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Builds BW6 process artifacts and records each activity's output and fault schemas in the process
 * pipeline data map that mappings are later resolved against.
 */
public class Bw6ProcessBuilder implements IBw6ProcessBuilder
{ private org.eclipse.bpel.model.Process process;
    
    
    /**
     * Registers an activity's output and fault element declarations under its mangled name. Any
     * exception falls back to registering the output as a WSDL message instead.
     */
    private void addActivityOutputToMappertInputPipeline(IBw6MigrationContext context, ActivityReport activityReport, Activity activity, 
            IBw6ActivityTypeSignature bw6ActivitTypeSignature)
    {
        // Mangled so the pipeline keys match the names used by output bindings, not the raw
        // display name.
        String activityName = OutputBindingRunner.mangleActivityName(activity.getName());
        
        
        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        
        
        Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
        
        try
        {
        
        // Output and faults are only registered when the 6.x process and its resource both exist;
        // otherwise nothing is added.
        URI diagramUri = null, processUri = null;
        
        String path = ProjectGeneratorUtils.getProjectRelativePath(context, context.get5xProcessReport().getProcessModel());
        org.eclipse.bpel.model.Process process = context.get6xProcess();
        if(process != null) {
	      Resource processResource = process.eResource();
	      if(processResource != null) {
	    	   processUri = processResource.getURI();
	      // point the resource at the .bwp diagram while signatures are resolved; restored below
	      if(path.endsWith("process")){
	     	 // Every ".process" occurrence is replaced, e.g. "Procs/Main.process" becomes
	     	 // "Procs/Main.bwp".
	     	 String bwpPath = path.replace(".process", ".bwp");
		 diagramUri = URI.createPlatformResourceURI(bwpPath, true);
	      }else{
	      	 // A path with neither suffix is left as is, so the diagram URI then equals the
	      	 // process path.
	      	 String bwpPath = path.replace(".orchestration", ".bwp");
		 diagramUri = URI.createPlatformResourceURI(bwpPath ,true);
	        }
	       processResource.setURI(diagramUri);
		XSDElementDeclaration activityOutputElemDecl = null;
		
		
		try
		{
		
		
                // A NullPointerException from the signature counts as "no output declaration",
                // which leads to the subprocess lookup below.
                try
                {
                	activityOutputElemDecl = bw6ActivitTypeSignature.getActivityOutputElementDecl();
                	
                }
                catch (NullPointerException e)
                {
                    
                }
                
                if(activityOutputElemDecl!=null) {
                    addActivityOutputToMapperPipeline(context, activityReport, activityName, activityOutputElemDecl);
                }
                
                else
                {
                    // Only "ae.process.subprocess" activities get a second, registry-based output
                    // lookup.
                    if(activityReport.getActivityDefinition()!=null&&
                            activityReport.getActivityDefinition().getResourceType()!=null&&
                            activityReport.getActivityDefinition().getResourceType().equals("ae.process.subprocess"))
                	{
                            
                    	String resourceType = activityReport.getActivityDefinition().getResourceType();
                    	BWActivitySignatureExtension activitySignExtension = BWActivitySignatureRegistry.INSTANCE.getExtension(activity);
                    	if(activitySignExtension!=null)
                    	{
                    		Configuration configuration = BWProcessHelper.INSTANCE.getConfigModel(activity);
                    		BWActivitySignature sign=null;
                    		
                    		sign = getBw6ActivitySignature(context, resourceType, activitySignExtension);
                    		
                    		try
                    		{
                    			activityOutputElemDecl = sign.getOutputType(configuration);
                    		}
                    		
                    		catch (NullPointerException e)
                    		{
                    			
                    		}
                    		
                    		if(activityOutputElemDecl!=null)
                    		{
                                    addActivityOutputToMapperPipeline(context, activityReport, activityName, activityOutputElemDecl);
                    		}
                    		
                    		// Subprocess faults are added here, and the signature's own faults are
                    		// added again below. Both go under the same "_error_" key, so equal
                    		// element names overwrite.
                    		List<XSDElementDeclaration> activityFaultElemDecls = sign.getFaultTypes(configuration);  
                           if(activityFaultElemDecls!=null){
                            		for(XSDElementDeclaration activityFaultElemDecl : activityFaultElemDecls)
                            			addActivityFaultToMapperPipeline(context, activityReport, "_error_" + activityName, 
                                                     activityFaultElemDecl);
                            	}
                    		}
                    	}
                 }
                
                List<XSDElementDeclaration> activityFaultElemDecls = bw6ActivitTypeSignature.getActivityFaultElementDecls();
                if(activityFaultElemDecls != null){
                	for(XSDElementDeclaration activityFaultElemDecl : activityFaultElemDecls)
                		addActivityFaultToMapperPipeline(context, activityReport, "_error_" + activityName, activityFaultElemDecl);
                }
		
		}finally{ 
				// Restored in finally so the resource keeps its process URI even when a lookup
				// throws. The exception still reaches the outer catch.
				processResource.setURI(processUri);
				 }
		     }
	          }
		}
                
                
        
        catch(Exception e)
        {
            // Fallback for any failure above: store the output as a WSDL message. Errors here are
            // swallowed, leaving the activity unregistered.
            try
            {
                Message message = bw6ActivitTypeSignature.getActivityOutputAsMsg();
                
                
                if(message!=null)
                {
                	IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
                    processPipeLineData.setData(message);
                    
                                    
                    Map<String, IProcessPipeLineData> dataMap = new HashMap<String, IProcessPipeLineData>();
                    dataMap.put(activityName, processPipeLineData);
                    // Replaces the whole inner map for this activity, discarding any entry added
                    // before the failure.
                    processPipeLineDataMap.put(activityName, dataMap);
                }
            }
            
            catch(Exception e1)
            {
                
            }
        }
    }
    
    /**
     * Does nothing when the declaration or its schema is null. A failed schema copy is only
     * logged; the entry is still registered in finally, using the original declaration.
     */
    private void addActivityOutputToMapperPipeline(IBw6MigrationContext context, ActivityReport activityReport, String activityName, XSDElementDeclaration activityOutputElemDecl)
    {
							 if(activityOutputElemDecl!=null)
								{																						
								XSDSchema activityOutputSchema = activityOutputElemDecl.getSchema();
								if(activityOutputSchema!=null)
								{
							        try
							        {
								    	// Schemas outside the process are referenced where they
								    	// are; others are copied into the project.
								    	if(!MigrationUtils.isElementInExternalSchema(context.get6xProcess(), activityOutputElemDecl))
								    	{
									       activityOutputSchema = MigrationUtils.copyActivityOutput(context, activityReport, activityOutputElemDecl);   
								    	}
									
							        }
							        catch(Exception ex)    							            
								    {
								    	context.getLogger().error(ex.getMessage(), ex);                                  		
								    }
							        finally{
							        
												        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
												        
												        Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
												        
												        IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
												        processPipeLineData.setData(activityOutputElemDecl);																							
														
												        Map<String, IProcessPipeLineData> dataMap = new HashMap<String, IProcessPipeLineData>();
												        dataMap.put(activityName, processPipeLineData);
												        // Overwrites the activity's inner map, so its output
												        // is the single entry. Faults are kept apart under
												        // the "_error_" key.
												        processPipeLineDataMap.put(activityName, dataMap);
												        
												        if(activityReport != null){																									
														SmParticleTerm bw5xOutputType = activityReport.getActivityOutputType();
														if(bw5xOutputType != null){
															SmSchema smSchema = bw5xOutputType.getSchema();
															if(smSchema != null){
																		String schemaLocation = smSchema.getLocation();
																		// The 5.x namespace is recorded only for output
																		// schemas that have no location, i.e. inline ones.
																		if(schemaLocation == null){
																		    processPipeLineData.set5xDataTargetNamespace(bw5xOutputType.getNamespace());
																		}
															}
														}
												        }
							        }
								}
					}
    }
    
    /**
     * Adds one fault declaration to the activity's fault map, keyed by element name. Several
     * faults accumulate; a repeated name replaces the earlier entry.
     */
    private void addActivityFaultToMapperPipeline(IBw6MigrationContext context, ActivityReport activityReport, String activityName, 
            XSDElementDeclaration activityFaultElemDecl)
    {
        IProcessMigrationContext processMigrationContext = context.getProcessMigrationContext();
        
        
        Map<String, Map<String, IProcessPipeLineData>> processPipeLineDataMap = processMigrationContext.getProcessPipelineData();
        XSDSchema activityFaultSchema = activityFaultElemDecl.getSchema();
        
        try
        {
	        if(!MigrationUtils.isElementInExternalSchema(context.get6xProcess(), activityFaultElemDecl))
	        {
	            activityFaultSchema = MigrationUtils.copyActivityOutput(context, activityReport, activityFaultElemDecl);
	        }
        }
        catch(Exception ex)    							            
        {
        	context.getLogger().error(ex.getMessage(), ex);                                  		
        }
        finally{
        
		        // Resolved by name against the copied schema, so the stored declaration belongs to
		        // the copy. If copying threw, the original schema is used.
		        activityFaultElemDecl = 
		            activityFaultSchema.resolveElementDeclaration(activityFaultElemDecl.getName());
					        
		        IProcessPipeLineData processPipeLineData = new ProcessPipeLineData();
		        processPipeLineData.setData(activityFaultElemDecl);
		        // Created on first fault only, so later faults add to the same map.
		        Map<String, IProcessPipeLineData> dataMap = processPipeLineDataMap.get(activityName);
		        if(dataMap==null)
		        {
		            dataMap = new HashMap<String, IProcessPipeLineData>();
		            processPipeLineDataMap.put(activityName, dataMap);
		        }
		        dataMap.put(activityFaultElemDecl.getName(), processPipeLineData);
		        
		        processPipeLineDataMap.put(activityName, dataMap);
		        
		        if(activityReport != null){
								SmParticleTerm bw5xOutputType = activityReport.getActivityOutputType();
								if(bw5xOutputType != null){
		                          	// Unlike the output case, the namespace is set whatever the
		                          	// schema location.
		                          	processPipeLineData.set5xDataTargetNamespace(bw5xOutputType.getNamespace());
			                	        
					}
					}
        }
    }
    
    
    /**
     * Migrates the signal-in input mapping into a conversation initiate. A null resource type does
     * nothing.
     */
    private void migrateSignalInMappingToConversationInitiate(IBw6MigrationContext context, Activity activity, String resourceType, ConfigProps configProps, ProcessReport groupReport, ActivityReport activityReport, CorrelationSet correlationSet)
    {
    	   
    	   ActivityDefinition activityDefinition = activityReport.getActivityDefinition();
		
		if(resourceType != null){
			BWActivitySignatureExtension activitySignExtension = BWActivitySignatureRegistry.INSTANCE.getExtension(activity);
			if(activitySignExtension!=null)
			{
				Configuration configuration = BWProcessHelper.INSTANCE.getConfigModel(activity);
		    		
			    	BWActivitySignature activitySignature = activitySignExtension.getActivitySignature(null);
			    	
				IBw6ActivityTypeSignature bw6ActivitTypeSignature = new Bw6ActivityTypeSignature(activitySignature, configuration);
				
				IBw5xActivityTypeSignatureMigratorRegistry activityTypeSignatureMigratorRegistry = 
					Bw5xActivityTypeSignatureMigratorRegistry.getInstance();
					
				IBw5xActivityTypeSignatureMigrator activityTypeSignatureMigrator = activityTypeSignatureMigratorRegistry.getActivityTypeSignatureMigrator(resourceType);       
				if(activityTypeSignatureMigrator!=null)
				{
					
					try
					{
							IBw5xActivityTypeSignatureChangeInfo signatureChangeInfo = null;
							// Dynamic migrators also receive the context to compute the change
							// info.
							if(activityTypeSignatureMigrator instanceof IBw5xActivityTypeDynamicSignatureMigrator)
							{
								signatureChangeInfo = ((IBw5xActivityTypeDynamicSignatureMigrator) activityTypeSignatureMigrator).getActivityTypeSignatureChangeInfo(
										context, activityReport, bw6ActivitTypeSignature);   
							}
							else
							{
								signatureChangeInfo = activityTypeSignatureMigrator.getActivityTypeSignatureChangeInfo(activityReport,
										bw6ActivitTypeSignature);   
							}
							
							// Change info is taken before the signature is migrated, and the
							// mapping is migrated after it using that info.
							activityTypeSignatureMigrator.migrateActivitySignature(context, configProps, activityReport,
									bw6ActivitTypeSignature);
							
							
							Bw6ProcessBuilderUtils.migrateSignalInMappingToConversationInitiate(context, groupReport, activityReport, activity,
							    signatureChangeInfo, resourceType, correlationSet);
							
							
							// Only recorded when every step above succeeded; a failure is logged
							// and nothing is stored.
							context.getProcessMigrationContext().addActivitySignatureChangeInfo(resourceType,
									activityReport, signatureChangeInfo);
					}
					
					
					catch(Exception ex)
					{
						context.getLogger().error(ex.getLocalizedMessage(), ex);
						
					}
				}
				
				else
				{
                                            
					
					// Without a migrator, the mapping is migrated with no change info whenever
					// input bindings exist, even empty ones.
					TemplateBinding tb = activityDefinition.getInputBinds();
					if(tb != null){
                                                
						Bw6ProcessBuilderUtils.migrateSignalInMappingToConversationInitiate(context, groupReport, 
								activityReport, activity, null, resourceType, correlationSet);
					}
				}
			}
			else
			{
				
				
				TemplateBinding tb = activityDefinition.getInputBinds();
				// Without a signature extension, at least one binding child is required.
				if(tb != null && tb.getChildCount() > 0){
                                    
					Bw6ProcessBuilderUtils.migrateSignalInMappingToConversationInitiate(context, groupReport, 
							activityReport, activity, null, resourceType, correlationSet);
				}
			}
		}
    }
    
    
    /**
     * Returns the "processName" property, or null when it is absent or empty. standardName only
     * labels the stderr message.
     */
    protected static String getCalledProcessName(ActivityReport activityReport, String standardName)
    {
    ActivityDefinition activity = activityReport.getActivityDefinition();
    XiNode props = activity.getProperties();
    String calledProcess = XiChild.getString(props, ExpandedName.makeName("processName"));
    if (calledProcess == null || calledProcess.length() == 0) {
	System.err.println("**** BPEL-" + standardName + ": " + activity.getName() + " skipped, " + "since it is not fully configured");
	return null;
    }
    return calledProcess;
    }
    
}
