/*
 * Helpers shared by the DrariRex activity converters that read an old adapter setup (an adpsft8
 * file, an adapter2plugin.json file and ae schema files) and fill in the new activity models and
 * the target project's DrariRex shared resource. getActivityType picks the activity kind and its
 * settings from the adpsft8 entries. The set* helpers then let non-empty JSON values override
 * those settings, turning global variable references into process property bindings.
 * manipulateSchemaAndGenerateXSD opens a remote session with the shared resource's credentials,
 * builds a component interface or integration broker tree from the remote record and field
 * definitions, appends it to the shared resource, saves it and regenerates XSDs.
 * createCISchemaNode and createIBSchemaNode build schema trees from ae schema classes and
 * sequences, and the CISchema tree is used to clear runtime input flags on fields it does not
 * list.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.activities;

import DrariRex.Generated.CompIntfc.ITibCiCompintfc;
import DrariRex.Generated.CompIntfc.ITibCiCompintfcCollection;
import DrariRex.Generated.CompIntfc.ITibCiCompintfcTibBcitemVw;
import DrariRex.Generated.CompIntfc.ITibCiCompintfcTibBcitemVwCollection;
import DrariRex.Generated.CompIntfc.ITibMsgdetCiCollection;
import DrariRex.Generated.CompIntfc.ITibMsgrecCi;
import DrariRex.Generated.CompIntfc.ITibMsgrecCiCollection;
import DrariRex.Generated.CompIntfc.TibMsgdetCi;
import DrariRex.Generated.CompIntfc.TibMsgrecCi;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.migration.IBw5GlobalVariables;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.drarirex.model.drarirex.CIEventReceiver;
import com.tibco.bw.palette.drarirex.model.drarirex.IBEventInvocation;
import com.tibco.bw.palette.drarirex.model.drarirex.IBEventReceiver;
import com.tibco.bw.palette.drarirex.model.drarirex.IBRequest;
import com.tibco.bw.palette.drarirex.model.drarirex.Drarirex;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.drarirex.design.schema.utils.XSDCreateUtil;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.CIProperties;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.ComponentInterface;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.CreateKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.FindKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.GetKeys;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBCIProperties;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsFields;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IBPsRecords;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.IntegrationBroker;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexFactory;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexPackage;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexSchema;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsFields;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.PsRecords;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.json.DrariRexJsonConfigurationReader;
import com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.pojo.CIAttribute;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.pojo.CISchema;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.pojo.IBAttribute;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.pojo.IBSchema;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.utils.MigrationHelper;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.utils.DrariRexMigrationConstants;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.xsd.util.DrariRexUtil;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

import psft.pt8.joa.API;
import psft.pt8.joa.ISession;
import psft.pt8.joa.JOAException;

/**
 * Holds no fields; every method works only on its arguments, the migration context and the files
 * and remote session they reach, and the set* helpers expect the map that getActivityType returns.
 */
public class ActivityCommonFunctionalities {

	/**
	 * Finds the adpsft8 entry whose name equals ciName ignoring case and whose type is one of six
	 * known kinds, and returns its schema reference, the target activity type and type-specific
	 * settings. It returns null both when the adpsft8 file is missing and when no entry matches.
	 * For example, an entry of type ps.msg.subscriber yields activityType bw.drarirex.IBRequest
	 * plus httpUrl, requestingNode and nodePassword.
	 */
	protected Map<String, String> getActivityType(IMigrationContext context, String adapterService, String ciName) {
		
		Map<String, String> activityInfoMap = new HashMap<>();
		
		String projectSourcePath = MigrationHelper.getSourceProjectDir(context);
		// The adpsft8 path is built from the adapter service name and the source project
		// directory.
		String adpsft8FilePath = MigrationHelper.getAdpsft8Path(adapterService, projectSourcePath);
		
		File adpsft8File = MigrationHelper.getFile(adpsft8FilePath);
		
		if (adpsft8File.exists()){

			XiNode docNodeAdpsft8 = MigrationHelper.getParsedFile(context, adpsft8File);
			// The document's first child is the repository element; the adapter element and its
			// component interface and message lists sit below it.
			XiNode repoElemAdpsft8 = XiChild.getFirstChild(docNodeAdpsft8);
			XiNode adapterAdpsft8 = MigrationHelper.getXiNodeChild(repoElemAdpsft8, DrariRexMigrationConstants.X_ADPSFT8);
	    	XiNode componentInterefacesAdpsft8 = MigrationHelper.getXiNodeChild(adapterAdpsft8, DrariRexMigrationConstants.X_COMPONENT_INTERFACES);
			 Iterator<?> iterCIAdpsft8 = null;
			
			// Component interface entries are searched first, then message entries.
			List<Object> entriesAdpsft8 = new ArrayList<>();
			if (componentInterefacesAdpsft8.hasChildNodes()) {
				XiChild.getIterator(componentInterefacesAdpsft8, DrariRexMigrationConstants.X_CI).forEachRemaining(entriesAdpsft8::add);
			}
			XiNode messages = MigrationHelper.getXiNodeChild(adapterAdpsft8, DrariRexMigrationConstants.X_MESSAGES);
			if (messages != null) {
				XiChild.getIterator(messages, DrariRexMigrationConstants.X_MSG).forEachRemaining(entriesAdpsft8::add);
			}
			// Both kinds of entry are read through the same name, type and schema reference
			// children, so one loop handles them.
			iterCIAdpsft8 = entriesAdpsft8.iterator();
			
			XiNode ci = null;
			while (iterCIAdpsft8.hasNext()) {
				ci = (XiNode) iterCIAdpsft8.next();
				
				String name = MigrationHelper.getXiNodeValue(ci, DrariRexMigrationConstants.X_NAME);
				String type = MigrationHelper.getXiNodeValue(ci, DrariRexMigrationConstants.X_CI_TYPE);
				String schemaReference = MigrationHelper.getXiNodeValue(ci, DrariRexMigrationConstants.X_CI_SCHEMA_REFERENCE);
				
		        // The first entry that matches both the name and a known type returns; an entry
		        // with the right name but another type is passed over and the search goes on.
		        if (ciName.equalsIgnoreCase(name) && "ps.ci.subscriber".equalsIgnoreCase(type)) {
		        	activityInfoMap.put("schemaReference", schemaReference);
		        	activityInfoMap.put("activityType", "bw.drarirex.CIRequest");
		        	return activityInfoMap;
		        } else if (ciName.equalsIgnoreCase(name) && "ps.ci.rpcserver".equalsIgnoreCase(type)) {
		        	activityInfoMap.put("schemaReference", schemaReference);
		        	activityInfoMap.put("activityType", "bw.drarirex.CIRequestResponse");
		        	return activityInfoMap;
		        } else if (ciName.equalsIgnoreCase(name) && "ps.msg.subscriber".equalsIgnoreCase(type)) {
		        	activityInfoMap.put("schemaReference", schemaReference);
		        	activityInfoMap.put("activityType", "bw.drarirex.IBRequest");
		           
		        	// These are the adpsft8 values that setHttpURL, setRequestingNode and
		        	// setNodePassword fall back to when the JSON gives none.
		        	activityInfoMap.put("httpUrl", MigrationHelper.getXiNodeValue(ci, DrariRexMigrationConstants.X_HTTP_URL));
		        	activityInfoMap.put("requestingNode", MigrationHelper.getXiNodeValue(ci, DrariRexMigrationConstants.X_REQUESTING_NODE));
		        	activityInfoMap.put("nodePassword", MigrationHelper.getXiNodeValue(ci, DrariRexMigrationConstants.X_NODE_PASSWORD));
		        	return activityInfoMap;
		        } else if (ciName.equalsIgnoreCase(name) && "ps.ci.publisher".equalsIgnoreCase(type)) {
		        	activityInfoMap.put("schemaReference", schemaReference);
		        	activityInfoMap.put("activityType", "bw.drarirex.CIEventReceiver");
		        	// The four operation flags are kept as raw strings;
		        	// setCIEventReceiverProperties parses them with Boolean.parseBoolean, so any
		        	// value other than true, in any case, counts as false.
		        	activityInfoMap.put("add", MigrationHelper.getXiNodeValue(ci, DrariRexMigrationConstants.X_PS_OPERATION_ADD));
		        	activityInfoMap.put("update", MigrationHelper.getXiNodeValue(ci, DrariRexMigrationConstants.X_PS_OPERATION_UPDATE));
		        	activityInfoMap.put("updateAll", MigrationHelper.getXiNodeValue(ci, DrariRexMigrationConstants.X_PS_OPERATION_UPDATE_ALL));
		        	activityInfoMap.put("correction", MigrationHelper.getXiNodeValue(ci, DrariRexMigrationConstants.X_PS_OPERATION_CORRECTION));
		        	activityInfoMap.put("publishCurrentRecord", MigrationHelper.getXiNodeValue(ci, DrariRexMigrationConstants.X_PUBLISH_CURRENT_RECORD));
		        	return activityInfoMap;
		        } else if (ciName.equalsIgnoreCase(name) && "ps.msg.publisher".equalsIgnoreCase(type)) {
		        	activityInfoMap.put("schemaReference", schemaReference);
		        	activityInfoMap.put("activityType", "bw.drarirex.IBEventReceiver");
		        	activityInfoMap.put("publishCurrentRecord", MigrationHelper.getXiNodeValue(ci, DrariRexMigrationConstants.X_PUBLISH_CURRENT_RECORD));
		        	// httpPort stays a string here; setHttpPort parses it only when it is not a
		        	// global variable reference.
		        	activityInfoMap.put("httpPort", MigrationHelper.getXiNodeValue(ci, DrariRexMigrationConstants.X_HTTP_PORT));
		        	return activityInfoMap;
		        } else if (ciName.equalsIgnoreCase(name) && "ps.msg.rpcclient".equalsIgnoreCase(type)) {
		        	activityInfoMap.put("schemaReference", schemaReference);
		        	activityInfoMap.put("activityType", "bw.drarirex.IBEventInvocation");
		        	activityInfoMap.put("httpPort", MigrationHelper.getXiNodeValue(ci, DrariRexMigrationConstants.X_HTTP_PORT));
		        	activityInfoMap.put("publishCurrentRecord", MigrationHelper.getXiNodeValue(ci, DrariRexMigrationConstants.X_PUBLISH_CURRENT_RECORD));
		        	return activityInfoMap;
		        }
			}	
		} else {
			return null;
		}		
		
		// Reached when the file exists but no entry matched.
		return null;
	}
	
