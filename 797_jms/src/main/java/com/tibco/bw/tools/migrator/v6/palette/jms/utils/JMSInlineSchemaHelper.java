/*
 * Turns the schema of a JMS activity's message into an XSD element declaration.
 * getBodySmParticleTerm walks an element's content model to find the child named Body. For map or
 * stream messages it keeps Body itself; otherwise it takes Body's first particle. The
 * findElementDeclation overloads resolve a type reference held in a named config parameter and
 * convert its schema, while the two extract methods start from the activity's input or output
 * term. When mapOrStreammessage is set, an anonymous type on the result is named after the
 * element, added to the schema contents and made the element's type.
 */
package com.tibco.bw.tools.migrator.v6.palette.jms.utils;

import com.tibco.bw.migration.IMigrationContext;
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
import com.tibco.xml.schema.impl.DefaultWildcard;

import java.util.Iterator;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class JMSInlineSchemaHelper {

	public static final String BODY = "Body";

	/**
	 * Finds Body by a case-insensitive name match among the particles of the element's content
	 * model. The original term is returned unchanged when it is not a DefaultElement, when no Body
	 * child exists, or, for non-map/stream messages, when Body is not a DefaultElement or has no
	 * particles.
	 */
	public static SmParticleTerm getBodySmParticleTerm(SmParticleTerm smParticleTerm, boolean mapOrStreammessage) {

		if (smParticleTerm instanceof DefaultElement) {
			DefaultElement defaultElement = (DefaultElement) smParticleTerm;
			DefaultType defaultType = (DefaultType) defaultElement.getType();
			SmModelGroup smModelGroup = defaultType.getContentModel();
			Iterator iterator = smModelGroup.getParticles();
			while (iterator.hasNext()) {
				Object defPar = iterator.next();
				if (defPar instanceof DefaultParticle) {
					DefaultParticle defaultParticle = (DefaultParticle) defPar;
					SmParticleTerm bodySmPartTerm = defaultParticle.getTerm();
					if (bodySmPartTerm != null) {
						boolean BodyElement = bodySmPartTerm.getName().equalsIgnoreCase(BODY);
						if(BodyElement){
							// For a non-map/stream message, only the term of Body's first particle
							// is returned, so any later particles inside Body are dropped.
							if(mapOrStreammessage)
								return bodySmPartTerm;
							else if(bodySmPartTerm instanceof DefaultElement) {
								DefaultElement bodyElement = (DefaultElement) bodySmPartTerm;
								DefaultType bodyElementType = (DefaultType) bodyElement.getType();
								SmModelGroup bodyElementGroup = bodyElementType.getContentModel();
								Iterator bodyParticles = bodyElementGroup.getParticles();
								if(bodyParticles.hasNext()){
									DefaultParticle particle = (DefaultParticle) bodyParticles.next();
									return particle.getTerm();
								}
							}
						}
					}
				}
			}
		}
		// Reached whenever no Body-based term was returned above.
		return smParticleTerm;
	}

	/**
	 * Defaults to an empty type string and to adding the activity name to the target namespace.
	 * Like every overload, it delegates to the seven-argument version.
	 */
	public static XSDElementDeclaration findElementDeclation(IBw6MigrationContext context, ConfigProps props,
			ActivityReport activityReport, String configParamName, boolean mapOrStreammessage) {
		return findElementDeclation(context, props, activityReport, configParamName, "" , mapOrStreammessage, true);
	}
	
	/**
	 * Keeps the empty type string but lets the caller choose the namespace behaviour.
	 */
	public static XSDElementDeclaration findElementDeclation(IBw6MigrationContext context, ConfigProps props,
			ActivityReport activityReport, String configParamName, boolean mapOrStreammessage, boolean addActivityNameToTargetNamespace) {
		return findElementDeclation(context, props, activityReport, configParamName, "" , mapOrStreammessage, addActivityNameToTargetNamespace);
	}
	
	/**
	 * Keeps the caller's type and sets addActivityNameToTargetNamespace to true.
	 */
	public static XSDElementDeclaration findElementDeclation(IBw6MigrationContext context, ConfigProps props,
			ActivityReport activityReport, String configParamName, String type,  boolean mapOrStreammessage) {
		return findElementDeclation(context, props, activityReport, configParamName, type , mapOrStreammessage, true);
	}

	/**
	 * Reads the config parameter named configParamName and resolves it as a type reference, using
	 * the repo agent and the parent report's namespace mapper and scope providers. Any exception
	 * thrown along the way, such as from a null resolved term, makes the method return null.
	 */
	public static XSDElementDeclaration findElementDeclation(IBw6MigrationContext context, ConfigProps props,
			ActivityReport activityReport, String configParamName, String type,  boolean mapOrStreammessage, boolean addActivityNameToTargetNamespace) {
		
		XiNode xsdNode = XiChild.getChild(activityReport.getActivity().getConfigParms(), ExpandedName.makeName(configParamName));
		try {
			SmParticleTerm outputTypeElement = null;
			
			
			TypeReference ref = new TypeReference(xsdNode);
			outputTypeElement= ref.resolveTerm(context.getRepoAgent(),
					activityReport.getParentReport().getNamespaceMapper(),
					activityReport.getParentReport().getProcessScopeProvider(),
					activityReport.getParentReport().getProcessScopeWsNsProvider());
			// A wildcard that accepts any content has no concrete element to declare, so the
			// caller gets null.
			if(outputTypeElement != null && outputTypeElement instanceof DefaultWildcard && outputTypeElement.toString().contains("##any")){
				return null;
			}
			
			XSDSchema schema = null;
			// A non-null, non-empty type selects the conversion overload that takes the type. Null
			// or empty uses the one without it.
			if(type != null && !type.isEmpty())
				schema = MigrationUtils.smSchematoXSDSchemaForActivity(context, outputTypeElement.getSchema(),
						activityReport,  type, addActivityNameToTargetNamespace);
			else
				schema = MigrationUtils.smSchematoXSDSchemaForActivity(context, outputTypeElement.getSchema(),
					activityReport, addActivityNameToTargetNamespace);
			
			XSDElementDeclaration elem = null;
			// A term without a namespace is looked up by name alone.
			if(outputTypeElement.getNamespace() != null)
				elem = schema.resolveElementDeclaration(outputTypeElement.getNamespace(),
					outputTypeElement.getName());
			else
				elem = schema.resolveElementDeclaration(outputTypeElement.getName());
			
			// Non-map/stream messages get the declaration exactly as resolved, with no type
			// changes.
			if(!mapOrStreammessage)
				return elem;
				
			// Only namespace-less elements have their anonymous type promoted to a named top-level
			// type in the same schema. Namespaced ones are returned as resolved.
			if (outputTypeElement.getNamespace() == null) {
				XSDTypeDefinition bodyType = elem.getAnonymousTypeDefinition();
				if (bodyType != null) {
					bodyType.setName(elem.getName());
					schema.getContents().add(bodyType);
					elem.setTypeDefinition(bodyType);
				}
				return elem;
			}
			return elem;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * Works on the activity's input term. A null conversion result is returned as is. Exceptions
	 * raised while promoting the anonymous type are printed and logged, and the element is still
	 * returned.
	 */
	public static XSDElementDeclaration extractTypeDefinitionAndcreateInlineSchemaForActivityInput(
			ActivityReport report, IMigrationContext context, boolean mapOrStreammessage) {

		SmParticleTerm outputTerm = report.getActivity().getInputTerm();
		outputTerm = JMSInlineSchemaHelper.getBodySmParticleTerm(outputTerm, mapOrStreammessage);
		XSDElementDeclaration bodyElement = MigrationUtils.convertActivityDynamicOutputSmParticleTermToXSDElementDecl(context, report, outputTerm);
		if (bodyElement != null) {
			// The schema is read before the early return, but only the map/stream path uses it to
			// hold the promoted type.
			XSDSchema schema = bodyElement.getSchema();
			
			if(!mapOrStreammessage)
				return bodyElement;
			
			try {
				XSDTypeDefinition bodyType = bodyElement
						.getAnonymousTypeDefinition();
				if (bodyType != null) {
					bodyType.setName(bodyElement.getName());
					schema.getContents().add(bodyType);
					bodyElement.setTypeDefinition(bodyType);
				}
			} catch (Exception e) {
				e.printStackTrace();
				context.getLogger().error(
						e.getLocalizedMessage(), e);
			}
		}
		return bodyElement;
	}
	
	
	/**
	 * Mirrors the input variant for the output term. Promotion here is not wrapped in a try, so
	 * its exceptions reach the caller.
	 */
	public static XSDElementDeclaration extractTypeDefinitionAndcreateInlineSchemaForActivityOutput(
			ActivityReport report, IMigrationContext context, boolean mapOrStreammessage) {

		SmParticleTerm outputTerm = report.getActivity().getOutputTerm();
		outputTerm = JMSInlineSchemaHelper.getBodySmParticleTerm(outputTerm, mapOrStreammessage);
		XSDElementDeclaration bodyElement = MigrationUtils.convertActivityDynamicOutputSmParticleTermToXSDElementDecl(context, report, outputTerm);
		if(bodyElement != null) {
			XSDSchema schema = bodyElement.getSchema();
			if(!mapOrStreammessage)
				return bodyElement;
			
			// The type takes the element's name, for example an element Body yields a top-level
			// type Body, and the element then refers to it instead of defining it inline.
			XSDTypeDefinition bodyType = bodyElement.getAnonymousTypeDefinition();
			if (bodyType != null) {
				bodyType.setName(bodyElement.getName());
				schema.getContents().add(bodyType);
				bodyElement.setTypeDefinition(bodyType);
			}
		}
		return bodyElement;
	}

}
