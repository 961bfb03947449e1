package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.DefaultBindingFixer;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

/**
 * Cuts Notify input bindings down so that one non-key, non-timeout binding sits directly under the
 * template.
 */
public class NotifyActivityBindingFixer extends DefaultBindingFixer {

	@Override
	public StylesheetBinding repair(IMigrationContext context, StylesheetBinding input) {

		input = getBindingForNotify(input);

		return input;
	}

	/**
	 * Replaces the content of the template with the single non key/timeout
	 * binding found under its "input" element binding.
	 * 
	 * @param style
	 * @return
	 */
	private StylesheetBinding getBindingForNotify(StylesheetBinding style) {

		if (style.getChildren() == null || style.getChildren().length == 0)
			return style;

		Binding binding = null;
		// The first non-parameter child is taken as the template. Any other binding type there
		// fails the cast that follows.
		for (Binding b : style.getChildren()) {
			if (!(b instanceof ParamBinding)) {
				binding = b;
				break;
			}
		}

		TemplateBinding inpTemplate = (TemplateBinding) binding;
		// there is no template under style, nothing to be done
		if (inpTemplate == null || inpTemplate.getChildren().length == 0) {
			return style;
		}

		// the first child should be element binding to the input shared xml
		// schema, its descendants need to be deleted
		if ((!(inpTemplate.getChildren()[0] instanceof ElementBinding) || !((inpTemplate.getChildren()[0])
				.getName().getLocalName().equals("input")))) {
			return style;
		}

		ElementBinding inputEleBinding = (ElementBinding) inpTemplate.getChildren()[0];
		Binding binding2 = null;
		// Null children are skipped. If several bindings qualify, the last one is kept.
		for (Binding b : inputEleBinding.getChildren()) {
			// skipping the key and timeout bindings
			if (b != null
					&& !(b.getName().getLocalName().equals("key") || b.getName()
							.getLocalName().equals("timeout"))) {
				binding2 = b;
			}

		}

		// delete the descendants of element binding to the input shared schema
		inputEleBinding.removeAllChildren();

		// Clearing also removes the input element binding. binding2 was captured earlier, so it
		// can be re-added.
		inpTemplate.removeAllChildren();
		// keep the remaining binding directly under the template
		if (binding2 != null) {
			inpTemplate.addChild(binding2);
		}

		return style;
	}

}
