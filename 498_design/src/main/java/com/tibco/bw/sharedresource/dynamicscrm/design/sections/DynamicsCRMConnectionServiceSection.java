/*
 * Builds and drives the form section that edits a DynamicsCRMConnection shared resource:
 * deployment type, authentication type, credentials, organization service address, timeout and
 * Kerberos files. createChildControl creates the widgets, and initBindings then binds each one to
 * a model attribute through the binding manager and fills in empty server and auth types, so the
 * widgets must exist before binding. Picking a deployment type narrows the auth-type choices and
 * may reset the stored auth type. Picking an auth type notifies a registered listener and shows
 * the Kerberos group only for "Kerberos". Model writes made outside the bindings run as
 * RecordingCommands on the working copy's transactional editing domain.
 */
package com.tibco.bw.sharedresource.dynamicscrm.design.sections;

import com.tibco.bw.core.design.resource.refactoring.base.RefactoringUtils;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicsCRMConnection;
import com.tibco.bw.sharedresource.dynamicscrm.model.dynamicscrmconnection.DynamicscrmconnectionPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class DynamicsCRMConnectionServiceSection extends AbstractBWSharedResourceSection {
	
	private CustomComboViewer serverTypeCombobox;
	private CustomComboViewer authTypeCombobox;
	private SRAttributeBindingField orgServiceURL;
	private Text organizationServiceText;
	private SRAttributeBindingField userName;
	private Text userNameText;
	private PasswordField passwordField;
	private SRAttributeBindingField passwordBingField;
	private SRAttributeBindingField timeoutBingField;
	private Spinner timeoutSpinner;
	private SRAttributeBindingField loginModuleFile;
	private FilePickerField loginModuleFileText;
	private SRAttributeBindingField krbs5File;
	private FilePickerField krbs5FileText;
	private SRAttributeBindingField SPN;
	private Text SPNText;
	private ScrolledForm scrolledForm;
	private Group kerberosGroup;
	/**
	 * The only listener slot; while it is null, auth-type changes neither notify anyone nor toggle
	 * the Kerberos group's visibility.
	 */
	private IAuthenticationTypeChangedListener discoveryEnabledChangedListener;
	
	/**
	 * The scrolled form is kept so showForm can reflow it after the Kerberos group appears or
	 * disappears.
	 */
	public DynamicsCRMConnectionServiceSection(ScrolledForm scrolledForm) {
		this.scrolledForm = scrolledForm;
	}

	@Override
	protected void initBindings() {

		BWBindingManager manager = getBindingManager();
		
		manager.bindCustomViewer(serverTypeCombobox, getInput(),
				DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__SERVER_TYPE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		manager.bindCustomViewer(authTypeCombobox, getInput(),
				DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__AUTH_TYPE,
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
		manager.bind(orgServiceURL, getInput(),
				DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__ORGANIZATION_SERVICE);
		
		manager.bind(userName, getInput(), DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__USERNAME);

		manager.bind(passwordBingField, getInput(), DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__PASSWORD);

		manager.bind(timeoutBingField, getInput(), DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__TIMEOUT);
		
		manager.bind(loginModuleFile, getInput(), DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__LOGIN_MODULE_FILE_PATH);
		
		manager.bind(krbs5File, getInput(), DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__KRB5_FILE_PATH);

		manager.bind(SPN, getInput(), DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__KRB5_SPN);
		
        // The defaults are written inside a RecordingCommand because changes to a model held by a
        // transactional editing domain must run in a write transaction; running it through the
        // command stack also records it for undo. For example, a null or "" server type becomes
        // "Online" and a null or "" auth type becomes "OnlineFederation".
        TransactionalEditingDomain domain = (TransactionalEditingDomain) getBindingManager().getWorkingCopy().getEditingDomain();
        RecordingCommand cmd = new RecordingCommand (domain) {
            protected void doExecute() {
            	if(getInput().getServerType() == null || "".equals(getInput().getServerType())) {
            		getInput().setServerType("Online");
            	}
            	if(getInput().getAuthType() == null || "".equals(getInput().getAuthType())) {
            		getInput().setAuthType("OnlineFederation");
            	}
            }
        };
        domain.getCommandStack().execute(cmd);
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite sectionComposite) {

		BWFieldFactory factory = BWFieldFactory.getInstance();

		GridData gdParent = new GridData(GridData.FILL_HORIZONTAL);

		Composite parent = new Composite(sectionComposite, SWT.FLAT);
		parent.setBackground(sectionComposite.getBackground());
		parent.setLayoutData(gdParent);

		GridLayout gdLayout = new GridLayout(2, false);
		parent.setLayout(gdLayout);

		factory.createLabel(parent, "Deployment Type", true);
		serverTypeCombobox = factory.createComboViewer(parent);
		serverTypeCombobox.setContentProvider(new ArrayContentProvider());
		serverTypeCombobox.setInput(new String[] { "Online", "On-Premises" });

		serverTypeCombobox.addSelectionChangedListener(new ISelectionChangedListener() {
			// Starts as "", so the first non-null selection always reaches onServerTypeChanged,
			// while reselecting the same value is skipped; a null selection stores null, so the
			// next real selection fires again.
			private String oldValue = "";
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				String serverType = (String)((StructuredSelection)serverTypeCombobox.getSelection()).getFirstElement();
				if(serverType != null && !serverType.equals(oldValue)){
					onServerTypeChanged(serverType);
				}
				oldValue = serverType;
			}
		});
		
		factory.createLabel(parent, "Authentication Type", true);
		authTypeCombobox = factory.createComboViewer(parent);
		authTypeCombobox.setContentProvider(new ArrayContentProvider());
		authTypeCombobox.setInput(new String[]{"OnlineFederation", "Federation", "NTLM", "Kerberos"});
		authTypeCombobox.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// No duplicate filtering here; a null first element is ignored by
				// onAuthenticationTypeChanged.
				String authType = (String)((StructuredSelection)authTypeCombobox.getSelection()).getFirstElement();
				onAuthenticationTypeChanged(authType); 
			}
		});

		factory.createLabel(parent, "User Name", true);
		userNameText = factory.createTextBox(parent);
		userName = factory.createSRAttributeBindingField(parent, userNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		factory.createLabel(parent, "Password", true);
		passwordField = factory.createPasswordField(parent);
		passwordBingField = factory.createSRAttributeBindingField(parent, passwordField,PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
		
		factory.createLabel(parent, "Organization Service", true);
		organizationServiceText = factory.createTextBox(parent);
		orgServiceURL = factory.createSRAttributeBindingField(parent, organizationServiceText,PropertyTypeQnameConstants.STRING_PRIMITIVE);
		// Hot update and redraw are turned on only for the organization service field.
		orgServiceURL.setHotUpdate(true);
		orgServiceURL.setRedraw(true);

		factory.createLabel(parent, "Timeout (sec)", true);
		timeoutSpinner = BWFieldFactory.getInstance().createSpinner(parent, 1, 8390657);
		// These calls replace the spinner's bounds, so the timeout accepts any value from 0 up to
		// Integer.MAX_VALUE.
		timeoutSpinner.setMinimum(0);
		timeoutSpinner.setMaximum(Integer.MAX_VALUE);
		timeoutBingField = factory.createSRAttributeBindingField(parent, timeoutSpinner,PropertyTypeQnameConstants.INTEGER_PRIMITIVE);

		// The Kerberos fields sit in their own group spanning both grid columns, so showForm can
		// hide them together.
		kerberosGroup = createFormGroup(toolkit, parent);
		
		factory.createLabel(kerberosGroup, "LoginModule File", true);
		loginModuleFileText = factory.createFilePickerField(kerberosGroup,null,"File Name");
		loginModuleFile = factory.createSRAttributeBindingField(kerberosGroup, loginModuleFileText,PropertyTypeQnameConstants.STRING_PRIMITIVE);
		
		factory.createLabel(kerberosGroup, "Kerberos File", true);
		krbs5FileText = factory.createFilePickerField(kerberosGroup,null,"File Name");
		krbs5File = factory.createSRAttributeBindingField(kerberosGroup, krbs5FileText,PropertyTypeQnameConstants.STRING_PRIMITIVE);

		factory.createLabel(kerberosGroup, "Server SPN", true);
		SPNText = factory.createTextBox(kerberosGroup);
		SPN = factory.createSRAttributeBindingField(kerberosGroup, SPNText,PropertyTypeQnameConstants.STRING_PRIMITIVE);

	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Service Configuration";
	}

	@Override
	public DynamicsCRMConnection getInput() {
		return (DynamicsCRMConnection) super.getInput();
	}
	
	/**
	 * Refills the auth-type choices for the chosen deployment. For example, "On-Premises" offers
	 * Federation, NTLM and Kerberos with Federation as the default, while "Online" offers only
	 * OnlineFederation. Any other non-empty string leaves the choices unchanged and an empty
	 * default.
	 */
	private void onServerTypeChanged(String serverType) {
		if(serverType == null || serverType.length() == 0) {
			return;
		}
		String defaultType = "";
		if("Online".equals(serverType)) {
			authTypeCombobox.setInput(new String[]{"OnlineFederation"});
			defaultType = "OnlineFederation";
		}else if("On-Premises".equals(serverType)) {
			authTypeCombobox.setInput(new String[]{"Federation","NTLM","Kerberos"});
			defaultType = "Federation";
		}
		final String defaultTypeString = defaultType;
		// The auth type is reset only when the selection differs from the stored server type. When
		// the selection merely mirrors the model, as when the binding shows a saved value, the
		// saved auth type is kept.
		if(!serverType.equals(getInput().getServerType())) {
            TransactionalEditingDomain domain = (TransactionalEditingDomain) getBindingManager().getWorkingCopy().getEditingDomain();
            RecordingCommand cmd = new RecordingCommand (domain) {
                protected void doExecute() {
                	getInput().setAuthType(defaultTypeString);
                }
            };
            domain.getCommandStack().execute(cmd);
		}
	}
	
	/**
	 * With no listener set, this method returns without effect. Otherwise the listener is told
	 * first and the group is then shown for "Kerberos" and hidden for every other type.
	 */
	private void onAuthenticationTypeChanged(String authType) {
		if(authType == null) {
			return;
		}
		if(discoveryEnabledChangedListener != null) {
			discoveryEnabledChangedListener.authenticationTypeChanged(authType);
		    boolean showKrbsGroup = "Kerberos".equals(authType);
		   	showForm(kerberosGroup, showKrbsGroup);
		}
	}
	
	public void setAuthTypeChangedListener(IAuthenticationTypeChangedListener listener) {
		discoveryEnabledChangedListener = listener;
	}
	
	/**
	 * Writes the serviceUrl attribute in its own recorded command; no widget in this section is
	 * bound to that attribute, so nothing on screen changes.
	 */
	public void setDiscoveryURLCache(final String discoveryURL) {
        TransactionalEditingDomain domain = (TransactionalEditingDomain) getBindingManager().getWorkingCopy().getEditingDomain();
        RecordingCommand cmd = new RecordingCommand (domain) {
            protected void doExecute() {
            	getInput().setServiceUrl(discoveryURL);
            }
        };
        domain.getCommandStack().execute(cmd);
	}
	
	/**
	 * Routes an organization service address to wherever the field's value lives. If a
	 * substitution binding's template matches the organizationService attribute name, the field is
	 * tied to a module property. The value is then written to that property in the resource's
	 * project, and nothing happens when the model has no workspace resource. Without such a
	 * binding the text box is set, and its binding carries the value into the model.
	 */
	public void setOrganizationServiceURL(String service){
		String propName = null;
		EList<SubstitutionBinding> allSubstVars = getInput().getSubstitutionBindings();
		for(SubstitutionBinding substitutionBinding : allSubstVars){
			String templateName = substitutionBinding.getTemplate();
			if(templateName.equals(DynamicscrmconnectionPackage.Literals.DYNAMICS_CRM_CONNECTION__ORGANIZATION_SERVICE.getName())){
				propName = substitutionBinding.getPropName();
				break;
			}
		}
		if(propName != null){
			IResource iresource =RefactoringUtils.getIResourceFromEResource(getInput().eResource());
			if(iresource !=null){
				IProject project = iresource.getProject();
				ModelHelper.INSTANCE.setModulePropertyValue(project, propName, service);
			}
		}else{
			organizationServiceText.setText(service);
		}
	}

	/**
	 * The group uses the same two-column grid as its parent and spans both parent columns, so its
	 * label and field pairs line up with the fields above.
	 */
	private Group createFormGroup(FormToolkit toolkit, Composite container) {

		Group group = new Group(container, SWT.NONE);
		group.setLayout(new GridLayout(2, false));

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		group.setLayoutData(gd);
		return group;
	}
	
	/**
	 * Both visibility and GridData.exclude are changed so a hidden group also gives up its layout
	 * space. The scrolled form is then reflowed so it recomputes its size. For example, with
	 * showFlag true on a hidden group, the group becomes visible, exclude becomes false and the
	 * form reflows. When the group is already visible and not excluded, nothing is done and no
	 * reflow happens.
	 */
	private void showForm(Group group, boolean showFlag) {
		if(group.isVisible() != showFlag || ((GridData)group.getLayoutData()).exclude == showFlag) {
			group.setVisible(showFlag);		
			((GridData)group.getLayoutData()).exclude = !showFlag;		
			scrolledForm.reflow(true);
		} 
	}
}
