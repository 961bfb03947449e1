/*
 * Saves a BPEL process into its .bwp diagram file. It loads the diagram resource from the target
 * directory and attaches the process to its VirtualRoot. While the resource carries a platform
 * .bwp URI, it builds a fresh diagram and swaps the process's diagram extension element. It then
 * serializes to a UTF-8 string, with WSDL resource URIs made project-relative for the save. Last,
 * it writes the text to disk, refreshes the workspace and gives the resource its absolute file URI
 * again.
 */
package com.tibco.bw.tools.migrator.v6.modelwriters.impl;

import com.tibco.bw.core.design.model.bpelext.DiagramExtensionElement;
import com.tibco.bw.core.design.model.virtual.VirtualRoot;
import com.tibco.bw.migration.IMigrationArguments;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.DiagramBuilderFactory;
import com.tibco.bw.tools.migrator.v6.composite.application.generator.IDiagramBuilder;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelwriters.IBw6ProcessWriter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.wst.wsdl.Definition;

/**
 * This class writes a BW6 process model.
 */
public class Bw6ProcessWriter implements IBw6ProcessWriter {

	/**
	 *  
	 * @param path process resource path
	 * @param processModel the process to write
	 */
	@Override
	public void write(IMigrationContext migrationContext, String path,
			org.eclipse.bpel.model.Process processModel,boolean runWithUI) {
		ResourceSet resourceSet = migrationContext.getResourceSet();
		IMigrationArguments migrationArguments = migrationContext.getArguments();
		String destDir = migrationArguments.getTargetProjectDir();
		// Becomes the absolute .bwp path. For example, target dir "/ws/proj" and path
		// "/Processes/A.process" give "/ws/proj/Processes/A.bwp".
		String definitionUriPath = destDir;

		//get the resource URI of the diagram .bwp from the source path
		URI bwpFileResourceURI = null;
		URI fileResourceURI = null;
		// A plain suffix check without the dot; any other path takes the ".orchestration" branch,
		// and if that suffix is missing too, the path is used unchanged.
		if(path.endsWith("process"))
		{
			String destPath = path.replace(".process", ".bwp");
			// The platform URI is the resource's name during the save; fileResourceURI is the
			// absolute name it gets back afterwards.
			bwpFileResourceURI = URI.createPlatformResourceURI(destPath, true);			
			definitionUriPath += destPath;
			fileResourceURI = URI.createFileURI(destDir + destPath);
		}
		else
		{
			String destPath = path.replace(".orchestration", ".bwp");
			bwpFileResourceURI = URI.createPlatformResourceURI(destPath, true);			
			definitionUriPath += destPath;
			fileResourceURI = URI.createFileURI(destDir + destPath);
		}

		//create the diagramResource
		Resource diagramRes = resourceSet.getResource(URI.createFileURI(definitionUriPath), true);

        //get the VirtualRoot that holds the Diagram
        VirtualRoot vRoot = getVirtualRoot(diagramRes);
        
        // Requires the loaded diagram resource to hold a VirtualRoot at top level, since
        // getVirtualRoot returns null otherwise.
        vRoot.setProcess(processModel);

		//set the diagramRes to .bwp
		diagramRes.setURI(bwpFileResourceURI);

		//generate the diagram for the bpel process
		DiagramBuilderFactory diagramBuilderFactory = DiagramBuilderFactory.getInstance();
		IDiagramBuilder diagramBuilder = diagramBuilderFactory.createDiagramBuilder();
		Diagram theDiagram = diagramBuilder.build(migrationContext, processModel, vRoot,runWithUI);

        //Update the resource extension element
        updateDiagramExtensionElement(processModel, theDiagram);

		
		Map options = new HashMap() ;
		options.put(XMLResource.OPTION_ENCODING, "UTF-8") ;
		try {
			StringWriter sw = new StringWriter();
			// Saves into an in-memory string rather than straight to disk; writeToFile then stores
			// the text at the absolute definition path.
			URIConverter.WriteableOutputStream writeableOutputStream = new URIConverter.WriteableOutputStream(sw, "UTF-8");

			Map<Resource, URI> wsdlFileUris = new HashMap<Resource, URI>();
			// Original WSDL resource URIs are recorded in the map so they can be put back after
			// the save.
			makeWsdlUriRelative(migrationContext, fileResourceURI, wsdlFileUris);
			
			// The finally block puts the WSDL URIs back even when the save throws.
			try {
				diagramRes.save(writeableOutputStream, options);
			} finally {
				makeWsdlUriAbsolute(migrationContext, fileResourceURI, wsdlFileUris);
			}
			
			String fileText = sw.toString();
			MigrationUtils.writeToFile(migrationContext, definitionUriPath, fileText);

			syncWorkspace(migrationContext, processModel);

		} catch(IOException e) {
			// IO failures are only logged; the caller gets no exception.
			migrationContext.getLogger().error(e.getLocalizedMessage(), e);
		} finally {
			// Runs whether or not the save worked, so the resource is always found again by its
			// absolute file URI.
			diagramRes.setURI(fileResourceURI);
		}
	}

