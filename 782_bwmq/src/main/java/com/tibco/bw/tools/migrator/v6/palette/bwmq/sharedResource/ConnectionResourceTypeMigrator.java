/*
 * Converts a 5.x WebSphere MQ connection shared resource into a BW6 MqConnection wrapped in a
 * NamedResource and saved as a .mqcon file. migrateAndWriteResource finds the config node and
 * saves the empty connection once. It then fills the connection through applyConfigNodes and saves
 * it again to the same path. applyConfigValue maps each known element onto one MqConnection field.
 * For most fields it first offers the value to the inherited mapSrGVtoModuleProps and falls back
 * to the literal value. The logger field is set per call and shared by these methods.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq.sharedResource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.Binding;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.HeaderCompression;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MessageCompression;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqConnection;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconFactory;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MqconPackage;
import com.tibco.bw.tools.migrator.v6.palette.bwmq.activities.BaseActivityMigrator;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xml.datamodel.XiNode;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**************
 * This migrator migrators a 5.x WebSphere MQ Shared resource into a bw6 MQ shared resource.
 **************/
public class ConnectionResourceTypeMigrator extends BaseActivityMigrator implements
		IBw5xSharedResourceTypeMigrator {

	private static String extensionSeparator = ".";
	/**
	 * This extension forms the target file name and is also the key under which writeResource
	 * registers the JNDI resource factory.
	 */
	private static String mqconExtension = "mqcon";
	/**
	 * The logger field is assigned at the start of each migrateAndWriteResource call.
	 */
	ILogger logger = null;
	String bw6ResUri = null;

	@Override
	public void migrateAndWriteResource(IMigrationContext context,
			String destURI, String sharedResourceTypeName,
			String sharedResourceTypeNamespace, String sharedResourceTypeId,
			ConfigProps sharedResourceConfigProps,
			XiNode sharedResourceConfigXiNode)
			throws UnSupportedMigrationException {

		NamedResource bw6Resource = JndiFactory.eINSTANCE.createNamedResource();
		logger = context.getLogger();
		
		logger.info("Migrating WebSphere MQ Connection");
		
		//Saving an object of resource
		// find location of resource and change the extension
		String firstPart = destURI.substring(0, destURI.lastIndexOf("/"));
		// Example: destURI "proj/Resources/Conn.sharedmqcon" with namespace "MyConn" gives
		// "proj/Resources/MyConn.mqcon". The directory comes from destURI, but the base name comes
		// from sharedResourceTypeNamespace.
		String targetfileName = firstPart + "/" + sharedResourceTypeNamespace + extensionSeparator + mqconExtension;
		
		//Create Binding Config parm instance
		XiNode configParmNode = getConfigNode(sharedResourceConfigXiNode);
		MqConnection connectionConfig = MqconFactory.eINSTANCE.createMqConnection();

		if (configParmNode != null) {
			// The empty connection is saved first, so a resource already exists at targetfileName
			// when that path is handed to mapSrGVtoModuleProps for each element.
			writeResource(context, connectionConfig, targetfileName, sharedResourceTypeId, bw6Resource);
			// create configuration and write it
			connectionConfig = applyConfigNodes(connectionConfig, configParmNode, context, targetfileName);
			// A second save at the same path writes the populated connection.
			writeResource(context, connectionConfig, targetfileName, sharedResourceTypeId, bw6Resource);
		} else {
			logger.info("WebSphere MQ migration failed: No WebSphere MQ Connection configuration in input");
			// A missing config node aborts with UnSupportedMigrationException, and no file is
			// written.
			throw new UnSupportedMigrationException("No WebSphere MQ Connection configuration in input");
		}

	}

	/**
	 * Applies the named children one at a time in document order. Unnamed nodes are skipped. The
	 * connection object is modified in place and returned.
	 */
	private MqConnection applyConfigNodes(MqConnection connectionConfig,
			XiNode sharedResourceConfigXiNode, IMigrationContext context, String sourcePath) {
		//Loop through the Connection object and apply the config parms
		Iterator iter = sharedResourceConfigXiNode.getChildren();
		XiNode node =null;
		while(iter.hasNext()) {
			node = (XiNode)iter.next();
			if(node.getName() != null) {
				applyConfigValue(connectionConfig, node.getName().toString(), node.getStringValue(), context, sourcePath);
			}

		}
		return connectionConfig;
	}

	/**
	 * Each branch matches one exact, case-sensitive element name and ignores null values.
	 * Unmatched names leave the connection unchanged. For every branch except hdrcomp and msgcomp,
	 * a true result from mapSrGVtoModuleProps skips the literal setter.
	 */
	private void applyConfigValue(MqConnection connectionConfig, String elementName, String elementValue, IMigrationContext context, String sourcePath) {
		
		// "qmanagerbindingmode"
		if (elementName.equals("qmanagerbindingmode") && elementValue != null) {		
			if(!mapSrGVtoModuleProps(context, connectionConfig, sourcePath, elementValue, MqconPackage.eINSTANCE.getMqConnection_Binding())) {	
				// A binding value other than local, remote or cct leaves the binding as created.
				if("local".equals(elementValue)) {
					connectionConfig.setBinding(Binding.LOCAL);
				} else if("remote".equals(elementValue)) {
					connectionConfig.setBinding(Binding.REMOTE);
				} else if("cct".equals(elementValue)) {
					connectionConfig.setBinding(Binding.CCT);
				}	
			}
		} else if (elementName.equals("host") && elementValue != null) {
			if(!mapSrGVtoModuleProps(context, connectionConfig, sourcePath, elementValue, MqconPackage.eINSTANCE.getMqConnection_Host())) {
				connectionConfig.setHost(elementValue);
			}	
		} else if (elementName.equals("ccturl") && elementValue != null ) {
			if(!mapSrGVtoModuleProps(context, connectionConfig, sourcePath, elementValue, MqconPackage.eINSTANCE.getMqConnection_CctUrl())) {
				connectionConfig.setCctUrl(elementValue);
			}	
		} else if (elementName.equals("qmanager") && null != elementValue) {
			if(!mapSrGVtoModuleProps(context, connectionConfig, sourcePath, elementValue, MqconPackage.eINSTANCE.getMqConnection_QueueManagerName())) {
				connectionConfig.setQueueManagerName(elementValue);
				
			}
		} else if (elementName.equals("serverchannel") && elementValue != null) {
			if(!mapSrGVtoModuleProps(context, connectionConfig, sourcePath, elementValue, MqconPackage.eINSTANCE.getMqConnection_ServerChannel())) {
				connectionConfig.setServerChannel(elementValue);
			}	
		} else if (elementName.equals("userid") && elementValue != null) {
			if(!mapSrGVtoModuleProps(context, connectionConfig, sourcePath, elementValue, MqconPackage.eINSTANCE.getMqConnection_Userid())) {
				connectionConfig.setUserid(elementValue);
			}	
		} else if (elementName.equals("PASSWORD") && elementValue != null) {
			if(!mapSrGVtoModuleProps(context, connectionConfig, sourcePath, elementValue, MqconPackage.eINSTANCE.getMqConnection_Password())) {
				try {
					// The password is stored in encrypted form. If encryption throws
					// AXSecurityException, the plain text is stored instead.
					connectionConfig.setPassword(ObfuscationEngine.encrypt(elementValue.toCharArray()));
				} catch (AXSecurityException e) {
					connectionConfig.setPassword(elementValue);
				}	
			}	
		} else if (elementName.equals("qmanagerport") && elementValue != null) {
			if(!mapSrGVtoModuleProps(context, connectionConfig, sourcePath, elementValue, MqconPackage.eINSTANCE.getMqConnection_Port())) {
				try {
					connectionConfig.setPort(Integer.parseInt(elementValue));
				} catch (NumberFormatException e) {
					// A non-numeric, empty or out-of-int-range port, such as "abc", falls back to
					// port 1414.
					connectionConfig.setPort(1414);
				}	
			}	
		} else if (elementName.equals("pooled") && elementValue != null) {
			if(!mapSrGVtoModuleProps(context, connectionConfig, sourcePath, elementValue, MqconPackage.eINSTANCE.getMqConnection_PoolEnabled())) {
				// The Boolean(String) constructor yields true only for "true" in any letter case.
				// Any other text gives false.
				connectionConfig.setPoolEnabled(new Boolean(elementValue));
			}	
		} else if (elementName.equals("qmanageractive") && elementValue != null) {
			// The qmanageractive element feeds the maximum pool size, and a parse failure sets it
			// to 9.
			if(!mapSrGVtoModuleProps(context, connectionConfig, sourcePath, elementValue, MqconPackage.eINSTANCE.getMqConnection_PoolMax())) {
				try {
					connectionConfig.setPoolMax(Integer.parseInt(elementValue));
				} catch (NumberFormatException e) {
					connectionConfig.setPoolMax(9);
				}
			}	
		} else if (elementName.equals("qmanagerunused") && elementValue != null) {
			if(!mapSrGVtoModuleProps(context, connectionConfig, sourcePath, elementValue, MqconPackage.eINSTANCE.getMqConnection_PoolMaxUnused())) {
				try {
					connectionConfig.setPoolMaxUnused(Integer.parseInt(elementValue));
				} catch (NumberFormatException e) {
					// A parse failure for qmanagerunused sets the maximum unused pool count to 3.
					connectionConfig.setPoolMaxUnused(3);
				}
			}	
		} else if (elementName.equals("qmanagertimeout") && elementValue != null) {
			if(!mapSrGVtoModuleProps(context, connectionConfig, sourcePath, elementValue, MqconPackage.eINSTANCE.getMqConnection_PoolTimeout())) {
				try {
					connectionConfig.setPoolTimeout(Integer.parseInt(elementValue));
				} catch (NumberFormatException e) {
					// A parse failure for qmanagertimeout sets the pool timeout to 3.
					connectionConfig.setPoolTimeout(3);
				}
			}	
		} else if (elementName.equals("hdrcomp") && elementValue != null) {
			// "hdrcomp_none" sets NONE. Any other non-null value sets RLE.
			if(elementValue.equals("hdrcomp_none")) {
				connectionConfig.setHdrComp(HeaderCompression.NONE);
			} else {
				connectionConfig.setHdrComp(HeaderCompression.RLE);
			}
		} else if (elementName.equals("msgcomp") && elementValue != null) {
			// Message compression is not offered to mapSrGVtoModuleProps. An unrecognised value
			// leaves the compression as created.
			if(elementValue.equals("msgcomp_none")) {
				connectionConfig.setMsgComp(MessageCompression.NONE);
			} else if(elementValue.equals("msgcomp_rle")) {
				connectionConfig.setMsgComp(MessageCompression.RLE);
			} else if(elementValue.equals("msgcomp_zlibfast")) {
				connectionConfig.setMsgComp(MessageCompression.ZLIB_FAST);
			} else if(elementValue.equals("msgcomp_zlibhigh")) {
				connectionConfig.setMsgComp(MessageCompression.ZLIB_HIGH);
			} 
		}
		
	}

	/**
	 * The parameter named sharedResourceTypeName receives sharedResourceTypeId from the caller, so
	 * that id becomes the resource name. Each call sets the configuration and type, registers the
	 * factory, and saves to a new resource at targetfileName.
	 */
	private void writeResource(IMigrationContext context,
			MqConnection connectionConfig, final String targetfileName, String sharedResourceTypeName, NamedResource bw6Resource) {
		bw6Resource.setConfiguration(connectionConfig);
		bw6Resource.setType(new QName("http://ns.tibco.com/bw/palette/mqconfiguration", "MqConnectionConfiguration"));
		bw6Resource.setName(sharedResourceTypeName);

		JndiFactory.eINSTANCE
				.createNamedResourceDocument().setNamedResource(bw6Resource);
		ResourceSet rs = context.getResourceSet();
		// The factory is registered for the mqcon extension in the context's shared ResourceSet.
		// Repeat calls replace the same map entry.
		rs.getResourceFactoryRegistry()
				.getExtensionToFactoryMap()
				.put(mqconExtension, new JndiResourceFactoryImpl());
		// save the document
		Resource resource = rs.createResource(URI.createFileURI(targetfileName));
		// Adding the NamedResource to this resource's contents moves it out of any resource it was
		// in before, because an EMF object lives in one resource at a time.
		resource.getContents().add(bw6Resource);

		MigrationUtils.write(resource);
		MigrationUtils.write(bw6Resource.eResource());
		return;

	}
}
