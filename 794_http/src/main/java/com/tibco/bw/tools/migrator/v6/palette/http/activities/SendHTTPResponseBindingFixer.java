/*
 * Prunes header bindings from the input mapping of a migrated HTTP response activity. repair hands
 * the stylesheet to getBindingForHTTPResponse, which finds the template, checks that its first
 * child is the ResponseActivityInput element, and rebuilds that element's children. It keeps
 * Headers and DynamicHeaders elements, plus any other child in which
 * SendHTTPRequestBindingFixer.findBindingWithName finds no "Header" binding. The stylesheet is
 * changed in place and the same object is returned.
 */
package com.tibco.bw.tools.migrator.v6.palette.http.activities;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.DefaultBindingFixer;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

import java.util.ArrayList;
import java.util.List;

public class SendHTTPResponseBindingFixer extends DefaultBindingFixer {
	
	@Override
	public StylesheetBinding repair(IMigrationContext migrationContext, StylesheetBinding styleSheetBinding) {

		styleSheetBinding = getBindingForHTTPResponse(styleSheetBinding);

		return styleSheetBinding;
	}

	private StylesheetBinding getBindingForHTTPResponse( StylesheetBinding styleSheetBinding ) {
		// With no children there is no template to search, so the binding is returned unchanged.
		if ((styleSheetBinding.getChildren() == null) || (styleSheetBinding.getChildren().length == 0))
			return styleSheetBinding;

		// get the TemplateBinding
		TemplateBinding templateBinding = null;
		// The first child that is not a ParamBinding is taken as the template and cast to
		// TemplateBinding.
		for (Binding binding : styleSheetBinding.getChildren()) {
			if (!(binding instanceof ParamBinding)) {
				templateBinding = (TemplateBinding) binding;
				break;
			}
		}

		if ((templateBinding == null) || (templateBinding.getChildren().length == 0))
			return styleSheetBinding;

		// Only a template whose first child is the ResponseActivityInput element is rewritten; any
		// other shape is returned untouched.
		if (!(templateBinding.getChildren()[0] instanceof ElementBinding) || !(((ElementBinding) templateBinding.getChildren()[0]).getName().getLocalName().equals("ResponseActivityInput")))
			return styleSheetBinding;

		ElementBinding activityInput = (ElementBinding) templateBinding.getChildren()[0];

		Binding[] inputChildren = activityInput.getChildren();

		List<Binding> correct = new ArrayList<Binding>();
		for (Binding inputChild : inputChildren) {
			// The Headers and DynamicHeaders checks come before the search, so these two are kept
			// even if they contain Header bindings. Any other child, such as one named X whose
			// subtree holds a Header binding, is dropped.
			if ((inputChild instanceof ElementBinding) && (inputChild.getName().getLocalName().equals("Headers")))
				correct.add(inputChild);
			else if ((inputChild instanceof ElementBinding) && (inputChild.getName().getLocalName().equals("DynamicHeaders")))
				correct.add(inputChild);
			else {
				Binding header = SendHTTPRequestBindingFixer.findBindingWithName(inputChild, "Header");
				boolean isHeader = header != null;
				if (!isHeader)
					correct.add(inputChild);
			}
		}
		
		// Clearing and then re-adding the kept children preserves their original relative order.
		activityInput.removeAllChildren();
		for(Binding b : correct) {
			activityInput.addChild(b);
		}
		
		return styleSheetBinding;
	}	
	
}