	/**
	 * Returns early for a null process, and ignores every exception, including a failed cast of
	 * the context.
	 */
	private void syncWorkspace(IMigrationContext migrationContext, org.eclipse.bpel.model.Process processModel) {
		try {
			if (processModel == null)
				return;
			
			Bw6MigratorUtils.refreshFile((IBw6MigrationContext) migrationContext, processModel);

		} catch (Exception e1) {
			// failures here are ignored
		}
	}

	/**
	 * Searches only the top-level contents and returns the first VirtualRoot, or null if none is
	 * there.
	 */
	private VirtualRoot getVirtualRoot(Resource diagramRes) {
		EList<EObject> resContents = diagramRes.getContents();
		for(int i=0; i<resContents.size(); i++) {
			EObject object = resContents.get(i);
			if(object instanceof VirtualRoot) {
				return (VirtualRoot) object;
			}
		}
		return null;
	}
	
    /**
     * Removing before adding means repeated writes do not stack diagram elements from this writer.
     */
    private void updateDiagramExtensionElement(org.eclipse.bpel.model.Process theProcess,
            Diagram theDiagram) {
        //Remove the old Diagram
        removeDiagramExtensionElement(theProcess);

        //Add new Diagram
        addDiagramExtensionElement(theProcess, theDiagram);
    }

    private void addDiagramExtensionElement(org.eclipse.bpel.model.Process theProcess,
            Diagram theDiagram) {

        DiagramExtensionElement diagramExtElem = new DiagramExtensionElement(theDiagram);
        theProcess.getExtensibilityElements().add(diagramExtElem);

    }

    /**
     * If several diagram elements exist, only the last one found is removed.
     */
    private void removeDiagramExtensionElement(org.eclipse.bpel.model.Process theProcess) {

        /* Each process should have only one DiagramExtensionElement */
        DiagramExtensionElement diagramExtElem = null;

        List extElems = theProcess.getExtensibilityElements();
        Iterator iter = extElems.iterator();

        while (iter.hasNext()) {
            Object extElem = iter.next();
            if (extElem instanceof DiagramExtensionElement) {
                diagramExtElem = (DiagramExtensionElement) extElem;
            }
        }

        extElems.remove(diagramExtElem);
    }

	/**
	 * For each resource that holds a Definition and has a URI, records the original and renames it
	 * to a platform URI deresolved against the target project directory.
	 */
	private void makeWsdlUriRelative(IMigrationContext migrationContext, URI processUri, Map<Resource, URI> wsdlFileUris) {
		ResourceSet resourceSet = migrationContext.getResourceSet();
		EList<Resource> mappings = resourceSet.getResources();
		for (Resource resource : mappings) {
			EList<EObject> contents = resource.getContents();
			for (EObject content : contents) {
				if (content instanceof Definition) {
					URI wsdlUri = resource.getURI();
					if (wsdlUri != null) {
						Definition wsdlDef = (Definition) content;
						String targetProjectDir = migrationContext.getTargetProjectDir();
						URI targetProjectUri = URI.createFileURI(targetProjectDir);
						wsdlFileUris.put(resource, wsdlUri);
						URI wsdlRelUri = wsdlUri.deresolve(targetProjectUri);
						resource.setURI(URI.createPlatformResourceURI(wsdlRelUri.toString(), false));
						// WSDLs whose target namespace is among the loaded shared definitions get
						// their original URI back right away.
						boolean isWsdlInSharedModule = migrationContext.getDtlWsdlDefinitionSetLoaded().contains(wsdlDef.getTargetNamespace());
						if (isWsdlInSharedModule) {
							//these wsdl are not packed over to target project because they are in other project
							resource.setURI(wsdlUri);
						} 
					}
				}
			}
		}
	}

	/**
	 * Restores only the resources recorded in the map; others keep their current URI.
	 */
	private void makeWsdlUriAbsolute(IMigrationContext migrationContext, URI processUri, Map<Resource, URI> wsdlFileUris) {
		ResourceSet resourceSet = migrationContext.getResourceSet();
		EList<Resource> mappings = resourceSet.getResources();
		for (Resource resource : mappings) {
			EList<EObject> contents = resource.getContents();
			for (EObject content : contents) {
				if (content instanceof Definition) {
					URI wsdlUri = wsdlFileUris.get(resource);
					if (wsdlUri != null) {
						resource.setURI(wsdlUri);
					}
				}
			}
		}
	}
}
