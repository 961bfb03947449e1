/*
 * Rewrites the input binding of a call process activity whose input variable is typed by an
 * element named bogusroot. repair takes the first template binding in the stylesheet and moves all
 * its children under one new bogusroot element binding in that element's target namespace. If any
 * step finds nothing to work on, repair returns the stylesheet unchanged. It edits the binding
 * tree in place and returns the same object. replaceAll leaves the XSLT text as it is.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.bw.migration.IBw5xBindingFixer;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bx.bpelExtension.extensions.CallProcess;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.BindingNamespaceManipulationUtils;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Variable;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * Binding fixer for the BW 5.x call process activity
 *
 */
public class CallProcessActivityBindingFixer implements IBw5xBindingFixer {

    /**
     * The migration context must be an IBw6MigrationContext, because it is cast to that type below
     * without a check.
     */
    public StylesheetBinding repair(IMigrationContext migrationContext, StylesheetBinding sb) {
    	
    	if (sb == null || sb.getChildren() == null || sb.getChildren().length == 0) {
    	    // No bindings to fix
    	    return sb;
    	}
    	
	Activity activity = ((IBw6MigrationContext) migrationContext).get6xActivityMigrationContext().getActivity();
	if (activity == null || !(activity instanceof ExtActivity)) {
	    return sb;
	}
	ExtActivity activity5x = (ExtActivity) activity;

	activity5x.getName();
	CallProcess bwCallProcess = (CallProcess)activity5x.getConfig();

	String inputVariable = activity5x.getInputVariable();
	if (inputVariable == null || inputVariable.equals("")) {
	    return sb;
	}
	
	Variable variable = MigrationUtils.getVariable(migrationContext, inputVariable);
	if (variable == null) {
	    return sb;
	}

	XSDElementDeclaration varType = variable.getXSDElement();
	// Only variables whose element is named exactly bogusroot are rewritten. All other variables
	// keep their binding as it is.
	if (varType == null || varType.getName() == null || !varType.getName().equals("bogusroot")) {
	    return sb;
	}
	
	Binding[] bindings = sb.getChildren();
	TemplateBinding tb = null;
	// Only the first TemplateBinding among the stylesheet's children is used; any later ones are
	// left untouched.
	for (Binding binding : bindings) {
	    if (binding instanceof TemplateBinding) {
		tb = (TemplateBinding) binding;
		break;
	    }
	}

	// No template binding existing
	if (tb == null || tb.getChildren().length == 0) {
	    return sb;
	}

	// The children are saved before the template is cleared so they can be added back under the
	// wrapper in their original order. For example, a template holding a and b ends up as
	// template, then bogusroot, then a and b.
	Binding[] templateChildren = tb.getChildren();
	tb.removeAllChildren();

	// The namespace importer is created from the template binding, and the wrapper's element info
	// uses it.
	NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(tb);
	BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);

	 // Wrap the template's children in a <bogusroot> element in the
	 // element's target namespace.
	 ExpandedName bogusRootExName = ExpandedName.makeName(varType.getTargetNamespace(), "bogusroot");
	 ElementBinding bogusRootElemBinding = new ElementBinding(bindingElemInfo, bogusRootExName);
	// The literal name is set to the same expanded name used when the element binding was built.
	bogusRootElemBinding.setLiteralName(bogusRootExName);
	for (Binding childBinding : templateChildren) {
	    bogusRootElemBinding.addChild(childBinding);
	}
	tb.addChild(bogusRootElemBinding);
	return sb;
    }

    @Override
    public String replaceAll(IMigrationContext migrationContext, String xslt, ActivityReport report) {
	return xslt;
    }

}
