/*
 * Builds the advanced property section for the Monitor model. After the inherited controls are
 * created, it adds a filter text box, an enable checkbox, and a read-only attribute text box with
 * a browse button, then disposes three inherited controls. initBindings links the filter, checkbox
 * and attribute fields to their Monitor features and then calls layout. The checkbox listener
 * calls layout again on every toggle, so the attribute label and its composite are visible only
 * while the checkbox is selected. The browse button opens a blocking dialog and copies the
 * attributes it returns into the text box.
 */
package com.tibco.bw.palette.ldap.design.monitor;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.ldap.design.Messages;
import com.tibco.bw.palette.ldap.design.common.LDAPAdvancedSection;
import com.tibco.bw.palette.ldap.design.dialog.AttributeDialog;
import com.tibco.bw.palette.ldap.model.ldap.AbstractObject;
import com.tibco.bw.palette.ldap.model.ldap.LdapPackage;
import com.tibco.bw.palette.ldap.model.ldap.Monitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class MonitorAdvancedSection extends LDAPAdvancedSection {

	private Text filter = null;
	private AttributeBindingField filterBindingField;
	/**
	 * Bound to MONITOR__ENABLE_MONITOR_ATTRIBUTES, and its selection decides in layout() whether
	 * the attribute row is shown.
	 */
	private Button enabelMonitorAttribute;
	private Label label_monitorAttribute;

	private Text monitorAttribute = null;
	private Button selectMonitorAttribute = null;
	private AttributeBindingField monitorAttributeBindingField;
	/**
	 * The parent composite returned by doCreateControl, kept so layout() can re-lay it out after
	 * rows are shown or hidden.
	 */
	private Composite monitorComposite;
	/**
	 * The two-column composite that holds the attribute text box and browse button, so both are
	 * hidden and excluded together.
	 */
	private Composite proComp = null;

	@Override
	protected Class<?> getModelClass() {
		return Monitor.class;
	}

	@Override
	protected void initBindings() {
		// The inherited bindings are set up first, then the monitor-specific fields are bound to
		// the same input.
		super.initBindings();
		this.getBindingManager().bind(filterBindingField, this.getInput(), LdapPackage.Literals.MONITOR__FILTER);
		this.getBindingManager().bind(enabelMonitorAttribute, this.getInput(), LdapPackage.Literals.MONITOR__ENABLE_MONITOR_ATTRIBUTES);
		this.getBindingManager().bind(monitorAttributeBindingField, this.getInput(), LdapPackage.Literals.MONITOR__MONITOR_ATTRIBUTES);

		// Runs after binding, so the checkbox already holds the model value and a saved unchecked
		// state hides the attribute row when the section opens.
		layout();
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// Reuses the composite built by the base section, so the new rows share its grid.
		Composite parent = super.doCreateControl(root);
		this.monitorComposite=parent;

		// Filter
		BWFieldFactory.getInstance().createLabel(parent, Messages.MONITOR_FILTER, false);
		filter = BWFieldFactory.getInstance().createTextBox(parent);
		filterBindingField = BWFieldFactory.getInstance().createAttributeBindingField(parent, filter,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		//enable monitor attribute
		BWFieldFactory.getInstance().createLabel(parent, Messages.MONITOR_ENABLE_MONITOR_ATTRIBUTES, false);
		enabelMonitorAttribute = BWFieldFactory.getInstance().createCheckBox(parent);
		
		//monitor attributes:
		label_monitorAttribute=BWFieldFactory.getInstance().createLabel(parent, Messages.MONITOR_MONITOR_ATTRIBUTES, true);
		//monitor attributes: text box and select button
		Composite attributeComposite = BWFieldFactory.getInstance().createComposite(parent, 2);
		proComp=attributeComposite;
		monitorAttribute = BWFieldFactory.getInstance().createTextBox(attributeComposite);
		// Not editable by typing, so the text changes through the browse dialog or by unchecking
		// the checkbox.
		monitorAttribute.setEditable(false);
		this.monitorAttributeBindingField = BWFieldFactory.getInstance().createAttributeBindingField(
				attributeComposite, monitorAttribute, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);

		selectMonitorAttribute = BWFieldFactory.getInstance().createButton(attributeComposite,
				"Browse Attribute...", null, null);
		
		
		selectMonitorAttribute.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				// model is an inherited field and is passed to the dialog.
				AttributeDialog ocd = new AttributeDialog(selectMonitorAttribute.getShell(), model);

				// Blocking open means getAttributes below runs only after the dialog has closed.
				ocd.setBlockOnOpen(true);

				ocd.open();

				String attributes = ocd.getAttributes();
				// A null or empty result leaves the current text unchanged, so an existing list
				// such as "cn,sn" is kept.
				if ((attributes == null) || (attributes.equals("")))
					monitorAttribute.setText(monitorAttribute.getText());
				else {
					monitorAttribute.setText(attributes);
				}

			}

		});
		enabelMonitorAttribute.addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Unchecking clears the attribute text before layout() hides the row.
				if (!enabelMonitorAttribute.getSelection()) {
					monitorAttribute.setText("");
				}
				layout();
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			
		});
		
		// Removes the inherited handle-checkbox label and controls from this section, checking
		// each one first so that none is disposed twice.
		if (!this.label_handlecheckbox.isDisposed()) {
			this.label_handlecheckbox.dispose();
		}
		if (!handlecheckbox.isDisposed()) {
			handlecheckbox.dispose();
		}
		if (!handlecheckboxAttribute.isDisposed()) {
			handlecheckboxAttribute.dispose();
		}

		return parent;
	}
	@Override
	protected AbstractObject getModelfromInput() {
		// The input is cast to Monitor, the same class that getModelClass reports.
		return  (Monitor) this.getInput();
	}
	/**
	 * When the checkbox is selected, shows the attribute label and composite; otherwise it hides
	 * them. GridData.exclude is set together with visibility so that the grid layout drops hidden
	 * rows instead of leaving empty space. If the checkbox is null or disposed, visibility is not
	 * touched and only the re-layout below runs.
	 */
	private void layout() {
		if (this.enabelMonitorAttribute != null && !this.enabelMonitorAttribute.isDisposed()) {
			if (this.enabelMonitorAttribute.getSelection()) {
				if (this.enabelMonitorAttribute != null && !this.enabelMonitorAttribute.isDisposed()) {
					label_monitorAttribute.setVisible(true);
					((GridData) label_monitorAttribute.getLayoutData()).exclude = false;
				}
				
				if (proComp != null && !proComp.isDisposed()) {
					proComp.setVisible(true);
					((GridData) proComp.getLayoutData()).exclude = false;
				}
			} else {

				if (this.enabelMonitorAttribute != null && !this.enabelMonitorAttribute.isDisposed()) {
					label_monitorAttribute.setVisible(false);
					((GridData) label_monitorAttribute.getLayoutData()).exclude = true;
				}
				
				if (proComp != null && !proComp.isDisposed()) {
					proComp.setVisible(false);
					((GridData) proComp.getLayoutData()).exclude = true;
				}

			}

		
		}
		if (this.monitorComposite != null && !this.monitorComposite.isDisposed()) {
			// re-layout so hidden controls release their space
			this.monitorComposite.layout();
		}
	}
	

}
