/*
 * Converts an adapter-based SAP IDoc subscriber activity into the SAP plugin model. It reads the
 * adapter service's ADR3 model and an optional JSON settings file. It creates a listener process
 * named after the SAP connection resource, holding a configured IDocListener, but only if that
 * process is absent. It then replaces the subscriber in the original process with an IDocParser,
 * or with an Empty activity when the publication mode is IDocFormat. createNewActivity must run
 * first, because it fills the fields (process, flow, view, bounds, logger, SR name, ADR3 data,
 * JSON map) that later steps and the interface callbacks read. JMS connection values worked out
 * for the listener are kept in fields and reused for the parser, and activity creation and
 * configuration run inside RecordingCommands whose results leave through one-element arrays.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.sap.change;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoTable;
import com.tibco.bw.cache.design.CacheException;
import com.tibco.bw.core.design.model.bpelext.VirtualRootHelper;
import com.tibco.bw.core.design.model.util.CacheServiceHelper;
import com.tibco.bw.core.design.model.virtual.VirtualRoot;
import com.tibco.bw.core.design.process.editor.diagram.part.BWDiagramEditorUtil;
import com.tibco.bw.core.design.process.editor.diagram.part.BWProcessDiagramEditorPlugin;
import com.tibco.bw.core.design.process.editor.diagram.part.BWVisualIDRegistry;
import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.core.design.project.core.module.IModule;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWEModelManager;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sap.design.IDocObj;
import com.tibco.bw.palette.sap.design.IDocXSDBuilder;
import com.tibco.bw.palette.sap.model.sap.AckMode;
import com.tibco.bw.palette.sap.model.sap.IDocListener;
import com.tibco.bw.palette.sap.model.sap.IDocParser;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapFactory;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.SubscriberActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.json.JsonConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.json.SAPJsonConfigurationReader;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.CommonUtilities;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.JMSSRConnection;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.SAPMigrationConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.SAPMigrationHelper;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.Documentation;
import org.eclipse.bpel.model.Empty;
import org.eclipse.bpel.model.Flow;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.pde.internal.core.project.PDEProject;

/**
 * Holds per-migration state in fields, so one instance serves one subscriber activity at a time;
 * createNewActivity, isMapperRequired and createMapperActivity must be called in that order on the
 * same instance.
 */
public class AdapterSubscriberMigrator extends CommonUtilities  implements SubscriberActivityChange{
    /**
     * Placement rectangle taken from the caller; each new activity's visual notation is placed at
     * its location.
     */
    private Rectangle bounds;
	private Flow flow;
	/**
	 * The original process that holds the adapter subscriber; the parser, Empty activity and
	 * parser process properties all go here.
	 */
	private org.eclipse.bpel.model.Process process;
	private ILogger logger;
	private View view;
	/**
	 * Flow container view of the listener process diagram, set by createEmptyProcessAndWrite and
	 * read by createAdditionalActivity when drawing the listener.
	 */
	private View additionalProcessView;
	private Activity adapterActivity;
	/**
	 * Name of the SAP connection shared resource derived from the adapter service; it feeds the
	 * listener process name, the property values and the default destination.
	 */
	private String srName = null;
	/**
	 * JSON overrides for listener and parser settings; stays null when no JSON file exists, and
	 * each setter checks for that before reading.
	 */
	private Map<String, String> jsonMap = null;
	/**
	 * Listener process created for this SR name, as reloaded from its file; it stays null when
	 * that process already existed.
	 */
	private org.eclipse.bpel.model.Process additionalProcess;
	private IProject project;
	private EObject additionalActivity = null;
	private String outputXSDElement="";
	/**
	 * Starts as an empty map, so isMapperRequired returns false until createNewActivity has
	 * replaced it with the ADR3 data.
	 */
	private Map<String,String> adr3ModelMap =  new HashMap<String,String>();
	/**
	 * Last destination built by getIdocDestination, which overwrites this field as a side effect.
	 */
	private String idocDestination = "";
	/**
	 * JMS connection name, property value and process property reference; they are filled while
	 * the listener is configured and read again when the parser is configured. If the listener
	 * setup is skipped, they keep their initial values.
	 */
	private String jmsConnectionName = "";
	private String jmsConnPropValue ="";
	private String jmsConnectionProcessPropertyRef = "";
	
	/**
	 * Stores all inputs in fields first. getJsonActProperties logs through the logger field, and
	 * every later helper reads these fields, so their assignment must come before any other step.
	 * The listener process name is "Common-IDoc-Listener-" plus the SR name: for SR "Conn1" it is
	 * "Common-IDoc-Listener-Conn1". When that process already exists, both listener creation and
	 * listener configuration are skipped. The returned object is either an IDocParser or an Empty
	 * activity, depending on the publication mode read from the ADR3 model.
	 */
	@Override
    public EObject createNewActivity(Flow flow, org.eclipse.bpel.model.Process process, Rectangle bounds,View view, ILogger logger, Activity adapterActivity) {

		 this.flow = flow;
		 this.process=process;
		 this.bounds=bounds;
		 this.view = view;
		 this.logger = logger;
		 this.adapterActivity = adapterActivity;
		 jsonMap  = getJsonActProperties(process);
		
		String adapterServiceModel = SAPMigrationHelper.getAdpActivityParameter(adapterActivity, logger, "adapterService");
		Object outputXSD_Qname = SAPMigrationHelper.getAdpActivityParameterObject(adapterActivity, logger, "outputXsdElement");
	    outputXSDElement = outputXSD_Qname.toString();
		String adapterServiceName = SAPMigrationHelper.getAdpActivityParameter(adapterActivity, logger,SAPMigrationConstants.SERVICE_NAME);
		srName= SAPMigrationHelper.getSRNameFromAdpService(adapterActivity,logger);
		IFile processIFile = WorkspaceSynchronizer.getFile(process.eResource());
		project =processIFile.getProject();
		List<AttributeBinding> attributeBindings = getAttributeBinding();
		
		String newProcessName = "Common-IDoc-Listener-"+srName;
		// Must be read before the parser decision below, because isParserActivityRequired and the
		// parser configuration both depend on this map.
		adr3ModelMap  = getDataFromADR3Model( adapterServiceModel,  adapterServiceName,  project) ;
		if (!SAPMigrationHelper.isProcessPresent(project,newProcessName)){
			// createAdditionalActivity sets additionalProcess, which setIdocListenerProperties
			// then reads, so these two calls must stay in this order.
			additionalActivity = createAdditionalActivity(newProcessName);
			setIdocListenerProperties( adapterActivity, additionalActivity, adr3ModelMap,attributeBindings);
		}
		EObject idocParserActivity=null;
		if(isParserActivityRequired(adr3ModelMap)){
			idocParserActivity = createIdocParserActivity();
			migrateConfigForIdocParser(adapterActivity, idocParserActivity, adr3ModelMap,attributeBindings);				
		}
		else{
			idocParserActivity = createEmptyActivity();
		}
		return idocParserActivity;
    }	
	
