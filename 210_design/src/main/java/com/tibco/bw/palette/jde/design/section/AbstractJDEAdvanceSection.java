/*
 * Property section that binds a schema tree widget and a hidden text box to the model's schema
 * list and refresh flag. doCreateControl has to run before initBindings, because both bindings use
 * the widgets it creates. The schema binding passes lists in both directions and rebuilds the
 * widget when the model changes. The refresh binding turns any text change in the hidden box into
 * a toggle of the model's refresh flag.
 */
package com.tibco.bw.palette.jde.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.jde.design.Messages;
import com.tibco.bw.palette.jde.design.control.SchemaComposite;
import com.tibco.bw.palette.jde.model.jde.AbstractObject;
import com.tibco.bw.palette.jde.model.jde.JdePackage;
import com.tibco.bw.palette.jde.model.jde.SchemaObjectMetadata;

import java.util.List;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public  abstract class AbstractJDEAdvanceSection extends AbstractBWTransactionalSection {
	private SchemaComposite schemaobject;
	private Text refresh;
	protected void initBindings() {
		
		// Model-side strategy: non-list values are cancelled, so the converter's empty-string
		// fallback is never written to the model.
		UpdateValueStrategy valueStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (value instanceof List) {
					IStatus status = super.doSet(observableValue, value);
					return status;
				} else {
					return Status.CANCEL_STATUS;
				}
			}
		};
		// The converter ignores the incoming value and returns the widget's current list, so
		// whatever the tree shows is what gets stored.
		valueStrategy.setConverter(new Converter(SchemaObjectMetadata.class, List.class) {
			public Object convert(Object fromObject) {
				if (fromObject != null)
					return schemaobject.getSchemaList();
				else
					return "";
			}
		});

		// Widget-side strategy: the tree is rebuilt from the list and the section input only after
		// the set succeeds.
		UpdateValueStrategy widgetStrategy = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				IStatus status = super.doSet(observableValue, value);
				if (status.isOK()) {
					schemaobject.init((List) value, getInput());
				}
				return status;
			}
		};
		widgetStrategy.setConverter(new Converter(List.class, List.class) {
			public Object convert(Object fromObject) {
				if (fromObject != null)
					return fromObject;
				else
					return "";
			}
		});

		getBindingManager().bind(schemaobject, JdePackage.Literals.ABSTRACT_OBJECT__SCHEMA_LIST, getInput(),
				valueStrategy, widgetStrategy);
		
		// The stored value is the negation of the current flag, not the text itself; for example,
		// a flag of true becomes false on the next change.
		UpdateValueStrategy valueStrategy1 = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (value instanceof String) {					
					AbstractObject monitor = (AbstractObject) getInput();
					// any text change flips the stored refresh flag
					IStatus status = super.doSet(observableValue, monitor.isRefresh() ? false : true);
					return status;
				} else {
					return Status.CANCEL_STATUS;
				}
			}
		};
		
		// Only a target-to-model strategy is supplied here.
		getBindingManager().bind(refresh, JdePackage.Literals.ABSTRACT_OBJECT__REFRESH, getInput(),
				valueStrategy1, null);
	}



	protected Composite doCreateControl(Composite root) {
		Composite parent = BWFieldFactory.getInstance().createComposite(root, 1);
		schemaobject = new SchemaComposite(parent,this);
		// The hidden box acts as a change signal; it is handed to the composite through
		// setRefreshButton.
		refresh = BWFieldFactory.getInstance().createTextBox(parent);
		refresh.setText(Messages.CALLBUSINESSFUNCTION_REFRESH);
		refresh.setVisible(false);
		schemaobject.setRefreshButton(refresh);
		return parent;
	}



}
