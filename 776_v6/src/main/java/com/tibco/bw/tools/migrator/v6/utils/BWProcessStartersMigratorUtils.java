/*
 * Converts on-startup and on-shutdown process starters found in a 5.x process into calls made from
 * one shared Activator process in the target project. Each public migrate method builds a
 * start-event ReceiveEvent and then loads, or creates once, the file "/Activator.bwp". That
 * process has a pick with one onMessage branch per operation of the ModuleActivator WSDL, which is
 * copied from the classpath into the project when absent. A call-process activity for the current
 * process is inserted into the onStartup or onShutdown branch and the branch is relinked. The
 * names of these calls, plus the process and its URI, are recorded in the migration context's
 * vault so later steps can reuse them. write() regenerates a process's diagram and saves the
 * process as UTF-8.
 */
package com.tibco.bw.tools.migrator.v6.utils;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.bw.binding.rest.RestServiceBinding;
import com.tibco.bw.core.design.model.bpelext.DiagramExtensionElement;
import com.tibco.bw.core.design.model.virtual.VirtualRoot;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessInlineWsdlBuilder;
import com.tibco.bw.migration.EMigrationResourceType;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.generalactivities.design.callprocess.BWCallProcessModelHelper;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.DiagramBuilderFactory;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.IDiagramBuilder;
import com.tibco.bw.tools.migrator.v6.impl.ActivatorProcess;
import com.tibco.bw.tools.migrator.v6.impl.CustomDiagram;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bx.bpelExtension.extensions.CallProcess;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.ProcessInfo;
import com.tibco.bx.bpelExtension.extensions.ProcessTemplateConfiguration;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.bx.bpelExtension.extensions.ReferenceWire;
import com.tibco.bx.bpelExtension.extensions.StartEvent;
import com.tibco.bx.bpelExtension.extensions.StartEventType;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.xdata.bind.OutputBindingRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Empty;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.OnMessage;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Pick;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Receive;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Input;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;

public class BWProcessStartersMigratorUtils
{

   /**
    * Shared instance; every field of the class is static, so instances carry no state of their
    * own.
    */
   public static BWProcessStartersMigratorUtils INSTANCE = new BWProcessStartersMigratorUtils();

   /**
    * Names both the port type and the operation that migrateActivity looks up in its WSDL
    * definition.
    */
   public static final String BW_PROCESS_STARTERS = "BW5ProcessStarters";

   /**
    * Base name of the interface WSDL: it resolves to "Service Descriptors/ModuleActivator.wsdl" in
    * the target project and to "wsdl/ModuleActivator.wsdl" on the classpath.
    */
   public static final String BW_MODULE_ACTIVATOR = "ModuleActivator";

   /**
    * Appended to the target project directory to locate the single Activator process that all
    * migrated starters share.
    */
   public static final String BW_MODULE_ACTIVATOR_DEFAULT_PROCESS_PATH = "/Activator.bwp";

   /**
    * Copies the named WSDL from the classpath into the target project only when it is not already
    * there, then loads it through the context's resource set. Returns null if the copy fails.
    */
   private Definition loadIntferface(IBw6MigrationContext bw6Context,String wsdlName)
   {
      URI wsdlIntfUri = createWsdlIntfURI(bw6Context,wsdlName);
      String wsdlLoc = wsdlIntfUri.toFileString();
      File wsdlFile = new File(wsdlLoc);
      if (!wsdlFile.exists()) {
         try {
             // ClassLoader.getResource returns null for a missing resource; the calls that follow
             // then throw, and the catch below turns that into a null result.
             URL wsdlIntfUrl = BWProcessStartersMigratorUtils.class.getClassLoader().getResource("wsdl/"+wsdlName+".wsdl");
             wsdlIntfUrl.openConnection();                     
             InputStream reader = wsdlIntfUrl.openStream();                    
             FileOutputStream writer = new FileOutputStream(wsdlFile);
             byte[] buffer = new byte[4096];
             int bytesRead = 0;
             // read returns -1 at end of stream, so the loop ends on -1 or on a zero-length read.
             while ((bytesRead = reader.read(buffer)) > 0) {
                 writer.write(buffer, 0, bytesRead);
                 buffer = new byte[4096];
             }
             writer.close();
             reader.close();
         } catch (Exception e) {
             e.printStackTrace();
             return null;
         }
      }
		// Also reached when the file already existed, so a WSDL copied by an earlier starter is
		// reused unchanged.
		return getDefinition(bw6Context, wsdlIntfUri);
	}

