/*
 * Describes one Siebel object: a name, a type, and the URI of a workspace file, optionally linked
 * to the SiebelObjectConfig that contains it. validate sets the hasErrors flag by checking that
 * file for problem markers of error severity, and SiebelObjectDecorator reads the flag to add an
 * error overlay.
 */
package com.tibco.bw.palette.siebel.design.comm;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;

public class SiebelObject {
	String name;
	String type;
	String uri;
	SiebelObjectConfig parent;
	/**
	 * Stays false until validate finds an error marker.
	 */
	boolean hasErrors=false;
	public SiebelObject(SiebelObjectConfig  parent) {
		this.parent = parent;
	}
	public SiebelObject() {
	}
	public SiebelObjectConfig getParent() {
		return parent;
	}
	
	public boolean isHasErrors() {
		return hasErrors;
	}
	public void setHasErrors(boolean hasErrors) {
		this.hasErrors = hasErrors;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getURI() {
		return uri;
	}
	public void setURI(String value) {
		this.uri = value;
	}
	
	/**
	 * Expects a platform resource URI. For example, "platform:/resource/Proj/a.xsd" becomes the
	 * workspace path "/Proj/a.xsd", which is then mapped to an IFile.
	 */
	public void validate(){
		URI uriValue = URI.createURI(uri, false);
		String path=uriValue.toPlatformString(false);
		IPath ipath=new Path(path);
		IFile file=ResourcesPlugin.getWorkspace().getRoot().getFile(ipath);
		try {
			// Resetting the flag before the scan lets a file whose errors have been fixed lose its
			// error state.
			hasErrors=false;
			// Also counts subtypes of the problem marker type (the true argument) and markers on
			// any resource below the file.
			for(IMarker marker:file.findMarkers("org.eclipse.core.resources.problemmarker", true, IResource.DEPTH_INFINITE)){
				IMarker impl=marker;
				
				// A marker with no severity attribute counts as 0, which is info severity, not an
				// error.
				int severity=impl.getAttribute("severity",0);
				if(severity==IMarker.SEVERITY_ERROR){
					hasErrors=true;
					break;
				}
			}
		} catch (CoreException e) {
		}

	}
}
