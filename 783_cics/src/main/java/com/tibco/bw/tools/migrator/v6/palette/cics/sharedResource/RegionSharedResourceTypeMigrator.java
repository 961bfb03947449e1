/*
 * Converts a BW5 CICS region shared resource into a BW6 named resource saved as a ".region" file.
 * migrateAndWriteResource derives the target path and reads the "config" node of the input.
 * processConfig then hands each child element to setConnectionParmValue, which fills a
 * CicsConnection model. writeCicsConnectionResource wraps that model in a NamedResource and writes
 * it through the context's ResourceSet, after registering the JNDI resource factory for the region
 * extension. TLS-related values live in instance fields that processConfig resets on entry, so
 * every call on one instance shares that state.
 */
package com.tibco.bw.tools.migrator.v6.palette.cics.sharedResource;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.IBw5xSharedResourceTypeMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsConnection;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsconnectionFactory;
import com.tibco.bw.sharedresource.cicsconnection.model.region.CicsconnectionPackage;
import com.tibco.bw.tools.migrator.v6.palette.cics.activities.BaseActivityMigrator;
import com.tibco.xml.datamodel.XiNode;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class RegionSharedResourceTypeMigrator extends BaseActivityMigrator implements IBw5xSharedResourceTypeMigrator {

	/**
	 * File extension of the written resource, and also the key under which the JNDI resource
	 * factory is registered in the ResourceSet.
	 */
	private static String EXTENSION = "region";
	ILogger logger = null;

	String bw6ResUri = null;

	/**
	 * Set from the tls parameter and copied onto the model; the three fields below hold raw TLS
	 * values taken from the input.
	 */
	boolean isTls = false;
	String clientIdentityFile = null;
	String serverCerrtchainFiles = null;
	String clientIdentityPassword = null;

	@Override
	public void migrateAndWriteResource(IMigrationContext migrationContext, String uri, String displayName,
			String systemName, String qName, ConfigProps configProps, XiNode sharedResource)
			throws UnSupportedMigrationException {

		// One NamedResource is reused for every write below, so each write carries the current
		// state of the connection model.
		NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();

		logger = migrationContext.getLogger();
		logger.info("Migrating CICS Connection");

		// Keeps the folder of the BW5 URI and replaces the file name: uri
		// "/Resources/Conn.sharedresource" with systemName "Cics" gives "/Resources/Cics.region".
		// A uri with no "/" makes lastIndexOf return -1, and substring then throws.
		String rsName = uri.substring(0, uri.lastIndexOf("/"));
		String bw6ResUri = rsName + "/" + systemName + "." + EXTENSION;

		XiNode configNode = getConfigNode(sharedResource, "config");

		CicsConnection cicsConnection = CicsconnectionFactory.eINSTANCE.createCicsConnection();

		// A missing config node stops the migration with an exception, and nothing is written.
		if (configNode == null) {
			logger.info("CICS Connection migration failed: No CICS Connection configuration in input");
			throw new UnSupportedMigrationException("No CICS Connection configuration in input");
		} else {
			// The empty connection is written before any parameter is read, then written again
			// once processConfig has filled it.
			writeCicsConnectionResource(migrationContext, cicsConnection, bw6ResUri, qName, namedResource);

			cicsConnection = processConfig(cicsConnection, configNode, migrationContext, bw6ResUri);

			writeCicsConnectionResource(migrationContext, cicsConnection, bw6ResUri, qName, namedResource);
			writeCicsConnectionResource(migrationContext, cicsConnection, bw6ResUri, qName, namedResource);

		}

	}

	private CicsConnection processConfig(CicsConnection cicsConnection,
			XiNode configNode, IMigrationContext migrationContext, String uri) {
		String parmName = null;
		String parmValue = null;
		// Clears TLS state left over from an earlier resource migrated by this instance.
		isTls = false;
		clientIdentityFile = null;
		clientIdentityPassword = null;
		serverCerrtchainFiles = null;

		for (Iterator<XiNode> children = configNode.getChildren(); children.hasNext();) {

			XiNode conParm = children.next();
			// Children with no name are skipped.
			if (conParm.getName() != null) {
				parmName = conParm.getName().toString();
				parmValue = conParm.getStringValue();
				setConnectionParmValue(cicsConnection, parmName,parmValue, migrationContext, uri);
			}

		}

		return cicsConnection;
	}

	/**
	 * Matches parmName case-sensitively against the BW5 element names; unmatched names and null
	 * values are ignored. For most fields the inherited mapSrGVtoModuleProps is tried first, and
	 * the literal value is set on the model only when it returns false.
	 */
	private void setConnectionParmValue(CicsConnection cicsConnection,String parmName,String parmValue, IMigrationContext migrationContext,String uri) {

		if (parmName.equals("CharSet") && parmValue != null) {
			if (!mapSrGVtoModuleProps(migrationContext, cicsConnection, uri, parmValue,
					CicsconnectionPackage.eINSTANCE.getCicsConnection_CharSet())) {
				cicsConnection.setCharSet(parmValue);
			} 
		} else if (parmName.equals("Host") && parmValue != null) {
			if (!mapSrGVtoModuleProps(migrationContext, cicsConnection, uri, parmValue,
					CicsconnectionPackage.eINSTANCE.getCicsConnection_Host())) {
				cicsConnection.setHost(parmValue);
			} 
		}else if (parmName.equals("Port") && parmValue != null) {
			if (!mapSrGVtoModuleProps(migrationContext, cicsConnection, uri, parmValue,
					CicsconnectionPackage.eINSTANCE.getCicsConnection_Port())) {
				// parseInt throws NumberFormatException for a non-numeric value such as "80a", and
				// nothing in the shown code catches it, so it propagates out of
				// migrateAndWriteResource. The other integer fields behave the same way.
				cicsConnection.setPort(Integer.parseInt(parmValue));
			} 
		} else if (parmName.equals("poolsize") && parmValue != null) {
			if (!mapSrGVtoModuleProps(migrationContext, cicsConnection, uri, parmValue,
					CicsconnectionPackage.eINSTANCE.getCicsConnection_PoolSize())){
				cicsConnection.setPoolSize(Integer.parseInt(parmValue));
			}
		} else if (parmName.equals("connectionlifetime") && parmValue != null) {
			if (!mapSrGVtoModuleProps(migrationContext, cicsConnection, uri, parmValue,
					CicsconnectionPackage.eINSTANCE.getCicsConnection_ConnectionLifeTime())) {
				cicsConnection.setConnectionLifeTime(Integer.parseInt(parmValue));
			} 
		} else if (parmName.equals("maxwaittime") && parmValue != null) {
			if (!mapSrGVtoModuleProps(migrationContext, cicsConnection, uri, parmValue,
					CicsconnectionPackage.eINSTANCE.getCicsConnection_MaxWaitTime())) {
				cicsConnection.setMaxWaitTime(Integer.parseInt(parmValue));
			} 
		} else if (parmName.equals("AlternateHosts") && parmValue != null) {
			if (!mapSrGVtoModuleProps(migrationContext, cicsConnection, uri, parmValue,
					CicsconnectionPackage.eINSTANCE.getCicsConnection_AlternateHosts())) {
				cicsConnection.setAlternateHosts(parmValue);
			}
			
		} else if (parmName.equals("clearcred") && parmValue != null) {
			// These two flags bypass the mapping call. new Boolean yields true only for "true" in
			// any letter case, so "yes" or "1" become false.
			cicsConnection.setClearCred(new Boolean(parmValue));
		} else if (parmName.equals("connectionpool") && parmValue != null) {
			cicsConnection.setConnectionPool(new Boolean(parmValue));
		} else if (parmName.equals("solinger") && parmValue != null) {
			if (!mapSrGVtoModuleProps(migrationContext, cicsConnection, uri, parmValue,
					CicsconnectionPackage.eINSTANCE.getCicsConnection_SoLinger())) {
				cicsConnection.setSoLinger(Integer.parseInt(parmValue));
			} 
		} else if (parmName.equals("Userid") && parmValue != null) {
			if (!mapSrGVtoModuleProps(migrationContext, cicsConnection, uri, parmValue,
					CicsconnectionPackage.eINSTANCE.getCicsConnection_Userid())) {
				cicsConnection.setUserid(parmValue);
			} 
		} else if (parmName.equals("Password") && parmValue != null) {
			if (!mapSrGVtoModuleProps(migrationContext, cicsConnection, uri, parmValue,
					CicsconnectionPackage.eINSTANCE.getCicsConnection_Password())) {
				cicsConnection.setPassword(parmValue);
			}
		} else if (parmName.equals("tranname") && parmValue != null) {
			if (!mapSrGVtoModuleProps(migrationContext, cicsConnection, uri,parmValue,
					CicsconnectionPackage.eINSTANCE.getCicsConnection_TranName())) {
				cicsConnection.setTranName(parmValue);
			}
		} else if (parmName.equals("tls") && parmValue != null) {
			// Any value other than "true", ignoring case, turns TLS off instead of keeping an
			// earlier setting.
			if ("true".equalsIgnoreCase(parmValue)) {
				isTls = true;

			} else {
				isTls = false;
			}
			cicsConnection.setTLS(isTls);
		} else if (parmName.equals("clientidentityfile") && parmValue != null) {
				// The TLS file, secret and certificate chain values are only stored in fields
				// here; this method does not place them on the model.
				clientIdentityFile = parmValue;
		} else if (parmName.equals("clientsecret") && parmValue != null) {
				clientIdentityPassword = parmValue;
		} else if (parmName.equals("clientsecret") && parmValue != null) {
				clientIdentityPassword = parmValue;
		} else if (parmName.equals("servercertchainfiles") && parmValue != null) {
				serverCerrtchainFiles = parmValue;
		}
	}

	private void writeCicsConnectionResource(IMigrationContext context, CicsConnection cicsConnection,
			String bw6ResUri, String qName, NamedResource namedResource) {

		namedResource.setConfiguration(cicsConnection);
		// The type QName marks the resource as a CICS connection configuration in the BW6 palette
		// namespace.
		namedResource.setType(new QName("http://ns.tibco.com/bw/palette/cicsconfiguration","CicsConnectionConfiguration"));
		namedResource.setName(qName);

		NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
		document.setNamedResource(namedResource);

		ResourceSet resourceSet = context.getResourceSet();
		// Registering the factory under the region extension lets the ResourceSet create the
		// matching resource type for bw6ResUri, which ends in that extension.
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(EXTENSION,
				new JndiResourceFactoryImpl());
		Resource res = resourceSet.createResource(URI.createFileURI(bw6ResUri));
		// In EMF, adding namedResource to the new resource's contents makes that resource its
		// container, so namedResource.eResource() below refers to it.
		res.getContents().add(namedResource);

		MigrationUtils.write(res);
		MigrationUtils.write(namedResource.eResource());

	}
}
