/*
 * Name and namespace lookups over BPEL process models and WSDL definitions. Each helper walks one
 * list in order and stops at the first match, so duplicates resolve to the earliest entry. Entries
 * whose own name or namespace is null are skipped. A missing variables or partner-links container
 * gives null or false instead of an exception. The two public variableExists overloads share one
 * private list scan.
 */
package com.tibco.bw.tools.migrator.v6.palette.bpel;

import com.tibco.xml.ws.wsdl.WsWsdl;

import java.util.Iterator;
import java.util.List;

import javax.wsdl.extensions.ExtensibilityElement;

import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.PartnerLinks;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.Variables;
import org.eclipse.bpel.model.partnerlinktype.PartnerLinkType;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibleElement;

public class BpelPaletteMigratorUtils {
	
	/**
	 * Only PartnerLinkType extensibility elements are compared, using case-sensitive equality. A
	 * null partnerName never matches because equals(null) is false.
	 */
	public static boolean partnerLinkTypeExists(Definition def, String partnerName) {
		List extElems = def.getExtensibilityElements();
		for (Iterator iter = extElems.iterator(); iter.hasNext();) {
			ExtensibilityElement extElem = (ExtensibilityElement) iter.next();
			if (extElem instanceof PartnerLinkType) {
				PartnerLinkType partnerLinkType = (PartnerLinkType) extElem;
				String pltNm = partnerLinkType.getName();
				if((pltNm != null) && (pltNm.equals(partnerName))) {
					return true;
				}
			}
		}	
		return false;
	}
	
	/**
	 * The scan is the same as in partnerLinkTypeExists, but it returns the matching element
	 * itself, or null when no element matches.
	 */
	public static PartnerLinkType getPartnerLinkType(Definition def, String partnerName) {
		List extElems = def.getExtensibilityElements();
		for (Iterator iter = extElems.iterator(); iter.hasNext();) {
			ExtensibilityElement extElem = (ExtensibilityElement) iter.next();
			if (extElem instanceof PartnerLinkType) {
				PartnerLinkType partnerLinkType = (PartnerLinkType) extElem;
				String pltNm = partnerLinkType.getName();
				if((pltNm != null) && (pltNm.equals(partnerName))) {
					return partnerLinkType;
				}
			}
		}	
		return null;
	}
	
	/**
	 * Only the import's namespace is compared with the WSDL target namespace, so an import with
	 * any location counts. A null target namespace never matches.
	 */
	public static boolean importExists(Process process, WsWsdl wsdl) {
		EList<Import> imports = process.getImports();
		for (Iterator iterator = imports.iterator(); iterator.hasNext();) {
			Import imp = (Import) iterator.next();
			String ns = imp.getNamespace();
			if((ns != null) && ns.equals(wsdl.getTargetNamespace())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Accepts either a Process or a Scope. Any other element type, or one with no Variables
	 * container, returns null without searching.
	 */
	public static Variable variableExists(ExtensibleElement scope, String varName) {
		Variables variables = null;
		
		if (scope instanceof Process) {
			variables = ((Process)scope).getVariables();
		} else if (scope instanceof Scope) {
			 variables = ((Scope)scope).getVariables();
		}
		
		if (variables != null) {
			EList<Variable> variableList = variables.getChildren();
			return variableExists(varName, variableList);
		}
		return null;
	}

	/**
	 * This form is for a Process only and returns the first variable with that name, or null.
	 */
	public static Variable variableExists(Process process, String varName) {
		Variables vars = process.getVariables();
		if (vars != null) {
			EList<Variable> variables = vars.getChildren();
			return variableExists(varName, variables);
		}
		return null;
	}
	
	/**
	 * Returns the first Variable whose name equals varName. A null varName never matches, and an
	 * empty list gives null.
	 */
	private static Variable variableExists(String varName,
			EList<Variable> variables) {
		for (Iterator iterator = variables.iterator(); iterator.hasNext();) {
			Variable variable = (Variable) iterator.next();
			String variableName = variable.getName();
			if((variableName != null) && variableName.equals(varName)){
				return variable;
			}
		}
		return null;
	}
	
	/**
	 * Returns true on the first partner link whose name equals partnerName. It returns false when
	 * the process has no PartnerLinks container.
	 */
	public static boolean partnerLinkExists(Process process, String partnerName){
		PartnerLinks plnks = process.getPartnerLinks();
		if (plnks != null) {
			EList<PartnerLink> partnerLinks = plnks.getChildren();
			for (Iterator iterator = partnerLinks.iterator(); iterator.hasNext();) {
				PartnerLink partnerLink = (PartnerLink) iterator.next();
				String name = partnerLink.getName();
				if((name != null) && (name.equals(partnerName))){
					return true;
				}
			}
		}
		return false;
	}

}
