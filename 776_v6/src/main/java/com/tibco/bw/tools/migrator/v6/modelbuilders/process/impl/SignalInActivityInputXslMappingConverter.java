package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.core.design.resource.builder.BWConversationDesignHelper;
import com.tibco.bw.migration.IBw5xActivityTypeSignatureChangeInfo;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ReadFromXSLT;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Correlation;
import org.eclipse.bpel.model.Correlations;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Builds the migrated input XSLT for a signal-in activity and also stores it as the activity's
 * correlation expression.
 */
public class SignalInActivityInputXslMappingConverter extends ActivityInputXslMappingConverter {

	public String convert(IBw6MigrationContext migrationContext, ProcessReport groupReport, ActivityReport activityReport,
					Activity activity, IBw5xActivityTypeSignatureChangeInfo signatureChangeInfo,
					XSDElementDeclaration signalInitiateMappingInput, String resourceType) {

		ActivityDefinition activityDefinition = activityReport.getActivityDefinition();

		// The structure of the mapping for input to the activity.
		TemplateBinding templateBinding = activityDefinition.getInputBinds();

		// An activity without input bindings yields null, and its correlations are left untouched.
		if (templateBinding != null) {

			// Build the initial Stylesheet.
			StylesheetBinding stylesheetBinding = buildStylesheetBinding(migrationContext, groupReport, activityReport, activity);

			// For each binding for the mapping migrate the transforms.
			Binding[] bindings = templateBinding.getChildren();
					
			// Each binding is converted by its position against the signal initiate mapping input,
			// not the activity's own input type.
			for (int j = 0; j < bindings.length; j++) {
				convertBindingFormula(migrationContext, stylesheetBinding, groupReport, activity,
				                      activityReport.getActivityInputType(), signalInitiateMappingInput,
				                      templateBinding, j, bindings[j], null, null);
			}

			// Now build the migrated XSLT
			String xslt = ReadFromXSLT.read(stylesheetBinding.toString()).toString();

			//We need to add match attribute to the element for which the respective Content Adapter is created.
			xslt = addMatchAttributeToTemplateAndCoercionInfo(xslt, activityDefinition);
						
			// Use the modelled support, and fix up element and type references for legacy things.
			String fxslt = Bw6MigratorUtils.getFixedXSLT(migrationContext, paramNames, stylesheetBinding, xslt, signalInitiateMappingInput, activity, resourceType);
			
			//Set the correlation expression
			Correlations correls =((ReceiveEvent) activity).getCorrelations();
			// Only the first correlation gets the expression, and the fixed XSLT is passed as both
			// arguments.
			if(correls.getChildren().size()>0){
				Correlation correlation = correls.getChildren().get(0);
				BWConversationDesignHelper.INSTANCE.setCorrelationExpression(correlation, fxslt != null ? fxslt : xslt, fxslt != null ? fxslt : xslt);
			}
			
			// Falls back to the unfixed XSLT when fixing returns null.
			if (fxslt != null) {

				return fxslt;
			} else {

				return xslt;
			}
		}

		return null;
	}
}
