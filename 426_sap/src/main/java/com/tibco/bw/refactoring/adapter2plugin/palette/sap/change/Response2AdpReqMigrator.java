/*
 * Converts an adapter "respond to request" activity into a BW6 SAP Respond to Request activity,
 * then rewrites the old reply mapping to fit the new schema. createNewActivity builds the activity
 * and its diagram notation inside one recording command, then setProperties fills in its model in
 * a second one. setProperties finds the operation and connection name from a Request Response
 * Server activity in the same process, and it gets the RFC schema path from a schema file in the
 * project or else by asking the SAP system through JCo. repairMapping and its helpers rename and
 * prune reply bindings that use the adapter's caret-encoded element names. The srName and
 * operation fields carry state between these steps, so setProperties has to run before the mapping
 * and schema helpers can use them.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.sap.change;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoRepository;
import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.process.editor.ext.util.BWDiagramUtil;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.sap.design.util.RFCSchemaBuilder;
import com.tibco.bw.palette.sap.design.util.RecordingCommand;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.model.sap.RequestResponseServer;
import com.tibco.bw.palette.sap.model.sap.Respond2Request;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapFactory;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalConfiguration;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationFactory;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.change.RespondToAdpActivityChange;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.CommonUtilities;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.util.SAPMigrationHelper;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.BindingElementInfo;
import com.tibco.xml.xmodel.bind.ChooseBinding;
import com.tibco.xml.xmodel.bind.CopyOfBinding;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ForEachBinding;
import com.tibco.xml.xmodel.bind.ForEachGroupBinding;
import com.tibco.xml.xmodel.bind.IfBinding;
import com.tibco.xml.xmodel.bind.ParamBinding;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xml.xmodel.schema.MyExpandedName;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Each migration keeps its state in instance fields (flow, process, logger, srName, operation), so
 * one instance handles one activity at a time, and calls on it are order-dependent.
 */