   /**
    * getResource with loadOnDemand true loads the file if the set does not already hold it. The
    * first root object is cast to Definition, and an empty resource yields null.
    */
   private Definition getDefinition(IBw6MigrationContext context, URI wsdlUri)
   {
      ResourceSet rs = context.getResourceSet();
      Resource resource = rs.getResource(wsdlUri, true);
      Definition definition = null;
      if (resource != null)
      {
         EList<EObject> contents = resource.getContents();
         if (contents.size() > 0)
         {
            definition = (Definition) contents.get(0);
         }
      }
      return definition;
	}
	
   /**
    * Makes sure the Activator process exists, then adds a call to the current process in the
    * startup or shutdown branch. If the file exists, the process comes from its VirtualRoot.
    * Otherwise a new process is built from the ModuleActivator WSDL and gets an AMF component.
    * moduleActivatorWsdlDef is dereferenced only on the creation path.
    */
   private void createOrGetActivatorProcess(final IBw6MigrationContext migrationContext,final ActivityReport activityReport,
         final ReceiveEvent receive, final Definition moduleActivatorWsdlDef, boolean isOnStartup)
   {                                                                                           
	   // The file and the URI are built from the same path, so this existence check decides
	   // between reusing the process and creating it.
	   File file = new File(migrationContext.getTargetProjectDir()+BW_MODULE_ACTIVATOR_DEFAULT_PROCESS_PATH);
	   URI activatorProcessUri =  URI.createFileURI(migrationContext.getTargetProjectDir()+BW_MODULE_ACTIVATOR_DEFAULT_PROCESS_PATH);
	   Process process = null; 
	   if(file.exists())
	   { 
	     ResourceSet resourceSet = migrationContext.getResourceSet();
	     // Loading through the shared resource set returns the already loaded resource for later
	     // starters. If no VirtualRoot is found, process stays null and nothing further is done.
	     Resource serializedProcessRes = resourceSet.getResource(activatorProcessUri, true);
	     EList<EObject> contents = serializedProcessRes.getContents();
	     for(EObject content : contents)
	     {
	    	 if (content instanceof VirtualRoot)
	         {
	        	 VirtualRoot virtualRoot = (VirtualRoot) content;
	        	 process = virtualRoot.getProcess();
	        	 break;
	         }
	     } 
	   }
	   else
	   {
	       // The new process is written under a project-relative path built from the NC-name form
	       // of the 5.x repository's project name.
	       String processPath = '/' + NCNameUtils.makeNCNameCompliant(migrationContext.get5xProcessReport()
	                .getRepoAgent()
	                .getProjectName()) + "/Activator.bwp";
	   
	       process = Bw6ProcessBuilderUtils.createEmptyProcessAndWrite(migrationContext,
	                processPath);
	        // Create the scope
	        BWProcessBuilder.INSTANCE.createScope(process);
	        // This name is also the key used for the custom diagram map further down.
	        process.setName("Activator");
	        ProcessInfo info = BWProcessHelper.INSTANCE.getProcessInfo(process);
	        info.setScalable(false);
	
	         // Only the first port type of the WSDL is used. Its local name is also the name
	         // buildPartnerLink searches for, so an existing partner link is reused.
	         PortType servicePortType = moduleActivatorWsdlDef.getEPortTypes().get(0);
	         PartnerLink partnerLink = buildPartnerLink(migrationContext,
	                 activatorProcessUri, process, servicePortType,servicePortType.getQName().getLocalPart());
	         Flow processFlow = BWProcessHelper.INSTANCE.getProcessFlow(process, true);
	         // getFlow later finds this pick by the name "pick" and selects a branch by operation
	         // name ("onStartup" or "onShutdown").
	         Pick pick = BWProcessBuilder.INSTANCE.createPick(processFlow);
	         // One onMessage branch per port type operation
	         for (Object obj : servicePortType.getOperations())
	         {
	             if (obj instanceof Operation)
	             {
	                 BWProcessBuilder.INSTANCE.createOnMessageWithOperation(servicePortType,
	                         partnerLink, null, pick, (Operation) obj, false);
	             }
	         }
	               // Create the AMF component
	        createProcessComponent(migrationContext,migrationContext.getApplicationComposite(),process);
	   }
	
        if (process != null )
        {
           // The call-process configuration is wrapped in an ExtActivity whose type string
           // identifies it as a call-process activity. The ExtActivity gets its own id.
           CallProcess bw6callProcess = (CallProcess) new BWCallProcessModelHelper().createInstance();
           ExtActivity bxExtActivity = ExtensionsFactory.eINSTANCE.createExtActivity();
           BWProcessBuilder.INSTANCE.createXpdlId(bxExtActivity);
           bxExtActivity.setType("bw.generalactivities.callprocess");
           bxExtActivity.setConfig(bw6callProcess);
           // Name the call activity after the BW5 process
           bxExtActivity.setName(NCNameUtils.makeNCNameFromFileName(migrationContext.get5xProcessReport().getName()));
           String extName = bxExtActivity.getName();
           if(!NCNameUtils.isValidNcName(extName))
           {
              extName = NCNameUtils.makeNCName(extName);
              bxExtActivity.setName(extName);
           }
           // The call targets the 6.x relative name of the process that owns the starter activity.
           String relProcessPath = Bw6ProcessBuilderUtils.toBw6RelativeProcessName(
                    migrationContext, activityReport.getParentReport().getProcessModel());
           bw6callProcess.setSubProcessName(relProcessPath);
           Flow flow = getFlow(isOnStartup,process);
           // The last activity is taken out and appended again after the new call, so each call
           // goes just before it. For example, [A, B] becomes [A, call1, B], and a second starter
           // gives [A, call1, call2, B]. The branch flow must be non-null and hold at least one
           // activity.
           int size = flow.getActivities().size();
           Activity lastActivity = flow.getActivities().remove(size-1); 
           flow.getActivities().add(bxExtActivity);
           flow.getActivities().add(lastActivity);
           //Clear links and create
           createLinks(flow);
           // The map is created once and stored in the vault, so every starter migrated later adds
           // to the same map.
           @SuppressWarnings("unchecked")
		   Map<String, CustomDiagram> diagramMap = (Map<String, CustomDiagram>) migrationContext.getResourceFromVault(EMigrationResourceType.CUSTOM_DIAGRAM,
					EMigrationResourceType.CUSTOM_DIAGRAM.toString(), Map.class);
				if (diagramMap == null) {
					diagramMap = new HashMap<String, CustomDiagram>();
					 migrationContext.addResourceToVault(EMigrationResourceType.CUSTOM_DIAGRAM,
					 EMigrationResourceType.CUSTOM_DIAGRAM.toString(),diagramMap);
				}
				
			CustomDiagram.ActivatorCustomDiagram diagram = null;
			// The containsKey check followed by get makes sure there is exactly one entry per
			// activator process name. An existing entry keeps the names added earlier.
			if (!diagramMap.containsKey(process.getName())) {
				diagram = new CustomDiagram.ActivatorCustomDiagram();
				diagramMap.put(process.getName(), diagram);
			}
				 
			 diagram = (CustomDiagram.ActivatorCustomDiagram) diagramMap.get(process.getName());
			
			 // Only the call activity's name is recorded, in the list that matches the branch it
			 // was inserted into.
			 if (isOnStartup){
				//only add one activity to the startup list
				 diagram.addToStartupList(bxExtActivity.getName());
			 } else{
				//only add one activity to the shutdown list
				 diagram.addToShutdownList(bxExtActivity.getName());
			 }
			 // Stored once and then updated on every call; on the reuse path the same process and
			 // URI are written again.
			 ActivatorProcess actProcess = migrationContext.getResourceFromVault(EMigrationResourceType.ACTIVATOR, EMigrationResourceType.ACTIVATOR.toString(),
	            		ActivatorProcess.class);
	         if(actProcess==null)
	         {
	        	 actProcess = new ActivatorProcess();
	        	 migrationContext.addResourceToVault(EMigrationResourceType.ACTIVATOR, EMigrationResourceType.ACTIVATOR.toString(), actProcess);
	         }
	         actProcess.setActivatorProcessUri(activatorProcessUri);
	         actProcess.setProcess(process);
	    }
   }
	