	/**
	 * Wraps the creation in a RecordingCommand on the original process's editing domain. The
	 * anonymous command cannot assign a local variable, so the new activity is passed out through
	 * the single-slot array newArr.
	 */
	private EObject createEmptyActivity() {
		
		final EObject [] newArr = new EObject[1];
		TransactionalEditingDomain editingDomain = SAPMigrationHelper.getEditingDomain(process);
		RecordingCommand recordingCommand = new RecordingCommand(editingDomain)
		{
			protected void doExecute() {
				String newActivityName = adapterActivity.getName();
				EObject newActivity = createEmptyActivity(newActivityName);
				// Draws the new node in the caller's view at the location of the given bounds,
				// using the same node visual ID as the other creation commands in this class.
				BWDiagramUtil.createVisualNotation(view, newActivity, 4002, bounds.getLocation());
				newArr[0] = newActivity;
			}
		};
		editingDomain.getCommandStack().execute(recordingCommand);	
		return newArr[0];	
		
	}
	
	
	/**
	 * Builds an Empty activity that keeps the adapter activity's name and carries a documentation
	 * note about the unsupported IDocFormat mode. It then appends the activity to the stored flow,
	 * so the caller must run this inside a write command on that flow's domain.
	 */
	protected EObject createEmptyActivity(String newActivityName)
	{
		EObject newActivity = null;		
	
		Empty emptyActivity = BWProcessBuilder.INSTANCE.createEmptyActivity(true);
		emptyActivity.setName(newActivityName);
		
		Documentation paramDocumentation = BPELFactory.eINSTANCE.createDocumentation();
		paramDocumentation.setValue("IDocFormat mode not supported for IDoc Parser.");
		emptyActivity.setDocumentation(paramDocumentation);
		flow.getActivities().add(emptyActivity);			
		
		newActivity = emptyActivity;
		return newActivity;
	}
	
	
	/**
	 * Method to know whether SAP IDocParser activity is required to be created based on Publication Mode.
	 * @param adr3ModelMap
	 * @return
	 */
	private boolean isParserActivityRequired(Map<String,String> adr3ModelMap){
		// Returns true only when a publication mode was found and it differs from "IDocFormat",
		// compared without regard to case. For example, "idocformat" gives false, a missing mode
		// gives false, and any other value gives true.
		if(adr3ModelMap.get((SAPMigrationConstants.PUBLICATION_MODE))!=null){
			if(!(adr3ModelMap.get((SAPMigrationConstants.PUBLICATION_MODE)).equalsIgnoreCase("IDocFormat"))){
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses the same test as the parser decision, so a mapper is requested only when an IDocParser,
	 * not an Empty activity, was created.
	 */
	@Override
	public boolean isMapperRequired() {
		if(isParserActivityRequired(adr3ModelMap)){
			return true;
		}
		return false;
	}
	
	/**
	 * Depends on the fields set by createNewActivity. MapperActivityCreation places the new mapper
	 * in mapperArr[0]. The wrapper schema is generated for the subscriber's output element, and
	 * the mapper is then bound using idocParserSchemaName, a member of CommonUtilities.
	 */
	@Override
	public EObject createMapperActivity(String activityName) {
		EObject[] mapperArr = new EObject[1];
		MapperActivityCreation(activityName, mapperArr, process, bounds, view, flow);
		generateWrapperSchemaForAdpSub(process, srName,logger,outputXSDElement);
		setMapperProperties( mapperArr[0], process,  idocParserSchemaName,  srName,  outputXSDElement,  logger,"");
		return mapperArr[0];
	}
	
	@Override
	public void repairMapping(StylesheetBinding stylesheetBinding) {
	}

	/**
	 *  This method creates IDoc Parser Activity in BW6 
	 * @return Idoc Parser EObject
	 */
	private EObject createIdocParserActivity() {
		// Creates the parser inside a command on the original process's domain and returns it
		// through newArr. The activity type read from the adapter activity is passed along to the
		// builder method below.
		final EObject [] newArr = new EObject[1];
		TransactionalEditingDomain editingDomain = SAPMigrationHelper.getEditingDomain(process);
		RecordingCommand recordingCommand = new RecordingCommand(editingDomain)
		{
			protected void doExecute() {
				String activityType = BWProcessHelper.INSTANCE.getActivityTypeId(adapterActivity);				
				// The parser is named "<adapter name>-New": for example, "Sub" becomes "Sub-New".
				// The Empty fallback, by contrast, keeps the plain adapter name.
				String newActivityName = getModifiedActivityName(adapterActivity);
				EObject newActivity = createIdocParserActivity(adapterActivity, activityType,newActivityName);
				BWDiagramUtil.createVisualNotation(view, newActivity, 4002, bounds.getLocation());
				newArr[0] = newActivity;
			}
		};
		editingDomain.getCommandStack().execute(recordingCommand);
		return newArr[0];
		
	}
	
	/**
	 * This method instantiates a new object of SAP IDocParser activity and adds it to the flow.
	 * @param adapterActivity
	 * @param activityType
	 * @param newActivityName
	 * @return newly created {@link IDocParser}
	 */
    protected EObject createIdocParserActivity(Activity adapterActivity, String activityType, String newActivityName) {
       // Registers the IDocParser model as a BX event source under the "bw.sap.IDocParser" type in
       // the stored flow. The name is first made NCName-compliant, so the final activity name may
       // differ from newActivityName.
       IDocParser idocParser = SapFactory.eINSTANCE.createIDocParser();
       EObject idocParserActivity = BWProcessBuilder.INSTANCE.createBxEventSource(flow,
                "bw.sap.IDocParser",NCNameUtils.makeNCNameCompliant(newActivityName),idocParser);
       return idocParserActivity;
    }
	
	
	
	/**
	 * This method sets the properties of the IDocListener activity in the new process from JSON and defaults.
	 * @param adapterActivity
	 * @param bw6Activity 
	 * @param adr3ModelMap
	 * @param attributeBindings
	 */
	private void setIdocListenerProperties(final Activity adapterActivity,EObject bw6Activity, 
						final Map<String,String> adr3ModelMap,final List<AttributeBinding> attributeBindings) {
		// Reloads the listener process from its file, so the edits below go to the loaded model
		// that owns the editing domain. The connection and JMS properties are created on that
		// process, not on the subscriber's.
		IFile additionalProcessIFile = WorkspaceSynchronizer.getFile(additionalProcess.eResource());
		additionalProcess = BWProcessHelper.INSTANCE.getProcess(additionalProcessIFile);
		TransactionalEditingDomain editingDomain = SAPMigrationHelper.getEditingDomain(additionalProcess);			
		
	     RecordingCommand cmd = new RecordingCommand(editingDomain)
	        {			            
            protected void doExecute() {
    			IProject project =null;
            	// Acts only when the new activity is a ReceiveEvent whose default configuration
            	// object is an IDocListener. Anything else leaves the listener untouched, and
            	// nothing is logged.
            	if(bw6Activity instanceof ReceiveEvent){            		
            		((ReceiveEvent)bw6Activity).getName();
            		Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(bw6Activity);							
            		EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
            		if (object instanceof IDocListener) {							
            			IDocListener model = (IDocListener) object;	            		
            			if(additionalProcessIFile != null){
            				project =additionalProcessIFile.getProject();
            				if(project !=null && project.getName() != null){	
            					
            					model.setBw6Created(false);
    	    				    model.setBw6AdapterMigrated(true);	    				  
    	    				    String projectName = project.getName();
    	    				    // The SAP connection property value is the lower-cased project
    	    				    // name, a dot, and the SR name: project "MyProj" with SR "Conn1"
    	    				    // gives "myproj.Conn1".
    	    				    String val = project.getName().toLowerCase()+"."+srName;
    	    				    
    	    				    String property = SAPMigrationHelper.createProcessPropertyRef(project,additionalProcess,"sapServerConnection",val,SAPMigrationConstants.SAPCONNECTION_QNAME);
    	    				    if(property !=null){
    	    				    	model.setConnectionReference(property);
    	    				    }
    	    				    
    	    				    setIdocExpiration( model, adr3ModelMap);
    	                        setIdocListenerDestination( model, projectName, srName);
    	                        
    	                        // Picks the JMS connection in three ways. If the project has no
    	                        // JMS connection, one is created. Otherwise, when the adapter's
    	                        // transport is JMS, the adapter's own connProperty and its value
    	                        // in the original process are reused. In all other cases, the
    	                        // project's first JMS connection is taken.
    	                        if(!SAPMigrationHelper.isJMSConnPresent(project)){
    	               		    	   JMSSRConnection jmsSRConn = new JMSSRConnection();
    	               				   jmsConnectionName = jmsSRConn.createJMSConnection(project, logger);
    	               				   jmsConnPropValue = SAPMigrationHelper.getJMSConnPropertyValue(jmsConnectionName, additionalProcess);                               
    		    				 }
    		    				 else{
    		    					 String jmsConnectionProperty = SAPMigrationHelper.getAdpActivityParameter(adapterActivity, logger, "connProperty");
    		    					 String transportType = SAPMigrationHelper.getTransportType(adapterActivity, logger);
    		    					 String processPropValue= SAPMigrationHelper.getProcessPropertyValue(project, process,jmsConnectionProperty);
    		    					 if(SAPMigrationHelper.isTransportTypeJMS(transportType)){
    		    						 jmsConnectionName = jmsConnectionProperty;
    		    						 jmsConnPropValue = processPropValue;
    		    					 }
    		    					 else{
    		    						 jmsConnectionName = SAPMigrationHelper.getFirstJMSConnName(project);
    			               		     jmsConnPropValue = SAPMigrationHelper.getJMSConnPropertyValue(jmsConnectionName, additionalProcess);   
    		    					 }
    		    				 }
    	                         
    	                         // The reference is stored in a field, not a local, so that
    	                         // migrateConfigForIdocParser can fall back to it later.
    	                         jmsConnectionProcessPropertyRef = SAPMigrationHelper.createProcessPropertyRef(project, additionalProcess, jmsConnectionName, jmsConnPropValue,JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME);
    	                         if(jmsConnectionProcessPropertyRef !=null){
    	                        	 model.setJmsConnection(jmsConnectionProcessPropertyRef);
    	                         }
    	                         
    	                         // The TID manager resource name follows the same lower-cased
    	                         // project prefix, for example "myproj.SAPTIDManager-Conn1".
    	                         String tidManagerResName = project.getName().toLowerCase()+"."+ "SAPTIDManager-"+ srName;
    	                         String tidManagerProcessPropertyRef = SAPMigrationHelper.createProcessPropertyRef(project,additionalProcess,"tidManager",tidManagerResName,SAPMigrationConstants.TIDMANAGERCONFIG_QNAME);
    	                         if(tidManagerProcessPropertyRef !=null){
    	                        	 model.setTidManager(tidManagerProcessPropertyRef);
    	                         }
            				}
            			}            			
            		}
            	}
            }        
        };
        editingDomain.getCommandStack().execute(cmd);
	}


	/**
	 * Looks the IDoc type up on the SAP system and, on a match, builds its XSD and fills the
	 * parser's schema path and selectors. When no JCo destination can be made from the connection,
	 * the method does nothing and logs nothing.
	 */
	private void setSchemaForParser(final IDocParser idocParser, final IProject project,final SAPConnection sapConnection,
			 final String idocName) {
		IDocObj idoc = null;
		try{
			 JCoDestination dest = SAPMigrationHelper.getJcoDestination(sapConnection);
			 if(dest !=null){
			 JCoRepository repo = dest.getRepository();
			 
			 JCoFunction function = null;		
			 // Runs the IDOCTYPES_LIST_WITH_MESSAGES function module. Its PT_IDOCTYPES table lists
			 // basic types, and its PT_EXTTYPES table lists extended types with their basic type.
			 function = repo.getFunction("IDOCTYPES_LIST_WITH_MESSAGES");
			 function.getImportParameterList().setValue("PI_APPLREL","");
			 function.getImportParameterList().setValue("PI_RELEASE"," ");
			 function.execute(dest);
			 
			 JCoParameterList tableParameterList = function.getTableParameterList();
			 JCoTable basicIDOCTypes = null;
			 JCoTable extendedIDOCTypes = null;
			 String fetchName =idocName;
			 // Stored names encode "/" as "__SLASH__", so the text is turned back into "/" before
			 // it is compared with SAP's type names: for example, "A__SLASH__B" becomes "A/B".
			 if(idocName.contains("__SLASH__")){				 
				 fetchName = idocName.replace("__SLASH__","/");				 
			 }
			 // The name is compiled as a regular expression and tested with matches(), so it must
			 // equal a type name as a whole. Any regex metacharacters in it, such as ".", act as
			 // patterns rather than literals.
			 Pattern patternObj = Pattern.compile(fetchName);

			 String basicType;
			 
			 String description;
			 
			 if(tableParameterList != null){
				basicIDOCTypes = tableParameterList.getTable("PT_IDOCTYPES");
				extendedIDOCTypes = tableParameterList.getTable("PT_EXTTYPES");
			 }
				 
				 // Reads the current row before advancing with nextRow. The loop does not stop at
				 // a match, so if several basic types match, the last one wins.
				 do{
					 basicType = basicIDOCTypes.getString("IDOCTYP");
						
					 Matcher matcher = patternObj.matcher(basicType);					 
					 if (matcher.matches()) {
						 description = basicIDOCTypes.getString("DESCRP");
						 idoc = new IDocObj(basicType, basicType, "", description);
                     }
				 }while(basicIDOCTypes.nextRow());
				 
				 // Extended types are searched only when no basic type matched, each compared as
				 // "IDOCTYP-CIMTYP". For a name "A-B", a row with IDOCTYP "A" and CIMTYP "B"
				 // matches and gives display name "A-B", basic type "A" and extension "B".
				 if(idoc == null){
					 do{
						 String matchType = extendedIDOCTypes.getString("IDOCTYP")+"-"+extendedIDOCTypes.getString("CIMTYP");
						 basicType = extendedIDOCTypes.getString("IDOCTYP");
						 Matcher matcher = patternObj.matcher(matchType);
                         if (matcher.matches()) {
                        	 String extType1 = extendedIDOCTypes.getString("CIMTYP");
                             String description1 = extendedIDOCTypes.getString("DESCRP");
                             String displayName = basicType +"-"+extType1;
                             idoc = new IDocObj(displayName, basicType, extType1, description1);
                         }
					 }while(extendedIDOCTypes.nextRow());
					 
				 }
				 
			 if(idoc !=null){	
				 IDocXSDBuilder bld = new IDocXSDBuilder( dest, idoc,idocParser,srName,project);
				 bld.parseSchema();
				 idocParser.setSchemaPath(bld.getSchemaPath());
				 // Passes the stored name, still with any "__SLASH__", and leaves
				 // setIdocParserInternalConfiguration to restore slashes inside the selectors.
				 // This call runs its own command while the parser command that called this method
				 // is still executing.
				 setIdocParserInternalConfiguration(idocParser, idocName);
			 }
			 else{
				 SAPMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.fetchSchema.message.error", new Object[]{idocName});
			 }
        }
		}
		catch (JCoException e) {
			// JCo failures are logged with the exception message; every other failure is logged
			// under the schema-fetch key with the IDoc name.
			SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[]{e.getMessage()});	        
           }
		catch (Exception e) {
			SAPMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.fetchSchema.message.error", new Object[]{idocName});
		   }
	}
		
    /**
     * Method to fetch all important data from the ADR3 model.
     * @param adapterServiceModel
     * @param serviceName
     * @param project
     * @return
     */
	private Map<String, String> getDataFromADR3Model(String adapterServiceModel,String serviceName,IProject project) {
		
		Map<String,String> idocPublisherElements = new HashMap<String,String> ();
			
		// The service reference has the form "<relative path>#<fragment>", and only the part
		// before "#" is used. For example, "dir/model#svc" resolves to "<project
		// location>/dir/model".
		String [] entireString = adapterServiceModel.split("#");
		String filePath = project.getLocation().toString()+"/"+entireString[0];
		
		File file = getFile(filePath);			
		XiNode docNode = getParsedFile(file);
		XiNode repoElem = XiChild.getFirstChild(docNode);
		
		String classReference="";
		// Takes the first SAPIDOCPublisher element whose name attribute equals the service name,
		// and ignores the rest because of the break below.
		Iterator<?> idocPublisherIterator = XiChild.getIterator(repoElem, ExpandedName.makeName("http://xsd.tns.tibco.com/adr3/models/adr3model","SAPIDOCPublisher"));
		while (idocPublisherIterator.hasNext()) {
			XiNode idocPublisherConfigNode = (XiNode)idocPublisherIterator.next();
			if(idocPublisherConfigNode == null){
				continue;
			}
			String idocPublisherConfigNodeName = idocPublisherConfigNode.getAttributeStringValue(ExpandedName.makeName("name"));
			if(!idocPublisherConfigNodeName.equals(serviceName)){	
				continue;
			}
			
			String publisherMode = idocPublisherConfigNode.getAttributeStringValue(ExpandedName.makeName(SAPMigrationConstants.PUBLICATION_MODE));				
			if(!isEmpty(publisherMode)){
				idocPublisherElements.put(SAPMigrationConstants.PUBLICATION_MODE,publisherMode);
			}
			String idocName = idocPublisherConfigNode.getAttributeStringValue(ExpandedName.makeName(SAPMigrationConstants.IDOC_NAME));				
			if(!isEmpty(idocName)){
				idocPublisherElements.put(SAPMigrationConstants.IDOC_NAME,idocName);
			}
			// The class reference also links the publisher to its producer channel in the second
			// loop, so it is kept in a local outside this loop.
			classReference = idocPublisherConfigNode.getAttributeStringValue(ExpandedName.makeName(SAPMigrationConstants.CLASS_REFERENCE));				
			if(!isEmpty(classReference)){
				idocPublisherElements.put(SAPMigrationConstants.CLASS_REFERENCE,classReference);
			}
			break;
		}
			
		// Finds the first ProducerChannel whose class reference equals the publisher's; every
		// channel is skipped while no class reference is known.
		Iterator<?> producerChannelIterator = XiChild.getIterator(repoElem, ExpandedName.makeName("http://xsd.tns.tibco.com/amf/models/adapter/gac","ProducerChannel"));
		while (producerChannelIterator.hasNext()) {
			XiNode producerChannelConfigNode = (XiNode)producerChannelIterator.next();
			if(producerChannelConfigNode == null){
				continue;
			}
			
			if(isEmpty(classReference))
				continue;
			
			// Substitution bindings on the channel act as a fallback: an attribute that is present
			// wins, and otherwise the binding with the same key is used when it is non-empty.
			Map<String, String> moduleProps = SAPMigrationHelper.getSubstitutionBindings(producerChannelConfigNode);
			String channelClassReference = producerChannelConfigNode.getAttributeStringValue(ExpandedName.makeName(SAPMigrationConstants.CLASS_REFERENCE));
			
			if(!classReference.equals(channelClassReference))
				continue;
				
			String destination = producerChannelConfigNode.getAttributeStringValue(ExpandedName.makeName(SAPMigrationConstants.DESTINATION));
			String subject = producerChannelConfigNode.getAttributeStringValue(ExpandedName.makeName(SAPMigrationConstants.SUBJECT));
			if (isEmpty(destination)) 
			{					
				if(moduleProps != null){						
					destination = moduleProps.get(SAPMigrationConstants.DESTINATION);
					if (!isEmpty(destination)) 
					{
						idocPublisherElements.put(SAPMigrationConstants.DESTINATION,destination);
					}
				}
			}
			else
			{
				idocPublisherElements.put(SAPMigrationConstants.DESTINATION,destination);
			}
			
			if (isEmpty(subject)) 
			{					
				if(moduleProps != null){						
					subject = moduleProps.get(SAPMigrationConstants.SUBJECT);
					if (!isEmpty(subject)) 
					{
						idocPublisherElements.put(SAPMigrationConstants.SUBJECT,subject);
					}
				}
			}
			else
			{
				idocPublisherElements.put(SAPMigrationConstants.SUBJECT,subject);
			}
			break;
		}			
		return idocPublisherElements;
	}
	
	

	/**
	 *  Method to set Idoc Listener Expiration property in the activity 
	 */
    private void setIdocExpiration(IDocListener idocListener,Map<String,String> adr3ModelMap){	    	
    	
    	// Defaults to "0" only when no JSON map was read. Once a map exists, its entry replaces
    	// the default, and a missing key gives null. The isEmpty check then decides whether
    	// anything is written.
    	String jsonIdocExpiration = "0";
    	if(jsonMap != null && !jsonMap.isEmpty()){
    		jsonIdocExpiration = jsonMap.get(JsonConstants.IDOC_IDOCEXPIRATION);    		
    	}
    	try{
	    	if(!isEmpty(jsonIdocExpiration)){
	    		// Values that MigrationUtils reports as global variable references become integer
	    		// module properties on the listener process, bound to the IDocExpiration
	    		// attribute. Other values are parsed as integers, and text such as "ten" throws
	    		// NumberFormatException, which is logged and leaves the attribute unchanged.
	    		if(MigrationUtils.isGlobalVariableReference(jsonIdocExpiration)){
					SAPMigrationHelper.setModulePropertyForActivity(additionalProcess,idocListener,jsonIdocExpiration,
			 				 PropertyTypeQnameConstants.INTEGER_PRIMITIVE,
			 				 SapPackage.eINSTANCE.getIDocListener_IDocExpiration().getName());
			 		}
			 		else{
			 			idocListener.setIDocExpiration(Integer.parseInt(jsonIdocExpiration));
			 		}
	    	}
    	}
    	catch (NumberFormatException e) {
    		SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[]{e.getMessage()});	        
           }
    	catch (Exception e) {
    		SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[]{e.getMessage()});	        
           }
	}
	
