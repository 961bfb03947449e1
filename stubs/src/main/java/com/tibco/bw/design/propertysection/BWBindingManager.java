// Stand-in for the designer's binding manager: binds section fields to features of the activity
// model with EMF databinding, in the realm of the fields' display.
package com.tibco.bw.design.propertysection;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.SimpleSchemaTreeField;
import com.tibco.bw.design.field.ActivityReferenceField;
import com.tibco.bw.design.field.DirectoryPickerField;
import com.tibco.bw.design.field.FilePickerField;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.ResourcePickerField;
import com.tibco.bw.design.field.TableField;
import com.tibco.xpd.resources.WorkingCopy;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.list.IObservableList;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EMFProperties;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.databinding.swt.WidgetValueProperty;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.jface.databinding.viewers.typed.ViewerProperties;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class BWBindingManager {

	/** The text of a combo, of any subclass (the typed widget properties take exact SWT classes). */
	private static final WidgetValueProperty<Combo, String> COMBO_TEXT = new WidgetValueProperty<Combo, String>(
			SWT.Modify) {
		@Override
		public Object getValueType() {
			return String.class;
		}

		@Override
		protected String doGetValue(Combo combo) {
			return combo.getText();
		}

		@Override
		protected void doSetValue(Combo combo, String value) {
			combo.setText(value == null ? "" : value);
		}
	};

	private final Realm realm = DisplayRealm.getRealm(Display.getCurrent());
	private DataBindingContext context = new DataBindingContext(realm);
	private final Map<TableField, IObservableList> lists = new HashMap<>();
	private final Map<org.eclipse.swt.widgets.Control, IObservableList> controlLists = new HashMap<>();

	private WorkingCopy workingCopy;

	public Binding bind(Object target, EObject input, EStructuralFeature feature) {
		return bind(target, feature, input, null, null);
	}

	/**
	 * Binds a text box (plain or styled), editable combo, check box, spinner, password, property, resource picker or
	 * attribute-binding field; a combo inside an attribute-binding field is bound by its text, like
	 * the viewer that a section may bind to the same feature (bindCustomViewer).
	 */
	public Binding bind(Object target, EStructuralFeature feature, EObject input,
			UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget) {
		if (target instanceof com.tibco.bw.design.field.PropertyReferenceField) {
			return bindReference((com.tibco.bw.design.field.PropertyReferenceField) target, feature, input, targetToModel, modelToTarget);
		}
		IObservableValue observable = observe(target);
		if (observable == null) {
			return null;
		}
		if (targetToModel == null && modelToTarget == null && String.class.equals(observable.getValueType())
				&& isNumberOrFlag(feature)) {
			return bindAsText(observable, (org.eclipse.emf.ecore.EAttribute) feature, input);
		}
		return context.bindValue(observable, EMFProperties.value(feature).observe(realm, input), targetToModel,
				modelToTarget);
	}

	/**
	 * Hands the model object to a property reference field (its data), which then lists the
	 * process's properties, and binds the name of the property chosen in its viewer to the feature.
	 */
	private Binding bindReference(com.tibco.bw.design.field.PropertyReferenceField field, EStructuralFeature feature, EObject input,
			UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget) {
		field.setData(input);
		StructuredViewer viewer = (StructuredViewer) field.getViewer();
		org.eclipse.jface.viewers.ILabelProvider labels = (org.eclipse.jface.viewers.ILabelProvider) viewer.getLabelProvider();
		targetToModel = targetToModel == null ? new UpdateValueStrategy() : targetToModel;
		modelToTarget = modelToTarget == null ? new UpdateValueStrategy() : modelToTarget;
		targetToModel.setConverter(org.eclipse.core.databinding.conversion.IConverter.create(Object.class, String.class,
				chosen -> chosen == null ? null : labels.getText(chosen)));
		modelToTarget.setConverter(org.eclipse.core.databinding.conversion.IConverter.create(String.class, Object.class,
				name -> viewer.getContentProvider() == null ? null : java.util.Arrays.stream(
						((org.eclipse.jface.viewers.IStructuredContentProvider) viewer.getContentProvider()).getElements(viewer.getInput()))
						.filter(element -> labels.getText(element).equals(name)).findFirst().orElse(null)));
		return context.bindValue(ViewerProperties.singleSelection().observe(viewer), EMFProperties.value(feature).observe(realm, input),
				targetToModel, modelToTarget);
	}

	public Binding bindCustomViewer(StructuredViewer viewer, EObject input, EStructuralFeature feature) {
		return bindCustomViewer(viewer, input, feature, null, null);
	}

	public Binding bindCustomViewer(StructuredViewer viewer, EObject input, EStructuralFeature feature,
			UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget) {
		Object listed = viewer.getInput() instanceof Object[] && ((Object[]) viewer.getInput()).length > 0 ? ((Object[]) viewer.getInput())[0]
				: viewer.getInput() instanceof java.util.Collection && !((java.util.Collection<?>) viewer.getInput()).isEmpty()
						? ((java.util.Collection<?>) viewer.getInput()).iterator().next() : null;
		if (feature.getEType() instanceof org.eclipse.emf.ecore.EEnum && listed instanceof String) {
			// the viewer lists an enumeration's literals: its choice goes to the model as the enumerator, and back as its literal
			org.eclipse.emf.ecore.EEnum type = (org.eclipse.emf.ecore.EEnum) feature.getEType();
			org.eclipse.core.databinding.conversion.IConverter<Object, Object> literals = org.eclipse.core.databinding.conversion.IConverter
					.create(Object.class, Object.class, value -> value instanceof org.eclipse.emf.common.util.Enumerator
							? ((org.eclipse.emf.common.util.Enumerator) value).getLiteral()
							: value == null || type.getEEnumLiteralByLiteral(value.toString()) == null ? null
									: type.getEEnumLiteralByLiteral(value.toString()).getInstance());
			targetToModel = targetToModel == null ? new UpdateValueStrategy() : targetToModel;
			modelToTarget = modelToTarget == null ? new UpdateValueStrategy() : modelToTarget;
			targetToModel.setConverter(literals);
			modelToTarget.setConverter(literals);
		}
		return context.bindValue(ViewerProperties.singleSelection().observe(viewer),
				EMFProperties.value(feature).observe(realm, input), targetToModel, modelToTarget);
	}

	/** Binds the value that a custom viewer's property gives for its inner viewer (a source viewer's text, say). */
	public Binding bindCustomViewer(com.tibco.bw.design.field.viewer.ICustomViewer viewer, EObject input, EStructuralFeature feature) {
		return context.bindValue(viewer.getValueProperty().observe(realm, viewer.getViewer()),
				EMFProperties.value(feature).observe(realm, input));
	}

	/**
	 * Shows the model object in the table field, through the content provider the section gave it,
	 * and refreshes the table whenever the list feature changes; binding the field again replaces
	 * the earlier binding.
	 */
	public void bindListViewerControl(TableField field, EObject input, EStructuralFeature feature) {
		IObservableList list = EMFProperties.list(feature).observe(realm, input);
		list.addListChangeListener(e -> {
			if (!field.isDisposed()) {
				field.getViewer().refresh();
			}
		});
		IObservableList old = lists.put(field, list);
		if (old != null) {
			old.dispose();
		}
		field.getViewer().setInput(input);
	}

	/**
	 * Refreshes the viewer of a table (the one a table-with-buttons field leaves on it as "viewer")
	 * whenever the list feature changes; the section gives the viewer its input.
	 */
	public void bindListViewerControl(org.eclipse.swt.widgets.Control control, EObject input, EStructuralFeature feature) {
		IObservableList list = EMFProperties.list(feature).observe(realm, input);
		list.addListChangeListener(e -> {
			if (!control.isDisposed() && control.getData("viewer") instanceof StructuredViewer) {
				((StructuredViewer) control.getData("viewer")).refresh();
			}
		});
		IObservableList old = controlLists.put(control, list);
		if (old != null) {
			old.dispose();
		}
	}

	/** The same for the table field that an attribute-binding field holds; without one, nothing is bound. */
	public void bindListViewerControl(AttributeBindingField field, EObject input, EStructuralFeature feature) {
		if (field != null && field.getControl() instanceof TableField) {
			bindListViewerControl((TableField) field.getControl(), input, feature);
		}
	}

	/** Starts the bindings of a working copy's model afresh. */
	public void initialize(WorkingCopy workingCopy) {
		dispose();
		this.workingCopy = workingCopy;
	}

	/** The working copy whose model the bindings edit; before one is given, one of no file, edited in the designer's one domain. */
	public WorkingCopy getWorkingCopy() {
		return workingCopy != null ? workingCopy : new WorkingCopy(null);
	}


	/**
	 * Has the designer check the object again after each change and show its problems; the
	 * stand-in has no problems view to report to.
	 */
	public void addValidationListener(EObject input) {
	}

	/** Drops every binding; the manager takes new ones afterwards. */
	public void dispose() {
		context.dispose();
		context = new DataBindingContext(realm);
		lists.values().forEach(IObservableList::dispose);
		lists.clear();
		controlLists.values().forEach(IObservableList::dispose);
		controlLists.clear();
	}

	private static IObservableValue observe(Object target) {
		if (target instanceof com.tibco.bw.design.field.ICustomField) {
			return ((com.tibco.bw.design.field.ICustomField) target).getValueProperty().observe(target);
		}
		if (target instanceof AttributeBindingField) {
			return observe(((AttributeBindingField) target).getControl());
		}
		if (target instanceof PropertyField) {
			return observe(((PropertyField) target).getText());
		}
		if (target instanceof FilePickerField) {
			return observe(((FilePickerField) target).getTextField());
		}
		if (target instanceof ResourcePickerField) {
			return observe(((ResourcePickerField) target).getTextField());
		}
		if (target instanceof com.tibco.bw.design.field.AbstractPickerField) {
			return observe(((com.tibco.bw.design.field.AbstractPickerField) target).getTextField());
		}
		if (target instanceof DirectoryPickerField) {
			return observe(((DirectoryPickerField) target).getTextField());
		}
		if (target instanceof PasswordField) {
			return observe(((PasswordField) target).getText());
		}
		if (target instanceof Text) {
			return WidgetProperties.text(SWT.Modify).observe((Text) target);
		}
		if (target instanceof org.eclipse.swt.custom.StyledText) {
			return WidgetProperties.text(SWT.Modify).observe((org.eclipse.swt.custom.StyledText) target);
		}
		if (target instanceof SimpleSchemaTreeField) {
			return ((SimpleSchemaTreeField) target).getObservableValue();
		}
		if (target instanceof ActivityReferenceField) {
			return observe(((ActivityReferenceField) target).getCombo());
		}
		if (target instanceof Combo) {
			return COMBO_TEXT.observe((Combo) target);
		}
		if (target instanceof Button) {
			return WidgetProperties.buttonSelection().observe((Button) target);
		}
		if (target instanceof Spinner) {
			return WidgetProperties.spinnerSelection().observe((Spinner) target);
		}
		return null;
	}

	/** Drops the bindings whose target is the control (a widget of the section that is no longer bound). */
	public void unbind(org.eclipse.swt.widgets.Control control) {
		for (Object each : new java.util.ArrayList<Object>(context.getBindings())) {
			Binding binding = (Binding) each;
			if (binding.getTarget() instanceof org.eclipse.jface.databinding.swt.ISWTObservable
					&& ((org.eclipse.jface.databinding.swt.ISWTObservable) binding.getTarget()).getWidget() == control) {
				binding.dispose();
			}
		}
	}

	/** Whether the feature is an attribute of a number or a flag, which a text box edits as its text. */
	private static boolean isNumberOrFlag(EStructuralFeature feature) {
		Class<?> type = feature instanceof org.eclipse.emf.ecore.EAttribute ? feature.getEType().getInstanceClass() : null;
		return type != null && (type.isPrimitive() || Number.class.isAssignableFrom(type) || Boolean.class == type);
	}

	/**
	 * Binds a text to a number or flag attribute as the designer does: the attribute's value shows as its text, and a text
	 * typed into the field reaches the attribute once it reads as a value of the attribute's type.
	 */
	private Binding bindAsText(IObservableValue text, org.eclipse.emf.ecore.EAttribute attribute, EObject input) {
		org.eclipse.emf.ecore.EDataType type = attribute.getEAttributeType();
		UpdateValueStrategy toModel = new UpdateValueStrategy().setAfterGetValidator(value -> {
			try {
				org.eclipse.emf.ecore.util.EcoreUtil.createFromString(type, ((String) value).trim());
				return org.eclipse.core.runtime.Status.OK_STATUS;
			} catch (RuntimeException e) {
				return org.eclipse.core.databinding.validation.ValidationStatus.error(value + " is no " + type.getName());
			}
		}).setConverter(org.eclipse.core.databinding.conversion.IConverter.create(String.class, Object.class,
				value -> org.eclipse.emf.ecore.util.EcoreUtil.createFromString(type, ((String) value).trim())));
		UpdateValueStrategy toText = new UpdateValueStrategy().setConverter(org.eclipse.core.databinding.conversion.IConverter
				.create(Object.class, String.class, value -> value == null ? "" : org.eclipse.emf.ecore.util.EcoreUtil.convertToString(type, value)));
		return context.bindValue(text, EMFProperties.value(attribute).observe(realm, input), toModel, toText);
	}
}