   /**
    * Creates the process's AMF component only if the composite has no component of that name. For
    * a process named "Activator" that name is "ActivatorComponent". Each service without a REST
    * binding is then promoted from it, so a service "svc" gets "ActivatorComponent/svc". If the
    * component already exists, nothing changes, including promotions.
    */
   private void createProcessComponent(final IBw6MigrationContext context,final Composite composite,
            final Process process)
   {
      String processName = BWProcessHelper.INSTANCE.getProcessName(process);
      String componentName = processName + "Component";
      // Only need to promote the service if a REST binding not found
      Component component = MigrationUtils.getComponent(composite, componentName);
      if (component == null)
      {
         component = BWCompositeHelper.INSTANCE.createAMFComponent(composite, process, componentName);
         // Promote the services that have no REST binding
         List<PromotedService> promotedServices = composite.getServices();
         if (promotedServices.size() > 0)
         {
            for (PromotedService promotedService : promotedServices)
            {
               boolean doPromote = true;
               List<Binding> bindings = promotedService.getBindings();
               // Null bindings count as having no REST binding, so such a service is promoted.
               if (bindings != null)
               {
                  for (Binding binding : bindings)
                  {
                     if (binding instanceof RestServiceBinding)
                     {
                        doPromote = false;
                        break;
                     }
                  }
               }
               if (doPromote)
               {
                  String promotedServiceName = promotedService.getName();
                  promotedService.setPromotionValue(componentName + '/' + promotedServiceName);
               }
            }
         }

      }
   }

