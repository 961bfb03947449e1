/*
 * Builds the editor section for a Kafka connection shared resource and checks that its bootstrap
 * servers can be reached. createChildControl creates a text box for bootstrap servers, two text
 * boxes for the backoff values, a spinner for the request timeout and a validate button, wrapping
 * each input in a binding field; initBindings then ties those fields to features of the
 * KafkaConnection input, so it depends on the widgets already being assigned. Clicking the button
 * runs a progress dialog whose runnable resolves the bootstrap list through getBootstrapServers,
 * splits it on commas and passes it to parseAndValidateAddresses, which opens a TCP socket to each
 * host:port. The outcome is kept in a listener flag and in errorMessage, and showResultInfomation
 * reports it once the dialog returns. The other getters resolve substitution bindings the same
 * way, and the tab helpers build an alternative grid-based layout of the same fields.
 */
package com.tibco.bw.sharedresource.kafka.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.kafka.model.helper.Messages;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.lang.reflect.InvocationTargetException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Widget fields are shared between createChildControl and createConfigurationTab; whichever of
 * them ran last determines which widgets initBindings binds.
 */
public class KafkaConnectionSection extends AbstractBWSharedResourceSection {

	private SRAttributeBindingField bootstrapServersSBF;
	private Text bootstrapServers;
	private Text reconnectBackoffMs;
	private SRAttributeBindingField reconnectBackoffMsSBF;
	private Text retryBackoffMs ;
	private SRAttributeBindingField retryBackoffMsSBF;
	private Spinner requestTimeoutMs ;
	private SRAttributeBindingField requestTimeoutMsSBF;
	private Label bootstrapServersLabel;
	private Label  reconnectBackoffMsLabel ;
	private Label retryBackoffMsLabel ;
	private Label requestTimeoutMsLabel ;
	private Button validatorBootStrapServers;
	/**
	 * Written by the validation runnable on its worker thread when a check fails, and read
	 * afterwards by showResultInfomation on the UI thread.
	 */
	private String errorMessage;
	@Override
	protected void initBindings() {
		// Each binding pairs a binding field, not its raw widget, with a model feature, so the
		// field can hold either a literal value or a module property reference.
		getBindingManager().bind(bootstrapServersSBF, getInput(), KafkaPackage.Literals.KAFKA_CONNECTION__BOOTSTRAP_SERVERS);
		getBindingManager().bind(reconnectBackoffMsSBF, getInput(), KafkaPackage.Literals.KAFKA_CONNECTION__RECONNECT_BACKOFF_MS);
		getBindingManager().bind(retryBackoffMsSBF, getInput(), KafkaPackage.Literals.KAFKA_CONNECTION__RETRY_BACKOFF_MS);
		getBindingManager().bind(requestTimeoutMsSBF, getInput(), KafkaPackage.Literals.KAFKA_CONNECTION__REQUEST_TIMEOUT);
		getBindingManager().bind(validatorBootStrapServers, getInput(), KafkaPackage.Literals.KAFKA_CONNECTION__VALIDATION_BOOTSTRAP_SERVERS);

	}

