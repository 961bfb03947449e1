/*
 * Advanced property section of an Authenticate activity. doCreateControl builds a read-only base
 * DN text with a binding field and a browse button, plus a hidden object classes text.
 * initBindings then binds both to the activity's AbstractObject features and keeps the input for
 * the browse dialog. initBindings needs the controls made in doCreateControl to exist, since it
 * binds them.
 */
package com.tibco.bw.palette.ldap.design.authenticate;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.ldap.design.Messages;
import com.tibco.bw.palette.ldap.design.dialog.BaseDNDialog;
import com.tibco.bw.palette.ldap.model.ldap.Authenticate;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class AuthenticateAdvancedSection extends  AbstractBWTransactionalSection {
	private Label label_objectclasses;
	private Text objectclasses;
	private Text basedn;
	private Button select;
	private Authenticate model;
	private AttributeBindingField basednAttribute;
	
	@Override
	protected  Class<?> getModelClass() {

		return Authenticate.class;
	}

	@Override
	protected void initBindings() {
		// Kept so the browse handler can pass the activity to BaseDNDialog.
		model = (Authenticate)getInput();
		getBindingManager().bind(basednAttribute, getInput(), LdapPackage.Literals.ABSTRACT_OBJECT__BASEDN);
		getBindingManager().bind(objectclasses, getInput(), LdapPackage.Literals.ABSTRACT_OBJECT__OBJECTCLASSES);
	}



	@Override
	protected Composite doCreateControl(Composite root) {

		Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
		
		BWFieldFactory.getInstance().createLabel(parent,Messages.AUTHENTICATE_BASEDN,true);
	    Composite proComp = BWFieldFactory.getInstance().createComposite(parent,2);
	    basedn = BWFieldFactory.getInstance().createTextBox(proComp);
	    // Users cannot type the DN directly; it changes only through the binding field or the
	    // browse dialog.
	    basedn.setEditable(false);
	    basednAttribute = BWFieldFactory.getInstance().createAttributeBindingField(proComp, basedn ,PropertyTypeQnameConstants.STRING_PRIMITIVE,true);
		select = BWFieldFactory.getInstance().createButton(proComp, "Browse DIT...",null, null);
		select.addSelectionListener(new SelectionAdapter()
		{
		 public void widgetSelected(SelectionEvent e)
		 {
		  BaseDNDialog bdd = new BaseDNDialog(select.getShell(),model);
		  // Opening in blocking mode means the lines after open run only once the dialog is
		  // closed, so getBaseDN reads its final value.
		  bdd.setBlockOnOpen(true);
		  bdd.open();
		  // A null or empty result leaves the existing base DN unchanged.
		  basedn.setText((bdd.getBaseDN() != null && !bdd.getBaseDN().equals("")) ? bdd.getBaseDN() : basedn.getText());
		 }
		});
		
		label_objectclasses = BWFieldFactory.getInstance().createLabel(parent,Messages.AUTHENTICATE_OBJECTCLASSES,false);
		objectclasses = BWFieldFactory.getInstance().createTextBox(parent);
		// Both controls stay bound in initBindings even while hidden.
		label_objectclasses.setVisible(false);
		objectclasses.setVisible(false);
		return parent;
	}
}