   /**
    * The context must be an IBw6MigrationContext, or the cast throws ClassCastException. Returns
    * the ReceiveEvent that stands in for the starter, after the Activator process has been
    * updated.
    */
   public Activity migrateOnStartupProcessStarter(IMigrationContext context, ActivityReport activityReport)
   {
      IBw6MigrationContext bw6Context = (IBw6MigrationContext) context;
      return migrateProcessStarter(bw6Context, activityReport, true);
   }
   
   /**
    * Drops every link in the flow and clears each activity's sources and targets. It then links
    * each activity to the next in list order, skipping any pair that involves an Empty; [A, B,
    * Empty, C] yields only A→B. A flow with fewer than two activities is left as it is, including
    * its links.
    */
   private void createLinks(Flow flow){
      
       List<Activity> childrenActivities = flow.getActivities();
       if (childrenActivities == null || childrenActivities.size() <= 1)
       {
           return;
       }

       // Clean if any

       flow.setLinks(null);

       for (int i = 0; i < childrenActivities.size(); i++)
       {

           Activity activity = childrenActivities.get(i);
           activity.setTargets(null);
           activity.setSources(null);

       }

       // Create
       for (int i = 0, len = childrenActivities.size() - 1; i < len; i++)
       {

           Activity sourceActivity = childrenActivities.get(i);
           Activity targetActivity = childrenActivities.get(i + 1);

           if(!((sourceActivity instanceof Empty) ||(targetActivity instanceof Empty)) )
           {
               BWProcessBuilder.INSTANCE.createLink(flow, sourceActivity, targetActivity);
           }
           
       }
   }

