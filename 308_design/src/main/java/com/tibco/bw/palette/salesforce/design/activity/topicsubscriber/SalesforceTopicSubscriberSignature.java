/*
 * Builds the output schema of an event-source activity that receives Salesforce topic events, and
 * reports that it has output and no fault types. getOutputType builds and compiles a fresh schema
 * on every call and returns its root element; init, called from that build, stores projectName and
 * serviceResource on the instance. The schema always has a data element holding a common event
 * element and an sobject element. The sobject content depends on whether object fields could be
 * read from the first WSDL file in a SalesforceResources folder; Change Data Capture topics also
 * get a change event header.
 */
package com.tibco.bw.palette.salesforce.design.activity.topicsubscriber;

import com.tibco.bw.design.api.BWEventSourceSignature;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.salesforce.design.query.wizard.tool.AsyncAPIXSDParser;
import com.tibco.bw.palette.salesforce.design.util.SchemaUtil;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceTopicSubscriber;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceTopicSubscriberImpl;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceFacade;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceHolder;
import com.tibco.bw.sharedresource.salesforce.design.util.DtResourcesHelper;
import com.tibco.bw.sharedresource.salesforce.design.util.ModulePropertyHelper;
import com.tibco.plugin.salesforce.util.Pair;
import com.tibco.bw.sharedresource.salesforce.design.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;

public class SalesforceTopicSubscriberSignature extends BWEventSourceSignature {

	
	private static final String SCHEMA_OUTPUT_ROOT_NAME 			= "topicSubscriberOutput";
	private static final String DATA 				= "data";
	private static final String DATA_SOBJECT 		= "sobject";
	private static final String CHANGE_EVENT_HEADER = "changeEventHeader";
	private static final String DATA_EVENT 		= "event";
	private static final String DATA_EVENT_CREATEDDATE 		= "createdDate";
	private static final String DATA_EVENT_REPLAYID 		= "replayId";
	private static final String DATA_EVENT_TYPE 		= "type";

	/**
	 * Name of the object that fieldsForObject was last read for; both fields keep their values
	 * across calls, so the object's fields are not re-parsed on every schema build.
	 */
	private String objectName = null;
	List<AsyncAPIXSDParser.ObjectField> fieldsForObject = null;