	/**
	 * Example: resource "PSConn" gives the reference "/PSConn.drariRexResource". The activity's
	 * connection is set to the generated process property's name.
	 */
	protected void linkSharedResource(IMigrationContext context, ConfigProps configProps, Drarirex drarirex) {
		
		// The shared resource name comes from the adapter service's config properties.
		String sharedResourceName = MigrationHelper.getSrFromAdpterService(configProps);
	    
	    // Name and value are derived from the same resource path, and the value is turned into an
	    // NCName before the property is created.
	    String propertyName = MigrationUtils.createProcPropNameFromSharResRef("/" + sharedResourceName + "." + "drariRexResource");
	    String propertyValue  =MigrationUtils.createProcPropValueFromSharResRef("/" + sharedResourceName + "." + "drariRexResource");
	    
	    ProcessProperty processProperty = MigrationUtils.createProcessProperty(context,
				propertyName,
				DrariRexMigrationConstants.SHAREDRESOURCE_QNAME, 
				NCNameUtils.makeNCName(propertyValue));  
	 
	    // The activity stores the property's name, not the resource path, so its connection
	    // resolves through the process property.
	    drarirex.setConnection(processProperty.getName()); 
	    
	}
	
	/**
	 * Populates the target project's DrariRex shared resource only once per name and then
	 * regenerates its XSDs. The existence check ignores dummy nodes and compares
	 * case-insensitively. Both loops set the same flag, so a component interface and a broker with
	 * the same name block each other.
	 */
	protected void manipulateSchemaAndGenerateXSD(String componentInterfaceName, IMigrationContext context, ConfigProps configProps, Object schema) {
		
		// The target project supplies both the shared resource file and the project name passed to
		// the XSD generator.
		IProject targetIProj = MigrationHelper.getTargetIProject(context);
		String targetProjectName = targetIProj.getName();
		
		String sharedResourceName = MigrationHelper.getSrFromAdpterService(configProps);
		sharedResourceName = sharedResourceName + "." + "drariRexResource";
		// The shared resource is looked up relative to the target project root, with the
		// ".drariRexResource" suffix added.
		IFile file = targetIProj.getFile(sharedResourceName);
		// The working copy's root is a NamedResource whose configuration is the DrariRex
		// configuration; the existence check, the remote population and the append all go through
		// this same working copy.
		WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(file);
		NamedResource namedResource = (NamedResource) workingCopy.getRootElement();
		DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) namedResource.getConfiguration();
		
		boolean exists = false;
		
		for (ComponentInterface ci : drariRexConfiguration.getSchema().getDrariRexIntegration().getComponentInterface()) {
			if (!ci.isDummyNode()) {
				if (componentInterfaceName.equalsIgnoreCase(ci.getCiName())) {
					exists = true;
					break;
				}
			}
		}
		
		for (IntegrationBroker ib : drariRexConfiguration.getSchema().getDrariRexIntegration().getIntegrationBroker()) {
			if (!ib.isDummyNode()) {
				if (componentInterfaceName.equalsIgnoreCase(ib.getName())) {
					exists = true;
					break;
				}
			}
		}
		
