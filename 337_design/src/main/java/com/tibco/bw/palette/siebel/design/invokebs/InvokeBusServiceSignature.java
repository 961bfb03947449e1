/*
 * Describes the activity's input and output XML types for the designer. Both generators read the
 * configuration's display reference and unique id, and build a workspace path to a schema file
 * stored under that id. They make the path relative to the configuration's own resource, load the
 * schema through ModelHelper and pick its ActivityInput or ActivityOutput element. Any missing or
 * malformed piece yields null instead of a type.
 */
package com.tibco.bw.palette.siebel.design.invokebs;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.siebel.design.comm.SiebelSignature;
import com.tibco.bw.palette.siebel.model.siebel.InvokeBusinessService;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class InvokeBusServiceSignature extends SiebelSignature
{
	public final static String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/invokebusservice";//$NON-NLS-1$			
	/**
	 * Single fault element name, handed to the base signature through getFautTypeNames.
	 */
	private static final String[] FAULT_TYPE_ELEMENT_NAMES = { "SiebelJDBException" };//$NON-NLS-1$	
	
	protected String[] getFautTypeNames() {
		return FAULT_TYPE_ELEMENT_NAMES;
	}
	
	protected String getTargetNamespacePrefix() {
		return TARGET_NS;
	}
	
	public boolean hasInput()
	{
		return true;
	}
	
	public boolean hasOutput()
	{
		return true;
	}
	

	public XSDElementDeclaration generateInputType( Configuration config ) throws Exception
	{
		// The object reference must be set even though only its display string and the unique id
		// are used afterwards; failing any of these three checks means no input type.
		InvokeBusinessService configuration = ( InvokeBusinessService )getDefaultEMFConfigObject( config );
		if (configuration == null || configuration.getObjectRef() == null)
			return null;

		if(configuration.getObjectRefDisplay() == null || configuration.getObjectRefDisplay().trim().equalsIgnoreCase(""))
			return null;
		if (configuration.getUniqueId() == null || configuration.getUniqueId().isEmpty()) {
			return null;
		}
		
		// The display string must split into exactly two parts: "Svc/Method#AccountIO" gives
		// object "Svc/Method" and schema name "AccountIO". Both "a#b#c" and "a#" leave both values
		// null, since split drops the trailing empty part of "a#".
		String[] objectRef = configuration.getObjectRefDisplay().split("#");
		String inputObject = null;
		String inputSchema = null;
		if (objectRef.length == 2) {
			inputObject = objectRef[0];
			inputSchema = objectRef[1];	
		}
		
		if (inputSchema == null || inputObject == null)
			return null;
		
		String[] objectRefPaths = inputObject.split("/");
		URI uri = EcoreUtil.getURI(config);
		// For a platform resource URI such as platform:/resource/Proj/..., segment 0 is
		// "resource", so segment 1 is the project name.
		String curProjectName = uri.segment(1);

		Resource baseResource = config.eResource();
		// With project Proj and schema name AccountIO this becomes
		// /Proj/Schemas/.Siebel/<uniqueId>/IO/AccountIO.xsd.
		String schemaPath =	"/"+ curProjectName + "/Schemas/.Siebel/" + configuration.getUniqueId() + "/IO/" + inputSchema + ".xsd";
		
		if (baseResource == null || schemaPath == null)
			return null;

		URI baseURI = baseResource.getURI();
		URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
		String relativeLocation = null;
		if (baseURI != null && schemaURI != null) {
			// The schema location is turned into a path relative to the configuration's resource,
			// because getSchema receives that resource together with the location.
			URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
			if (relativeURI != null) {
				relativeLocation = relativeURI.toString();
			}
		}

		if (relativeLocation == null)
			return null;

		XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
		if (xsdSchema != null)
		{
			// Only a global element named ActivityInput is used; a schema that does not load gives
			// null.
			XSDElementDeclaration inputType = xsdSchema.resolveElementDeclaration( "ActivityInput" );
			return inputType;
		}		
		return null;
	}
	
	protected XSDElementDeclaration generateOutputType( Configuration config )throws Exception
	{
		// Validation and parsing match generateInputType; only the schema file name and the
		// element name differ.
		InvokeBusinessService configuration = ( InvokeBusinessService )getDefaultEMFConfigObject( config );
		if (configuration == null || configuration.getObjectRef() == null)
			return null;

		if(configuration.getObjectRefDisplay() == null || configuration.getObjectRefDisplay().trim().equalsIgnoreCase(""))
			return null;
		if (configuration.getUniqueId() == null || configuration.getUniqueId().isEmpty()) {
			return null;
		}
		
		String[] objectRef = configuration.getObjectRefDisplay().split("#");
		String inputObject = null;
		String inputSchema = null;
		if (objectRef.length == 2) {
			inputObject = objectRef[0];
			inputSchema = objectRef[1];
		}
		
		if (inputSchema == null || inputObject == null)
			return null;
		
		String[] objectRefPaths = inputObject.split("/");
		// Output schemas sit beside the input schema with an Output suffix, so AccountIO becomes
		// AccountIOOutput.xsd.
		String outputSchemaFileName = inputSchema + "Output";
		URI uri = EcoreUtil.getURI(config);
		String curProjectName = uri.segment(1);

		Resource baseResource = config.eResource();
		String schemaPath =	"/"+ curProjectName + "/Schemas/.Siebel/" + configuration.getUniqueId() + "/IO/" + outputSchemaFileName + ".xsd";
		
		if (baseResource == null || schemaPath == null)
			return null;

		URI baseURI = baseResource.getURI();
		URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
		String relativeLocation = null;
		if (baseURI != null && schemaURI != null) {
			URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
			if (relativeURI != null) {
				relativeLocation = relativeURI.toString();
			}
		}

		if (relativeLocation == null)
			return null;
		
		XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema( baseResource, relativeLocation );

		if (xsdSchema != null)
		{
			// Picks the global element named ActivityOutput from the output schema.
			XSDElementDeclaration outputXsdElement = xsdSchema.resolveElementDeclaration( "ActivityOutput" );
			return outputXsdElement;
		}
		return null;
	}
}