	private String projectName;
	private ServiceHolder.ServiceResource serviceResource;

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		// The activity's EMF configuration object is expected to be a
		// SalesforceTopicSubscriberImpl; any other type makes the cast throw ClassCastException.
		EObject eObj = BWResourceUtil.getDefaultEMFConfigObject(config);
		SalesforceTopicSubscriberImpl listener = ((SalesforceTopicSubscriberImpl)eObj);
		return getOutputTypeSchema(listener,config).resolveElementDeclaration(SCHEMA_OUTPUT_ROOT_NAME);
	}

	public boolean isConfirmable()
	{
		return true;
	}

	/**
	 * Sets serviceResource for the current project. A service already registered with
	 * ServiceFacade is reused. Otherwise the service is created from the project's WSDL path
	 * property, or from a referenced project's, and then fetched again. Every failure is printed
	 * and swallowed, so serviceResource may stay null.
	 */
	public void init(Configuration config) {
		try {

			IProject project =	DtResourcesHelper.getCurrentProject(config);
			projectName = project.getName();

			try {
				serviceResource = ServiceFacade.getService(projectName);
				if (serviceResource != null) {
					return;
				}
			} catch (Exception e) {
			}

			String wsdlRelativePath = ModulePropertyHelper.INSTANCE.getWsdlPathPropertyValue(project);
			IProject wsdlProject = project;
			if (wsdlRelativePath == null) {
				Pair<String, IProject> sharedProject = getWsdlPair(project);
				wsdlRelativePath = sharedProject.getFirst();
				wsdlProject = sharedProject.getSecond();
			}
			InputStream wsdlStream = null;
			try {
				wsdlStream = DtResourcesHelper.getWsdlInputStream(wsdlProject, wsdlRelativePath);
			} catch (Exception e) {
				// When the WSDL cannot be opened inside the workspace project, it is read through
				// the configuration as a file outside the workspace.
				wsdlStream = DtResourcesHelper.getOutsideWsdlInputStream(wsdlProject, config, wsdlRelativePath);
			}
			ServiceFacade.initService(projectName, wsdlRelativePath, wsdlStream, false);
			serviceResource = ServiceFacade.getService(projectName);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Scans referenced projects in order and takes the first one whose WSDL path property is
	 * non-empty. When none matches, the pair holds the current project and the last value read,
	 * which is null if there are no referenced projects.
	 */
	protected Pair<String, IProject> getWsdlPair(IProject currentProject) throws CoreException {
		String wsdlRelativePath = null;
		IProject wsdlProject = currentProject;
		IProject[] referencedProjects = currentProject.getReferencedProjects();
		for (IProject p : referencedProjects) {
			wsdlRelativePath = ModulePropertyHelper.INSTANCE.getWsdlPathPropertyValue(p);
			if (wsdlRelativePath != null && StringUtil.isNotEmpty(wsdlRelativePath)) {
				wsdlProject = p;
				break;
			}
		}
		return new Pair<String, IProject>(wsdlRelativePath, wsdlProject);
	}
	
/**
 * Rebuilds the whole output schema on each call. Object fields are read only when an object name
 * is set, so a null object leads to the Id/JSON fallback unless fields from an earlier call are
 * still held.
 */
private XSDSchema getOutputTypeSchema(SalesforceTopicSubscriber listener, Configuration config) {

	IProject currProject = BWResourceUtil.getProject(listener);
	projectName = currProject.getName();
	init(config);
	String type = listener.getType();
	String objectType = listener.getObject();
	//CDC topics carry the ChangeEvent suffix; map them back to the object name
    if("Change Data Capture".equals(type)) {
    	if(objectType != null && objectType.contains("ChangeEvent")) {
    		// Example: "AccountChangeEvent" becomes "Account", and "Invoice__ChangeEvent" becomes
    		// "Invoice__", which the next step turns into "Invoice__c".
    		objectType = objectType.replace("ChangeEvent", "");
    		if(objectType.endsWith("__")) {//xxxx__ChangeEvent becomes xxxx__, restore the custom object suffix __c
    			objectType = objectType + "c";
    		}
    	}
    }

	if (objectType != null &&  objectType != objectName ) {
		fieldsForObject = populateObjectFields((SalesforceTopicSubscriberImpl)listener,objectType);
		objectName = objectType;
	}
	XSDSchema topicSubscriberOutputSchema = XSDUtility.createSchema(SCHEMA_OUTPUT_ROOT_NAME);
	Map<String, String> qNamePrefixToNsMap = topicSubscriberOutputSchema.getQNamePrefixToNamespaceMap();
	// Both the schema's own schema-for-schema prefix and "xsd" are mapped to the XML Schema
	// namespace, because the element types below are written as "xsd:string", "xsd:long" and
	// "xsd:integer".
	qNamePrefixToNsMap.put(topicSubscriberOutputSchema.getSchemaForSchemaQNamePrefix(),"http://www.w3.org/2001/XMLSchema");
	qNamePrefixToNsMap.put("xsd","http://www.w3.org/2001/XMLSchema");

	XSDModelGroup outRootGroup = XSDUtility.addComplexTypeElement(
			topicSubscriberOutputSchema, SCHEMA_OUTPUT_ROOT_NAME,SCHEMA_OUTPUT_ROOT_NAME.concat("Type"),
			XSDCompositor.SEQUENCE_LITERAL);

	XSDModelGroup dataGroup = XSDUtility.addComplexTypeElement(outRootGroup, DATA, DATA.concat("Type"),
			1, 1, XSDCompositor.SEQUENCE_LITERAL);

	//This Event group is common
	XSDModelGroup eventGroup = XSDUtility.addComplexTypeElement(dataGroup, DATA_EVENT, DATA_EVENT.concat("Type"),
			1, 1, XSDCompositor.SEQUENCE_LITERAL);
	XSDUtility.addSimpleTypeElement(eventGroup,DATA_EVENT_CREATEDDATE,"xsd:string",0, 1);
	// The replayId and type elements are required (1..1); createdDate may be absent.
	XSDUtility.addSimpleTypeElement(eventGroup,DATA_EVENT_REPLAYID,"xsd:long",1, 1);
	XSDUtility.addSimpleTypeElement(eventGroup,DATA_EVENT_TYPE,"xsd:string",1, 1);

	//This is common
	XSDModelGroup sobjectGroup = XSDUtility.addComplexTypeElement(dataGroup, DATA_SOBJECT, DATA_SOBJECT.concat("Type"),
			1, 1, XSDCompositor.SEQUENCE_LITERAL);
	//fields for object found
	if (fieldsForObject != null) {
		try {
			if("Change Data Capture".equals(type)) {
				//This is for CDC
				XSDModelGroup changeEventHeaderGroup = XSDUtility.addComplexTypeElement(sobjectGroup,
						CHANGE_EVENT_HEADER, CHANGE_EVENT_HEADER.concat("Type"),
						1, 1, XSDCompositor.SEQUENCE_LITERAL);
				XSDUtility.addSimpleTypeElement(changeEventHeaderGroup,"entityName","xsd:string",0, 1);
				// The -1 upper bound makes recordIds a repeating element, because one change event
				// can cover several records.
				XSDUtility.addSimpleTypeElement(changeEventHeaderGroup,"recordIds","xsd:string",0, -1);
				XSDUtility.addSimpleTypeElement(changeEventHeaderGroup,"changeType","xsd:string",0, 1);
				XSDUtility.addSimpleTypeElement(changeEventHeaderGroup,"changeOrigin","xsd:string",0, 1);
				XSDUtility.addSimpleTypeElement(changeEventHeaderGroup,"transactionKey","xsd:string",0, 1);
				XSDUtility.addSimpleTypeElement(changeEventHeaderGroup,"sequenceNumber","xsd:integer",0, 1);
				XSDUtility.addSimpleTypeElement(changeEventHeaderGroup,"commitTimestamp","xsd:long",0, 1);
				XSDUtility.addSimpleTypeElement(changeEventHeaderGroup,"commitUser","xsd:string",0, 1);
				XSDUtility.addSimpleTypeElement(changeEventHeaderGroup,"commitNumber","xsd:long",0, 1);	
			}

			// Adds the object's sObjects content under sobject, optional and unbounded (0 to -1).
			// Any Throwable is printed and swallowed, which leaves a partly built sobject group
			// that is still compiled.
			SchemaUtil.createInputType("sObject", "sObjects", true, 0, -1, sobjectGroup, projectName);

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}	else {//fields for object NOT found
		//This is for all
		XSDUtility.addSimpleTypeElement(sobjectGroup,"Id","xsd:string",1, 1);
		// Without parsed fields, each event exposes only the record Id and its raw JSON body as
		// required strings.
		XSDUtility.addSimpleTypeElement(sobjectGroup,"JSON","xsd:string",1, 1);		
	}
	List<XSDSchema> referencedSchemas = new ArrayList<>();
	// Only the first schema content is checked for an import. When it is an import, its resolved
	// schema is passed to ModelHelper so that cross-schema references compile; otherwise the
	// schema is compiled alone.
	XSDSchemaContent content = topicSubscriberOutputSchema.getContents().get(0);
	if (content instanceof XSDImport) {
		XSDImport xi = (XSDImport) content;
		XSDSchema referedSchema = xi.getResolvedSchema();
		referencedSchemas.add(referedSchema);
	}
	XSDSchema compiledCreateSchema;
	// compile the schema.
	if (referencedSchemas.size() > 0) {
		compiledCreateSchema = ModelHelper.INSTANCE.compileSchema(config,
				topicSubscriberOutputSchema, referencedSchemas);
	} else {
		compiledCreateSchema = compileSchema(topicSubscriberOutputSchema);
	}
	
	return compiledCreateSchema;
}

	@Override 
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		// The activity declares no fault types, so null is returned instead of a list.
		return null;
	}

	@Override
	public boolean hasOutput() {
	    return true;
	}

	/**
	 * Looks for a SalesforceResources folder in the current project, then in the first referenced
	 * project that has one, and parses the first member with a .wsdl extension for objectType's
	 * fields. Returns null when no folder or WSDL is found or parsing throws. The stream is closed
	 * in finally.
	 */
	private List<AsyncAPIXSDParser.ObjectField> populateObjectFields (SalesforceTopicSubscriberImpl listener,String objectType) {
		InputStream is = null;
		try {
			IProject currProject = BWResourceUtil.getProject(listener);
			IFolder folder = currProject.getFolder("SalesforceResources");
			if (!folder.exists()) {
				IProject[] referencedProjects = currProject.getReferencedProjects();
				for (IProject p : referencedProjects) {
					// If no referenced project has the folder, folder ends as a missing folder,
					// and the exists check below then returns null.
					folder = p.getFolder("SalesforceResources");
					if (folder.exists()) {
						break;
					}
				}
			}
			if (folder.exists()) {
				IFile file = null;
				for (IResource resource : folder.members()) {
					if ("wsdl".equals(resource.getFileExtension())) {
						file = (IFile) resource;
						break;
					}
				}

				if (file != null) {
					if (file.exists()) {
						is = file.getContents();
						AsyncAPIXSDParser parser = new AsyncAPIXSDParser();
						return parser.getSalesforceObjFlds(folder, is, objectType);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception npe) {
				}
			}
		}
		return null;
	}
}
