/*
 * Builds a form section for editing a Siebel shared configuration's messaging settings and binds
 * its widgets to the model, then checks those settings on demand. createChildControl lays out a
 * source combo, a bootstrap server field, producer and consumer property fields and a partition
 * spinner, and initBindings ties each one to a model feature. The validate button runs a
 * background task that resolves substituted values, tries a socket connection to each host:port,
 * and then checks the producer and consumer property strings in turn. The outcome is passed back
 * through the errorMessage field and the listener's result flag, and showResultInfomation displays
 * it once the task has finished.
 */
package com.tibco.bw.sharedresource.siebel.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.siebel.design.SRDesignMessages;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelPackage;
import com.tibco.bw.sharedresource.siebel.model.siebel.SiebelSharedConfig;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.lang.reflect.InvocationTargetException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class SiebelKafkaSection extends AbstractBWSharedResourceSection {

	private Text bootstrapServers;
	private SRAttributeBindingField bootstrapServersSBF;
	private Button validatorBootStrapServers;
	/**
	 * Written by the validation runnable on its worker thread and read by showResultInfomation
	 * after the progress dialog returns; a stale message from an earlier click can remain if no
	 * step overwrites it.
	 */
	private String errorMessage;
	private CustomComboViewer messagingSrc;
	private Text kProducerProerties;
	private SRAttributeBindingField kProducerPropertiesSBF;
	private Text kConsumerProperties;
	private SRAttributeBindingField kConsumerPropertiesSBF;
	private Spinner partitionNo;
	private SRAttributeBindingField partitionNoSBF;

	@Override
	protected void createChildControl(FormToolkit toolkit, final Composite Field) {

		BWFieldFactory.getInstance().createLabel(Field, SRDesignMessages.SIEBEL_KAFKACONNECTION_MESSAGINSRC, false);
		messagingSrc = BWFieldFactory.getInstance().createComboViewer(Field);
		messagingSrc.setContentProvider(new ArrayContentProvider());
		messagingSrc.setInput(this.getMessagingSrcList());

		BWFieldFactory.getInstance().createLabel(Field, SRDesignMessages.SIEBEL_KAFKACONNECTION_BOOTSTRAPSERVERS,
				true);
		bootstrapServers = BWFieldFactory.getInstance().createTextBox(Field);
		bootstrapServersSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(Field, bootstrapServers,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);

		BWFieldFactory.getInstance().createLabel(Field, SRDesignMessages.SIEBEL_KAFKACONNECTION_KPRODUCERPROPERTIES,
				false);
		kProducerProerties = BWFieldFactory.getInstance().createTextBox(Field);
		kProducerPropertiesSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(Field, kProducerProerties,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		// Cleans up the text only when it contains a space, a doubled comma or a comma at either
		// end, so well-formed text is never rewritten.
		kProducerProerties.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent event) {
				String kProducerProertiesString = kProducerProerties.getText();

				if (kProducerProertiesString.contains(",,") || kProducerProertiesString.contains(" ")
						|| kProducerProertiesString.endsWith(",") || kProducerProertiesString.startsWith(",")) {
					kProducerProerties.setText(replaceCharatersInString(kProducerProertiesString));
				}

			}

			@Override
			public void focusGained(FocusEvent event) {

			}
		});

		BWFieldFactory.getInstance().createLabel(Field, SRDesignMessages.SIEBEL_KAFKACONNECTION_KCONSUMERPROPERTIES,
				false);
		kConsumerProperties = BWFieldFactory.getInstance().createTextBox(Field);
		kConsumerPropertiesSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(Field, kConsumerProperties,
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		kConsumerProperties.addFocusListener(new FocusListener() {

			@Override
			public void focusLost(FocusEvent event) {
				String kConsumerPropertiesString = kConsumerProperties.getText();

				if (kConsumerPropertiesString.contains(",,") || kConsumerPropertiesString.contains(" ")
						|| kConsumerPropertiesString.endsWith(",") || kConsumerPropertiesString.startsWith(",")) {
					kConsumerProperties.setText(replaceCharatersInString(kConsumerPropertiesString));
				}

			}

			@Override
			public void focusGained(FocusEvent event) {

			}
		});

		BWFieldFactory.getInstance().createLabel(Field, SRDesignMessages.SIEBEL_KAFKACONNECTION_PARTITIONNOS, false);
		// Bound as a long-valued attribute in initBindings, not as a string like the text fields.
		partitionNo = BWFieldFactory.getInstance().createSpinner(Field, 2, SWT.BORDER);
		partitionNoSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(Field, partitionNo,
				PropertyTypeQnameConstants.LONG_PRIMITIVE);

		// The cast requires the composite's parent to be a Section, and that section's shell owns
		// every dialog the validator opens.
		final Section section = (Section) Field.getParent();

		validatorBootStrapServers = BWFieldFactory.getInstance().createButton(Field,
				SRDesignMessages.SIEBEL_KAFKA_VALIDATOR_BOOTSTRAP_SERVERS_LABEL_TEXT,
				SRDesignMessages.SIEBEL_KAFKA_VALIDATOR_BOOTSTRAP_SERVERS_LABEL_TEXT, null);
		validatorBootStrapServers.addSelectionListener(new SelectionAdapter() {
			private final Shell shell = section.getShell();
			// Kept on the listener across clicks, and set on every path through the runnable
			// before showResultInfomation reads it.
			boolean result;

			@Override
			public void widgetSelected(SelectionEvent e) {
				ProgressMonitorDialog connectDialog = new ProgressMonitorDialog(
						validatorBootStrapServers.getShell());
				try {
					// With fork set to true the runnable runs off the UI thread, and with
					// cancelable set to true the user can stop it. The dialog's run call blocks
					// until the runnable finishes.
					connectDialog.run(true, true, new IRunnableWithProgress() {
						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

							monitor.beginTask("Parse and validate bootstrap addresses", 30);
							List<String> url = new ArrayList<String>();

							SiebelSharedConfig siebelSharedConfig = (SiebelSharedConfig) getInput();

							String bootstrapServers = getBootstrapServers(siebelSharedConfig);

							if (bootstrapServers == null || bootstrapServers.length() <= 0) {
								errorMessage = "Bootstrap Servers cannot be empty.";
								result = false;
							} else {
								// Trimmed entries with a colon are collected. Blank entries are
								// skipped. A single non-blank entry without a colon sets the list
								// to null, and parseAndValidateAddresses then returns false:
								// "a:9092, b" gives null, while "a:9092,,b:9093" gives two
								// addresses.
								String urls[] = bootstrapServers.split(",");
								if (urls != null) {
									for (String bootstrapURL : urls) {
										String tempBootstrap = "";
										if (bootstrapURL != null && !bootstrapURL.trim().isEmpty()) {
											tempBootstrap = bootstrapURL.trim();
										}

										if (!tempBootstrap.isEmpty() && tempBootstrap.contains(":"))
											url.add(tempBootstrap);

										if (!tempBootstrap.isEmpty() && !tempBootstrap.contains(":")) {
											url = null;
											break;

										}
									}
								}

								try {
									result = parseAndValidateAddresses(url);
									if (result == false)
										errorMessage = "Please verify the Bootstrap server address";
								} catch (Exception e) {
									errorMessage = "Please verify the Bootstrap server address";
									result = false;
								}

								// Producer properties are checked only after a server has accepted
								// a connection. A bad string opens its own error dialog, but it
								// leaves result true.
								try {
									if (result == true) {
										String producerProperties = getKProducerConsumerProperties(siebelSharedConfig,
												SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__KPRODUCER_PROPERTIES
														.getName(),
												siebelSharedConfig.getKProducerProperties());

										Boolean validateProducerProp = validateKafkaProperties(producerProperties);

										if (!validateProducerProp)
											MessageDialog.openError(shell, "Error",
													"Please verify the Producer Properties.");

									}
								} catch (Exception e) {
									errorMessage = "Please verify the Producer Properties.";
									result = false;
								}

								// Consumer properties are checked in the same way, and only while
								// result is still true.
								try {
									if (result == true) {
										String consumerProperties = getKProducerConsumerProperties(siebelSharedConfig,
												SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__KCONSUMER_PROPERTIES
														.getName(),
												siebelSharedConfig.getKConsumerProperties());

										Boolean validateConsumerProp = validateKafkaProperties(consumerProperties);

										if (!validateConsumerProp)
											MessageDialog.openError(shell, "Error",
													"Please verify the Consumer Properties.");
									}
								} catch (Exception e) {
									errorMessage = "Please verify the Consumer Properties.";
									result = false;
								}

								int incrementValue = 0;
								// The loop advances the monitor 100 times with a 20 ms pause each
								// time, so it takes about two seconds. If the user cancels, the
								// runnable returns early and the result gathered so far is shown.
								while (incrementValue < 100) {
									if (monitor.isCanceled()) {
										return;
									}
									monitor.worked(1);
									Thread.sleep(20);
									incrementValue++;
								}

								monitor.done();
							}
						}
					});
					showResultInfomation(shell, result, errorMessage);
				} catch (InvocationTargetException e1) {
					e1.printStackTrace();
					// The failure text is the wrapped exception's string form, because the
					// runnable's own error fields were not reached.
					showResultInfomation(shell, false, String.valueOf(e1.getTargetException()));
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
			}
		});
	}

	/**
	 * Provides the combo's only choice.
	 */
	private List<?> getMessagingSrcList() {
		List<String> messagingSrcList = new ArrayList<String>();
		messagingSrcList.add("Kafka");
		return messagingSrcList;
	}

	/**
	 * Success uses the fixed success message, while failure appends the given detail after a
	 * colon.
	 */
	public void showResultInfomation(Shell shell, boolean result, String errorMessage) {
		if (result == true) {
			MessageDialog.openInformation(shell, SRDesignMessages.SIEBEL_KAFKA_VALIDATOR_BOOTSTRAP_SERVERS_LABEL_TEXT,
					SRDesignMessages.SIEBEL_KAFKA_VALIDATOR_SUCCESS);
		} else {
			MessageDialog.openError(shell, SRDesignMessages.SIEBEL_KAFKA_VALIDATOR_BOOTSTRAP_SERVERS_LABEL_TEXT,
					SRDesignMessages.SIEBEL_KAFKA_VALIDATOR_ERROR + ": " + errorMessage);
		}

	}

	// Returns true as soon as one of the host:port addresses accepts a connection.
	public boolean parseAndValidateAddresses(List<String> url) {
		// The addresses are tried in order and the first one that connects wins. An entry whose
		// port is missing or not numeric throws, is caught, and moves the loop on to the next
		// address. A null or empty list returns false.
		boolean retvalue = false;
		if (url != null && url.size() > 0) {
			for (String server : url) {
				Socket address = null;
				String serverURL[] = server.split(":");
				String host = serverURL[0];
				try {
					Integer port = Integer.parseInt(serverURL[1]);
					address = new Socket(host, port);
					retvalue = true;
					return retvalue;
				} catch (Exception e) {
					retvalue = false;
				} finally {
					// The finally block closes the probe socket even on the early return, so the
					// check leaves no connection open.
					if (address != null) {
						try {
							address.close();
						} catch (Exception e) {
						}
					}
				}
			}
		}
		return retvalue;
	}

	public String getBootstrapServers(SiebelSharedConfig connection) {
		// Starts from the literal attribute. Any substitution binding whose template names the
		// bootstrapServers feature replaces it with the module property value, and the last
		// matching binding wins.
		String url = connection.getBootstrapServers();
		EList<SubstitutionBinding> ds_substvars = connection.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__BOOTSTRAP_SERVERS.getName())) {
				url = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
			}
		}
		return url;
	}

	/**
	 * Returns the passed literal unchanged when no binding's template equals propertyName.
	 * Otherwise it returns the bound module property value, cleaned up by replaceCharatersInString
	 * if it is badly formed.
	 */
	public String getKProducerConsumerProperties(SiebelSharedConfig connection, String propertyName, String url) {
		EList<SubstitutionBinding> ds_substvars = connection.getSubstitutionBindings();
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(propertyName)) {
				url = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);

				if (url.contains(",,") || url.contains(" ") || url.endsWith(",") || url.startsWith(",")) {
					url = replaceCharatersInString(url);
					// For a platform resource URI, segment 0 is "resource" and segment 1 is the
					// project name. The cleaned value is written back to that project's module
					// property, so the stored value is corrected and not just the value used here.
					URI uri = EcoreUtil.getURI(connection);
					if (uri.isPlatformResource() && uri.segmentCount() > 0) {
						String curProjectName = uri.segment(1);
						IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
						IProject curProject = workspaceRoot.getProject(curProjectName);

						ModelHelper.INSTANCE.setModulePropertyValue(curProject, propName, url);
					}
				}
			}
		}

		return url;
	}

	/**
	 * Each non-empty comma-separated piece must split on "=" into exactly two parts. For example,
	 * "acks=all,retries=3" passes, "acks" and "a=b=c" fail, and "a=" fails because split drops the
	 * trailing empty string. Empty pieces from doubled commas are ignored.
	 */
	public boolean validateKafkaProperties(String properties) {
		String[] arry = properties.split(",");

		for (int i = 0; i < arry.length; i++) {
			String subStr = arry[i];

			if (!subStr.isEmpty()) {
				String keyvalue[] = subStr.split("=");
				if (keyvalue.length != 2) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Messaging Configuration";
	}

	@Override
	protected void initBindings() {

		// The combo is bound to the messaging source feature. Each binding field is bound to the
		// feature with the matching name, so each widget edits that attribute directly, including
		// any substitution binding on it.
		getBindingManager().bindCustomViewer(messagingSrc, getInput(),
				SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__MESSAGING_SOURCE);
		getBindingManager().bind(bootstrapServersSBF, getInput(),
				SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__BOOTSTRAP_SERVERS);
		getBindingManager().bind(kProducerPropertiesSBF, getInput(),
				SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__KPRODUCER_PROPERTIES);
		getBindingManager().bind(kConsumerPropertiesSBF, getInput(),
				SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__KCONSUMER_PROPERTIES);
		getBindingManager().bind(partitionNoSBF, getInput(),
				SiebelPackage.Literals.SIEBEL_SHARED_CONFIG__PARTITIONNO);

	}

	/**
	 * Removes every space, shrinks each run of commas to a single comma, then strips one comma
	 * from the end and one from the start. Trace for " a=1,, ,b=2, ": removing spaces gives
	 * "a=1,,,b=2,", collapsing gives "a=1,b=2,", and stripping gives "a=1,b=2". A lone "," becomes
	 * "".
	 */
	private String replaceCharatersInString(String propertyString) {
		propertyString = propertyString.replace(" ", "");

		// The loop repeats because one replace pass turns ",,," into ",," and not into ",".
		while (propertyString.contains(",,")) {
			propertyString = propertyString.replace(",,", ",");
		}

		// After the commas are collapsed, at most one comma can remain at each end, so one strip
		// per side is enough.
		if (propertyString.endsWith(",")) {
			propertyString = propertyString.substring(0, propertyString.length() - 1);
		}

		if (propertyString.startsWith(",")) {
			propertyString = propertyString.substring(1, propertyString.length());
		}

		return propertyString;
	}
}
