/*
 * Describes the reply activity's data shapes: it has an input, reports no output and has one fault
 * name. The input type comes from a bundled schema that createSchemaFolderFiles copies into the
 * project's Schemas/.Siebel/reply folder; it is then loaded relative to the configuration's
 * resource. getOutputType instead builds a small schema in memory.
 */
package com.tibco.bw.palette.siebel.design.replytosiebelevent;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.siebel.design.crud.CrudSignature;
import com.tibco.bw.palette.siebel.model.siebel.ReplyToSiebelEvent;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

@SuppressWarnings("restriction")
public class ReplyToSiebelEventSignature extends CrudSignature {
	private static final String[] FAULT_TYPE_ELEMENT_NAMES = { "SiebelJDBException" }; //$NON-NLS-1$
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/replytosiebelevent"; //$NON-NLS-1$
	/**
	 * Location of the bundled input schema copied into the project; the file name constant below
	 * must match its last segment.
	 */
	public static String REPLY_INPUT_SCHAMA_PATH = "/schema/reply/ReplyActivityInput.xsd";
	public static String REPLY_INPUT_SCHAMA_FILE_NAME = "ReplyActivityInput.xsd";
	public static String UPDATE_SBL_SERVER_INPUT_SCHAMA_PATH = "/schema/reply/UpdateSiebelServerActivityInput.xsd";
	public static String UPDATE_SBL_SERVER_INPUT_SCHAMA_FILE_NAME = "UpdateSiebelServerActivityInput.xsd";

	@Override
	protected String getTargetNamespacePrefix() {
		return TARGET_NS;
	}

	@Override
	protected String[] getFautTypeNames() {
		return FAULT_TYPE_ELEMENT_NAMES;
	}
	
	/**
	 * Reports no output even though getOutputType can still build a type.
	 */
	@Override
	public boolean hasOutput() {
		return false;
	}
	
	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		
		ReplyToSiebelEvent replyActivity = (ReplyToSiebelEvent)getDefaultEMFConfigObject(config);
		// Called on every lookup. It returns
		// /<project>/Schemas/.Siebel/reply/ReplyActivityInput.xsd, or null when the project or its
		// folders can't be reached.
		String schemaPath = createSchemaFolderFiles(config,replyActivity, true);
		Resource baseResource = config.eResource();
		if (baseResource != null && schemaPath != null) {
			URI baseURI = baseResource.getURI();
			URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
			String relativeLocation = null;
			if (baseURI != null && schemaURI != null) {
				// Relative form of the schema path seen from the configuration's resource, which
				// getSchema resolves against baseResource.
				URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
				if (relativeURI != null) {
					relativeLocation = relativeURI.toString();
				}
			}
			if (relativeLocation != null) {
				XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
				if (xsdSchema != null) {
					 XSDElementDeclaration outputXsdElement = xsdSchema.resolveElementDeclaration("ActivityInput");
					 return outputXsdElement;
				}
			}
			
		}
		return null;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		// Builds a schema with one ActivityOutputType sequence that holds a single required string
		// named output (min and max occurs 1).
		String namespace = createNamespace(TARGET_NS, "Output");
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema, "ActivityOutputType", "ActivityOutputType", XSDCompositor.SEQUENCE_LITERAL); //$NON-NLS-1$ //$NON-NLS-2$
		XSDUtility.addSimpleTypeElement(rootOutPut, "output", "string", 1, 1);

		// The root element is resolved on the compiled schema returned here, not on the draft
		// built above.
		outPutSchema = compileSchema(outPutSchema);
		outPutType = outPutSchema.resolveElementDeclaration(getOutputTypeRootName());
		return outPutType;
	}
	
	private String createSchemaFolderFiles(Configuration config, ReplyToSiebelEvent replyActivity, boolean isInputTab){
		URI uri = EcoreUtil.getURI(config);
		if (uri.isPlatformResource() && uri.segmentCount() > 0) {
			// For a URI such as platform:/resource/MyProject/Processes/x.bwp the segments are
			// resource, MyProject and so on, so segment 1 is the project name.
			String curProjectName = uri.segment(1);
			String targetSchemaPath = "/" + curProjectName + "/Schemas/.Siebel/reply"; 
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			IProject curProject = workspaceRoot.getProject(curProjectName);
			if(curProject != null){
				IFolder schemaFolder =  curProject.getFolder("Schemas");
				// A null from either createFolder call ends the method with null.
				IFolder siebelFolder = createFolder(schemaFolder, ".Siebel");
				if(siebelFolder != null){
					IFolder resourceFolder = createFolder(siebelFolder,"reply");
					if(resourceFolder != null){
						// With isInputTab false nothing is copied and the folder path itself is
						// returned.
						if(isInputTab){
							copyXSDFile(resourceFolder, REPLY_INPUT_SCHAMA_FILE_NAME, REPLY_INPUT_SCHAMA_PATH);
							targetSchemaPath = targetSchemaPath + "/" + REPLY_INPUT_SCHAMA_FILE_NAME;
						}
						return targetSchemaPath;
					}
				}
			}
		}
		return null;
	}

	

}
