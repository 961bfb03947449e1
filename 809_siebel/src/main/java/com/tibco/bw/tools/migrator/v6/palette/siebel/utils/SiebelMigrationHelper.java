/*
 * Moves Siebel connection settings and Mapper activities into the target project. Connection names
 * are matched against the project's named shared resources of the Siebel connection QName, and a
 * matched config can be copied into a fresh config in which global-variable references and
 * substitution bindings are replaced by the variables' default values. For Mapper creation, the
 * activity's outputMeta config value is turned into a wrapper schema path, the schema is loaded
 * through the context's resource set, and the resolved element becomes the mapper input before the
 * activity is added to the flow.
 */
package com.tibco.bw.tools.migrator.v6.palette.siebel.utils;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.migration.IBw5GlobalVariable;
import com.tibco.bw.migration.IBw5GlobalVariables;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesFactory;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.Mapper;
import com.tibco.bw.palette.siebel.sblcom.SblJDBCompressionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncodingType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBEncryptionType;
import com.tibco.bw.palette.siebel.sblcom.SblJDBTransportType;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelFactory;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.pe.model.ActivityReport;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDConstants;

//CHECKSTYLE:OFF
public class SiebelMigrationHelper {

	/**
	 * Type of the Siebel connection shared resource; used both to build references and to list
	 * existing resources, so both methods work on the same kind of resource.
	 */
	static final QName SHAREDRESOURCE_QNAME=new QName("http://ns.tibco.com/bw/sharedresource/siebel","SiebelConnection");
	static final String SIEBEL_CONNECTION_RESOURCE_DEFAULT_NAME = "siebelConnectionProperty";
	
	/**
	 * Delegates to MigrationUtils with the connection QName and the default resource name; what
	 * comes back for an unknown connection name depends on that utility.
	 */
	public static String getSharedResourceRefForSiebelConnection(IMigrationContext context, String connectionName) {
		String resReference = null;
		resReference = MigrationUtils.createResourceReference(context, connectionName, SIEBEL_CONNECTION_RESOURCE_DEFAULT_NAME, SHAREDRESOURCE_QNAME);
		return resReference;
	}
	
	/**
	 * Walks the named resources of the connection type in the target project and returns the
	 * config of the first one whose simple name equals connectionName, or null when none matches;
	 * the comparison is exact and case-sensitive.
	 */
	public static SiebelSharedConfig getSiebelConnectionResource(IMigrationContext context, String connectionName){
		
		SiebelSharedConfig sblConnection=null;
		String srName=null;
		IProject proj = SiebelUtils.getIProject(context);
		List<EObject> srOjbects= ModelHelper.INSTANCE.getNamedResources(proj, SHAREDRESOURCE_QNAME);
		Iterator<EObject> iter= srOjbects.iterator();
		while(iter.hasNext()){
			NamedResource nsrResource=(NamedResource)iter.next();
			String resourceName=nsrResource.getName();
			// The simple name is the text after the last dot: for a resource named a.b.MyConn it
			// is MyConn; with no dot lastIndexOf gives -1, so the whole name is compared.
			srName=resourceName.substring(resourceName.lastIndexOf(".")+1);
			if(srName.equals(connectionName)){
				sblConnection=(SiebelSharedConfig)nsrResource.getConfiguration();
				break;
			}
		}
		return sblConnection;
	}
	
