/*
 * Builds the advanced property section that shows a schema editor for an AS400 object and binds it
 * to the model object's schema list and refresh flag. For most subclasses it also adds a radio
 * group bound to the model's input source, and choosing BINARY disables the schema editor. The
 * schema editor, hidden refresh box and radio group are created in doCreateControl and only bound
 * in initBindings, so initBindings relies on doCreateControl having run first.
 */
package com.tibco.bw.palette.as400.design.section;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.viewer.RadioGroupViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.control.SchemaComposite;
import com.tibco.bw.palette.as400.design.labelprovider.EnumeratorContentProvider;
import com.tibco.bw.palette.as400.design.labelprovider.InputSourceLabelProvider;
import com.tibco.bw.palette.as400.design.programcall.ProgramCallAdvancedSection;
import com.tibco.bw.palette.as400.design.serviceprogramcall.ServiceProgramCallAdvancedSection;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;

import java.util.List;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public abstract class AbstractAS400AdvanceSection extends AbstractBWTransactionalSection {

	/**
	 * Editor for the schema list; it also keeps a handle to the hidden refresh box.
	 */
	private SchemaComposite schemaobject;

	private Text refresh;

	/**
	 * Null for ProgramCallAdvancedSection and ServiceProgramCallAdvancedSection, which never
	 * create the radio group.
	 */
	protected RadioGroupViewer inputSource;

	protected void initBindings() {

		// Lets a value through only when it is a List; any other value, including the empty string
		// the converter below returns for null, is cancelled.
		UpdateValueStrategy valueStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (value instanceof List<?>) {
					IStatus status = super.doSet(observableValue, value);

					return status;
				}

				return Status.CANCEL_STATUS;
			}
		};

		// The converter ignores what it receives beyond a null check and reads the list straight
		// from the schema editor; a null input becomes "", which the strategy above then cancels.
		valueStrategy.setConverter(new Converter(SchemaObjectMetadata.class, List.class) {

			@Override
			public Object convert(Object fromObject) {
				if (fromObject != null) {
					return schemaobject.getSchemaList();
				} else
					return "";
			};
		});

		UpdateValueStrategy widgetStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// Once the value is set, the schema editor is rebuilt from the new list and the
				// section's model object.
				IStatus status = super.doSet(observableValue, value);
				if (status.isOK()) {
					schemaobject.init((List<SchemaObjectMetadata>) value, getInput());
				}
				return status;
			}
		};
		
		
		widgetStrategy.setConverter(new Converter (List.class, List.class) {

			@Override
			public Object convert(Object fromObject) {
				if (fromObject != null) {
					return fromObject; 
				} else
					return "";
			};
		});
		
		
		
		getBindingManager().bind(schemaobject, As400Package.Literals.ABSTRACT_OBJECT__SCHEMA_LIST, getInput(),
				valueStrategy, widgetStrategy);

		// Any text from the hidden refresh box toggles the model's refresh flag
		UpdateValueStrategy valueStrategy1 = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {

				// The text itself is discarded: only the current flag is read and negated, so
				// false is written as true and true as false.
				if (value instanceof String) {
					final AbstractObject monitor = (AbstractObject) getInput();
					IStatus status = super.doSet(observableValue, !monitor.isRefresh());
					return status;
				}

				return Status.CANCEL_STATUS;
			}
		};

		// The other direction is null, so the model's flag is never written back into the text
		// box.
		getBindingManager().bind(refresh, As400Package.Literals.ABSTRACT_OBJECT__REFRESH, getInput(), valueStrategy1, null);

		// The same strategy serves both directions, so the schema editor's enabled state follows
		// the input source whichever side changes.
		UpdateValueStrategy inputSourceUpdateValueStragegy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				if (value instanceof InputSourceEnum) {
					
					schemaobject.setEnabled(!InputSourceEnum.BINARY.equals(value));
					
					return super.doSet(observableValue, value);
				}
				return Status.CANCEL_STATUS;
			}
		};
	

		
		// This guard must match the one in doCreateControl, because the radio group is only
		// created when it holds.
		if (!(this instanceof ProgramCallAdvancedSection)&&!(this instanceof ServiceProgramCallAdvancedSection)) {
			getBindingManager().bindCustomViewer(inputSource, getInput(), As400Package.Literals.ABSTRACT_OBJECT__INPUT_SOURCE,
					inputSourceUpdateValueStragegy, inputSourceUpdateValueStragegy);
			
			// Applies the same BINARY rule to the model's current input source at bind time.
			schemaobject.setEnabled(!InputSourceEnum.BINARY.equals(((AbstractObject) getInput()).getInputSource()));
				
			
		}		
	}

	@Override
	protected Composite doCreateControl(Composite root) {
		// One-column composite, so the radio group, the schema editor and the refresh box stack
		// vertically.
		Composite parent = BWFieldFactory.getInstance().createDynamicComposite(root, 1);
		final GridData gd = new GridData();
		gd.horizontalAlignment = SWT.FILL;
		gd.verticalAlignment = SWT.FILL;
		 if (!(this instanceof ProgramCallAdvancedSection)  && !(this instanceof  ServiceProgramCallAdvancedSection)) {
			BWFieldFactory.getInstance().createLabel(parent, Messages.INPUTSOURCE, false);
			
			inputSource = BWFieldFactory.getInstance().createRadioGroupViewer(parent);
			inputSource.setContentProvider(new EnumeratorContentProvider());
			inputSource.setLabelProvider(new InputSourceLabelProvider());
			inputSource.setInput(InputSourceEnum.class);
			inputSource.getControl().setToolTipText(Messages.INPUTSOURCETOOLTIP);
		}

		schemaobject = new SchemaComposite(parent, this);

		// The refresh box is never shown; it exists only to be handed to the schema editor below.
		refresh = BWFieldFactory.getInstance().createTextBox(parent);
		refresh.setText(Messages.REFRESH);
		refresh.setVisible(false);
		schemaobject.setRefreshButton(refresh);
		schemaobject.setLayoutData(gd);
		return parent;
	}
}
