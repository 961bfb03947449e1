/*
 * Refreshes a project's local Salesforce schema files from a live connection, through a workspace
 * action and a follow-up UI job. run finds the project, the schema files already in its resource
 * folder and the connection shared resource, asks the user to confirm in a dialog, then schedules
 * a GetMetadataJob. When that job ends, a listener either shows its errors or schedules
 * ShowDiffMetadata. ShowDiffMetadata rewrites the composite and API metadata files, diffs the old
 * salesforce schema against the fetched results and, once the user accepts, replaces the
 * salesforce and partner schema files. run and the inner job share the instance fields set during
 * run, so each run resets them first.
 */
package com.tibco.bw.palette.salesforce.design.tools;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.packager.util.PackagerUtils;
import com.tibco.bw.palette.salesforce.design.tools.SFDescObject;
import com.tibco.bw.palette.salesforce.design.tools.SFDescObject.SFDescObjectField;
import com.tibco.bw.sharedresource.salesforce.design.axis.ServiceFacade;
import com.tibco.bw.sharedresource.salesforce.design.util.ModulePropertyHelper;
import com.tibco.bw.sharedresource.salesforce.model.salesforceconnection.SalesforceConnection;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.progress.UIJob;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Diff model used below: objects and fields read from the local schema get category 1, those only
 * in the fetched results get category 2, and those found in both get category 3, with their same
 * flag set by comparison.
 */
public class RefreshMetaDataAction extends GetMetadataAction {

	/**
	 * Found connection shared resource; written by lookforFile and getFileByFolder, which share it
	 * through the recursive search, and read by run.
	 */
	private IFile connectionResourceFile;
	/**
	 * True unless the service is enterprise or only the metadata schema exists locally; passed to
	 * both the dialog and the job.
	 */
	private boolean fetchSalesforceMetadata;

	/**
	 * Composite schema text built in run only for an enterprise service; ShowDiffMetadata prefers
	 * it over the job's composite content.
	 */
	private String compositeEnt;
	/**
	 * Dependent composite schema text for an enterprise service; ShowDiffMetadata uses it only
	 * when the job has no composite_dep content.
	 */
	private String compositeDepEnt;
	
