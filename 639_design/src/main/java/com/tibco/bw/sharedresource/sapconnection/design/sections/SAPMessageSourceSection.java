/*
 * Builds and binds the messaging-source part of the SAP connection editor, where the user picks
 * JMS or Kafka. Choosing JMS shows a group holding a JMS connection reference viewer, creating the
 * model reference on first use, and hides the bootstrap servers row; choosing Kafka does the
 * reverse. createChildControl must build the widgets before initBindings binds them to the
 * SAPConnection model and applies the stored choice. The Validate button resolves the bootstrap
 * string and tries a TCP connection to each host:port in a background progress dialog.
 */
package com.tibco.bw.sharedresource.sapconnection.design.sections;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.BWResourceReferenceViewer;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.bw.sharedresource.sapconnection.design.SAPConnectionDesignConstants;
import com.tibco.bw.sharedresource.sapconnection.model.helper.Messages;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.lang.reflect.InvocationTargetException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

public class SAPMessageSourceSection extends AbstractBWSharedResourceSection {

	private Composite composite = null;
	private CustomComboViewer messageSourceViewer;
	private BWResourceReferenceViewer jmsConnectionViewer;

	private Group jmsGroup;

	private boolean jmsSelected = false;

	private Label bootstrapLabel = null;
	private Text bootstrapText = null;
	private SRAttributeBindingField bootstrapField;
	private Button validateButton = null;
	private ScrolledForm form = null;
	/**
	 * Resource name and type QName passed to the reference viewer in createChildControl. The
	 * constructor fills them, so they are set before any controls are built.
	 */
	private String resourceName;
	private QName jmsResourceQName;

	/**
	 * Text appended to the error prefix by showResultInfomation. The validation task or its
	 * exception handler writes it just before a failed result is shown.
	 */
	private String validationError;

	public static final QName SHAREDRESOURCE_QNAME_JMS = new QName(
			"http://xsd.tns.tibco.com/bw/models/sharedresource/jms",
			"JMSConnectionFactory"); 
	
	public SAPMessageSourceSection(ScrolledForm form) {
		super();
		this.form = form;
		jmsResourceQName = SHAREDRESOURCE_QNAME_JMS;
		resourceName = "jmsConnResource"; 
	}	
	