    /**
     * Follows the same rules as setIdocExpiration, with a default of "1", but targets the parser.
     * Any module property it creates is added to the original process rather than the listener
     * process.
     */
    private void setMaxSession(IDocParser idocParser,Map<String,String> adr3ModelMap){
    	String jsonMaxSession = "1";		
	    if(jsonMap != null && !jsonMap.isEmpty()){
	    	jsonMaxSession = jsonMap.get(JsonConstants.IDOC_MAXSESSION);
	    } 
	    try{
	    	if(!isEmpty(jsonMaxSession)){
	    		if(MigrationUtils.isGlobalVariableReference(jsonMaxSession)){
					SAPMigrationHelper.setModulePropertyForActivity(process,idocParser,jsonMaxSession,
			 				 PropertyTypeQnameConstants.INTEGER_PRIMITIVE,
			 				 SapPackage.eINSTANCE.getIDocParser_MaxSession().getName());
			 		}
			 		else{
			 			idocParser.setMaxSession(Integer.parseInt(jsonMaxSession));
			 		}
			}

		}

    	catch (NumberFormatException e) {
    		SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[]{e.getMessage()});	        
           }
    	catch (Exception e) {
    		SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[]{e.getMessage()});	        
           }
    }
    
    /**
     * Builds "<project>.<SR name>.idoc.receive" without lower-casing: project "MyProj" with SR
     * "Conn1" gives "MyProj.Conn1.idoc.receive". It also stores the result in the idocDestination
     * field.
     */
    private String getIdocDestination(String projectName,String srName) {
    	
    	idocDestination = projectName +"."+srName+"."+"idoc.receive";   
    	return idocDestination;
    }
    /**
     * 	 Method to set Idoc Listener Destination from JSON or the default destination
     */
   	 private void setIdocListenerDestination(IDocListener idocListener,String projectName,String srName){  		
   		
   	 	// A non-empty JSON destination overrides the default. The parser uses the same rule and
   	 	// the same JSON key, so the same project and SR name give the listener and the parser the
   	 	// same destination.
   	 	String idocDestination = getIdocDestination(projectName,srName);
    		if(jsonMap != null && !jsonMap.isEmpty()){
    			String jsonDestination = jsonMap.get(JsonConstants.IDOC_DESTINATION);	
    			if(jsonDestination != null && !jsonDestination.isEmpty()){
    				idocDestination = jsonDestination;
    			}
    		}
   	 	 
	   	try{	    	
			// idocDestination is either a concatenation or a non-empty JSON value, so it is never
			// null here and this guard always passes.
			if(!isEmpty(idocDestination) || idocDestination != null){
		 		// A global variable reference becomes a string module property on the listener
		 		// process; any other value is written straight to the listener.
		 		if(MigrationUtils.isGlobalVariableReference(idocDestination)){
					SAPMigrationHelper.setModulePropertyForActivity(additionalProcess,idocListener,idocDestination,
			 				 PropertyTypeQnameConstants.STRING_PRIMITIVE,
			 				 SapPackage.eINSTANCE.getIDocListener_Destination().getName());
			 		}
			 		else{
			 			idocListener.setDestination(idocDestination);
			 		}
			}
    	  } 
		catch (Exception e) {			
			SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[]{e.getMessage()});	        
           	}
   	 	}
   	
   	 /**
   	  * Mirrors setIdocListenerDestination, but writes to the parser, with any module property
   	  * placed on the original process.
   	  */
   	 private void setIdocParserDestination(IDocParser idocParser,String projectName,String srName){  		
   		
	   	 	String idocDestination = getIdocDestination(projectName,srName);
   	 	 	if(jsonMap != null && !jsonMap.isEmpty()){
   	 	 		String jsonDestination = jsonMap.get(JsonConstants.IDOC_DESTINATION);	
   	 	 		if(jsonDestination != null && !jsonDestination.isEmpty()){
   	 	 			idocDestination = jsonDestination;
   	 	 		}
   	 	 	}			    	
			try{		    	
					if(!isEmpty(idocDestination) || idocDestination != null){
		    			if(MigrationUtils.isGlobalVariableReference(idocDestination)){
							SAPMigrationHelper.setModulePropertyForActivity(process,idocParser,idocDestination,
					 				 PropertyTypeQnameConstants.STRING_PRIMITIVE,
					 				 SapPackage.eINSTANCE.getIDocParser_Destination().getName());
					 		}
					 		else{
					 			idocParser.setDestination(idocDestination);
					 		}
						}
	    	} 
			catch (Exception e) {			
				SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[]{e.getMessage()});	        
	           	}
	   	 	}
 
   	 
	/**
	 *  Method to Set AckMode property from JSON in the activity
	 */
	 public void setAckMode(IDocParser idocParser){
		 try{
    		String ackMode = "auto"; 
    		if(jsonMap !=null){
    			ackMode = jsonMap.get(JsonConstants.IDOC_ACKMODE);
    		}
           	if(!SAPMigrationHelper.isEmpty(ackMode)){
	    		ackMode = ackMode.toLowerCase();
	    		switch (ackMode) {
		            case "auto":
		            	idocParser.setAckMode(AckMode.AUTO);
		                break;
		            case "client":
		            	idocParser.setAckMode(AckMode.CLIENT); 
		                break;
		            default:
		          		SAPMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.invalid.input.error",
		          				new Object[]{JsonConstants.IDOC_ACKMODE, ackMode});
		          		idocParser.setAckMode(AckMode.AUTO);
		        }          
        	}
		 } 
		 catch (Exception e) {
			 SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[]{e.getMessage()});	        
			}
	}
	 
	   /**
	    * Returns "" for null or blank input. Otherwise it replaces every "__SLASH__" with "/": for
	    * example, "X__SLASH__Y" becomes "X/Y". Text without the marker is returned as is.
	    */
	   private String recoverSlash(String str) {
			 
			if(str == null || str.trim().equals("")) return "" ;
			StringBuffer buff = new StringBuffer();
			if(str.indexOf("__SLASH__")!=-1){
				buff.append(str.replace("__SLASH__","/"));
			}
			else {
				buff.append(str);
			}
			return  buff.toString();
	    }
	    
	    /**
	     * This method migrates the IDoc Parser configuration like SAP Connection,
	     * JMS Connection, schema, max session, destination and ack mode.
	     * @param adapterActivity
	     * @param bw6Activity
	     * @param adr3ModelMap 
	     * @param attributeBindings
	     */
		private void migrateConfigForIdocParser(Activity adapterActivity, EObject bw6Activity, 
												final Map<String,String> adr3ModelMap,final List<AttributeBinding> attributeBindings) {
			TransactionalEditingDomain editingDomain1 = SAPMigrationHelper.getEditingDomain(process);			
						
		     RecordingCommand recordingCommand1 = new RecordingCommand(editingDomain1)
		        {	
		            protected void doExecute() {   
                        if(bw6Activity instanceof ReceiveEvent){            		
                       		((ReceiveEvent)bw6Activity).getName();
                       		Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(bw6Activity);							
                   			EObject idocParserActivity = BWResourceUtil.getDefaultEMFConfigObject(config);
                               if (idocParserActivity instanceof IDocParser) {	
   	                            	IDocParser model = (IDocParser) idocParserActivity;		            	                            		
   	                            	IFile file = WorkspaceSynchronizer.getFile(process.eResource());
   	                            	if(file != null){
   	                            		IProject project =file.getProject();
   	                            		if(project !=null && project.getName() != null){		
   	                            				
   	                                            String projectName = project.getName();
   	                                            String projectSRName = project.getName().toLowerCase()+"."+srName;
   	                                            // The SAP connection property created here is named
   	                                            // "sapConnectionProperty", with the same
   	                                            // "myproj.Conn1" style value used for the listener.
   	                                            String property = SAPMigrationHelper.createProcessPropertyRef(project,process,"sapConnectionProperty",projectSRName,SAPMigrationConstants.SAPCONNECTION_QNAME);
   	                                            if(property !=null){
   	                                            	model.setConnectionReference(property);
   	                                            }
   	                                            model.setBw6Created(false);
   	                                            model.setBw6AdapterMigrated(true);
   	                                            
   	                							// Recreates the JMS reference on the original
   	                							// process when the listener step supplied both a
   	                							// connection name and a property value. Otherwise,
   	                							// the reference field's current value is used as it
   	                							// stands.
   	                							if(jmsConnectionName != null && !jmsConnectionName.isEmpty() 
   	                									&& jmsConnPropValue !=null && !jmsConnPropValue.isEmpty()){
   	                                                 jmsConnectionProcessPropertyRef = SAPMigrationHelper.createProcessPropertyRef(project, process, jmsConnectionName, jmsConnPropValue,JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME);
   	                							}
   	                							if(jmsConnectionProcessPropertyRef !=null){
   	                								model.setJmsConnection(jmsConnectionProcessPropertyRef);
   	                							 }
	   	                                     // The schema lookup needs a live SAP connection
	   	                                     // resource. When none is found, the schema and
	   	                                     // selectors stay unset, while max session,
	   	                                     // destination and ack mode are still applied.
	   	                                     SAPConnection sapConnection = SAPMigrationHelper.getSAPConnectionResource(project,srName,process);
		   	                                 String idocName = adr3ModelMap.get(SAPMigrationConstants.IDOC_NAME);
		   	                                 if (sapConnection != null) {	   	                                    	
		   	                                	setSchemaForParser( model, project,sapConnection, idocName);	   	                                        
		   	                                 }   	                  
	   	                                 
	   	                                 setMaxSession( model, adr3ModelMap);	   	                                 
	   	                                 setIdocParserDestination(model,projectName,srName);	 
	   	                                 setAckMode(model);
   	                                        
   	                            		}
   	                            	}
                               	}
                           }
		            }            
		        };
		        editingDomain1.getCommandStack().execute(recordingCommand1);
		}
		
    	/**
    	 * Writes the IDoc name, message selector and original selector onto the parser, then
    	 * refreshes the project from disk and reloads the design cache. It uses the working copy's
    	 * editing domain when there is one, and otherwise falls back to the default XPD domain.
    	 */
    	private void setIdocParserInternalConfiguration(final SAPActivity sapActivity,String idoc) {
            final TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(sapActivity);
            @SuppressWarnings("restriction")
            TransactionalEditingDomain domain = editingDomain != null ? editingDomain : XpdResourcesPlugin.getDefault().getEditingDomain();
            final String idocName = idoc;
            RecordingCommand cmd = new RecordingCommand(domain) {
    	        protected void doExecute() {
    	            EStructuralFeature iDocSchemaName = SapPackage.eINSTANCE.getIDocParser_IdocName();   
    	            EStructuralFeature schemaPath = SapPackage.eINSTANCE.getSAPActivity_SchemaPath();
    	            
    	            sapActivity.eSet(iDocSchemaName, idoc);
    	            // Sets the schema path again to the value it already holds, so the change is
    	            // recorded inside this command.
    	            sapActivity.eSet(schemaPath, sapActivity.getSchemaPath());
    	            
    	            String basicType = "";
    	          	String extType = "";
    	            
    	            EStructuralFeature msgSelectorFeature = null;
    	            EStructuralFeature basicTypeFeature = null;    	                   
    	            EStructuralFeature originalSelectorFeature = null;
    	            msgSelectorFeature = SapPackage.eINSTANCE.getIDocParser_MessageSelector();
                    basicTypeFeature = SapPackage.eINSTANCE
                            .getIDocParser_IdocName();
                    originalSelectorFeature = SapPackage.eINSTANCE
                            .getIDocParser_OriginalSelector();
                    
                    // A hyphen separates the basic type from the extension, and only the first two
                    // parts are used: for "ABC-XYZ" the selector is SAPIDOC_IDOCTYP='ABC' AND
                    // SAPIDOC_CIMTYP='XYZ', and for "A-B-C" the "C" is dropped. The selector
                    // strings restore slashes, but the stored IDoc name keeps "__SLASH__".
                    if(idocName.indexOf("-") !=-1){
                    	String [] strs = idocName.split("-");
                    	basicType = strs[0];
                    	extType = strs[1];
                    	
                    	sapActivity.eSet(msgSelectorFeature,
                                "SAPIDOC_IDOCTYP='" +recoverSlash(basicType) + "'" + " AND SAPIDOC_CIMTYP='"
                                        + recoverSlash(extType)+ "'");
                        sapActivity.eSet(basicTypeFeature,
                        		basicType + "-" + extType);
                        sapActivity.eSet(originalSelectorFeature,
                                "SAPIDOC_IDOCTYP='" + recoverSlash(basicType) 
                                        + "'" +" AND SAPIDOC_CIMTYP='" + recoverSlash(extType) + "'");
                    }
                    else{
                    	// Without a hyphen, the selector matches the basic type with an empty
                    	// CIMTYP, for example SAPIDOC_IDOCTYP='ABC' AND SAPIDOC_CIMTYP=''.
                    	basicType = idocName;
                    	
	                    sapActivity.eSet(msgSelectorFeature,
	                            "SAPIDOC_IDOCTYP='" + recoverSlash(basicType) + "'" + " AND SAPIDOC_CIMTYP=''");
	                    sapActivity.eSet(basicTypeFeature,
	                    		basicType);
	                    sapActivity.eSet(originalSelectorFeature,
	                            "SAPIDOC_IDOCTYP='" + recoverSlash(basicType) 
	                                    + "'" +" AND SAPIDOC_CIMTYP=''");    	                    
                    }
                    
                    try {
                        // Uses the project field set in createNewActivity, not the parameter of
                        // setSchemaForParser, since this command is built in a different method.
                        project.refreshLocal(IFile.DEPTH_INFINITE, new NullProgressMonitor());
                    } catch (CoreException e1) {  
						SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[]{e1.getMessage()});	        
                    }    
                    
                    if (project != null) {
                        try {
                            CacheServiceHelper.INSTANCE.reload(project);
                        } catch (CacheException e1) {
							SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[]{e1.getMessage()});	        
                        }
                    }                  
    	        }
    	    };
    	    domain.getCommandStack().execute(cmd);
    	}
    	
		private String getModifiedActivityName(Activity adapterActivity) {
			
			String newActivityName = adapterActivity.getName()+ "-"+"New";
			return newActivityName;
		}
		
		/**
		 * Writes the listener process, reloads it from its file into the additionalProcess field,
		 * and adds an IDocListener named after the adapter activity to its flow. It returns null
		 * when that process has no editing domain.
		 */
		private EObject createAdditionalActivity(String newProcessName) {
			final EObject[] newArr = new EObject[1];
			final String newActivityName = adapterActivity.getName();
			org.eclipse.bpel.model.Process additionalEmptyProcess = createEmptyProcessAndWrite(process,adapterActivity,newProcessName);
			IFile additionalProcessIFile = WorkspaceSynchronizer.getFile(additionalEmptyProcess.eResource());
			additionalEmptyProcess = BWProcessHelper.INSTANCE.getProcess(additionalProcessIFile);
			this.additionalProcess = additionalEmptyProcess;
			final Flow additionalProcessFlow = BWProcessHelper.INSTANCE.getProcessFlow(additionalEmptyProcess, false);				
			TransactionalEditingDomain editingDomain = SAPMigrationHelper.getEditingDomain(additionalEmptyProcess);
			 if (editingDomain == null)
		         return null;			

			RecordingCommand recordingCommand = new RecordingCommand(editingDomain) 
				{
					protected void doExecute() {
						IDocListener iDocListener = SapFactory.eINSTANCE.createIDocListener();
						EObject iDocListenerActivity = BWProcessBuilder.INSTANCE.createBxEventSource(
				    			additionalProcessFlow,"bw.sap.IDocListener",NCNameUtils.makeNCNameCompliant(newActivityName),iDocListener);
						// Relies on additionalProcessView, which createEmptyProcessAndWrite set
						// just above, so the listener node lands in the new diagram at the
						// caller's bounds location.
						BWDiagramUtil.createVisualNotation(additionalProcessView, iDocListenerActivity, 4002, bounds.getLocation());
						newArr[0] = iDocListenerActivity;
					}
				};
				editingDomain.getCommandStack().execute(recordingCommand);
				return newArr[0];
				
		}	
		
		/**
		 * This method creates an empty process, writes it to the workspace and
		 * registers it in the module.
		 * 
		 * @return {@link Process} : The new process
		 */
		public org.eclipse.bpel.model.Process createEmptyProcessAndWrite(org.eclipse.bpel.model.Process existingProcess,
																		Activity adapterActivity,String newProcessName) {

			/*
			 * Fetching the package name of the existing process
			 */
			String existingProcessName =existingProcess.getName();
			// The package is the text before the first dot of the existing process name:
			// "pkg.Main" gives "pkg".
			String packageName  = existingProcessName.split("\\.")[0];

			// fetching location of project with respect to platform or workbench
			// location
			IFile ifile = WorkspaceSynchronizer.getFile(existingProcess.eResource());			
			IProject project = ifile.getProject();
			String sourceProjectDir = project.getLocation().toOSString();
			sourceProjectDir = sourceProjectDir.replace("\\", "/");
			// Keeps the parent directory of the project's location with forward slashes, for
			// example "C:\ws\MyProj" becomes "C:/ws". Appending the workspace-relative path
			// "/MyProj/Processes/pkg/<name>.bwp" then yields the file path on disk.
			sourceProjectDir = sourceProjectDir.substring(0, sourceProjectDir.lastIndexOf("/"));

			org.eclipse.bpel.model.Process newEmptyProcess = BWProcessBuilder.INSTANCE.createEmptyProcess("IT");
			BWProcessBuilder.INSTANCE.setPublic(newEmptyProcess);
			BWProcessBuilder.INSTANCE.createScope(newEmptyProcess);
			BWProcessBuilder.INSTANCE.setProcessName(newEmptyProcess,packageName, newProcessName);

			// Model Path
			String projectPath = project.getFullPath().toString();
			String newProcessPath = projectPath + "/"+ "Processes"+ 
									"/"+ packageName+ "/" + newProcessName+ 
									"." + "bwp";

			String newProcessCompletePath = sourceProjectDir + newProcessPath; 
			URI newProcessURI = URI.createPlatformResourceURI(newProcessPath, true);

			// The diagram is built over a virtual root wrapping the process. Its flow container
			// view is kept for createAdditionalActivity.
			EObject root = VirtualRootHelper.createVirtualRoot(newEmptyProcess);

			Diagram diagram = ViewService.createDiagram(root, "BWProcess", BWProcessDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
			int visualID = BWVisualIDRegistry.getNodeVisualID(diagram,newEmptyProcess);
			BWDiagramUtil.createVisualNotation(diagram, newEmptyProcess,visualID);
			this.additionalProcessView = BWDiagramUtil.getProcessFlowContainerView(diagram);

			// Creates the diagram resource
			Resource diagramResource = BWDiagramEditorUtil.createDiagram(newProcessURI,
					new NullProgressMonitor(),newEmptyProcess);
			ResourceSet resourceSet = diagramResource.getResourceSet(); 
			URI processPathURI = URI.createFileURI(newProcessCompletePath);


			// These are EMF XMLResource option keys: UTF-8 encoding, and no XML declaration at the
			// top of the saved text.
			Map<String, Object> options = new HashMap<String, Object>();
			options.put("ENCODING", "UTF-8");
			options.put("DECLARE_XML", false);
			
			try
			{
				
				// Serializes the diagram resource to a string and writes it to disk directly.
				// Afterwards, the resource is always re-pointed to the file URI and unloaded, even
				// when saving fails.
				StringWriter sw = new StringWriter();
				URIConverter.WriteableOutputStream uws = new URIConverter.WriteableOutputStream(sw, "UTF-8");				
				diagramResource.save(uws,options);				
				String resourceString = sw.toString();
				writeToFile(newProcessCompletePath,resourceString);				
			}
			catch (IOException e1) 
			{				
				SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[]{e1.getMessage()});	        
			}	
			finally 
			{
				   diagramResource.setURI(processPathURI);
				   diagramResource.unload();			
			}

			// Uses the module model cached for the project, or loads META-INF/module.bwm when none
			// is cached, then registers the new process as a component of the module.
			IFile bwmFile = PDEProject.getBundleRelativeFile(project,new Path("META-INF/module.bwm"));				
			BWEModel bweModel = BWEModelManager.INSTANCE.getModel(bwmFile.getProject());
			if (bweModel == null) 
			{
				bweModel = new BWEModel(bwmFile);
				try
				{
					bweModel.load();
				}
				catch (CoreException e) 
				{					
					SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[]{e.getMessage()});	        
				}
			}

			IModule module = bweModel.getModule();
			if (module != null) 
				BWCompositeHelper.INSTANCE.addComponent(module, newEmptyProcess);
			
			// Reads the written file back through the same resource set, and returns the process
			// held by the first VirtualRoot found. Only when no VirtualRoot is present does it
			// keep and return the in-memory process.
			Resource serializedProcessRes = resourceSet.getResource(processPathURI, true);
			EList<EObject> contents = serializedProcessRes.getContents();

			for (EObject content : contents)
			{
				if (content instanceof VirtualRoot)
				{
					VirtualRoot virtualRoot = (VirtualRoot) content;
					return virtualRoot.getProcess();
				}
			}						
			this.additionalProcess = newEmptyProcess;
			return newEmptyProcess;
		}
		
		/**
		 * Fetches the JSON properties from JSON file.
		 * 
		 * @return Map<String,String>
		 */
		public Map<String, String> getJsonActProperties(org.eclipse.bpel.model.Process process) {
			
			IFile ifile = WorkspaceSynchronizer.getFile(process.eResource());
			IProject project = ifile.getProject();
			File jsonFile = SAPMigrationHelper.getJSONFile(project);
			String jsonPath = jsonFile.getPath();
			Map<String, String> hmap =null;
			if (jsonFile.exists()) {
				hmap = SAPJsonConfigurationReader.getIdocListenerParserPropertiesFromJSON(jsonPath,logger);
			}
			return hmap;
		}
		
		/**
		 * Returns the attribute bindings of the first configuration entry when the adapter
		 * activity is an ActivityExtension, and an empty list otherwise.
		 */
		private List<AttributeBinding> getAttributeBinding() {
	        List<AttributeBinding> o = new ArrayList<AttributeBinding>();
	        BWActivity bwActivity;
	        if(adapterActivity instanceof ActivityExtension){
		    	        bwActivity = (BWActivity) ((ActivityExtension) adapterActivity).getConfig().get(0);
		    	        o = bwActivity.getAttributeBindings();
	        }
	        return o;
	    }

}
