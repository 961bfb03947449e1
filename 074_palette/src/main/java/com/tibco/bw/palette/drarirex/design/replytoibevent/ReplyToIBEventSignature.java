/*
 * Describes the ReplyToIBEvent activity's signature: it has input and no output, and its faults
 * are the list from DrarirexExceptionsSchema. getInputType builds the path of an XSD from the
 * project name, the shared-resource UID and the schema name stored on the configuration. It makes
 * that path relative to the configuration's own resource and returns the ActivityInput-Reply
 * element of the loaded schema. getProjectName and isUnixBasedPlatform serve that path building.
 */
package com.tibco.bw.palette.drarirex.design.replytoibevent;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.drarirex.design.exception.DrarirexExceptionsSchema;
import com.tibco.bw.palette.drarirex.model.drarirex.ReplyToIBEvent;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ReplyToIBEventSignature extends BWActivitySignature {

	/**
     * {@inheritDoc}
     */
    @Override
	public boolean hasInput() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public boolean hasOutput() {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
    	List<XSDElementDeclaration> faultType = null;   
        // get fault types from exception schema
    	faultType = DrarirexExceptionsSchema.getDrarirexPluginFaultTypes();
        return faultType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown{
    	ReplyToIBEvent configuration = (ReplyToIBEvent)getDefaultEMFConfigObject(config);
    	String invocationSchemaName = configuration.getSchema();
    	String psConnUUID = configuration.getSharedResourceUUID();
    	// The general section's selection listener sets both values together; while either is
    	// null, as before any replyFor is chosen, null is returned.
    	if ((psConnUUID != null)&&(invocationSchemaName != null)) {
    		URI uri = EcoreUtil.getURI(configuration);
    		String curProjectName = getProjectName(uri);
    		// For project Proj, UID u1 and schema S this gives /Proj/Schemas/.PS/IB/u1/S.xsd.
    		String schemaPath = "/"+curProjectName+"/Schemas/.PS/IB"+"/"+psConnUUID+"/"+invocationSchemaName+".xsd";
    		
    		Resource baseResource = configuration.eResource();
    		
    		if (baseResource != null && schemaPath != null)
    		{
    			URI baseURI = baseResource.getURI();
    			URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
    			
    			String relativeLocation = null;
    			
    			if(baseURI != null && schemaURI != null)
    			{
    				// The schema lookup below takes a location relative to the base resource, so
    				// the workspace path is deresolved against it; for a base of
    				// platform:/resource/Proj/Processes/p.bwp this yields
    				// ../Schemas/.PS/IB/u1/S.xsd.
    				URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
    				if(relativeURI != null)
    				{
    					relativeLocation = relativeURI.toString();
    				}
    			}
    			if (relativeLocation != null) {
    				XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
					if (xsdSchema != null) {
						// The input type is the element named ActivityInput-Reply in the loaded
						// schema.
						XSDElementDeclaration outputXsdElement = xsdSchema.resolveElementDeclaration("ActivityInput-Reply");
					    return outputXsdElement;
					}
    				
    			}
    		}    		    		
			return null;
    	} else 
    		return null;

    }	

	@Override
	public XSDElementDeclaration getOutputType(Configuration config)
			throws BWActivitySignatureUnknown {
		return null;
	}
	
	public boolean isUnixBasedPlatform() {
		// Lowercases os.name and matches substrings, so Mac OS X yields true through mac, and a
		// Windows name yields false.
		if (System.getProperty("os.name").toLowerCase().contains("linux")
				|| System.getProperty("os.name").toLowerCase().contains("unix")
				|| System.getProperty("os.name").toLowerCase().contains("aix")
				|| System.getProperty("os.name").toLowerCase().contains("mac")
				|| System.getProperty("os.name").toLowerCase().contains("sunos")) {
			return true;
		} else {
			return false;
		}
	}
	
	public String getProjectName(URI uri) {
		String curProjectName =null;
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		// For a platform URI such as platform:/resource/Proj/p.bwp, segment 0 is resource and
		// segment 1 is Proj, which is used directly when that project exists in the workspace.
		if (uri.scheme().equalsIgnoreCase("platform")) {
			if (!(workspaceRoot.getProject(uri.segment(1))).exists()) {
				String workspaceLocation=workspaceRoot.getLocation().toString();
			String fileLocation=uri.path();
			// The +1 skips the separator after the workspace location. Without that location in the
			// path, segment 1 is used.
			int workspaceIndex=fileLocation.lastIndexOf(workspaceLocation);
			String subString=workspaceIndex<0 ? uri.segment(1) : fileLocation.substring(workspaceIndex+workspaceLocation.length()+1);
			if(isUnixBasedPlatform()){
				curProjectName=subString.split(File.separator)[0];
			}else{
			curProjectName=subString.split("/")[0];
			}
			}
			else {
				curProjectName = uri.segment(1);
			}
		} else {
			String workspaceLocation=workspaceRoot.getLocation().toString();
			String fileLocation=uri.toFileString();
			// A file URI is expected to lie under the workspace location; with workspace /ws and
			// file /ws/Proj/p.bwp the remainder is Proj/p.bwp, and its first part, Proj, is the
			// project.
			String subString=fileLocation.substring(workspaceLocation.length()+1);
			if(isUnixBasedPlatform()){
				curProjectName=subString.split(File.separator)[0];
			}else{
			curProjectName=subString.split(File.separator+File.separator)[0];
			}
		}
		return curProjectName;
	}

}
