package com.tibco.bw.palette.cassandra.design.utils;

import com.datastax.driver.core.Session;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.packager.ISharedResourceIndexer;
import com.tibco.amf.tools.packager.PackagerPlugin;
import com.tibco.amf.tools.packager.util.PackagerUtils;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.cassandra.design.sections.CassandraConnectionSectionUtils;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraConnection;
import com.tibco.bw.sharedresource.trinity.design.utils.SSLUtils;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import javax.net.ssl.SSLContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;

public class SessionUtil {

	/**
	 * Creates a Cassandra session from the connection shared resource
	 * 
	 * @param config
	 *            the BW activity config EObject
	 * @param connectionReferenceName
	 *            the name of the process property referencing the connection resource
	 * @return the Session object
	 * 
	 * @throws Exception
	 *             if the connection resource cannot be resolved
	 */
	public Session getSession(EObject config, String connectionReferenceName) throws Exception {
		ProcessProperty processProperty = ModelHelper.INSTANCE.getProperty(config, connectionReferenceName);
		ISharedResourceIndexer indexer = PackagerPlugin.getDefault().getPackagerService()
				.getIndexerFor(BWResourceUtil.getIFile(config.eResource()).getProject());
		// The property's default value is the reference that the project's indexer resolves to the
		// shared resource file. A null result falls through to the exception below.
		IFile file = indexer.resolveSharedResource(processProperty.getDefaultValue());
		if (file != null) {
			// retrieve the SR model from the IFile of the resource
			EObject eo = PackagerUtils.getModelFor(file);
			// cast the model object to a NamedResource
			NamedResource nr = (NamedResource) eo;
			// cast the configuration of the NamedResource to the CassandraConnection
			CassandraConnection connection = (CassandraConnection) nr.getConfiguration();
			// Stays null when SSL is off, so the connection is built without an SSL context.
			SSLContext context = null;
			// Only the first identity set, group and qualifier are read. An empty list throws
			// IndexOutOfBoundsException, and an unexpected element type throws ClassCastException.
			if (connection.isSSL()) {
				// get the first identity set
				IdentitySet set = nr.getIdentitySet().get(0);
				// cast the first group as an Intentmap
				IntentMap intentMap = (IntentMap) set.getGroup().get(0).getValue();
				// cast the first qualifier to an identity reference type
				IdentityReferenceType idRef = (IdentityReferenceType) intentMap.getQualifier().get(0).getGroup().get(0)
						.getValue();
				// This URI names the SSL client resource used to build the identity trust.
				String sslClientResourceName = idRef.getURI();
IdentityTrust trust = SSLUtils.createIdentityTrust(nr,
						sslClientResourceName);
				context = trust.getSSLContext();
			}
			Session session = CassandraConnectionSectionUtils.getCassandraConnection(connection, context);
			return session;
		}
		// Reached only when the property's value does not resolve to a resource file.
		throw new Exception("Please provide the connection resource");
	}
}
