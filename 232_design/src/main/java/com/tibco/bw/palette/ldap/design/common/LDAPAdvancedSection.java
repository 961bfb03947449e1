/*
 * An abstract property section that builds the advanced LDAP search settings and binds them to the
 * activity model. doCreateControl creates the widgets, and initBindings then ties them to model
 * features, so it must run after them. The class-source combo switches between sample-entry mode
 * and schema mode, and updateVisibility enables the controls of the chosen mode. Browse dialogs
 * fill read-only text fields. A dot in the object classes text enables the handle checkbox; any
 * other text unchecks it, disables it and resets the model flag through a recorded command.
 */
package com.tibco.bw.palette.ldap.design.common;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.sharedresource.mqconnection.design.EnumeratorContentProvider;
import com.tibco.bw.palette.ldap.design.Messages;
import com.tibco.bw.palette.ldap.design.dialog.BaseDNDialog;
import com.tibco.bw.palette.ldap.design.dialog.ObjectClassDialog;
import com.tibco.bw.palette.ldap.design.dialog.SampleEntryDialog;
import com.tibco.bw.palette.ldap.model.ldap.AbstractObject;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;
import com.tibco.bw.palette.ldap.model.ldap.listoperate;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Subclasses supply the model through getModelfromInput, and the Browse dialogs receive that
 * model.
 */
public abstract class LDAPAdvancedSection extends AbstractBWTransactionalSection {

	private Text basedn;
	private AttributeBindingField basednAttribute;
	private Button select;
	private Button select1;
	private Button selectschema;
	private CustomComboViewer classfrom;
	private Text sampleentry;
	private Text schemaclasses;
	private Text objectclasses;
	protected Button handlecheckbox;
	protected AttributeBindingField handlecheckboxAttribute;
	private Label label_sampleentry;
	private Label label_schemaclasses;
	protected Label label_handlecheckbox;
	protected AbstractObject model;
	/**
	 * True only while initBindings runs, so the object classes listener does not record a model
	 * command while the bindings first fill the text fields.
	 */
	private boolean isHandleChecked = false;
	
	protected abstract AbstractObject getModelfromInput();
	
	protected void initBindings() {
		model = getModelfromInput();
		// Set before any binding, because binding objectclasses fires its modify listener, and
		// that listener must not write to the model during setup.
		isHandleChecked=true;
		getBindingManager().bind(basednAttribute, getInput(),LdapPackage.Literals.ABSTRACT_OBJECT__BASEDN);
		// Converts the combo selection into the integer stored in the model: LDAPSCHEMA stores 1,
		// clears the sample entry and empties the ObjectClassDialog temp list, and SAMPLEENTRY
		// stores 0 and clears the schema classes. Any other value also stores 0.
		UpdateValueStrategy uiToModel = new UpdateValueStrategy(){
			@Override
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				updateVisibility(value);
				int i=0;
				if(listoperate.LDAPSCHEMA == value){
					i=1;
					sampleentry.setText("");
					ObjectClassDialog.getTemp().clear();
				}else if(listoperate.SAMPLEENTRY == value){
					i=0;
					schemaclasses.setText("");
				}
				return super.doSet(observableValue, i);
			}
		};

		// Turns the stored value back into a literal through listoperate.get, which needs the
		// model value to be an Integer because of the cast.
		UpdateValueStrategy modelToUi = new UpdateValueStrategy(){
			@Override
			protected IStatus doSet(IObservableValue observableValue,
					Object value) {
				updateVisibility(value);

				listoperate i = listoperate.get((Integer) value);
				return super.doSet(observableValue, i);
			}
		};

		getBindingManager().bindCustomViewer(classfrom,getInput(), LdapPackage.Literals.ABSTRACT_OBJECT__CLASSFROM,uiToModel,modelToUi);
		getBindingManager().bind(sampleentry, getInput(),LdapPackage.Literals.ABSTRACT_OBJECT__SAMPLEENTRY);
		getBindingManager().bind(schemaclasses, getInput(),LdapPackage.Literals.ABSTRACT_OBJECT__SCHEMA_CLASSES);
		getBindingManager().bind(objectclasses, getInput(),LdapPackage.Literals.ABSTRACT_OBJECT__OBJECTCLASSES);