	@Override
	protected void initBindings() {
	
		// The combo writes the chosen source string straight into the model's source attribute,
		// and the bootstrap field binds to the bootstrapServers attribute.
		getBindingManager().bindCustomViewer(messageSourceViewer, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__SOURCE,
						BWFieldFactory.getInstance()
						.getPropertyTargetToModelUpdateValueStrategy(), null);

		getBindingManager().bind(bootstrapField, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__BOOTSTRAP_SERVERS); 
		
		// JFace selections print as "[JMS]" or "[Kafka]", so comparing the text picks the
		// visibility that matches the stored source. An unset source leaves an empty selection,
		// which prints as "<empty selection>".
		if (messageSourceViewer.getSelection().toString().equals("[JMS]")) {
			bindJmsReference(true);
		} else if (messageSourceViewer.getSelection().toString().equals("[Kafka]")) {
			bindJmsReference(false);
		} else if (messageSourceViewer.getSelection().toString().equals("<empty selection>")) {
			// With nothing stored, the combo shows its first entry, JMS, and the JMS reference is
			// bound to match.
			messageSourceViewer.getControl().select(0);
			bindJmsReference(true);
		}		
		
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite composite) {
		this.composite = composite;

		Section parent = (Section) composite.getParent();

		GridData gd = new GridData();
		gd.minimumWidth = 1000;
		gd.widthHint = 1160;
		gd.heightHint = 33;

		GridData controlGd = new GridData();
		controlGd.minimumWidth = 150;
		controlGd.widthHint = 150;
		controlGd.heightHint = 33;
		
		BWFieldFactory.getInstance().createLabel(composite, 
				Messages.SAPCONNECTION_MESSAGING_SOURCES, false);
			
		messageSourceViewer = BWFieldFactory.getInstance().createComboViewer(composite);
		messageSourceViewer.setContentProvider(new ArrayContentProvider());
		messageSourceViewer.setInput(SAPConnectionDesignConstants.MESSAGE_SOURCES);
		// Runs on each change of the combo and switches between the JMS group and the bootstrap
		// row.
		messageSourceViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				if (event.getSelection().toString().equalsIgnoreCase("[JMS]")) {
					bindJmsReference(true);
				} else if (event.getSelection().toString().equalsIgnoreCase("[Kafka]")) {
					bindJmsReference(false);
				}
			}			
		});
		messageSourceViewer.getControl().setLayoutData(gd);
		
		// The group is untitled, spans two columns and uses the composite's layout, so its
		// contents line up with the rest of the section.
		jmsGroup = createGroup(null, composite);
		
		jmsConnectionViewer = BWSRFieldFactory.createBWResourceReferenceViewer(
				toolkit, jmsGroup, Messages.SAPCONNECTION_IDOCREADER_JMSCONNECTION,
				null, "jmsConnectionServiceProvider", jmsResourceQName,
				resourceName);	
		
		bootstrapLabel = BWFieldFactory.getInstance().createLabel(composite, 
				Messages.SAPCONNECTION_BOOTSTRAPSERVERS, true);
		bootstrapLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1));
				
		bootstrapText = BWFieldFactory.getInstance().createTextBox(composite);
		
		bootstrapField = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(composite, bootstrapText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		bootstrapField.setLayoutData(gd);
		
		validateButton = BWFieldFactory.getInstance().createButton(composite, "Validate Bootstrap Servers", 
				"Validate Bootstrap Servers", null);
		validateButton.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1));
		validateButton.addSelectionListener(new SelectionAdapter() {
			// The shell is taken once, when the listener is made. success carries the task's
			// result out of the background runnable to the dialog call.
			private final Shell shell = parent.getShell();
			boolean success;
			public void widgetSelected(final SelectionEvent event) {

				ProgressMonitorDialog monitorDialog = new ProgressMonitorDialog(validateButton.getShell());
				try {
					// fork and cancelable are both true, so the task runs off the UI thread and
					// the dialog offers Cancel. run returns only after the task ends.
					monitorDialog.run(true, true, new IRunnableWithProgress() {
						
						@Override
						public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
							monitor.beginTask("Parse and validate bootstrap addresses", 30);
							List<String> addresses  = new ArrayList<String>(); 
							SAPConnection connection = (SAPConnection)getInput();
							// Reads the resolved value, so a bound module property overrides the
							// literal attribute.
							String bootstrapStr = getBootstrapServers(connection);
							if (bootstrapStr != null && bootstrapStr.length() > 0) { 
								// A value such as "host1:9092,host2:9093" becomes one entry per
								// comma-separated part. No trimming is done, so any spaces stay
								// part of the host.
								String[] ips = bootstrapStr.split(",");
								for (String ipPort : ips) {
									addresses.add(ipPort);
								}
								try {
									// Any exception from parsing or connecting gives the same
									// failure message as a false result.
									success = parseAndValidateAddresses(addresses);
									if (!success) {
										validationError = "Please verify the Bootstrap server address";
									}
								} catch (Exception e) {
									validationError = "Please verify the Bootstrap server address";
									success = false;
								}
								
								// Runs after validation has already finished: 100 ticks of 20 ms,
								// about two seconds of displayed progress, ending early if the
								// user cancels.
								for (int i = 0; i < 100; i++) {
									if (monitor.isCanceled()) {
										return;
									}
									monitor.worked(1);
									Thread.sleep(20);
								}
								monitor.done();
							} else {
								validationError = "Bootstrap Servers cannot be empty.";
								success = false;
							}
						}
					});
					showResultInfomation(shell, success);
				} catch (InvocationTargetException e2) {
					e2.printStackTrace();
					// Uses the exception's cause when present, because the dialog wraps errors
					// thrown by the task.
					validationError = String.valueOf(e2.getCause() != null ? e2.getCause() : e2);
					showResultInfomation(shell, false);
				} catch (InterruptedException e2) {
					// An interrupted run is only logged; no result dialog appears.
					e2.printStackTrace();
				}
			}
		});		
		
		composite.layout();
		form.reflow(true);
	}

	/**
	 * Starts from the literal bootstrapServers attribute. Each substitution binding whose template
	 * names that attribute replaces it with the module property's value, so the last such binding
	 * wins. For example, literal "a:1" plus a binding to a property holding "b:2" returns "b:2".
	 */
	public String getBootstrapServers(SAPConnection connection) {
		String bootstrapStr = connection.getBootstrapServers();
		for (Iterator iter = connection.getSubstitutionBindings().iterator(); iter.hasNext();) {
			SubstitutionBinding binding = (SubstitutionBinding) iter.next();
			String propname = binding.getPropName();
			if (binding.getTemplate().equals(SapconnectionPackage.Literals.SAP_CONNECTION__BOOTSTRAP_SERVERS.getName())) {
				bootstrapStr = ModelHelper.INSTANCE.getModulePropertyValue(connection, propname); 
    		}
		}		
		return bootstrapStr;		
	}
	
	/**
	 * Returns true only when every entry connects. Each "host:port" is split on ':', the port is
	 * parsed, and a Socket is opened. The first failure stops the loop and returns false; failures
	 * include a missing port, a non-numeric port and a refused connection. A null or empty list
	 * also returns false. For example, ["h:9092"] with a listener on h returns true, while ["h"]
	 * returns false.
	 */
	public boolean parseAndValidateAddresses(List<String> addresses) {

		boolean bootstrapServersReachable = false;

		if (addresses != null && addresses.size() > 0) {
			for (String ipport : addresses) {
				String[] ipportSplits = ipport.split(":");
				String ip = ipportSplits[0];
				Integer port;
				Socket socket = null;
				try {
					port = Integer.parseInt(ipportSplits[1]);
				    socket = new Socket(ip, port);
				    bootstrapServersReachable = true;
				} catch (Exception ex) {
					bootstrapServersReachable = false;
					break;
				} finally {
					if (socket != null) {
						// Each probe socket is closed in finally, whether or not the check passed;
						// errors on close are ignored.
						try { socket.close(); } catch (Exception e) { /*Ignore the exception*/}
					}
				}
			}
		}
			
		return bootstrapServersReachable;
	}
	
	/**
	 * Success opens an information dialog. Failure opens an error dialog with validationError
	 * appended to the common error prefix.
	 */
	public void showResultInfomation(Shell shell, boolean success) {
		if (success) {
			MessageDialog.openInformation(shell,
					Messages.SAPCONNECTION_VALIDATOR_BOOTSTRAP_SERVERS_LABEL_TEXT,
					Messages.SAPCONNECTION_VALIDATOR_SUCCESS);
		} else {
			MessageDialog.openError(shell,
					Messages.SAPCONNECTION_VALIDATOR_BOOTSTRAP_SERVERS_LABEL_TEXT,
					(Messages.SAPCONNECTION_TEST_VALIDATOR_ERROR + ": " + validationError));
		}
	}
		
	@Override
	protected String getSectionHeaderLabel() {
		return "Messaging Source Configuration"; 
	}

	private Group createGroup(String title, Composite parent) {
		Group group = new Group(parent, SWT.NONE);
		if (title != null && !title.equals("")) { 
			group.setText(title);
		}
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		group.setLayoutData(gridData);
		group.setLayout(parent.getLayout());
		return group;
	}

	/**
	 * For JMS, looks up the "jmsConnectionServiceProvider" reference on the shared resource,
	 * creating it with the JMS connection factory type and an empty value if it is absent, then
	 * binds the viewer to it. For Kafka the model is left unchanged and only visibility switches.
	 */
	private void bindJmsReference(boolean jmsEnabled) {
		if (jmsEnabled) {
				
			final NamedResource namedResource = getNamedResource();
			
			NamedResourceReference reference = namedResource.getReference("jmsConnectionServiceProvider");
			if (reference == null) {
				// The model change runs as a RecordingCommand on the editing domain's command
				// stack, so it is recorded as one undoable step. The viewer is bound inside
				// doExecute, so it sees the newly added reference.
				RecordingCommand cmd = new RecordingCommand(getTransactionalEditingDomain()) {

					@Override
					protected void doExecute() {
						NamedResourceReference reference = JndiFactory.eINSTANCE
								.createNamedResourceReference();
						reference.setKey("jmsConnectionServiceProvider"); 
						reference.setType(JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME);
						reference.setValue("");
						namedResource.getReferences().add(reference);
						jmsConnectionViewer.setInput(reference);
						bindBWNamedResourceReference(jmsConnectionViewer, "jmsConnectionServiceProvider");
					}
				};
				getTransactionalEditingDomain().getCommandStack().execute(cmd);
				updateVisibility(true);
			} else {
				jmsConnectionViewer.setInput(reference);
				bindBWNamedResourceReference(jmsConnectionViewer, "jmsConnectionServiceProvider");
				updateVisibility(true);
			}
		} else {
			updateVisibility(false);
		}
	}

	/**
	 * Keeps the JMS group and the bootstrap row mutually exclusive: one is shown exactly when the
	 * other is hidden.
	 */
	private void updateVisibility(boolean jmsEnabled) {
		jmsSelected = jmsEnabled;
		setGroupVisible(jmsGroup, jmsSelected);
		setControlsVisible(jmsSelected);
	}

	/**
	 * exclude removes the hidden group from the grid so it leaves no gap; the form is then
	 * reflowed.
	 */
	private void setGroupVisible(Group jmsGroup, boolean visible) {
		jmsGroup.setVisible(visible);
		((GridData) jmsGroup.getLayoutData()).exclude = !visible;
		form.reflow(true);
	}
		
	/**
	 * The argument means JMS is active, so the bootstrap label, field and Validate button show
	 * only when it is false. Each control's GridData, where present, is excluded while hidden so
	 * that its row takes no space.
	 */
	private void setControlsVisible(boolean enabled) {
		boolean visible = !enabled;
		bootstrapLabel.setVisible(visible);
		bootstrapField.setVisible(visible);
		validateButton.setVisible(visible);
		GridData gd;
		gd = (GridData) bootstrapLabel.getLayoutData();
		if (gd != null) {
			gd.exclude = enabled;
		}
		gd = (GridData) bootstrapField.getLayoutData();
		if (gd != null) {
			gd.exclude = enabled;
		}
		gd = (GridData) bootstrapField.getLayoutData();
		if (gd != null) {
			gd.exclude = enabled;
		}
		gd = (GridData) validateButton.getLayoutData();
		if (gd != null) {
			gd.exclude = enabled;
		}
		composite.layout();
		form.reflow(true);
	}
}
