package com.tibco.bw.tools.migrator.v6.palette.rv.activities;

import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.TypeReference;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmModelGroup;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.impl.DefaultElement;
import com.tibco.xml.schema.impl.DefaultParticle;
import com.tibco.xml.schema.impl.DefaultType;
import com.tibco.xml.xdata.bind.OutputBindingRunner;

import java.util.Iterator;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Utils Class for RV Activity Migration
 *
 */
public class RVActivityMigrationUtils {
	public static final String BODY = "body";

	/**
	 * Returns the "body" child term of the given element, or the term itself if there is none.
	 * @param smParticleTerm the term to search.
	 * @return the body term or the given term.
	 */
	public static SmParticleTerm getBodySmParticleTerm(SmParticleTerm smParticleTerm) {
		// Only DefaultElement terms are searched, and other terms are returned as-is. The element
		// type is cast to DefaultType, so any other type implementation throws ClassCastException.
		if (smParticleTerm instanceof DefaultElement) {
			DefaultElement defaultElement = (DefaultElement) smParticleTerm;
			DefaultType defaultType = (DefaultType) defaultElement.getType();
			SmModelGroup smModelGroup = defaultType.getContentModel();
			for (Iterator particles = smModelGroup.getParticles(); particles.hasNext();) {
				Object defPar = particles.next();
				if (defPar instanceof DefaultParticle) {
					DefaultParticle defaultParticle = (DefaultParticle) defPar;
					SmParticleTerm bodySmPartTerm = defaultParticle.getTerm();
					// The match ignores case, so "Body" also matches. The first matching particle
					// wins.
					if (bodySmPartTerm != null && bodySmPartTerm.getName().equalsIgnoreCase(BODY)) {
						return bodySmPartTerm;
					}
				}
			}
			return smParticleTerm;
		} else {
			return smParticleTerm;
		}
	}

	/**
	 * method findElementDeclation.
	 * @param context holds BW6 project migration Context.
	 * @param props represents activity configuration.
	 * @param activityReport represents activity.
	 * @param configParamName represents name of configuration parameter.
	 * @return element declaration.
	 */
	public static XSDElementDeclaration findElementDeclation(IBw6MigrationContext context, ConfigProps props, ActivityReport activityReport, String configParamName) {
		// Uses type "", so no output xpath rewrite, and adds the activity name to the target
		// namespace.
		return findElementDeclation(context, props, activityReport, configParamName, "", true);
	}

	/**
	 * method findElementDeclation.
	 * @param context holds BW6 project migration Context.
	 * @param props represents activity configuration.
	 * @param activityReport represents activity.
	 * @param configParamName represents name of configuration parameter.
	 * @param type
	 * @param addActivityNameToTargetNamespace
	 * @return element declaration.
	 */
	public static XSDElementDeclaration findElementDeclation(IBw6MigrationContext context, ConfigProps props, ActivityReport activityReport, String configParamName, String type, boolean addActivityNameToTargetNamespace){

		// A missing configuration parameter yields null without touching the repository.
		XiNode xsdNode = XiChild.getChild(activityReport.getActivity().getConfigParms(), ExpandedName.makeName(configParamName));
		if (xsdNode == null) {
			return null;
		}
		try{
			SmParticleTerm outputTypeElement = null;
				TypeReference ref = new TypeReference(xsdNode);
				outputTypeElement = ref.resolveTerm(context.getRepoAgent(), activityReport.getParentReport().getNamespaceMapper(), activityReport.getParentReport().getProcessScopeProvider(), activityReport.getParentReport().getProcessScopeWsNsProvider());

			if (outputTypeElement == null){
				return null;
			}
			XSDSchema schema = MigrationUtils.smSchematoXSDSchemaForActivity(context, outputTypeElement.getSchema(), activityReport,type,addActivityNameToTargetNamespace);
			XSDElementDeclaration elem = null;
			if (outputTypeElement.getNamespace() !=null){
				elem = schema.resolveElementDeclaration(outputTypeElement.getNamespace(), outputTypeElement.getName());

				// For output, xpath references are rewritten from "A/body" to "A/prefix:Name". For
				// example, an element "Msg" whose namespace has prefix "ns" in the 5.x process
				// gives "A/body" → "A/ns:Msg", where A is the mangled activity name.
				if (type.equals("output")){
					// only do following for output
					String activityNcName = OutputBindingRunner.mangleActivityName(activityReport.getName());
					String prefix = context.get5xProcessReport().getProcessModel().getNamespaceMapper().getPrefixForNamespaceURI(elem.getTargetNamespace());
					context.getProcessMigrationContext().addToActivityXpathReplacement(activityNcName + "/"+BODY, activityNcName + "/" + prefix + ":" + elem.getName());
				}
			}else {
				// An element without a namespace and typed xs:string is resolved by name. Other
				// XML Schema built-in types give null. Any other type is resolved and renamed to
				// "body".
				if (outputTypeElement instanceof DefaultElement && ((DefaultElement) outputTypeElement).getType() != null && ((DefaultElement) outputTypeElement).getType().getNamespace() != null && ((DefaultElement) outputTypeElement).getType().getNamespace().equals("http://www.w3.org/2001/XMLSchema")) {
					if (((DefaultElement) outputTypeElement).getType().getName().equals("string")) {
						elem = schema.resolveElementDeclaration(outputTypeElement.getName());
					}
				}else{
					elem = schema.resolveElementDeclaration(outputTypeElement.getName());
					elem.setName(BODY);
				}
			}

			return elem;
		}catch (Exception e){
			context.getLogger().error("Unable to resolve element declaration for configuration parameter '" + configParamName + "' of activity " + activityReport.getName(), e);
		}
		return null;
	}
}