	@Override
	public void run(IAction action) {
		try {
			// Reset on every run, so values from an earlier run of this action are not carried
			// into the dialog or the job.
			fetchSalesforceMetadata = true;
			compositeEnt = null;
			compositeDepEnt = null;
			
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			IProject currentProject = null;
			// Scans every project; if several have the same name, the last match is kept.
			for (IProject project : root.getProjects()) {
				if (projectname.equals(project.getName())){
					currentProject = project;
				}
			}

			// A false result ends the action here with nothing fetched.
			boolean chkSucc = checkWsdlResource(currentProject);
			
			if(!chkSucc){
				return;
			}
			
			// For an enterprise service both composite schemas are derived from the service WSDL
			// now, and the Salesforce object metadata is not fetched.
			if(ServiceFacade.getService(projectname).isEnterprise()) {
				this.compositeEnt = SchemaProducer.getCompositeSchemaForEnt(ServiceFacade.getService(projectname).getWsdlDoc()).toString();
				this.compositeDepEnt = SchemaProducer.getCompositeDepSchemaForEnt(ServiceFacade.getService(projectname).getWsdlDoc()).toString();
				MessageDialog.openInformation(shell, ConstantsStore.METADATA_NOT_NEED_TITLE, ConstantsStore.METADATA_NOT_NEED_CONTENT);
				fetchSalesforceMetadata = false;
			}
			 final String currentProjectName = currentProject.getName();
			
			final IFolder folder = currentProject.getFolder(ConstantsStore.SFDC_RESOURCE_FOLDER);
			 // Both schema file names come from module properties, so the folder scans below match
			 // whatever names the project configured.
			 String salesforceFileName =  ModulePropertyHelper.INSTANCE.getPropertyValue(currentProject,"salesforce.xsd");
			 String apiMetadataFileName = ModulePropertyHelper.INSTANCE.getPropertyValue(currentProject,"metadata.xsd");

			 //检测是否存在可用的salesforce的schema
			 boolean oldSalesforceXSD = false;
				IFile oldSalesforceFile = null;
				// A matching member is cast to IFile, so the configured name must name a file in
				// the folder, not a subfolder.
				for (IResource ir: folder.members()) {
					if (ir.getName().equals(salesforceFileName)) {
						oldSalesforceFile = (IFile) ir;
						oldSalesforceXSD = true;
					}
				}
				//检测是否存在可用的metadata的schema
				boolean oldMetadataXSD = false;
				IFile oldMetadataFile = null;
				for (IResource ir: folder.members()) {
					if (ir.getName().equals(apiMetadataFileName)) {
						oldMetadataFile = (IFile) ir;
						oldMetadataXSD = true;
					}
				}
				// With neither schema present a notice is shown and the refresh stops.
				// With only the metadata schema present, just the metadata is fetched.
				if (oldSalesforceXSD == false) {
					if (oldMetadataXSD == false) {
						MessageDialog.openInformation(shell, "No Valid Schema", "There is no valid schema to be refreshed");
						return;
					} else {
						fetchSalesforceMetadata = false;
					}
				}	
				// Each name stays null when its file was not found; the dialog receives these
				// names.
				String salesforceSchemaName = null, metadataSchemaName = null;
				if (oldSalesforceFile != null)
					salesforceSchemaName = oldSalesforceFile.getName();
				if (oldMetadataFile != null)
					metadataSchemaName = oldMetadataFile.getName();

			String connectioninfo = null;
			// get connection name stored as project property
			connectioninfo = currentProject.getPersistentProperty(ConstantsStore.CONNECTIONNAME);
			// get shared resource 
			connectionResourceFile = null;
			// The result arrives through the connectionResourceFile field, cleared just above so a
			// file from an earlier run is not reused.
			lookforFile(connectioninfo,currentProject);
			if(connectionResourceFile == null){
				MessageDialog.openInformation(shell, "No Resource", "Can't find shared resource under the project");
				return;
			}
			SalesforceConnection connection = null;
			// Any failure while loading the model leaves connection null, which is reported by the
			// information dialog below rather than as an error.
			try{
				
				 connection = getSalesforceConnectionByName(connectionResourceFile);
			}catch(Exception ex){
				
			}
			if(connection == null){
				MessageDialog.openInformation(shell, "No Resource", "Can't find shared resource under the project!");
				return;
			}
			
			RefreshMetadataDialog refreshdialog = new RefreshMetadataDialog(shell,
					salesforceSchemaName, fetchSalesforceMetadata,
					metadataSchemaName, connectionResourceFile.getName(), null);
			// Cancel ends the action; otherwise the schema names returned by the dialog, not the
			// ones found on disk, are passed to the job.
			int isok = refreshdialog.open();
			if (Dialog.CANCEL == isok)
				return;
			String salsforceSchemaNameNew = refreshdialog.getSalesforceSchema();
			String apiMetadataNew = refreshdialog.getMetadataSchemaName();
			// The last argument tells the job whether a metadata schema file was found locally.
			final GetMetadataJob getMetadata = new GetMetadataJob("Refresh Salesforce Metadata", connection, currentProject, fetchSalesforceMetadata, metadataSchemaName !=null);
			
			getMetadata.setUser(true);
			
			getMetadata.setApiSchemaName(apiMetadataNew);
			getMetadata.setSalesforceSchemaName(salsforceSchemaNameNew);
			
			// Runs when the job finishes; the diff job is scheduled only when the job reports no
			// failure, and it reads the fetched content from this same GetMetadataJob instance.
			getMetadata.addJobChangeListener(new JobChangeAdapter(){
				public void done(IJobChangeEvent event) {
					if(getMetadata.isFail()){
						new ImformationJob(shell,"Serveral Errors have occurred...",getMetadata.getFialInfo()).schedule();
						return ;
					}
					//对比老的（本地的）salesforce.xsd 和新的（下载的）salesforce.xsd
					//对比不一致的对比结果显示出来进行更该项的选择
					new ShowDiffMetadata("Difference MetadataObject", folder, getMetadata, currentProjectName).schedule();
				}
			});
			getMetadata.schedule();
		} catch (Exception ex) {
			ex.printStackTrace();
			MessageDialog.openError(shell, "Refresh Metadata Failed", ex.toString());
		}
	}
		//Get salesforce connection by connection resource file
		private SalesforceConnection getSalesforceConnectionByName(IFile file) {
			SalesforceConnection con = null;
			// Loads the EMF model of the shared resource file; the casts expect a NamedResource
			// whose configuration is a SalesforceConnection, and any exception here is absorbed by
			// the catch around the call in run.
			EObject eo =  PackagerUtils.getModelFor(file);
			NamedResource nr = (NamedResource)eo;
			con  = (SalesforceConnection)nr.getConfiguration();
			return con;
		}
		//Method to find the shared resource
		private void lookforFile(String connectionName, IProject project){
				try {
					// Only the project's direct files are matched here; folders go to
					// getFileByFolder. A file named exactly connectionName is never replaced once
					// held, because the second test skips while the held file has that name; until
					// then each .salesforceconn file seen replaces the last. Example: members
					// a.salesforceconn, Conn, b.salesforceconn with connectionName Conn end with
					// Conn held.
					for(IResource ir : project.members())
					{
					
						if(ir instanceof IFile)
						{
							IFile fi = (IFile) ir;
							if(fi.getName().equals(connectionName)){
								connectionResourceFile = fi;
							}
							if("salesforceconn".equals(fi.getFileExtension()) && (connectionResourceFile == null || !connectionResourceFile.getName().equals(connectionName)))
							{
								connectionResourceFile = fi;
							}
						}
						if(ir instanceof IFolder)
						{
							getFileByFolder((IFolder)ir,connectionName);
						}
					}
				} catch (CoreException e) {
					e.printStackTrace();
				}
				
		}
		
