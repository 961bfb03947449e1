/*
 * Rewrites the input mapping of a migrated engine-command activity so it matches the BW6 activity.
 * repair delegates to repairBindingForEngineCommand. That method rebuilds the BW5 activity's
 * configuration through buildActivityConfigProps to read the command, renames the template's
 * "input" element after it, and turns literal process names under ProcessDefinitionName into BW6
 * package-qualified names. The stylesheet is edited in place, and the same object is returned on
 * every path, including those that change nothing.
 */
package com.tibco.bw.tools.migrator.v6.palette.general.activities;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.impl.ConfigPropsImpl;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.descr.impl.ActivityDescriptorImpl;
import com.tibco.bw.tools.migrator.BW5ConfigPropsProviderFactory;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.DefaultBindingFixer;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;

public class EngineCommandActivityBindingFixer extends DefaultBindingFixer {
	@Override
	public StylesheetBinding repair(IMigrationContext context, StylesheetBinding style) {
		return repairBindingForEngineCommand(context, style);
	}

	/**
	 * Fix the bindings for Engine command activity
	 * 
	 * @param context
	 * @param styleSheetBinding
	 * @return
	 */

	private StylesheetBinding repairBindingForEngineCommand(IMigrationContext context,
			StylesheetBinding styleSheetBinding) {
		// A stylesheet with no children has nothing to fix, so it is returned unchanged.
		if (styleSheetBinding.getChildren() == null || styleSheetBinding.getChildren().length == 0) {
			return styleSheetBinding;
		}

		// The context must also implement IMigrationContextExtension, because the BW5 activity
		// report is taken from its 6.x activity migration context.
		ActivityReport activityReport = ((IMigrationContextExtension) context).get6xActivityMigrationContext().get5xActivityReport();
		ConfigProps bw5xActivityConfigProps = buildActivityConfigProps(activityReport);

		// Property 11 is the same property that EngineCommandActivityMigrator reads as the command
		// to execute.
		String command = bw5xActivityConfigProps.getPropertyValueAsString((byte) 11);

		Binding binding = null;
		// The first child that is not a ParamBinding is taken as the template. If every child is a
		// ParamBinding, binding stays null and the method returns early.
		for (Binding b : styleSheetBinding.getChildren()) {
			if (b instanceof ParamBinding) {
				continue;
			} else {
				binding = b;
				break;
			}
		}
		
		TemplateBinding templateBinding = (TemplateBinding) binding;
		if (templateBinding == null || templateBinding.getChildren().length == 0) {
			return styleSheetBinding;
		}

		// Only a template whose first child is an element named "input" is rewritten; any other
		// shape is left as it is.
		if ( !(templateBinding.getChildren()[0] instanceof ElementBinding)
				|| !(templateBinding.getChildren()[0].getName().getLocalName().equals("input"))) {
			return styleSheetBinding;
		}

		ElementBinding activityInput = (ElementBinding) templateBinding.getChildren()[0];
		
		ExpandedName activityInputName = activityInput.getName();
		// The namespace is kept and the local name is built from the command, so a command value
		// of StopApplication gives StopApplicationInput.
		activityInput.setLiteralName(ExpandedName.makeName(activityInputName.namespaceURI, command + "Input"));

		for (Binding b : activityInput.getChildren()) {
			if (!(b instanceof ElementBinding)) {
				continue;
			}

			ElementBinding eb = (ElementBinding) b;

			ExpandedName bname = b.getName();
			// Matching ignores case, so an element named processDefinitionName is rewritten too.
			if (bname.getLocalName().equalsIgnoreCase("ProcessDefinitionName")) {

				for (Binding valueBinding : eb.getChildren()) {
					if (valueBinding instanceof ValueOfBinding) {

						ValueOfBinding valueOfBinding = (ValueOfBinding) valueBinding;

						String processName = valueOfBinding.getFormula();
						// Only a single quoted literal is rewritten: the first character must be a
						// quote, and the next occurrence of that quote must be the last character.
						// For 'A/B.process' the closing quote sits at length-1, so it is
						// rewritten. For "a"+"b" the second quote is at index 2, so the formula is
						// skipped.
						if (processName == null || processName.length() < 2
								|| (processName.charAt(0) != '"' && processName.charAt(0) != '\'')
								|| processName.indexOf(processName.charAt(0), 1) != processName.length() - 1) {
							continue;
						}

						// Strip the first and last character (the surrounding quotes)
						processName = processName.substring(1, processName.length() - 1);

						// BW5 does not forcefully removing style characters from a
						// process, but we do it in BW6 so we must adjust references
						// to that process as well if any style characters will be
						// stripped. Use one of our custom utils to remove the style
						// characters before building a references that needs to
						// reference the process.
						String processPkgName = Bw6ProcessBuilderUtils
								.getProcessPackageQName(NCNameUtils.makeFilePathNCNameCompliant(processName));

						// The rewritten name is always wrapped in double quotes, whichever quote
						// character the original formula used.
						valueOfBinding.setFormula("\"" + processPkgName + "\"");
					}
				}
			}
		}

		return styleSheetBinding;
	}

	/**
	 * 
	 * @param activityReport
	 * @return
	 */
	private ConfigProps buildActivityConfigProps(ActivityReport activityReport) {

		// The activity report is wrapped in a descriptor, and the BW5 provider factory supplies
		// the provider behind the ConfigProps, so properties can be read by byte id.
		ActivityDescriptor activityDescriptor = new ActivityDescriptorImpl(activityReport);
		BW5ConfigPropsProviderFactory factory = new BW5ConfigPropsProviderFactory();
		ConfigPropsProvider configPropsProvider = factory.getProviderFor(activityDescriptor);
		ConfigProps configProps = new ConfigPropsImpl(configPropsProvider);

		return configProps;
	}
}
