/*
 * Builds and binds the General page of the Call Business Function activity. doCreateControl
 * creates a connection property field, a group checkbox and a business function picker.
 * initBindings then ties each of them to its model feature, so it needs those widgets to exist
 * already. The picker reads this section's input each time it is opened.
 */
package com.tibco.bw.palette.jde.design.callbusinessfunction;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.jde.design.Messages;
import com.tibco.bw.palette.jde.design.control.JDEObjectPickerField;
import com.tibco.bw.palette.jde.model.jde.CallBusinessFunction;
import com.tibco.bw.palette.jde.model.jde.JdePackage;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class CallBusinessFunctionGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Type name of the JDE connection shared resource, given to the connection property field.
	 */
	public final static QName SHAREDRESOURCE_QNAME =  new QName("http://ns.tibco.com/bw/sharedresource/jdeplugin", "JDEConnection");
	private PropertyField connection;
	private Button group;
	private AttributeBindingField businessfunctionABF;
	private JDEObjectPickerField businessfunction;

	@Override
	protected Class<?> getModelClass() {
		return CallBusinessFunction.class;
	}
	@Override
	protected void initBindings() {
		// Connection is a feature of AbstractObject; only the widget-to-model strategy comes from
		// the factory.
		getBindingManager().bind(connection, JdePackage.Literals.ABSTRACT_OBJECT__CONNECTION, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		
        // doSet only delegates, so this acts as a plain UpdateValueStrategy; the same instance
        // serves both directions of the checkbox binding.
        UpdateValueStrategy updateValueStrategy = new UpdateValueStrategy(){
        	@Override
        	protected IStatus doSet(IObservableValue observableValue, Object value){
        		return super.doSet(observableValue, value);
        	}
        };
        getBindingManager().bind(group, JdePackage.Literals.CALL_BUSINESS_FUNCTION__GROUP, getInput(), updateValueStrategy, updateValueStrategy);
		getBindingManager().bind(businessfunctionABF, getInput(), JdePackage.Literals.CALL_BUSINESS_FUNCTION__BUSINESS_FUNCTION);
	}
	@Override
	protected Composite doCreateControl(Composite root) {
		// Two columns, so each label and the widget created after it share a row.
		Composite parent=BWFieldFactory.getInstance().createComposite(root, 2);
		BWFieldFactory.getInstance().createLabel(parent, Messages.CALLBUSINESSFUNCTION_CONNECTION, true);
		connection = BWFieldFactory.getInstance().createPropertyField(parent,"Property", SHAREDRESOURCE_QNAME);
		BWFieldFactory.getInstance().createLabel(parent, Messages.CALLBUSINESSFUNCTION_GROUP, false );
		group = BWFieldFactory.getInstance().createCheckBox(parent);
		

		// Passing this section lets the picker fetch the current model on each click, and the
		// business function type makes it honour the group flag.
		businessfunction = new JDEObjectPickerField(parent, null, "", this, JDEObjectPickerField.BUSINESSFUNCTION);
		BWFieldFactory.getInstance().createLabel(parent, Messages.CALLBUSINESSFUNCTION_BUSINESSFUNCTION,true);
		// The picker becomes the editor inside this binding field, which initBindings binds to the
		// business function feature.
		businessfunctionABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, 130, businessfunction, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		
		
		return parent;
	}
	
	
}