   /**
    * Builds an instance-creating ReceiveEvent with a zero timeout and a default-type StartEvent,
    * named after the 5.x activity. The WSDL is loaded on every call, but it is used only when the
    * Activator process must be created.
    */
   private Activity migrateProcessStarter(IBw6MigrationContext bw6Context, ActivityReport activityReport,
            boolean isOnStartup)
   {
      Definition moduleActivatorWsdlDef = loadIntferface(bw6Context, BW_MODULE_ACTIVATOR);
      ReceiveEvent receive = BWProcessBuilder.INSTANCE.createEmptyReceiveEvent(true);
      receive.setCreateInstance(true);
      receive.setName(activityReport.getName());
      receive.setEventTimeout(0L);
      StartEvent startEvent = ExtensionsFactory.eINSTANCE.createStartEvent();
      startEvent.setEventType(StartEventType.DEFAULT_LITERAL);
      receive.setEventSource(startEvent);
      createOrGetActivatorProcess(bw6Context, activityReport, receive, moduleActivatorWsdlDef,isOnStartup);
      return receive;
   }

   /**
    * Same path as the startup variant, with the flag false so the call lands in the onShutdown
    * branch.
    */
   public Activity migrateOnShutdownProcessStarter(IMigrationContext context, ActivityReport activityReport)
   {
      IBw6MigrationContext bw6Context = (IBw6MigrationContext) context;
      return migrateProcessStarter(bw6Context, activityReport, false);
   }

   /**
    * Reads the existing process flow (false means no flow is created) and its pick. With
    * isOnstartup false, onStartup branches are skipped and the first onShutdown branch is
    * returned. With true, the first branch named either onStartup or onShutdown, in pick order, is
    * returned. Returns null for a null process or when no branch matches.
    */
   @SuppressWarnings("unchecked")
   private Flow getFlow(boolean isOnstartup,Process activatorProcess){
	   if (activatorProcess != null)
       {
          Flow processFlow = BWProcessHelper.INSTANCE.getProcessFlow(activatorProcess, false);
          Pick pick = (Pick) Bw6ProcessBuilderUtils.getActivity(processFlow, "pick");
          for (OnMessage onMessage : (List<OnMessage>) pick.getMessages())
          {
        	  if(onMessage.getOperation().getName().equals("onStartup") && isOnstartup){
        			  return getOnMessageFlow(onMessage);
        	  }else if(onMessage.getOperation().getName().equals("onShutdown")){
        			  return getOnMessageFlow(onMessage);
        	  }
          }
       }
	   return null;
   }
   
   /**
    * Accepts the branch's activity when it is a Flow itself, or a Scope whose direct child is a
    * Flow. Any other shape gives null, and a null onMessage fails the assertion.
    */
   public Flow getOnMessageFlow(OnMessage onMessage)
   {
      Assert.isNotNull(onMessage);
      Flow flow = null;
      Activity activity = onMessage.getActivity();
      if (activity instanceof Flow)
      {
         flow = (Flow) activity;
      }
      else if (activity instanceof Scope)
      {
         Scope scope = (Scope) activity;
         if (scope.getActivity() instanceof Flow)
         {
            flow = (Flow) scope.getActivity();
         }
      }
      return flow;
   }

