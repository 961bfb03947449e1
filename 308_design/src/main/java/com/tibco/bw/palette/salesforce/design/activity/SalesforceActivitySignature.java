/*
 * Builds the shared design-time groundwork for Salesforce activity signatures. It finds a WSDL for
 * the current project, loads it into a per-project service cache and parses the subclass's
 * operation. It also offers helpers that add common schema fragments. Subclasses call getInputType
 * or getOutputType first, which runs init, and only then use serviceResource and operationParse.
 * An input schema is a root group holding connectionInfo, an operation-named main element filled
 * by the two abstract hooks, and an optional block with _configData and headers. Each fragment
 * pairs a local element in the parent group with a new global element and complex type.
 */
package com.tibco.bw.palette.salesforce.design.activity;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.salesforce.design.util.DesigntimeFactory;
import com.tibco.bw.palette.salesforce.design.util.SchemaUtil;
import com.tibco.bw.sharedresource.salesforce.design.HeaderElement;
import com.tibco.bw.sharedresource.salesforce.design.axis.OperationParse;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceFacade;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceHolder;
import com.tibco.bw.sharedresource.salesforce.design.util.DtResourcesHelper;
import com.tibco.bw.sharedresource.salesforce.design.util.ModulePropertyHelper;
import com.tibco.plugin.salesforce.util.Pair;
import com.tibco.bw.sharedresource.salesforce.design.util.StringUtil;

import java.io.InputStream;
import java.util.List;

