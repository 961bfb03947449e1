/*
 * Loads the Salesforce WSDL that a composite activity's signature is built from. init asks
 * fetchWsdlPath for a project and WSDL path, opens that path through DtResourcesHelper, parses it
 * with dom4j into doc, and resolves the same path to a file URI through getWsdlInputStream.
 * fetchWsdlPath reads the WSDL path module property from the current project first, then from
 * referenced projects. doc, stream and uri stay unset until init runs, so subclasses can use them
 * only after init.
 */
package com.tibco.bw.palette.salesforce.composite.design;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.sharedresource.salesforce.design.util.DtResourcesHelper;
import com.tibco.bw.sharedresource.salesforce.design.util.ModulePropertyHelper;
import com.tibco.plugin.salesforce.util.Pair;
import com.tibco.bw.sharedresource.salesforce.design.util.StringUtil;

import java.io.InputStream;
import java.net.URI;

import org.dom4j.Document;
import org.dom4j.io.SAXReader;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

public abstract class CompositeSignature extends BWActivitySignature {
    
    /**
     * Name of the project that holds the activity's configuration, set by init.
     */
    protected String projectName;	

	/**
	 * Parsed WSDL, set by init.
	 */
	protected Document doc;
	
	/**
	 * Stream the WSDL was read from; it stays in this field after parsing.
	 */
	protected InputStream stream;
	
	/**
	 * File-system URI of the WSDL, resolved separately from the stream.
	 */
	protected URI uri;
	
	@Override
	public void init(Configuration config) throws Exception {
		IProject project = DtResourcesHelper.getCurrentProject(config );
		this.projectName = project.getName();
		Pair<IProject,String> wsdlPair = fetchWsdlPath( project );
		String wsdlRelativePath = wsdlPair.getSecond();
		IProject wsdlProject = wsdlPair.getFirst();
		
		// wsdlProject can be a referenced project rather than the current one, so the path is
		// resolved against the project that declared it.
		this.stream = DtResourcesHelper.getWsdlInputStream(  wsdlProject, wsdlRelativePath);
		SAXReader reader = new SAXReader(); 
		this.doc = reader.read(stream);
		// The URI lookup runs on its own after the parse, so doc and uri come from two separate
		// resolutions of the same project and path.
		this.uri = getWsdlInputStream(wsdlProject, wsdlRelativePath);
	}
	
    /**
     * Returns null for a null path. Otherwise it looks the path up in currentProject and, if that
     * finds no file, tries the trimmed path in each referenced project in order, stopping at the
     * first match that is an IFile.
     */
    public static URI getWsdlInputStream(IProject currentProject, String wsdlRelitivePath) throws Exception {       
   	    if (wsdlRelitivePath == null) return null;
        IResource wsdlResource = currentProject.findMember(wsdlRelitivePath, true);        
        // round-about way to find sharedresource referenced by this bwresource
        if (wsdlResource == null || !(wsdlResource instanceof IFile))
        {
            // A path like "/Shared/wsdl/a.wsdl" is looked up as "/wsdl/a.wsdl",
            // relative to each referenced project.
            // removing the first / in wsdlRelitivePath 
            wsdlRelitivePath = wsdlRelitivePath.substring(1);
            // removing the leading path segment
            int slash = wsdlRelitivePath.indexOf("/");
            // With no slash after the first character, the path stays as it is without its first
            // character; for example "/a.wsdl" becomes "a.wsdl".
            if (slash >= 0) wsdlRelitivePath = wsdlRelitivePath.substring(slash);
            for (IProject p: currentProject.getReferencedProjects())
            {
                wsdlResource = p.findMember(wsdlRelitivePath, true);
                if (wsdlResource instanceof IFile) break;
            }
        }
        
        // lets now try to check if resource has been found.        
        if(wsdlResource != null) {
        	boolean isFile = wsdlResource instanceof IFile;
        }
        IFile wsdlFile = (IFile) wsdlResource;          
        // getRawLocationURI gives the location as stored, so for a linked file it can still hold
        // path variables.
        return wsdlFile.getRawLocationURI();     
    }
	
	/**
	 * Synchronized on the signature instance. The returned pair can hold a null or blank path,
	 * because the error dialog does not stop the method from returning.
	 */
	private synchronized Pair<IProject,String> fetchWsdlPath(IProject project) throws CoreException {
		String wsdlRelativePath = null;
		wsdlRelativePath = ModulePropertyHelper.INSTANCE.getWsdlPathPropertyValue(project);	
		IProject wsdlProject = project;
		if(wsdlRelativePath == null){	
			// Referenced projects are checked in the order Eclipse returns them, and the first one
			// with a non-empty value wins.
			for(IProject p :  project.getReferencedProjects()){
				wsdlRelativePath = ModulePropertyHelper.INSTANCE.getWsdlPathPropertyValue(p);
				if(wsdlRelativePath != null && StringUtil.isNotEmpty(wsdlRelativePath)){
					wsdlProject = p;
					break;
				}
			}			
		}
		// A referenced project whose value is "" leaves the path at "" when the loop ends, so the
		// trim check also catches that case.
		if (wsdlRelativePath == null || wsdlRelativePath.trim().equals("")) {
            // A temporary shell is created only to parent the modal error dialog and is disposed
            // once the dialog closes.
            Shell shell = new Shell(SWT.DIALOG_TRIM);
            MessageDialog.openError(shell,"No Salesforce WSDL imported","Import Salesforce Wsdl through Salesforce Tools -> Import Wsdl");
            shell.dispose();
		}
		return new Pair<IProject,String>(wsdlProject,wsdlRelativePath);
	}
}