   /**
    * Builds a Receive bound to the BW5ProcessStarters port type and operation of the given WSDL,
    * after importing that WSDL into the 6.x process.
    */
   @SuppressWarnings("unused")
   private Activity migrateActivity(IBw6MigrationContext bw6Context, ActivityReport activityReport, Definition wsdlDef)
   {
      Process process = bw6Context.get6xProcess();
      String processName = bw6Context.getTargetProjectDir()
               + bw6Context.get5xProcessReport().getProcessModel().getProcessURI()
                        .substring(bw6Context.getSourceProjectDir().length());

      Bw6ProcessBuilderUtils.addImport(bw6Context, process, wsdlDef, "http://schemas.xmlsoap.org/wsdl/");

      PortType portType = Bw6ProcessBuilderUtils.getPortType(BW_PROCESS_STARTERS, wsdlDef);

      // Create the partner link
      ProcessReport processReport = bw6Context.get5xProcessReport();
      String processLoc = processReport.getProcessModel().getProcessURI();
      String sourceProjectDir = bw6Context.getSourceProjectDir();
      // Strips the source-directory prefix to get the relative path. For example,
      // "/src/proj/P.process" with source dir "/src/proj" gives "/P.process", which is then
      // appended to the target dir with backslashes turned into slashes.
      String processRelPath = processLoc.substring(processLoc.indexOf(bw6Context.getSourceProjectDir())+ sourceProjectDir.length());
      processLoc = bw6Context.getTargetProjectDir().replace("\\","/")+processRelPath;
      URI processUri = URI.createURI(processLoc);
      String partnerLinkNm = NCNameUtils.makeNCNameCompliant(process.getName());
      PartnerLink partnerLink = buildPartnerLink(bw6Context, processUri, process, portType, partnerLinkNm);

      // Build the receive activity
      Operation operation = null;
      // A missing port type leaves the operation null. buildVariableForReceive then finds no input
      // and the receive gets a null variable.
      if (portType != null)
      {
         operation = Bw6ProcessBuilderUtils.getOperation(BW_PROCESS_STARTERS, portType);
      }
      Receive activity = buildReceiveActivity(bw6Context, bw6Context.get5xProcessReport(), activityReport, portType,
               operation, partnerLink);
      return activity;
   }

   /**
    * The receive starts a new instance and takes the given partner link. Its variable is resolved
    * in the current activity scope.
    */
   private Receive buildReceiveActivity(IBw6MigrationContext context, ProcessReport groupReport,
            ActivityReport activityReport, PortType processPortType, Operation processOperation, PartnerLink partnerLink)
   {
      Receive receive = BWProcessBuilder.INSTANCE.createEmptyReceive(true);
      // Use the BW5 activity name for the receive activity name and variable
      receive.setName(activityReport.getName());
      // set the port type and operation
      receive.setPortType(processPortType);
      receive.setOperation(processOperation);
      receive.setCreateInstance(true);
      // Set the partner link on the receive
      Process process = context.get6xProcess();
      receive.setPartnerLink(partnerLink);
      buildVariableForReceive(context, process, activityReport, receive);
      return receive;
   }

   /**
    * The invoke is named from the 6.x process name. Its operation is the first operation of the
    * partner role's port type and is set only when both role and port type exist.
    */
   @SuppressWarnings("unused")
   private Invoke buildInvokeActivity(IBw6MigrationContext context, ActivityReport activityReport,
            PartnerLink partnerLink, Process process)
   {
      Invoke invoke = BWProcessBuilder.INSTANCE.createEmptyInvoke(true);
      // Name the invoke after the BW6 process
      invoke.setName(OutputBindingRunner.mangleActivityName(context.get6xProcess().getName()));
      // Set the partner link on the invoke
      invoke.setPartnerLink(partnerLink);
      // set the port type and operation from the partner link
      PortType portType = null;
      if (partnerLink != null)
      {
         Role partnerRole = partnerLink.getPartnerRole();
         if (partnerRole != null)
         {
            portType = partnerRole.getPortType();
         }
         if (portType != null)
         {
            invoke.setOperation(portType.getEOperations().get(0));
         }
      }
      buildVariableForInvoke(context, invoke, process);
      return invoke;
   }

   /**
    * Reuses a variable named after the 5.x activity if the activity scope has one. Otherwise one
    * is created from the operation's input message and added to that scope, which must be a
    * Process or a Scope. With no operation or no input, the receive's variable is set to null.
    */
   private void buildVariableForReceive(IBw6MigrationContext context, Process process,
            ActivityReport activityReport, Receive receive)
   {
      Variable variable = null;
      String varName = activityReport.getName();
      ExtensibleElement scope = context.getActivityScope();
      boolean varNameExists = Bw6ProcessBuilderUtils.variableExists(context.getActivityScope(), varName);
      if (!varNameExists)
      {
         Operation operation = receive.getOperation();
         if (operation != null)
         {
            Input input = operation.getInput();
            if (input != null)
            {
               variable = BWProcessBuilder.INSTANCE.createVariable(process, activityReport.getName(),
                        input.getMessage());
               if (scope instanceof Process)
               {
                  ((Process) scope).getVariables().getChildren().add(variable);
               }
               else
               {
                  ((Scope) scope).getVariables().getChildren().add(variable);
               }

            }
         }
      }
      else
      {
         variable = MigrationUtils.getVariable(scope, varName);
      }
      receive.setVariable(variable);
   }