import org.eclipse.core.internal.resources.Project;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public abstract class SalesforceActivitySignature extends BWActivitySignature {
	
	/**
	 * Persistent project property key, read as the last source for the WSDL path when no module
	 * property yields one.
	 */
	public final static QualifiedName WSDL_PATH_PROPERTY =new QualifiedName("tns:com.tibco.bw.salesforce", "salesforce_wsdl");
	
	protected XSDElementDeclaration inputType;
	protected XSDElementDeclaration outputType;
	protected List<XSDElementDeclaration> faultTypes;
	
	protected String projectName;

    public XSDSchema wsdlServiceSchema;
    
    public OperationParse operationParse;
    
    protected ServiceHolder.ServiceResource serviceResource;

    /**
     * Set by init; subclasses check it after calling the base getInputType or getOutputType and
     * return null when it is false.
     */
    protected boolean initServiceSuccess = false;

    /**
     * Passed to each DynamicWsdlImporter created in fetchWsdlPath.
     */
    Object testObject = new Object();
    
    /**
     * Resolves the service for the configuration's project. It first tries the cache keyed by
     * project name. Otherwise it loads the WSDL found by fetchWsdlPath, registers it with
     * ServiceFacade.initService and reads it back. Any failure clears initServiceSuccess and is
     * rethrown wrapped in IllegalStateException.
     */
    protected void init(Configuration config) {
        try {
            //init when create palette use
            IProject project = DtResourcesHelper.getCurrentProject(config);

            projectName = project.getName();

            try {
                // A cache hit skips the WSDL lookup entirely; a null result or an exception both
                // fall through to loading.
                serviceResource = ServiceFacade.getService(projectName);
                if (serviceResource != null) {
                    this.operationParse = new OperationParse(serviceResource, this.getOperationName());
                    initServiceSuccess = true;
                    return;
                }
            } catch (Exception Ex) {
                //if can't get the serviceResource from Cache, fall back to loading it from the WSDL
            }

            Pair<IProject, String> wsdlPair = fetchWsdlPath(project);
            String wsdlRelativePath = wsdlPair.getSecond();
            
            IProject wsdlProject=wsdlPair.getFirst();
            
            InputStream wsdlStream = null;
            // The path is first opened as a workspace resource of wsdlProject; if that throws, it
            // is opened through the configuration as a file outside the workspace.
            try{
                wsdlStream =DtResourcesHelper.getWsdlInputStream(wsdlProject, wsdlRelativePath);            	
            }catch(Exception Ex){
                wsdlStream =DtResourcesHelper.getOutsideWsdlInputStream(wsdlProject,config, wsdlRelativePath);
            	
            }
            
            // Registered under the calling project's name even when the WSDL came from a
            // referenced project, so the next init for this project hits the cache.
            ServiceFacade.initService(projectName, wsdlRelativePath, wsdlStream, false);

            serviceResource = ServiceFacade.getService(projectName);

            this.operationParse = new OperationParse(serviceResource, this.getOperationName());
            
        } catch (Exception Ex) {
        	this.initServiceSuccess = false;
        	throw new IllegalStateException(Ex);
        }
        
        initServiceSuccess = true;
        
    }
    
    //returns the project and the wsdl relative path in that project
	private synchronized Pair<IProject,String> fetchWsdlPath(IProject project) throws Exception {
			
		// Searches this project's module property, then each referenced project's in order,
		// stopping at the first non-empty value, then the persistent property. For example, with
		// no value of its own and references A and B where only B has a path, the pair is (B, B's
		// path).
		String wsdlRelativePath = null;
		
		wsdlRelativePath = ModulePropertyHelper.INSTANCE.getWsdlPathPropertyValue(project);
		
		IProject wsdlProject= project;

		if(null ==wsdlRelativePath){			
			//Get the wsdlPathAccroding to Project dependency
			IProject projects[] = project.getReferencedProjects();
			
			for (IProject referencedProject : projects) {
	
				wsdlRelativePath = ModulePropertyHelper.INSTANCE.getWsdlPathPropertyValue(referencedProject);
				
				if ((null != wsdlRelativePath) && (StringUtil.isNotEmpty(wsdlRelativePath))) {
					wsdlProject =referencedProject;
					break;
				}
			}
			
		}
		
		// Reached when no module property gave a path; if getPersistentProperty throws, the value
		// is read through the internal property manager, which needs the cast to the internal
		// Project class.
		if (!StringUtil.isNotEmpty(wsdlRelativePath))
		{
			//fall back to the property manager if the persistent property can't be read
			try {
				wsdlRelativePath = project.getPersistentProperty(WSDL_PATH_PROPERTY);
			} catch (Exception ex) {
		       Project p = (Project) project;
	           wsdlRelativePath = p.getPropertyManager().getProperty(project, WSDL_PATH_PROPERTY);
			}
		}
		
		
		
        System.out.println("wsdl path is: " + wsdlRelativePath);
		boolean wantImportWsdl = false;

		// With still no usable path, the user is asked in a modal question dialog on a temporary
		// shell, which is disposed right after the answer.
		if (wsdlRelativePath==null || wsdlRelativePath.trim().equals("")) {
			Shell shell = new Shell(SWT.DIALOG_TRIM);
			
			wantImportWsdl = MessageDialog
					.openQuestion(
							shell,
							"No Salesforce WSDL imported",
							"No WSDL configured yet, do you want to import it? Or you can import the WSDL by Salesforce Tools.");
			shell.dispose();
		}
	
		// After an import the path is read again from this project's module property only, and
		// wsdlProject is not recomputed; declining leaves the path null or blank in the returned
		// pair.
		if (wantImportWsdl) {
			
			DynamicWsdlImporter importer = new DynamicWsdlImporter(project,testObject);
			importer.run();
			
			//re-compute wsdlpath project
			wsdlRelativePath = ModulePropertyHelper.INSTANCE.getWsdlPathPropertyValue(project);
				
	        System.out.println("wsdl path is: " + wsdlRelativePath);
		}		

		return new Pair(wsdlProject,wsdlRelativePath);
	}
    
    /**
     * Adds an optional (0..1) connectionInfo element to rootGroup, whose type holds optional
     * serverUrl, sessionId and externalSessionIdUsed, and returns that inner sequence group.
     */
    protected XSDModelGroup populateConnectionInfoElement(XSDModelGroup rootGroup) {
    	
    	XSDSchema schema = rootGroup.getSchema();
    	XSDElementDeclaration localConnEle = SchemaUtil.createLocalElementWitoutTypeReference(rootGroup, 0, 1);
    	XSDElementDeclaration globalConnEle = SchemaUtil.createComplexGlobalElementAndType(schema, "connectionInfo", "connectionInfo".concat("Type"), XSDCompositor.SEQUENCE_LITERAL, false);
    	XSDComplexTypeDefinition connType = (XSDComplexTypeDefinition)globalConnEle.getTypeDefinition();
    	XSDModelGroup connGroup = SchemaUtil.getModelGroupFromComplexType(connType);
    	SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "serverUrl", "string", 0, 1);
    	SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "sessionId", "string", 0, 1);
    	SchemaUtil.addSimpleTypeElement(schema.getTargetNamespace(), connGroup, "externalSessionIdUsed", "boolean", 0, 1);
    	
    	// Makes the local element created at the start a reference to the new global
    	// connectionInfo declaration.
    	localConnEle.setResolvedElementDeclaration(globalConnEle);
    	
    	return connGroup;
    }
    
    /**
     * Adds an element named after getOperationName with a matching type, e.g. create of type
     * createType, bounded by minOccur and maxOccur, then fills it through the two hooks, simple
     * elements first.
     */
    protected XSDModelGroup populateInputMainElement(XSDSchema inputSchema, XSDModelGroup rootElement, int minOccur, int maxOccur){
    	XSDModelGroup inputMainEle = XSDUtility.addComplexTypeElement(rootElement, this.getOperationName(), this.getOperationName().concat("Type"), minOccur, maxOccur, XSDCompositor.SEQUENCE_LITERAL);
    	
    	return addElmentsToInputMain(inputSchema, inputMainEle);
    }
    
    /**
     * Adds an optional block named like create_Optional of type createOptionalType, holding
     * _configData then headers; addSubset2Optional is not called here.
     */
    protected XSDModelGroup populateOptionalElement(XSDSchema inputSchema, XSDModelGroup rootElement){
    	XSDModelGroup optionalEle = XSDUtility.addComplexTypeElement(rootElement, this.getOperationName().concat("_Optional"), this.getOperationName().concat("OptionalType"), 0, 1, XSDCompositor.SEQUENCE_LITERAL);
    	
    	addConfigDate2Optional(optionalEle);
		
		addHeaders2Optional(inputSchema, optionalEle);
		
		return optionalEle;
    }
    
	protected void addConfigDate2Optional(XSDModelGroup optionalGroup) {
		XSDElementDeclaration localConfigEle = SchemaUtil.createLocalElementWitoutTypeReference(optionalGroup, 0, 1);
    	XSDElementDeclaration globalConfigEle = SchemaUtil.createComplexGlobalElementAndType(optionalGroup.getSchema(), "_configData", "_configData".concat("Type"), XSDCompositor.SEQUENCE_LITERAL
    			, false);
    	XSDComplexTypeDefinition configType = (XSDComplexTypeDefinition)globalConfigEle.getTypeDefinition();
    	XSDModelGroup configGroup = SchemaUtil.getModelGroupFromComplexType(configType);
    	// _configData carries one optional integer timeout.
    	SchemaUtil.addSimpleTypeElement(optionalGroup.getSchema().getTargetNamespace(), configGroup, "timeout", "integer", 0, 1);
    	
    	localConfigEle.setResolvedElementDeclaration(globalConfigEle);
	}
	
	/**
	 * Reads operationParse, so it needs a completed init; the parsed input headers become children
	 * of a global headers element through DesigntimeFactory.createHeaders.
	 */
	protected void addHeaders2Optional(XSDSchema inputSchema, XSDModelGroup optionalGroup) {
		List<Pair<String, HeaderElement>> headersList = operationParse.getInputHeaders();
		XSDElementDeclaration headersLocalEle = SchemaUtil.createLocalElementWitoutTypeReference(optionalGroup, 0, 1);
    	XSDElementDeclaration headersGlobalEle = SchemaUtil.createComplexGlobalElementAndType(optionalGroup.getSchema(), "headers", "headers".concat("Type"), XSDCompositor.SEQUENCE_LITERAL
    			, false);
    	
    	XSDModelGroup headersGroup = SchemaUtil.getModelGroupFromComplexType((XSDComplexTypeDefinition)headersGlobalEle.getTypeDefinition());
    	populateHeaderElements2(headersList, headersGroup, projectName);
    	
    	headersLocalEle.setResolvedElementDeclaration(headersGlobalEle);
	}
    
	protected void addAddition2Optional() {
		return ;
	}
	
	private void populateHeaderElements2(List<Pair<String, HeaderElement>> headerList,
			XSDModelGroup headersGroup, String projectName) {
		DesigntimeFactory.createHeaders(headerList, headersGroup, projectName);
	}

	/**
	 * Hook for the operation element's simple fields; it runs before addComplexElements2InputMain.
	 */
	protected abstract void addSimpleElements2InputMain(XSDModelGroup inputMainGroup);

    protected abstract void addComplexElements2InputMain(XSDSchema inputSchema, XSDModelGroup inputMainGroup);
    
    private XSDModelGroup addElmentsToInputMain(XSDSchema inputSchema, XSDModelGroup inputMainEle){
    	addSimpleElements2InputMain(inputMainEle);
    	addComplexElements2InputMain(inputSchema, inputMainEle);
    	return inputMainEle;
    }

    public abstract String getOperationName();
    
    /**
     * Only runs init so the service and operation are ready; subclasses override it to build and
     * return the element.
     */
    public XSDElementDeclaration getInputType(Configuration config) {
        //initialize the service so the palette is ready
        init(config);
        return null;
    }
    
	/**
	 * Same as getInputType, for the output side.
	 */
	public XSDElementDeclaration getOutputType(Configuration config) {
        init(config);
        return null;
	}
	
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		return null;
	}
	
	public boolean hasDynamicInput() {
        return true;
    }
	
	
	public boolean hasDynamicOutput() {
        return true;
    }
	
	/**
	 * Adds an optional SubsetSetting element whose type holds optional ProcessInSubsets (boolean)
	 * and subsetSize (integer).
	 */
	public void addSubset2Optional(XSDModelGroup optionalGroup) {
    	XSDElementDeclaration localSubset = SchemaUtil.createLocalElementWitoutTypeReference(optionalGroup, 0, 1);
    	XSDElementDeclaration globalSubset = SchemaUtil.createComplexGlobalElementAndType(optionalGroup.getSchema(), "SubsetSetting", "SubsetSetting".concat("Type"), XSDCompositor.SEQUENCE_LITERAL
    			, false);
    	XSDModelGroup subsetGroup = SchemaUtil.getModelGroupFromComplexType((XSDComplexTypeDefinition)globalSubset.getTypeDefinition());
    	
    	SchemaUtil.addSimpleTypeElement(optionalGroup.getSchema().getTargetNamespace(), subsetGroup, "ProcessInSubsets", "boolean", 0, 1);
    	SchemaUtil.addSimpleTypeElement(optionalGroup.getSchema().getTargetNamespace(), subsetGroup, "subsetSize", "integer", 0, 1);
    	
    	localSubset.setResolvedElementDeclaration(globalSubset);
    }

}
