/*
 * Builds the security part of the Cassandra connection editor: a checkbox for using credentials, a
 * user name text box and a password field, each wrapped in a binding field, plus a test connection
 * button. createChildControl creates the widgets, and initBindings then binds the two binding
 * fields and the checkbox to the connection model's user name, password and credential attributes.
 * initBindings relies on createChildControl having run first, since updateUI reads the widgets it
 * creates. updateUI keeps the user name and password controls enabled only while the checkbox is
 * selected, and it runs after binding and on each checkbox click.
 */
package com.tibco.bw.sharedresource.cassandra.design.sections;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.SRAttributeBindingField;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.sharedresource.cassandra.model.helper.Messages;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSharedResourceSection;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class CassandraSecuritySection extends AbstractBWSharedResourceSection {
	private SRAttributeBindingField userNameSBF;
    private Text userName;
    private SRAttributeBindingField passWordSBF;
    private PasswordField passWord;
    private Button credential;
    private Label userNameLabel,pwdLabel;
    private GridData gridDataSSL = new GridData(GridData.FILL_HORIZONTAL);
    private ScrolledForm parentScrolledForm;
    
	public CassandraSecuritySection(ScrolledForm scrolledForm) {
		super();
		this.parentScrolledForm = scrolledForm;
	}

	@Override
	protected void initBindings() {
		this.getBindingManager().bind(this.userNameSBF, this.getInput(), CassandraPackage.eINSTANCE.getCassandraConnection_UserName());
        this.getBindingManager().bind(this.passWordSBF, this.getInput(), CassandraPackage.eINSTANCE.getCassandraConnection_PassWord());
        this.getBindingManager().bind(this.credential, this.getInput(), CassandraPackage.eINSTANCE.getCassandraConnection_Credential());
		// Runs after the checkbox is bound, so the enabled state matches the credential value
		// loaded from the model rather than the checkbox's initial unselected state.
		updateUI();
	}

	@Override
	protected void createChildControl(FormToolkit toolkit, Composite parent) {
		// The composite has two columns, so the controls below fill its grid in the order they are
		// created.
		final Composite sectionComposite = BWFieldFactory.getInstance().createComposite(parent, 2);
		
		BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.CASSANDRACONNECTION_CREDENTIAL, false);
		this.credential = BWFieldFactory.getInstance().createCheckBox(sectionComposite);
		// Refreshes the enabled state on each user click; a model change made elsewhere does not
		// reach this listener.
		credential.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
            	updateUI();
            }
        });		
		
        this.userName = BWFieldFactory.getInstance().createTextBox(sectionComposite);
        this.userNameLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.CASSANDRACONNECTION_USERNAME, true);     
        // The binding field wraps the text box created above, and initBindings binds the wrapper
        // rather than the raw text box.
        this.userNameSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, this.userName, PropertyTypeQnameConstants.STRING_PRIMITIVE);
        
        this.passWord=BWFieldFactory.getInstance().createPasswordField(sectionComposite);
        this.pwdLabel = BWFieldFactory.getInstance().createLabel(sectionComposite, Messages.CASSANDRACONNECTION_PASSWORD, false);
		this.passWordSBF = BWFieldFactory.getInstance().createSRAttributeBindingField(sectionComposite, this.passWord, PropertyTypeQnameConstants.PASSWORD_PRIMITIVE);
        
        // The helper is given this section; ConnectingCassandra, when built with a security
        // section, reads the connection model through that section's named resource.
        TestConnectionButtonHelper testConnectionButton = new TestConnectionButtonHelper(this);
        testConnectionButton.createTestConnectionButton(sectionComposite); 
	}

	@Override
	protected String getSectionHeaderLabel() {
		return "Security Configuration";
	}
	
	/**
	 * Only the labels and binding fields are toggled; their values stay in the model while
	 * disabled, and ConnectingCassandra sends them only when the credential flag is true.
	 */
	private void updateUI() {
		boolean isCredential = this.credential.getSelection();
		this.userNameLabel.setEnabled(isCredential);
		this.userNameSBF.setEnabled(isCredential);
		this.pwdLabel.setEnabled(isCredential);
		this.passWordSBF.setEnabled(isCredential);
	}	
}
