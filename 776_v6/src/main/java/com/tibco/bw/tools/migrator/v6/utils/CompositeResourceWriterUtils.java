/*
 * Helpers for writing composite resources. recreateDiagram wraps a composite in a new SCDL
 * document and regenerates its diagram. getSharedResourceFolderName works out a project name from
 * a composite URI and asks the project's configuration for its first shared-resource special
 * folder. If that fails, it falls back to "Resource Templates".
 */
package com.tibco.bw.tools.migrator.v6.utils;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositePackage;
import com.tibco.amf.sca.model.composite.PromotedReference;
import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.composite.SCDLDocument;
import com.tibco.amf.tools.composite.editor.part.CompositeDiagramEditorUtil;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.projectconfig.ProjectConfig;
import com.tibco.xpd.resources.projectconfig.SpecialFolder;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.wsdl.Definition;

public class CompositeResourceWriterUtils {
    
    public static Definition getDefinition(PromotedService promotedService){
    	return null;
    }	
    
    public static Definition getDefinition(PromotedReference promotedReference){
    	return null;
    }	

    public static Definition getDefinition(Object promotedArtifact){
    	return null;
    }
    
    public static void recreateDiagram(Composite composite) {
    	
    	// A fresh SCDL document is created and given the composite, because diagram generation
    	// below starts from the composite's container cast to SCDLDocument.
    	SCDLDocument scdlDocument = CompositePackage.eINSTANCE.getCompositeFactory().createSCDLDocument();
    	scdlDocument.setComposite(composite);
    	
        // Clears the composite's "other" list before the diagram is generated again.
        composite.getOther().clear(); 
        
        
        CompositeDiagramEditorUtil.generateDiagramForComposite((SCDLDocument)composite.eContainer());
    }
    
    public static String getSpecialFolderName(IProject project, String folderOfKind) {
        // A closed project is opened first because its configuration is read next; if opening
        // fails, null is returned.
        if(!project.isOpen()) {
            try {
                project.open(new NullProgressMonitor());
            } catch (CoreException e) {
                return null;
            }
        }        
        ProjectConfig config = XpdResourcesPlugin.getDefault().getProjectConfig(project);
        if(config==null) return null;
        // Only the first special folder of the requested kind is used; null is returned if there
        // is none or if it has no backing folder.
        EList<SpecialFolder> folders = config.getSpecialFolders().getFoldersOfKind(folderOfKind);
        if (folders.isEmpty())
            return null;
        if (folders.size()>0) {
	        SpecialFolder specialFolder = folders.get(0);
	        if(specialFolder!=null) {
	        	IFolder folder = specialFolder.getFolder();
	        	if(folder!=null) {
	        		return folder.getName();
	        	}
	        }
        }
        return null;
    }
    
    public static String getSharedResourceFolderName(URI compositeURI, IWorkspace workspace) {
    	String sharedResourceFolder = "";
    	// A URI with a single segment has no project name, so it goes straight to the default
    	// folder name.
    	if(compositeURI.segmentCount()>1) {
             String projectName = "";
             if (compositeURI.isRelative()){
                       projectName = compositeURI.segment(0);
             }
             else{
                       // For an absolute URI such as platform:/resource/Proj/..., segment 0 is
                       // "resource", so the project is segment 1.
                       projectName = compositeURI.segment(1); //could be like platform:/resource/FltrSrtExample
             }
             IProject project = workspace.getRoot().getProject(projectName);
             sharedResourceFolder = getSpecialFolderName(project, "sharedResource");
   	} 
    	// Both a null and an empty result fall back to the default name.
    	if(sharedResourceFolder==null || sharedResourceFolder.equals("")) {
    		sharedResourceFolder = "Resource Templates";
       }
        return sharedResourceFolder;
    }  
    
}
