/*
 * Works out the File Serializer activity's input element from its configuration. It resolves the
 * shared resource property to a FilesConfiguration and looks for a WriteSchema whose uid equals
 * the stored unique id. The object picker name is set to that schema's name, or cleared when none
 * matches. The input type is then loaded from that schema's generated XSD under the project's
 * per-configuration schema folder. The activity declares input and faults but no output.
 */
package com.tibco.bw.palette.fileplugin.design.fileserializer;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.fileplugin.design.exception.FileSerializerException;
import com.tibco.bw.palette.fileplugin.design.util.CommonPluginUtil;
import com.tibco.bw.palette.fileplugin.model.fileplugin.FileSerializer;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;

import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

@SuppressWarnings("restriction")
public class FileSerializerSignature extends BWActivitySignature {
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
		return FileSerializerException.getFaultTypes();
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
		// Returns null at once unless the configuration names both a shared resource property and
		// a schema.
		FileSerializer configuration = (FileSerializer)getDefaultEMFConfigObject(config);
		if(configuration == null || configuration.getSharedSchemaResource() == null
				|| configuration.getSharedSchemaResource().isEmpty() || configuration.getObjectPicker() == null
				|| configuration.getObjectPicker().isEmpty()){
			return null;
		}

		ProcessProperty property = ModelHelper.INSTANCE.getProperty(configuration, configuration.getSharedSchemaResource());
		if(property == null){
			return null;
		}
		NamedResource namedResource = (NamedResource) ModelHelper.INSTANCE.getNamedResource(configuration, property.getDefaultValue());
		if(namedResource == null){
			return null;
		}
		FilesConfiguration filesConfiguration = (FilesConfiguration) namedResource.getConfiguration();

		IProject curProject = CommonPluginUtil.getCurrentProject(configuration);
		if (filesConfiguration != null) {
			boolean flag = false;
			// Matching is by uid, not by name, so a schema renamed in the shared resource has its
			// new name copied into the object picker.
			for (Schema schema : filesConfiguration.getSchemaList()) {
				if (schema instanceof WriteSchema && schema.getUid().equals(configuration.getUniqueId())) {
					try{
						setObjectPicker(schema.getName(), configuration);
					}catch(Throwable e){
					}

					flag = true;
					break;
				}
			}

			if(!flag){
				try{
					setObjectPicker("", configuration);
				}catch(Throwable e){
				}
			}
		}

		if (filesConfiguration == null) {
			return null;
		}
		// Example: project "P", configuration uid "U" and picker "Order" lead to checking
		// P/Schemas/.File/U/Order.xsd. If that file is missing, the picker is cleared and null is
		// returned.
		IFolder schemaFolder = curProject.getFolder(BASE_SCHEMA_LOCATION + filesConfiguration.getUid());
		if(!schemaFolder.getFile(configuration.getObjectPicker()+".xsd").exists()){
			try {
				configuration.setObjectPicker("");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		Resource baseResource = config.eResource();
		// The same file as a workspace path, e.g. "/P/Schemas/.File/U/Order.xsd", which becomes a
		// platform resource URI below.
		String schemaPath = "/" + curProject.getName() +BASE_SCHEMA_LOCATION + filesConfiguration.getUid() +"/"+configuration.getObjectPicker() +".xsd";
		if(baseResource == null || schemaPath == null){
			return null;
		}

		org.eclipse.emf.common.util.URI  baseURI = baseResource.getURI();
		org.eclipse.emf.common.util.URI schemaURI = org.eclipse.emf.common.util.URI.createPlatformResourceURI(schemaPath, true);
		String relativeLocation = null;
		if (baseURI != null && schemaURI != null) {
			// Makes the schema location relative to the process resource. A process at
			// platform:/resource/P/Processes/main.bwp yields "../Schemas/.File/U/Order.xsd", which
			// ModelHelper.getSchema then resolves against that resource.
			URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
			if (relativeURI != null) {
				relativeLocation = relativeURI.toString();
			}
		}

		if(relativeLocation == null){
			return null;
		}

		XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
		if(xsdSchema == null){
			return null;
		}

		XSDElementDeclaration inputXsdElement = xsdSchema.resolveElementDeclaration("ActivityInput");
		return inputXsdElement;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
		return null;
	}

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return false;
	}

	@Override
	public boolean hasFault() {
		return true;
	}

	/**
	 * Writes only when the name differs, so an unchanged name leaves the model untouched.
	 */
	private void setObjectPicker(String newInputSchema, FileSerializer configuration){
		if(!newInputSchema.equals(configuration.getObjectPicker())){
			configuration.setObjectPicker(newInputSchema);
		}
	}

	/**
	 * Path prefix shared with the general section's XSD generation; the configuration uid and the
	 * schema file name follow it.
	 */
	public final static String BASE_SCHEMA_LOCATION = "/Schemas/.File/";

}
