// Stand-in for the designer's shared-resource section with connection security: only what the project calls. It
// shows the credentials of its named resource: a check box that adds or removes them, a user name and a password.
package com.tibco.bw.sharedresource.common.design.sr;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Builds a titled section whose body a subclass fills, for example with createCredentialControl's
 * check box, user name field and password field. setInput stores the named resource and calls
 * initBindings, where a subclass can call bindUserName and bindPassword to point each field at a
 * credentials object and attribute. It then ticks the box only when a user name target is bound. A
 * typed change goes back as a SetCommand on the input's editing domain, and the box runs the
 * subclass's add or remove command. createCredentialControl must run before setInput, which sets
 * the box's selection.
 */
public abstract class AbstractBWSRSectionWithConnectionSecurity {

	/** The section's title, the id of its identity control and the JNDI name key of the identity. */
	public static class SecuritySectionConfiguration {
		final String title;
		final String controlId;
		final String jndiNameKey;
		boolean noCredentialCase;

		public SecuritySectionConfiguration(String title, String controlId, String jndiNameKey) {
			this.title = title;
			this.controlId = controlId;
			this.jndiNameKey = jndiNameKey;
		}

		/** Offers a choice without credentials too. */
		public void includeNoCredentialCase() {
			noCredentialCase = true;
		}
	}

	private final SecuritySectionConfiguration configuration;
	private NamedResource input;
	private Button useCredentials;
	private Text userName;
	private Text password;
	private InlineCredentials userNameTarget;
	private EAttribute userNameAttribute;
	private InlineCredentials passwordTarget;
	private EAttribute passwordAttribute;

	protected AbstractBWSRSectionWithConnectionSecurity(SecuritySectionConfiguration configuration) {
		this.configuration = configuration;
	}

	protected abstract String getIdentityProvider();

	protected abstract void doCreateControls(Section parent, FormToolkit toolkit, Composite body);

	protected abstract Command getAddUserNamePasswordCommand();

	protected abstract Command getRemoveUserNamePasswordCommand();

	public Control createControls(Composite parent, FormToolkit toolkit, int style) {
		Section section = toolkit.createSection(parent, style | Section.TITLE_BAR);
		section.setText(configuration.title);
		doCreateControls(section, toolkit, toolkit.createComposite(section));
		return section;
	}

	/** The credentials' controls; the check box adds or removes the credentials through the subclass's commands. */
	protected Composite createCredentialControl(FormToolkit toolkit, Composite parent, boolean withCheckBox) {
		Composite composite = toolkit.createComposite(parent);
		composite.setLayout(new GridLayout(2, false));
		useCredentials = toolkit.createButton(composite, "Use credentials", SWT.CHECK);
		useCredentials.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		useCredentials.setVisible(withCheckBox);
		toolkit.createLabel(composite, "User Name");
		userName = toolkit.createText(composite, "");
		userName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		toolkit.createLabel(composite, "Password");
		password = toolkit.createText(composite, "", SWT.PASSWORD);
		password.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		useCredentials.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				execute(useCredentials.getSelection() ? getAddUserNamePasswordCommand() : getRemoveUserNamePasswordCommand());
			}
		});
		userName.addModifyListener(e -> set(userNameTarget, userNameAttribute, userName.getText()));
		password.addModifyListener(e -> set(passwordTarget, passwordAttribute, password.getText()));
		return composite;
	}

	public void setInput(NamedResource input) {
		this.input = input;
		initBindings();
		useCredentials.setSelection(userNameTarget != null);
	}

	public Object getInput() {
		return input;
	}

	protected void initBindings() {
	}

	/** Shows the credentials' user name and writes what is typed back to them; null credentials leave it unbound. */
	protected void bindUserName(InlineCredentials credentials, EAttribute attribute) {
		userNameTarget = credentials;
		userNameAttribute = attribute;
		show(userName, credentials, attribute);
	}

	protected void bindPassword(InlineCredentials credentials, EAttribute attribute) {
		passwordTarget = credentials;
		passwordAttribute = attribute;
		show(password, credentials, attribute);
	}

	protected TransactionalEditingDomain getEditingDomain() {
		return (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(input);
	}

	protected String getDefaultUserName() {
		return "";
	}

	protected String getDefaultPassword() {
		return "";
	}

	protected boolean isUserNameSet() {
		return userNameTarget != null && userNameTarget.getUsername() != null && !userNameTarget.getUsername().isEmpty();
	}

	protected boolean isPasswordSet() {
		return passwordTarget != null && passwordTarget.getPassword() != null && !passwordTarget.getPassword().isEmpty();
	}

	private void show(Text text, InlineCredentials credentials, EAttribute attribute) {
		Object value = credentials == null ? null : credentials.eGet(attribute);
		if (!text.getText().equals(value == null ? "" : value)) {
			text.setText(value == null ? "" : value.toString());
		}
	}

	private void set(InlineCredentials credentials, EAttribute attribute, String value) {
		if (credentials != null && !value.equals(credentials.eGet(attribute))) {
			execute(SetCommand.create(getEditingDomain(), credentials, attribute, value));
		}
	}

	private void execute(Command command) {
		if (command != null) {
			getEditingDomain().getCommandStack().execute(command);
		}
	}
}
