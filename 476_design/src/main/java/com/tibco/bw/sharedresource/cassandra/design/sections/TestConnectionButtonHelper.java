/*
 * Adds a test-connection button to a Cassandra connection design section. A click reads the
 * connection configuration from the security section. When SSL is enabled, it builds an SSL
 * context from the first identity reference in the resource's identity set. It then opens a
 * session through CassandraConnectionSectionUtils and closes it at once. Any exception is shown in
 * an error dialog.
 */
package com.tibco.bw.sharedresource.cassandra.design.sections;

import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.Session;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraConnection;
import com.tibco.bw.sharedresource.cassandra.model.helper.Messages;
import com.tibco.bw.sharedresource.trinity.design.utils.SSLUtils;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import javax.net.ssl.SSLContext;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class TestConnectionButtonHelper {

	/**
	 * Supplies the named resource, its configuration and its identity sets on every click.
	 */
	private CassandraSecuritySection securitySection;

	public TestConnectionButtonHelper(CassandraSecuritySection securitySection) {
		this.securitySection = securitySection;
	}

	public void createTestConnectionButton(final Composite composite) {
		final Button testConnection = BWFieldFactory.getInstance().createButton(composite,
				Messages.TEST_CONNECTION_LABEL_TEXT, Messages.TEST_CONNECTION_LABEL_TEXT, null);

		testConnection.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				testConnection.setText(Messages.CONNECT_BUTTON_TEXT);
				try {
					CassandraConnection cassandraConnection = (CassandraConnection) securitySection.getNamedResource()
							.getConfiguration();
					// Stays null when SSL is off and is passed to getConnection unchanged.
					SSLContext sslContext = null;
					boolean sslIntentExist = cassandraConnection.isSSL();
					if (sslIntentExist) {
						// Takes the first element at each level, so an empty list or a wrong type
						// throws here and is reported by the catch below.
						IdentitySet idSet = securitySection.getNamedResource().getIdentitySet().get(0);
						IntentMap intentMap = (IntentMap) idSet.getGroup()
								.get(0).getValue();

						IdentityReferenceType idRef = (IdentityReferenceType) intentMap.getQualifier()
								.get(0).getGroup()
								.get(0).getValue();

						String identiyResource = idRef.getURI();
						IdentityTrust identityTrust = SSLUtils.createIdentityTrust(securitySection.getNamedResource(),
								identiyResource);
						sslContext = identityTrust.getSSLContext();
					}
					Session session = CassandraConnectionSectionUtils.getConnection(securitySection, composite,
							sslContext);
					// Closes the session before its cluster; a null session leaves nothing to
					// release.
					if (session != null) {
						Cluster cluster = session.getCluster();
						session.close();
						cluster.close();
					}
				} catch (Exception ex) {
					ErrorDialog.openError(composite.getShell(), Messages.PROBLEM_OCCURRED, null,
							new Status(IStatus.ERROR, "com.tibco.bw.sharedresource.cassandra.design",
									Messages.CONNECT_FAILED, ex));
					ex.printStackTrace();
				}
				testConnection.setText(Messages.TEST_CONNECTION_LABEL_TEXT);
			}
		});
	}
}
