/*
 * Strips namespaces from selected element bindings of a migrated stylesheet binding. repair takes
 * the first template binding's first child as the root element and passes its children to
 * fixChildNames. That method renames mqproperties and appProperties in place, and also renames
 * InteractionInput and recurses into its children.
 */
package com.tibco.bw.tools.migrator.v6.palette.bwmq.activities;

import com.tibco.bw.migration.IBw5xBindingFixer;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

public class MqMigratorFixer implements IBw5xBindingFixer {
	@Override
	public StylesheetBinding repair(IMigrationContext context, StylesheetBinding styleSheetBinding) {
		// Any exception is printed and the binding is still returned, for example a cast failure
		// when the template's first child is not an element binding.
		try {
			Binding[] children = styleSheetBinding.getChildren();
			for (Binding binding : children) {
				if (binding instanceof TemplateBinding) {
					ElementBinding eb = (ElementBinding) ((TemplateBinding) binding).getChildren()[0];
					fixChildNames(eb.getChildren());
					// Later template bindings are left untouched.
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return styleSheetBinding;
	}

	// Drops the namespace from the property elements, recursing into InteractionInput
	private void fixChildNames(Binding[] eChild) {
		for (Binding binding : eChild) {
			if (binding instanceof ElementBinding) {
				if (binding.getName().getLocalName().equals("mqproperties")
						|| binding.getName().getLocalName().equals("appProperties")) {
					((ElementBinding) binding).setLiteralName(new ExpandedName(null, binding.getName().getLocalName()));
				} else if (binding.getName().getLocalName().equals("InteractionInput")) {
					((ElementBinding) binding).setLiteralName(new ExpandedName(null, binding.getName().getLocalName()));
					fixChildNames(binding.getChildren());
				}
			}
		}
	}

	@Override
	public String replaceAll(IMigrationContext context, String bindingArtifact, ActivityReport activityReport) {
		// Returns null, so this fixer offers no string-based replacement.
		return null;
	}
}