		/**
		 * Same matching rules as lookforFile, applied recursively to every nested folder and
		 * writing the shared field, so a later folder's .salesforceconn file can replace an
		 * earlier find unless an exact name match is already held.
		 */
		private void getFileByFolder(IFolder folder, String connectionName){
			try{
				for(IResource r : folder.members())
				{
				
					if(r instanceof IFile)
					{
						IFile file = (IFile) r;
						if(file.getName().equals(connectionName))
						{
							connectionResourceFile = file;
		
						}
						if("salesforceconn".equals(file.getFileExtension()) && (connectionResourceFile == null || !connectionResourceFile.getName().equals(connectionName)))
						{
							connectionResourceFile = file;
						}
					}
					if(r instanceof IFolder)
					{
						IFolder fold = (IFolder) r;
						getFileByFolder(fold,connectionName);
					}
				}
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Returns true when the xsd files should be regenerated: with no differences the user
		 * confirms in a dialog, otherwise MetadataUpdateDialog is shown and the override choice it
		 * leaves on the metadata decides.
		 */
		private boolean showSchemaDifference(String user, SalesforceMetadata salesforceMetadata) {
			if (isSameMetadata(salesforceMetadata)) {
				boolean b = MessageDialog.openConfirm(shell, "NO Salesforce Metadata Update", "There is no update on the metadata,do you want to continue to regenerate the xsd files?");
				if (b) {
					return true;
				} else {
					return false;
				}
			}
			new MetadataUpdateDialog(user, salesforceMetadata, shell).open(); 
			return salesforceMetadata.isOverride();
		}
		
		/**
		 * Any single object not marked same makes the whole metadata differ; an empty object list
		 * counts as same.
		 */
		private boolean isSameMetadata(SalesforceMetadata salesforceMetadata) {
			List<SalesforceMetaObject> objects = salesforceMetadata.getObjects();
			for (SalesforceMetaObject metaObject : objects) {
				if (!metaObject.isSame()) {
					return false;
				}
			}
			return true;
		}

		private void parseSchema(InputStream is, SalesforceMetadata salesforceMetadata) 
				throws SAXException, IOException, ParserConfigurationException {
			// External general and parameter entities are turned off, so the parser does not load
			// outside content while reading the local schema.
			DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
			Document document = docBuilder.parse(is);
			
			// Searches the whole document by exact tag name, prefix included, so anonymous
			// complexType elements nested inside fields are also returned; they carry no name
			// attribute and are skipped below.
			NodeList elements = document.getElementsByTagName("complexType");
			for (int i=0, n=elements.getLength(); i<n; i++) {
				Node complexTypeNode = elements.item(i);
				NamedNodeMap attributes = complexTypeNode.getAttributes();
				Node nameAtt = attributes.getNamedItem("name");
				if (nameAtt == null)
					continue;
				String objectType = nameAtt.getNodeValue();
				// The sObject base type is not recorded as an object.
				if ("sObject".equals(objectType))
					continue;
				//Object
				SalesforceMetaObject salesforceMetaObject = new SalesforceMetaObject();
				salesforceMetaObject.setCategory(1);
				salesforceMetaObject.setName(objectType);
				salesforceMetadata.addObject(salesforceMetaObject);
				//Object内Fields
				parseObject(complexTypeNode, salesforceMetaObject);
			}
		}
		
		/**
		 * Fields are read from complexContent, then extension, then sequence; getChildNode returns
		 * null for a missing step and for a null node, so any gap ends the method with no fields
		 * added.
		 */
		private void parseObject(Node complexTypeNode, SalesforceMetaObject salesforceMetaObject) {
			Node complexContentNode = getChildNode(complexTypeNode, "complexContent");
			Node extensionNode = getChildNode(complexContentNode, "extension");
			Node sequenceNode = getChildNode(extensionNode, "sequence");
			if (sequenceNode == null)
				return;
			NodeList elements = sequenceNode.getChildNodes();
			for (int i=0,n=elements.getLength(); i<n; i++) {
				Node childNode = elements.item(i);
				if(!"element".equals(childNode.getNodeName()))
					continue;
				String fieldName;
				String fieldType;
				NamedNodeMap attributes = childNode.getAttributes();
				Node nameAtt = attributes.getNamedItem("name");
				// A childRelationship element holds an anonymous complexType whose sequence lists
				// related elements; each of those is added as its own field and must carry name
				// and type attributes.
				if ("childRelationship".equals(nameAtt.getNodeValue())) {
					Node complexCR = getChildNode(childNode, "complexType");
					Node sequenceCR = getChildNode(complexCR, "sequence");
					NodeList elementsCR = sequenceCR.getChildNodes();
					for (int j = 0; j < elementsCR.getLength(); j ++) {
						Node crChild = elementsCR.item(j);
						if(!"element".equals(crChild.getNodeName()))
							continue;
						NamedNodeMap attributesCR = crChild.getAttributes();
						Node nameAttCR = attributesCR.getNamedItem("name");
						fieldName = nameAttCR.getNodeValue();
						Node typeAtt = attributesCR.getNamedItem("type");
						fieldType = typeAtt.getNodeValue();
						SalesforceMetaField salesforceMetaField = new SalesforceMetaField();
						salesforceMetaField.setCategory(1);
						salesforceMetaField.setName(fieldName);
						salesforceMetaField.setType(fieldType);
						salesforceMetaObject.addField(salesforceMetaField);						
					}
				} else {
					fieldName = nameAtt.getNodeValue();
					Node typeAtt = attributes.getNamedItem("type");
					// A plain field without a type attribute is printed and left out of the
					// object.
					if (typeAtt == null) {
						System.out.println(childNode);
						continue;
					}
					fieldType = typeAtt.getNodeValue();
					SalesforceMetaField salesforceMetaField = new SalesforceMetaField();
					salesforceMetaField.setCategory(1);
					salesforceMetaField.setName(fieldName);
					salesforceMetaField.setType(fieldType);
					salesforceMetaObject.addField(salesforceMetaField);					
				}
			}
		}
		
		/**
		 * Returns the first direct child whose node name equals nodeName as written, prefix
		 * included, or null when there is none or node is null.
		 */
		private Node getChildNode(Node node, String nodeName) {
			if (node == null)
				return null;
			NodeList elements = node.getChildNodes();
			for (int i=0, n=elements.getLength(); i<n; i++) {
				Node childNode = elements.item(i);
				if (nodeName.equals(childNode.getNodeName())) {
					return childNode;
				}
			}
			return null;
		}
		
		/**
		 * Merges fetched describe results into the metadata parsed from the local schema, so
		 * oldMetadata ends up holding both sides. Fields that SchemaProducer.isMaskField flags are
		 * skipped in both branches.
		 */
		private void compareSchema(SalesforceMetadata oldMetadata, SFDescObject[] results) {
			for (SFDescObject result : results) {
				SalesforceMetaObject metaObject = oldMetadata.getObject(result.getComplexTypeName());
				String objectName = result.getComplexTypeName();
				List<SFDescObject.SFDescObjectField> fields = result.getElements();
				if (metaObject == null) {//不存在的Object
					// An object present only in the results is added with category 2, and each of
					// its fields gets the same polished SOAP type as both old and new type.
					metaObject = new SalesforceMetaObject();
					metaObject.setCategory(2);
					metaObject.setName(objectName);
					oldMetadata.addObject(metaObject);
					for (SFDescObjectField field : fields) {
						if (SchemaProducer.isMaskField(field)) 
							continue;
						SalesforceMetaField metaField = new SalesforceMetaField();
						metaField.setCategory(2);
						metaField.setName(field.getName());
						String soapType = SchemaProducer.polishSoapType(field.getSoapType().toString(), null);
						metaField.setType(soapType);
						metaField.setNewType(soapType);
						metaObject.addField(metaField);
					}
				} else {//存在的Object
					metaObject.setCategory(3);
					List<SalesforceMetaField> allFields = metaObject.getFields();
					// Every existing field is first marked different, so a local field missing
					// from the results stays different. Example: local Name string and Fax string
					// against fetched Name string and Phone string gives Name same, Phone added as
					// new, Fax still different, and the object different.
					for (SalesforceMetaField f : allFields) {
						f.setSame(false);
					}
					boolean allFieldSame = true;
					for (SFDescObjectField field : fields) {
						if (SchemaProducer.isMaskField(field)) 
							continue;
						boolean fieldSame = compareField(metaObject, field);
						if (!fieldSame)
							allFieldSame = false;
					}
					// Catches local fields that compareField never matched, such as ones absent
					// from the results.
					for (SalesforceMetaField f : allFields) {
						if (!f.isSame()) {
							allFieldSame = false;
							break;
						}
					}
					metaObject.setSame(allFieldSame);
				}
			}
		}
		
		//返回true表示该字段是和本地XSD内原有的相同
		private boolean compareField(SalesforceMetaObject metaObject,
				SFDescObjectField field) {
			// Looks the field up by name; an unknown name is added with category 2 and reported as
			// different. A known field gets category 3 and its newType set to the polished fetched
			// type, and is same only when that equals the type read from the local schema.
			String fieldName = field.getName();
			SalesforceMetaField metaField = metaObject.getField(fieldName);
			String soapType = SchemaProducer.polishSoapType(field.getSoapType().toString(), null);
			if (metaField == null) {//新添加的字段
				metaField = new SalesforceMetaField();
				metaField.setCategory(2);
				metaField.setName(field.getName());
				metaField.setType(soapType);
				metaField.setNewType(soapType);
				metaObject.addField(metaField);
				return false;
			} else {
				metaField.setCategory(3);
				metaField.setNewType(soapType);
				if (metaField.getType().equals(metaField.getNewType())) {
					metaField.setSame(true);
					return true;
				}
				return false;
			}
		}
		
	/**
	 * UI job scheduled after a successful GetMetadataJob; it runs on the UI thread, so it can open
	 * dialogs, and it reads compositeEnt, compositeDepEnt and shell from the enclosing action.
	 */
	private class ShowDiffMetadata extends UIJob {
		
		private IFolder folder;
		private GetMetadataJob getMetadata;
		private String projectName;
		
		public ShowDiffMetadata(String name, IFolder folder, GetMetadataJob getMetadata, String projectName) {
			super(name);
			this.folder = folder;
			this.getMetadata = getMetadata;
			this.projectName = projectName;
		}

		/**
		 * The old salesforce schema is parsed before it is deleted, and it is replaced only after
		 * the user confirms. The composite, composite_dep and API metadata files are rewritten
		 * before the diff, so they change even if the user cancels. Caught exceptions are printed
		 * and reported to the user, and OK is still returned.
		 */
		public IStatus runInUIThread(IProgressMonitor monitor) {
			try {
				//Get the salesforce.xsd by property
				String salesforceFileName =  ModulePropertyHelper.INSTANCE.getPropertyValue(folder.getProject(),"salesforce.xsd");
				// Stays null when the configured salesforce schema file is not in the folder at
				// the time the job runs.
				IFile oldMetadataFile = null;
				for (IResource ir: folder.members()) {
					if (ir.getName().equals(salesforceFileName)) {
						oldMetadataFile = (IFile) ir;
					}
				}
				
				//Delete old metadata XSD files and create new ones
				InputStream tnsInput = null;
				InputStream ensInput = null;
				InputStream ensEnhancedInput = null;
				InputStream compositeEntStream = null;

				IFile oldCompositeFile = null;
				// Any existing composite.xsd is deleted first, since IFile.create fails when the
				// file already exists.
				for (IResource ir: folder.members()) {
					if (ir.getName().equals("composite.xsd")) {
						oldCompositeFile = (IFile) ir;
						oldCompositeFile.delete(0, null);
					}
				}

				// composite.xsd prefers the enterprise composite text; composite_dep.xsd below
				// uses the opposite order, job content first.
				if (compositeEnt != null) {
					compositeEntStream = new ByteArrayInputStream(compositeEnt.getBytes());
				} else if (getMetadata.getCompositeContent() != null)
					compositeEntStream = new ByteArrayInputStream(getMetadata.getCompositeContent().getBytes());
				IFile compositeEntFile = folder.getFile("composite.xsd");
				compositeEntFile.create(compositeEntStream, 0, null);
				
				InputStream compositeDepStream = null;
				IFile oldCompositeDepFile = null;
				for (IResource ir: folder.members()) {
					if (ir.getName().equals("composite_dep.xsd")) {
						oldCompositeDepFile = (IFile) ir;
						oldCompositeDepFile.delete(0, null);
					}
				}
				if (getMetadata.getCompositeDepContent() != null) {
					compositeDepStream = new ByteArrayInputStream(getMetadata.getCompositeDepContent().getBytes());
				} else if (compositeDepEnt != null)
					compositeDepStream = new ByteArrayInputStream(compositeDepEnt.getBytes());
				// composite_dep.xsd is recreated only when one of its two sources has content;
				// otherwise it stays deleted.
				if (compositeDepStream != null) {
					IFile compositeDepNewFile = folder.getFile("composite_dep.xsd");
					compositeDepNewFile.create(compositeDepStream, 0, null);
				}

				// The API metadata file, named by the schema name handed to the job, is replaced
				// with the job's response text after each successful fetch.
				IFile oldMetaFile = null;
				for (IResource ir: folder.members()) {
					if (ir.getName().equals(getMetadata.getApiSchemaName())) {
						oldMetaFile = (IFile) ir;
						oldMetaFile.delete(0, null);
					}
				}
				String jerseyResponse = getMetadata.getResponseString();
				InputStream responseIs = new ByteArrayInputStream(jerseyResponse.getBytes());
				IFile apiMetadataFile = folder.getFile(getMetadata.getApiSchemaName());
				apiMetadataFile.create(responseIs, 0, null);
				
				// Without partner content, or with neither plain nor enhanced schema content, the
				// job ends here, after the composite and API metadata files have already been
				// rewritten.
				if (getMetadata.getTnsContent() == null || (getMetadata.getEnsContent() == null && getMetadata.getEnhancedEnsContent() == null)) {
					return Status.CANCEL_STATUS;
				}
				//Diff Old Schema and New Schema
				SalesforceMetadata salesforceMetadata = new SalesforceMetadata();
				// The old schema has to be read before it is deleted below; compareSchema then
				// merges the fetched results into the parsed model.
				parseSchema(oldMetadataFile.getContents(), salesforceMetadata);
				compareSchema(salesforceMetadata, getMetadata.getResults());
				boolean coverFlag = showSchemaDifference(projectName, salesforceMetadata);
				if (!coverFlag) {
					return Status.CANCEL_STATUS;
				}

				tnsInput = new ByteArrayInputStream(getMetadata.getTnsContent().getBytes());
				if(getMetadata.getEnsContent() != null){
					ensInput = new ByteArrayInputStream(getMetadata.getEnsContent().getBytes());
				}
				if(getMetadata.getEnhancedEnsContent() != null){
					ensEnhancedInput = new ByteArrayInputStream(getMetadata.getEnhancedEnsContent().getBytes());
				}
				// When this system property is exactly "true", the enhanced schema, when present, is
				// written to the salesforce schema file instead of the plain one.
				String propName = "com.tibco.plugin.salesforce.use.newschema";
				String useNewSchema = System.getProperty(propName);
				// The old file is deleted before being recreated; the check above ensures at least
				// one of the plain and enhanced streams is non-null, so the fallback in either
				// branch always has content.
				oldMetadataFile.delete(0, null);
				if("true".equals(useNewSchema)){
					MessageDialog.openInformation(shell, "Use New Schema", "The system property: " + propName + " is set to true. New schema will be fetched into file " + salesforceFileName);
					IFile ensfile = folder.getFile(salesforceFileName);
					ensfile.create(ensEnhancedInput != null ? ensEnhancedInput : ensInput, 0, null);
				}else{
					IFile ensfile = folder.getFile(salesforceFileName);
					ensfile.create(ensInput != null ? ensInput : ensEnhancedInput, 0, null);
				}
				IFile oldPartnerFile = null;
				// The partner schema is replaced last, written from the tns content.
				for (IResource ir: folder.members()) {
					if (ir.getName().equals(ConstantsStore.XSD_PARTNER_FILE_NAME)) {
						oldPartnerFile = (IFile) ir;
						oldPartnerFile.delete(0, null);
					}
				}

				IFile tnsfile = folder.getFile(ConstantsStore.XSD_PARTNER_FILE_NAME);
				tnsfile.create(tnsInput, 0, null);
			} catch (CoreException e) {
				e.printStackTrace();
				reportFailure(e);
			} catch (SAXException e) {
				e.printStackTrace();
				reportFailure(e);
			} catch (IOException e) {
				e.printStackTrace();
				reportFailure(e);
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
				reportFailure(e);
			}
			return Status.OK_STATUS;
	   }

		/**
		 * Shows the exception text in an error dialog on the enclosing action's shell.
		 */
		private void reportFailure(Exception e) {
			MessageDialog.openError(shell, "Refresh Metadata Failed", e.toString());
		}
   }
	
}