	@Override
	protected void createChildControl(FormToolkit formToolkit, Composite sectionComposite) {
		// Assumes the composite's parent is a Section, otherwise the cast throws
		// ClassCastException; its shell is later used as the parent for the listener's dialogs.
		final Section section =(Section) sectionComposite.getParent();
		// Here the text box is created before its label, while the later rows create the label
		// first; children are placed in creation order, so reordering these calls moves widgets on
		// screen.
		bootstrapServers = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		// The true argument marks the label as belonging to a mandatory field, as noted in
		// createConfigurationTab.
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.KAFKACONNECTION_BOOTSTRAPSERVERS, true);
		bootstrapServersSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, bootstrapServers, PropertyTypeQnameConstants.STRING_PRIMITIVE);

		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.KAFKACONNECTION_RECONNECTBACKOFFMS, false);
		reconnectBackoffMs = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		reconnectBackoffMsSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, reconnectBackoffMs, PropertyTypeQnameConstants.LONG_PRIMITIVE);

		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.KAFKACONNECTION_RETRYBACKOFFMS, false);
		retryBackoffMs = BWFieldFactory.getInstance().createTextBox(sectionComposite);
		retryBackoffMsSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, retryBackoffMs, PropertyTypeQnameConstants.LONG_PRIMITIVE);


		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.KAFKACONNECTION_REQUESTTIMEOUTMS, false);
		requestTimeoutMs = BWFieldFactory.getInstance().createSpinner(sectionComposite, 2, SWT.BORDER);
		requestTimeoutMsSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, requestTimeoutMs, PropertyTypeQnameConstants.LONG_PRIMITIVE);


		//Add Validator  Bootstrap Server button
		validatorBootStrapServers = BWFieldFactory.getInstance().createButton(sectionComposite,Messages.SHAREDRESOURCE_VALIDATOR_BOOTSTRAP_SERVERS_LABEL_TEXT,Messages.SHAREDRESOURCE_VALIDATOR_BOOTSTRAP_SERVERS_LABEL_TEXT ,null);
		validatorBootStrapServers.addSelectionListener(new SelectionAdapter() {

			// Captured once, when the listener is created, and reused on every click.
			private final Shell shell = section.getShell();
			// The field lives as long as the listener, so its value carries over from one click to
			// the next; the worker thread writes it and the UI thread reads it after run returns.
			boolean result;

			public void widgetSelected(SelectionEvent e) {


				// With fork set to true the runnable executes on a separate thread, and with
				// cancelable set to true the Cancel button is enabled; run does not return until
				// the runnable has finished.
				ProgressMonitorDialog connectDialog = new ProgressMonitorDialog(validatorBootStrapServers.getShell());
				try{
					connectDialog.run(true, true, new IRunnableWithProgress(){

						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
							monitor.beginTask("Parse and validate bootstrap addresses", 30);

							List<String> url = new ArrayList<String>();
							// The section input is expected to be a KafkaConnection.
							KafkaConnection kafkaConnection =(KafkaConnection) getInput();

							// Uses the resolved value, so a bootstrap list bound to a module
							// property is checked with the property's value rather than the stored
							// literal.
							String bootstrapServers = getBootstrapServers(kafkaConnection);

							if (bootstrapServers != null && bootstrapServers.length() > 0){

								// Entries are not trimmed, so in "a:9092, b:9092" the second host
								// name keeps its leading space.
								for (String bootstrapURL : bootstrapServers.split(",")) {
									url.add(bootstrapURL);
								}

								// Any exception from validation is turned into the same failure
								// state as a false result, so the dialog still reports an outcome.
								try {
									result = parseAndValidateAddresses(url);
									if(result == false){
										errorMessage = "Please verify the Bootstrap server address";
									}
								}
								catch (Exception ex) {
									errorMessage = "Please verify the Bootstrap server address";
									result = false;
								}

								// After validation has finished, this loop ticks the monitor 100
								// times at 20 ms each, about two seconds in total; cancelling
								// exits early, but the result is already set.
								for(int i = 0; i < 100; i++){
									if(monitor.isCanceled()){
										return;
									}
									monitor.worked(1);
									Thread.sleep(20);
								}
								monitor.done();
							}else{
								// A null or empty bootstrap value skips validation and shows this
								// error instead.
								MessageDialog.openError(shell, "Error", "Bootstrap Servers cannot be empty.");
							} 
						}
					});
					// Reached only after the runnable has completed, because run blocks until
					// then.
					showResultInfomation(shell, result);
				} catch (InvocationTargetException e1) {
					e1.printStackTrace();
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}								
		});

	}
	/**
	 * On failure the message is the generic error text followed by ": " and errorMessage, for
	 * example "<error text>: Please verify the Bootstrap server address".
	 */
	public void showResultInfomation(Shell shell,boolean result){
		if(result){
			MessageDialog.openInformation(shell, Messages.SHAREDRESOURCE_VALIDATOR_BOOTSTRAP_SERVERS_LABEL_TEXT, Messages.SHAREDRESOURCE_VALIDATOR_SUCCESS);
		}else{
			MessageDialog.openError(shell, Messages.SHAREDRESOURCE_VALIDATOR_BOOTSTRAP_SERVERS_LABEL_TEXT, Messages.SHAREDRESOURCE_TEST_VALIDATOR_ERROR+ ": " + errorMessage);
		}
	}

	@Override
	protected String getSectionHeaderLabel()
	{
		return "Kafka Connection Resource Configuration";
	}



	/**
	 * Getter API for the bootstrapServers property, resolving a bound module property if present.
	 *
	 * @param connection
	 *            - the Kafka connection resource
	 *
	 * @return String value for bootstrapServers
	 */
	public String getBootstrapServers(KafkaConnection connection) {
		String url = connection.getBootstrapServers();
		// First query for substitutionbindings from the connection resource
		final EList<SubstitutionBinding> ds_substvars = connection.getSubstitutionBindings();
		// The loop does not stop at the first match, so when several bindings name this feature,
		// the property value of the last one is returned.
		for (final SubstitutionBinding substitutionBinding : ds_substvars) {
			final String propName  = substitutionBinding.getPropName();
			final String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(KafkaPackage.Literals.KAFKA_CONNECTION__BOOTSTRAP_SERVERS.getName())) {
				url = ModelHelper.INSTANCE.getModulePropertyValue(connection,propName);
			} 
		}
		return url;
	}

	/**
	 * Getter API for the metadataMaxAge property, resolving a bound module property if present.
	 *
	 * @param connection
	 *            - the Kafka connection resource
	 *
	 * @return String value for metadataMaxAge
	 */
	public String getMetadataMaxAge(KafkaConnection connection) {
		String url = connection.getMetadataMaxAge();
		// First query for substitutionbindings from the connection resource
		final EList<SubstitutionBinding> ds_substvars = connection.getSubstitutionBindings();
		// Same resolution pattern as getBootstrapServers, keyed on the metadata max age feature.
		for (final SubstitutionBinding substitutionBinding : ds_substvars) {
			final String propName  = substitutionBinding.getPropName();
			final String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(KafkaPackage.Literals.KAFKA_CONNECTION__METADATA_MAX_AGE.getName())) {
				url = ModelHelper.INSTANCE.getModulePropertyValue(connection,propName);
			} 
		}
		return url;
	}

	/**
	 * Getter API for the retryBackoffMs property, resolving a bound module property if present.
	 *
	 * @param connection
	 *            - the Kafka connection resource
	 *
	 * @return String value for retryBackoffMs
	 */
	public String getRetryBackoffMs(KafkaConnection connection) {
		String url = connection.getRetryBackoffMs();
		// First query for substitutionbindings from the connection resource
		final EList<SubstitutionBinding> ds_substvars = connection.getSubstitutionBindings();
		// Same resolution pattern, keyed on the retry backoff feature; the result is returned as a
		// string without parsing.
		for (final SubstitutionBinding substitutionBinding : ds_substvars) {
			final String propName  = substitutionBinding.getPropName();
			final String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(KafkaPackage.Literals.KAFKA_CONNECTION__RETRY_BACKOFF_MS.getName())) {
				url = ModelHelper.INSTANCE.getModulePropertyValue(connection,propName);
			} 
		}
		return url;
	}

	/**
	 * Getter API for the requestTimeout property, resolving a bound module property if present.
	 *
	 * @param connection
	 *            - the Kafka connection resource
	 *
	 * @return long value for requestTimeout
	 */
	public long getRequestTimeout(KafkaConnection connection) {
		long url = connection.getRequestTimeout();
		// First query for substitutionbindings from the connection resource
		final EList<SubstitutionBinding> ds_substvars = connection.getSubstitutionBindings();
		for (final SubstitutionBinding substitutionBinding : ds_substvars) {
			final String propName  = substitutionBinding.getPropName();
			final String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(KafkaPackage.Literals.KAFKA_CONNECTION__REQUEST_TIMEOUT.getName())) {
				// The property value must be a decimal long, for example "30000" gives 30000; any
				// other text throws NumberFormatException to the caller.
				url = Long.parseLong(ModelHelper.INSTANCE.getModulePropertyValue(connection,propName));
			} 
		}
		return url;
	}

	// Tries to open a socket to each host:port; the result reflects the last address checked.
	public boolean parseAndValidateAddresses(List<String> url) {

		boolean retvalue = false;

		// A null or empty list is reported as unreachable without any connection attempt.
		if (url == null || url.size() <= 0) {
			return retvalue;
		}

		for (String server : url) {
			// "broker1:9092" gives host "broker1" and port 9092; an entry without a colon throws
			// ArrayIndexOutOfBoundsException at serverURL[1], and "host:abc" throws
			// NumberFormatException, and both are caught as failures.
			String[] serverURL = server.split(":");
			String host = serverURL[0];
			Socket address = null;
			try {
				Integer port = Integer.parseInt(serverURL[1]);

				// The constructor connects at once with no explicit timeout, so an unreachable
				// host can block this worker thread until the operating system gives up.
				address = new Socket(host, port);  //Throws UnknownHostException if fails here

				retvalue = true;
			}
			catch (Exception e) {
				// A failure does not end the loop, so for ["bad:x", "up:9092"] with the second
				// host reachable the method returns true, while for the reverse order it returns
				// false.
				retvalue = false;
			} finally {
				// The socket is only a reachability probe, so it is closed right away, and errors
				// raised while closing are ignored.
				if (address != null){
					try {
						address.close();
					}catch (Exception e) {
					}
				}
			}
		}
		return retvalue;
	}

	/**
	 * Adds a bordered tab whose control is a new two-column grid composite; the caller fills the
	 * returned composite.
	 */
	protected Composite createTabItem(CTabFolder ctabFolder, String title) {
		CTabItem ctabItem = new CTabItem(ctabFolder, SWT.BORDER);
		ctabItem.setText(title);
		Composite composite = new Composite(ctabFolder, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		ctabItem.setControl(composite);

		return composite;
	}

	/**
	 * Builds the same four rows as createChildControl inside a tab, giving each widget its own
	 * GridData so the text box and binding field stretch horizontally while labels keep their
	 * natural size.
	 */
	private void createConfigurationTab(Composite configurationTab) {

		// The verticalSpan values apply only to the filler row at the end; sbfData is set on both
		// the filler text box and its binding field, so the two share one layout object.
		GridData sbfData = new GridData(GridData.FILL_HORIZONTAL);
		sbfData.verticalSpan = 20;

		GridData labelData = new GridData();
		labelData.verticalSpan = 20;

		// USe the utility provided in BWFieldFactory Class - Pass the last boolean parameter
		// TO specify that this field is an MandatoryField
		bootstrapServers = BWFieldFactory.getInstance().createTextBox(configurationTab);
		bootstrapServers.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		bootstrapServersLabel = BWFieldFactory.getInstance().createLabel(configurationTab, Messages.KAFKACONNECTION_BOOTSTRAPSERVERS, true);
		bootstrapServersLabel.setLayoutData(new GridData());
		bootstrapServersSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, bootstrapServers, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		bootstrapServersSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));


		reconnectBackoffMs = BWFieldFactory.getInstance().createTextBox(configurationTab);
		reconnectBackoffMs.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		reconnectBackoffMsLabel = BWFieldFactory.getInstance().createLabel(configurationTab, Messages.KAFKACONNECTION_RECONNECTBACKOFFMS, false);
		reconnectBackoffMsLabel.setLayoutData(new GridData());
		reconnectBackoffMsSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, reconnectBackoffMs, PropertyTypeQnameConstants.LONG_PRIMITIVE);
		reconnectBackoffMsSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));


		retryBackoffMs = BWFieldFactory.getInstance().createTextBox(configurationTab);
		retryBackoffMs.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		retryBackoffMsLabel = BWFieldFactory.getInstance().createLabel(configurationTab, Messages.KAFKACONNECTION_RETRYBACKOFFMS, false);
		retryBackoffMsLabel.setLayoutData(new GridData());
		retryBackoffMsSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, retryBackoffMs, PropertyTypeQnameConstants.LONG_PRIMITIVE);
		retryBackoffMsSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));


		requestTimeoutMs = BWFieldFactory.getInstance().createSpinner(configurationTab, 2, SWT.BORDER);
		requestTimeoutMs.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		requestTimeoutMsLabel = BWFieldFactory.getInstance().createLabel(configurationTab, Messages.KAFKACONNECTION_REQUESTTIMEOUTMS, false);
		requestTimeoutMsLabel.setLayoutData(new GridData());
		requestTimeoutMsSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, requestTimeoutMs, PropertyTypeQnameConstants.LONG_PRIMITIVE);
		requestTimeoutMsSBF.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));


		//To remove the last label without any text. 
		final Text tempBox = BWFieldFactory.getInstance().createTextBox(configurationTab);
		tempBox.setLayoutData(sbfData);
		final Label tempBoxLabel = BWFieldFactory.getInstance().createLabel(configurationTab, "", false);
		tempBoxLabel.setLayoutData(labelData);
		tempBoxLabel.setVisible(false);
		final SRAttributeBindingField tempBoxSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(configurationTab, tempBox,  PropertyTypeQnameConstants.STRING_PRIMITIVE);
		tempBoxSBF.setLayoutData(sbfData);
		tempBoxSBF.setVisible(false);
	}

	private void createSecurityTab(Composite securityTab, FormToolkit formToolkit) {

		
	}
	private void clientAuthAction(boolean isClientAuth) 
	{
		
	}

	private void clientDisableAction(boolean isClientAuth) 
	{
	
	}

	/**
	 * Enables the button when isChecked is true and disables it otherwise; a null button is
	 * ignored.
	 */
	private void securityTypeAction(final boolean isChecked, Button field) {
		if (field != null) {
			field.setEnabled(isChecked);
		}
	}

	private void secrurityTabLayout() {
		
	}

	private void configurationTabLayout() {

		

	}

	/**
	 * Setting exclude as well as visibility makes GridLayout leave no gap for a hidden control on
	 * the parent's next layout. The control must already have GridData layout data, because any
	 * other layout data makes the cast fail.
	 */
	private void setVisible(Control control, boolean visible) {
		if (control != null) {
			control.setVisible(visible);
			((GridData) control.getLayoutData()).exclude = !visible;
		}
	}

}
