/*
 * Provides the collapsible Security section for the graph database shared resource, binding
 * username and password fields to the InlineCredentials held by the resource's configuration. The
 * input is treated as a NamedResource whose configuration may be a GraphDBConnectionResource, and
 * credentials are read from there on each call. Two commands add credentials (a fresh object with
 * default values, attached by SetCommand) or remove them together with username and password
 * substitution bindings. The isPasswordSet and isUserNameSet overrides also report a field as set
 * when only a substitution binding supplies it.
 */
package com.tibco.bw.sharedresource.graphdb.design.sections;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.sharedresource.common.design.sr.AbstractBWSRSectionWithConnectionSecurity;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphDBConnectionResource;
import com.tibco.bw.sharedresource.graphdb.model.graphdb.GraphdbPackage;
import com.tibco.neo.svar.svarmodel.SubstitutableObject;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class GraphDBSectionWithConnectionSecurity extends AbstractBWSRSectionWithConnectionSecurity {
	/**
	 * Stored unchanged from the constructor and returned by getControlID.
	 */
	private final String controlID;
	
	public GraphDBSectionWithConnectionSecurity(
			SecuritySectionConfiguration _secConfiguration, String controlID) {
		super(_secConfiguration);
		this.controlID = controlID;
	}

	@Override
	protected String getIdentityProvider() {
		return "userIdentityJNDIName";
	}
	
	protected String getControlID() {
		return controlID;
	}
	
	@Override
	public Control createControls(Composite _parent, FormToolkit toolkit_p, int style) {		
		// Adds TWISTIE to whatever style the caller passes, so the section is always collapsible.
		return super.createControls(_parent, toolkit_p, style | Section.TWISTIE);
	}
	
	@Override
	protected void doCreateControls(Section parent, FormToolkit toolkit_p, Composite body) {
		parent.setText("Security");		
		
		// A one-column composite becomes the section's client, and the credential controls fill it
		// in both directions.
		Composite root = toolkit_p.createComposite(parent);
		toolkit_p.paintBordersFor(root);		
		GridLayout parentlayout = new GridLayout(1,false);
		root.setLayout(parentlayout);

		parent.setClient(root);		
		
		final Composite createCredentialControl = createCredentialControl(toolkit_p, root, true);
		GridData credentialLayout = new GridData(GridData.FILL_BOTH);

		createCredentialControl.setLayoutData(credentialLayout);
		toolkit_p.paintBordersFor(root);
	}
		
	/**
	 * Returns null when the configuration is not a graph database connection resource or has no
	 * credentials set.
	 */
	public InlineCredentials getInlineCredentials() {
		InlineCredentials inlineCredentials = null;
		if(((NamedResource)getInput()).getConfiguration() instanceof GraphDBConnectionResource) {
			inlineCredentials = ((GraphDBConnectionResource)((NamedResource)getInput()).getConfiguration()).getUserCredentials();
		} 
		return inlineCredentials;
	}
	
	public Object getGraphDBConfiguration() {
		return ((NamedResource) getInput()).getConfiguration();
	}
	
	@Override
	protected void initBindings() {
		// Both fields are bound before super.initBindings runs; with no credentials they are bound
		// to null.
		bindUserName(getInlineCredentials(), JndiPackage.Literals.INLINE_CREDENTIALS__USERNAME);
		bindPassword(getInlineCredentials(), JndiPackage.Literals.INLINE_CREDENTIALS__PASSWORD);
		super.initBindings();
	}
	
	/**
	 * Builds credentials only when none exist, pre-filled with the defaults and bound to the
	 * fields before being attached. It returns null if credentials already exist or the
	 * configuration is of another type.
	 */
	protected Command getAddUserNamePasswordCommand() {
		if (getInlineCredentials() == null) {
			InlineCredentials inlineCredentials = JndiFactory.eINSTANCE.createInlineCredentials();
			inlineCredentials.setUsername(getDefaultUserName());
			inlineCredentials.setPassword(getDefaultPassword());
			bindUserName(inlineCredentials, JndiPackage.Literals.INLINE_CREDENTIALS__USERNAME);
			bindPassword(inlineCredentials, JndiPackage.Literals.INLINE_CREDENTIALS__PASSWORD);
			Object graphdb = getGraphDBConfiguration();
			if (graphdb instanceof GraphDBConnectionResource) {				
				return SetCommand.create(getEditingDomain(), graphdb, 			
						GraphdbPackage.Literals.GRAPH_DB_CONNECTION_RESOURCE__USER_CREDENTIALS, inlineCredentials);
			}
		}
		return null;
	}
	
	protected Command getRemoveUserNamePasswordCommand() {
		final InlineCredentials inlineCredentials = getInlineCredentials();
		if (inlineCredentials != null ) {
			// Returns null when there are no credentials to remove; otherwise the removal runs as
			// one undoable recording command.
			return new RecordingCommand(getEditingDomain()) {
				@Override
				protected void doExecute() {
					if(getGraphDBConfiguration() instanceof GraphDBConnectionResource){
						GraphDBConnectionResource config = (GraphDBConnectionResource)getGraphDBConfiguration();
						config.setUserCredentials(null);
					}
					// Substitution bindings are looked up on the configuration object, which is
					// cast to SubstitutableObject.
					SubstitutableObject  substitutable = (SubstitutableObject)getGraphDBConfiguration();
					// Only remove the bindings that reference username or password
					boolean found = true;
					// The scan restarts after each removal and ends only after a full pass removes
					// nothing. This way the list is never changed while it is being iterated, and
					// every matching binding is removed.
					while(found) {
						found = false;
						for(Object b : substitutable.getSubstitutionBindings()){
							SubstitutionBinding binding = (SubstitutionBinding)b;
							// A binding matches when its template equals the name of the username
							// or password feature; all other bindings are kept.
							if (binding.getTemplate().equals(JndiPackage.Literals.INLINE_CREDENTIALS__USERNAME.getName())
									|| binding.getTemplate().equals(JndiPackage.Literals.INLINE_CREDENTIALS__PASSWORD.getName())) {
								substitutable.getSubstitutionBindings().remove(binding);
								found = true;
								break;
							}
						}
					}
				}
			};	
		} 
		return null;
	}
	
	@Override
	protected boolean isPasswordSet() {
		// True if the base class reports a password, or if the credentials carry a binding whose
		// template is the password feature name, meaning a property supplies the value.
		boolean isPasswordSet = super.isPasswordSet();
		InlineCredentials inlineCredentials = getInlineCredentials();
		if (inlineCredentials != null) {
			List<SubstitutionBinding> bindings = inlineCredentials.getSubstitutionBindings();
			for (SubstitutionBinding binding : bindings) {
				if (binding.getTemplate().equals(JndiPackage.Literals.INLINE_CREDENTIALS__PASSWORD.getName())) {
					isPasswordSet = true;
					break;
				}
			}			
		}
		return isPasswordSet;
	}
	
	@Override
	protected boolean isUserNameSet() {
		// Same rule as isPasswordSet, applied to bindings whose template is the username feature
		// name.
		boolean isUserNameSet = super.isUserNameSet();
		InlineCredentials inlineCredentials = getInlineCredentials();
		if(inlineCredentials != null) {
			List<SubstitutionBinding> bindings = inlineCredentials.getSubstitutionBindings();			
			for (SubstitutionBinding binding : bindings) {
				if (binding.getTemplate().equals(JndiPackage.Literals.INLINE_CREDENTIALS__USERNAME.getName())) {
					isUserNameSet = true;
					break;
				}
			}
		} 
		return isUserNameSet;
	}	
}