		// Bind the handleCheckBoxAttribute field to the handlecheckbox in the model.
		if(!handlecheckboxAttribute.isDisposed()){
			getBindingManager().bind(handlecheckboxAttribute, getInput(), LdapPackage.Literals.ABSTRACT_OBJECT__HANDLECHECKBOX);
		}
		isHandleChecked = false;
	}

	protected Composite doCreateControl(Composite root) {
		// Two-column grid, so each label is followed by its field or by a nested two-column
		// composite holding a text box and a Browse button.
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		BWFieldFactory.getInstance().createLabel(parent, Messages.SEARCH_BASEDN,true);
		
		Composite proComp = BWFieldFactory.getInstance().createComposite(parent, 2);
		basedn = BWFieldFactory.getInstance().createTextBox(proComp);
		basedn.setEditable(false);
		
		basednAttribute = BWFieldFactory.getInstance().createAttributeBindingField(proComp, basedn, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
		
		select = BWFieldFactory.getInstance().createButton(proComp, "Browse DIT...", null, null);
		select.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				BaseDNDialog bdd = new BaseDNDialog(LDAPAdvancedSection.this.select.getShell(),model);
				bdd.setBlockOnOpen(true);
				bdd.open();
				// Keeps the current base DN when the dialog returns null or an empty string.
				basedn.setText(bdd.getBaseDN()!=null&&!bdd.getBaseDN().equals("")?bdd.getBaseDN():basedn.getText());
			}
		});
		
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalIndent = 1;
		gd.horizontalSpan = 1;
        gd.minimumHeight = 20;
		BWFieldFactory.getInstance().createLabel(parent, Messages.SEARCH_CLASSFROM,true);
		classfrom = BWFieldFactory.getInstance().createComboViewer(parent);
		classfrom.setContentProvider(new EnumeratorContentProvider());
		classfrom.setInput(listoperate.class);
		classfrom.getControl().setLayoutData(gd);
		// Any change of class source clears objectclasses, and its modify listener then unchecks
		// and disables the handle checkbox.
		classfrom.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				objectclasses.setText("");
			}
		});
		
		label_sampleentry = BWFieldFactory.getInstance().createLabel(parent, Messages.SEARCH_SAMPLEENTRY,true);
		
		Composite proComp1 = BWFieldFactory.getInstance().createComposite(parent, 2);
		sampleentry = BWFieldFactory.getInstance().createTextBox(proComp1);
		sampleentry.setEditable(false);
		
		select1 = BWFieldFactory.getInstance().createButton(proComp1, "Browse DIT...", null, null);
		select1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				SampleEntryDialog sed = new SampleEntryDialog(LDAPAdvancedSection.this.select1.getShell(),model);
				sed.setBlockOnOpen(true);
				sed.open();
				String baseDN = sed.getBaseDN();
				// On a non-empty result, the chosen entry and its object class are copied
				// together. Otherwise each field is set to its own current text.
				if(baseDN!=null&&!baseDN.equals("")){
					sampleentry.setText(baseDN);
					objectclasses.setText(sed.getObjectclass());
				}else{
					sampleentry.setText(sampleentry.getText());
					objectclasses.setText(objectclasses.getText());
				}
			}
		});
		
		label_schemaclasses = BWFieldFactory.getInstance().createLabel(parent, Messages.SEARCH_SCHEMACLASSES,true);
		
		Composite proComp2 = BWFieldFactory.getInstance().createComposite(parent, 2);
		schemaclasses = BWFieldFactory.getInstance().createTextBox(proComp2);
		schemaclasses.setEditable(false);
	
		selectschema = BWFieldFactory.getInstance().createButton(proComp2, "Browse Schema...", null, null);
		selectschema.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				ObjectClassDialog ocd = new ObjectClassDialog(LDAPAdvancedSection.this.selectschema.getShell(),model);
				ocd.setBlockOnOpen(true);
				ocd.open();
				String objectClass = ocd.getObjectclass();
				// A schema choice writes the same string to both schemaclasses and objectclasses.
				if(objectClass!=null&&!objectClass.equals("")){
					schemaclasses.setText(objectClass);
					objectclasses.setText(objectClass);
				}else{
					schemaclasses.setText(schemaclasses.getText());
					objectclasses.setText(objectclasses.getText());
				}
			}
		});

		BWFieldFactory.getInstance().createLabel(parent, Messages.SEARCH_OBJECTCLASSES,true);
		objectclasses = BWFieldFactory.getInstance().createTextBox(parent);
		objectclasses.setEditable(false);

		// The check uses only the presence of a dot. For example, "a.b" enables the checkbox trio,
		// while "person" unchecks and disables it.
		objectclasses.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				String str = objectclasses.getText();

				if(null!=str && str.contains(".")){
					if(!handlecheckboxAttribute.isDisposed()){
						label_handlecheckbox.setEnabled(true);
						handlecheckbox.setEnabled(true);
						handlecheckboxAttribute.setEnabled(true);
					} 
				} else {
					
					if(!handlecheckboxAttribute.isDisposed()){
						handlecheckbox.setSelection(false);
						
						if(!isHandleChecked) {
							// EMF transactional editing domains need model changes wrapped in a
							// command executed on the command stack. The command reads the model
							// fresh through getModelfromInput.
							RecordingCommand cmd = new RecordingCommand(getEditingDomain()){
								@Override
								protected void doExecute() {
									AbstractObject actvityModel = getModelfromInput();
									actvityModel.setHandlecheckbox(false);
								}
							};
							getEditingDomain().getCommandStack().execute(cmd);
						}
						label_handlecheckbox.setEnabled(false);
						handlecheckbox.setEnabled(false);
						handlecheckboxAttribute.setEnabled(false);
					}				
				}
			}
		});

		// Created last, after the listeners above that refer to these fields.
		label_handlecheckbox = BWFieldFactory.getInstance().createLabel(parent, Messages.SEARCH_HANDLECHECKBOX,false);
		handlecheckbox = BWFieldFactory.getInstance().createCheckBox(parent);
		handlecheckboxAttribute = BWFieldFactory.getInstance().createAttributeBindingField(parent, handlecheckbox,PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE,true);		
		
		return parent;
	}
	/**
	 * Accepts the combo value as a String, an Integer or a listoperate literal, and normalizes it
	 * to an integer. Any other type counts as 0. If the value equals SAMPLEENTRY's value, the
	 * sample-entry controls are enabled and the schema controls disabled; otherwise the reverse
	 * applies.
	 */
	private void updateVisibility(Object value){
		Integer val=0;
		if(value instanceof String){
			val = Integer.parseInt((String)value);
		}else if(value instanceof Integer){
			val = (Integer) value;
		}else if(value instanceof listoperate){
			val =((listoperate)value).getValue();
		}

		boolean visible=false;
		// Compares the boxed val with an int, so Java unboxes it and compares numbers rather than
		// references.
		if(listoperate.SAMPLEENTRY.getValue() == val){
			visible = true;
		}
		label_sampleentry.setEnabled(visible);
		sampleentry.setEnabled(visible);
		select1.setEnabled(visible);
		label_schemaclasses.setEnabled(!visible);
		schemaclasses.setEnabled(!visible);
		selectschema.setEnabled(!visible);
		objectclasses.setEditable(false);
		String str = objectclasses.getText();
		// Applies the same dot rule as the modify listener, but this branch never writes to the
		// model.
		if(null!=str && str.contains(".")){
			if(!handlecheckboxAttribute.isDisposed()){
				label_handlecheckbox.setEnabled(true);
				handlecheckbox.setEnabled(true);
				handlecheckboxAttribute.setEnabled(true);
			}
		}else {
			if(!handlecheckboxAttribute.isDisposed()){
				handlecheckbox.setSelection(false);
				label_handlecheckbox.setEnabled(false);
				handlecheckbox.setEnabled(false);
				handlecheckboxAttribute.setEnabled(false);
			}
		}
	}
	
}
