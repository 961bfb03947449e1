/*
 * Supplies the design-time signature of the data-updating activity: it declares that the activity
 * has input, output and fault, and resolves the input and output element declarations from a
 * per-table XSD in the current workspace project. Both resolvers read the activity's configuration
 * and follow its connection reference property to a shared BigQueryConnection. The connection's
 * uid names the schema subfolder and the object picker names the .xsd file. The object picker may
 * first be rewritten to the name of the connection's Updator entry whose uuid matches the
 * activity's. If the file does not exist, the picker is cleared and null is returned.
 */
package com.tibco.bw.palette.bigquery.design.dataupdator;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.bigquery.design.exception.BigQueryPluginException;
import com.tibco.bw.palette.bigquery.design.util.DesignUtil;
import com.tibco.bw.palette.bigquery.model.bigquery.DataUpdator;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigQueryConnection;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.Updator;

import java.io.File;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class DataUpdatorSignature extends BWActivitySignature {
	
	// base schema location
	public static final String BASE_SCHEMA_LOCATION = "Schemas/.BigQuery/"; //$NON-NLS-1$
	
	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public boolean hasFault() {
		return true;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) throws BWActivitySignatureUnknown {
		// Fault types do not depend on the configuration; they come from the shared exception
		// schema.
		return BigQueryPluginException.getFaultTypes();
	}
	
	@Override
	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
		return getInputXsdElementDeclaration(config);
	}
	
    /**
     * Returns the ActivityOutput element of the selected table's schema, or null when no schema
     * can be resolved.
     */
    public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
    	return getOutputXsdElementDeclaration(config);
	}
    
    /**
	 * Resolves the input element from the schema of the selected Object(Table)
	 */
    private XSDElementDeclaration getInputXsdElementDeclaration(Configuration config) {
		 
	    	// The cast result may be null, which the check below handles by skipping straight to
	    	// the final null return.
	    	DataUpdator configuration = (DataUpdator) getDefaultEMFConfigObject(config);
			String inputSchema = null;
			String inputObject = null;
			NamedResource nsrResource = null;
			BigQueryConnection bqPluginConnection = null;
			
			if (configuration != null && configuration.getObjectPicker() != null) {
				inputSchema = configuration.getObjectPicker();
				String sr = configuration.getConnectionReference();	
				// The connection reference is a process property name; that property's default
				// value names the shared resource that holds the connection.
				ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(configuration, sr);
				if (srPropety != null && srPropety.getDefaultValue() != null && !srPropety.getDefaultValue().isEmpty()) {
					EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(configuration, srPropety.getDefaultValue());
					if (srOjbect != null) {
						nsrResource = (NamedResource)srOjbect;
						bqPluginConnection = (BigQueryConnection)nsrResource.getConfiguration();
						// The connection uid becomes the schema subfolder, so each connection
						// keeps its own table schemas.
						inputObject = bqPluginConnection.getUid();
					}
				}
				
				// When an Updator on the connection carries this activity's uuid, its name
				// replaces the object picker, keeping the picker in line with the name stored on
				// the connection.
				if (bqPluginConnection != null) {
					for(Updator dbMerger: bqPluginConnection.getUpdator()) {
						if(dbMerger.getUuid() != null && dbMerger.getUuid().equals(configuration.getUuid())) {
							setObjectPicker(dbMerger.getName(), configuration);
							inputSchema = configuration.getObjectPicker();
							break;
						}
					}
				}
			}
			
		    // Both the table name and the connection uid are needed to build the schema path; if
		    // either is null or empty the method returns null.
		    if (!StringUtils.isEmpty(inputSchema) && !StringUtils.isEmpty(inputObject)) {
		        URI uri = EcoreUtil.getURI(config);
		        String curProjectName = null;

		        // For a URI such as platform:/resource/Proj/Processes/a.bwp, segment 0 is
		        // "resource" and segment 1 is the project name.
		        if (uri.isPlatformResource()) {
		            curProjectName = uri.segment(1);
		        } else {
		            IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace()
		                    .getRoot();
		            String workspaceLocation = workspaceRoot.getLocation().toString();
		            String fileLocation = uri.toFileString();
		            // Strips the workspace location plus one separator, e.g. workspace /ws and
		            // file /ws/Proj/Processes/a.bwp give "Proj/Processes/a.bwp", whose first part
		            // "Proj" is the project.
		            String subString = fileLocation.substring(workspaceLocation
		                    .length() + 1);
		            if (DesignUtil.isUnixBasedPlatform()) {
		                // mac and linux: split on a single separator
		                curProjectName = subString.split(File.separator)[0];
		            } else {
		                // String.split takes a regex, and on Windows the separator is a backslash,
		                // so two of them form the pattern that matches one backslash.
		                curProjectName = subString.split(File.separator
		                        + File.separator)[0];
		            }
		        }

		        Resource baseResource = config.eResource();
		        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace()
		                .getRoot();
		        IProject curProject = workspaceRoot.getProject(curProjectName);
		        IFolder schemaFolder = curProject.getFolder(BASE_SCHEMA_LOCATION+inputObject);
		        
		        IFile inputSchemaFile = schemaFolder.getFile(inputSchema + ".xsd");
		        // A missing schema file resets the picker to an empty string, so the activity no
		        // longer points at an unknown table; any error from that write is ignored and null
		        // is returned.
		        if(!inputSchemaFile.exists()) {
		        	try {
		        		configuration.setObjectPicker("");
		        	} catch (Throwable th) {
		        		
		        	}
		        	return null;
		        }
		        // E.g. project "Proj", uid "abc123", table "orders" give
		        // "/Proj/Schemas/.BigQuery/abc123/orders.xsd".
		        String schemaPath = "/" + curProjectName + "/"+ BASE_SCHEMA_LOCATION + inputObject + "/" + inputSchema + ".xsd";
		        if (baseResource != null && schemaPath != null) {

		            URI baseURI = baseResource.getURI();
		            URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
		            String relativeLocation = null;
		            if (baseURI != null && schemaURI != null) {
		                // Makes the schema location relative to the activity's own resource, e.g.
		                // base platform:/resource/Proj/Processes/a.bwp gives
		                // "../Schemas/.BigQuery/abc123/orders.xsd", which getSchema then resolves
		                // against that base resource.
		                URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
		                if (relativeURI != null) {
		                    relativeLocation = relativeURI.toString();
		                }
		            }
		            if (relativeLocation != null) {
		                XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
		                if (xsdSchema != null) {
		                	// The input type is the schema's global element named ActivityInput;
		                	// null is returned if it is absent.
		                	XSDElementDeclaration inputXsdElement = xsdSchema.resolveElementDeclaration("ActivityInput");
		                    return inputXsdElement;
		                }
		            }
		        }
		    }
			return null;
		}
	 
    /**
	 * Resolves the output element from the schema of the selected Object(Table)
	 */
    private XSDElementDeclaration getOutputXsdElementDeclaration(Configuration config) {
		 
	    	// Repeats the input resolver step for step, including the picker rewrite and the
	    	// clearing of the picker when the file is missing; only the element resolved at the
	    	// end differs.
	    	DataUpdator configuration = (DataUpdator) getDefaultEMFConfigObject(config);
			String inputSchema = null;
			String inputObject = null;
			NamedResource nsrResource = null;
			BigQueryConnection bqPluginConnection = null;
			
			if (configuration != null && configuration.getObjectPicker() != null) {
				inputSchema = configuration.getObjectPicker();
				String sr = configuration.getConnectionReference();	
				ProcessProperty srPropety = ModelHelper.INSTANCE.getProperty(configuration, sr);
				if (srPropety != null && srPropety.getDefaultValue() != null && !srPropety.getDefaultValue().isEmpty()) {
					EObject srOjbect = ModelHelper.INSTANCE.getNamedResource(configuration, srPropety.getDefaultValue());
					if (srOjbect != null) {
						nsrResource = (NamedResource)srOjbect;
						bqPluginConnection = (BigQueryConnection)nsrResource.getConfiguration();
						inputObject = bqPluginConnection.getUid();
					}
				}
				
				if (bqPluginConnection != null) {
					for(Updator updator: bqPluginConnection.getUpdator()) {
						if(updator.getUuid() != null && updator.getUuid().equals(configuration.getUuid())) {
							setObjectPicker(updator.getName(), configuration);
							inputSchema = configuration.getObjectPicker();
							break;
						}
					}
				}
			}
			
		    if (!StringUtils.isEmpty(inputSchema) && !StringUtils.isEmpty(inputObject)) {
		        URI uri = EcoreUtil.getURI(config);
		        String curProjectName = null;

		        if (uri.isPlatformResource()) {
		            curProjectName = uri.segment(1);
		        } else {
		            IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace()
		                    .getRoot();
		            String workspaceLocation = workspaceRoot.getLocation().toString();
		            String fileLocation = uri.toFileString();
		            String subString = fileLocation.substring(workspaceLocation
		                    .length() + 1);
		            if (DesignUtil.isUnixBasedPlatform()) {
		                // mac and linux: split on a single separator
		                curProjectName = subString.split(File.separator)[0];
		            } else {
		                curProjectName = subString.split(File.separator
		                        + File.separator)[0];
		            }
		        }

		        Resource baseResource = config.eResource();
		        IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace()
		                .getRoot();
		        IProject curProject = workspaceRoot.getProject(curProjectName);
		        IFolder schemaFolder = curProject.getFolder(BASE_SCHEMA_LOCATION+inputObject);
		        
		        IFile inputSchemaFile = schemaFolder.getFile(inputSchema + ".xsd");
		        if(!inputSchemaFile.exists()) {
		        	try {
		        		configuration.setObjectPicker("");
		        	} catch (Throwable th) {
		        		
		        	}
		        	return null;
		        }
		        String schemaPath = "/" + curProjectName + "/"+ BASE_SCHEMA_LOCATION + inputObject + "/" + inputSchema + ".xsd";
		        if (baseResource != null && schemaPath != null) {

		            URI baseURI = baseResource.getURI();
		            URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
		            String relativeLocation = null;
		            if (baseURI != null && schemaURI != null) {
		                URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
		                if (relativeURI != null) {
		                    relativeLocation = relativeURI.toString();
		                }
		            }
		            if (relativeLocation != null) {
		                XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
		                if (xsdSchema != null) {
		                	// The output type is the global element named ActivityOutput in the
		                	// same table schema.
		                	XSDElementDeclaration outputXsdElement = xsdSchema.resolveElementDeclaration("ActivityOutput");
		                    return outputXsdElement;
		                }
		            }
		        }
		    }
			return null;
		}
    
    /**
     * Writes only when the name differs, so an unchanged name leaves the model untouched.
     */
    private void setObjectPicker(String newInputSchema, DataUpdator configuration) {
    	if (!newInputSchema.equals(configuration.getObjectPicker())){
			configuration.setObjectPicker(newInputSchema);
		}
    }

}
