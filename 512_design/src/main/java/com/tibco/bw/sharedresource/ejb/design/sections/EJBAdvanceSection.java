/*
 * Builds the advanced settings form section for an EJB connection resource and keeps its widgets
 * in step with the model. createChildControl creates the widgets. There is a use-JNDI checkbox and
 * a JNDI configuration reference viewer. A nested two-column composite holds the context factory
 * combo plus the URL, username and password fields, each wrapped in an attribute binding field.
 * initBindings depends on those widget fields already existing. It binds them to the model's
 * features and makes sure the "jndiConnectionJNDIName" named resource reference exists. It then
 * shows either the JNDI viewer or the factory group, depending on the model's useJNDI flag.
 * Toggling the checkbox swaps the two groups, and picking a factory writes it to the model through
 * commands and fills in a sample URL.
 */
package com.tibco.bw.sharedresource.ejb.design.sections;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.common.design.util.BWSRFieldFactory;
import com.tibco.bw.sharedresource.common.design.viewer.BWResourceReferenceViewer;
import com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource;
import com.tibco.bw.sharedresource.ejb.model.EJB.EJBPackage;
import com.tibco.bw.sharedresource.ejb.model.helper.Messages;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;

import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ImageHyperlink;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class EJBAdvanceSection extends AbstractBWSharedResourceSection {

	/**
	 * Kept so the checkbox listener can reflow the whole form after controls are shown or hidden.
	 */
	private final ScrolledForm scrolledForm;
	
	private CustomComboViewer contextFactoryViewer;
	private SRAttributeBindingField contextFactoryBinding;
	private Label contextFactoryLabel;
	
	private Text contextUrlText;
	private SRAttributeBindingField contextUrlBinding;
	private Label contextUrlLabel;
	
	private SRAttributeBindingField usernameBinding;
	private Text usernameText;
	private Label usernameLabel;
	
	private SRAttributeBindingField passwordBinding;
	private PasswordField passwordField;
	private Label passwordLabel;
	
	private Label useJndiLabel;
	private Button useJndiButton = null;

	/**
	 * Set only while the "Others (Unsupported)" entry is selected, and kept so it can be detached
	 * when the selection changes again.
	 */
	private ModifyListener contextFactoryModifyListener;

	private BWResourceReferenceViewer jndiConfigViewer;
	private ImageHyperlink jndiConfigLink;

	public EJBAdvanceSection(ScrolledForm aScrolledForm) {
		scrolledForm = aScrolledForm;
	}

	@Override
	protected void initBindings() {
		getBindingManager().bind(this.contextFactoryBinding, getInput(), EJBPackage.Literals.EJB_CONNECTION_RESOURCE__CONTEXT_FACTORY);
		getBindingManager().bind(this.contextUrlBinding, getInput(), EJBPackage.Literals.EJB_CONNECTION_RESOURCE__CONTEXTURL);
		getBindingManager().bind(this.usernameBinding, getInput(), EJBPackage.Literals.EJB_CONNECTION_RESOURCE__USERNAME);
		getBindingManager().bind(this.passwordBinding, getInput(), EJBPackage.Literals.EJB_CONNECTION_RESOURCE__PASSWORD);
		// The checkbox is bound straight to the useJNDI feature, so clicking it changes the model
		// without any code in this class.
		getBindingManager().bind(this.useJndiButton, getInput(), EJBPackage.Literals.EJB_CONNECTION_RESOURCE__USE_JNDI);
				
		final EJBConnectionResource input = (EJBConnectionResource) getInput();
		// Copies the stored factory into the combo text directly, so a custom value that is not
		// one of the listed entries is still displayed.
		contextFactoryViewer.getControl().setText(input.getContextFactory());
		
		NamedResource namedResource = getNamedResource();
		// The same key is passed to the reference viewer in createChildControl and to the bindings
		// below, so all three refer to one reference entry.
		NamedResourceReference nrr = namedResource.getReference("jndiConnectionJNDIName");
		
		if(nrr == null){
			// Adding the missing reference changes the model, so it runs inside a RecordingCommand
			// on the transactional editing domain. The viewer input and binding are set in the
			// same doExecute, using the newly created reference.
			final RecordingCommand command = new RecordingCommand(getTransactionalEditingDomain()) { 
			      protected void doExecute() { 

			    	  NamedResourceReference nrr = JndiFactory.eINSTANCE.createNamedResourceReference();
			    	  nrr.setKey("jndiConnectionJNDIName");
			    	  nrr.setType(EJBPackage.JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME);
			    	  nrr.setValue("");
			    	  namedResource.getReferences().add(nrr);
			    	  
			    	  jndiConfigViewer.setInput(nrr);
			    	  bindBWNamedResourceReference(jndiConfigViewer, "jndiConnectionJNDIName");
			      } 

			}; 
			
			getTransactionalEditingDomain().getCommandStack().execute(command);
		}else{
			this.jndiConfigViewer.setInput(nrr);
			bindBWNamedResourceReference(jndiConfigViewer, "jndiConnectionJNDIName");
		}
		
		// Exactly one of the two groups is visible: with useJNDI true only the JNDI viewer shows,
		// and with false only the factory group shows.
		setJndiConfigVisible(input.isUseJNDI());
		setContextFactoryVisible(!input.isUseJNDI());
		
	}

	/**
	 * exclude is set as well as visibility so that GridLayout gives the hidden controls no space;
	 * the parents are then laid out again to close the gap.
	 */
	private void hideUseJndiControls() {
		((GridData) useJndiLabel.getLayoutData()).exclude = true;
		useJndiLabel.setVisible(false);
		((GridData) useJndiButton.getLayoutData()).exclude = true;
		useJndiButton.setVisible(false);
		useJndiLabel.getParent().layout();
		useJndiButton.getParent().layout();
	}
	
	/**
	 * Passing false excludes and hides both the hyperlink and the viewer control, and passing true
	 * restores them. The parent layout is then recomputed.
	 */
	private void setJndiConfigVisible(boolean shown) {
		((GridData) jndiConfigLink.getLayoutData()).exclude = !shown;
		jndiConfigLink.setVisible(shown);
		((GridData) jndiConfigViewer.getControl().getLayoutData()).exclude = !shown;
		jndiConfigViewer.getControl().setVisible(shown);
		jndiConfigLink.getParent().layout();
		jndiConfigViewer.getControl().getParent().layout();
	}

	/**
	 * Hides the label's parent, which is controlsComposite, so the context URL, username and
	 * password rows disappear together with the factory combo. Two layout passes follow: first the
	 * composite, then the section body that contains it.
	 */
	private void setContextFactoryVisible(boolean shown) {
		((GridData) contextFactoryLabel.getParent().getLayoutData()).exclude = !shown;
		contextFactoryLabel.getParent().setVisible(shown);
		contextFactoryViewer.getControl().getParent().layout();
		contextFactoryViewer.getControl().getParent().getParent().layout();
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, final Composite parent) {
		final GridData gridData1 = new GridData();
		final GridData gridData2 = new GridData(GridData.FILL_HORIZONTAL);
		
		useJndiLabel = toolkit.createLabel(parent, Messages.EJBCONNECTIONRESOURCE_USE_JNDI);
		
		useJndiButton = BWFieldFactory.getInstance().createCheckBox(parent);
		
		// Shows the opposite of the model's current useJNDI value. For example, if the model holds
		// false, the JNDI viewer is shown and the factory group is hidden.
		useJndiButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				final EJBConnectionResource input = (EJBConnectionResource) getInput();
				setJndiConfigVisible(!input.isUseJNDI());
				setContextFactoryVisible(input.isUseJNDI());

				// Redraws and lays out the area two levels above the section body, then reflows
				// the scrolled form so its scroll extent matches the new content height.
				parent.getParent().getParent().redraw();
				parent.getParent().getParent().layout();
				scrolledForm.reflow(true);
			}
		});
		
		jndiConfigLink = toolkit.createImageHyperlink(parent, SWT.NONE);
		jndiConfigLink.setText("JNDI Configuration:");
		jndiConfigLink.setLayoutData(gridData1);
		// The viewer is tied to the hyperlink and to the same reference key that initBindings
		// later sets as input.
		jndiConfigViewer = BWSRFieldFactory.createBWResourceReferenceViewer(toolkit, parent, jndiConfigLink, "jndiConnectionJNDIName", EJBPackage.JNDI_CONNECTION_CONFIGURATION_TYPE_QNAME, "jndiConfigResource");
		jndiConfigViewer.getControl().setLayoutData(gridData2);
		
		// This composite spans both columns of the section body and is the single unit that
		// setContextFactoryVisible hides or shows.
		final Composite controlsComposite = new Composite(parent, SWT.NONE);
		controlsComposite.setLayout(new GridLayout(2, false));
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		controlsComposite.setLayoutData(gridData);
		
		final GridData gridData4 = new GridData(GridData.FILL_BOTH);
		gridData4.horizontalIndent = 1;
		gridData4.horizontalSpan = 1;
		gridData4.minimumHeight = 20;

		contextFactoryLabel = toolkit.createLabel(controlsComposite, Messages.EJBCONNECTIONRESOURCE_CONTEXTFACTORY);
		contextFactoryViewer = BWFieldFactory.getInstance().createComboViewer(
				controlsComposite, 2120);
		contextFactoryViewer.setContentProvider(new ArrayContentProvider());
		// "Others (Unsupported)" is the sixth entry, index 5, and that index is the one the
		// selection listener tests.
		contextFactoryViewer.setInput(new String[] {"org.jnp.interfaces.NamingContextFactory","org.jboss.naming.remote.client.InitialContextFactory","weblogic.jndi.WLInitialContextFactory","com.ibm.websphere.naming.WsnInitialContextFactory",  "org.apache.openejb.client.RemoteInitialContextFactory", "Others (Unsupported)"});
		
		contextFactoryViewer.getControl().setLayoutData(gridData4);
		contextFactoryViewer.addSelectionChangedListener(new ISelectionChangedListener(){
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Reads the combo text before any command runs, so the URL defaults below match
				// the entry the user chose.
				String selectedText = contextFactoryViewer.getControl().getText();
				// The listener of an earlier "Others" choice is removed first, so each edit runs one command.
				if(contextFactoryModifyListener != null){
					contextFactoryViewer.getControl().removeModifyListener(contextFactoryModifyListener);
					contextFactoryModifyListener = null;
				}
				// For the Others entry the combo becomes editable. Every text modification then
				// runs its own command that stores the typed text as the context factory.
				if(contextFactoryViewer.getControl().getSelectionIndex() == 5){
					contextFactoryViewer.getControl().setEditable(true);
					contextFactoryModifyListener = new ModifyListener() {
						
						@Override
						public void modifyText(ModifyEvent e) {
							
							// The editing domain comes from the binding manager's working copy, so
							// this change is recorded on the same command stack as the bound
							// fields.
							TransactionalEditingDomain ted = (TransactionalEditingDomain)getBindingManager().getWorkingCopy().getEditingDomain();
							
							final RecordingCommand command = new RecordingCommand(ted) { 
							      protected void doExecute() { 

							    	  ((EJBConnectionResource) getInput()).setContextFactory(contextFactoryViewer.getControl().getText());
							      } 

							}; 
							
							ted.getCommandStack().execute(command);
							
						}
					};
					contextFactoryViewer.getControl().addModifyListener(contextFactoryModifyListener);
				}else{
					// For a listed factory the combo is read-only, and a single command stores the
					// selected text.
					contextFactoryViewer.getControl().setEditable(false);
					
					TransactionalEditingDomain ted = (TransactionalEditingDomain)getBindingManager().getWorkingCopy().getEditingDomain();
					
					final RecordingCommand command = new RecordingCommand(ted) { 
					      protected void doExecute() { 

					    	  ((EJBConnectionResource) getInput()).setContextFactory(contextFactoryViewer.getControl().getText());
					      } 

					}; 
					
					ted.getCommandStack().execute(command);
					
				}
				
				if(selectedText.equals("org.jnp.interfaces.NamingContextFactory")){
					contextUrlText.setText("jnp://localhost:1099");
				}else if(selectedText.equals("org.jboss.naming.remote.client.InitialContextFactory")){
					contextUrlText.setText("remote://127.0.0.1:4447");
				}else if(selectedText.equals("weblogic.jndi.WLInitialContextFactory")){
					contextUrlText.setText("t3://localhost:7001");
				}else if(selectedText.equals("com.ibm.websphere.naming.WsnInitialContextFactory")){
					contextUrlText.setText("iiop://localhost:2809");
				}else if(selectedText.equals("com.evermind.server.ApplicationClientInitialContextFactory")){
					contextUrlText.setText("opmn:ormi://127.0.0.1:home/<applicaionName>");
				}else if(selectedText.equals("com.sun.jndi.cosnaming.CNCtxFactory")){
					contextUrlText.setText("iiop://127.0.0.1:3701");
				}else if(selectedText.equals("org.apache.openejb.client.RemoteInitialContextFactory")){
					contextUrlText.setText("ejbd://127.0.0.1:4201");
				}
			}
		});

	
		// Wraps the combo's control rather than the viewer, so the binding works on the combo's
		// text.
		contextFactoryBinding = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(controlsComposite,
						contextFactoryViewer.getControl(),
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		contextUrlLabel = toolkit.createLabel(controlsComposite, Messages.EJBCONNECTIONRESOURCE_CONTEXTURL);
		// The URL field is a plain text box that the factory selection listener above writes into
		// directly.
		contextUrlText = BWFieldFactory.getInstance().createTextBox(
				controlsComposite);
		contextUrlBinding = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(controlsComposite,
						contextUrlText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		usernameLabel = toolkit.createLabel(controlsComposite, Messages.EJBCONNECTIONRESOURCE_USERNAME);
		usernameText = BWFieldFactory.getInstance().createTextBox(controlsComposite);
		usernameBinding = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(controlsComposite, usernameText,
						PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		passwordLabel = toolkit.createLabel(controlsComposite, Messages.EJBCONNECTIONRESOURCE_PASSWORD);
		passwordField = BWFieldFactory.getInstance()
				.createPasswordField(controlsComposite);
		// Unlike the other three fields, the password binding uses the password primitive type
		// instead of the string type.
		passwordBinding = BWFieldFactory.getInstance()
				.createSRAttributeBindingField(controlsComposite,
						passwordField,
						PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);

	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Advance Configuration";
	}

}