	/**
	 * Builds a new config rather than editing sblConnection, copying host, servers, object
	 * manager, transport, encryption, compression, user, password and encoding. Each value is
	 * resolved twice: first, a value that is itself a global-variable reference is replaced by
	 * that variable's default; then any substitution binding for the field overrides it. A
	 * reference to an unknown variable is kept as the raw reference text.
	 */
	public static SiebelSharedConfig initializeSR(IMigrationContext context, SiebelSharedConfig sblConnection, String connName) {
		SiebelSharedConfig connCfg = SiebelFactory.eINSTANCE.createSiebelSharedConfig();
		// Global variables come from the migration context and are looked up by passing the
		// reference string itself as found in the config.
		IBw5GlobalVariables globalVarList = context.getGlobalVariables();
		String hostName = sblConnection.getHost();
		if (hostName != null && MigrationUtils.isGlobalVariableReference(hostName)) {
			IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(hostName);
			if (globalVar != null) {
				hostName = globalVar.getDefaultValue();
			}
		}
		
		String passwd = sblConnection.getLoginPassword();
		if (passwd != null && MigrationUtils.isGlobalVariableReference(passwd)) {
			IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(passwd);
			if (globalVar != null) {
				passwd = globalVar.getDefaultValue();
			}
		}
		
		String enterpriseServer = sblConnection.getEnterpriseServer();
		if (enterpriseServer != null && MigrationUtils.isGlobalVariableReference(enterpriseServer)) {
			IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(enterpriseServer);
			if (globalVar != null) {
				enterpriseServer = globalVar.getDefaultValue();
			}
		}
		
		String sblServer = sblConnection.getSiebelServer();
		if (sblServer != null && MigrationUtils.isGlobalVariableReference(sblServer)) {
			IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(sblServer);
			if (globalVar != null) {
				sblServer = globalVar.getDefaultValue();
			}
		}
		
		String objManager = sblConnection.getObjectManager();
		if (objManager != null && MigrationUtils.isGlobalVariableReference(objManager)) {
			IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(objManager);
			if (globalVar != null) {
				objManager = globalVar.getDefaultValue();
			}
		}

		// Enum-typed fields are carried as their names so they can go through the same
		// global-variable lookup; they are turned back into enum values with getByName when set on
		// the new config.
		String transport = sblConnection.getTransport().getName();
		if (transport != null && MigrationUtils.isGlobalVariableReference(transport)) {
			IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(transport);
			if (globalVar != null) {
				transport = globalVar.getDefaultValue();
			}
		}
		
		String encryption = sblConnection.getEncryption().getName();
		if (encryption != null && MigrationUtils.isGlobalVariableReference(encryption)) {
			IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(encryption);
			if (globalVar != null) {
				encryption = globalVar.getDefaultValue();
			}
		}
		
		String compression = sblConnection.getCompression().getName();
		if (compression != null && MigrationUtils.isGlobalVariableReference(compression)) {
			IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(compression);
			if (globalVar != null) {
				compression = globalVar.getDefaultValue();
			}
		}
		
		String userName = sblConnection.getLoginUser();
		if (userName != null && MigrationUtils.isGlobalVariableReference(userName)) {
			IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(userName);
			if (globalVar != null) {
				userName = globalVar.getDefaultValue();
			}
		}

		String encoding = sblConnection.getEncoding().getName();
		if (encoding != null && MigrationUtils.isGlobalVariableReference(encoding)) {
			IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(encoding);
			if (globalVar != null) {
				encoding = globalVar.getDefaultValue();
			}
		}

		
		// Bindings run after the inline checks, so when a field has both, the binding's variable
		// default wins; a binding whose variable is not found leaves the earlier value unchanged.
		EList<SubstitutionBinding> sap_substvars = sblConnection.getSubstitutionBindings();
		for (Iterator<SubstitutionBinding> itr = sap_substvars.iterator(); itr.hasNext();) {
			SubstitutionBinding sap_substvar = itr.next();
			String propName = sap_substvar.getPropName();
			String templateName = sap_substvar.getTemplate();
			
			// A binding names the field it targets by its template, which is compared with the EMF
			// feature name of each config attribute; bindings for other features fall through
			// every branch and are ignored.
			if (templateName.equals(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__HOST.getName())) {
				IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
				if (globalVar != null) {
					hostName = globalVar.getDefaultValue();
				}
			} else if(templateName.equals(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__LOGIN_PASSWORD.getName())){
				IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
				if (globalVar != null) {
					passwd = globalVar.getDefaultValue();
				}
			}  else if(templateName.equals(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__ENTERPRISE_SERVER.getName())){
				IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
				if (globalVar != null) {
					enterpriseServer = globalVar.getDefaultValue();
				}
			} else if(templateName.equals(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__SIEBEL_SERVER.getName())){
				IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
				if (globalVar != null) {
					sblServer =globalVar.getDefaultValue();
				}
			}else if(templateName.equals(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__OBJECT_MANAGER.getName())){
				IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
				if (globalVar != null) {
					objManager = globalVar.getDefaultValue();
				}
			} else if(templateName.equals(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__TRANSPORT.getName())){
				IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
				if (globalVar != null) {
					transport = globalVar.getDefaultValue();
				}
			} else if(templateName.equals(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__ENCRYPTION.getName())){
				IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
				if (globalVar != null) {
					encryption = globalVar.getDefaultValue();
				}
			}  else if(templateName.equals(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__COMPRESSION.getName())){
				IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
				if (globalVar != null) {
					compression = globalVar.getDefaultValue();
				}
			} else if(templateName.equals(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__LOGIN_USER.getName())){
				IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
				if (globalVar != null) {
					userName = globalVar.getDefaultValue();
				}
			}  else if(templateName.equals(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__ENCODING.getName())){
				IBw5GlobalVariable globalVar = globalVarList.getGlobalVariable(propName);
				if (globalVar != null) {
					encoding = globalVar.getDefaultValue();
				}
			}
			
			
		}
		connCfg.setHost(hostName);
		connCfg.setEnterpriseServer(enterpriseServer);
		connCfg.setSiebelServer(sblServer);
		connCfg.setObjectManager(objManager);
		connCfg.setTransport(SblJDBTransportType.getByName(transport));
		connCfg.setEncryption(SblJDBEncryptionType.getByName(encryption));
		connCfg.setCompression(SblJDBCompressionType.getByName(compression));
		connCfg.setLoginUser(userName);
		// The password is decrypted only when it carries the security library's encryption prefix,
		// so plain text passes through unchanged; on a decryption error the stack trace is printed
		// and the undecrypted value is still stored below.
		try {
			//if password itself is encrypted decrypt-it
			if (ObfuscationEngine.hasEncryptionPrefix(passwd)) {
				passwd = String.valueOf(ObfuscationEngine.decrypt(passwd));
			}
		} catch (AXSecurityException e) {
			e.printStackTrace();
		}
		connCfg.setLoginPassword(passwd);
		connCfg.setEncoding(SblJDBEncodingType.getByName(encoding));
		return connCfg;
	}
	
