/*
 * Builds the editor section for a Spark connection: a two-column panel with URL and user-name text
 * fields bound to the model, plus a Test Connection button. The button runs the public
 * testConnection through CancelableProgressDialog. That method resolves the URL through any
 * substitution binding, asks a Livy endpoint for its active sessions, and the result is shown as a
 * success or error message. setDefaultKerberosMethodWhileNull writes a default Kerberos method
 * through the editing domain's command stack.
 */
package com.tibco.bw.sharedresource.spark.design.sections;

import com.sun.jersey.api.client.Client;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.spark.model.helper.Messages;
import com.tibco.bw.sharedresource.spark.model.spark.SparkConnection;
import com.tibco.bw.sharedresource.spark.model.spark.SparkPackage;
import com.tibco.livy.operation.LivySession;
import com.tibco.livy.operation.factory.LivyFactory;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.net.Authenticator;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

public class SparkConnectionSection extends AbstractBWSharedResourceSection {

	private SRAttributeBindingField uRLSBF;
	private Text uRL;
	private SRAttributeBindingField userNameSBF;
	private Text userName;
	private Button testConnection;
	private Composite configurationPanel;

	/**
	 * Connects the URL and user-name binding fields to the matching features of the input
	 * connection.
	 */
	protected void initBindings() {
		getBindingManager().bind(uRLSBF, getInput(), SparkPackage.Literals.SPARK_CONNECTION__URL);
		getBindingManager().bind(userNameSBF, getInput(), SparkPackage.Literals.SPARK_CONNECTION__USER_NAME);
	}

	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {

		configurationPanel = BWFieldFactory.getInstance().createComposite(sectionComposite, 2);

		uRL = BWFieldFactory.getInstance().createTextBox(configurationPanel);
		BWFieldFactory.getInstance().createLabel(configurationPanel, Messages.SPARKCONNECTION_URL, true);
		uRLSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationPanel, uRL,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		userName = BWFieldFactory.getInstance().createTextBox(configurationPanel);
		BWFieldFactory.getInstance().createLabel(configurationPanel, Messages.SPARKCONNECTION_USERNAME, false);
		userNameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationPanel, userName,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		testConnection = BWFieldFactory.getInstance().createButton(configurationPanel, "Test Connection",
				"Test Connection", null);
		// The panel's shell is passed on so the progress and result dialogs open over this editor.
		testConnection.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				testConnection(configurationPanel.getShell());
			}
		});

	}

	public void setDefaultKerberosMethodWhileNull() {
		SparkConnection connection = (SparkConnection) getInput();
		if (connection.getKerberosMethod() == null) {
			// Model changes in a transactional editing domain go through a RecordingCommand on its
			// command stack, which also makes the default undoable; only a null method is
			// replaced, and an empty string is kept.
			Command cmd = new RecordingCommand(getTransactionalEditingDomain(), "Delete property") {
				@Override
				protected void doExecute() {
					connection.setKerberosMethod("Keytab");
				}
			};
			getTransactionalEditingDomain().getCommandStack().execute(cmd);
		}
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "sparkconnection Configuration";
	}

	public void testConnection() throws Exception {
		SparkConnection sparkConnection = (SparkConnection) getInput();
		// Uses the resolved URL, so a module-property binding takes precedence over the literal
		// value.
		String url = getURL(sparkConnection);
		if (url != null && url.length() > 0) {
			// The JVM-wide default Authenticator supplies no credentials during the test, and the
			// previous one is put back afterwards.
			final Authenticator previousAuthenticator = Authenticator.getDefault();
			Authenticator.setDefault(new Authenticator() {
			});
			Client client = null;
			try {
			// The client is created inside try so the finally block can destroy it and restore the
			// authenticator even if the Livy call fails.
			client = Client.create();

			LivySession session = LivyFactory.getLivySession(client, url);
			// The session list (arguments 0 and 10) serves only as a reachability check; any
			// exception thrown here propagates and is shown as the error.
			session.listAllActiveSessions(0, 10);
			} finally {
				if (client != null) {
					client.destroy();
				}
				Authenticator.setDefault(previousAuthenticator);
			}
		} else {
			// Raised for both a null and an empty URL.
			throw new Exception("Spark Url cannot be empty!");
		}
	}

	private void testConnection(Shell shell) {
		try {
			// runs testConnection() reflectively in a cancelable progress dialog
			CancelableProgressDialog dialog = new CancelableProgressDialog(shell, "Please Wait...", this, "testConnection", new Object[] {});
			if (dialog != null) {
				MessageDialog.openInformation(shell, "Message", "Connection Successfully...");
			}
		} catch (Throwable e1) {
			e1.printStackTrace();
			MessageDialog.openError(shell, "Error", e1.toString());
		}
	}

	/**
	 * Starts from the literal URL, then replaces it with the module property value of every
	 * substitution binding whose template equals the URL feature name; with several matching
	 * bindings the last one wins, and with none the literal value, possibly null, is returned.
	 */
	public String getURL(final SparkConnection connection) {
		String url = connection.getURL();
		EList<SubstitutionBinding> ds_substvars = connection.getSubstitutionBindings();

		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(SparkPackage.Literals.SPARK_CONNECTION__URL.getName())) {
				url = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
			}
		}
		return url;
	}

	/**
	 * Same resolution as getURL, applied to the user-name feature.
	 */
	public String getUserName(final SparkConnection connection) {
		String url = connection.getUserName();
		EList<SubstitutionBinding> ds_substvars = connection.getSubstitutionBindings();

		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(SparkPackage.Literals.SPARK_CONNECTION__USER_NAME.getName())) {
				url = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
			}
		}
		return url;
	}
}