   /**
    * Unlike the receive variant, a new variable goes into activatorProcess's own variables, while
    * the existence check and the lookup still use the activity scope.
    */
   private void buildVariableForInvoke(IBw6MigrationContext context, Invoke invoke,Process activatorProcess)
   {
      Variable variable = null;
      String varName = NCNameUtils.makeNCNameCompliant(invoke.getName());
      ExtensibleElement scope = context.getActivityScope();
      boolean varNameExists = Bw6ProcessBuilderUtils.variableExists(context.getActivityScope(), varName);
      if (!varNameExists)
      {
         Operation operation = invoke.getOperation();
         if (operation != null)
         {
            Input input = operation.getInput();
            if (input != null)
            {
               variable = BWProcessBuilder.INSTANCE.createVariable(activatorProcess, varName, input.getMessage());
               activatorProcess.getVariables().getChildren().add(variable);
            }
         }
      }
      else
      {
         variable = MigrationUtils.getVariable(scope, varName);
      }
      invoke.setInputVariable(variable);
   }

   /**
    * For "ModuleActivator" this gives "<target dir>/Service Descriptors/ModuleActivator.wsdl" as a
    * file URI.
    */
   private URI createWsdlIntfURI(IBw6MigrationContext context, String wsdlName)
   {
      String projectDir = context.getTargetProjectDir();
      URI wsdlIntfUri = URI.createFileURI(projectDir + "/Service Descriptors/" + wsdlName + ".wsdl");
      return wsdlIntfUri;
   }

   /**
    * Adds a reference partner link to the activator process for the receive's port type. It is
    * wired to the 6.x process through a new process template configuration. The receive must
    * already have a partner link, whose name becomes the wire's service name. A null activator
    * gives null.
    */
   private PartnerLink buildReferencePartnerLink(IBw6MigrationContext context, URI processUri, Receive receive,
            Definition definition, Process activatorProcess)
   {
      if (activatorProcess != null)
      {
         Role role = BWProcessInlineWsdlBuilder.INSTANCE.buildSingleInlineRole(activatorProcess, processUri,
                  receive.getPortType(), true);
         PartnerLink partnerLink = BWProcessBuilder.INSTANCE.createPartnerLink( activatorProcess, role, false, false,
                  false, false, false);
         activatorProcess.getPartnerLinks().getChildren().add(partnerLink);
         ReferenceWire wire = ExtensionsFactory.eINSTANCE.createReferenceWire();
         wire.setInline(false);

         ProcessTemplateConfiguration config = BWProcessBuilder.INSTANCE.createProcessTemplateConfiguration(
                  context.get6xProcess(),activatorProcess);
         BWProcessHelper.INSTANCE.getProcessTemplateConfigs(activatorProcess).getProcessConfigurations().add(config);
         ProcessInfo info = BWProcessHelper.INSTANCE.getProcessInfo(activatorProcess);
         // The configuration name goes on the wire only when the activator process is not a
         // singleton; the process name is always set.
         if (!info.isSingleton())
         {
            wire.setProcessConfigurationName(config.getName());
         }
         wire.setProcessName(config.getProcessName());
         wire.setServiceName(receive.getPartnerLink().getName());
         partnerLink.addExtensibilityElement(wire);
         return partnerLink;
      }
      return null;
   }