		if (!exists) {
			
			// The schema object's type picks the branch: an IBSchema builds an integration broker,
			// and anything else is treated as a CISchema and builds a component interface.
			if (schema instanceof IBSchema) {
				this.getIntgrationBrokerDetailsAndPopulateSchema(drariRexConfiguration, componentInterfaceName, workingCopy, (IBSchema)schema, context);
			} else {
				this.getComponentInterfaceDetailsAndPopulateSchema(drariRexConfiguration, componentInterfaceName, workingCopy, (CISchema)schema, context);
			}
			
			// XSD generation runs even when the remote lookup added nothing, because the
			// population methods print their errors rather than throw them.
			XSDCreateUtil xsdCreateUtil = new XSDCreateUtil(targetIProj, drariRexConfiguration.getUid(), namedResource.getConfiguration(), BWCompositeHelper.INSTANCE.isExecutableModule(targetIProj), targetProjectName);
			xsdCreateUtil.generateXSD();
		}
	}
	
	/**
	 * Reads the settings recorded for activityName from adapter2plugin.json at the root of the
	 * project's file system location. Each set* helper calls this on its own, so the file is read
	 * once per helper call.
	 */
	protected Map<String, Object> readValuesFromJOSN(IMigrationContext iMigContext,
			String activityName) {
		IProject iProject = DrariRexUtil.getIProject(iMigContext);
		String jsonFilePath = iProject.getLocation().toString();
		jsonFilePath = jsonFilePath.concat("/adapter2plugin.json");

		return DrariRexJsonConfigurationReader.getActivityValuesFromJSON(
				jsonFilePath, iMigContext, activityName);
	}

	/**
	 * Takes the node password from the JSON when it is non-null and not empty, otherwise from the
	 * adpsft8 value in activityInfoMap. A global variable reference becomes a process property
	 * bound to the IBRequest node password attribute; a literal is stored encrypted. ibName is not
	 * used.
	 */
	protected void setNodePassword(IMigrationContext context, IBRequest ibRequest, Map<String, String> activityInfoMap,
			String ibName, String ibRequestName) {
		Map<String, Object> ibRequestActivityJsonValues = this.readValuesFromJOSN(context, ibRequestName);
		
		String nodePassword = "";
		if (ibRequestActivityJsonValues.get("nodePassword") != null
				&& !ibRequestActivityJsonValues.get("nodePassword").equals("")) {
			nodePassword = (String) ibRequestActivityJsonValues.get("nodePassword");
		} else {
			nodePassword = activityInfoMap.get("nodePassword");
		}
		
		if (MigrationUtils.isGlobalVariableReference(nodePassword)) {
			MigrationHelper.createProcessPropertyWithAttributeBinding(nodePassword,
					context, DrarirexPackage.eINSTANCE.getIBRequest_NodePassword(),
					PropertyTypeQnameConstants.STRING_PRIMITIVE);
		} else {
			String value = nodePassword;
			try {
				// A value that already carries the encryption prefix is stored as is, so an
				// encrypted password is not encrypted a second time.
				if (!ObfuscationEngine.hasEncryptionPrefix(value)) {
	              value = new String(ObfuscationEngine.encrypt(value.toCharArray()));
	            }
			} catch (AXSecurityException e) {
				// If encryption fails, the plain password is stored rather than leaving the
				// attribute unset.
				value = nodePassword;
			}
			ibRequest.setNodePassword(value);
		
		}
	}

	/**
	 * Uses the same source order as setNodePassword: a non-empty JSON value wins over the adpsft8
	 * value, and a global variable reference is bound to the requesting node attribute through a
	 * process property instead of being set on the activity.
	 */
	protected void setRequestingNode(IMigrationContext context, IBRequest ibRequest, Map<String, String> activityInfoMap,
			String ibName, String ibRequestName) {
		Map<String, Object> ibRequestActivityJsonValues = this.readValuesFromJOSN(context, ibRequestName);
		String requestingNode = "";
		if (ibRequestActivityJsonValues.get("requestingNode") != null
				&& !ibRequestActivityJsonValues.get("requestingNode").equals("")) {
			requestingNode = (String) ibRequestActivityJsonValues.get("requestingNode");
		} else {
			requestingNode = activityInfoMap.get("requestingNode");
		}
		
		if (MigrationUtils.isGlobalVariableReference(requestingNode)) {
			MigrationHelper.createProcessPropertyWithAttributeBinding(requestingNode,
					context, DrarirexPackage.eINSTANCE.getIBRequest_RequestingNode(),
					PropertyTypeQnameConstants.STRING_PRIMITIVE);
		} else {
			ibRequest.setRequestingNode(requestingNode);
		}
	}

	/**
	 * Resolves the HTTP URL the same way; only a literal URL is written to the activity itself.
	 */
	protected void setHttpURL(IMigrationContext context, IBRequest ibRequest, Map<String, String> activityInfoMap, String ibName, String ibRequestName) {
		Map<String, Object> ibRequestActivityJsonValues = this.readValuesFromJOSN(context, ibRequestName);
		String httpUrl = "";
		if (ibRequestActivityJsonValues.get("httpUrl") != null
				&& !ibRequestActivityJsonValues.get("httpUrl").equals("")) {
			httpUrl = (String) ibRequestActivityJsonValues.get("httpUrl");
		} else {
			httpUrl = activityInfoMap.get("httpUrl");
		}
		
		if (MigrationUtils.isGlobalVariableReference(httpUrl)) {
			MigrationHelper.createProcessPropertyWithAttributeBinding(httpUrl,
					context, DrarirexPackage.eINSTANCE.getIBRequest_HttpURL(),
					PropertyTypeQnameConstants.STRING_PRIMITIVE);
		} else {
			ibRequest.setHttpURL(httpUrl);
		}
	}

	/**
	 * Applies httpPort and publishCurrentRecord to an IBEventReceiver or IBEventInvocation passed
	 * as Object; for any other type neither value is set. Each value comes from the JSON when
	 * non-null and not empty, otherwise from activityInfoMap.
	 */
	protected void setHttpPort(IMigrationContext context, Object object, Map<String, String> activityInfoMap,
			String ibName, String ibRequestName) {
		Map<String, Object> ibRequestActivityJsonValues = this.readValuesFromJOSN(context, ibRequestName);
		String httpPort = "";
		if (ibRequestActivityJsonValues.get("httpPort") != null
				&& !ibRequestActivityJsonValues.get("httpPort").equals("")) {
			httpPort = (String) ibRequestActivityJsonValues.get("httpPort");
		} else {
			httpPort = activityInfoMap.get("httpPort");
		}
		
		// A global variable port is bound to the shared IBOutboundFields httpPort attribute, so
		// one binding serves both activity types.
		if (MigrationUtils.isGlobalVariableReference(httpPort)) {
			MigrationHelper.createProcessPropertyWithAttributeBinding(httpPort,
					context, DrarirexPackage.eINSTANCE.getIBOutboundFields_HttpPort(),
					PropertyTypeQnameConstants.STRING_PRIMITIVE);
		} else {
			// A literal port is parsed as an int, so "8080" becomes 8080.
			if (object instanceof IBEventReceiver) {
				((IBEventReceiver)object).setHttpPort(Integer.parseInt(httpPort));
			} else if (object instanceof IBEventInvocation) {
				((IBEventInvocation)object).setHttpPort(Integer.parseInt(httpPort));
			}
			
		}
		
		// publishCurrentRecord is handled apart from the port, so it is set even when the port is
		// a global variable reference.
		if (ibRequestActivityJsonValues.get("publishCurrentRecord") != null
				&& !ibRequestActivityJsonValues.get("publishCurrentRecord").equals("")) {
			if (object instanceof IBEventInvocation) {
				((IBEventInvocation)object).setPublishCurrentRecord(Boolean.parseBoolean((String) ibRequestActivityJsonValues.get("publishCurrentRecord")));
			} else if (object instanceof IBEventReceiver) {
				((IBEventReceiver)object).setPublishCurrentRecord(Boolean.parseBoolean((String) ibRequestActivityJsonValues.get("publishCurrentRecord")));
			}
		} else {
			// Without a JSON value the adpsft8 string is parsed; a missing entry gives null, which
			// Boolean.parseBoolean turns into false.
			if (object instanceof IBEventInvocation) {
				((IBEventInvocation)object).setPublishCurrentRecord(Boolean.parseBoolean(activityInfoMap.get("publishCurrentRecord")));
			} else if (object instanceof IBEventReceiver) {
				((IBEventReceiver)object).setPublishCurrentRecord(Boolean.parseBoolean(activityInfoMap.get("publishCurrentRecord")));
			}
		}
	}

	/**
	 * Sets the four publish-on flags and publishCurrentRecord. With no publishOn key, or with a
	 * null or empty publishOn, the flags come from the adpsft8 values. Otherwise each flag is
	 * taken from the publishOn object when present and non-empty, and falls back to the adpsft8
	 * value one flag at a time. adapterService and ciName are not used.
	 */
	protected void setCIEventReceiverProperties(IMigrationContext context, CIEventReceiver ciEventReceiver,
			String adapterService, String ciName, String ciEventReq, Map<String, String> activityInfoMap) {
		
		Map<String, Object> ciEventRecevierActivityJsonValues = this.readValuesFromJOSN(context, ciEventReq);
		
		// This branch sets the same four flags as setDefaultValues, only in another order, which
		// does not change the result.
		if (!ciEventRecevierActivityJsonValues.containsKey("publishOn")) {
			ciEventReceiver.setPublishOnUpdate(Boolean.parseBoolean(activityInfoMap.get("update")));
			ciEventReceiver.setPublishOnUpdateAll(Boolean.parseBoolean(activityInfoMap.get("updateAll")));
			ciEventReceiver.setPublishOnCorrection(Boolean.parseBoolean(activityInfoMap.get("correction")));
			ciEventReceiver.setPublishOnAdd(Boolean.parseBoolean(activityInfoMap.get("add")));
		} else {
			if (ciEventRecevierActivityJsonValues.get("publishOn") != null) {
				
				if(ciEventRecevierActivityJsonValues.get("publishOn").equals("")) {
					this.setDefaultValues(ciEventReceiver, activityInfoMap);
				} else {
					// A non-empty publishOn is read as a JSON object, mapping operation names to
					// string values.
					Map<String, Object> publishOn = (Map<String, Object>) ciEventRecevierActivityJsonValues.get("publishOn");
					this.setActivityProperties(ciEventReceiver, activityInfoMap, ciEventRecevierActivityJsonValues,
							publishOn);
				}
			} else {
				
				this.setDefaultValues(ciEventReceiver, activityInfoMap);
			}
			
		}
		
		if (ciEventRecevierActivityJsonValues.get("publishCurrentRecord") != null
				&& !ciEventRecevierActivityJsonValues.get("publishCurrentRecord").equals("")) {
			ciEventReceiver.setPublishCurrentRecord(Boolean.parseBoolean((String) ciEventRecevierActivityJsonValues.get("publishCurrentRecord")));
		} else {
			ciEventReceiver.setPublishCurrentRecord(Boolean.parseBoolean(activityInfoMap.get("publishCurrentRecord")));
		}

	}

	/**
	 * Copies the four adpsft8 operation flags; a missing entry parses to false.
	 */
	private void setDefaultValues(CIEventReceiver ciEventReceiver, Map<String, String> activityInfoMap) {
		ciEventReceiver.setPublishOnAdd(Boolean.parseBoolean(activityInfoMap.get("add")));
		ciEventReceiver.setPublishOnUpdate(Boolean.parseBoolean(activityInfoMap.get("update")));
		ciEventReceiver.setPublishOnUpdateAll(Boolean.parseBoolean(activityInfoMap.get("updateAll")));
		ciEventReceiver.setPublishOnCorrection(Boolean.parseBoolean(activityInfoMap.get("correction")));
	}

	/**
	 * Example: publishOn {add: "true", update: ""} with adpsft8 update=true gives publishOnAdd
	 * true from the JSON and publishOnUpdate true from the fallback. updateAll and correction come
	 * from the adpsft8 map as well. ciEventRecevierActivityJsonValues is not used.
	 */
	private void setActivityProperties(CIEventReceiver ciEventReceiver, Map<String, String> activityInfoMap,
			Map<String, Object> ciEventRecevierActivityJsonValues, Map<String, Object> publishOn) {
		
		if (publishOn.containsKey("add") && !publishOn.get("add").equals("")) {
			ciEventReceiver.setPublishOnAdd(Boolean.parseBoolean((String) publishOn.get("add")));
		} else {
			ciEventReceiver.setPublishOnAdd(Boolean.parseBoolean(activityInfoMap.get("add")));
		}
		
		if (publishOn.containsKey("update") && !publishOn.get("update").equals("")) {
			ciEventReceiver.setPublishOnUpdate(Boolean.parseBoolean((String) publishOn.get("update")));
		} else {
			ciEventReceiver.setPublishOnUpdate(Boolean.parseBoolean(activityInfoMap.get("update")));
		}
		
		if (publishOn.containsKey("updateAll") && !publishOn.get("updateAll").equals("")) {
			ciEventReceiver.setPublishOnUpdateAll(Boolean.parseBoolean((String) publishOn.get("updateAll")));
		} else {
			ciEventReceiver.setPublishOnUpdateAll(Boolean.parseBoolean(activityInfoMap.get("updateAll")));
		}
		
		if (publishOn.containsKey("correction") && !publishOn.get("correction").equals("")) {
			ciEventReceiver.setPublishOnCorrection(Boolean.parseBoolean((String) publishOn.get("correction")));
		} else {
			ciEventReceiver.setPublishOnCorrection(Boolean.parseBoolean(activityInfoMap.get("correction")));
		}
		
	}

	
	/**
	 * Builds an integration broker entry for a name of the form message.version (for example
	 * "ORDER.V1" gives message ORDER and version V1). It opens a remote session with the shared
	 * resource's credentials and walks the message's records. Nothing is added when the session
	 * does not connect. Any exception is printed and swallowed, and the session is disconnected
	 * only if it connected.
	 */
	private void getIntgrationBrokerDetailsAndPopulateSchema(DrariRexConfiguration drariRexConfiguration, String integrationBrokerName, WorkingCopy workingCopy, IBSchema schema, IMigrationContext context) {
		// recordMap holds records by name until processRecordMap nests them, parentMap maps each
		// record name to its parent's name, and recordNames stops a record from being visited
		// twice.
		Map<String, IBPsRecords> recordMap = new HashMap<>();
		Map<String, String> parentMap = new HashMap<>();
		Set<String> recordNames = new HashSet<>();
		
		IntegrationBroker integrationBroker = DrariRexFactory.eINSTANCE.createIntegrationBroker();
		IBCIProperties properties = DrariRexFactory.eINSTANCE.createIBCIProperties();
		integrationBroker.setProperties(properties);
		
		// The name must contain a dot, because index 1 is read below.
		String messageVersionDetails[] = integrationBrokerName.trim().split("\\.");
		
		ISession oSession = null;
		boolean isSessionConnected = false;
		try {
			oSession = API.createSession();
			// Connection values are resolved before connecting, so global variable defaults from
			// the source project take the place of the stored configuration values.
			Map<String, String> connectionMap = getDrariRexConnectionDetails(drariRexConfiguration, context);
			
			// With a domain password the connectS variant is used and receives the extra domain
			// password; otherwise connect is called without it.
			if (drariRexConfiguration.isUseDomainPassword()) {
				isSessionConnected = oSession.connectS(1L, connectionMap.get("applicationServer"), connectionMap.get("loginName"), connectionMap.get("password"), null, connectionMap.get("domainPassword"));
			} else {
				isSessionConnected = oSession.connect(1L, connectionMap.get("applicationServer"), connectionMap.get("loginName"),
						connectionMap.get("password"), null);
			}
			if (isSessionConnected) {
				
				integrationBroker.setName(integrationBrokerName);
				// Marking the entry as not a dummy node lets manipulateSchemaAndGenerateXSD's
				// existence check find it on later calls.
				integrationBroker.setDummyNode(false);
				
				populateIntegrationBrokerData(messageVersionDetails[0], messageVersionDetails[1], oSession, recordMap, parentMap, integrationBroker, recordNames, workingCopy);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (isSessionConnected) {
				oSession.disconnect();
			}
		}
	}
	
	
	/**
	 * Finds the message's top-level records, expands each with populateRecordItem, nests the
	 * results with processRecordMap, then appends the broker to the shared resource and saves it.
	 * The broker is added and saved even when no top-level record is found. On a JOAException the
	 * error is printed and nothing is added.
	 */
	private void populateIntegrationBrokerData(String messageName, String messageVersion, ISession oSession, Map<String, IBPsRecords> recordMap,
			Map<String, String> parentMap, IntegrationBroker integrationBroker, Set<String> recordNames, WorkingCopy workingCopy) throws IOException {
		try {
			TibMsgrecCi oTibMsgrecCi = (TibMsgrecCi) oSession.getComponent("TIB_MSGREC_CI");
			
			oTibMsgrecCi.setMsgname(messageName);
			oTibMsgrecCi.setApmsgver(messageVersion);
			// "--" marks a top-level record; processRecordMap relies on the same marker to leave
			// these records at the top.
			oTibMsgrecCi.setPrntrecname("--");
			
			// Message name, version and parent name together select the rows that find() returns.
			ITibMsgrecCiCollection iTibMsgrecCiCollection = oTibMsgrecCi.find();
			
			long nITibMsgrecCiCollectionCount = iTibMsgrecCiCollection.getCount();
			if (nITibMsgrecCiCollectionCount > 0) {
				for (long k = 0; k < iTibMsgrecCiCollection.getCount(); k++) {
     				ITibMsgrecCi currentMessageRecord = iTibMsgrecCiCollection.item(k);
					populateRecordItem(messageName, messageVersion, currentMessageRecord, oSession, recordMap, parentMap, integrationBroker, recordNames);
				}
				
				processRecordMap(recordMap, parentMap, integrationBroker);
			}
			
			addIntegrationBrokerToWorkingCopy(integrationBroker, workingCopy);
			
			workingCopy.save();
		} catch (JOAException je) {
			je.printStackTrace();
		}
		
	}
	
	/**
	 * Appends the broker to the shared resource's integration broker list inside a
	 * RecordingCommand run on the working copy's transactional editing domain. Model changes in
	 * such a domain need a write transaction, and running the command on the command stack also
	 * records the change for undo.
	 */
	public void addIntegrationBrokerToWorkingCopy(IntegrationBroker integrationBroker, WorkingCopy workingCopy) {
		TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			protected void doExecute() {
				NamedResource namedResource = (NamedResource)workingCopy.getRootElement();
				DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) namedResource.getConfiguration();
				DrariRexSchema drariRexSchema = drariRexConfiguration.getSchema();
				drariRexSchema.getDrariRexIntegration().getIntegrationBroker().add(integrationBroker);
			}
		};
		ed.getCommandStack().execute(cmd);		
	}

	/**
	 * Nests each record that is not top-level under its parent. Records still left in recordMap
	 * (the top-level ones and any whose ancestors cannot be found) go into the broker's record
	 * list. Example with A (parent "--"), B (parent A) and C (parent B): if B is visited first it
	 * goes under A and moves to tempRecordMap. When C comes, B is gone from recordMap, so the loop
	 * climbs to A and insertRecordInTree finds B below A. Only A ends up in the list.
	 */
	private void processRecordMap(Map<String, IBPsRecords> recordMap, Map<String, String> parentMap, IntegrationBroker integrationBroker) {
		Map<String, IBPsRecords> tempRecordMap = new LinkedHashMap<>();
		Iterator<Map.Entry<String, IBPsRecords>> iterator = recordMap.entrySet().iterator();
		
	    while (iterator.hasNext()) {
	        Map.Entry<String, IBPsRecords> entry = iterator.next();
	        String recordName = entry.getKey();
	        String parentRecordName = parentMap.get(recordName);
	        
	        if ("--".equalsIgnoreCase(parentRecordName)) {
	            // skip top-level records
	            continue;
	        }
	        
	        IBPsRecords record = entry.getValue();
	        IBPsRecords parentRecord = recordMap.get(parentRecordName);
	        
	        // Ancestors are looked up level by level, in either map. insertRecordInTree
	        // then walks down from that ancestor to find the node actually named parentRecordName.
	        String ancestorRecordName = parentRecordName;
	        while (parentRecord == null) {
	            // look up the next ancestor record, also among records already moved into the tree
	            String tempParentRecordName = parentMap.get(ancestorRecordName);
	            if (tempParentRecordName == null) {
	                break;
	            }
	            parentRecord = recordMap.get(tempParentRecordName); 
	            if(parentRecord==null){
	            	parentRecord = tempRecordMap.get(tempParentRecordName);
	            }
	            ancestorRecordName = tempParentRecordName;
	        }
	        if (parentRecord == null) {
	            // no ancestor record exists, so it stays a top-level record
	            continue;
	        }
	        
	        // insert the record into the tree structure
	        insertRecordInTree(parentRecord, parentRecordName, record);
	        
	        // add the record to the temp record map and remove it from the original map
	        tempRecordMap.put(recordName, entry.getValue());
	        // Removing through the iterator avoids a ConcurrentModificationException while the map
	        // is being walked.
	        iterator.remove();
	    }
	    
	    for (Map.Entry<String, IBPsRecords> entry : recordMap.entrySet()) {
	    	integrationBroker.getProperties().getRecords().add(entry.getValue());
		}
	}

	// helper method to insert a record into the tree structure
	private void insertRecordInTree(IBPsRecords parentRecord, String parentRecordName, IBPsRecords insertRecord) {
	    // Searches depth-first: the given node is checked first, and only if its name differs is
	    // each child record searched in turn. Names are compared case-sensitively here.
	    if (parentRecord != null && parentRecord.getRecordName().equals(parentRecordName)) {
	    	parentRecord.getRecords().add(insertRecord);
	    } else if (parentRecord.getRecords() != null) {
	        for (IBPsRecords record : parentRecord.getRecords()) {
	            insertRecordInTree(record, parentRecordName, insertRecord);
	        }
	    }
	}
	
	/**
	 * Adds one message record and, recursively, its child records. It asks the remote detail
	 * component for the record's fields, turns each distinct field alias into an IBPsFields typed
	 * r8 or string, and files it under a record object in recordMap. It then finds the records
	 * whose parent is this one. recordNames ensures each record name is processed once; on a
	 * JOAException the error is printed and that record's remaining work is skipped.
	 */
	private void populateRecordItem(String messageName, String messageVersion, ITibMsgrecCi messageRecord, ISession oSession, Map<String, IBPsRecords> recordMap, Map<String, String> parentMap, IntegrationBroker integrationBroker, Set<String> recordNames) {
		try {
			TibMsgdetCi oTibMsgdetCi = (TibMsgdetCi) oSession.getComponent("TIB_MSGDET_CI");
			String currentRecordName = messageRecord.getRecname();
			String parentRecordName = messageRecord.getPrntrecname();
			if (!recordNames.contains(currentRecordName)) {
				
				oTibMsgdetCi.setTibMsgname(messageName);
				oTibMsgdetCi.setTibApmsgver(messageVersion);
				oTibMsgdetCi.setTibRecdname(currentRecordName);
				
				// Marking the name before recursing stops a cycle in the parent links from
				// recursing forever.
				recordNames.add(currentRecordName);
				parentMap.put(currentRecordName, parentRecordName);
				
				// The detail rows are selected by message, version and record name.
				ITibMsgdetCiCollection iTibMsgdetCiCollectionListField = oTibMsgdetCi.find();
				
				// populate the fields list first
				Set<String> fieldNames = new HashSet<>();
				for (long k = 0; k < iTibMsgdetCiCollectionListField.getCount(); k++) {
					String fieldName = iTibMsgdetCiCollectionListField.item(k).getTibFldalias();
					// A field alias repeated in the detail rows is kept only once per record.
					if (!fieldNames.contains(fieldName)) {
						fieldNames.add(fieldName);
						
						// Fields of a record directly under PS_ROOT are added to the broker's
						// top-level field list as well as to the record's own list.
						if ("PS_ROOT".equalsIgnoreCase(parentRecordName)) {
							IBPsFields fields = DrariRexFactory.eINSTANCE.createIBPsFields();
							fields.setName(fieldName);
				
							// numeric field types map to r8, everything else to string
							int fieldType = (int) iTibMsgdetCiCollectionListField.item(k).getTibFldtype();
							// Field types 2 and 3 become r8; every other type becomes string.
							if (fieldType == 2 || fieldType == 3) {
								fields.setDataType("r8");
							} else {
								fields.setDataType("string");
							}
				
							integrationBroker.getProperties().getFields().add(fields);
							
							// A record object is created by its first field, so a record without
							// fields gets no record object and is left out of the tree.
							IBPsRecords record = recordMap.get(currentRecordName);
							if (record != null) {
								// add the field to the list of fields in the record
								record.getFields().add(fields);
							} else {
								// create a new record object and add the field to its list of fields
								IBPsRecords newRecord = DrariRexFactory.eINSTANCE.createIBPsRecords();
								newRecord.setRecordName(currentRecordName);
								newRecord.getFields().add(fields);
								recordMap.put(currentRecordName, newRecord);
							}
						} else {
							IBPsFields fields = DrariRexFactory.eINSTANCE.createIBPsFields();
							fields.setName(fieldName);
				
							// numeric field types map to r8, everything else to string
							int fieldType = (int) iTibMsgdetCiCollectionListField.item(k).getTibFldtype();
							if (fieldType == 2 || fieldType == 3) {
								fields.setDataType("r8");
							} else {
								fields.setDataType("string");
							}
				
							IBPsRecords record = recordMap.get(currentRecordName);
							if (record != null) {
								// add the field to the list of fields in the record
								record.getFields().add(fields);
							} else {
								// create a new record object and add the field to its list of fields
								IBPsRecords newRecord = DrariRexFactory.eINSTANCE.createIBPsRecords();
								newRecord.setRecordName(currentRecordName);
								newRecord.getFields().add(fields);
								recordMap.put(currentRecordName, newRecord);
							}
						}
						
					}
				}
				
				// recurse into the child records of the current record
				TibMsgrecCi oTibMsgrecCi2 = (TibMsgrecCi) oSession.getComponent("TIB_MSGREC_CI");
				oTibMsgrecCi2.setMsgname(messageName);
				oTibMsgrecCi2.setApmsgver(messageVersion);
				// Setting the parent name to the current record selects its direct children.
				oTibMsgrecCi2.setPrntrecname(currentRecordName);
				
				ITibMsgrecCiCollection CI_List_Rec = oTibMsgrecCi2.find();
				
				for (long k = 0; k < CI_List_Rec.getCount(); k++) {
					// A row naming the current record itself is skipped so the record does not
					// recurse into itself.
					if (!CI_List_Rec.item(k).getRecname().equals(currentRecordName)) {
						populateRecordItem(messageName, messageVersion, CI_List_Rec.item(k), oSession, recordMap, parentMap, integrationBroker, recordNames);
					}
				}
				
			}
		} catch (JOAException joae) {
			System.out.println(joae);
		}
	}
	
	/**
	 * Builds a component interface entry. It connects a session the same way as for brokers and
	 * looks the interface up by name. Only when the first match has exactly that name
	 * (case-sensitive) and get() loads it does it fill the entry and add it to the shared
	 * resource. Otherwise nothing is added; exceptions are printed and the session is disconnected
	 * if it connected.
	 */
	private void getComponentInterfaceDetailsAndPopulateSchema(DrariRexConfiguration drariRexConfiguration, String componentInterfaceName, WorkingCopy workingCopy, CISchema ciSchema, IMigrationContext context) {
		Map<String, PsRecords> recordMap = new HashMap<>();
		Map<String, String> parentMap = new HashMap<>();
		
		ComponentInterface componentInterface = DrariRexFactory.eINSTANCE.createComponentInterface();
		CIProperties properties = DrariRexFactory.eINSTANCE.createCIProperties();
		componentInterface.setProperties(properties);
		
		ISession oSession = null;
		boolean isSessionConnected = false;
		try {
			oSession = API.createSession();
			Map<String, String> connectionMap = getDrariRexConnectionDetails(drariRexConfiguration, context);
			
			if (drariRexConfiguration.isUseDomainPassword()) {
				isSessionConnected = oSession.connectS(1L, connectionMap.get("applicationServer"), connectionMap.get("loginName"), connectionMap.get("password"), null, connectionMap.get("domainPassword"));
			} else {
				isSessionConnected = oSession.connect(1L, connectionMap.get("applicationServer"), connectionMap.get("loginName"),
						connectionMap.get("password"), null);
			}
			
			if (isSessionConnected) {
				ITibCiCompintfc oTibCiCompintfc = (ITibCiCompintfc) oSession.getComponent("TIB_CI_COMPINTFC");
				oTibCiCompintfc.setBcname(componentInterfaceName);
				ITibCiCompintfcCollection CI_List = oTibCiCompintfc.find();
				if (CI_List.getCount() > 0) {
					// Only the first found item is compared; get() is then called on the component
					// whose key was set, which loads that interface's items.
					ITibCiCompintfc oTibCiCompintfcItem = CI_List.item(0L);
					if (oTibCiCompintfcItem.getBcname().equals(componentInterfaceName)) {
						if (oTibCiCompintfc.get()) {
							componentInterface.setCiName(componentInterfaceName);
							componentInterface.setDummyNode(false);
							
							populateComponentInterfaceData(oTibCiCompintfc, componentInterface, recordMap, parentMap, workingCopy, ciSchema);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (isSessionConnected) {
				oSession.disconnect();
			}
		}
	}
	
	/**
	 * Collects applicationServer, loginName, password and domainPassword for the session. Each
	 * comes first from a global variable bound in the shared resource's substitution bindings, and
	 * otherwise from the stored configuration value. Passwords are decrypted, and a failed
	 * decryption leaves the value as it was. domainPassword stays null unless the configuration
	 * uses a domain password.
	 */
	private Map<String, String> getDrariRexConnectionDetails(DrariRexConfiguration drariRexConfiguration, IMigrationContext context) {
		Map<String, String> connectionMap = new HashMap<>();
		
		String applicationServer = this.getSRPropertyValue(drariRexConfiguration, DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__APPLICATION_SERVER_NAME.getName(), context);
		if (applicationServer == null) {
			applicationServer = drariRexConfiguration.getApplicationServerName();
		}
		connectionMap.put("applicationServer", applicationServer);
		
		String loginName = this.getSRPropertyValue(drariRexConfiguration, DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__LOGIN_NAME.getName(), context);
		if (loginName == null) {
			loginName = drariRexConfiguration.getLoginName();
		}
		connectionMap.put("loginName", loginName);
		
		String password = this.getSRPropertyValue(drariRexConfiguration, DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__PASSWORD.getName(), context);
		if (password == null) {
			// The stored password is expected to be encrypted; if decrypting fails it is taken as
			// plain text.
			try {
				password = new String(ObfuscationEngine.decrypt(drariRexConfiguration.getPassword()));
			} catch (AXSecurityException e) {
				password = drariRexConfiguration.getPassword();
			}
		} else {
			try {
				password = new String(ObfuscationEngine.decrypt(password));
			} catch (AXSecurityException e) {
				// the variable's default is plain text and is used as is
			}
		}
		connectionMap.put("password", password);
		
		String domainPassword = null;
		
		if (drariRexConfiguration.isUseDomainPassword()) {
			domainPassword = this.getSRPropertyValue(drariRexConfiguration, DrariRexPackage.Literals.PEOPLE_SOFT_CONFIGURATION__DOMAIN_PASSWORD.getName(), context);
			if (domainPassword == null) {
				try {
					domainPassword = new String(ObfuscationEngine.decrypt(drariRexConfiguration.getDomainPassword()));
				} catch (AXSecurityException e) {
					domainPassword = drariRexConfiguration.getDomainPassword();
				}
			} else {
				try {
					domainPassword = new String(ObfuscationEngine.decrypt(domainPassword));
				} catch (AXSecurityException e) {
					// the variable's default is plain text and is used as is
				}
			}
		}
		connectionMap.put("domainPassword", domainPassword);
		
		return connectionMap;
	}
	
	/**
	 * Returns the default value of the global variable bound to the configuration property named
	 * template, or null when no substitution binding uses that template. The first matching
	 * binding wins.
	 */
	private String getSRPropertyValue(SubstitutableObject configuration, String template, IMigrationContext context) {
		EList<SubstitutionBinding> ds_substvars = configuration.getSubstitutionBindings();
		IBw5GlobalVariables globalVarList = context.getGlobalVariables();
		
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			
			// Template names are compared exactly here, while the application server check below
			// ignores case.
			if (templateName.equals(template)) {
				String modulePropertyValue = "";
				if (template.equalsIgnoreCase("applicationServerName")) {
					// bound as "<hostVariable>-<portVariable>"
					String[] appServer = propName.split("-");
					
					// Example: a binding named Host-Port whose variables default to appsrv and
					// 9000 yields "appsrv:9000".
					modulePropertyValue = globalVarList.getGlobalVariable(appServer[0]).getDefaultValue() + ":" + globalVarList.getGlobalVariable(appServer[1]).getDefaultValue();
				} else {
					modulePropertyValue = globalVarList.getGlobalVariable(propName).getDefaultValue();
				}
				
				return modulePropertyValue;
			}
	   }	   
		
		return null;
	}
	
	/**
	 * Passes every item of the interface's item view to populateBcItem, nests the resulting
	 * records, and clears runtime input flags for items missing from the CISchema. It then appends
	 * the interface to the shared resource and saves it. With no items the record nesting is
	 * skipped, but the interface is still added and saved.
	 */
	private void populateComponentInterfaceData(ITibCiCompintfc oTibCiCompintfc, ComponentInterface componentInterface, Map<String, PsRecords> recordMap, Map<String, String> parentMap, WorkingCopy workingCopy, CISchema ciSchema) {
	    try {
	        ITibCiCompintfcTibBcitemVwCollection oTibCiCompintfcTibBcitemVwCollection = oTibCiCompintfc.getTibBcitemVw();
	        long nCIbcItemVwCollectionCount = oTibCiCompintfcTibBcitemVwCollection.getCount();
	        if (nCIbcItemVwCollectionCount > 0) {
	            for (long period = 0; period < nCIbcItemVwCollectionCount; period++) {
	                ITibCiCompintfcTibBcitemVw oTibCiCompintfcTibBcitemVw = oTibCiCompintfcTibBcitemVwCollection.item(period);
	                this.populateBcItem(oTibCiCompintfcTibBcitemVw, componentInterface, recordMap, parentMap);
	            }
	            
	            this.processRecordMap(componentInterface, recordMap, parentMap);
	        }
	        
	        // This runs after nesting, so records matched by schema name are already in their
	        // final places in the tree.
	        this.updateRuntimeInput(componentInterface, ciSchema);
	        
	        this.addComponentInterfaceToWorkingCopy(componentInterface, workingCopy);
	       
	        workingCopy.save();
	        
	    } catch (JOAException je) {
	        je.printStackTrace();
	    } catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void populateBcItem(ITibCiCompintfcTibBcitemVw oTibCiCompintfcTibBcitemVw,
	                             ComponentInterface componentInterface,
	                             Map<String, PsRecords> recordMap,
	                             Map<String, String> parentMap) {
	    try {
	        // Items of any other kind are ignored, and an exception on one item is printed so the
	        // caller's loop goes on with the next item.
	        float bcType = oTibCiCompintfcTibBcitemVw.getBctype();
	        
	        // types 1, 2 and 5 are get, create and find keys; 3 and 4 are records and fields
	        if (bcType == 1.0F || bcType == 2.0F || bcType == 5.0F) {
	            this.populateKeys(oTibCiCompintfcTibBcitemVw, bcType, componentInterface);
	        } else if (bcType == 3.0F || bcType == 4.0F) {
	            this.populateFields(oTibCiCompintfcTibBcitemVw, bcType, componentInterface, recordMap, parentMap);
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

	/**
	 * Adds the item as a key field of the get, create or find key list, creating that list the
	 * first time a key of its kind appears. Every key is marked as key and trigger. Field types 2
	 * and 3 give i8 when the item has no decimal places and r8 otherwise; other types give string.
	 */
	private void populateKeys(ITibCiCompintfcTibBcitemVw oTibCiCompintfcTibBcitemVw,
	                           float bcType,
	                           ComponentInterface componentInterface) {
	    try {
	        PsFields psFields = DrariRexFactory.eINSTANCE.createPsFields();
	        psFields.setName(oTibCiCompintfcTibBcitemVw.getBcitemname());
	        psFields.setKey(true);

	        if (oTibCiCompintfcTibBcitemVw.getFieldtype() == 2 || oTibCiCompintfcTibBcitemVw.getFieldtype() == 3 ) {
	            if (oTibCiCompintfcTibBcitemVw.getDecipos() == 0){
	            	psFields.setDataType("i8");
	            } else {
	            	psFields.setDataType("r8");
	            }
	        } else{
	        	psFields.setDataType("string");
	           
	        }
	        
	        psFields.setTrigger(true);

	        if (bcType == 1.0F) {
	            // Create Get Keys
	            GetKeys getKeys = componentInterface.getGetKeys();
	            // The list is set back on the interface after each add so that a newly created
	            // list gets attached.
	            if (getKeys == null) {
	                getKeys = DrariRexFactory.eINSTANCE.createGetKeys();
	            }
	            getKeys.getPsFields().add(psFields);
	            componentInterface.setGetKeys(getKeys);
	        } else if (bcType == 2.0F) {
	            // Create Create Keys
	            CreateKeys createKeys = componentInterface.getCreateKeys();
	            if (createKeys == null) {
	                createKeys = DrariRexFactory.eINSTANCE.createCreateKeys();
	            }
	            createKeys.getPsFields().add(psFields);
	            componentInterface.setCreateKeys(createKeys);
	        } else if (bcType == 5.0F) {
	            // Create Find Keys
	            FindKeys findKeys = componentInterface.getFindKeys();
	            if (findKeys == null) {
	                findKeys = DrariRexFactory.eINSTANCE.createFindKeys();
	            }
	            findKeys.getPsFields().add(psFields);
	            componentInterface.setFindKeys(findKeys);
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

	/**
	 * Records each item's parent in parentMap, then handles records and fields. A record item
	 * (kind 3) gets or creates its record and adds an OPRN_CODE string field. A field item (kind
	 * 4) becomes a trigger field typed the same way as keys. Directly under PS_ROOT it goes into
	 * the interface's top-level fields; otherwise it goes into the record named by its parent,
	 * which is created if the record item has not been seen yet.
	 */
	private void populateFields(ITibCiCompintfcTibBcitemVw oTibCiCompintfcTibBcitemVw,
	                             float bcType,
	                             ComponentInterface componentInterface,
	                             Map<String, PsRecords> recordMap,
	                             Map<String, String> parentMap
	                             ) {
	    try {
	        String bcitemname = oTibCiCompintfcTibBcitemVw.getBcitemname();
	        String bcitemparent = oTibCiCompintfcTibBcitemVw.getBcitemparent();

	        // Fields are put into parentMap too, though processRecordMap looks up only record
	        // names.
	        parentMap.put(bcitemname, bcitemparent);

	        if (bcType == 3.0F) {
	            // Create Operation Code Field
	            PsFields operationCodeFields = DrariRexFactory.eINSTANCE.createPsFields();
	            operationCodeFields.setName("OPRN_CODE");
	            operationCodeFields.setKey(false);
	            operationCodeFields.setTrigger(false);
	            operationCodeFields.setDataType("string");

	            // If a field of this record came first, the record already exists and OPRN_CODE is
	            // appended after that field; otherwise OPRN_CODE is the record's first field.
	            PsRecords record = recordMap.get(bcitemname);
	            if (record != null) {
	                // Add the field to the list of fields in the record
	                record.getFields().add(operationCodeFields);
	            } else {
	                // Create a new record object and add the field to its list of fields
	                PsRecords newRecord = DrariRexFactory.eINSTANCE.createPsRecords();
	                newRecord.setRecordName(bcitemname);
	                newRecord.getFields().add(operationCodeFields);
	                recordMap.put(bcitemname, newRecord);
	            }
	        } else if (bcType == 4.0F) {
	        	
	        	if ("PS_ROOT".equalsIgnoreCase(bcitemparent)) {
	        		PsFields fields = DrariRexFactory.eINSTANCE.createPsFields();
	        		fields.setName(bcitemname);
	        		int isKey = (int) oTibCiCompintfcTibBcitemVw.getTibIskey();
	        		// A TibIskey value of 0 marks the field as a key; any other value marks it as
	        		// not a key.
	        		if (isKey == 0){
	        			fields.setKey(true);
	        		} else {
	        			fields.setKey(false);
	        		}
	        		fields.setTrigger(true);
	        		
	        		// determine the data type of the field
	                fields.setDataType("string");
	                // Same rule as for keys: types 2 and 3 are i8 without decimal places and r8
	                // with them.
	                if (oTibCiCompintfcTibBcitemVw.getFieldtype() == 2 || oTibCiCompintfcTibBcitemVw.getFieldtype() == 3 ) {
	                    if (oTibCiCompintfcTibBcitemVw.getDecipos() == 0){
	                    	fields.setDataType("i8");
	                    } else {
	                    	fields.setDataType("r8");
	                    }
	                }
	
	        		componentInterface.getProperties().getFields().add(fields);
	        	} else {
	        		PsFields fields = DrariRexFactory.eINSTANCE.createPsFields();
	        		fields.setName(bcitemname);
	        		int isKey = (int) oTibCiCompintfcTibBcitemVw.getTibIskey();
	        		if (isKey == 0){
	        			fields.setKey(true);
	        		} else {
	        			fields.setKey(false);
	        		}
	        		fields.setTrigger(true);
	        		
	        		// determine the data type of the field
	                fields.setDataType("string");
	                if (oTibCiCompintfcTibBcitemVw.getFieldtype() == 2 || oTibCiCompintfcTibBcitemVw.getFieldtype() == 3 ) {
	                    if (oTibCiCompintfcTibBcitemVw.getDecipos() == 0){
	                    	fields.setDataType("i8");
	                    } else {
	                    	fields.setDataType("r8");
	                    }
	                }
	        		
	        		PsRecords record = recordMap.get(bcitemparent);
	        		if (record != null) {
	        			// Add the field to the list of fields in the record
	        			record.getFields().add(fields);
	        		} else {
	        			// Create a new record object and add the field to its list of fields
	        			PsRecords newRecord = DrariRexFactory.eINSTANCE.createPsRecords();
	        			newRecord.setRecordName(bcitemparent);
	        			newRecord.getFields().add(fields);
	        			recordMap.put(bcitemparent, newRecord);
	        		}
	        	}
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

	/**
	 * Nests records the same way as the broker version, with two differences: top-level records
	 * have parent PS_ROOT, and records already moved are not kept apart, so ancestors are looked
	 * up only among records still in recordMap. Records left in the map (the top-level ones and
	 * any whose ancestors are all missing) become the interface's top-level records.
	 */
	private void processRecordMap(ComponentInterface componentInterface, Map<String, PsRecords> recordMap, Map<String, String> parentMap) {
		Iterator<Map.Entry<String, PsRecords>> iterator = recordMap.entrySet().iterator();
		
	    while (iterator.hasNext()) {
	        Map.Entry<String, PsRecords> entry = iterator.next();
	        String recordName = entry.getKey();
	        String parentRecordName = parentMap.get(recordName);
	        
	        if ("PS_ROOT".equalsIgnoreCase(parentRecordName)) {
	            continue;
	        }
	        
	        PsRecords record = entry.getValue();
	        PsRecords parentRecord = recordMap.get(parentRecordName);
	        
	        String ancestorRecordName = parentRecordName;
	        // Example: C with parent B, B with parent A, and A under PS_ROOT. If B is still in the
	        // map, C goes straight under B; if B was already moved, the climb reaches A and
	        // insertRecordInTree finds B below it.
	        while (parentRecord == null) {
	            String tempParentRecordName = parentMap.get(ancestorRecordName);
	            if (tempParentRecordName == null) {
	                break;
	            }
	            parentRecord = recordMap.get(tempParentRecordName);
	            ancestorRecordName = tempParentRecordName;
	        }
	        if (parentRecord == null) {
	            continue;
	        }
	        
	        // insert the record into the tree structure
	        insertRecordInTree(parentRecord, parentRecordName, record);
	        
	        // remove the record from the original map
	        iterator.remove();
	    }
	    
	    for (Map.Entry<String, PsRecords> entry : recordMap.entrySet()) {
	    	componentInterface.getProperties().getRecords().add(entry.getValue());
		}
	}

	/**
	 * Same search as the IBPsRecords version: the node itself first, then each child subtree, with
	 * names compared case-sensitively.
	 */
	private void insertRecordInTree(PsRecords parentRecord, String parentRecordName, PsRecords insertRecord) {
	    if (parentRecord != null && parentRecord.getRecordName().equals(parentRecordName)) {
	    	parentRecord.getRecords().add(insertRecord);
	    } else if (parentRecord.getRecords() != null) {
	        for (PsRecords record : parentRecord.getRecords()) {
	            insertRecordInTree(record, parentRecordName, insertRecord);
	        }
	    }
	}
	
	/**
	 * Runs only when the CISchema root has the interface's name, ignoring case; the schema's
	 * PROPERTIES child then drives the runtime input update.
	 */
	private void updateRuntimeInput(ComponentInterface componentInterface, CISchema ciSchema) {
		if (componentInterface.getCiName().equalsIgnoreCase(ciSchema.getName())){
			for (CISchema childCISchema : ciSchema.getChildList()) {
				if ("PROPERTIES".equalsIgnoreCase(childCISchema.getName())) {
					this.updateProperties(componentInterface.getProperties(), childCISchema);
				}
			}
		}
	}
	
	private void updateRuntimeInputForIB(ComponentInterface componentInterface, CISchema ciSchema) {
		if (componentInterface.getCiName().equalsIgnoreCase(ciSchema.getName())){
			for (CISchema childCISchema : ciSchema.getChildList()) {
				if ("PROPERTIES".equalsIgnoreCase(childCISchema.getName())) {
					this.updateProperties(componentInterface.getProperties(), childCISchema);
				}
			}
		}
	}
	
	/**
	 * Flags on fields missing from the schema are cleared first and then rolled upward, so the
	 * roll-up sees every cleared field.
	 */
	private void updateProperties(CIProperties properties, CISchema childCISchema) {
		this.updateRuntimeInputCheckboxForProperties(properties, childCISchema);
		
		this.updateSelectAllCheckboxForProperties(properties);
	}
	
	private void updateRuntimeInputCheckboxForProperties(CIProperties properties, CISchema childCISchema) {
		this.updateFields(properties.getFields(), childCISchema.getAttributeList());
		this.updateRecords(properties.getRecords(), childCISchema.getChildList());
	}
	
	/**
	 * Sets runtimeInput false on each field whose name matches no schema attribute, ignoring case.
	 * Matching fields keep whatever value they had, so this never turns a flag on.
	 */
	private void updateFields(EList<PsFields> fields, List<CIAttribute> attributeList) {
		for (PsFields psFields : fields) {
			boolean found = false;
			for (CIAttribute ciAttribute : attributeList) {
				if (ciAttribute.getName().equalsIgnoreCase(psFields.getName())) {
					found = true;
					break;
				}
			}
			
			if (!found) {
				psFields.setRuntimeInput(false);
			}
		}
	}
	
	/**
	 * Walks records and schema children in parallel by name, ignoring case; a record with no
	 * matching schema child keeps all its field flags.
	 */
	private void updateRecords(EList<PsRecords> records, List<CISchema> childList) {
		for (PsRecords psRecords : records) {
			for (CISchema childCISchema : childList) {
				if (psRecords.getRecordName().equalsIgnoreCase(childCISchema.getName())) {
					this.updateFields(psRecords.getFields(), childCISchema.getAttributeList());
					this.updateRecords(psRecords.getRecords(), childCISchema.getChildList());
				}
			}
		}
	}
	
	/**
	 * Clears the properties' runtimeInput when any top-level record or field has it cleared, after
	 * each record's own flag has been rolled up from its children. The record loop does not stop
	 * early, because each record still needs its own roll-up.
	 */
	private void updateSelectAllCheckboxForProperties(CIProperties properties) {
		for (PsRecords psRecords : properties.getRecords()) {
			this.updateSelectAllCheckboxForChildRecords(psRecords);
			if (!psRecords.isRuntimeInput()) {
				properties.setRuntimeInput(false);
			}
		}
		
		for (PsFields psFields : properties.getFields()) {
			if (!psFields.isRuntimeInput()) {
				properties.setRuntimeInput(false);
				break;
			}
		}
	}
	
	/**
	 * Children are rolled up before their parent checks them, so a cleared field at any depth
	 * clears every record above it. For example, a field cleared in C under B under A clears C,
	 * then B, then A.
	 */
	private void updateSelectAllCheckboxForChildRecords(PsRecords psRecords) {
		for (PsRecords psRecord : psRecords.getRecords()) {
			this.updateSelectAllCheckboxForChildRecords(psRecord);
			if (!psRecord.isRuntimeInput()) {
				psRecords.setRuntimeInput(false);
			}
		}
		
		for (PsFields psFields : psRecords.getFields()) {
			if (!psFields.isRuntimeInput()) {
				psRecords.setRuntimeInput(false);
				break;
			}
		}
	}
	
	

	/**
	 * Appends the interface inside a RecordingCommand on the working copy's transactional editing
	 * domain, the same way as addIntegrationBrokerToWorkingCopy.
	 */
	private void addComponentInterfaceToWorkingCopy(ComponentInterface componentInterface, WorkingCopy workingCopy) {
		TransactionalEditingDomain ed = (TransactionalEditingDomain) workingCopy.getEditingDomain();
		RecordingCommand cmd = new RecordingCommand(ed) {
			protected void doExecute() {
				NamedResource namedResource = (NamedResource)workingCopy.getRootElement();
				DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) namedResource.getConfiguration();
				DrariRexSchema drariRexSchema = drariRexConfiguration.getSchema();
				drariRexSchema.getDrariRexIntegration().getComponentInterface().add(componentInterface);
			}
		};
		ed.getCommandStack().execute(cmd);
	}
	
	/**
	 * Fills ibSchema from an ae schema type reference of the form path#kind.part1.part2. The path
	 * locates the schema file, and the two parts joined give the class or sequence name, so
	 * "x#class.Foo.Bar" looks for class FooBar. A sequence is replaced by its element type and
	 * resolved again. A class adds scalar attributes as IBAttribute entries and every other
	 * attribute as a child IBSchema built recursively. Nothing happens when the schema file is not
	 * found.
	 */
	protected void createIBSchemaNode(IMigrationContext context, IBSchema ibSchema, String attributeType) { 
        String [] splitString = attributeType.split("#");
    
        
        File aeSchemaFile = MigrationHelper.getAeSchemaFile(context, splitString[0]);
	
        
        // The reference needs at least three dot-separated parts after '#', because str[2] is
        // read.
        String[] str = splitString[1].split("\\.");
		
        String classOrSeqStr = str[0];
    	String classOrSeqName = str[1] + str[2];
    	
        if(aeSchemaFile != null){
    	
	        XiNode docNodeAeSchema = MigrationHelper.getParsedFile(context, aeSchemaFile);			
			XiNode repoElemAeSchema = XiChild.getFirstChild(docNodeAeSchema);
			if ("sequence".equalsIgnoreCase(classOrSeqStr)) {
					
				 Iterator<?> iterSeq = XiChild.getIterator(repoElemAeSchema, DrariRexMigrationConstants.X_SEQUENCE);
				 while(iterSeq.hasNext()) {
				 		XiNode seqNode = (XiNode) iterSeq.next();
				 		
				 		String seqNameAeSchema = seqNode.getAttributeStringValue(DrariRexMigrationConstants.X_NAME);
						
						// Every sequence whose name matches, ignoring case, is resolved, not only
						// the first one.
						if (classOrSeqName.equalsIgnoreCase(seqNameAeSchema)) {
							
							 String eleType = MigrationHelper.getXiNodeValue(seqNode, DrariRexMigrationConstants.X_ELEMENT_TYPE);
							 this.createIBSchemaNode(context, ibSchema,  eleType);
				
					 
						}
				}
				return;
			} else if ("class".equalsIgnoreCase(classOrSeqStr)) {

				Iterator<?> iterClass = XiChild.getIterator(repoElemAeSchema, DrariRexMigrationConstants.X_CLASS);
				while(iterClass.hasNext()) {
					XiNode classNode = (XiNode) iterClass.next();
					
					String classNameAeSchema = classNode.getAttributeStringValue(DrariRexMigrationConstants.X_NAME);
					
					if (classOrSeqName.equalsIgnoreCase(classNameAeSchema)) {
						Iterator<?> iterAttribute = XiChild.getIterator(classNode, DrariRexMigrationConstants.X_CLASS_ATTRIBUTE);
						while (iterAttribute.hasNext()) {
							XiNode attrNode = (XiNode) iterAttribute.next();
							String name = MigrationHelper.getXiNodeValue(attrNode, DrariRexMigrationConstants.X_ATTRIBUTE_NAME);
							String type = MigrationHelper.getXiNodeValue(attrNode, DrariRexMigrationConstants.X_ATTRIBUTE_TYPE);
							
							// Attribute types containing "scalar." are leaves; any other type is
							// itself a reference and is followed.
							if (type.contains("scalar.")){
								IBAttribute ibAttribute = new IBAttribute(name, type);
								ibSchema.getAttributeList().add(ibAttribute);
							} else {
								// Only the text after the first '^' names the child, so "a^b"
								// gives the child "b".
								if (name.contains("^")) {
									name = name.substring(name.indexOf("^") + 1);
								}
								IBSchema childIBSchema = new IBSchema(name);
								ibSchema.getChildList().add(childIBSchema);
								this.createIBSchemaNode(context, childIBSchema, type);
							}
						}
					}
				}
				return;
			}
        }
    }
	
	/**
	 * Works the same way as createIBSchemaNode, building CISchema and CIAttribute nodes, except
	 * that only the first part after the kind names the class or sequence, so "x#class.Foo.Bar"
	 * looks for class Foo. updateRuntimeInput later matches this tree against the interface's
	 * records and fields.
	 */
	protected void createCISchemaNode(IMigrationContext context, CISchema ciSchema, String attributeType) { 
		String [] splitString = attributeType.split("#");
    
        File aeSchemaFile = MigrationHelper.getAeSchemaFile(context, splitString[0]);
	
		String[] str = splitString[1].split("\\.");
		
		String classOrSeqStr = str[0];
    	String classOrSeqName = str[1];
    	
    	if(aeSchemaFile != null){	
    	
	        XiNode docNodeAeSchema = MigrationHelper.getParsedFile(context, aeSchemaFile);			
			XiNode repoElemAeSchema = XiChild.getFirstChild(docNodeAeSchema);
			if ("sequence".equalsIgnoreCase(classOrSeqStr)) {
					
				 Iterator<?> iterSeq = XiChild.getIterator(repoElemAeSchema, DrariRexMigrationConstants.X_SEQUENCE);
				 while(iterSeq.hasNext()) {
				 		XiNode seqNode = (XiNode) iterSeq.next();
				 		
				 		String seqNameAeSchema = seqNode.getAttributeStringValue(DrariRexMigrationConstants.X_NAME);
						
						// Every sequence whose name matches, ignoring case, is resolved, and its
						// element type is followed like any other reference.
						if (classOrSeqName.equalsIgnoreCase(seqNameAeSchema)) {
							
							 String eleType = MigrationHelper.getXiNodeValue(seqNode, DrariRexMigrationConstants.X_ELEMENT_TYPE);
							 this.createCISchemaNode(context, ciSchema,  eleType);
				
					 
						}
				}
				return;
			} else if ("class".equalsIgnoreCase(classOrSeqStr)) {

				Iterator<?> iterClass = XiChild.getIterator(repoElemAeSchema, DrariRexMigrationConstants.X_CLASS);
				while(iterClass.hasNext()) {
					XiNode classNode = (XiNode) iterClass.next();
					
					String classNameAeSchema = classNode.getAttributeStringValue(DrariRexMigrationConstants.X_NAME);
					
					if (classOrSeqName.equalsIgnoreCase(classNameAeSchema)) {
						Iterator<?> iterAttribute = XiChild.getIterator(classNode, DrariRexMigrationConstants.X_CLASS_ATTRIBUTE);
						while (iterAttribute.hasNext()) {
							XiNode attrNode = (XiNode) iterAttribute.next();
							String name = MigrationHelper.getXiNodeValue(attrNode, DrariRexMigrationConstants.X_ATTRIBUTE_NAME);
							String type = MigrationHelper.getXiNodeValue(attrNode, DrariRexMigrationConstants.X_ATTRIBUTE_TYPE);
							
							if (type.contains("scalar.")){
								CIAttribute ciAttribute = new CIAttribute(name, type);
								ciSchema.getAttributeList().add(ciAttribute);
							} else {
								// The same '^' rule applies here as for IB schemas: only the text
								// after the first '^' names the child.
								if (name.contains("^")) {
									name = name.substring(name.indexOf("^") + 1);
								}
								CISchema childCISchema = new CISchema(name);
								ciSchema.getChildList().add(childCISchema);
								this.createCISchemaNode(context, childCISchema, type);
							}
						}
					}
				}
				return;
			}
        }
    }

}
