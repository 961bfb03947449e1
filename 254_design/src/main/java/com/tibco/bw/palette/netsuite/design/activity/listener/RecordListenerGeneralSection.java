/*
 * Builds and binds the record listener's general tab. Below the inherited fields, doCreateControl
 * adds create/edit/delete event checkboxes, an HTTP connector property field, relative path, user
 * name and password fields, and an endpoint version text. initBindings then ties each of these
 * widgets to its RecordListener feature, so the controls must exist before binding.
 * fillRecordTypeNames fills the record combo with the notification types valid for the selected
 * category and sub-category, sorted and headed by a select-all entry when there is more than one.
 */
package com.tibco.bw.palette.netsuite.design.activity.listener;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.netsuite.design.Messages;
import com.tibco.bw.palette.netsuite.design.activity.AbstractActivityGeneralSection;
import com.tibco.bw.palette.netsuite.design.field.NSComboViewerHelper;
import com.tibco.bw.palette.netsuite.design.logging.Logger;
import com.tibco.bw.palette.netsuite.design.schema.INetSuiteSchemaService;
import com.tibco.bw.palette.netsuite.design.schema.NotificationRecordMappingParser;
import com.tibco.bw.palette.netsuite.model.common.ILogger;
import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.bw.palette.netsuite.model.netsuite.RecordListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class RecordListenerGeneralSection extends AbstractActivityGeneralSection{
	private Button createcheckbox;
	private Button editcheckbox;
	private Button deletecheckbox;

	/**
	 * Type of shared resource that the HTTP connection property field accepts.
	 */
	public static final QName HTTP_CONN_QNAME =new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/httpconnector",
			"HttpConnectorConfiguration");

	protected PropertyField httpconnection;
	protected AttributeBindingField httpRelativePath;
	protected AttributeBindingField httpUserName;
	protected AttributeBindingField httpPassword;

	protected Class<?> getModelClass(){ return RecordListener.class; }
	private ILogger logger = Logger.getInstance();

	@Override
	protected void initBindings() {
		// The superclass binds the inherited fields first; this method then adds the
		// listener-specific ones.
		super.initBindings();
		BWBindingManager mgr = getBindingManager();
		mgr.bind(createcheckbox, getInput(), NetsuitePackage.Literals.RECORD_LISTENER__IS_CREATE);
		mgr.bind(editcheckbox, getInput(), NetsuitePackage.Literals.RECORD_LISTENER__IS_EDIT);
		mgr.bind(deletecheckbox, getInput(), NetsuitePackage.Literals.RECORD_LISTENER__IS_DELETE);

		// The property field binds with the property target-to-model update strategy, unlike the
		// plain attribute fields below.
		mgr.bind(this.httpconnection, NetsuitePackage.Literals.RECORD_LISTENER__HTTPCONNECTION,getInput(),BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);
		mgr.bind(this.httpRelativePath,getInput(),NetsuitePackage.Literals.RECORD_LISTENER__HTTP_RELATIVE_PATH);
		mgr.bind(this.httpUserName,getInput(),NetsuitePackage.Literals.RECORD_LISTENER__HTTP_USER_NAME);
		mgr.bind(this.httpPassword,getInput(),NetsuitePackage.Literals.RECORD_LISTENER__HTTP_PASSWORD);
		
		// nsEndpointVersion is the text created at the end of doCreateControl.
		getBindingManager().bind(this.nsEndpointVersion, NetsuitePackage.Literals.ABSTRACT_OBJECT__NS_ENDPOINT_VERSION, this.getInput(),
				BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	}
	@Override
	protected Composite doCreateControl(Composite root) {
		Composite parent = super.doCreateControl(root);
		BWFieldFactory factory = BWFieldFactory.getInstance();
		factory.createLabel(parent, Messages.RECORDLISTENER_EVENTON, true);
		// The three event checkboxes share one row in a three-column sub-composite.
		Composite subComposite = createSubComposite(parent,3);
		createcheckbox = factory.createCheckBox(subComposite);
		createcheckbox.setText(Messages.RECORDLISTENER_ISCREATE);
		editcheckbox = factory.createCheckBox(subComposite);
		editcheckbox.setText(Messages.RECORDLISTENER_ISEDIT);
		deletecheckbox = factory.createCheckBox(subComposite);
		deletecheckbox.setText(Messages.RECORDLISTENER_ISDELETE);
		subComposite.layout();
		
		factory.createLabel(parent, Messages.RECORDLISTENER__HTTP_CONNECTION, true);
		this.httpconnection = BWFieldFactory.getInstance().createPropertyField(parent,"Property", HTTP_CONN_QNAME);
		this.httpconnection.setDefaultPropertyPrefix("httpConnectorResource");
		factory.createLabel(parent, Messages.RECORDLISTENER_HTTP_RELATIVE_PATH, true);
		// The relative path, user name and password fields each pair an input widget with an
		// attribute binding field.
		Text httPathText = factory.createTextBox(parent);
		this.httpRelativePath = factory.createAttributeBindingField(parent,
				130,
				httPathText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE,
				true);
		factory.createLabel(parent, Messages.RECORDLISTENER_HTTP_USERNAME, false);
		Text httpunameText = factory.createTextBox(parent);
		this.httpUserName = factory.createAttributeBindingField(parent,
				130,
				httpunameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE,
				true);

		factory.createLabel(parent, Messages.RECORDLISTENER_HTTP_PASSWORD, false);
		PasswordField httppwdText = factory.createPasswordField(parent);
		this.httpPassword = factory.createAttributeBindingField(parent,
				130,
				httppwdText,
				PropertyTypeQnameConstants.PASSWORD_PRIMITIVE,
				true);
		// Blank label placed in front of the endpoint version text.
		BWFieldFactory.getInstance().createLabel(parent, "", false); //$NON-NLS-1$
		this.nsEndpointVersion = NSComboViewerHelper.createText(parent);
		return parent;
	}

	/**
	 * Margin-free grid of cols columns of unequal width, sharing the parent's background.
	 */
	private Composite createSubComposite(Composite parent, int cols) {
		Composite newComp = new Composite(parent, 8388608);
		newComp.setBackground(parent.getBackground());
		GridLayout gdLayout = new GridLayout(cols, false);
		gdLayout.marginHeight = 0;
		gdLayout.marginWidth = 0;
		newComp.setLayout(gdLayout);
		return newComp;
	}

	@Override
	protected void fillRecordTypeNames() {
		try {
			String category = NSComboViewerHelper.getSelectedValue(this.recordcategory);
			String subCategory = NSComboViewerHelper.getSelectedValue(this.recordsubcategory);
			String[] textArray = null;
			String[] valueArray = null;

			// Both category and sub-category must be selected. If either is missing, or there is
			// no schema service, the method falls through to null input for the combo.
			if(NSStringUtils.IsNotNullOrEmpty(category) && NSStringUtils.IsNotNullOrEmpty(subCategory)){
				INetSuiteSchemaService service = getSchemaService();
				if(service != null){
					String[] recordNames = service.getRecordTypes(category, subCategory);
					// The map's keys become the combo values and its entries the display texts.
					// Values are sorted, and texts are appended in that key order, so each text
					// stays aligned with its value.
					Map<String, String> map = NotificationRecordMappingParser.newInstance(this.logger).filterValidRecordTypes(recordNames);
					List<String> texts = new ArrayList<String>();
					List<String> values = new ArrayList<String>();
					values.addAll(map.keySet());
					Collections.sort(values);
					for(String key : values){
						texts.add(map.get(key));
					}
					// With two or more types, a select-all entry leads both lists, e.g. keys "a"
					// and "b" give values "all", "a", "b". A single type gets no such entry.
					if (values.size()>1) {
						texts.add(0, "---Select All---");
						values.add(0, "all");
					}
					textArray = texts.toArray(new String[]{});
					valueArray = values.toArray(new String[]{});
					NSComboViewerHelper.setInput(this.record, textArray, valueArray, false);
					// Preselects the first value: "all" when the select-all entry exists,
					// otherwise the single type. An empty map leaves nothing selected.
					if (valueArray.length > 0) {
						record.setSelection(new StructuredSelection(valueArray[0]));
					}
					// Returning here skips the fallback input below.
					return;
				}
			}
			NSComboViewerHelper.setInput(this.record, textArray, valueArray, true);
		} catch (Exception e) {
			logger.error(e,e.toString());
			showMessage("Error", e.toString());
		}
	}
	
	

}
