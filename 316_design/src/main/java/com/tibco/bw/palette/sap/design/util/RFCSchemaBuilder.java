/*
 * Generates an XML Schema (XSD) for a remote function module's interface and writes it into the
 * workspace project that owns the activity. parseRFCSchema drives the work: buildFunction reads
 * the interface metadata through the JCo repository into an EMF RFCFunction model. A DOM document
 * is then filled with request, response and fault types, sharing processedTypes so each named
 * complexType is emitted once. createSchemaFolders finally writes that document under
 * Schemas/.SAP. getSchemaPath only works after that write has set schemaFile, so callers must run
 * parseRFCSchema first; for BW6-created activities the function's exception names are also stored
 * on the activity.
 */
package com.tibco.bw.palette.sap.design.util;

import com.sap.conn.jco.AbapException;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoListMetaData;
import com.sap.conn.jco.JCoRecordMetaData;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoStructure;
import com.tibco.bw.palette.sap.model.sap.RFCException;
import com.tibco.bw.palette.sap.model.sap.RFCFunction;
import com.tibco.bw.palette.sap.model.sap.RFCParameter;
import com.tibco.bw.palette.sap.model.sap.RFCStructure;
import com.tibco.bw.palette.sap.model.sap.RFCStructureField;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.model.sap.SapFactory;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.sap.internalization.InternalizationPackage;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class RFCSchemaBuilder implements SAPConstants{
	private Document document; 
	private Element rootElement;
	/**
	 * Created in initDocument with the "xsd:" prefix and bound to the current document and
	 * activity, so it is only usable after initDocument has run.
	 */
	private XSDElementBuilder elementBuilder;
	/**
	 * Copied from the repository in buildFunction and read by buildStructure to choose between the
	 * unicode and non-unicode byte offsets of scalar fields.
	 */
	private boolean unicode=false;
	/**
	 * Names of complexTypes already added under the schema root, including the
	 * "sequence_lsqb_..._rsqb_" array types, so a structure used by several parameters or fields
	 * is defined once; initDocument resets it for each new document.
	 */
	private List<String> processedTypes=null;
	private JCoRepository repository=null;
	private JCoDestination destination=null;
	private String functionName=null;	
	private EObject activity=null;
	private String packageName=null;
	private IFile schemaFile;
	/**
	 * Cache from a record type name to "length@decimals" (for example "15@0"), filled by
	 * setParameterLength and setFieldLength so each type is looked up remotely at most once per
	 * builder after a successful call.
	 */
	private Map<String,String> fieldLengths=new HashMap<String,String>();
	private Shell shell=null;
	/**
	 * When true for a BW6-created activity, the target namespace ends with the plain function
	 * name; when false, "/SM" is appended to it.
	 */
	private boolean legacyNaming;
	private IProject project;
	
	
	public RFCSchemaBuilder(){
		
	}
	
	/**
	 * Used when a UI shell is available: the shell lets saveSchemaFile ask before replacing an
	 * existing schema file, and legacyNaming selects the namespace form.
	 */
	public RFCSchemaBuilder(JCoRepository repository,String functionName,EObject activity,String packageName,JCoDestination dest,Shell shell,boolean legacyNaming){
		this.repository=repository;
		this.functionName=functionName;
		this.activity=activity;
		this.packageName=packageName;
		this.destination=dest;
		this.shell=shell;
		this.legacyNaming=legacyNaming;
	}
	
	/**
	 * Used without a UI: there is no shell, so an existing schema file is kept, and legacyNaming
	 * stays false; the given project is used for non-BW6 activities.
	 */
	public RFCSchemaBuilder(JCoRepository repository,String functionName,EObject activity,String packageName,JCoDestination dest,IProject project){
		this.repository=repository;
		this.functionName=functionName;
		this.activity=activity;
		this.packageName=packageName;
		this.destination=dest;
		this.project=project;
	}
	
	/**
	 * Valid only after saveSchemaFile has assigned schemaFile, which happens even when the user
	 * declines to overwrite an existing file.
	 */
	public String getSchemaPath(){
		return schemaFile.getFullPath().toPortableString();
	}
	
	/**
	 * Picks the target project and writes the built document there; for BW6-created activities the
	 * project always comes from the activity's resource URI, otherwise the constructor's project
	 * takes precedence over the URI.
	 */
	public void createSchemaFolders(){
		final SAPActivity localActivity = (SAPActivity)activity;
	
		if(localActivity.isBw6Created()){
			URI uri = EcoreUtil.getURI(activity);

			if (uri.isPlatformResource() && (uri.segmentCount() > 0)) {
			  // In a platform resource URI such as platform:/resource/MyProj/..., segment 0 is
			  // "resource" and segment 1 is the project name.
			  String projectName = uri.segment(1); 
			  saveSchemaFile(ResourcesPlugin.getWorkspace(
						).getRoot().getProject(projectName),localActivity);
			}
		}else if(project!=null){
			saveSchemaFile(project,localActivity);
		}else{
			URI uri = EcoreUtil.getURI(activity);

			if (uri.isPlatformResource() && (uri.segmentCount() > 0)) {
			  String projectName = uri.segment(1); 
			  saveSchemaFile(ResourcesPlugin.getWorkspace(
						).getRoot().getProject(projectName),localActivity);
			}
		}
		
	}

	/**
	 * Writes the built schema document to Schemas/.SAP/&lt;package&gt;/functionModules/&lt;function&gt;.xsd.
	 */
	private void saveSchemaFile(IProject project,SAPActivity localActivity) {
		if(project!=null){
		    //if .SAP exists, use. If not then create .SAP!
		    IFolder folder = project.getFolder("Schemas");
		    IFolder sapDynSchemaFolder=null;
		    if(!folder.exists()){
		    	try {
		    		folder.create(false, true, null);
		    	} catch (CoreException e) {
		    		e.printStackTrace();
		    	}
		    }
		    if(folder.exists()){
		    	sapDynSchemaFolder=folder.getFolder(".SAP");
		    	if(!sapDynSchemaFolder.exists()){
		    		try {
						sapDynSchemaFolder.create(false, true, null);
					} catch (CoreException e) {
						e.printStackTrace();
					}
		    	}
		    	// The shared scalar type schema is copied once from the plugin's classpath
		    	// resource; each generated schema imports it by the workspace path set in
		    	// initDocument.
		    	IFile sapSchemaFile=sapDynSchemaFolder.getFile("SAPSchema.xsd");
		    	if(!sapSchemaFile.exists()){
			    	//create new SAPSchema.xsd
			    	InputStream is=getClass().getResourceAsStream("/schema/SAPSchema.xsd");
			    	try {
			    		sapSchemaFile.create(is, false, null);
			    	} catch (CoreException e1) {
			    		e1.printStackTrace();
			    	}
		    	}
		    }
		    
		    // The package folder is created before its functionModules subfolder because
		    // create(false, true, null) does not create missing parents.
		    IFolder preloadedMessageStructureFolder=sapDynSchemaFolder.getFolder(packageName);
        	IFolder functionModulesFolder=sapDynSchemaFolder.getFolder(packageName+"//functionModules");     		    
        	if(!preloadedMessageStructureFolder.exists()){
        		try {
        			preloadedMessageStructureFolder.create(false, true, null);
				} catch (CoreException e) {

					e.printStackTrace();
				}
        	}
        	if(!functionModulesFolder.exists()){
        		try {
        			functionModulesFolder.create(false, true, null);
				} catch (CoreException e) {

					e.printStackTrace();
				}
        	}
        	File file=null;
        	// The schema file is named after the function name as given, so a name containing
        	// "__SLASH__" keeps that form on disk.
        	schemaFile =functionModulesFolder.getFile(functionName+".xsd");
        	IPath fileLocation = schemaFile.getLocation();
    	    if (fileLocation != null)
    	    	file = fileLocation.toFile();
    	    // Without a shell no question is asked and overwrite stays false, so an existing file
    	    // is never replaced in the non-UI path.
    	    boolean overwrite=false;
		    if (file.exists()) {
		        if(shell!=null){
					overwrite = MessageDialog.openQuestion(
							shell.getShell(), "SAP Plugin", 
							"The schema file already exists. Do you want to refresh it?"
				 	);
		        }
				if (!overwrite) {
					return;
				}else{
					// The old file is deleted through java.io so the following existence check
					// passes and the document is rewritten.
					file.delete();
				}
		    }
		    
		   
		    // The document is written straight to the file system, bypassing the workspace API,
		    // which is why a refresh job follows.
		    if (!file.exists()) {
		    	// write document to schema file
		    	try {
		    		
		    		Transformer transformer = null;
		    		transformer = TransformerFactory.newInstance().newTransformer();
		    		// Sets a four-space indent for the Xalan-based JDK transformer;
		    		// OutputKeys.INDENT alone only turns indentation on.
		    		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
		    		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		    		Source source = new DOMSource(document);
		    		StreamResult target = new StreamResult(file);
		    		transformer.transform(source, target);
		    	} catch (TransformerConfigurationException e) {
		    		e.printStackTrace();
		    	} catch (TransformerException e) {
		    		e.printStackTrace();
		    	}
		    	// refresh the schemaFile
		    	Job job = new Job("My Job") {
		    		
		    		protected IStatus run(IProgressMonitor monitor) {
		    			try {
		    				schemaFile.refreshLocal(IResource.DEPTH_ZERO, null);
		    			} catch (CoreException e) {
		    				e.printStackTrace();
		    			}
		    			return Status.OK_STATUS;
		    		}
		    	};
		    	job.schedule();
		    	
		    
		    }//if 
		}
	}
	
	/**
	 * Starts a fresh schema document whose root carries the target namespace, imports the shared
	 * scalar schema and clears processedTypes; the parameter is used only to form the namespace.
	 */
	private void initDocument(String functionName){
		try {
			SAPActivity localActivity=(SAPActivity)this.activity;
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			rootElement = document.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:schema");
			rootElement.setAttribute("elementFormDefault", "unqualified");
			// The tns prefix and targetNamespace use the same URI, so references like
			// "tns:X_RequestParam" resolve to types in this document.
			rootElement.setAttribute("xmlns:tns","http://www.tibco.com/xmlns/sap/"+packageName+"/"+ functionName );
			rootElement.setAttribute("targetNamespace",
					"http://www.tibco.com/xmlns/sap/"+packageName+"/"+ functionName );
			
			rootElement.setAttribute("xmlns:r3", "http://www.tibco.com/xmlns/sapscalar/2015/05");
			
			document.appendChild(rootElement);
		
			elementBuilder=new XSDElementBuilder("xsd:",document,activity);
			Element importElement = elementBuilder.createElement("import");
			importElement.setAttribute("namespace", "http://www.tibco.com/xmlns/sapscalar/2015/05");
			// The import points at the workspace path where saveSchemaFile places SAPSchema.xsd,
			// so that copy must exist for the import to resolve.
			importElement.setAttribute("schemaLocation", "/Schemas/.SAP/SAPSchema.xsd");
			rootElement.appendChild(importElement);
		
		} catch (ParserConfigurationException e) {
		
			e.printStackTrace();
		}
		processedTypes= new ArrayList<String>();
	}
	
	/**
	 * Reads the function interface from the repository and builds the model for it.
	 */
	private RFCFunction buildFunction()throws JCoException{
		// Read here so buildStructure, called from the loop below, picks the right offsets.
		unicode=repository.isUnicode();
		String functionModuleName=functionName;
		// Names escaped by escapeName carry "__SLASH__" for "/"; the real name is restored for the
		// repository lookup, while the model keeps the escaped name.
		if (functionName.indexOf("__SLASH__") != -1) {
			StringBuffer tempCmdName = new StringBuffer();
			tempCmdName = tempCmdName.append(functionName.replace("__SLASH__", "/"));
			functionModuleName=tempCmdName.toString();			
		}
		JCoListMetaData miData =repository.getFunctionInterface(functionModuleName);
		
		SapPackage sapPackage = SapPackage.eINSTANCE;
		// Touching the package's eClass forces the EMF package to initialize and register before
		// the factory creates model objects.
		sapPackage.eClass();
		
		SapFactory sapFactory = SapFactory.eINSTANCE;		
		RFCFunction rfcFunction = sapFactory.createRFCFunction();
		rfcFunction.setName(functionName);
	
		// iterate through all parameters and build a model for that
		for (int i = 0; i < miData.getFieldCount(); i++) {
			// convert parameter to model element
			RFCParameter param = sapFactory.createRFCParameter();
			// Parameter class letters follow the JCo kind: import "I" maps to direction "in",
			// export "E" to "out", changing "C" and tables "T" to "inout"; the direction decides
			// which request or response loop picks the parameter up.
			if(miData.isImport(i)){
				param.setDirection("in");
				param.setParamClass("I");
			}else if(miData.isExport(i)){
				param.setDirection("out");
				param.setParamClass("E");
			}else if(miData.isChanging(i)){
				param.setDirection("inout");
				param.setParamClass("C");
			}else if(miData.isTable(i)){
				param.setDirection("inout");
				param.setParamClass("T");
			}
			
			// Structures and tables get an RFCStructure named after their record type, filled by
			// buildStructure through recursive repository lookups.
			if(miData.isStructure(i) || miData.isTable(i)){
				param.setName(miData.getName(i));
				
				param.setAbapType(TypeMapper.jco2abap(miData, i));
				param.setLength(miData.getLength(i));
				param.setDocument(miData.getDescription(i));
				param.setOptional(String.valueOf(miData.isOptional(i)));
				param.setJavaType(TypeMapper.jco2java(miData, i));
				param.setJcoType(miData.getType(i));
				
				RFCStructure struct = sapFactory.createRFCStructure();
				struct.setName(miData.getRecordTypeName(i));
				param.setStructure(struct);
				rfcFunction.getParameters().add(param);
				JCoRecordMetaData recordMetaData = repository.getRecordMetaData(miData.getRecordTypeName(i));
				buildStructure(repository,recordMetaData, struct);	
			
			}else if(miData.isException(i)){				
				RFCException exception = sapFactory.createRFCException();
				exception.setName(miData.getName(i));
				rfcFunction.getExceptions().add(exception);
			}else{
				param.setName(miData.getName(i));
				
				param.setAbapType(TypeMapper.jco2abap(miData, i));			
				param.setDocument(miData.getDescription(i));
				param.setOptional(String.valueOf(miData.isOptional(i)));
				param.setJavaType(TypeMapper.jco2java(miData, i));
				param.setJcoType(miData.getType(i));
				
				//set correct length in case of string, byte, xstring, bytenum, raw
				if(param.getAbapType().equals("a") || param.getAbapType().equals("e")){
					setParameterLength(param,miData,i);
				}else if(miData.getType(i)==2 || miData.getType(i)==7){
					param.setLength(miData.getLength(i)*2-1);
					param.setDecimal(miData.getDecimals(i));
				}else{
					param.setDecimal(miData.getDecimals(i));
					// A zero metadata length falls back to the byte length.
					if(miData.getLength(i)>0){
						param.setLength(miData.getLength(i));
					}else{
						param.setLength(miData.getByteLength(i));
					}
				}
				rfcFunction.getParameters().add(param);
			}
			
		}
		return rfcFunction;
		
	}
	
	/**
	 * Call order: buildFunction, initDocument, the three top-level elements with their types,
	 * request fields, response fields, fault fields, optional storing of exception names, then
	 * writing the file.
	 */
	public void parseRFCSchema()throws JCoException{
		RFCFunction rfcFunction=buildFunction();
		SAPActivity localActivity=(SAPActivity)this.activity;
		// The namespace name for BW6-created activities depends on legacyNaming; other activities
		// always use the plain function name.
		if(localActivity.isBw6Created()){
			if(legacyNaming){
				initDocument(rfcFunction.getName());
			}else{
				initDocument(rfcFunction.getName()+"/SM");
			}
		}else{
			initDocument(rfcFunction.getName());
		}
		// Each of RfcRequest, RfcResponse and SAPSystemException is a root element whose
		// complexType holds one sequence; the loops below append the parameter elements to those
		// sequences.
		Element requestElement=elementBuilder.createElement("element", "RfcRequest", "tns:"+rfcFunction.getName()+"_RequestParam");		
		rootElement.appendChild(requestElement);		
		Element requestParmaeterType=elementBuilder.createElement("complexType", rfcFunction.getName()+"_RequestParam");
		rootElement.appendChild(requestParmaeterType);

		Element requestSequence=elementBuilder.createElement("sequence");
		requestParmaeterType.appendChild(requestSequence);
		
		Element responseElement=elementBuilder.createElement("element", "RfcResponse", "tns:"+rfcFunction.getName()+"_ResponseParam");
		rootElement.appendChild(responseElement);		
		Element parmaeterType=elementBuilder.createElement("complexType", rfcFunction.getName()+"_ResponseParam");
		rootElement.appendChild(parmaeterType);

		Element responseSequence=elementBuilder.createElement("sequence");
		parmaeterType.appendChild(responseSequence);
		
		Element responseElementFault=elementBuilder.createElement("element", "SAPSystemException", "tns:"+rfcFunction.getName()+"_FaultParam");
		rootElement.appendChild(responseElementFault);		
		Element faultParmaeterType=elementBuilder.createElement("complexType", rfcFunction.getName()+"_FaultParam");
		rootElement.appendChild(faultParmaeterType);
		
		Element faultSequence=elementBuilder.createElement("sequence");
		faultParmaeterType.appendChild(faultSequence);

		//Do not reorder parameters if BW6Created is true
		if(!localActivity.isBw6Created()){
  			EList<RFCParameter> paramList = rfcFunction.getParameters();
			if (paramList.size() > 0) {
			   // Sorts by parameter class letter with String.compareTo, so the order becomes C, E,
			   // I, T: changing, then export, import and tables parameters.
			   ECollections.sort(paramList,new Comparator<RFCParameter>(){
			      @Override
			      public int compare(RFCParameter p1,RFCParameter p2){
			       return (p1.getParamClass()).compareTo(p2.getParamClass());
			       }
			       
			    });
			}
		}
		
		//build request parameters
		Iterator<RFCParameter> parameterIterator=rfcFunction.getParameters().iterator();
		while(parameterIterator.hasNext()){
			
			RFCParameter parameter=parameterIterator.next();
			// Only "in" and "inout" parameters reach the request, so changing and tables
			// parameters appear in both the request and the response.
			if(parameter.getDirection().equals("out")){	//skip E parameters here			
				continue;
			}
			if(parameter.getStructure()!=null){
																		
				// Tables and structures of ABAP type "h" become array elements through
				// appendStructureParameter; other structures become one element of their structure
				// type.
				if(parameter.getParamClass().equals("T")  ||  parameter.getAbapType().equals("h")){	
					appendStructureParameter(parameter, requestSequence);				
					
				}else{				
					String name=escapeName(parameter.getStructure().getName());
					Element parameterElement=elementBuilder.createElement("element", escapeName(parameter.getName()), "tns:"+name);
					
					// A mandatory structure gets minOccurs 1 and also marks the whole activity
					// through SAPEMFUtil.setMinOccurs.
					if(parameter.getOptional().equals("false")){
						parameterElement.setAttribute("minOccurs", "1");
						SAPEMFUtil.setMinOccurs(activity, true);
					}else{
						parameterElement.setAttribute("minOccurs", "0");			
					}
						
					requestSequence.appendChild(parameterElement);
					// If the structure's complexType already exists from an earlier parameter,
					// only the element referencing it is added.
					if(processedTypes.contains(name)){
						continue;
					}else{
						processedTypes.add(name);						
						Element parameterComplexType=elementBuilder.createElement("complexType", name);
						rootElement.appendChild(parameterComplexType);
						Element paramSequence=elementBuilder.createElement("sequence");
						parameterComplexType.appendChild(paramSequence);
						appendStructureFields(parameter.getStructure(), paramSequence);
					
					}//else processedTypes
				}//else table, h
				
			}else{	//Its a scalar parameter								
				// For a mandatory scalar the activity is flagged; the optional flag is also passed
				// on so the element builder can set occurrence.
				if(!Boolean.valueOf(parameter.getOptional())){
					 SAPEMFUtil.setMinOccurs(activity,!Boolean.valueOf(parameter.getOptional()));
				}
				requestSequence.appendChild(elementBuilder.createParameterElement("element", escapeName(parameter.getName()), 
						parameter.getAbapType(),parameter.getLength(),parameter.getDocument(),Boolean.valueOf(parameter.getOptional()),TypeMapper.abap2xsd(parameter.getAbapType()), parameter.getJavaType(),parameter.getJcoType(),parameter.getDecimal(),false));	
				
			}
			
			
		}
		
		//build response parameters
		parameterIterator=rfcFunction.getParameters().iterator();
		while(parameterIterator.hasNext()){
			
			RFCParameter parameter=parameterIterator.next();
			// Only "out" and "inout" parameters reach the response.
			if(parameter.getDirection().equals("in")){	//skip I parameters here			
				continue;
			}
			if(parameter.getStructure()!=null){
																		
				if(parameter.getParamClass().equals("T")  ||  parameter.getAbapType().equals("h")){	
					appendStructureParameter(parameter, responseSequence);				
					
				}else{				
					String name=escapeName(parameter.getStructure().getName());
					Element parameterElement=elementBuilder.createElement("element", escapeName(parameter.getName()), "tns:"+name);
					
					// Export structures are always optional in the response, whatever their own
					// optional flag says.
					if(parameter.getParamClass().equals("E")){
						parameterElement.setAttribute("minOccurs", "0");
					}else{					
						if(parameter.getOptional().equals("false")){
							parameterElement.setAttribute("minOccurs", "1");
							SAPEMFUtil.setMinOccurs(activity, true);
						}else{
							parameterElement.setAttribute("minOccurs", "0");			
						}										
					}
					responseSequence.appendChild(parameterElement);
					   					
					if(processedTypes.contains(name)){
						continue;
					}else{
						processedTypes.add(name);						
						Element parameterComplexType=elementBuilder.createElement("complexType", name);
						rootElement.appendChild(parameterComplexType);
						Element paramSequence=elementBuilder.createElement("sequence");
						parameterComplexType.appendChild(paramSequence);
						appendStructureFields(parameter.getStructure(), paramSequence);
										
					}//else processedTypes
				}//else table, h
				
			}else{	//Its a scalar parameter								
				
				// The export flag is passed as the last argument to the element builder, which the
				// request loop always passes as false.
				boolean isExport=false;
				if(parameter.getParamClass().equals("E")){					
					isExport=true;
				}
				
				responseSequence.appendChild(elementBuilder.createParameterElement("element", escapeName(parameter.getName()), 
						parameter.getAbapType(),parameter.getLength(),parameter.getDocument(),Boolean.valueOf(parameter.getOptional()),TypeMapper.abap2xsd(parameter.getAbapType()), parameter.getJavaType(),parameter.getJcoType(),parameter.getDecimal(),isExport));	
				
			}
			
			
		}		
		
		// One shared RFCException type with optional, nillable msg and msgCode strings is used by
		// every fault entry.
		Element exceptionElement=elementBuilder.createElement("complexType", "RFCException");
		rootElement.appendChild(exceptionElement);

		Element exceptionSequence=elementBuilder.createElement("sequence");
		exceptionElement.appendChild(exceptionSequence);
		
		Element msgElement=elementBuilder.createElement("element", "msg", "xsd:string");
		msgElement.setAttribute("nillable", "true");
		msgElement.setAttribute("minOccurs", "0");
		Element msgCodeElement=elementBuilder.createElement("element", "msgCode", "xsd:string");
		msgCodeElement.setAttribute("nillable", "true");
		msgCodeElement.setAttribute("minOccurs", "0");
		
		exceptionSequence.appendChild(msgElement);
		exceptionSequence.appendChild(msgCodeElement);
	
		
		String exceptionNames=null;
		StringBuffer exceptionName = new StringBuffer();
		String files = null;
		Iterator<RFCException> exceptionList=rfcFunction.getExceptions().iterator();
		while(exceptionList.hasNext()){
			
			RFCException exception=exceptionList.next();
			// Exception names are joined with a trailing "$" each, so NOT_FOUND and INVALID give
			// "NOT_FOUND$INVALID$"; the string is non-empty only when at least one exception
			// exists.
			exceptionName.append(exception.getName()).append("$");
			Element exceptionErrorList=elementBuilder.createElement("element", exception.getName(), "tns:RFCException");
			exceptionErrorList.setAttribute("minOccurs", "0");
			faultSequence.appendChild(exceptionErrorList);
		}

		// OTHERS is always added to the fault sequence, so functions without declared exceptions
		// still get one fault element.
		Element otherException=elementBuilder.createElement("element","OTHERS", "tns:RFCException");
		otherException.setAttribute("minOccurs", "0");
		faultSequence.appendChild(otherException);
		 
		// Only BW6-created activities with at least one exception get the joined names stored on
		// their internal configuration.
		if(localActivity.isBw6Created()){
	        
			exceptionNames=exceptionName.toString();
		    if(exceptionNames!=null){
		        files=exceptionNames;
		    }
		    if(files!=null && !files.isEmpty()){
		    	final String exceptionFiles=files;
		       TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(((SAPActivity)this.activity).getInternalConfig());
		       if(editingDomain==null){
				  editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
			   }
		       
		       // The change to the internal configuration runs in a RecordingCommand on the
		       // transactional editing domain, falling back to the shared domain when the
		       // configuration has none.
		       SAPEMFUtil.execute(false,editingDomain, new RecordingCommand(){

					@Override
					protected void doExecute() {
					  EAttribute exceptionList = InternalizationPackage.eINSTANCE.getInternalConfiguration_ExceptionList();
					  ((SAPActivity)activity).getInternalConfig().eSet(exceptionList, exceptionFiles);
					 }
				  });
		       
		       // Persists the activity right after the command so the stored exception list is
		       // saved to its resource.
		       SAPEMFUtil.save(activity);
		    }
		}
		// Writing comes last, after all elements are built.
		createSchemaFolders(); 
	}
	
	/**
	 * Appends a table-like parameter as an array element and creates its types once.
	 */
	private void appendStructureParameter(RFCParameter parameter,Element parameterSequence)throws JCoException{

		// Produces an element typed "tns:sequence_lsqb_<type>_rsqb_", then creates the array type
		// and, if missing, the item complexType.
		String parameterName=escapeName(parameter.getName());
		String parameterType=escapeName(parameter.getStructure().getName());
		
		// For a structure named ZADDR the array type name is "sequence_lsqb_ZADDR_rsqb_".
		String sequenceName="sequence_lsqb_"+parameterType+"_rsqb_";
		Element requestTableParameterElement=elementBuilder.createElement("element", parameterName, "tns:"+sequenceName);
		// Same occurrence rule as the response loop: export parameters are optional, others follow
		// their optional flag and mandatory ones flag the activity.
		if(parameter.getParamClass().equals("E")){
			requestTableParameterElement.setAttribute("minOccurs", "0");
		}else{
			if(parameter.getOptional().equals("false")){
				requestTableParameterElement.setAttribute("minOccurs", "1");
				SAPEMFUtil.setMinOccurs(activity, true);
			}else{
				requestTableParameterElement.setAttribute("minOccurs", "0");			
			}
		}		
	
		parameterSequence.appendChild(requestTableParameterElement);
		// If the array type exists, its item type was handled with it, so nothing more is needed.
		if(processedTypes.contains(sequenceName)){
			return;
		}else{
			processedTypes.add(sequenceName);
			//build complex
			createArrayType(sequenceName,parameterType);
			//build complexType of item in array
			if(processedTypes.contains(parameterType)){
				return;
			}else{
				processedTypes.add(parameterType);						
				Element itemComplexType=elementBuilder.createElement("complexType", parameterType);
				rootElement.appendChild(itemComplexType);
				Element itemSequence=elementBuilder.createElement("sequence");
				itemComplexType.appendChild(itemSequence);
				appendStructureFields(parameter.getStructure(), itemSequence);
			
			}
		}
	}
	
	/**
	 * Fills the model structure from record metadata: scalar fields get type, length, decimals and
	 * offset; nested structures and tables get a named nested RFCStructure filled by recursion
	 * through repository lookups.
	 */
	private void buildStructure(final JCoRepository repository,final JCoRecordMetaData recordContainer, final RFCStructure structure) throws JCoException {
			
		for (int i = 0; i < recordContainer.getFieldCount(); i++) {
			
			if (!recordContainer.isStructure(i) && !recordContainer.isTable(i)) {
				// create field object and add it to structure
				RFCStructureField field = SapFactory.eINSTANCE.createRFCStructureField();
				String fieldName=recordContainer.getName(i);
				// Unnamed fields take the record type name, then a type name from
				// jcoTypeToAbapName; an unnamed type-8 field with no record type becomes "INT4".
				if(fieldName.equals("")){
					fieldName=recordContainer.getRecordTypeName(i);
					if(fieldName==null || fieldName.equals("")){
						fieldName=jcoTypeToAbapName(recordContainer.getType(i));
					}
				}
				field.setName(fieldName);			
				field.setAbapType(TypeMapper.jco2abap(recordContainer,i));			
				field.setDocument(recordContainer.getDescription(i));
				field.setJavaType(TypeMapper.jco2java(recordContainer, i));
				field.setJcoType(recordContainer.getType(i));
				
				//correct length in case of string, byte, xstring, bytenum
				if(field.getAbapType().equals("a") || field.getAbapType().equals("e")){
					// Length rules match buildFunction: "a" and "e" use the remote lookup, JCo
					// types 2 and 7 use length*2-1, and a zero length falls back to byte length.
					setFieldLength(field,recordContainer,i);
				}else if(recordContainer.getType(i)==2 || recordContainer.getType(i)==7){
					field.setLength(recordContainer.getLength(i) * 2 - 1);
					field.setDecimal(recordContainer.getDecimals(i));
				}else{
					field.setDecimal(recordContainer.getDecimals(i));
					if(recordContainer.getLength(i)>0){
						field.setLength(recordContainer.getLength(i));
					}else{
						field.setLength(recordContainer.getByteLength(i));
					}
				}				
				// The offset matches the repository's encoding as read in buildFunction.
				if(unicode){
					field.setOffset(recordContainer.getUnicodeByteOffset(i));					
				}else{
					field.setOffset(recordContainer.getByteOffset(i));
				}
				structure.getFields().add(field);
			} else {
				// create nested structure, add it to current structure and
				// create it's fields recursively
				// in case of table
				RFCStructureField field = SapFactory.eINSTANCE.createRFCStructureField();
				String fieldName=recordContainer.getName(i);
				if(fieldName.equals("")){
					fieldName=recordContainer.getRecordTypeName(i);
					if(fieldName==null || fieldName.equals("")){
						fieldName=jcoTypeToAbapName(recordContainer.getType(i));
					}
				}
				
				field.setName(fieldName);
				field.setAbapType(TypeMapper.jco2abap(recordContainer, i));
				field.setLength(recordContainer.getLength(i));
				field.setDocument(recordContainer.getDescription(i));					
				// Nested structure and table fields always take the unicode byte offset and their
				// raw metadata length.
				field.setOffset(recordContainer.getUnicodeByteOffset(i));
				field.setJavaType(TypeMapper.jco2java(recordContainer, i));
				field.setJcoType(recordContainer.getType(i));
				field.setDecimal(recordContainer.getDecimals(i));
			
				RFCStructure nestedStruct = SapFactory.eINSTANCE.createRFCStructure();
				nestedStruct.setName(recordContainer.getRecordTypeName(i));
				field.setStructure(nestedStruct);
				structure.getFields().add(field);

				// Each nested record type costs one repository lookup, and recursion goes as deep
				// as the record types nest.
				JCoRecordMetaData subRecord = repository.getRecordMetaData(recordContainer.getRecordTypeName(i));
				buildStructure(repository,subRecord, nestedStruct);				
			}
		}
		
	}
	
	
	/**
	 * Sets length and decimals from DDIF_FIELDINFO_GET, cached per record type name.
	 */
	private void setParameterLength(RFCParameter parameter,JCoListMetaData recordContainer, int i){
		
		// Checks the cache first, then calls DDIF_FIELDINFO_GET with TABNAME set to the record
		// type name and ALL_TYPES set to "X", reading INTLEN and DECIMALS from the DFIES_WA export
		// structure.
		String recordTypeName=recordContainer.getRecordTypeName(i);		
		String tmpLengths=fieldLengths.get(recordTypeName);
		if(tmpLengths!=null){
			// Cached values are "length@decimals", so "15@2" gives length 15 and 2 decimals.
			String[] lengts=tmpLengths.split("@");
			String length=lengts[0];
			String decimals=lengts[1];
			parameter.setLength(Integer.parseInt(length));
			parameter.setDecimal(Integer.parseInt(decimals));
		}else{		
			try {					
				// A missing function module ends the build with a RuntimeException, which the
				// JCoException handler below does not catch.
				JCoFunction getDetailsFM = repository.getFunction("DDIF_FIELDINFO_GET");
				if (getDetailsFM == null) {
					throw new RuntimeException("DDIF_FIELDINFO_GET not found in SAP.");
				}
				getDetailsFM.getImportParameterList().setValue("TABNAME", recordTypeName);
				getDetailsFM.getImportParameterList().setValue("ALL_TYPES", "X");
				try {
					// An AbapException falls back to the metadata length, doubled minus one as below,
					// without caching. A JCoException skips the length update and caching, so the
					// next call for the same type tries the remote call again.
					getDetailsFM.execute(destination);
				} catch (AbapException e) {					
					e.printStackTrace();
					parameter.setLength(recordContainer.getLength(i) * 2 - 1);
					parameter.setDecimal(recordContainer.getDecimals(i));
					return;
				}
				JCoStructure recordTab = getDetailsFM.getExportParameterList().
										getStructure("DFIES_WA");
	
				// INTLEN is converted to length*2-1: an INTLEN of 8 gives 15.
				String length=String.valueOf((recordTab.getInt("INTLEN")*2)-1);
				String decimals=String.valueOf(recordTab.getInt("DECIMALS"));
				parameter.setLength(Integer.parseInt(length));
				parameter.setDecimal(Integer.parseInt(decimals));
				// Only a successful remote call is cached.
				fieldLengths.put(recordTypeName, length+"@"+decimals);	
			} catch (JCoException e) {
				e.printStackTrace();
			}				
		}
	}
	
	/**
	 * Sets length and decimals from DDIF_FIELDINFO_GET, cached per record type name.
	 */
	private void setFieldLength(RFCStructureField field,final JCoRecordMetaData recordContainer, int i){
		// Same lookup and cache as setParameterLength, shared through fieldLengths, but sets the
		// values on a structure field from record metadata.
		String recordTypeName=recordContainer.getRecordTypeName(i);		
		String tmpLengths=fieldLengths.get(recordTypeName);
		if(tmpLengths!=null){
			String[] lengts=tmpLengths.split("@");
			String length=lengts[0];
			String decimals=lengts[1];
			field.setLength(Integer.parseInt(length));
			field.setDecimal(Integer.parseInt(decimals));
		}else{		
			try {					
				JCoFunction getDetailsFM = repository.getFunction("DDIF_FIELDINFO_GET");
				if (getDetailsFM == null) {
					throw new RuntimeException("DDIF_FIELDINFO_GET not found in SAP.");
				}
				getDetailsFM.getImportParameterList().setValue("TABNAME", recordTypeName);
				getDetailsFM.getImportParameterList().setValue("ALL_TYPES", "X");
				try {
					getDetailsFM.execute(destination);
				} catch (AbapException e) {					
					e.printStackTrace();
					field.setLength(recordContainer.getLength(i) * 2 - 1);
					field.setDecimal(recordContainer.getDecimals(i));
					return;
				}
				JCoStructure recordTab = getDetailsFM.getExportParameterList().
										getStructure("DFIES_WA");
	
				String length=String.valueOf((recordTab.getInt("INTLEN")*2)-1);
				String decimals=String.valueOf(recordTab.getInt("DECIMALS"));
				field.setLength(Integer.parseInt(length));
				field.setDecimal(Integer.parseInt(decimals));
				fieldLengths.put(recordTypeName, length+"@"+decimals);	
			} catch (JCoException e) {		
				e.printStackTrace();
			}				
		}
	
	}
	
	/**
	 * 
	 * @param bwArrayType
	 * @param bwStructureName
	 */
	private void createArrayType(String bwArrayType,String bwStructureName){
		    // Adds a root complexType named bwArrayType whose sequence holds any number (0 to
		    // unbounded) of unqualified "item" elements of type tns:bwStructureName.
		    Element paramComplexType=elementBuilder.createElement("complexType", bwArrayType);
		    Element paramSequence=elementBuilder.createElement("sequence");
			Element paramarrayElement=elementBuilder.createElement("element");
			paramarrayElement.setAttribute("name", "item");
			paramarrayElement.setAttribute("form", "unqualified");
			paramarrayElement.setAttribute("minOccurs", "0");
			paramarrayElement.setAttribute("maxOccurs", "unbounded");
			paramarrayElement.setAttribute("type", "tns:"+bwStructureName);
		    	    	
	    	paramSequence.appendChild(paramarrayElement);
			paramComplexType.appendChild(paramSequence);
			rootElement.appendChild(paramComplexType);
	
	}
	
	/**
	 * Emits one element per field of the structure into the given sequence and, for nested
	 * structures, creates each referenced complexType at the root once, recursing into its fields.
	 */
	private void appendStructureFields(RFCStructure structure,Element sequenceElement) throws JCoException{
		Iterator<RFCStructureField> iterator=structure.getFields().iterator();
		
		while(iterator.hasNext()){
			RFCStructureField structureField=iterator.next();
			
			if(structureField.getStructure()!=null){
				// A nested field of ABAP type "h" is emitted as an array, like a table parameter.
				if(structureField.getAbapType().equals("h")){
					String fieldName=escapeName(structureField.getName());
					String fieldtype=escapeName(structureField.getStructure().getName());
					
					String sequenceName="sequence_lsqb_"+fieldtype+"_rsqb_";
					Element fieldElement=elementBuilder.createElement("element", fieldName, "tns:"+sequenceName);					
					sequenceElement.appendChild(fieldElement);
					if(processedTypes.contains(sequenceName)){
						continue;
					}else{
						processedTypes.add(sequenceName);
						//build complexType of field
						if(processedTypes.contains(fieldtype)){
							createArrayType(sequenceName,fieldtype);
							continue;
						}else{
							processedTypes.add(fieldtype);						
							Element structureAsFieldType=elementBuilder.createElement("complexType", fieldtype);
							rootElement.appendChild(structureAsFieldType);
							Element fieldSequence=elementBuilder.createElement("sequence");
							structureAsFieldType.appendChild(fieldSequence);
							
							// The item complexType is added to the root before the array type,
							// then filled by recursion, so processedTypes is already marked if the
							// same type recurs inside it.
							createArrayType(sequenceName,fieldtype);
							
							appendStructureFields(structureField.getStructure(), fieldSequence);
						
						}//else 2
					}//else 1					
				}else{					
					// A plain nested structure field is typed by its structure name and defines
					// that type once.
					String fieldName=escapeName(structureField.getStructure().getName());
					Element fieldElement=elementBuilder.createElement("element", escapeName(structureField.getName()), "tns:"+fieldName);
					sequenceElement.appendChild(fieldElement);
					if(processedTypes.contains(fieldName)){
						continue;
					}else{
						processedTypes.add(fieldName);						
						Element structureAsFieldType=elementBuilder.createElement("complexType", fieldName);
						rootElement.appendChild(structureAsFieldType);
						Element fieldSequence=elementBuilder.createElement("sequence");
						structureAsFieldType.appendChild(fieldSequence);
						appendStructureFields(structureField.getStructure(), fieldSequence);
					
					}
				}				
			}else{
				
				// Scalar fields carry their offset, type, length and decimals into the element
				// builder.
				sequenceElement.appendChild(elementBuilder.createFieldElement("element", escapeName(structureField.getName()), 
						structureField.getAbapType(),structureField.getLength(),structureField.getDocument(),structureField.getOffset(),TypeMapper.abap2xsd(structureField.getAbapType()), structureField.getJavaType(), structureField.getJcoType(),structureField.getDecimal()));
			}
		}
		
	}
	
	/**
	 * Replaces "/" with "__SLASH__" and prefixes names starting with a digit with "__".
	 */
	private String escapeName(final String name) {
		// An empty name stays empty; otherwise each "/" becomes "__SLASH__", so "/ABC/FOO" gives
		// "__SLASH__ABC__SLASH__FOO".
		if(name.isEmpty()){
			return "";
		}else{
			String tmpCmdName = "";
			StringBuffer tempCmdName1 = new StringBuffer();
			if (name.indexOf("/") != -1) {
				tempCmdName1 = tempCmdName1.append(name.replace("/", "__SLASH__"));
				tmpCmdName=tempCmdName1.toString();			
			}else{
				tmpCmdName=name;
			}
			// A leading digit gets a "__" prefix, so "0MAT" becomes "__0MAT", since XML names
			// cannot start with a digit.
			if (Character.isDigit(tmpCmdName.toCharArray()[0])) {
				tmpCmdName = "__" + tmpCmdName;
			}
			return tmpCmdName;
		}
	}
	
	/**
	 * Gives a fallback name for unnamed fields from their JCo type code, used only by
	 * buildStructure.
	 */
	private static String jcoTypeToAbapName(int t)
    {
        String name="";
        
        switch (t)
        {       
            case 0:       name = "CHAR";     break;        
            case 8:       name = "INT4";     break;
            case 9:       name = "INT2";     break;
            case 10:      name = "INT1";     break;
            case 29:      name = "STRING";   break;
            case 30:      name = "RAWSTRING";break;
            // Any code not listed maps to "STRING".
            default:      name = "STRING";
        }
        
        return name;
    }
}
