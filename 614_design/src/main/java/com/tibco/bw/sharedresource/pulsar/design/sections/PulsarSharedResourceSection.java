/*
 * Builds the design-time form section for a Pulsar shared resource and checks whether its brokers
 * can be reached. createChildControl adds text fields for the broker list and the two timeouts,
 * plus a test-connection button. initBindings ties those fields and the button to the resource's
 * model attributes. Pressing the button runs a cancelable background task. The task resolves the
 * broker list through getBrokers, reads the timeouts, and opens a TCP connection to each broker
 * through ValidateBrokers. The task and the listener share the valid flag and the errorMessage
 * field, which showResultInfomation reads to build the final dialog.
 */
package com.tibco.bw.sharedresource.pulsar.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.security.exception.InvalidIdentityTrustConfigurationException;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.pulsar.model.helper.Messages;
import com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarPackage;
import com.tibco.bw.sharedresource.pulsar.model.pulsar.PulsarSharedResource;
import com.tibco.bw.sharedresource.trinity.design.utils.SSLUtils;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

public class PulsarSharedResourceSection extends AbstractBWSharedResourceSection {


	//use the following members for form controls
	private SRAttributeBindingField brokersField;
	private Text brokersText;
	private SRAttributeBindingField connectionTimeoutField;
	private Text connectionTimeoutText;
	private SRAttributeBindingField operationTimeoutField;
	private Text operationTimeoutText;
	private SRAttributeBindingField brokerCaField;
	private Text brokerCaText;
	private Label brokersLabel;
	private Label connectionTimeoutLabel;
	private Label operationTimeoutLabel;
	private Label brokerCaLabel;

	//check connection
	private Button testConnectionButton;
	/**
	 * Holds the text of the most recent failure found by the test task. It is only assigned on
	 * failure paths, so when showResultInfomation appends it, it can still hold a message from an
	 * earlier test or be null.
	 */
	private String errorMessage;

	/**
	 * a handle for scrolledForm
	 */
	private ScrolledForm scrolledForm;

	/**
	 * Keeps the scrolled form so that setCompositeVisible can reflow it after a row is shown or
	 * hidden.
	 */
	public PulsarSharedResourceSection(ScrolledForm form) {
		this.scrolledForm = form;

	}

	boolean isCheckForAllowInssacure = false;

