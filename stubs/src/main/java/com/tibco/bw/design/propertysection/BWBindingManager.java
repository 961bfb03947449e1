// Stand-in for the designer's binding manager: binds section fields to features of the activity
// model with EMF databinding, in the realm of the fields' display.
package com.tibco.bw.design.propertysection;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.PasswordField;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.ResourcePickerField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.databinding.EMFProperties;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.databinding.swt.WidgetValueProperty;
import org.eclipse.jface.databinding.swt.typed.WidgetProperties;
import org.eclipse.jface.databinding.viewers.typed.ViewerProperties;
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
	private final DataBindingContext context = new DataBindingContext(realm);

	public Binding bind(Object target, EObject input, EStructuralFeature feature) {
		return bind(target, feature, input, null, null);
	}

	/**
	 * Binds a text box, editable combo, check box, spinner, password, property, resource picker or
	 * attribute-binding field; a combo inside an attribute-binding field is bound by its text, like
	 * the viewer that a section may bind to the same feature (bindCustomViewer).
	 */
	public Binding bind(Object target, EStructuralFeature feature, EObject input,
			UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget) {
		IObservableValue observable = observe(target);
		if (observable == null) {
			return null;
		}
		return context.bindValue(observable, EMFProperties.value(feature).observe(realm, input), targetToModel,
				modelToTarget);
	}

	public Binding bindCustomViewer(CustomComboViewer viewer, EObject input, EStructuralFeature feature) {
		return bindCustomViewer(viewer, input, feature, null, null);
	}

	public Binding bindCustomViewer(CustomComboViewer viewer, EObject input, EStructuralFeature feature,
			UpdateValueStrategy targetToModel, UpdateValueStrategy modelToTarget) {
		return context.bindValue(ViewerProperties.singleSelection().observe(viewer),
				EMFProperties.value(feature).observe(realm, input), targetToModel, modelToTarget);
	}

	public void dispose() {
		context.dispose();
	}

	private static IObservableValue observe(Object target) {
		if (target instanceof AttributeBindingField) {
			return observe(((AttributeBindingField) target).getControl());
		}
		if (target instanceof PropertyField) {
			return observe(((PropertyField) target).getText());
		}
		if (target instanceof ResourcePickerField) {
			return observe(((ResourcePickerField) target).getTextField());
		}
		if (target instanceof PasswordField) {
			return observe(((PasswordField) target).getText());
		}
		if (target instanceof Text) {
			return WidgetProperties.text(SWT.Modify).observe((Text) target);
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
}