	/**
	 * Creates a Mapper activity in the given flow whose input is the wrapper element
	 * resolved from the activity's wrapper schema.
	 */
	public static Activity createMapperActivity(IMigrationContext context, org.eclipse.bpel.model.Process process, Flow flow,
			ActivityReport activityReport, String schemaName, String wrapperClassName, String schemaType) {
		Activity newActivity = null;
		String activityName = activityReport.getName().trim();
		GeneralActivitiesFactory factory = GeneralActivitiesFactory.eINSTANCE;
		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE
				.getExtension(GeneralActivitiesPackage.eINSTANCE
						.getMapper());
		BWActivityModelHelper activityModelHelper = modelExtension
				.getModelHelper();
		Mapper mapper = null;
		// Prefer the registered model helper's instance, falling back to a bare factory-created
		// Mapper when the registry supplies no helper.
		if (null != activityModelHelper) {
			mapper = (Mapper) modelExtension.getModelHelper()
					.createInstance();
		} else {
			mapper = factory.createMapper();
		}

		
		
        ResourceSet resourceSet = context.getResourceSet();
		//get path of wrapper schema while checking project path and aeSchemapath
		String schemaPath = getWrapperSchemaPath(context, activityReport,schemaName,schemaType);
		
		// When no schema path can be derived or the loaded resource has no contents, the mapper is
		// created without an input QName.
		Resource schemaResource = (schemaPath == null) ? null : resourceSet.getResource(URI.createFileURI(schemaPath), true);
		EList<EObject> projContents = (schemaResource == null) ? null : schemaResource.getContents();
		if (projContents != null && projContents.size() > 0) {
			XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
			// The wrapper element is looked up by wrapperClassName in the first root object of the
			// loaded resource, which is cast to XSDSchema.
			XSDElementDeclaration xsdElemDecl = xsdSchema.resolveElementDeclaration(wrapperClassName);
			if(xsdElemDecl != null){
				// Adds an XSD import to the process only when importExists reports none for the
				// schema's target namespace, so activities sharing one schema do not add duplicate
				// imports.
				if(!MigrationUtils.importExists(process, xsdSchema.getTargetNamespace(), XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001)){
					MigrationUtils.addImport(context,process,schemaResource,xsdElemDecl.getTargetNamespace(), XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);
				}
				QName qName = MigrationUtils.getQName(xsdElemDecl.getTargetNamespace(), xsdElemDecl.getName());
				mapper.setInputQName(qName);
			}
		}
		
		// The empty activity extension is added to the flow first; the builder then fills it with
		// the mapper under an NCName-compliant form of the trimmed report name.
		ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE.createActivityExtension();
		flow.getActivities().add(bxActivity);
		newActivity = (Activity) BWProcessBuilder.INSTANCE.createBxActivity(
				NCNameUtils.makeNCNameCompliant(activityName), mapper.eClass(),
				SiebelMigrationConstants.MAPPER_ACTIVITY_TYPE_ID, bxActivity, mapper);

		return newActivity;
	}
	
