/*
 * Supplies the shared signature logic for Siebel activities. Input and output elements are rebuilt
 * on every request from the abstract generate methods, and a failure yields null. Namespaces are
 * formed from the subclass prefix, the configuration and a suffix such as Input or Output. Schema
 * helpers build a root sequence element and resolve it after compiling. Other helpers locate the
 * Siebel shared connection configuration through the activity's connection property, copy bundled
 * XSDs into folders, and work out the project name from a resource URI.
 */
package com.tibco.bw.palette.siebel.design.comm;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.siebel.design.SiebelExceptionsSchema;
import com.tibco.bw.palette.siebel.design.utils.SchemaUtil;
import com.tibco.bw.palette.siebel.model.siebel.SblBaseActivity;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public abstract class SiebelSignature extends BWActivitySignature {
	
	/**
	 * These names are the root element and type names in generated schemas; the NS_ suffixes go
	 * into getTargetNameSpace.
	 */
	public static final String ActivityInput = "ActivityInput";
	public static final String ActivityInputType = "ActivityInputType";
	public static final String ActivityOutput = "ActivityOutput";
	public static final String ActivityOutputType = "ActivityOutputType";
	public static final String NS_SUFFIX_INPUT = "Input";
	public static final String NS_SUFFIX_OUTPUT = "Output";
	public static final String NS_SUFFIX_EMPTY_INPUT = "EmptyInput";
	public static final String NS_SUFFIX_EMPTY_OUTPUT = "EmptyOutput";
	/**
	 * Each hold only the result of the most recent get call, or null after a failed generation.
	 */
	protected XSDElementDeclaration inputType;
	protected XSDElementDeclaration outPutType;


    protected final String getTargetNameSpace(Configuration config, String suffix) {
        // The prefix, configuration and suffix all go into the namespace, so input and output
        // schemas of one activity get different namespaces.
        return createNamespace(new Object[] { getTargetNamespacePrefix(), config, suffix });
    }
    
    protected abstract String getTargetNamespacePrefix();
    
    protected abstract String[] getFautTypeNames();
    
    protected abstract XSDElementDeclaration generateInputType(Configuration config) throws Exception;
    
    protected abstract XSDElementDeclaration generateOutputType(Configuration config) throws Exception;
    
    @Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

    @Override
	public XSDElementDeclaration getInputType(Configuration config) {
    	try {
    		// Regenerates on every call; any exception is printed and reported as no input type.
    		inputType = generateInputType(config);
    	}catch(Exception e) {
    		e.printStackTrace();
    		inputType = null;
    	}
		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		try {
    		outPutType = generateOutputType(config);
    	}catch(Exception e) {
    		e.printStackTrace();
    		outPutType = null;
    	}
		return outPutType;
	}
    
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		String[] names = getFautTypeNames();
		// getFautTypeNames must not return null. One name such as X yields [SiebelPluginException,
		// X].
		String[] newNames = new String[names.length+1];
		newNames[0] = "SiebelPluginException";
		System.arraycopy(names, 0, newNames, 1, names.length);
		return SiebelExceptionsSchema.getFaultElements(newNames);
	}

	
	protected XSDSchema createSchema(Configuration config,String nsSuffix) {
        String namespace = getTargetNameSpace(config,nsSuffix);
        XSDSchema schema=XSDUtility.createSchema(namespace);
        return schema;
	}
	
	protected XSDModelGroup createRootElement(XSDSchema schema,String rootName,String rootTypeName) {
		// The root gets a complex type with a sequence compositor; the returned group receives
		// child elements.
		XSDModelGroup root=XSDUtility.addComplexTypeElement(schema, rootName, rootTypeName, XSDCompositor.SEQUENCE_LITERAL);
		return root;

	}
	
	protected XSDElementDeclaration resolveRootElement(XSDSchema schema,String rootName) {
		// Compiles the schema before resolving the root, then prints the uncompiled schema to the
		// console.
		XSDSchema shm=compileSchema(schema);
		XSDElementDeclaration root=shm.resolveElementDeclaration(rootName);
		SchemaUtil.printXSDElementDeclarationToConsole(schema);
		return root;
	}
	
	public  SiebelSharedConfig getSiebelConnectionCfg(Configuration config) {
		// The configuration's default EMF object must be a SblBaseActivity, or the cast throws.
		SblBaseActivity activity= (SblBaseActivity)getDefaultEMFConfigObject(config);
		// The activity's connection field names a process property; that property's default value
		// is the shared resource name.
		ProcessProperty  pProperty=ModelHelper.INSTANCE.getProperty(activity, activity.getSblConn());
		String propertyValue=null;
		if(pProperty!=null){
			propertyValue=pProperty.getDefaultValue();
			if (propertyValue != null && !"".equals(propertyValue)){
				try {
					// A resource that is missing or not a NamedResource falls through to null;
					// lookup exceptions are printed and also give null.
					EObject eo = ModelHelper.INSTANCE.getNamedResource(activity, propertyValue);
					if ((eo != null) && (eo instanceof NamedResource)) {	
						
						NamedResource nameResource=(NamedResource)eo;						
						EObject objectRef=nameResource.getConfiguration();
						if(objectRef==null){
							return null;
						}
						return (SiebelSharedConfig)objectRef;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}	
		return null;
	}
	

	/***
	 * 创建目标目录
	 */
	protected IFolder createFolder(IFolder parentFolder,String targetFolderName){
		// The name check is equalsIgnoreCase, so only an exact empty string is rejected.
		if(parentFolder.exists()){
			if(targetFolderName==null||"".equalsIgnoreCase(targetFolderName)){
				return null;
			}
			IFolder targetFolder = parentFolder.getFolder(targetFolderName);
			if(!targetFolder.exists()){
				try {
					targetFolder.create(true, true, null);
				} catch (CoreException ex) {
					ex.printStackTrace();
					return null;
				}
			}
			return targetFolder;
		}
		return null;
	}
	
	/***
	 * 拷贝文件
	 * @param destiFolder
	 * @param srcFileName
	 * @param srcFilePath
	 */
	protected void copyXSDFile(IFolder destiFolder,String srcFileName,String srcFilePath){
		IFile xsdFile = destiFolder.getFile(srcFileName);
		if(!xsdFile.exists()){
			InputStream is = this.getClass().getResourceAsStream(srcFilePath);
			try {
				xsdFile.create(is, true, null);
			} catch (CoreException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected XSDElementDeclaration resolveXsdElement(Configuration config, String schemaPath) {
		Resource baseResource = config.eResource();
		if (baseResource == null || schemaPath == null)
			return null;

		URI baseURI = baseResource.getURI();
		// Makes the schema path relative to the configuration's resource; for example,
		// platform:/resource/p/Processes/a.bwp and /p/Schemas/x.xsd give ../Schemas/x.xsd.
		URI schemaURI = URI.createPlatformResourceURI(schemaPath, true);
		String relativeLocation = null;
		if (baseURI == null || schemaURI == null) {
		} else {
			URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
			if (relativeURI != null) {
				relativeLocation = relativeURI.toString();
			}
		}

		if (relativeLocation != null) {
			XSDSchema xsdSchema = ModelHelper.INSTANCE.getSchema(baseResource, relativeLocation);
			if (xsdSchema != null) {
				XSDElementDeclaration xsdElement = xsdSchema.resolveElementDeclaration(ActivityOutput);
				return xsdElement;
			}

		}
		return null;
	}
	
	
	public boolean isUnixBasedPlatform() {
		// The check is a case-insensitive substring match on os.name, so Mac OS X and SunOS both
		// count as Unix.
		if (System.getProperty("os.name").toLowerCase().contains("linux")
				|| System.getProperty("os.name").toLowerCase()
				.contains("unix") || System.getProperty("os.name").toLowerCase().contains("aix")
				|| System.getProperty("os.name").toLowerCase().contains("mac")
				|| System.getProperty("os.name").toLowerCase()
				.contains("sunos")) {
			return true;
		} else {
			return false;
		}
	}
	
	
	public String getProjectName(URI uri){
		String curProjectName = null;
		if(uri.isPlatformResource()){
			// In platform:/resource/order/project.xml, segment 0 is resource and segment 1 is the
			// project name order.
			curProjectName = uri.segment(1);		// /resource/order/project.xml
		}else{
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			String workspaceLocation = workspaceRoot.getLocation().toString();  //  '\' on windows machine, and '/' on linux/unix
			String fileLocation = uri.toFileString();  // '\' on windows machine, and '/' on linux/unix
			// Drops the workspace path and the separator after it, so the remainder starts with
			// the project folder.
			String subString = fileLocation.substring(workspaceLocation.length() + 1);
			
			if(isUnixBasedPlatform()){
				// split takes a regex; on Unix the separator / needs no escaping.
				curProjectName = subString.split(File.separator)[0];					// /order/project.xml				
			}else{
				// Doubling the backslash separator forms the regex \\, which matches one literal
				// backslash.
				curProjectName = subString.split(File.separator +"" + File.separator)[0];					// \order\project.xml
			}
		}
		return curProjectName;
	}
}
