package com.tibco.bw.tools.migrator.v6.utils;

import com.tibco.ae.tools.palettes.scorepalette.activities.CatchActivity;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.migration.mapper.model.XslMapperModelWrapper;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.plugin.DataModel;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.mappermodel.emfapi.VariableBindingKind;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.xdata.bind.AttributeBinding;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.ReadFromXSLT;
import com.tibco.xml.xdata.bind.SetVariableBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.WhenBinding;
import com.tibco.xml.xdata.xpath.Expr;
import com.tibco.xml.xdata.xpath.Parser;
import com.tibco.xml.xdata.xpath.expr.ForExpr;
import com.tibco.xml.xdata.xpath.expr.LocationPathExpr;
import com.tibco.xml.xdata.xpath.expr.PredicateExpr;
import com.tibco.xml.xdata.xpath.expr.StepExpr;
import com.tibco.xml.xdata.xpath.expr.VariableReferenceExpr;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class Bw6MigratorUtils {

	public static String getFileExtension(String fileUri) {
		// Without a dot the result is the last path segment, and with neither slash nor dot it is
		// empty. For example, "a/b.xsd" gives "xsd" and "a/README" gives "README".
		String fileExtension = "";
		int idx = fileUri.lastIndexOf("/");
		if (idx != -1) {
			fileExtension = fileUri.substring(idx + 1);
		}
		idx = fileUri.lastIndexOf(".");
		if (idx != -1) {
			fileExtension = fileUri.substring(idx + 1);
		}
		return fileExtension;
	}

	public static AttributeBinding buildAttributeBinding(String localName,
			String value) {
		AttributeBinding nsAttrBinding = new AttributeBinding(
				BindingElementInfo.EMPTY_INFO, ExpandedName
						.makeName(localName));
		nsAttrBinding.setFormula(value);
		return nsAttrBinding;
	}

	public static boolean flowActivityExists(Flow flow, String activity) {
		EList<Activity> activities = flow.getActivities();
		for (Iterator iterator = activities.iterator(); iterator.hasNext();) {
			Activity flowActivity = (Activity) iterator.next();
			String activityName = flowActivity.getName();
			// A null name on either side never matches, so a null activity always yields false.
			if (activityName != null && activity != null) {
				if (activityName.equals(activity)) {
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isVariableExpr(Expr expr) {
		if (expr instanceof VariableReferenceExpr) {
			return true;
		}
		return false;
	}

	public static boolean isVariableAndStepExpr(Expr expr) {
		Expr[] children = expr.getChildren();
		// Only the first two children are checked, and further children are allowed.
		if (children.length > 1
				&& children[0] instanceof VariableReferenceExpr
				&& children[1] instanceof StepExpr) {
			return true;
		}
		return false;
	}

	public static boolean isVariableAndPredicateExpr(Expr expr) {
		Expr[] children = expr.getChildren();
		if (children.length > 1
				&& children[0] instanceof VariableReferenceExpr
				&& children[1] instanceof PredicateExpr) {
			return true;
		}
		return false;
	}

	public static boolean isLocationExprWithTwoStepExprChildren(Expr expr) {
		Expr[] children = expr.getChildren();
		// Requires exactly two children, both of them steps.
		if (expr instanceof LocationPathExpr && children.length == 2
				&& children[0] instanceof StepExpr
				&& children[1] instanceof StepExpr) {
			return true;
		}
		return false;
	}

	/**
	 * Stores the fixed input mapping on the activity and returns the final XSLT. Errors in the fix
	 * and conversion steps are logged, not rethrown.
	 */
	public static String setActivityInputDataBinding(
			IBw6MigrationContext context, String resourceType,
			Activity activity, ProcessReport groupReport,
			ActivityReport activityReport, List<String> variableNames,
			String xslt, SmParticleTerm bw5InputType, EObject activityInput) {
		List<? extends EObject> sourceTerms = buildSourceTerms(context,
				variableNames);
		XslMapperModelWrapper mapperModelWrapper = new XslMapperModelWrapper();
		// fix problems with the input mapping if any exist.
		String fixedXslt = null;
		String[] xslForEachPart = null;
		try {
			if (resourceType.equals("service.activity.invokePartner")) {
				try {
					fixedXslt = fixErrorsForCallProcessInputMappings(context,
							variableNames, xslt, activity, sourceTerms);
					if (fixedXslt != null) {
						xslt = fixedXslt;
					}
					// A fresh wrapper keeps no state from the previous pass, and the type-cast fix
					// then runs on the already corrected XSLT.
					mapperModelWrapper = new XslMapperModelWrapper();
					fixedXslt = fixTypeCastErrorsForCallProcessInputMappings(
							context, variableNames, xslt, activity,
							mapperModelWrapper, sourceTerms);
				} catch (Exception e) {
					// If the error fix fails, the type-cast fix still runs on whatever xslt holds
					// at that point.
					mapperModelWrapper = new XslMapperModelWrapper();
					fixedXslt = fixTypeCastErrorsForCallProcessInputMappings(
							context, variableNames, xslt, activity,
							mapperModelWrapper, sourceTerms);
				}
			}
			// RV publish activities skip the generic error and type-cast fixes.
			if (!resourceType.equals("ae.rvpalette.RVPubActivity")) {
				if (activityInput != null) {
					try {
						fixedXslt = fixErrors(context, variableNames, xslt,
								activityInput, sourceTerms, activity);
						if (fixedXslt != null) {
							xslt = fixedXslt;
						}
						mapperModelWrapper = new XslMapperModelWrapper();
						fixedXslt = fixTypeCastErrors(context, variableNames,
								xslt, activityInput, mapperModelWrapper,
								sourceTerms);
					} catch (Exception e) {
						mapperModelWrapper = new XslMapperModelWrapper();
						fixedXslt = fixTypeCastErrors(context, variableNames,
								xslt, activityInput, mapperModelWrapper,
								sourceTerms);
					}
				}
			}
			// If no fix produced output, the original XSLT is used unchanged.
			if (fixedXslt == null) {
				fixedXslt = xslt;
			}
			StylesheetBinding stylesheetBinding = ReadFromXSLT.read(fixedXslt);
			Binding[] bindings = stylesheetBinding.getChildren();
			for (int j = 0; j < bindings.length; j++) {
				convertBindingFormula(context, stylesheetBinding, groupReport,
						j, bindings[j], bw5InputType, activityInput);
			}
			try {
				fixedXslt = stylesheetBinding.toString();
				mapperModelWrapper = new XslMapperModelWrapper();
				if (context.getProcessMigrationContext()
						.isFlowContainsMsgPart()) {
					mapperModelWrapper.setInput(variableNames, sourceTerms,
							VariableBindingKind.ELEMENT, activityInput,
							fixedXslt, context.getResourceSet());
					xslForEachPart = addParamBindingsIfMissing(context,
							groupReport,
							mapperModelWrapper.getXsltForEachPart());
				}
			} catch (Exception e) {
				// A failure while splitting per message part yields an empty array, which sends
				// control down the single-binding path below.
				xslForEachPart = new String[0];
			}
		} catch (Exception ex) {
			context.getLogger().error(ex.getLocalizedMessage(), ex);
		}
		// After an exception in the outer block, fixedXslt holds the last intermediate result, so
		// partial fixes are kept.
		if (fixedXslt != null) {
			xslt = fixedXslt;
		}
		// add schema imports if there was any coercion being done
		StylesheetBinding stylesheetBinding = ReadFromXSLT.read(xslt);
		if (MigrationUtils.isActivityInputMappingXSLTCoerced(activityReport)) {
			addSchemaImportsToStylesheet(context, groupReport, stylesheetBinding);
		}
		xslt = stylesheetBinding.toString();
		
		if (xslForEachPart != null && xslForEachPart.length > 0) {
			// if in multiple forEach scenario
			BWProcessBuilder.INSTANCE.setInputDataBinding(activity,
					xslt, xslForEachPart);
		} else {
			String runtimeBinding = xslt;
			try {
				// The wrapper only gets its input when the flow contains message parts. Otherwise
				// this call may fail or return null, and both cases fall back to the stylesheet
				// text.
				runtimeBinding = mapperModelWrapper
						.getXsltUsingPartVarsWithIndent();
			} catch (Exception e) {
				runtimeBinding = xslt;
			}
			if ( runtimeBinding == null ){
				runtimeBinding = xslt;
			}
			if (activity instanceof ActivityExtension) {
				BWProcessBuilder.INSTANCE.setInputDataBinding(
						(ActivityExtension) activity, xslt, runtimeBinding);
			} else if (activity instanceof ExtActivity) {
				BWProcessBuilder.INSTANCE.setInputDataBinding(
						(ExtActivity) activity, xslt, runtimeBinding);
			} else {
				// check for forEach parts
				if (xslForEachPart == null || (xslForEachPart != null && xslForEachPart.length == 0)) {
					xslForEachPart = new String[1];
					xslForEachPart[0] = runtimeBinding;
				}
				BWProcessBuilder.INSTANCE.setInputDataBinding(activity,
						xslt, xslForEachPart);
			}
		}
		return xslt;
	}

	/**
	 * Add any missing parameter bindings to each of the given stylesheets.
	 * This is done by parsing the xslt for any unknown variables and param
	 * bindings.
	 */
	private static String[] addParamBindingsIfMissing(
			IBw6MigrationContext context, ProcessReport groupReport,
			String[] stylesheetBindingAsStrings) {
		// The result has the same length and order as the input.
		String[] fstylesheetBindingAsStrings = new String[stylesheetBindingAsStrings.length];
		for (int i = 0; i < stylesheetBindingAsStrings.length; i++) {
			StylesheetBinding stylesheetBinding = ReadFromXSLT
					.read(stylesheetBindingAsStrings[i]);
			Binding[] bindings = stylesheetBinding.getChildren();
			for (int j = 0; j < bindings.length; j++) {
				// Each top-level binding starts with empty parameter and variable sets.
				addParamBindingsIfMissing(context, groupReport,
						stylesheetBinding, bindings[j], new LinkedList(),
						new HashSet());
			}
			fstylesheetBindingAsStrings[i] = stylesheetBinding.toString();
		}
		return fstylesheetBindingAsStrings;
	}

	private static void addParamBindingsIfMissing(
			IBw6MigrationContext context, ProcessReport groupReport,
			StylesheetBinding stylesheetBinding, Binding binding,
			List<String> parameters, Set<String> variables) {
		if (binding instanceof SetVariableBinding) {
			SetVariableBinding setVarBinding = (SetVariableBinding) binding;
			String variableName = setVarBinding.getVariableName();
			String formula = binding.getFormula();
			// Only a named variable with a non-empty formula counts as local. Bindings scanned
			// before it were already processed, so references to it there can still become
			// parameters.
			if (variableName != null && !variableName.equals("")
					&& formula != null && !formula.equals("")) {
				variables.add(variableName);
			}
		}
		String formula = binding.getFormula();
		if (formula != null) {
			Expr expr = Parser.parse(formula);
			addParamBinding(context, groupReport, stylesheetBinding, expr,
					parameters, variables);
		}
		Binding[] bindings = binding.getChildren();
		for (int j = 0; j < bindings.length; j++) {
			addParamBindingsIfMissing(context, groupReport, stylesheetBinding,
					bindings[j], parameters, variables);
		}
	}

	public static void addParamBinding(IBw6MigrationContext context,
			ProcessReport groupReport, StylesheetBinding stylesheetBinding,
			Expr expr, List<String> parameters, Set<String> variables) {

		if (MigrationUtils.isGvarRefExpr(expr)) {
			String globalVarName = MigrationUtils.buildGlobalVariableName(expr);
			String globalVarNameStr = globalVarName.toString();
			if (!parameters.contains(globalVarNameStr)) {
				if (!variables.contains(globalVarNameStr)) {
					parameters.add(globalVarNameStr);
					ParamBinding paramBinding = new ParamBinding(
							BindingElementInfo.EMPTY_INFO, globalVarName
									.toString());
					// Inserting at index 0 puts the parameter ahead of all existing children. Each
					// new one goes in front of earlier ones, so the final order is the reverse of
					// discovery.
					stylesheetBinding.addChild(0, paramBinding);
				}
			}
		} else if (expr instanceof VariableReferenceExpr) {
			String paramName = expr.getExprValue();
			if (!isVariableRefAParameter(paramName, parameters)) {
				ActivityReport activityReport = groupReport.getActivity(
						paramName);
				if (activityReport != null) {
					DataModel dataModel = activityReport.getActivity();
					// References to catch activities never become parameters.
					if (!(dataModel instanceof CatchActivity
							|| dataModel instanceof com.tibco.pe.core.CatchActivity)) {
						if (!variables.contains(paramName)) {
							parameters.add(paramName);
							ParamBinding paramBinding = new ParamBinding(
									BindingElementInfo.EMPTY_INFO, paramName);
							stylesheetBinding.addChild(0, paramBinding);
						}
					}
				} else {
					// need to check for if the _error variable
					if (paramName.equals("_error")) {
						// Inside a catch block _error is renamed to the catch's fault variable, or
						// FaultDetails when none is set. Outside a catch block it stays _error.
						if (context.isInCatchBlock()) {
							paramName = context.getCatchFaultVariableName() != null
									? context.getCatchFaultVariableName() : "FaultDetails";
						}
						parameters.add(paramName);
					}
					if (variables.contains(paramName)) {
						return;
					}
					if (!parameters.contains(paramName)) {
						parameters.add(paramName);
					}
					// Recording the name as a variable makes any later reference return early at
					// the check above, so each name gets one ParamBinding.
					variables.add(paramName);
					ParamBinding paramBinding = new ParamBinding(
							BindingElementInfo.EMPTY_INFO, paramName);
					stylesheetBinding.addChild(0, paramBinding);
				}
			}
		} else if (expr instanceof ForExpr) {
			ForExpr forExpr = (ForExpr) expr;
			String forVar = forExpr.getExprValue();
			if (forVar != null) {
				// The for variable is added before its body is scanned, so references to it are
				// not turned into parameters. It stays in the set for the rest of this traversal.
				variables.add(forVar);
			}
			Expr[] children = expr.getChildren();
			for (int i = 0; i < children.length; i++) {
				addParamBinding(context, groupReport, stylesheetBinding,
						children[i], parameters, variables);
			}
		} else {
			Expr[] children = expr.getChildren();
			for (int i = 0; i < children.length; i++) {
				addParamBinding(context, groupReport, stylesheetBinding,
						children[i], parameters, variables);
			}
		}
	}

	private static boolean isVariableRefAParameter(String varRef,
			List<String> parameters) {
		for (Iterator iterator = parameters.iterator(); iterator.hasNext();) {
			String parameterName = (String) iterator.next();
			if (parameterName.equals(varRef)) {
				return true;
			}
			// A path reference also matches by plain prefix, e.g. parameter "Start" matches
			// "Start/x".
			if (varRef.indexOf("/") >= 0 && varRef.startsWith(parameterName)) {
				return true;
			}
		}
		return false;
	}

	private static void convertBindingFormula(IBw6MigrationContext migrationContext,
			StylesheetBinding stylesheetBinding, ProcessReport groupReport, int bindingIndex,
			Binding binding, SmParticleTerm bw5xActivityInput, EObject activityInput) {
		// Walks the stylesheet depth-first, rewriting bindings in place. Top-level elements use
		// the stylesheet itself as their parent.
		String activityOutputName = null;
		String formula = binding.getFormula();
		if (formula != null) {
			Expr expr = Parser.parse(formula);
			if (expr instanceof LocationPathExpr) {
				activityOutputName = extractActivityOutputName(migrationContext,
						expr);
			}
		}
		if (binding instanceof ElementBinding) {
			fixElementBinding(migrationContext, stylesheetBinding, groupReport, stylesheetBinding, bindingIndex,
					(ElementBinding) binding, bw5xActivityInput, activityInput,
					activityOutputName);
		}
		Binding[] cbindings = binding.getChildren();
		for (int i = 0; i < cbindings.length; i++) {
			// Children inherit the nearest output name found on an ancestor's location path unless
			// their own formula supplies one.
			convertBindingFormula(migrationContext, stylesheetBinding, groupReport, binding, i, cbindings[i],
					bw5xActivityInput, activityInput, activityOutputName);
		}
	}

	private static void convertBindingFormula(IBw6MigrationContext migrationContext,
			StylesheetBinding stylesheetBinding, ProcessReport groupReport, Binding parentBinding, int bindingIndex, Binding binding,
			SmParticleTerm bw5xActivityInput, EObject activityInput,
			String activityOutputName) {
		String formula = binding.getFormula();
		if (formula != null) {
			Expr expr = Parser.parse(formula);
			if (expr instanceof LocationPathExpr) {
				activityOutputName = extractActivityOutputName(migrationContext,
						expr);
			}
		}
		if (binding instanceof IfBinding) {
			// fixIfBinding may return a replacement, and the children of the returned binding are
			// the ones traversed.
			binding = fixIfBinding(parentBinding, bindingIndex, (IfBinding) binding);
		} else if (binding instanceof ElementBinding) {
			fixElementBinding(migrationContext, stylesheetBinding, groupReport, parentBinding, bindingIndex,
					(ElementBinding) binding, bw5xActivityInput, activityInput,
					activityOutputName);
		} else if (binding instanceof WhenBinding) {
			fixWhenBinding(migrationContext, stylesheetBinding, (WhenBinding) binding);
		}
		Binding[] cbindings = binding.getChildren();
		// The loop walks a snapshot of the children, so changes the fixes make to this binding's
		// child list are not seen during it.
		for (int i = 0; i < cbindings.length; i++) {
			convertBindingFormula(migrationContext, stylesheetBinding, groupReport, binding, i, cbindings[i],
					bw5xActivityInput, activityInput, activityOutputName);
		}
	}


}
