/*
 * Describes the file parser event source to the designer: it always has output and faults, never
 * starts conversations, and takes its faults from FileParserException. getOutputType finds the
 * FilesConfiguration shared resource named by the activity's process property. It keeps the
 * activity's object picker in line with the ReadSchema whose uid matches the activity's unique id,
 * then loads ActivityOutput from /Schemas/.File/<resource uid>/<picker>.xsd in the project. Most
 * missing configuration along that chain ends in null.
 */
package com.tibco.bw.palette.fileplugin.design.fileparser;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.fileplugin.design.exception.FileParserException;
import com.tibco.bw.palette.fileplugin.design.util.CommonPluginUtil;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FileParser;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;

import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class FileParserSignature extends BWEventSourceSignature{
	
	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public boolean hasFault() {
		return true;
	}
	@Override
	public boolean canInitiateConverations(Configuration config) {
		return false;
	}
	@Override
	public XSDSchema compileSchema(XSDSchema schema) {
		
		// Adds nothing to the inherited compile step.
		XSDSchema compiledSchema=super.compileSchema(schema);
        
  		return compiledSchema;
	}
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {

		List<XSDElementDeclaration> faultType=FileParserException.getFaultTypes();
  		return faultType;
	}
	
	/**
	 * Project folder with one subfolder per FilesConfiguration uid; the schema whose picker name
	 * is N sits there as N.xsd.
	 */
	public static final String BASE_SCHEMA_LOCATION = "/Schemas/.File/";

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		
		FileParser configuration = (FileParser) getDefaultEMFConfigObject(config);
		FilesConfiguration filesConfiguration =null;
		IProject curProject = null;
		// Output can be resolved only when both a shared resource property and a selected schema
		// name are set; otherwise the method returns null.
		if(configuration != null && (configuration.getSharedSchemaResource() != null && !configuration.getSharedSchemaResource().isEmpty())){
			if(configuration.getObjectPicker() != null && !configuration.getObjectPicker().isEmpty()){
				// The shared schema resource field holds a process property name, and that
				// property's default value names the shared resource.
				ProcessProperty property = ModelHelper.INSTANCE.getProperty(configuration, configuration.getSharedSchemaResource());
				if(property == null){
					return null;
				}
				NamedResource namedResource = (NamedResource)ModelHelper.INSTANCE.getNamedResource(configuration, property.getDefaultValue());
				if(namedResource == null){
					return null;
				}
				filesConfiguration = (FilesConfiguration)namedResource.getConfiguration();
				curProject = CommonPluginUtil.getCurrentProject(configuration);
				if(filesConfiguration != null){
					 boolean flag =false;
					// Matches the schema by uid, not by name, so a renamed schema rewrites the
					// picker to its new name; with no matching ReadSchema the picker is cleared to
					// an empty string.
					for(Schema schema : filesConfiguration.getSchemaList()){
						 if( schema instanceof ReadSchema 
								 && schema.getUid().equals(configuration.getUniqueId())){
							 try {
								 // Errors while setting the picker are swallowed, so the lookup
								 // goes on with whatever picker value remains.
								 setObjectPicker(schema.getName(),configuration);
								} catch (Throwable e) {
								}
							 flag =true;
							 break;
						 }
					 }
					if(!flag){
						 try {
							 setObjectPicker("",configuration);
							} catch (Throwable e) {
							}
					 }
				 }
				 if(filesConfiguration == null){
					 return null;
				 }
				 // For project P, resource uid abc and picker Orders, this checks
				 // P/Schemas/.File/abc/Orders.xsd; if that file is missing, the picker is cleared
				 // and null is returned.
				 IFolder schemaFolder = curProject.getFolder(BASE_SCHEMA_LOCATION + filesConfiguration.getUid());
				 if (!schemaFolder.getFile(configuration.getObjectPicker() + ".xsd").exists()) {
					 try {
						 configuration.setObjectPicker("");
					} catch (Exception e) {
						e.printStackTrace();
					}
				     return null;
				 }
			}
			else{
				return null;
			}
		}
		else{
			return null;
		}
		final Resource baseResource = config.eResource();
		// The same file as the existence check, written as a workspace path that starts with the
		// project name.
		final String schemaPath = "/" + curProject.getName() + BASE_SCHEMA_LOCATION + filesConfiguration.getUid() + "/" +configuration.getObjectPicker() + ".xsd";
        if(baseResource != null && schemaPath != null){
        	  URI baseURI = baseResource.getURI();
        	  URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
        	  String deresolvedSchemaPath = null;
        	  
              if (baseURI != null && schemaURI != null) {
            		  // Turns the schema location into a path relative to the process resource's
            		  // URI, allowing parent steps, which is the form passed to
            		  // ModelHelper.getSchema.
            		  URI deresolvedURI = schemaURI.deresolve(baseURI, true, true,	false);
            		  if (deresolvedURI != null) {
                          deresolvedSchemaPath = deresolvedURI.toString();
            		  } 
              }
              if(deresolvedSchemaPath != null){
                  XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, deresolvedSchemaPath);
                  if (xsdSchema != null) {
                          // The schema's ActivityOutput element is the output type; null if the
                          // schema lacks it.
                          XSDElementDeclaration inputXsdElement = xsdSchema.resolveElementDeclaration("ActivityOutput");//$NON-NLS-1$
                          return inputXsdElement;
                  }
              }
        }
		return null;
	}
	private void setObjectPicker(String newInputSchema, final FileParser configuration) {
		// Writes to the model only when the name actually changes.
		if(!newInputSchema.equals(configuration.getObjectPicker())){
				configuration.setObjectPicker(newInputSchema);
		}
	}
	
	@Override
	public boolean isConfirmable() {
		return true;
	}
}