   /**
    * The inline role is built on every call. The partner link is then looked up by the port type's
    * local name, and a new one using that role is created and added only when none exists.
    */
   private PartnerLink buildPartnerLink(IBw6MigrationContext context, URI processUri, Process process,
            PortType portType, String partnerLinkName)
   {

      Role role = BWProcessInlineWsdlBuilder.INSTANCE.buildSingleInlineRole( process,
               process.eResource().getURI(), portType, true);
      PartnerLink partnerLink = MigrationUtils.getPartnerLink(process.getPartnerLinks(),portType.getQName().getLocalPart());
      if (partnerLink == null)
      {
         partnerLink = BWProcessBuilder.INSTANCE.createPartnerLink( process, role, true, false, false,
                  false, false);
         process.getPartnerLinks().getChildren().add(partnerLink);
      }
      return partnerLink;

   }
   
   /**
    * Points the resource's VirtualRoot at the process, rebuilds its diagram, and replaces the
    * process's diagram extension element. It then saves the resource as UTF-8. I/O errors are
    * logged through the context, not thrown.
    */
   public void write(final IMigrationContext context,final URI processUri,final Process process)
   {
       ResourceSet rs = context.getResourceSet();
       String filePath = processUri.path();
       Resource diagramRes = rs.getResource(processUri, true); 
       VirtualRoot root = getVirtualRoot(diagramRes);
       root.setProcess(process);
       DiagramBuilderFactory factory = DiagramBuilderFactory.getInstance();
       IDiagramBuilder diagramBuilder = factory.createDiagramBuilder();
       Diagram diagram = diagramBuilder.build(context, process, root, false);
       updateDiagramExtensionElement(process, diagram);
       Map options = new HashMap();
       options.put("ENCODING", "UTF-8");        
       try
       {
          StringWriter sw = new StringWriter();
          // Saving into a StringWriter gives MigrationUtils.writeToFile the full text to write.
          URIConverter.WriteableOutputStream uws = new URIConverter.WriteableOutputStream(sw, "UTF-8");
          diagramRes.save(uws, options);
          String resourceString = sw.toString();
          // The device path is decoded so escaped characters become real ones; for example "%20"
          // in "Service%20Descriptors" becomes a space.
          MigrationUtils.writeToFile(context, URI.decode(processUri.devicePath()), resourceString);       
       }
       catch ( IOException e )
       {
          context.getLogger().error(e.getLocalizedMessage(), e);
       }
   }

   /**
    * This method is used to obtain the root virtual element from the BPD file
    * 
    * @param diagramRes
    *           : resource that we want to extract the root virtual element
    * @return: root virtual element
    */
   private VirtualRoot getVirtualRoot(Resource diagramRes)
   {
      // get the root from the resource
      VirtualRoot root = null;
      EList<EObject> contents = diagramRes.getContents();
      // Returns the first VirtualRoot among the roots, or null if there is none.
      for (int i = 0; i < contents.size(); i++)
      {
         Object obj = contents.get(i);
         if (obj instanceof VirtualRoot)
         {
            root = (VirtualRoot) obj;
            return root;
         }
      }
      return root;
   }
   
   /**
    * Removal runs before addition so the new diagram replaces the previous element rather than
    * being added next to it.
    */
   private void updateDiagramExtensionElement(Process process, Diagram diagram)
   {
       removeDiagramExtensionElement(process);
       addDiagramExtensionElement(process, diagram);
   }
    
   private void addDiagramExtensionElement(Process process, Diagram diagram) 
   {
       DiagramExtensionElement diagramExtElem = new DiagramExtensionElement(diagram);
       process.getExtensibilityElements().add(diagramExtElem);
   }
   
   /**
    * Remembers the last DiagramExtensionElement seen and removes only that one. If there is none,
    * remove(null) finds no match and the list is unchanged.
    */
   private void removeDiagramExtensionElement(Process process)
   {
       DiagramExtensionElement diagramExtElem = null;
       List extElems = process.getExtensibilityElements();
       Iterator iter = extElems.iterator();
       while (iter.hasNext()) 
       {
	  Object extElem = iter.next();
           if (extElem instanceof DiagramExtensionElement)
           {
	       diagramExtElem = (DiagramExtensionElement) extElem;
           }
       }
       extElems.remove(diagramExtElem);
   }
   
}
