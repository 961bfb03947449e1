/*
 * Creates or reuses a separate 6.x process that hosts the extra activity an adapter-to-plugin
 * migrator asks for, writes that process to disk with a regenerated diagram, and registers an AMF
 * component for it in the application composite. buildProcessforAdapterToPlugin first works out
 * the process path, then asks returnExistingProcess for an already written .bwp. If none is found,
 * it creates a scope and flow and adds the migrator's event source. It then lets the migrator
 * finish the process and calls write, which fills the VirtualRoot, rebuilds the diagram, swaps the
 * diagram extension element and serializes the resource.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.bw.core.design.model.bpelext.DiagramExtensionElement;
import com.tibco.bw.core.design.model.virtual.VirtualRoot;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.migration.IBw5xAdapterToPluginMigrator;
import com.tibco.bw.migration.IMigrationArguments;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.DiagramBuilderFactory;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.IDiagramBuilder;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.bx.bpelExtension.extensions.ProcessInfo;
import com.tibco.pe.model.ActivityReport;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Scope;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.gmf.runtime.notation.Diagram;

@SuppressWarnings({ "restriction", "rawtypes", "unchecked" })
public class AdapterToPluginUtils
{
	// Returns the process given back by the migrator's getAdditionalProcess; when that is null, no
	// file is written. The process name is a folder path without extension, and the .bwp suffix is
	// added wherever the file is created, looked up or saved.
	public static org.eclipse.bpel.model.Process buildProcessforAdapterToPlugin(IBw6MigrationContext context, IBw5xAdapterToPluginMigrator activityTypeMigrator, String activityNcName, ConfigProps configProps, ActivityReport activityReport, String resourceType, String activityTypeId) throws UnSupportedMigrationException
	{
		org.eclipse.bpel.model.Process AdapterProcess = null;
		String addActivityTypeId = null;
		String processName = activityTypeMigrator.getAdditionalProcessNcName(context, configProps, activityReport, resourceType, activityTypeId);
		String processPath = MigrationUtils.getProcessPath(context, context.get5xProcessReport().getProcessURI());
		
		if(processName != null && !processName.isEmpty())
		{
			// Strips either extension before the name is made NCName compliant, so
			// "Orders.process" becomes "Orders".
			processName = processName.replace(".process", "").replace(".bwp", "");
			// Keeps the folder of the current 5.x process path, up to and including its last '/',
			// so the extra process sits beside it; if the path has no '/', lastIndexOf gives -1
			// and the prefix is empty.
			processName = processPath.substring(0, processPath.lastIndexOf("/")+1) + NCNameUtils.makeNCNameCompliant(processName);
		}
		else
		{
			// Without a migrator-supplied name, the name joins the derived 6.x process name, the
			// activity NCName and a fixed suffix, e.g. "Main-Listener-AdapterToPlugin" for a
			// process name Main and activity Listener.
			processName = processPath.substring(0, processPath.lastIndexOf("/")+1) + MigrationUtils.getProcessName(context.get6xProcess().getName())
					+ "-" + activityNcName + "-AdapterToPlugin";
		}
		
		// A process already on disk under this name is loaded and reused, so the setup block below
		// runs only when no such file exists.
		AdapterProcess = returnExistingProcess(context, processName);
		if(AdapterProcess == null)
		{
			// Writes an empty .bwp first so the process has a backing file; the process name is
			// only the last path segment, without the folder.
			AdapterProcess = Bw6ProcessBuilderUtils.createEmptyProcessAndWrite(context, processName+".bwp");
			AdapterProcess.setName(processName.substring(processName.lastIndexOf("/")+1));
			
			// The extra event source is added only when the scope's main activity is a Flow;
			// otherwise the new process stays without it.
			Scope scope = BWProcessBuilder.INSTANCE.createScope(AdapterProcess);
			scope.setName(NCNameUtils.makeNCNameCompliant(processName.substring(processName.lastIndexOf("/")+1)));
			Activity adapterActivity = scope.getActivity();
			
			BWProcessBuilder.INSTANCE.setPublic(AdapterProcess);	
			ProcessInfo info = BWProcessHelper.INSTANCE.getProcessInfo(AdapterProcess);
			info.setScalable(false);
			
			if(adapterActivity instanceof Flow)
			{
				EObject bw6Act = null;
				Activity activity = null;
				// Saved so the context's current process can be put back in the finally block
				// after the migrator calls.
				org.eclipse.bpel.model.Process tempProcess = context.get6xProcess();
				Flow flow = (Flow)adapterActivity;
				
				flow.setName(processName.substring(processName.lastIndexOf("/")+1));
				try
				{
					// The additional activity is built against the adapter process; the original is restored afterwards
					context.setBw6Process(AdapterProcess);
					// Any exception while building the event source is logged and not rethrown, which
					// leaves the flow without it.
					addActivityTypeId = activityTypeMigrator.get6xAdditionalActivityType(context, configProps, activityReport, resourceType, activityTypeId);
					// If the migrator returns no activity, the flow stays empty while
					// addActivityTypeId still holds the resolved type.
					bw6Act = activityTypeMigrator.getAdditionalActivity(context, configProps, activityReport, resourceType, addActivityTypeId);
					if(bw6Act != null)
					{
						// Wraps the migrator's model object as an event source in the flow, named
						// by the activity's NCName.
						activity = (Activity)BWProcessBuilder.INSTANCE.createBxEventSource(flow, addActivityTypeId, activityNcName, bw6Act);
						flow.getActivities().add(activity);
					}
					
					
				}catch(Exception e) {
					context.getLogger().error(e.getLocalizedMessage(), e);
				}finally 
				{
					context.setBw6Process(tempProcess);
				}
			}
		}
		// Runs for both new and reused processes; addActivityTypeId is null for a reused process
		// or when resolving it failed, and the migrator receives it as is.
		AdapterProcess = activityTypeMigrator.getAdditionalProcess(context, AdapterProcess, configProps, activityReport, resourceType, addActivityTypeId);
	
		if(AdapterProcess != null)
		{
			write(context, processName+".bwp", AdapterProcess, true);
		}
		// The component name is the process's last path segment plus "Component", so a reused
		// process finds its earlier component and no second one is created.
		String componentName = processName.substring(processName.lastIndexOf("/")+1) + "Component";
		Component component = MigrationUtils.getComponent(context.getApplicationComposite(), componentName);
		if (component == null)
		{
			component = BWCompositeHelper.INSTANCE.createAMFComponent(context.getApplicationComposite(), AdapterProcess, componentName);
	
			List<PromotedService> promotedServices = context.getApplicationComposite().getServices();
			if (promotedServices.size() > 0)
			{
				for (PromotedService promotedService : promotedServices) {
					String promotedServiceName = promotedService.getName();
					// Only for a newly created component, every promoted service of the
					// application composite is pointed at it, e.g. service S becomes
					// "XComponent/S".
					promotedService.setPromotionValue(componentName+"/"+promotedServiceName);
	
				}
			}		
		}
		
		return AdapterProcess;
	}
	
	// Loads an already written .bwp for the given name through the shared resource set and returns
	// the process of its first VirtualRoot, or null when the file is missing or has no
	// VirtualRoot.
	private static org.eclipse.bpel.model.Process returnExistingProcess(IBw6MigrationContext context, String processName) {
		org.eclipse.bpel.model.Process process = null;
		String processDir = context.getTargetProjectDir();
		// Drops the last segment of the target project directory and appends the process name,
		// e.g. directory "/ws/proj" and name "/Proc/X" give "/ws/Proc/X.bwp".
		String processPath = processDir.substring(0, processDir.lastIndexOf("/")).concat(processName).concat(".bwp");
		File file = new File(processPath);
		URI activatorProcessUri = URI.createFileURI(processPath);
		if(file.exists()){
			ResourceSet resourceSet = context.getResourceSet();
			Resource serializedProcessRes = resourceSet.getResource(activatorProcessUri, true);
			EList<EObject> contents = serializedProcessRes.getContents();
			for(EObject content : contents)
			{
				if(content instanceof VirtualRoot)
				{
					VirtualRoot virtualRoot = (VirtualRoot) content;
					process = virtualRoot.getProcess();
					break;
				}
			}
			return process;
		}
		return process;
	}
	
	// Saves the process into its .bwp under the target project directory: it loads the file
	// resource, sets the process on its VirtualRoot, rebuilds the diagram, then serializes to a
	// string and writes it out. The file must already exist with a VirtualRoot, since the resource
	// is loaded from it and the root is used without a null check.
	private static void write(IMigrationContext context, String path, org.eclipse.bpel.model.Process process, boolean postbuildLayout)
	{
		Resource resource;
		URI diagramUri = null;
		URI processUri = null;
		String processPath = "";
		ResourceSet rs = context.getResourceSet();
		IMigrationArguments args = context.getArguments();
		
		String projectDir = args.getTargetProjectDir();
		DiagramBuilderFactory factory = null;
		
		// The branches differ only in which extension is replaced; a path already ending in
		// ".bwp", as buildProcessforAdapterToPlugin passes, goes to the else branch, where the
		// replace changes nothing.
		if(path.endsWith("process")){
			String bwpPath = path.replace(".process", ".bwp");
    		diagramUri = URI.createPlatformResourceURI(bwpPath, true);
    		processPath = projectDir + bwpPath;
    		processUri = URI.createFileURI(projectDir + bwpPath);
    	}else{
    		String bwpPath = path.replace(".orchestration", ".bwp");
    		diagramUri = URI.createPlatformResourceURI(bwpPath, true);
    		processPath = projectDir + bwpPath;
    		processUri = URI.createFileURI(projectDir + bwpPath);
    	}		
		
		resource = rs.getResource(URI.createFileURI(processPath), true);	
		VirtualRoot root = getVirtualRoot(resource);
		root.setProcess(process);
		// The resource carries the platform URI only while the diagram is built and saved; the
		// finally block puts the file URI back.
		resource.setURI(diagramUri);
		
		factory = DiagramBuilderFactory.getInstance();
		IDiagramBuilder diagramBuilder = factory.createDiagramBuilder();

		// postbuildLayout is passed straight to the diagram builder;
		// buildProcessforAdapterToPlugin always passes true.
		Diagram diagram = diagramBuilder.build(context, process, root, postbuildLayout);
		
		// Removes the last diagram extension element found on the process and adds one for the
		// newly built diagram.
		updateDiagramExtensionElement(process, diagram);
		
		Map options = new HashMap();
	    options.put("ENCODING", "UTF-8");
	    try{
	    	StringWriter sw = new StringWriter();
			URIConverter.WriteableOutputStream uws = new URIConverter.WriteableOutputStream(sw, "UTF-8");
			// Saving to a StringWriter rather than to the file lets the text be edited before
			// MigrationUtils.writeToFile writes it to processPath.
			resource.save(uws, options);
		    String resourceString = sw.toString();
		    // Drop the engine types schema import from the serialized process
	  	    String importToRemove = "\n    <bpws:import importType=\"http://www.w3.org/2001/XMLSchema\" namespace=\"http://www.tibco.com/pe/EngineTypes\"/>";
		    // The match is exact, including the leading newline and four-space indent, so the
		    // import written with any other formatting stays in the output.
		    resourceString = resourceString.replace(importToRemove, "");
		    MigrationUtils.writeToFile(context, processPath, resourceString);
		}catch(IOException e){
		    // A save failure is only logged, so the caller carries on as if the process had been
		    // written.
		    context.getLogger().error(e.getLocalizedMessage(), e);
		}finally{
			resource.setURI(processUri);
		}		
	}
	
	// Returns the first VirtualRoot among the resource's top-level contents, or null if there is
	// none.
	private static VirtualRoot getVirtualRoot(Resource diagramRes) {
		EList<EObject> contents = diagramRes.getContents();
		for (int i=0; i<contents.size(); i++) {
			Object obj = contents.get(i);
			if (obj instanceof VirtualRoot) {
				return (VirtualRoot)obj;
			}
		}
		return null;
	}
	
	
	private static void updateDiagramExtensionElement(org.eclipse.bpel.model.Process process, Diagram diagram) {

		removeDiagramExtensionElement(process);
		addDiagramExtensionElement(process, diagram);

	}
	
	private static void addDiagramExtensionElement(org.eclipse.bpel.model.Process process, Diagram diagram) {

		DiagramExtensionElement diagramExtElem = new DiagramExtensionElement(diagram);
		process.getExtensibilityElements().add(diagramExtElem);

	}
	
	// Only the last DiagramExtensionElement found in the list is removed; when there is none,
	// remove is called with null.
	private static void removeDiagramExtensionElement(org.eclipse.bpel.model.Process process) {

		DiagramExtensionElement diagramExtElem = null;
		List extElems = process.getExtensibilityElements();
		for (Iterator iter = extElems.iterator(); iter.hasNext();) {
			Object extElem = iter.next();
			if (extElem instanceof DiagramExtensionElement) {
				diagramExtElem = (DiagramExtensionElement) extElem;
			}
		}
		extElems.remove(diagramExtElem);

	}
}