public class Response2AdpReqMigrator extends CommonUtilities implements
        RespondToAdpActivityChange
{

    private Rectangle  bounds;
    private Flow       flow;
    private Process    process;
    private ILogger    logger;
    private View       view;
    /**
     * First set from the adapter's service in createNewActivity. getReqResActivityProperties may
     * overwrite it later with the connection name taken from a process property.
     */
    private String     srName    = null;

    /**
     * Only getReqResActivityProperties sets this, from the Request Response Server's operation. It
     * stays null until then, and getOperationUri and isSchemaFilePresent read it.
     */
    private String     operation = null;

    /**
     * Creates the Respond to Request activity that replaces the given adapter
     * activity, adds it to the flow and sets its properties.
     */
    public EObject createNewActivity(Flow aFlow, Process aProcess,
            Rectangle aBounds, View view, ILogger logger, Activity xpdlActivity) {

        this.flow = aFlow;
        this.process = aProcess;
        this.bounds = aBounds;
        this.view = view;
        this.logger = logger;

        // A one-element array lets the anonymous command hand the created activity back to this
        // method, because a captured local cannot be assigned inside the inner class.
        final EObject[] newActivityHolder = new EObject[1];

        TransactionalEditingDomain editingDomain = SAPMigrationHelper
        .getEditingDomain(aProcess);

        // The activity and its diagram view are created as a single recorded change on the
        // process's editing domain.
        SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {
            @Override
            protected void doExecute() {

                String activityTypeID = BWProcessHelper.INSTANCE.getActivityTypeId(xpdlActivity);
                // get BW5 activity name
                String newActivityName = xpdlActivity.getName();

                // get the shared resource name for the adapter activity
                srName = SAPMigrationHelper.getSRNameFromAdpService(xpdlActivity,logger);

                // create adpActivity
                EObject newActivity = createReplyBAPIActivity(xpdlActivity,
                        activityTypeID, newActivityName);

                // create the diagram notation
                BWDiagramUtil.createVisualNotation(view, newActivity, 4002,bounds.getLocation());

                newActivityHolder[0] = newActivity;
            }
        });

        // setting properties on the new activity.
        setProperties(newActivityHolder[0], xpdlActivity);

        return newActivityHolder[0];
    }

    /**
     * Fills in the Respond2Request model: the reply target, the internal XSD configuration, the
     * migration flags and the schema path. It needs both operation and srName, and it gives up
     * quietly if either is empty.
     */
    private void setProperties(final EObject newActivity,
            final Activity xpdlActivity) {

        TransactionalEditingDomain editingDomain = SAPMigrationHelper
        .getEditingDomain(process);

        SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {

            @Override
            protected void doExecute() {
                if (newActivity instanceof ActivityExtension)
                {
                    Configuration config = BWProcessHelper.INSTANCE
                    .getActivityConfiguration(newActivity);
                    EObject respondActivity = BWResourceUtil
                    .getDefaultEMFConfigObject(config);
                    if (respondActivity instanceof Respond2Request) {
                        Respond2Request model = (Respond2Request) respondActivity;
                        String replyFor = SAPMigrationHelper.getAdpActivityParameter(xpdlActivity, logger, "replyFor");
                        // The adapter's replyFor value gets "-New" appended, so "Receive" becomes
                        // "Receive-New".
                        model
                        .setReplyFor(replyFor
                                + "-" + "New");
                        // Loads operation and possibly a new srName from the process's Request
                        // Response Server activity before any of the later steps use them.
                        getReqResActivityProperties(process);
                        // This return leaves doExecute, so the report update below is also skipped
                        // when operation or srName is missing.
                        if (isEmpty(operation) || isEmpty(srName))
                            return;
                        IFile file = WorkspaceSynchronizer.getFile(process
                                .eResource());
                        if (file != null) {
                            IProject prj = file.getProject();
                            if ((prj != null)&& (prj.getName() != null)) {
                                initialInternalConfiguration(model,
                                        operation, srName);
                                model.setBw6Created(false);
                                model.setBw6AdapterMigrated(true);
                                // A schema file already in the project is preferred, and it avoids
                                // contacting the SAP system.
                                IFile schFile = isSchemaFilePresent(prj);
                                if (schFile != null) {
                                    model.setSchemaPath(schFile
                                            .getFullPath().toFile()
                                            .getPath());
                                } else {
                                    // With no local schema, the RFC schema is built live from the
                                    // SAP repository reached through the connection resource.
                                    SAPConnection sapConn = SAPMigrationHelper.getSAPConnectionResource(
    										prj, srName, process);
                                    try {
                                        if (null != sapConn) {
                                            final JCoDestination destination = SAPMigrationHelper
                                                    .getJcoDestination(sapConn);
                                            if (null != destination) {
                                            	final JCoRepository repository = destination
    											.getRepository();
      										RFCSchemaBuilder  rfcBld = new RFCSchemaBuilder(repository, operation, model, srName, destination,prj);
                                            	rfcBld.parseRFCSchema();
                                            	String schemaPath = rfcBld
                                            	.getSchemaPath();
      											model.setSchemaPath(schemaPath);//Schema Path
                                            }
                                        }
                                    } catch (Exception e) {
                                    	// On failure, the message is logged and the schema path is
                                    	// left unset. The migration goes on.
                                    	SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[]{e.getMessage()});
                                    }
                                }
                            }
                        }

                    }

                    // Runs for any configuration object that reached this point, including ones
                    // that are not a Respond2Request. A failure is only logged.
                    try {
                        ProcessReportUtils.updateReport(respondActivity);
                    } catch (Exception e) {
                    	SAPMigrationHelper.logMsg(logger, "ERROR", "Exception", new Object[]{e.getMessage()});
                    }


                }
            }
        });

    }

    /**
     * Creates an empty Respond2Request model, wraps it in a new bx ActivityExtension, and
     * registers it under the type id "bw.sap.Respond2Request".
     */
    protected EObject createReplyBAPIActivity(Activity xpdlActivity,
            String activityTypeID, String newActivityName) {


        // create target BW6 bx container and wire it.

        final Respond2Request bw6Activity = SapFactory.eINSTANCE
        .createRespond2Request();

        final ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE
        .createActivityExtension();

        // The extension is added to the flow before createBxActivity wires the model into it, so
        // it already belongs to the process.
        flow.getActivities().add(bxActivity);

        // The BW5 name is made NCName-compliant, because it becomes an XML name in the process.
        final EObject newActivity = BWProcessBuilder.INSTANCE.createBxActivity(
                NCNameUtils.makeNCNameCompliant(newActivityName), bw6Activity
                .eClass(), "bw.sap.Respond2Request", bxActivity,
                bw6Activity);

        return newActivity;
    }

    /**
     * The reply activity takes its input mapping directly, so no separate mapper activity is
     * created and createMapperActivity returns null.
     */
    public boolean isMapperRequired() {
        return false;
    }

    public EObject createMapperActivity(String mapperName) {
        return null;
    }

    /**
     * Rewrites the reply mapping inside each template. It drops the old ProcessStarterResponse
     * element, renames ProcessStarterReply to ProcessStarterResponse, and fixes its caret-encoded
     * children. It iterates over copies, so removing children during the loop is allowed.
     */
    public void repairMapping(StylesheetBinding mapping) {
        ArrayList<? extends Binding> inputElems = mapping.getChildArrayCopy();
        for( Binding inputElem:inputElems){
            if (inputElem instanceof ParamBinding) {
                // no binding for parameters
            } else if (inputElem instanceof TemplateBinding) {
                TemplateBinding templateBinding = (TemplateBinding) inputElem;
                ArrayList<Binding> rootElements = templateBinding.getChildArrayCopy();
                // Holds the namespace taken from a ProcessStarterResponse element. If
                // ProcessStarterReply comes first among the template's children, it is renamed
                // into the empty namespace.
                String nameSpaceUri="";
                for (Binding rootElement : rootElements) {
                    if (rootElement instanceof ElementBinding) {
                        ElementBinding activityInput = (ElementBinding) rootElement;
                        if ("ProcessStarterResponse".equalsIgnoreCase(activityInput.getLocalName())) {
                        	nameSpaceUri=activityInput.getNamespace();
                        	int index=templateBinding.getIndexOfChild(activityInput);
                        	// The old response element is dropped. Only its namespace is kept, and
                        	// the renamed reply element reuses it.
                        	templateBinding.removeChildAt(index);
                        	continue;

                        }else if ("ProcessStarterReply".equalsIgnoreCase(activityInput.getLocalName())) {
                        	activityInput.setLiteralName(MyExpandedName.makeName(nameSpaceUri, "ProcessStarterResponse"));

                        	boolean bindingFlag = false;

                            // only fix the binding when caret-prefixed children are mapped
                            if (activityInput.hasChildren()) {

                                if (hasMappedInputSchema(activityInput)){
                                	bindingFlag = true ;
                                	boolean isBindingFixed = false ;
                                	isBindingFixed = fixBinding(nameSpaceUri, activityInput) ;
                                	if(!isBindingFixed){
                                	   	 templateBinding.removeAllChildren();
                                	}
                                }
                            }
                            // A reply with no caret-prefixed element child has nothing usable to
                            // migrate, so the whole template body is cleared.
                            if (!bindingFlag) {
                            	templateBinding.removeAllChildren();
                            }
                        }
                    }
                }
              }
        }
    }

    /**
     * Finds the reply child whose name matches getOperationUri and renames it to RfcResponse. It
     * then cleans that child's subtree: it removes caret-prefixed nodes, collapses double
     * underscores and expands copy-of nodes. A businessKey child is removed. The method returns
     * true once any ElementBinding child has been seen.
     */
    private boolean fixBinding(String nameSpaceUri,
    		ElementBinding activityInput) {
    	boolean isBindingFixed = false ;
    	ArrayList<Binding> processStarterReplyChildren = activityInput
    	.getChildArrayCopy();
    	// For operation "Z_GET", the expected name is "__caret_reply_caret_Z__GET_caret_Z__GET".
    	// It is compared without regard to case.
    	String objName = getOperationUri();
        for (Binding aeReplyChildElement : processStarterReplyChildren) {
            if (aeReplyChildElement instanceof ElementBinding) {
            	if (aeReplyChildElement.getName().getLocalName().equalsIgnoreCase(objName)) {
                	((ElementBinding) aeReplyChildElement).setLiteralName(MyExpandedName
                			.makeName(nameSpaceUri, "RfcResponse"));
         		ArrayList<Binding> childElements = aeReplyChildElement.getChildArrayCopy();
         		for (Binding childElement : childElements) {
         			if (childElement instanceof ElementBinding) {
	                        String localName = ((ElementBinding) childElement).getName().getLocalName();
	                        // Caret-prefixed elements are adapter-only parts of the reply and are
	                        // removed. continue skips the recursion for them.
	                        if (localName.startsWith("__caret_")) {
	                            aeReplyChildElement.removeChildAt(aeReplyChildElement.getIndexOfChild(childElement));
	                            continue;
	                        } else if (localName.contains("__")) {
	                        	// Double underscores become single ones, so "RETURN__TAB" becomes
	                        	// "RETURN_TAB". The new name has no namespace.
	                        	String tempName = localName.replaceAll("__","_");
	                        	if(tempName.contains("__SLASH__")){
	                    			tempName = tempName.substring(1, tempName.length());
	                    		}
	                            ((ElementBinding) childElement).setLiteralName(new MyExpandedName(tempName));
	                            }

	                       if (childElement.hasChildren()){

	                            parseXML(childElement);

	                       }


         			} else if ( childElement instanceof ForEachBinding) {
         				ForEachBinding forEachElem = (ForEachBinding) childElement;
         				// For for-each, if and for-each-group wrappers, only the first child is
         				// checked. If it is caret-prefixed, the whole wrapper is removed.
         				// Otherwise the wrapper's contents are cleaned recursively.
         				Binding childBinding = forEachElem.getChild(0);
         				String localName = childBinding.getName().getLocalName();
         				if (localName.startsWith("__caret_")) {
         					aeReplyChildElement.removeChildAt( aeReplyChildElement.getIndexOfChild(childElement));
         					continue;
         				}
         				else{
		                   parseXML(childElement);
         				}

         			} else if ( childElement instanceof IfBinding) {
         				IfBinding ifElement = (IfBinding) childElement;
         				Binding childBinding = ifElement.getChild(0);
         				String localName = childBinding.getName().getLocalName();
         				if (localName.startsWith("__caret_")) {
         					aeReplyChildElement.removeChildAt( aeReplyChildElement.getIndexOfChild(childElement));
         					continue;
         				}
         				else{
         	             parseXML(childElement);
         				}

         			}else if ( childElement instanceof ForEachGroupBinding) {
         				ForEachGroupBinding forEachGrpElem = (ForEachGroupBinding) childElement;
         				Binding childBinding = forEachGrpElem.getChild(0);
         				String localName = childBinding.getName().getLocalName();
         				if (localName.startsWith("__caret_")) {
         					aeReplyChildElement.removeChildAt( aeReplyChildElement.getIndexOfChild(childElement));
         					continue;
         				}
         				else{
	         				 parseXML(childElement);

         				}

         			}else if ( childElement instanceof ChooseBinding) {
         				ChooseBinding chooseElement = (ChooseBinding) childElement;
         			ArrayList<Binding> whenChildren = chooseElement.getChildArrayCopy();
         			// Each when branch is judged by its first child. The first caret-prefixed
         			// branch removes the whole choose. Branches before it have already been
         			// cleaned by then.
         			for (Binding whenElement : whenChildren) {
         				Binding childBinding = whenElement.getChild(0);
         				String localName = childBinding.getName().getLocalName();
         				if (localName.startsWith("__caret_")) {
         					aeReplyChildElement.removeChildAt(aeReplyChildElement.getIndexOfChild(childElement));
         					break;
         				}
         				else{
	         				 parseXML(whenElement);

         				}

         			}

         			}   else if ( childElement instanceof CopyOfBinding) {

	         					// Copy-of nodes are not recursed into. Their select path is
	         					// rewritten into an explicit element instead.
	         					generateCopyOfElement(childElement);


	         			}
           		}

                      isBindingFixed = true ;
         	   }else if (aeReplyChildElement.getName().getLocalName().equals("businessKey")){
         		activityInput.removeChildAt(activityInput.getIndexOfChild(aeReplyChildElement));
         	   }
            	// Set for every ElementBinding child, whether or not it matched, so the result
            	// only says that such a child exists.
            	isBindingFixed = true ;
            }



    }



        return isBindingFixed ;
}

    /**
     * Gives the activity a new RFCListener internal configuration and points its input and error
     * XSD elements at the RfcResponse and SAPSystemException elements of the operation's
     * namespace. The two commands must run in this order, because the second one writes into the
     * object the first one attached.
     */
    private void initialInternalConfiguration(final SAPActivity sapActivity,
    		final String op, final String name) {

        final InternalConfiguration internalConfig = InternalizationFactory.eINSTANCE.createRFCListener();
        // Uses the editing domain of the activity's working copy. If it has none, the shared
        // default domain of the resources plugin is used.
        TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(sapActivity);
        if (editingDomain == null) {
        	editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
        }
    	SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {
            @Override
		protected void doExecute() {
            	EStructuralFeature featureInter = SapPackage.eINSTANCE
			 .getSAPActivity_InternalConfig();
            	sapActivity.eSet(featureInter, internalConfig);
        	}
        	});
    	// Read back after the first command has run, so the second command changes the
    	// configuration that is actually attached to the activity.
    	final InternalConfiguration	activityInternalConfig = sapActivity.getInternalConfig();
    	final String	srName=name;
    	final String operation=op;
    	SAPEMFUtil.execute(false, editingDomain, new RecordingCommand() {
    		@Override
		protected void doExecute() {

    			String inputXsdElement = "http://www.tibco.com/xmlns/sap/" + srName
    			+ "/" + operation + "##" + "RfcResponse";
    			String errorXsdElement = "http://www.tibco.com/xmlns/sap/" + srName
    			+ "/" + operation + "##" + "SAPSystemException";
    			activityInternalConfig.setInputXsdElement(inputXsdElement);
    			activityInternalConfig.setErrorXsdElement(errorXsdElement);
		}
    	});

    }

    /**
     * Builds the SAP namespace from srName and operation. If either is empty, both path segments
     * are left empty instead.
     */
    private String createNameSpace() {
    	if (!isEmpty(operation) && !isEmpty(srName)) {
			return "http://www.tibco.com/xmlns/sap/" + srName + "/"
			+ operation;
		}
		return "http://www.tibco.com/xmlns/sap//";
	}

    /**
     * Checks only the direct children. Any ElementBinding whose local name starts with "__caret_"
     * counts as a mapped adapter reply.
     */
    private boolean hasMappedInputSchema(ElementBinding activityInput) {

        ArrayList<? extends Binding> children = activityInput.getChildArray();
        Binding child;
        for (Iterator iterator = children.iterator(); iterator.hasNext();) {
            child = (Binding) iterator.next();
            if ((child instanceof ElementBinding) && child.getName().getLocalName().startsWith("__caret_")){
                return true;
            }

        }
        return false;

    }



    /**
     * A null operation gives an empty name. Each underscore is doubled before the name appears
     * twice in the caret pattern, to match the adapter's encoding.
     */
    private String getOperationUri() {
    	String schemaName = operation;
        if(operation == null){
        	schemaName = "";
        }
        if(schemaName.contains("_")){
        	schemaName = schemaName.replace("_", "__");
        }
		String operationUri = "__caret_" + "reply" + "_caret_" + schemaName
				+ "_caret_" + schemaName;
		return operationUri;

	}


    /**
     * Cleans a subtree recursively, following the same renaming and removal rules as fixBinding.
     * For, if and for-each-group wrappers here are always recursed into and never removed, and
     * every when branch of a choose is cleaned.
     */
    public void parseXML(Binding binding) {
        // Iterates over a copy, so children can be removed from the binding during the loop
        // without breaking it.
        ArrayList<Binding> aeRequestChildren = binding.getChildArrayCopy();
        for (Binding aeRequestChildElement : aeRequestChildren) {
            if (aeRequestChildElement instanceof ElementBinding) {
                String localName = ((ElementBinding) aeRequestChildElement).getName().getLocalName();
                if (localName.startsWith("__caret_")) {
                    binding.removeChildAt(binding.getIndexOfChild(aeRequestChildElement));
                    continue;
                } else if (localName.contains("__")) {
                	String tempName = localName.replaceAll("__","_");
                	if(tempName.contains("__SLASH__")){
            			tempName = tempName.substring(1, tempName.length());
            		}
                    ((ElementBinding) aeRequestChildElement).setLiteralName(new MyExpandedName(tempName));
                    }

               if (aeRequestChildElement.hasChildren()){

                    parseXML(aeRequestChildElement);

               }


            }   else if ( aeRequestChildElement instanceof CopyOfBinding) {

                generateCopyOfElement(aeRequestChildElement);

                  }else if ( aeRequestChildElement instanceof ForEachBinding) {

       				 parseXML(aeRequestChildElement);

       			}else if ( aeRequestChildElement instanceof IfBinding) {

       		         parseXML(aeRequestChildElement);

       			}else if ( aeRequestChildElement instanceof ForEachGroupBinding) {

       				 parseXML(aeRequestChildElement);

       			}else if ( aeRequestChildElement instanceof ChooseBinding) {

       			ChooseBinding chooseElement = (ChooseBinding) aeRequestChildElement;
            		ArrayList<Binding> whenChildren = chooseElement.getChildArrayCopy();
    			for (Binding whenElement : whenChildren) {

    				 parseXML(whenElement);

    			}

       			}
           }
    }

    /**
     * Looks for Schemas/.SAP/<srName>/functionModules/<operation>.xsd in the project. It returns
     * null if the project is null or any folder or the file is missing. It depends on srName and
     * operation already being set.
     */
    public IFile isSchemaFilePresent(IProject proj) {
        IFile ifile = null;
        if (proj == null)
        {
            return ifile;
        }

        IFolder iFolder = proj.getFolder("Schemas");
                IFolder sapFolder = null;
                IFolder connRefFolder = null;
                IFolder funModFolder = null;
                if (iFolder.exists()) {
                    sapFolder =	iFolder.getFolder(".SAP");
                    if (sapFolder.exists()) {
                        connRefFolder =	sapFolder.getFolder(srName);
                        if (connRefFolder.exists()) {
                            funModFolder =connRefFolder.getFolder("functionModules");
                            if (funModFolder.exists()) {
                                ifile = funModFolder.getFile(operation + ".xsd");
                            if (ifile.exists())
                            {
                                return ifile;
                            }
                            }
                        }
                    }
                }

        return null;
    }



    /**
     * Uses the first activity whose type id is "bw.sap.RequestResponseServer" (ignoring case) and
     * whose configuration is a RequestResponseServer. It takes the operation from it, and it takes
     * srName from the process property named by its connection reference.
     */
    public void getReqResActivityProperties(Process bpelProcess) {
        if (bpelProcess == null)
        {
            return;
        }
        List<Activity> allActivities = BWProcessHelper.INSTANCE.getChildrenActivities(bpelProcess);
        if ((allActivities == null) || (allActivities.isEmpty()))
        {
            return;
        }
        Iterator<Activity> it = allActivities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            String activityTypeID = BWProcessHelper.INSTANCE.getActivityTypeId(activity);
            if ("bw.sap.RequestResponseServer".equalsIgnoreCase(activityTypeID)) {
                EObject configModel = BWProcessHelper.INSTANCE
                .getSingleEMFConfiguration(activity);
                if ((configModel instanceof RequestResponseServer)) {
                    RequestResponseServer model = (RequestResponseServer) configModel;
                    operation = model.getOperation();
                    String propertyName = model.getConnectionReference();
                    IFile file = WorkspaceSynchronizer.getFile(bpelProcess.eResource());
                    IProject project = file.getProject();
                    List<Variable> props = BWProcessHelper.INSTANCE
                    .getProcessProperties(bpelProcess);
                    Iterator<Variable> propIt = props.iterator();
                    while (propIt.hasNext()) {
                        Variable variable = propIt.next();
                        String name = variable.getName();
                        // The property value must start with the lowercased project name and a
                        // dot. For project "MyProj" and value "myproj.SAPConn", srName becomes
                        // "SAPConn". Without that prefix, srName keeps its earlier value.
                        if (name.equals(propertyName)) {
                            Object val = BWProcessHelper.INSTANCE
                            .getProcessPropertyValue(project, variable);
                            if (val == null)
                                continue;
                            String projectName = project.getName().toLowerCase() + ".";
                            String value = (String) val;
                            if (value.startsWith(projectName)) {
                                srName = value.substring(projectName.length());
                                return;
                            }
                        }
                    }
                    // Stops after the first matching server activity, even if no property supplied
                    // a connection name.
                    return;
                    }
            }
        }
    }

    /**
     * For a copy-of whose path ends in a step with double underscores, the copy-of is replaced by
     * a new element with the collapsed name. The new element copies the source's namespaces,
     * attributes and child nodes, so the content is kept under the new name. Paths without "/" or
     * without "__" in the last step are left as they are.
     */
    private void generateCopyOfElement(Binding elem){

    	   CopyOfBinding cpElem = (CopyOfBinding) elem;
    	   cpElem.getElementInfo();

    	   String expr = cpElem.getFormula();

    	   if(expr.contains("/")){

    		   String[] pathParts = expr.split("/");
    		   String oldElemName = pathParts[pathParts.length-1];

    		   if(oldElemName.contains("__")){
    			   String newElemName = oldElemName.replace("__", "_");
    			   Binding parentNode =  cpElem.getParent();

    			   CopyOfBinding copyNamespaces = new CopyOfBinding(BindingElementInfo.EMPTY_INFO, expr + "/ancestor-or-self::*/namespace::node()", null);
	   			   CopyOfBinding copyAttributes = new CopyOfBinding(BindingElementInfo.EMPTY_INFO, expr + "/@*", null);
	   			   CopyOfBinding copyNodes = new CopyOfBinding(BindingElementInfo.EMPTY_INFO, expr + "/node()", null);

	   			   // The index is taken before removal and reused for the insert, so the new
	   			   // element keeps the copy-of's position among its siblings.
	   			   int index = parentNode.getIndexOfChild(cpElem);
	   			   parentNode.removeChildAt(index);

	   			   ElementBinding newElement = new ElementBinding(BindingElementInfo.EMPTY_INFO, MyExpandedName.makeName(newElemName), null);


	   			   newElement.addChild(copyNamespaces);
	   			   newElement.addChild(copyAttributes);
	   			   newElement.addChild(copyNodes);

	   			   parentNode.addChildAt(index, newElement);



    		   }

    	   }


    }


}
