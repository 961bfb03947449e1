/*
 * Builds a form section where the user picks an SAP connection's message source and sees only the
 * matching controls: a JMS connection reference group for "[JMS]", or a bootstrap servers field
 * with a validate button for "[Kafka]". createChildControl must run before initBindings, which
 * binds the combo and field to the SAPConnection input and applies the stored choice through
 * setSourceSelection. Hiding uses both setVisible and GridData.exclude, so hidden controls take no
 * space. Validation resolves the bootstrap string, opens a socket to each host:port in a progress
 * dialog, and reports through the shared errorMessage field.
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
	
	/**
	 * Holds the entries of SAPConnectionDesignConstants.MESSAGE_SOURCES; its selection string
	 * decides which set of controls is shown.
	 */
	private CustomComboViewer sourceCombo;
	
	private BWResourceReferenceViewer jmsConnectionViewer;
	private Group jmsGroup;
	private Label bootstrapLabel=null;
	private Text bootstrapText=null;
	private Button validateButton=null;
	private SRAttributeBindingField bootstrapBinding;	
	private Composite parentComposite = null;
	
	/**
	 * Records the mode last applied by applySelection: true for JMS, false for the bootstrap
	 * servers mode.
	 */
	private boolean jmsSelected = false;

	/** The QName for the jms connection shared resource reference. */
	public final static QName SHAREDRESOURCE_QNAME_JMS = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/jms", "JMSConnectionFactory");  //$NON-NLS-1$ //$NON-NLS-2$

	
	/**
	 * Written by the validation runnable or the InvocationTargetException handler and read by
	 * showResultInfomation; a later successful run does not clear it.
	 */
	private String errorMessage;
	
	private QName  resourceQName;
	private String resourceClassName;
	private ScrolledForm scrolledForm = null;
	
	/**
	 * Fixes the reference type and class name that createChildControl later hands to the JMS
	 * reference viewer factory.
	 */
	public SAPMessageSourceSection(ScrolledForm form) {
		super();
		this.scrolledForm = form;
		resourceQName = SHAREDRESOURCE_QNAME_JMS;
		resourceClassName = "jmsConnResource";//$NON-NLS-1$
	}

	
	
	/**
	 * Needs the widgets from createChildControl. The selection strings follow JFace's
	 * StructuredSelection.toString form, so a selected "JMS" reads "[JMS]" and nothing selected
	 * reads "<empty selection>"; any other value changes no visibility.
	 */
	@Override
	protected void initBindings() {

		// Messaging source selection
		getBindingManager().bindCustomViewer(sourceCombo, getInput(),
				SapconnectionPackage.Literals.SAP_CONNECTION__SOURCE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		
		// Kafka submodule.
		getBindingManager().bind(bootstrapBinding, getInput(), 
				SapconnectionPackage.Literals.SAP_CONNECTION__BOOTSTRAP_SERVERS);
		
		// Apply the current messaging source; an empty selection defaults to the first entry.
		if(sourceCombo.getSelection().toString().equals("[JMS]")){
			setSourceSelection(true);
		}else if (sourceCombo.getSelection().toString().equals("[Kafka]")){
			setSourceSelection(false);
		}
		else if(sourceCombo.getSelection().toString().equals("<empty selection>")){
			sourceCombo.getControl().select(0);
			setSourceSelection(true);
		}

	}

	@Override
	protected void createChildControl(FormToolkit toolkit, final Composite composite) {			
		
		// Kept so that visibility changes made later can call layout() on the same composite.
		parentComposite  = composite;
		
		// The cast assumes the section body sits directly inside a forms Section; its shell
		// becomes the parent of the result dialogs.
		final Section parent = (Section) composite.getParent();
		
		// Layouts use for control arrangement
		GridData gridData_Controller = new GridData(); 
		gridData_Controller.minimumWidth = 1000;
		gridData_Controller.widthHint =  1160;
		gridData_Controller.heightHint = 33;
		
		GridData gridData_labels   = new GridData(); 
		gridData_labels.minimumWidth = 150;
		gridData_labels.widthHint = 150;
		gridData_labels.heightHint = 33;
		

		BWFieldFactory.getInstance().createLabel(composite, Messages.SAPCONNECTION_MESSAGING_SOURCES, false);
		sourceCombo = BWFieldFactory.getInstance().createComboViewer(composite);
		sourceCombo.setContentProvider(new ArrayContentProvider());
		sourceCombo.setInput(SAPConnectionDesignConstants.MESSAGE_SOURCES);
		
		// Unlike initBindings this match ignores case; any selection other than the two options
		// leaves the current layout unchanged.
		sourceCombo.addSelectionChangedListener((new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				if(event.getSelection().toString().equalsIgnoreCase("[JMS]")){
					setSourceSelection(true);
				}else if (event.getSelection().toString().equalsIgnoreCase("[Kafka]")){
					setSourceSelection(false);
				}
				
			}
		}));
		
		sourceCombo.getControl().setLayoutData(gridData_Controller);

		// SCC jms reference for main module.
		jmsGroup = createGroup(null, composite);
		jmsConnectionViewer = BWSRFieldFactory.createBWResourceReferenceViewer(toolkit,
				jmsGroup, Messages.SAPCONNECTION_IDOCREADER_JMSCONNECTION,
				null, "jmsConnectionServiceProvider", resourceQName, resourceClassName);//$NON-NLS-1$

		// Kafka bootstrap servers.

		bootstrapLabel = BWFieldFactory.getInstance().createLabel(composite, Messages.SAPCONNECTION_BOOTSTRAPSERVERS, true);
		bootstrapLabel.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1));

		bootstrapText = BWFieldFactory.getInstance().createTextBox(composite);
		// Wraps bootstrapText so the value can be either a literal or a module property binding.
		bootstrapBinding =  BWFieldFactory.getInstance().createSRAttributeBindingField(composite,bootstrapText, 
				PropertyTypeQnameConstants.STRING_PRIMITIVE);
		bootstrapBinding.setLayoutData(gridData_Controller);
		
		// Each control here gets a GridData of its own, so setBootstrapControlsVisible can set
		// exclude on it separately.
		validateButton = BWFieldFactory.getInstance().createButton(composite, "Validate Bootstrap Servers", "Validate Bootstrap Servers", null);
		GridData gData = new GridData(SWT.FILL, SWT.FILL, false, false, 1, 1);
		validateButton.setLayoutData(gData);
		validateButton.addSelectionListener(new SelectionAdapter() {
				// The shell is taken once, when the listener is created, and reused for every
				// result dialog.
				private final Shell shell; {
			        shell = parent.getShell();
			    }
			    // Lives in the listener, so each click overwrites the previous result before
			    // showResultInfomation reads it.
			    boolean valid = false;
				@Override
				public void widgetSelected(SelectionEvent event) {
					ProgressMonitorDialog progess = new ProgressMonitorDialog(validateButton.getShell());
					try {
						// fork=true runs the socket checks off the UI thread, and cancelable=true
						// lets the user stop the progress loop; run blocks until the runnable
						// returns.
						progess.run(true, true, new IRunnableWithProgress() {
							@Override
							public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
								monitor.beginTask("Parse and validate bootstrap addresses", 30);
								List<String> addresses = new ArrayList<String>();
								SAPConnection sapconnection = (SAPConnection) getInput();
								// Resolved through substitution bindings, so a field bound to a
								// module property is checked against that property's value, not
								// the raw attribute.
								String bootstrapAddr = getBootstrapServers(sapconnection);								
								if(bootstrapAddr != null && bootstrapAddr.length() > 0){
									// "host1:9092,host2:9093" becomes two entries, each parsed by
									// parseAndValidateAddresses as host and port.
									String[] addressArr = bootstrapAddr.split(",");
									for(String addr : addressArr){
										addresses.add(addr);
									}
									
								    try{
										valid = parseAndValidateAddresses(addresses);
										if(!valid)
											errorMessage = "Please verify the Bootstrap server address";
									}catch(Exception e) {
										errorMessage = "Please verify the Bootstrap server address";
										valid = false;
									}
									// Purely progress display: 100 steps of 20 ms add about two
									// seconds after the checks, and cancelling returns early
									// without calling done().
									for (int i = 0; i < 100; i++) {
										if (monitor.isCanceled())
										return;
										monitor.worked(1);
										Thread.sleep(20);
									}
									monitor.done();
								} else {
									errorMessage = "Bootstrap Servers cannot be empty.";
									valid = false;
								}

							}
						});
						showResultInfomation(shell,valid);
					} catch (InvocationTargetException e) {
						e.printStackTrace();
						// Shows the underlying cause when there is one, else the wrapper itself.
						errorMessage = String.valueOf(e.getCause() != null ? e.getCause() : e);
						showResultInfomation(shell, false);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
			});
		
		parentComposite.layout();
		scrolledForm.reflow(true);
	}
	
    /**
     * Starts from the literal attribute value; each substitution binding whose template names the
     * bootstrap servers feature replaces it with that module property's value, so if several
     * match, the last one wins.
     */
    public String getBootstrapServers(SAPConnection sapconnection) {	
		String bootstrapServer = sapconnection.getBootstrapServers();
		for (Iterator iterator = sapconnection.getSubstitutionBindings().iterator(); iterator.hasNext();) {
			SubstitutionBinding substitutionBinding = (SubstitutionBinding) iterator.next();
	    	String propName = substitutionBinding.getPropName();
	    	     	 	
	    	if(substitutionBinding.getTemplate().equals(SapconnectionPackage.Literals.SAP_CONNECTION__BOOTSTRAP_SERVERS.getName())) {
	    		bootstrapServer = ModelHelper.INSTANCE.getModulePropertyValue(sapconnection, propName);
	    	}
		}
		return bootstrapServer;	
	}

	/**
	 * Returns true only if every address connects. Each entry splits on ":" into host and port;
	 * "host1" has no port, so arr[1] throws, the catch sets false and the loop stops at that
	 * entry. A null or empty list also gives false. Each socket opened is closed in finally, and
	 * errors on close are ignored.
	 */
	public boolean parseAndValidateAddresses(List<String> addresses) {
		boolean allValid = false;
		if(addresses != null && addresses.size() > 0) {
			for(String address:addresses){
				String[] arr = address.split(":");			
				String hostName = arr[0];
				Socket socket = null;
				try {
					Integer port = Integer.parseInt(arr[1]);
					socket = new Socket(hostName, port);
					allValid = true;
				}catch(Exception e){				
					allValid = false;
					break;
				} finally {
					if(socket != null) {
						try {
							socket.close();
						} catch(Exception e) {
							
						}
					}
				}			
			}	
		}
		return allValid;
	}

	/**
	 * A failure message joins the localized error prefix with errorMessage, so it shows whatever
	 * reason was stored last.
	 */
	public void showResultInfomation(Shell shell, boolean valid){
		if (valid) {
			MessageDialog.openInformation(shell, 
			Messages.SAPCONNECTION_VALIDATOR_BOOTSTRAP_SERVERS_LABEL_TEXT, 
			Messages.SAPCONNECTION_VALIDATOR_SUCCESS);
		} else {
			MessageDialog.openError(shell, Messages.SAPCONNECTION_VALIDATOR_BOOTSTRAP_SERVERS_LABEL_TEXT, Messages.SAPCONNECTION_TEST_VALIDATOR_ERROR+": "+errorMessage);
		}
	}

	/**
	 * A null or empty label leaves the group untitled. The group uses the parent's own layout
	 * instance instead of a new one, and its two-column span with FILL_BOTH puts the JMS reference
	 * on a full row.
	 */
	private Group createGroup(String label, Composite parent) {
		Group theGroup = new Group(parent, SWT.NONE);
	
		if (label != null && ! label.equals("")) {
			theGroup.setText(label);
		}		
		GridData theGridData = new GridData(GridData.FILL_BOTH);
		theGridData.horizontalSpan = 2;
		theGroup.setLayoutData(theGridData);
		
		theGroup.setLayout(parent.getLayout());
		return theGroup;	
	}
	
	/**
	 * true selects JMS. When no reference keyed "jmsConnectionServiceProvider" exists, one is made
	 * with an empty value and an added JMS connection factory type inside a RecordingCommand. EMF
	 * transactional editing domains take model changes only inside such a command, and running it
	 * on the command stack also records it for undo.
	 */
	private void setSourceSelection(boolean select){
		if (select){ // JMS selected
			final NamedResource namedResource = getNamedResource();
			NamedResourceReference reference = namedResource.getReference("jmsConnectionServiceProvider");
			if (reference == null) {
				// Create the missing JMS connection reference inside a transaction.
				RecordingCommand command = new RecordingCommand(getTransactionalEditingDomain()) {
					@Override
					protected void doExecute() {
						NamedResourceReference newReference = JndiFactory.eINSTANCE.createNamedResourceReference();
						newReference.setKey("jmsConnectionServiceProvider");
						newReference.setType(JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME);
						newReference.setValue("");
						namedResource.getReferences().add(newReference);
						// The viewer is pointed at the new reference and bound inside the same
						// command, so it edits the object just added to the model.
						jmsConnectionViewer.setInput(newReference);
						bindBWNamedResourceReference(jmsConnectionViewer, "jmsConnectionServiceProvider");
					}
				};
				getTransactionalEditingDomain().getCommandStack().execute(command);
				applySelection(true);
			} else {
				jmsConnectionViewer.setInput(reference);
				bindBWNamedResourceReference(jmsConnectionViewer, "jmsConnectionServiceProvider");
				applySelection(true);
			}
		} else { // Kafka selected
			applySelection(false);
		}
		
	}
	
	/**
	 * Both calls below are needed: one shows or hides the JMS group and the other does the
	 * opposite for the bootstrap controls, so exactly one of the two sets stays visible.
	 */
	private void applySelection(boolean jmsSelectionParam){
		jmsSelected = jmsSelectionParam;
		setGroupVisible(jmsGroup, jmsSelected);
		setBootstrapControlsVisible(jmsSelected);
	}
	
	/**
	 * Setting exclude as well as visibility stops GridLayout from reserving the hidden group's
	 * space; reflow then recomputes the scrolled form's extent.
	 */
	private void setGroupVisible(Group group, boolean visible) {
		group.setVisible(visible);
		GridData gridData = (GridData) group.getLayoutData();
		gridData.exclude = visible ? false : true;
		scrolledForm.reflow(true);
	}
	
	/**
	 * Visibility is the inverse of the JMS flag, while exclude equals it, so in JMS mode the
	 * label, field and button are both hidden and left out of the layout.
	 */
	private void setBootstrapControlsVisible(boolean jmsSelectionParam) {
		boolean visible = !jmsSelectionParam;
		bootstrapLabel.setVisible(visible);
		bootstrapBinding.setVisible(visible);
		validateButton.setVisible(visible);
		
		GridData gridDataLabel = (GridData) bootstrapLabel.getLayoutData();
		if (gridDataLabel != null){
			gridDataLabel.exclude = jmsSelectionParam;
		}		
		
		GridData gridDataText = (GridData) bootstrapBinding.getLayoutData();
		if( gridDataText != null){
			gridDataText.exclude = jmsSelectionParam;
		}
		if (gridDataText != null){
			gridDataText.exclude = jmsSelectionParam;
		}

		
		GridData gridDataButton = (GridData) validateButton.getLayoutData();
		if (gridDataButton != null){
			gridDataButton.exclude = jmsSelectionParam;
		}
		
		parentComposite.layout();
		scrolledForm.reflow(true);
	}
	
	protected String getSectionHeaderLabel() {
		return "Messaging Source Configuration";
	}
	
}