	/*
 	 * eg:- if cfg element aeOutputMeta is
	 * "/Maps/AESchemas/SiebelTestProject/BWRC_Bdy_Add.aeschema#${name}Wrapper__2390543350630161494"
	 * Then schema path is calculated as follows
	 * 1) ${projectfolder} + "/Schemas" + path before schemaType without "/AESchemas" + ${schemaName} + "Wrapepr.xsd"
	 */
	public static String getWrapperSchemaPath(IMigrationContext context, ActivityReport activityReport,String schemaName,String schemaType) {
		// Returns null when the outputMeta element is missing or empty, or when the part before
		// the hash does not contain schemaType.
		String schemaPath = null;
		
		XiNode outputMetaNode = XiChild.getChild(activityReport.getActivity().getConfigParms(), ExpandedName.makeName(SiebelMigrationConstants.AE_PALLETE_OUTPUTMETA));
		if(outputMetaNode!=null){
			String aeMetaVal = outputMetaNode.getStringValue();
			if (aeMetaVal != null && !aeMetaVal.isEmpty()) {
				String arr[] = aeMetaVal.split(SiebelMigrationConstants.HASH);
				if (arr.length > 0 && arr[0].contains(schemaType) ) {
					String projectPath = context.getTargetProjectDir();
					// Backslashes in the target directory become forward slashes so the directory
					// and the appended parts share one separator.
					projectPath = projectPath.replace("\\", SiebelMigrationConstants.FORWARD_SLASH);
					// Drops as many trailing characters as schemaType has, which assumes the first
					// part ends with it: for /Maps/AESchemas/P/Acc.aeschema and schemaType
					// Acc.aeschema this leaves /Maps/AESchemas/P/, then /Maps/P/ once the
					// AESchemas segment is removed, and with schemaName Acc the result is
					// projectDir/Schemas/Maps/P/AccWrapepr.xsd.
					String path=(arr[0].substring(0, arr[0].length() - schemaType.length()));
					// String.replace removes every occurrence of /AESchemas, not just the first.
					if(path.contains("/AESchemas")){
						path=path.replace("/AESchemas","");
					}
					schemaPath = projectPath + SiebelMigrationConstants.FORWARD_SLASH + SiebelMigrationConstants.SCHEMAS_FOLDER
							+ path +	schemaName + "Wrapepr.xsd";
				}
			}
		}
		return schemaPath;	
	}
	
	/*
 	 * eg:- if cfg element aeOutputMeta is "/Maps/AESchemas/Operation Schemas/operation.aeschema#Catalina__Schema"
	 * Then the returned path is the part before the first dot without "/AESchemas",
	 * i.e. "/Maps/Operation Schemas/operation"
	 */
	public static String getOperationSchemaPath(IMigrationContext context, ActivityReport activityReport) {
		// Returns null unless the outputMeta value exists, its part before the hash names
		// operation.aeschema, and the text before the first dot contains /AESchemas; the returned
		// path is not prefixed with the target project directory.
		String path = null ;
		XiNode outputMetaNode = XiChild.getChild(activityReport.getActivity().getConfigParms(), ExpandedName.makeName(SiebelMigrationConstants.AE_PALLETE_OUTPUTMETA));
		if(outputMetaNode!=null){
			String aeMetaVal = outputMetaNode.getStringValue();
			if ((aeMetaVal != null) && (!aeMetaVal.isEmpty())) {
				String arr[] = aeMetaVal.split(SiebelMigrationConstants.HASH);
				if (arr.length > 0 && arr[0].contains(SiebelMigrationConstants.OPERATION_AE_SCHEMA_FILE)) {
					String projectPath = context.getTargetProjectDir();
					projectPath = projectPath.replace("\\", SiebelMigrationConstants.FORWARD_SLASH);
					if (arr[0].contains(SiebelMigrationConstants.DOT)) {
						// Splitting uses the regex-escaped dot, so a dot inside a folder name ends
						// the kept text at that folder.
						String[] arr1 = arr[0].split(SiebelMigrationConstants.SPLIT_BY_DOT);
							if (arr1.length > 0 && arr1[0].contains("/AESchemas")){
								path = arr1[0].replace("/AESchemas","");
							}
					}
				}
			}
		}
		return path;
	}
}
//CHECKSTYLE:ON