	@Override
	protected void initBindings() {
		// The field objects passed here are created in createChildControl and are null until it
		// has run, so these bindings depend on the controls already existing.
		getBindingManager().bind(this.brokersField, getInput(),
				PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__BROKERS);
		getBindingManager().bind(this.connectionTimeoutField, getInput(),
				PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__CONNECTION_TIMEOUT_SEC);
		getBindingManager().bind(this.operationTimeoutField, getInput(),
				PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__OPERATION_TIMEOUT_SEC);

		getBindingManager().bind(this.testConnectionButton, getInput(),
				PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__TEST_CONNECTION);
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, final Composite composite) {
		// The enclosing Section supplies the shell that the listener uses as the parent of its
		// dialogs.
		final Section parent = (Section) composite.getParent();

		this.brokersText = BWFieldFactory.getInstance().createTextBox(composite);
		BWFieldFactory.getInstance().createLabel(composite, Messages.PULSARSHAREDRESOURCE_BROKERS, true);
		this.brokersField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
				brokersText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		BWFieldFactory.getInstance().createLabel(composite, Messages.PULSARSHAREDRESOURCE_CONNECTIONTIMEOUTSEC, false);
		this.connectionTimeoutText = BWFieldFactory.getInstance().createTextBox(composite);
		this.connectionTimeoutField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
				connectionTimeoutText, PropertyTypeQnameConstants.LONG_PRIMITIVE);
		BWFieldFactory.getInstance().createLabel(composite, Messages.PULSARSHAREDRESOURCE_OPERATIONTIMEOUTSEC, false);
		this.operationTimeoutText = BWFieldFactory.getInstance().createTextBox(composite);
		this.operationTimeoutField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
				operationTimeoutText, PropertyTypeQnameConstants.LONG_PRIMITIVE);

		this.testConnectionButton = BWFieldFactory.getInstance().createButton(composite,
				Messages.SHAREDRESOURCE_TEST_CONNECTION_LABEL_TEXT,
				Messages.SHAREDRESOURCE_TEST_CONNECTION_LABEL_TEXT, null);
		testConnectionButton
		.addSelectionListener(new SelectionAdapter() {
			// Listener state: valid is written by the background task and read on the UI thread
			// after dialog.run returns.
			final Shell shell = parent.getShell();
			boolean valid = false;

			public void widgetSelected(SelectionEvent event) {
				ProgressMonitorDialog dialog = new ProgressMonitorDialog(testConnectionButton.getShell());
				try {
					// With fork set to true the runnable runs outside the UI thread, and with
					// cancelable set to true the dialog offers Cancel. run returns only after the
					// runnable has finished.
					dialog.run(true, true, new IRunnableWithProgress() {

						@Override
						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
						{
							monitor.beginTask("Validate Broker addresses", 30);

							// Defaults of 10 s and 30 s apply when an attribute is an empty
							// string. Unlike the brokers, the timeouts are read straight from the
							// attributes, without resolving substitution bindings.
							Integer connectionTimeout = 10;
							Integer operationTimeout = 30;
							List<String> BrokersURI= new ArrayList<String>();
							PulsarSharedResource resource = (PulsarSharedResource)getInput();
							String brokers = getBrokers(resource);
							if ((resource.getConnectionTimeoutSec().isEmpty() || resource.getConnectionTimeoutSec().equalsIgnoreCase("")) == false )
							{
								// A non-numeric value makes Integer.valueOf throw
								// NumberFormatException. The exception leaves run, reaches the
								// listener wrapped in InvocationTargetException and is reported as
								// a failure.
								connectionTimeout = Integer.valueOf(resource.getConnectionTimeoutSec());
							}
							if ((resource.getOperationTimeoutSec().equalsIgnoreCase("") || resource.getOperationTimeoutSec().isEmpty()) == false)
							{
								operationTimeout = Integer.valueOf(resource.getOperationTimeoutSec());
							}

							// Only zero is rejected here, and operationTimeout is used for nothing
							// but this check. A negative connectionTimeout reaches Socket.connect,
							// which rejects negative timeouts, so every broker then counts as
							// unreachable.
							if ((connectionTimeout == 0) || (operationTimeout == 0))
							{
								errorMessage = "Connection timeout or operation timeout cannot be zero(0).";
								valid = false;
								MessageDialog.openError(shell, "Error", "Connection timeout or operation timeout cannot be zero(0).");
								// After this early return run ends normally, so the listener still
								// calls showResultInfomation with valid false and reports the same
								// errorMessage again.
								return;
							}else {
								if (brokers == null || brokers.length() <= 0) {
									errorMessage = "Brokers cannot be empty.";
									valid = false;
									MessageDialog.openError(shell, "Error", "Brokers cannot be empty.");
									return;
								} else {
									// The comma-separated list is split here and each address
									// is passed to ValidateBrokers.
									String[] BrokersURIs = brokers.split(",");
									// Entries are not trimmed, so a space after a comma stays part
									// of the host name. String.split drops trailing empty strings,
									// so "a:6650,b:6650," yields two entries.
									for(String uri:BrokersURIs){
										BrokersURI.add(uri);
									}

									try {
										// Every broker is tried even after one fails, and valid
										// ends true only if all of them connect. With three
										// unreachable brokers and a 10 s timeout, the check can
										// take about 30 s.
										valid = true;
										for (String uri : BrokersURI) {
											if (!ValidateBrokers(uri, connectionTimeout * 1000)) {
												valid = false;
											}
										}
										if (!valid) {
											errorMessage = "Please verify the Broker server address";
										}

									} catch (Exception e) {
										errorMessage = "Please verify the Broker server address";
										valid = false;
									}

									// After the checks, the bar is advanced 100 times with 20 ms
									// pauses, about two seconds in total. On cancel, run returns
									// early and the listener still shows the result already held
									// in valid.
									for (int i = 0; i < 100; i++) {
										if (monitor.isCanceled()) {
											return;
										}
										monitor.worked(1);
										Thread.sleep(20);
									}
									monitor.done();
								}
							}

						}

					});
					showResultInfomation(shell, valid);
				} catch (InvocationTargetException e) {
					valid = false;
					showResultInfomation(shell, valid);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Setting GridData.exclude removes the control from the grid layout so it takes no space, and
	 * reflow(true) recomputes the scrolled form after the change. data must not be null, while
	 * composite may be.
	 */
	private void setCompositeVisible(Composite composite, GridData data, boolean visibility) {
		data.exclude = !visibility;
		if (composite != null) {
			composite.setVisible(visibility);
		}
		this.scrolledForm.reflow(true);
	}

	/**
	 * Lays out the composite and then each ancestor in turn, stopping at the control whose parent
	 * is null, so size changes propagate up to the top.
	 */
	private void layoutComposite(Composite composite) {
		composite.layout();
		if (composite.getParent() != null) {
			layoutComposite(composite.getParent());
		}
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Pulsar Shared Resource Configuration";
	}


	/**
	 * Builds an alternative set of fields that adds a Broker CA row and ends with an invisible
	 * filler row. Each row creates a text box, a label and a binding field, and gives each of them
	 * its own grid data.
	 */
	private void createFields(Composite composite) {
		GridData gdNada = new GridData(GridData.FILL_HORIZONTAL);
		// A verticalSpan of 20 makes the filler controls span twenty grid rows.
		gdNada.verticalSpan = 20;
		GridData gdNadaLabel = new GridData();
		gdNadaLabel.verticalSpan = 20;
		this.brokersText = BWFieldFactory.getInstance().createTextBox(composite);
		this.brokersText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.brokersLabel = BWFieldFactory.getInstance().createLabel(composite, Messages.PULSARSHAREDRESOURCE_BROKERS, true);
		this.brokersLabel.setLayoutData(new GridData());
		this.brokersField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
				this.brokersText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		this.brokersField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		this.connectionTimeoutText = BWFieldFactory.getInstance().createTextBox(composite);
		this.connectionTimeoutText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.connectionTimeoutLabel = BWFieldFactory.getInstance().createLabel(composite, Messages.PULSARSHAREDRESOURCE_CONNECTIONTIMEOUTSEC, false);
		this.connectionTimeoutLabel.setLayoutData(new GridData());
		this.connectionTimeoutField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
				this.connectionTimeoutText, PropertyTypeQnameConstants.LONG_PRIMITIVE);
		this.connectionTimeoutField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		this.operationTimeoutText = BWFieldFactory.getInstance().createTextBox(composite);
		this.operationTimeoutText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.operationTimeoutLabel = BWFieldFactory.getInstance().createLabel(composite, Messages.PULSARSHAREDRESOURCE_OPERATIONTIMEOUTSEC, false);
		this.operationTimeoutLabel.setLayoutData(new GridData());
		this.operationTimeoutField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
				operationTimeoutLabel, PropertyTypeQnameConstants.LONG_PRIMITIVE);
		this.operationTimeoutField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		this.brokerCaText = BWFieldFactory.getInstance().createTextBox(composite);
		this.brokerCaText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		this.brokerCaLabel = BWFieldFactory.getInstance().createLabel(composite, Messages.PULSARSHAREDRESOURCE_BROKERCA, false);
		this.brokerCaLabel.setLayoutData(new GridData());
		this.brokerCaField = BWFieldFactory.getInstance().createSRAttributeBindingField(composite,
				this.brokerCaText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		this.brokerCaField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// invisible filler row
		Text hideText = BWFieldFactory.getInstance().createTextBox(composite);
		hideText.setLayoutData(gdNada);
		Label hideLabel = BWFieldFactory.getInstance().createLabel(composite, "", false);
		hideLabel.setLayoutData(gdNadaLabel);
		// The label and the binding field are hidden but still occupy their grid cells, because
		// exclude is not set on their layout data.
		hideLabel.setVisible(false);
		SRAttributeBindingField hideField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(composite, hideText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		hideField.setLayoutData(gdNada);
		hideField.setVisible(false);
	}

	/**
	 * Display result information.
	 *
	 * @param shell
	 * @param valid
	 */
	public void showResultInfomation(Shell shell, boolean valid) {
		// On failure, the message is the error text followed by ": " and errorMessage. For
		// example, after an empty broker list it ends with "Brokers cannot be empty.", and a null
		// errorMessage appends the word null.
		if (valid) {
			MessageDialog.openInformation(shell, Messages.SHAREDRESOURCE_TEST_CONNECTION_LABEL_TEXT,
					Messages.SHAREDRESOURCE_TEST_CONNECTION_SUCCESS);
		} else {
			MessageDialog.openError(shell, Messages.SHAREDRESOURCE_TEST_CONNECTION_LABEL_TEXT,
					new StringBuilder(String.valueOf(Messages.SHAREDRESOURCE_TEST_CONNECTION_ERROR))
					.append(": ")
					.append(errorMessage)
					.toString());
		}
	}



	/**
	 * Starts from the literal brokers attribute. Each substitution binding whose template equals
	 * the brokers feature name replaces that value with the module property value, so when several
	 * match, the last one wins. The result may be null or empty, which the test task rejects.
	 */
	public String getBrokers(PulsarSharedResource resource) {
		String brokers = resource.getBrokers();
		for (Iterator iterator = resource.getSubstitutionBindings().iterator(); iterator.hasNext();) {
			SubstitutionBinding substitutionBinding = (SubstitutionBinding)iterator.next();
			String propName = substitutionBinding.getPropName();
			if (substitutionBinding.getTemplate().equals(PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__BROKERS.getName())){
				brokers = ModelHelper.INSTANCE.getModulePropertyValue(resource, propName);
			}
		}
		return brokers;
	}


	/**
	 * Takes a single broker entry and returns true only when a TCP connect to its host and port
	 * succeeds within timeoutMillis. Any parse or connect failure yields false.
	 */
	public boolean ValidateBrokers(String BrokersURI, int timeoutMillis) {
		// Define server URL and port. In a list only the first address carries the scheme, as in
		// "pulsar://host1:6650,host2:6650".
		String[] rawURI = BrokersURI.substring(BrokersURI.indexOf("//") + 1).split(":");
		String host = rawURI[0].replace("/", "");
		Socket socket = null;
		boolean valid;
		try {
			// A missing port, as in "host1", throws ArrayIndexOutOfBoundsException, and a trailing
			// path, as in "6650/", throws NumberFormatException. Both land in the catch and give
			// false.
			Integer port = Integer.parseInt(rawURI[1]);
			// Reachability is a plain TCP connect bounded by the given timeout; the socket is
			// closed straight away and only its success counts.
			socket = new Socket();
			socket.connect(new InetSocketAddress(host, port), timeoutMillis);
			valid = true;
		} catch (Exception e) {
			valid = false;
		} finally {
			if (socket != null) {
				try {
					// Close failures are ignored because the outcome has already been decided.
					socket.close();
				} catch (Exception e) {
				}
			}
		}

		return valid;
	}

	/**
	 * Connects to each host:port entry with no timeout, so an unreachable host blocks for as long
	 * as the system connect takes. valid is overwritten on each pass, so the result reflects only
	 * the last address, and a null or empty list gives false.
	 */
	public boolean parseAndValidateAddresses(List<String> addresses) {
		boolean valid = false;
		if ((addresses != null) && (addresses.size() > 0))
		{
			for (String address : addresses) {
				String[] parts = address.split(":");
				String host = parts[0];
				Socket socket = null;
				try
				{
					if (host.contains("ssl")){
						Integer port = Integer.parseInt(parts[1]);
						socket = new Socket(host, port);
						valid = true;
					}else{
						Integer port = Integer.parseInt(parts[1]);
						socket = new Socket(host, port);
						valid = true;

					}
				}
				catch (Exception e) {
					valid = false;
				} finally {
					if (socket != null) {
						try {
							socket.close();
						} catch (Exception e) {
						}
					}
				}
			}
		}

		return valid;
	}

	/**
	 * Walks from the first identity set to its first group entry, then from the intent map to its
	 * first qualifier and that qualifier's first group entry, reaching an identity reference URI.
	 * It then builds the trust through SSLUtils. It returns null when the identity set list or the
	 * qualifier list is empty, the group is null, or the URI is null; an empty group list throws
	 * on get(0).
	 */
	private IdentityTrust getIdentityTrust()
			throws InvalidIdentityTrustConfigurationException {
		IdentityTrust identityTrust = null;

		if (!getNamedResource().getIdentitySet().isEmpty()) {
			IdentitySet idSet = getNamedResource().getIdentitySet().get(0);
			if (idSet.getGroup() != null) {
				FeatureMap.Entry group = idSet.getGroup()
						.get(0);

				IntentMap intentMap = (IntentMap) group.getValue();
				if (!intentMap.getQualifier().isEmpty()) {
					Qualifier qualifier = intentMap.getQualifier()
							.get(0);

					FeatureMap.Entry qualGroup = qualifier
							.getGroup().get(0);

					IdentityReferenceType idRefType = (IdentityReferenceType) qualGroup
							.getValue();
					String URI = idRefType.getURI();
					if (URI != null) {
						identityTrust = SSLUtils.createIdentityTrust(
								getNamedResource(), URI);
					}
				}
			}
		}
		return identityTrust;

	}

	/**
	 * Starts from the resource's SSL flag and lets any substitution binding on the schema registry
	 * SSL attribute override it with the module property value. Boolean.valueOf yields true only
	 * for "true" in any letter case, so a null or any other value gives false.
	 */
	public boolean isShareResourceSSL(PulsarSharedResource resource){
		boolean isSSL = resource.isSSL();



		for (Iterator iterator = resource.getSubstitutionBindings().iterator(); iterator.hasNext();) {
			SubstitutionBinding substitutionBinding = (SubstitutionBinding)iterator.next();
			String propName = substitutionBinding.getPropName();
			if (substitutionBinding.getTemplate().equals(PulsarPackage.Literals.PULSAR_SHARED_RESOURCE__SCHEMA_REGISTRY_SSL.getName())){
				isSSL= Boolean.valueOf(ModelHelper.INSTANCE.getModulePropertyValue(resource, propName));

			}
		}
		return isSSL;

	}

}
