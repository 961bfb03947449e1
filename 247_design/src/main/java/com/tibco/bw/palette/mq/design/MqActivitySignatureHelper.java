/*
 * Builds in-memory XML Schema models with the EMF XSD library for the input, output and fault
 * documents of MQ activities, and picks each element from an InteractionConfig, its runtime
 * subclass and its flags. Every public method creates a fresh XSDSchema and maps the prefix ns0 to
 * its target namespace and xsd to the 2001 schema namespace. It then adds named complex types
 * whose content is a sequence group, declares global elements over them, passes the schema to
 * intf.doCompileSchema and returns one global element looked up by name. The private add helpers
 * each append one particle to a given model group, so the order of calls is the order of children
 * in the generated sequence. Shared blocks are reused by the put, get, inquire and output
 * builders: the addMqmdFields property fields, the MQCIH and MQIIH header fields, dynamic
 * properties and the message body schema.
 */
package com.tibco.bw.palette.mq.design;

import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.mq.design.reqreply.ReqReplyActivitySignature;
import com.tibco.bw.palette.mq.mqmodel.BrowseConfig;
import com.tibco.bw.palette.mq.mqmodel.DestType;
import com.tibco.bw.palette.mq.mqmodel.GetConfig;
import com.tibco.bw.palette.mq.mqmodel.GetMultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.InteractionConfig;
import com.tibco.bw.palette.mq.mqmodel.ListenMultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.ListenerConfig;
import com.tibco.bw.palette.mq.mqmodel.MsgContentType;
import com.tibco.bw.palette.mq.mqmodel.MultiMessageSupport;
import com.tibco.bw.palette.mq.mqmodel.PmoContext;
import com.tibco.bw.palette.mq.mqmodel.PutConfig;
import com.tibco.bw.palette.mq.mqmodel.ReqReplyConfig;
import com.tibco.bw.palette.mq.mqmodel.helper.MqConstants;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MessageBodyRow;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MqDataTypes;
import com.tibco.bw.sharedresource.mqmessagebody.model.messagebody.MsgBodySchema;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDMaxLengthFacet;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;

/**
 * Builds the XSD input, output and fault schemas used by the Mq activity signatures.
 */

public class MqActivitySignatureHelper implements MqConstants
{

	/**
	 * Builds the fault elements for an activity signature in one schema under the mqexception
	 * namespace and returns them as a list. The schema holds MqActivityError, plus MqReqReplyError
	 * when intf is a request/reply signature.
	 */
	public static List<XSDElementDeclaration> getExceptionType(XSDFactory xsdFactory,
	                                                           MqActivitySignatureHelperIntf intf) {

		// Holds the fault elements in a fixed order: MqActivityError first, then MqReqReplyError
		// when it is built.
		List<XSDElementDeclaration> elementList = new ArrayList<XSDElementDeclaration>();
		// Both fault types go into this one schema, so they share the exception namespace and the
		// prefix map set up below.
		XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();

		xsdSchema.setSchemaForSchemaQNamePrefix("xsd");
		xsdSchema.setTargetNamespace("http://ns.tibco.com/bw/palette/mqexception");
		// Binding ns0 to the target namespace and xsd to the 2001 schema namespace lets references
		// to components of either namespace be written with a prefix; every public builder sets up
		// the same two-entry map.
		Map<String, String> qanPrefixMap = xsdSchema.getQNamePrefixToNamespaceMap();
		qanPrefixMap.put("ns0", xsdSchema.getTargetNamespace());
		qanPrefixMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(),
		                 XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);

		// The generic activity fault is added for every signature, whatever its type.
		elementList.add(buildActivityErrorElement(xsdFactory, xsdSchema, intf));
		
		// Only request/reply signatures, detected by the runtime type of intf, also get the fault
		// that carries the correlation and message ids.
		if(intf instanceof ReqReplyActivitySignature)
		elementList.add(buildReqReplyErrorElement(xsdFactory, xsdSchema, intf));

		// Callers receive the declarations, not the schema; each declaration can reach its schema
		// through getSchema().
		return elementList;
	}

	/**
	 * Builds the event-source fault in its own namespace, apart from the activity fault namespace,
	 * so event-source and activity fault types never share one schema. The returned list always
	 * holds exactly one element.
	 */
	public static List<XSDElementDeclaration> getEventSourceExceptionType(
			XSDFactory xsdFactory, MqActivitySignatureHelperIntf intf) {
		List<XSDElementDeclaration> elementList = new ArrayList<XSDElementDeclaration>();
		XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();
		xsdSchema.setSchemaForSchemaQNamePrefix("xsd");
		xsdSchema.setTargetNamespace("http://ns.tibco.com/bw/palette/mqexception/eventsource");
		Map<String, String> qanPrefixMap = xsdSchema.getQNamePrefixToNamespaceMap();
		qanPrefixMap.put("ns0", xsdSchema.getTargetNamespace());
		qanPrefixMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(),
		                 XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);

		// MqEventSourceError is the only element built here.
		elementList.add(buildEventSourceErrorElement(xsdFactory, xsdSchema, intf));

		return elementList;
	}

	/**
	 * Defines MqActivityErrorType as a sequence of five optional string children, declares the
	 * global MqActivityError of that type, compiles the schema and returns that declaration.
	 */
	private static XSDElementDeclaration buildActivityErrorElement(XSDFactory xsdFactory,
	                                                               XSDSchema xsdSchema,
	                                                               MqActivitySignatureHelperIntf intf) {

		XSDComplexTypeDefinition xsdComplexTypeDefinition = xsdFactory.createXSDComplexTypeDefinition();
		xsdComplexTypeDefinition.setName("MqActivityErrorType");

		XSDModelGroup group = xsdFactory.createXSDModelGroup();
		group.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

		// A model group has to be wrapped in a particle before it can become the content of a
		// complex type; every complex type in this class follows the same group, particle and
		// setContent steps.
		XSDParticle xsdModelGroupParticle = xsdFactory.createXSDParticle();
		xsdModelGroupParticle.setContent(group);
		xsdComplexTypeDefinition.setContent(xsdModelGroupParticle);

		// addSimpleElement fixes each child at minOccurs 0 and maxOccurs 1, so every fault field
		// is optional, and the codes are typed as strings.
		addSimpleElement(xsdFactory, xsdSchema, group, "msg", "string");
		addSimpleElement(xsdFactory, xsdSchema, group, "msgCode", "string");
		addSimpleElement(xsdFactory, xsdSchema, group, "mqCompCode", "string");
		addSimpleElement(xsdFactory, xsdSchema, group, "mqReasonCode", "string");
		addSimpleElement(xsdFactory, xsdSchema, group, "mqErrorCode", "string");

		// The complex type is placed in the schema contents before the global element refers to it
		// by name.
		xsdSchema.getContents().add(xsdComplexTypeDefinition);
		addGlobalElementDeclaration(xsdFactory, xsdSchema, "MqActivityError", "MqActivityErrorType");
		// Compilation goes through the caller-supplied interface, and the element is looked up
		// only after that call returns.
		intf.doCompileSchema(xsdSchema);

		// The lookup is by local name in the schema's target namespace, so it matches the name
		// passed to addGlobalElementDeclaration just above.
		return xsdSchema.resolveElementDeclaration("MqActivityError");
	}

	
	/**
	 * Same five fields as the generic activity fault, plus two base64Binary id fields, under the
	 * names MqReqReplyErrorType and MqReqReplyError. It is built into the schema that already
	 * holds MqActivityError.
	 */
	private static XSDElementDeclaration buildReqReplyErrorElement(XSDFactory xsdFactory,
            XSDSchema xsdSchema,
            MqActivitySignatureHelperIntf intf) {
		XSDComplexTypeDefinition xsdComplexTypeDefinition = xsdFactory.createXSDComplexTypeDefinition();
		xsdComplexTypeDefinition.setName("MqReqReplyErrorType");

		XSDModelGroup group = xsdFactory.createXSDModelGroup();
		group.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		
		XSDParticle xsdModelGroupParticle = xsdFactory.createXSDParticle();
		xsdModelGroupParticle.setContent(group);
		xsdComplexTypeDefinition.setContent(xsdModelGroupParticle);
		addSimpleElement(xsdFactory, xsdSchema, group, "msg", "string");
		addSimpleElement(xsdFactory, xsdSchema, group, "msgCode", "string");
		addSimpleElement(xsdFactory, xsdSchema, group, "mqCompCode", "string");
		addSimpleElement(xsdFactory, xsdSchema, group, "mqReasonCode", "string");
		addSimpleElement(xsdFactory, xsdSchema, group, "mqErrorCode", "string");
		// The correlation and message ids are binary values, so they are typed base64Binary rather
		// than string.
		addSimpleElement(xsdFactory, xsdSchema, group, "mqReqReplyCorrId", "base64Binary");
		addSimpleElement(xsdFactory, xsdSchema, group, "mqReqReplyMsgId", "base64Binary");
		xsdSchema.getContents().add(xsdComplexTypeDefinition);
		addGlobalElementDeclaration(xsdFactory, xsdSchema, "MqReqReplyError", "MqReqReplyErrorType");
		
		intf.doCompileSchema(xsdSchema);

		return xsdSchema.resolveElementDeclaration("MqReqReplyError");
	}
	
	/**
	 * Event-source fault: four optional string fields, without the mqErrorCode child that both
	 * activity faults carry.
	 */
	private static XSDElementDeclaration buildEventSourceErrorElement(
			XSDFactory xsdFactory, XSDSchema xsdSchema,
			MqActivitySignatureHelperIntf intf) {
		XSDComplexTypeDefinition xsdComplexTypeDefinition = xsdFactory.createXSDComplexTypeDefinition();
		xsdComplexTypeDefinition.setName("MqEventSourceErrorType");

		XSDModelGroup group = xsdFactory.createXSDModelGroup();
		group.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

		XSDParticle xsdModelGroupParticle = xsdFactory.createXSDParticle();
		xsdModelGroupParticle.setContent(group);
		xsdComplexTypeDefinition.setContent(xsdModelGroupParticle);
		addSimpleElement(xsdFactory, xsdSchema, group, "msg", "string");
		addSimpleElement(xsdFactory, xsdSchema, group, "msgCode", "string");
		addSimpleElement(xsdFactory, xsdSchema, group, "mqCompCode", "string");
		addSimpleElement(xsdFactory, xsdSchema, group, "mqReasonCode", "string");

		xsdSchema.getContents().add(xsdComplexTypeDefinition);
		addGlobalElementDeclaration(xsdFactory, xsdSchema, "MqEventSourceError",
		                            "MqEventSourceErrorType");

		// Compiled before the lookup, as in the other builders.
		intf.doCompileSchema(xsdSchema);

		return xsdSchema.resolveElementDeclaration("MqEventSourceError");

	}

	/**
	 * Builds the inquire input: an InteractionInput element whose only child is an optional
	 * mqproperties that holds destination and destqmgr.
	 */
	public static XSDElementDeclaration getInquireInputElement(XSDFactory xsdFactory,
	                                                           Configuration configuration,
	                                                           InteractionConfig interactionConfig,
	                                                           String targetNameSpace,
	                                                           MqActivitySignatureHelperIntf intf) {
		XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();
		xsdSchema.setSchemaForSchemaQNamePrefix("xsd");
		xsdSchema.setTargetNamespace(targetNameSpace);
		Map<String, String> qanPrefixMap = xsdSchema.getQNamePrefixToNamespaceMap();
		qanPrefixMap.put("ns0", xsdSchema.getTargetNamespace());
		qanPrefixMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(),
		                 XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);

		// For inquire, mqpropertiestype carries just the two addressing fields, unlike the put and
		// get variants, which add many more.
		XSDComplexTypeDefinition mqPropertiesTypeElement = xsdFactory.createXSDComplexTypeDefinition();
		mqPropertiesTypeElement.setName("mqpropertiestype");
		XSDModelGroup mqPropertiesGroup = xsdFactory.createXSDModelGroup();
		mqPropertiesGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle xsdModelGroupParticle = xsdFactory.createXSDParticle();
		xsdModelGroupParticle.setContent(mqPropertiesGroup);
		mqPropertiesTypeElement.setContent(xsdModelGroupParticle);
		addSimpleElement(xsdFactory, xsdSchema, mqPropertiesGroup, "destination", "string");
		addSimpleElement(xsdFactory, xsdSchema, mqPropertiesGroup, "destqmgr", "string");
		xsdSchema.getContents().add(mqPropertiesTypeElement);

		// The global mqproperties element is declared alongside the local optional child of the
		// same name that is added to InteractionInputType below.
		addGlobalElementDeclaration(xsdFactory, xsdSchema, "mqproperties", "mqpropertiestype");

		XSDComplexTypeDefinition xsdComplexTypeDef = xsdFactory.createXSDComplexTypeDefinition();
		xsdComplexTypeDef.setName("InteractionInputType");

		XSDModelGroup group = xsdFactory.createXSDModelGroup();
		group.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

		XSDParticle particle = xsdFactory.createXSDParticle();
		// The sequence itself occurs exactly once; optional parts come from the particles of its
		// children.
		particle.setMaxOccurs(1);
		particle.setMinOccurs(1);
		particle.setContent(group);
		xsdComplexTypeDef.setContent(particle);

		// mqproperties is optional, so a valid inquire input may have no children at all.
		addOptionalComplexElement(xsdFactory,
		                          xsdSchema,
		                          group,
		                          "mqproperties",
		                          "mqpropertiestype");

		addGlobalElementDeclaration(xsdFactory,
		                            xsdSchema,
		                            "InteractionInput",
		                            "InteractionInputType");

		xsdSchema.getContents().add(xsdComplexTypeDef);

		// Compilation runs once every component is in the schema contents, right before the
		// lookup.
		intf.doCompileSchema(xsdSchema);

		return xsdSchema.resolveElementDeclaration("InteractionInput");

	}

	/**
	 * Builds the get input: the same InteractionInput and optional mqproperties layout as inquire,
	 * but mqproperties holds the fixed field list from addGetInputFields, whatever the config's
	 * flags are.
	 */
	public static XSDElementDeclaration getGetInputElement(XSDFactory xsdFactory,
	                                                       InteractionConfig interactionConfig,
	                                                       String targetNameSpace,
	                                                       MqActivitySignatureHelperIntf intf) {
		XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();
		xsdSchema.setSchemaForSchemaQNamePrefix("xsd");
		xsdSchema.setTargetNamespace(targetNameSpace);
		Map<String, String> qanPrefixMap = xsdSchema.getQNamePrefixToNamespaceMap();
		qanPrefixMap.put("ns0", xsdSchema.getTargetNamespace());
		qanPrefixMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(),
		                 XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);

		XSDComplexTypeDefinition mqPropertiesTypeElement = xsdFactory.createXSDComplexTypeDefinition();
		mqPropertiesTypeElement.setName("mqpropertiestype");
		XSDModelGroup mqPropertiesGroup = xsdFactory.createXSDModelGroup();
		mqPropertiesGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle xsdModelGroupParticle = xsdFactory.createXSDParticle();
		xsdModelGroupParticle.setContent(mqPropertiesGroup);
		mqPropertiesTypeElement.setContent(xsdModelGroupParticle);
		// Adds destination, destqmgr, the three ids, characterSet, alternateUserId and
		// waitinterval, in that order.
		addGetInputFields(xsdFactory, xsdSchema, mqPropertiesGroup);
		xsdSchema.getContents().add(mqPropertiesTypeElement);
		addGlobalElementDeclaration(xsdFactory, xsdSchema, "mqproperties", "mqpropertiestype");

		XSDComplexTypeDefinition xsdComplexTypeDef = xsdFactory.createXSDComplexTypeDefinition();
		xsdComplexTypeDef.setName("InteractionInputType");

		XSDModelGroup group = xsdFactory.createXSDModelGroup();
		group.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

		XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setMaxOccurs(1);
		particle.setMinOccurs(1);
		particle.setContent(group);
		xsdComplexTypeDef.setContent(particle);

		// mqproperties is the only child of the get input, and it is optional.
		addOptionalComplexElement(xsdFactory, xsdSchema, group, "mqproperties", "mqpropertiestype");
		xsdSchema.getContents().add(xsdComplexTypeDef);
		addGlobalElementDeclaration(xsdFactory, xsdSchema, "InteractionInput", "InteractionInputType");

		intf.doCompileSchema(xsdSchema);
		return xsdSchema.resolveElementDeclaration("InteractionInput");
	}

	/**
	 * Builds the put input. InteractionInputType is a sequence of, in order: optional
	 * mqproperties, an optional MQCIH or MQIIH header, optional appProperties, optional
	 * dynamicProperties, the message body element and, for custom group or segmented modes, a
	 * required last-message flag. In batch modes the method returns a Batch element that repeats
	 * InteractionInput instead.
	 */
	public static XSDElementDeclaration getPutInputElement(XSDFactory xsdFactory,
	                                                       Configuration configuration,
	                                                       InteractionConfig interactionConfig,
	                                                       String targetNameSpace,
	                                                       MqActivitySignatureHelperIntf intf) {

		XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();
		xsdSchema.setSchemaForSchemaQNamePrefix("xsd");
		xsdSchema.setTargetNamespace(targetNameSpace);

		Map<String, String> qanPrefixMap = xsdSchema.getQNamePrefixToNamespaceMap();
		qanPrefixMap.put("ns0", xsdSchema.getTargetNamespace());
		qanPrefixMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(),
		                 XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);

		XSDComplexTypeDefinition xsdComplexTypeDefinition = xsdFactory.createXSDComplexTypeDefinition();
		xsdComplexTypeDefinition.setName("mqpropertiestype");

		XSDModelGroup group = xsdFactory.createXSDModelGroup();
		group.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

		XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setContent(group);
		xsdComplexTypeDefinition.setContent(particle);

		// isOutput is false, so the context fields inside mqproperties depend on the config's PMO
		// context instead of always being present.
		addMqmdFields(xsdFactory, xsdSchema, group, interactionConfig, false);
		xsdSchema.getContents().add(xsdComplexTypeDefinition);

		// global element declaration for the mqproperties type
		addGlobalElementDeclaration(xsdFactory, xsdSchema, "mqproperties", "mqpropertiestype");

		// InteractionInputType collects every per-message part; its group is filled step by step
		// below, in schema order.
		XSDComplexTypeDefinition xsdInputTypeDefinition = xsdFactory.createXSDComplexTypeDefinition();
		xsdInputTypeDefinition.setName("InteractionInputType");

		XSDModelGroup inputGroup = xsdFactory.createXSDModelGroup();
		inputGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

		XSDParticle xsdComplexTypeParticle = xsdFactory.createXSDParticle();
		xsdComplexTypeParticle.setMaxOccurs(1);
		xsdComplexTypeParticle.setMinOccurs(1);
		xsdComplexTypeParticle.setContent(inputGroup);
		xsdInputTypeDefinition.setContent(xsdComplexTypeParticle);

		// mqproperties is always the first child of the put input.
		addOptionalComplexElement(xsdFactory, xsdSchema, inputGroup, "mqproperties", "mqpropertiestype");

		// Add CICSH header fields
		if (interactionConfig.isCicsBridgeHeader()) {
			// isCicsBridgeHeader is tested first, so when both bridge flags are true only MQCIH is
			// added and MQIIH is not.
			XSDComplexTypeDefinition xsdCicsRfhTypeDefinition = xsdFactory.createXSDComplexTypeDefinition();
			xsdCicsRfhTypeDefinition.setName("mqcihtype");

			XSDModelGroup cicshGroup = xsdFactory.createXSDModelGroup();
			cicshGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
			XSDParticle xsdModelGroupParticle = xsdFactory.createXSDParticle();
			xsdModelGroupParticle.setContent(cicshGroup);
			xsdCicsRfhTypeDefinition.setContent(xsdModelGroupParticle);

			// Input form of the MQCIH fields: ProgramName is included and the return and error
			// fields are left out.
			addCicsHeaderFields(xsdFactory, xsdSchema, cicshGroup, interactionConfig, false);
			xsdSchema.getContents().add(xsdCicsRfhTypeDefinition);
			// A global MQCIH element is declared as well as the local optional child that uses the
			// same type.
			addGlobalElementDeclaration(xsdFactory, xsdSchema, "MQCIH", "mqcihtype");
			addOptionalComplexElement(xsdFactory, xsdSchema, inputGroup, "MQCIH", "mqcihtype");
		} else 	if (interactionConfig.isImsBridgeHdr()) {
			// Reached only when the MQCIH branch above did not run.
			XSDComplexTypeDefinition xsdIMSTypeDefinition = xsdFactory.createXSDComplexTypeDefinition();
			xsdIMSTypeDefinition.setName("mqiihtype");

			XSDModelGroup iMSHGroup = xsdFactory.createXSDModelGroup();
			iMSHGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
			XSDParticle xsdModelGroupParticle = xsdFactory.createXSDParticle();
			xsdModelGroupParticle.setContent(iMSHGroup);
			xsdIMSTypeDefinition.setContent(xsdModelGroupParticle);

			addImsHeaderFields(xsdFactory, xsdSchema, iMSHGroup, interactionConfig, true);
			xsdSchema.getContents().add(xsdIMSTypeDefinition);
			addGlobalElementDeclaration(xsdFactory, xsdSchema, "MQIIH", "mqiihtype");
			// MQIIH becomes the optional second child, in the place MQCIH takes in the other
			// branch.
			addOptionalComplexElement(xsdFactory, xsdSchema, inputGroup, "MQIIH", "mqiihtype");
		}

		// A QName that names a user XSD type for application properties; when it is null no
		// appProperties element is added.
		QName typesMqProfileName = interactionConfig.getProperties();

		if (typesMqProfileName != null) {

			// The element is optional and is first typed as string; the real type found from the
			// QName replaces it a few lines down.
			XSDElementDeclaration userProperties = addSimpleElementWithOccurs(xsdFactory, xsdSchema,
			                                                                  inputGroup,
			                                                                  "appProperties",
			                                                                  "string", 0, 1);
			EObject obj = ModelHelper.INSTANCE.getXSDTypeByQName(interactionConfig,
			                                                     typesMqProfileName);

			// The lookup result is cast without a check, so the QName must resolve to an XSD type
			// definition for this step to succeed.
			XSDTypeDefinition typeDefinition = (XSDTypeDefinition) obj;
			userProperties.setTypeDefinition(typeDefinition);

			// The user type lives in another schema, so an import of that schema is created
			// through intf for the activity's Configuration.
			intf.doCreateImport(configuration, xsdSchema, typeDefinition.getSchema());

		}

		// ADD DYNAMIC PROPERTIES ELEMENT
		if(!interactionConfig.isImsBridgeHdr() && !interactionConfig.isCicsBridgeHeader())
			addDynamicProperties(xsdFactory, xsdSchema, inputGroup);

		// Add message body element
		if (MsgContentType.BINARY.equals(interactionConfig.getMsgContentType())) {
			// BINARY content gives a required base64Binary bytes element; TEXT below gives a
			// required string text element.
			addSimpleElementWithOccurs(xsdFactory, xsdSchema, inputGroup, "bytes", "base64Binary", 1, 1);
		} else if (MsgContentType.TEXT.equals(interactionConfig.getMsgContentType())) {
			addSimpleElementWithOccurs(xsdFactory, xsdSchema, inputGroup, "text", "string", 1, 1);
		} else if ( MsgContentType.SCHEMA.equals(interactionConfig
				.getMsgContentType()) ) {
			// SCHEMA content refers to a named message body schema; with no name, the body falls
			// back to a required bytes element.
			String msgBodySchemaName = interactionConfig.getMessageBodySchema();
			
			if(msgBodySchemaName == null){
				addSimpleElementWithOccurs(xsdFactory, xsdSchema, inputGroup, "bytes", "base64Binary", 1, 1);
			}else {
				// The name is resolved as a shared resource; if the result is not a MsgBodySchema,
				// no body element is added. Content types other than these three also add no body.
				EObject obj = ModelHelper.INSTANCE.getSharedResourceConfiguration(interactionConfig,
						msgBodySchemaName.toString());
				if(obj instanceof MsgBodySchema){
					addMessageBodySchema(xsdFactory, xsdSchema, inputGroup, (MsgBodySchema)obj);
				}
			}
		}
		// InteractionInput is declared whether or not the batch wrapper is built below, so in
		// batch mode both global names exist.
		addGlobalElementDeclaration(xsdFactory, xsdSchema, "InteractionInput", "InteractionInputType");

		xsdSchema.getContents().add(xsdInputTypeDefinition);

		// Batch modes (BATCH or BATCHGROUP of the general setting) return early with Batch, so the
		// last-message flags below are never added in those modes.
		if (isBatchType(interactionConfig)) {
			XSDComplexTypeDefinition xsdBatchIOTypeDefinition = xsdFactory.createXSDComplexTypeDefinition();
			xsdBatchIOTypeDefinition.setName("BatchType");

			XSDModelGroup batchGroup = xsdFactory.createXSDModelGroup();
			batchGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

			XSDParticle batchType = xsdFactory.createXSDParticle();
			batchType.setMaxOccurs(1);
			// minOccurs 0 on the wrapper sequence lets a Batch element have no children, while the
			// inner particle asks for at least one InteractionInput when the sequence is present.
			batchType.setMinOccurs(0);
			batchType.setContent(batchGroup);
			xsdBatchIOTypeDefinition.setContent(batchType);

			// maxOccurs -1 is the EMF XSD value for unbounded, so a batch holds one or more
			// InteractionInput entries.
			addComplexElementWithOccurs(xsdFactory, xsdSchema, batchGroup, "InteractionInput",
			                            "InteractionInputType", 1, -1);

			xsdSchema.getContents().add(xsdBatchIOTypeDefinition);
			addGlobalElementDeclaration(xsdFactory, xsdSchema, "Batch", "BatchType");

			intf.doCompileSchema(xsdSchema);
			return xsdSchema.resolveElementDeclaration("Batch");

		}

		// For custom group or custom segmented, add a flag marking the last message or segment
		if (MultiMessageSupport.CUSTOMGROUP.equals((interactionConfig.getMultiMessageSupport()))) {

			// Required boolean, present in every input for the custom group mode.
			addSimpleElementWithOccurs(xsdFactory, xsdSchema, inputGroup, "lastMessageInGroup",
			                           "boolean", 1, 1);

		} else if (MultiMessageSupport.CUSTOMSEGMENTED.equals((interactionConfig
		                                                               .getMultiMessageSupport()))) {

			// Required boolean for the custom segmented mode; at most one of the two flags is
			// added because the setting has one value.
			addSimpleElementWithOccurs(xsdFactory, xsdSchema, inputGroup, "lastSegment", "boolean",
			                           1, 1);
		}

		intf.doCompileSchema(xsdSchema);
		// Non-batch result: the per-message InteractionInput element itself.
		return xsdSchema.resolveElementDeclaration("InteractionInput");

	}

	/**
	 * Turns each MessageBodyRow into its own named complex type and a same-named optional child of
	 * mqmsgbodyschematype, then appends a required messageFields element of that type to the
	 * caller's group. For a STRING row named acct with length 10, the type and the element are
	 * both acct_10. Each holds one required element named after the row type's literal and typed
	 * by toXsdTypeName; rows of other types keep the bare name.
	 */
	private static void addMessageBodySchema(XSDFactory xsdFactory,
			XSDSchema xsdSchema, XSDModelGroup group, MsgBodySchema msgbodyschema) {

		XSDComplexTypeDefinition msgBodySchemaTypeDef = xsdFactory
				.createXSDComplexTypeDefinition();

		msgBodySchemaTypeDef.setName("mqmsgbodyschematype");

		XSDModelGroup mqFieldsGroup = xsdFactory.createXSDModelGroup();
		mqFieldsGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle xsdModelGroupParticle = xsdFactory.createXSDParticle();
		xsdModelGroupParticle.setContent(mqFieldsGroup);
		msgBodySchemaTypeDef.setContent(xsdModelGroupParticle);

		// Rows are handled in list order, which becomes the child order of mqmsgbodyschematype.
		Iterator<MessageBodyRow> iter = msgbodyschema.getMessageBodyRows().iterator();
		while (iter.hasNext()) {
			MessageBodyRow row = iter.next();
			
			String fieldName = row.getName();
			// Only STRING and BYTES rows get the length suffix, so their length shows in the type
			// and element names.
			if (MqDataTypes.STRING.equals(row.getType()) || MqDataTypes.BYTES.equals(row.getType())){
				fieldName =fieldName + "_" + row.getLen();
			}
			
			XSDComplexTypeDefinition msgBodyRowTypeDef = xsdFactory
					.createXSDComplexTypeDefinition();

			msgBodyRowTypeDef.setName(fieldName);

			XSDModelGroup rowGroup = xsdFactory.createXSDModelGroup();
			rowGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
			XSDParticle xsdModelGroupRowParticle = xsdFactory.createXSDParticle();
			xsdModelGroupRowParticle.setContent(rowGroup);
			msgBodyRowTypeDef.setContent(xsdModelGroupRowParticle);

			// The inner element is named by the enum literal of the row's type, not by the field
			// name, so all rows of one type have an inner element with the same name.
			addSimpleElementWithOccurs(xsdFactory, xsdSchema, rowGroup, row
					.getType().getLiteral(), toXsdTypeName(row.getType()), 1, 1);

			// The row type goes into the schema before the element that refers to it is created.
			xsdSchema.getContents().add(msgBodyRowTypeDef);

			// The element name and the type name are the same string, so each row element uses the
			// type just added.
			addOptionalComplexElement(xsdFactory, xsdSchema, mqFieldsGroup,
					fieldName, fieldName);

		}
		
		xsdSchema.getContents().add(msgBodySchemaTypeDef);
		// messageFields is required exactly once in the caller's sequence, at the point where this
		// method is called.
		addComplexElementWithOccurs(xsdFactory, xsdSchema, group,"messageFields",
				"mqmsgbodyschematype", 1, 1);
	}

	/**
	 * Maps the integer value of an MqDataTypes constant to the name of a built-in XSD simple type,
	 * which addSimpleElementWithOccurs then resolves against the schema for schema. Several values
	 * map to the same name.
	 */
	private static String toXsdTypeName(MqDataTypes type) {
		switch (type.getValue()) {
		case 0:
			return "string";
		case 1:
			return "boolean";
		case 2:
			return "byte";
		case 3:
			return "short";
		case 4:
			return "int";
		case 5:
			return "long";
		case 6:
			return "float";
		case 7:
			return "double";
		case 8:
			return "short";
		case 9:
			return "int";
		case 10:
			return "long";
		case 11:
			return "int";
		case 12:
			return "int";
		case 13:
			return "string";
		case 14:
			return "string";
		case 15:
			return "string";
		case 16:
			return "base64Binary";
		}
		// Values not listed above fall back to string.
		return "string";
	}

	/**
	 * Builds the inquire output: InteractionOutput with an optional mqproperties (destination,
	 * destqmgr) followed by nine optional fields, ending in responsetimemillisec.
	 */
	public static XSDElementDeclaration getInquireOutputElement(XSDFactory xsdFactory,
	                                                            Configuration configuration,
	                                                            InteractionConfig interactionConfig,
	                                                            String targetNameSpace,
	                                                            MqActivitySignatureHelperIntf intf) {
		XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();
		xsdSchema.setSchemaForSchemaQNamePrefix("xsd");
		xsdSchema.setTargetNamespace(targetNameSpace);
		Map<String, String> qanPrefixMap = xsdSchema.getQNamePrefixToNamespaceMap();
		qanPrefixMap.put("ns0", xsdSchema.getTargetNamespace());
		qanPrefixMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(),
		                 XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);

		XSDComplexTypeDefinition mqPropertiesTypeElement = xsdFactory.createXSDComplexTypeDefinition();
		mqPropertiesTypeElement.setName("mqpropertiestype");
		XSDModelGroup mqPropertiesGroup = xsdFactory.createXSDModelGroup();
		mqPropertiesGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle xsdModelGroupParticle = xsdFactory.createXSDParticle();
		xsdModelGroupParticle.setContent(mqPropertiesGroup);
		mqPropertiesTypeElement.setContent(xsdModelGroupParticle);
		addSimpleElement(xsdFactory, xsdSchema, mqPropertiesGroup, "destination", "string");
		addSimpleElement(xsdFactory, xsdSchema, mqPropertiesGroup, "destqmgr", "string");
		xsdSchema.getContents().add(mqPropertiesTypeElement);
		// The same two-field mqproperties type as the inquire input, built again because each call
		// creates its own schema.
		addGlobalElementDeclaration(xsdFactory, xsdSchema, "mqproperties", "mqpropertiestype");

		XSDComplexTypeDefinition xsdComplexTypeDef = xsdFactory.createXSDComplexTypeDefinition();
		xsdComplexTypeDef.setName("InteractionOutputType");

		XSDModelGroup group = xsdFactory.createXSDModelGroup();
		group.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

		XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setMaxOccurs(1);
		particle.setMinOccurs(1);
		particle.setContent(group);
		xsdComplexTypeDef.setContent(particle);

		addOptionalComplexElement(xsdFactory, xsdSchema, group, "mqproperties", "mqpropertiestype");
		addGlobalElementDeclaration(xsdFactory, xsdSchema, "InteractionOutput",
		                            "InteractionOutputType");
		// The nine fields below are appended after the type is already in the schema; the group is
		// the same object the type holds, so they still become part of InteractionOutputType.
		xsdSchema.getContents().add(xsdComplexTypeDef);

		// The order of these calls is the order of the output sequence, with depth right after
		// mqproperties.
		addSimpleElement(xsdFactory, xsdSchema, group, "depth", "int");
		addSimpleElement(xsdFactory, xsdSchema, group, "maxDepth", "int");
		addSimpleElement(xsdFactory, xsdSchema, group, "maxMsgLength", "int");
		addSimpleElement(xsdFactory, xsdSchema, group, "type", "string");
		addSimpleElement(xsdFactory, xsdSchema, group, "shareability", "string");
		addSimpleElement(xsdFactory, xsdSchema, group, "triggerDepth", "int");
		addSimpleElement(xsdFactory, xsdSchema, group, "openInput", "int");
		addSimpleElement(xsdFactory, xsdSchema, group, "openOutput", "int");
		addSimpleElement(xsdFactory, xsdSchema, group, "responsetimemillisec", "int");

		intf.doCompileSchema(xsdSchema);

		// The output element is found by the name declared above.
		return xsdSchema.resolveElementDeclaration("InteractionOutput");

	}

	/**
	 * Builds the get output. mqproperties holds the output fields from addMqmdFields followed by
	 * the message header fields. InteractionOutputType then holds an optional MQCIH or MQIIH
	 * header, appProperties, dynamicProperties, the body, the last-message flag for the custom get
	 * modes, and responsetimemillisec. With batch group support the method returns Batch instead,
	 * holding one or more InteractionOutput and a single responsetimemillisec.
	 */
	public static XSDElementDeclaration getGetOutputElement(XSDFactory xsdFactory,
	                                                        Configuration configuration,
	                                                        InteractionConfig interactionConfig,
	                                                        String targetNameSpace,
	                                                        MqActivitySignatureHelperIntf intf) {
		XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();
		xsdSchema.setSchemaForSchemaQNamePrefix("xsd");
		xsdSchema.setTargetNamespace(targetNameSpace);
		Map<String, String> qanPrefixMap = xsdSchema.getQNamePrefixToNamespaceMap();
		qanPrefixMap.put("ns0", xsdSchema.getTargetNamespace());
		qanPrefixMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(),
		                 XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);

		XSDComplexTypeDefinition mqPropertiesTypeDefinition = xsdFactory.createXSDComplexTypeDefinition();
		mqPropertiesTypeDefinition.setName("mqpropertiestype");
		XSDModelGroup mqPropertiesGroup = xsdFactory.createXSDModelGroup();
		mqPropertiesGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
		XSDParticle mqPropertiesGroupParticle = xsdFactory.createXSDParticle();
		mqPropertiesGroupParticle.setMaxOccurs(1);
		mqPropertiesGroupParticle.setMinOccurs(1);
		mqPropertiesGroupParticle.setContent(mqPropertiesGroup);
		mqPropertiesTypeDefinition.setContent(mqPropertiesGroupParticle);

		// isOutput is true, so every context field is added whatever the PMO context.
		addMqmdFields(xsdFactory, xsdSchema, mqPropertiesGroup, interactionConfig, true);
		// Header fields such as backoutCount and putDateTime follow the fields from addMqmdFields
		// and appear only in output schemas.
		addMessageHeaderFields(xsdFactory, xsdSchema, mqPropertiesGroup);
		xsdSchema.getContents().add(mqPropertiesTypeDefinition);
		addGlobalElementDeclaration(xsdFactory, xsdSchema, "mqproperties", "mqpropertiestype");

		XSDComplexTypeDefinition xsdComplexTypeDef = xsdFactory.createXSDComplexTypeDefinition();
		xsdComplexTypeDef.setName("InteractionOutputType");

		XSDModelGroup group = xsdFactory.createXSDModelGroup();
		group.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

		XSDParticle particle = xsdFactory.createXSDParticle();
		particle.setContent(group);
		xsdComplexTypeDef.setContent(particle);

		// mqproperties is the first child of the get output, as in the put schemas.
		addOptionalComplexElement(xsdFactory, xsdSchema, group, "mqproperties", "mqpropertiestype");

		// As in the put input, the isCicsBridgeHeader test wins when both bridge flags are set.
		if (interactionConfig.isCicsBridgeHeader()) {
			XSDComplexTypeDefinition xsdCicsRfhTypeDefinition = xsdFactory.createXSDComplexTypeDefinition();
			xsdCicsRfhTypeDefinition.setName("mqcihtype");

			XSDModelGroup cicshGroup = xsdFactory.createXSDModelGroup();
			cicshGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
			XSDParticle xsdModelGroupParticle = xsdFactory.createXSDParticle();
			xsdModelGroupParticle.setContent(cicshGroup);
			xsdCicsRfhTypeDefinition.setContent(xsdModelGroupParticle);			
			
			// Output form of the MQCIH fields: ProgramName is left out and the six return and
			// error fields are appended.
			addCicsHeaderFields(xsdFactory, xsdSchema, cicshGroup, interactionConfig, true);
			xsdSchema.getContents().add(xsdCicsRfhTypeDefinition);
			addGlobalElementDeclaration(xsdFactory, xsdSchema, "MQCIH", "mqcihtype");
			addOptionalComplexElement(xsdFactory, xsdSchema, group, "MQCIH", "mqcihtype"); 
		} else 	if (interactionConfig.isImsBridgeHdr()) {
			XSDComplexTypeDefinition xsdIMSTypeDefinition = xsdFactory.createXSDComplexTypeDefinition();
			xsdIMSTypeDefinition.setName("mqiihtype");

			XSDModelGroup iMSHGroup = xsdFactory.createXSDModelGroup();
			iMSHGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
			XSDParticle xsdModelGroupParticle = xsdFactory.createXSDParticle();
			xsdModelGroupParticle.setContent(iMSHGroup);
			xsdIMSTypeDefinition.setContent(xsdModelGroupParticle);			
			
			// MQIIH fields are the same eleven as in the put input.
			addImsHeaderFields(xsdFactory, xsdSchema, iMSHGroup, interactionConfig, true);
			xsdSchema.getContents().add(xsdIMSTypeDefinition);
			addGlobalElementDeclaration(xsdFactory, xsdSchema, "MQIIH", "mqiihtype");
			addOptionalComplexElement(xsdFactory, xsdSchema, group, "MQIIH", "mqiihtype"); 			
			}



		// Application properties
		QName typesMqProfileName = interactionConfig.getProperties();

		// As in the put input, appProperties is retyped from the configured QName and the user
		// schema is imported.
		if (typesMqProfileName != null) {
			XSDElementDeclaration userProperties = addSimpleElementWithOccurs(xsdFactory, xsdSchema,
			                                                                  group,
			                                                                  "appProperties",
			                                                                  "string", 0, 1);

			EObject obj = ModelHelper.INSTANCE.getXSDTypeByQName(interactionConfig,
			                                                     typesMqProfileName);

			// Same unchecked cast: the QName must resolve to a type definition.
			XSDTypeDefinition typeDefinition = (XSDTypeDefinition) obj;
			userProperties.setTypeDefinition(typeDefinition);

			intf.doCreateImport(configuration, xsdSchema, typeDefinition.getSchema());
		}

		// ADD DYNAMIC PROPERTIES ELEMENT
		if(!interactionConfig.isImsBridgeHdr() && !interactionConfig.isCicsBridgeHeader())
			addDynamicProperties(xsdFactory, xsdSchema, group);

		// add message body element
		if (MsgContentType.BINARY.equals(interactionConfig.getMsgContentType())) {
			addSimpleElementWithOccurs(xsdFactory, xsdSchema, group, "bytes", "base64Binary", 1, 1);
		} else if (MsgContentType.TEXT.equals(interactionConfig.getMsgContentType())) {
			addSimpleElementWithOccurs(xsdFactory, xsdSchema, group, "text", "string", 1, 1);
		} else if ( MsgContentType.SCHEMA.equals(interactionConfig
				.getMsgContentType()) ) {
			String msgBodySchemaName = interactionConfig.getMessageBodySchema();
			
			if(msgBodySchemaName == null){
				addSimpleElementWithOccurs(xsdFactory, xsdSchema, group, "bytes", "base64Binary", 1, 1);
			}else {
				// A lookup result that is not a MsgBodySchema leaves the output without a body
				// element.
				EObject obj = ModelHelper.INSTANCE.getSharedResourceConfiguration(interactionConfig,
						msgBodySchemaName);
				if(obj instanceof MsgBodySchema){
					addMessageBodySchema(xsdFactory, xsdSchema, group, (MsgBodySchema)obj);
				}
			}
		}

		// Reads the get-specific setting, so the flag here depends on getGetMultiMessageSupport
		// rather than the getMultiMessageSupport read by the put input.
		if (GetMultiMessageSupport.CUSTOMGROUP.equals((interactionConfig.getGetMultiMessageSupport()))) {
			addSimpleElementWithOccurs(xsdFactory, xsdSchema, group, "lastMessageInGroup", "boolean", 1, 1);
		} else if (GetMultiMessageSupport.CUSTOMSEGMENTED.equals((interactionConfig.getGetMultiMessageSupport()))) {
			addSimpleElementWithOccurs(xsdFactory, xsdSchema, group, "lastSegment", "boolean", 1, 1);
		}
		
		// The type is added before responsetimemillisec, which the non-batch path appends later to
		// the same live group.
		xsdSchema.getContents().add(xsdComplexTypeDef);
		addGlobalElementDeclaration(xsdFactory, xsdSchema, "InteractionOutput",
		                            "InteractionOutputType");

		// Only BATCHGROUP, read from the setting that matches the config subclass, triggers the
		// Batch wrapper here.
		if (isBatchGroupSupport(interactionConfig) ) {
			XSDComplexTypeDefinition xsdBatchIOTypeDefinition = xsdFactory.createXSDComplexTypeDefinition();
			xsdBatchIOTypeDefinition.setName("BatchType");

			XSDModelGroup xsdBatchIOModelGroup = xsdFactory.createXSDModelGroup();
			xsdBatchIOModelGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

			XSDParticle xsdBatchIOModelParticle = xsdFactory.createXSDParticle();
			xsdBatchIOModelParticle.setMaxOccurs(1);
			xsdBatchIOModelParticle.setMinOccurs(0);
			xsdBatchIOModelParticle.setContent(xsdBatchIOModelGroup);
			xsdBatchIOTypeDefinition.setContent(xsdBatchIOModelParticle);

			// One or more outputs per batch, with -1 as the unbounded maximum.
			addComplexElementWithOccurs(xsdFactory, xsdSchema, xsdBatchIOModelGroup,
			                            "InteractionOutput", "InteractionOutputType", 1, -1);
			// In batch form the response time is reported once per batch, not inside each
			// InteractionOutput.
			addSimpleElement(xsdFactory, xsdSchema, xsdBatchIOModelGroup, "responsetimemillisec", "int");
			xsdSchema.getContents().add(xsdBatchIOTypeDefinition);
			addGlobalElementDeclaration(xsdFactory, xsdSchema, "Batch", "BatchType");
			intf.doCompileSchema(xsdSchema);
			return xsdSchema.resolveElementDeclaration("Batch");

		}
		
		// Non-batch form: responsetimemillisec becomes the last child of InteractionOutputType.
		addSimpleElement(xsdFactory, xsdSchema, group, "responsetimemillisec", "int");

		intf.doCompileSchema(xsdSchema);

		return xsdSchema.resolveElementDeclaration("InteractionOutput");

	}

	/**
	 * Chooses which multi-message setting to read from the runtime class of the config:
	 * ListenerConfig reads the listen setting, GetConfig the get setting and any other config the
	 * general setting. Only BATCHGROUP yields true; BATCH does not.
	 */
	private static boolean isBatchGroupSupport(InteractionConfig interactionConfig) {

		if (interactionConfig instanceof ListenerConfig) {
			return ListenMultiMessageSupport.BATCHGROUP.equals((interactionConfig.getListenMultiMessageSupport()));
		} else if (interactionConfig instanceof GetConfig) {
			return GetMultiMessageSupport.BATCHGROUP.equals((interactionConfig.getGetMultiMessageSupport()));
		}
		return MultiMessageSupport.BATCHGROUP.equals((interactionConfig.getMultiMessageSupport()));
	}

	/**
	 * Builds the put output: InteractionOutput with an optional mqproperties (output fields from
	 * addMqmdFields plus header fields) and, when isCicsBridgeHeader is true, an optional MQCIH.
	 * The caller passes the batch choice as isBatch instead of it being derived from the config;
	 * when it is true, the result is a Batch element with one or more InteractionOutput and a
	 * single responsetimemillisec.
	 */
	public static XSDElementDeclaration getPutOutputElement(XSDFactory xsdFactory,
	                                                        Configuration configuration,
	                                                        InteractionConfig interactionConfig,
	                                                        boolean isBatch, String targetNameSpace,
	                                                        MqActivitySignatureHelperIntf intf) {

		XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();
		xsdSchema.setSchemaForSchemaQNamePrefix("xsd");
		xsdSchema.setTargetNamespace(targetNameSpace);
		Map<String, String> qanPrefixMap = xsdSchema.getQNamePrefixToNamespaceMap();
		qanPrefixMap.put("ns0", xsdSchema.getTargetNamespace());
		qanPrefixMap.put(xsdSchema.getSchemaForSchemaQNamePrefix(),
		                 XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001);

		XSDComplexTypeDefinition xsdMqmdTypeDefinition = xsdFactory.createXSDComplexTypeDefinition();
		xsdMqmdTypeDefinition.setName("mqpropertiestype");

		XSDModelGroup group = xsdFactory.createXSDModelGroup();
		group.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

		XSDParticle mqmdType = xsdFactory.createXSDParticle();
		mqmdType.setContent(group);
		xsdMqmdTypeDefinition.setContent(mqmdType);

		// Output form: every context field is present, and the header fields follow them.
		addMqmdFields(xsdFactory, xsdSchema, group, interactionConfig, true);
		addMessageHeaderFields(xsdFactory, xsdSchema, group);

		xsdSchema.getContents().add(xsdMqmdTypeDefinition);

		// global element declaration for the mqproperties type
		addGlobalElementDeclaration(xsdFactory, xsdSchema, "mqproperties", "mqpropertiestype");

		XSDComplexTypeDefinition xsdInputTypeDef = xsdFactory.createXSDComplexTypeDefinition();
		xsdInputTypeDef.setName("InteractionOutputType");

		XSDModelGroup inputGroup = xsdFactory.createXSDModelGroup();
		inputGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

		XSDParticle xsdComplexTypeParticle = xsdFactory.createXSDParticle();
		xsdComplexTypeParticle.setMaxOccurs(1);
		xsdComplexTypeParticle.setMinOccurs(1);
		xsdComplexTypeParticle.setContent(inputGroup);
		xsdInputTypeDef.setContent(xsdComplexTypeParticle);

		// mqproperties is the first child of the put output.
		addOptionalComplexElement(xsdFactory, xsdSchema, inputGroup, "mqproperties", "mqpropertiestype");
		addGlobalElementDeclaration(xsdFactory, xsdSchema, "InteractionOutput",
		                            "InteractionOutputType");

		// Add CICSH header fields
		if (interactionConfig.isCicsBridgeHeader()) {
			XSDComplexTypeDefinition xsdCicsRfhTypeDefinition = xsdFactory.createXSDComplexTypeDefinition();
			xsdCicsRfhTypeDefinition.setName("mqcihtype");

			XSDModelGroup cicshGroup = xsdFactory.createXSDModelGroup();
			cicshGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);
			XSDParticle xsdModelGroupParticle = xsdFactory.createXSDParticle();
			xsdModelGroupParticle.setContent(cicshGroup);
			xsdCicsRfhTypeDefinition.setContent(xsdModelGroupParticle);			
			
			// Output form: no ProgramName, plus the return and error fields.
			addCicsHeaderFields(xsdFactory, xsdSchema, cicshGroup, interactionConfig, true);
			xsdSchema.getContents().add(xsdCicsRfhTypeDefinition);
			addGlobalElementDeclaration(xsdFactory, xsdSchema, "MQCIH", "mqcihtype");
			addOptionalComplexElement(xsdFactory, xsdSchema, inputGroup, "MQCIH", "mqcihtype");
		} else if (interactionConfig.isImsBridgeHdr()) {
		}

		// The type is in the schema before any Batch wrapper refers to it by name.
		xsdSchema.getContents().add(xsdInputTypeDef);

		// isBatch comes from the caller, so the same config can yield either result shape.
		if (isBatch) {
			XSDComplexTypeDefinition xsdBatchIOTypeDefinition = xsdFactory.createXSDComplexTypeDefinition();
			xsdBatchIOTypeDefinition.setName("BatchType");

			XSDModelGroup batchGroup = xsdFactory.createXSDModelGroup();
			batchGroup.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

			XSDParticle batchType = xsdFactory.createXSDParticle();
			batchType.setMaxOccurs(1);
			batchType.setMinOccurs(0);
			batchType.setContent(batchGroup);
			xsdBatchIOTypeDefinition.setContent(batchType);

			addComplexElementWithOccurs(xsdFactory, xsdSchema, batchGroup, "InteractionOutput",
			                            "InteractionOutputType", 1, -1);
			// In batch form the response time sits beside the repeated outputs, once per batch.
			addSimpleElement(xsdFactory, xsdSchema, batchGroup, "responsetimemillisec", "int");
			xsdSchema.getContents().add(xsdBatchIOTypeDefinition);
			addGlobalElementDeclaration(xsdFactory, xsdSchema, "Batch", "BatchType");
			intf.doCompileSchema(xsdSchema);
			return xsdSchema.resolveElementDeclaration("Batch");

		}
		
		// Non-batch form: responsetimemillisec is the last child of each InteractionOutput.
		addSimpleElement(xsdFactory, xsdSchema, inputGroup, "responsetimemillisec", "int");

		intf.doCompileSchema(xsdSchema);

		return xsdSchema.resolveElementDeclaration("InteractionOutput");

	}

	/**
	 * Adds two named types, dynamicPropertyType with optional name, value and type strings and
	 * dynamicPropertiesType with zero or more dynamicProperty children. It then appends an
	 * optional dynamicProperties element to the caller's group. The builders call it at most once
	 * per schema, and only when neither bridge header flag is set, since each call adds both named
	 * types again.
	 */
	private static void addDynamicProperties(XSDFactory xsdFactory, XSDSchema xsdSchema,
	                                         XSDModelGroup modelGroup) {

		// Dynamic properties are an optional list of name/value/type entries.
		{
			// The inner braces keep the reused local names apart for the two type definitions.
			XSDComplexTypeDefinition xsdComplexTypeDefinition = xsdFactory.createXSDComplexTypeDefinition();
			xsdComplexTypeDefinition.setName("dynamicPropertyType");

			XSDModelGroup group = xsdFactory.createXSDModelGroup();
			group.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

			XSDParticle particle = xsdFactory.createXSDParticle();
			particle.setContent(group);
			xsdComplexTypeDefinition.setContent(particle);

			// Each dynamic property carries its value as a string, with its type given as a
			// separate string.
			addSimpleElement(xsdFactory, xsdSchema, group, "name", "string");
			addSimpleElement(xsdFactory, xsdSchema, group, "value", "string");
			addSimpleElement(xsdFactory, xsdSchema, group, "type", "string");

			// dynamicPropertyType must be in the schema before the list type below refers to it by
			// name.
			xsdSchema.getContents().add(xsdComplexTypeDefinition);
		}

		{
			XSDComplexTypeDefinition xsdComplexTypeDefinition = xsdFactory.createXSDComplexTypeDefinition();
			xsdComplexTypeDefinition.setName("dynamicPropertiesType");

			XSDModelGroup group = xsdFactory.createXSDModelGroup();
			group.setCompositor(XSDCompositor.SEQUENCE_LITERAL);

			XSDParticle particle = xsdFactory.createXSDParticle();
			particle.setContent(group);
			xsdComplexTypeDefinition.setContent(particle);

			// minOccurs 0 with an unbounded maximum lets the list be empty.
			addComplexElementWithOccurs(xsdFactory, xsdSchema, group, "dynamicProperty",
			                            "dynamicPropertyType", 0, -1);
			xsdSchema.getContents().add(xsdComplexTypeDefinition);
		}

		// Optional once in the caller's sequence, at the position of this call.
		addComplexElementWithOccurs(xsdFactory, xsdSchema, modelGroup, "dynamicProperties",
		                            "dynamicPropertiesType", 0, 1);
	}

	/**
	 * Appends the fields of mqproperties, all optional. Which ones appear depends on the
	 * destination type, the config subclass, isOutput and the PMO context; the rest are always
	 * present. For an input with a PMO context above DEFAULT but not ALL, accountingToken,
	 * applicationIdData and userId are added, while applicationOriginData, putApplicationType and
	 * putApplicationName are not.
	 */
	private static void addMqmdFields(XSDFactory xsdFactory, XSDSchema xsdSchema,
	                                  XSDModelGroup modelGroup,
	                                  InteractionConfig interactionConfig, boolean isOutput) {

		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "destination", "string");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "destqmgr", "string");

		// topicdynamic is only added for TOPIC destinations, right after the two addressing
		// fields.
		if (DestType.TOPIC.equals(interactionConfig.getDestType())) {
			addSimpleElement(xsdFactory, xsdSchema, modelGroup, "topicdynamic", "string");
		}

		// The ids are binary and are typed base64Binary.
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "correlationId", "base64Binary");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "messageId", "base64Binary");
		
		// groupId appears only for the five listed config subclasses.
		if (interactionConfig instanceof ListenerConfig 
				|| interactionConfig instanceof PutConfig 
				|| interactionConfig instanceof GetConfig
				|| interactionConfig instanceof ReqReplyConfig
				|| interactionConfig instanceof BrowseConfig)
			addSimpleElement(xsdFactory, xsdSchema, modelGroup, "groupId", "base64Binary");

		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "characterSet", "int");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "alternateUserId", "string");

		// Output schemas always carry these context fields; input schemas carry them only when the
		// PMO context is above DEFAULT.
		if (isOutput || isPmoContextAboveDefault(interactionConfig)) {
			addSimpleElement(xsdFactory, xsdSchema, modelGroup, "accountingToken", "base64Binary");
			addSimpleElement(xsdFactory, xsdSchema, modelGroup, "applicationIdData", "string");
		}

		// The three origin fields need the PMO context to be exactly ALL when building an input.
		if (isOutput || isPmoContextAll(interactionConfig)) {
			addSimpleElement(xsdFactory, xsdSchema, modelGroup, "applicationOriginData", "string");
			addSimpleElement(xsdFactory, xsdSchema, modelGroup, "putApplicationType", "int");
			addSimpleElement(xsdFactory, xsdSchema, modelGroup, "putApplicationName", "string");
		}

		// userId comes after the origin fields but uses the same above-DEFAULT test as the first
		// pair.
		if (isOutput || isPmoContextAboveDefault(interactionConfig)) {
			addSimpleElement(xsdFactory, xsdSchema, modelGroup, "userId", "string");
		}

		// These nine fields are added for every config and both directions.
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "replyToQueueName", "string");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "replyToQmgrName", "string");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "format", "string");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "expiry", "int");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "priority", "int");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "reportOptionPan", "boolean");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "reportOptionNan", "boolean");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "report", "int");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "encoding", "int");
		
		// waitinterval is for request/reply configs only and is the last field when present.
		if (interactionConfig instanceof ReqReplyConfig)
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "waitinterval", "int");
	}

	/**
	 * Appends the MQCIH fields. ProgramName appears only in the input form, the six return and
	 * error fields only in the output form, and the rest in both. Bounded strings carry a
	 * maxLength facet; for example, Function allows at most 4 characters and Format at most 8.
	 */
	private static void addCicsHeaderFields(XSDFactory xsdFactory,
			XSDSchema xsdSchema, XSDModelGroup modelGroup,
			InteractionConfig interactionConfig, boolean isOutput) {

		if(!isOutput)
			addBoundedStringElement(xsdFactory, xsdSchema, modelGroup, "ProgramName", "string", 8);
		
		addBoundedStringElement(xsdFactory, xsdSchema, modelGroup, "Format", "string",  8);
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "Flags", "int");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "UOWControl", "int");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "GetWaitInterval", "int");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "LinkType", "int");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "OutputDataLength", "int");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "FacilityKeepTime", "int");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "ADSDescriptor", "int");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "ConversationalTask", "int");
		// Facility is binary and is typed base64Binary without a length limit.
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "Facility", "base64Binary");
		addBoundedStringElement(xsdFactory, xsdSchema, modelGroup, "Function", "string",  4);
		addBoundedStringElement(xsdFactory, xsdSchema, modelGroup, "Authenticator", "string",  8);
		addBoundedStringElement(xsdFactory, xsdSchema, modelGroup, "ReplyToFormat", "string",  8);
		addBoundedStringElement(xsdFactory, xsdSchema, modelGroup, "RemoteSysId", "string",  4);
		addBoundedStringElement(xsdFactory, xsdSchema, modelGroup, "RemoteTransId", "string",  4);
		addBoundedStringElement(xsdFactory, xsdSchema, modelGroup, "TransactionId", "string",  4);
		addBoundedStringElement(xsdFactory, xsdSchema, modelGroup, "FacilityLike", "string",  4);
		addBoundedStringElement(xsdFactory, xsdSchema, modelGroup, "AttentionId", "string",  4);
		addBoundedStringElement(xsdFactory, xsdSchema, modelGroup, "StartCode", "string",  4);
		addBoundedStringElement(xsdFactory, xsdSchema, modelGroup, "CancelCode", "string",  4);
		addBoundedStringElement(xsdFactory, xsdSchema, modelGroup, "NextTransactionId", "string",  4);
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "CursorPosition", "int");
		

		// Fields that only a reply carries are added only in the output form, after
		// CursorPosition.
		if(isOutput) {
			addSimpleElement(xsdFactory, xsdSchema, modelGroup, "ReturnCode", "int");
			addSimpleElement(xsdFactory, xsdSchema, modelGroup, "CompCode", "int");
			addSimpleElement(xsdFactory, xsdSchema, modelGroup, "Reason", "int");
			addSimpleElement(xsdFactory, xsdSchema, modelGroup, "TaskEndStatus", "int");
			addSimpleElement(xsdFactory, xsdSchema, modelGroup, "AbendCode", "string");
			addSimpleElement(xsdFactory, xsdSchema, modelGroup, "ErrorOffset", "int");
		}

	}

	/**
	 * Appends eleven optional MQIIH fields in a fixed order; most are strings bounded by a
	 * maxLength facet, with single-character limits on TranState, CommitMode and SecurityScope.
	 */
	private static void addImsHeaderFields(XSDFactory xsdFactory,XSDSchema xsdSchema,XSDModelGroup iMSHGroup,
			InteractionConfig interactionConfig, boolean isOutput) {
		
			addBoundedStringElement(xsdFactory, xsdSchema, iMSHGroup, "ProgramName", "string",  8);
			addBoundedStringElement(xsdFactory, xsdSchema, iMSHGroup, "Format", "string",  8);
			addSimpleElement(xsdFactory, xsdSchema, iMSHGroup, "Flags", "int");
			addBoundedStringElement(xsdFactory, xsdSchema,iMSHGroup, "LTermOverride", "string",  8);
			addBoundedStringElement(xsdFactory, xsdSchema, iMSHGroup, "MFSMapName", "string",  8);
			addBoundedStringElement(xsdFactory, xsdSchema,iMSHGroup, "ReplyToFormat", "string",  8);
			addBoundedStringElement(xsdFactory, xsdSchema,iMSHGroup, "Authenticator", "string",  8);
			// TranInstanceId is binary and unbounded, unlike the string fields around it.
			addSimpleElement(xsdFactory, xsdSchema, iMSHGroup, "TranInstanceId", "base64Binary");			
			addBoundedStringElement(xsdFactory, xsdSchema, iMSHGroup, "TranState", "string", 1);
			addBoundedStringElement(xsdFactory, xsdSchema, iMSHGroup, "CommitMode", "string",  1);
			addBoundedStringElement(xsdFactory, xsdSchema, iMSHGroup, "SecurityScope", "string", 1);
	}

	
	/**
	 * Appends six optional fields that only the get and put output schemas use, placed after the
	 * fields from addMqmdFields.
	 */
	private static void addMessageHeaderFields(XSDFactory xsdFactory, XSDSchema xsdSchema,
	                                           XSDModelGroup modelGroup) {
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "messageType", "int");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "backoutCount", "int");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "feedback", "int");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "version", "int");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "putDateTime", "string");
		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "groupStatus", "string");
	}

	/**
	 * Fixed list of get input fields, independent of any configuration, ending with waitinterval.
	 */
	private static void addGetInputFields(XSDFactory xsdFactory, XSDSchema xsdSchema,
		                                  XSDModelGroup modelGroup) {

		            addSimpleElement(xsdFactory, xsdSchema, modelGroup, "destination", "string");
		            addSimpleElement(xsdFactory, xsdSchema, modelGroup, "destqmgr", "string");
		    		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "correlationId", "base64Binary");
		    		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "messageId", "base64Binary");
		    		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "groupId", "base64Binary");
		            addSimpleElement(xsdFactory, xsdSchema, modelGroup, "characterSet", "int");
		    		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "alternateUserId", "string");
		    		addSimpleElement(xsdFactory, xsdSchema, modelGroup, "waitinterval", "int");
	
	}

	/**
	 * Creates a top-level element typed by a named complex type in the schema's own namespace and
	 * adds it to the schema contents. Builders later find it with resolveElementDeclaration under
	 * the same name, so typeName must match a complex type name used in this schema.
	 */
	private static XSDElementDeclaration addGlobalElementDeclaration(XSDFactory xsdFactory,
	                                                                 XSDSchema xsdSchema,
	                                                                 String elementName, String typeName) {
		XSDElementDeclaration xsdElement = xsdFactory.createXSDElementDeclaration();
		xsdElement.setName(elementName);
		xsdElement.setTypeDefinition(xsdSchema.resolveComplexTypeDefinition(typeName));

		xsdSchema.getContents().add(xsdElement);

		return xsdElement;
	}

	/**
	 * Appends a local element typed by a named complex type of this schema, as an optional single
	 * occurrence at the end of the sequence.
	 */
	private static void addOptionalComplexElement(XSDFactory xsdFactory, XSDSchema xsdSchema,
	                                              XSDModelGroup modelGroup, String elementName,
	                                              String typeName) {

		// property element
		XSDElementDeclaration prop = xsdFactory.createXSDElementDeclaration();
		prop.setName(elementName);
		prop.setTypeDefinition(xsdSchema.resolveComplexTypeDefinition(typeName));

		// model Group Particle
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		modelGroupParticle.setMinOccurs(0);
		modelGroupParticle.setMaxOccurs(1);
		modelGroupParticle.setContent(prop);

		// Appending puts the element after every particle already in the group.
		modelGroup.getContents().add(modelGroupParticle);
	}

	/**
	 * Like addOptionalComplexElement but with bounds from the caller; a maxOccurs of -1 is the EMF
	 * XSD unbounded value, as used for Batch and dynamicProperty.
	 */
	private static void addComplexElementWithOccurs(XSDFactory xsdFactory, XSDSchema xsdSchema,
	                                                XSDModelGroup modelGroup, String elementName,
	                                                String typeName, int minOccurs, int maxOccurs) {

		// property element
		XSDElementDeclaration prop = xsdFactory.createXSDElementDeclaration();
		prop.setName(elementName);
		prop.setTypeDefinition(xsdSchema.resolveComplexTypeDefinition(typeName));

		// model Group Particle
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		modelGroupParticle.setMinOccurs(minOccurs);
		modelGroupParticle.setMaxOccurs(maxOccurs);
		modelGroupParticle.setContent(prop);

		modelGroup.getContents().add(modelGroupParticle);
	}

	private static void addGlobalElement(XSDFactory xsdFactory, XSDSchema xsdSchema,
	                                     String elementName, String typeName) {

		// property element
		XSDElementDeclaration prop = xsdFactory.createXSDElementDeclaration();
		prop.setName(elementName);
		prop.setTypeDefinition(xsdSchema.resolveComplexTypeDefinition(typeName));

		xsdSchema.getContents().add(prop);

	}

	/**
	 * Appends an optional element whose anonymous simple type restricts the named built-in type
	 * with a maxLength facet. For ProgramName with 8, the element accepts strings of up to 8
	 * characters.
	 */
	private static void addBoundedStringElement(XSDFactory xsdFactory, XSDSchema xsdSchema,
              XSDModelGroup group, String elementName, String typeName, int maxLength) {
		
		// element declaration
		XSDElementDeclaration prop = xsdFactory.createXSDElementDeclaration();
		prop.setName(elementName);
		
		// The base type comes from the schema for schema, so typeName must be a built-in name such
		// as string.
		XSDSimpleTypeDefinition stringParameterTypes = xsdSchema.getSchemaForSchema()
				.resolveSimpleTypeDefinition(typeName);
		
		XSDMaxLengthFacet dd = xsdFactory.createXSDMaxLengthFacet();
        // The facet holds the limit both as a number and as its lexical string; for 8 that is 8
        // and "8".
        dd.setValue(maxLength);
		dd.setLexicalValue(Integer.toString(maxLength));
		XSDSimpleTypeDefinition boundedType = xsdFactory.createXSDSimpleTypeDefinition();
		boundedType.setBaseTypeDefinition(stringParameterTypes);
		boundedType.getFacetContents().add(dd);
		// The restricted type is anonymous, owned by this one element, so no named type is added
		// to the schema.
		prop.setAnonymousTypeDefinition(boundedType);
		
		// model Group Particle
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		modelGroupParticle.setMinOccurs(0);
		modelGroupParticle.setMaxOccurs(1);
		modelGroupParticle.setContent(prop);
		
		group.getContents().add(modelGroupParticle);		
	
	}
	
	/**
	 * Appends an optional (0..1) element typed by a built-in XSD simple type looked up by name in
	 * the schema for schema; most fields in this class go through it.
	 */
	private static void addSimpleElement(XSDFactory xsdFactory, XSDSchema xsdSchema,
	                                     XSDModelGroup group, String elementName, String typeName) {
			
		// element declaration
		XSDElementDeclaration prop = xsdFactory.createXSDElementDeclaration();
		prop.setName(elementName);
	
		XSDSimpleTypeDefinition stringParameterTypes = xsdSchema.getSchemaForSchema()
				.resolveSimpleTypeDefinition(typeName);
	
		prop.setTypeDefinition(stringParameterTypes);
	
		// model Group Particle
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		modelGroupParticle.setMinOccurs(0);
		modelGroupParticle.setMaxOccurs(1);
		modelGroupParticle.setContent(prop);
	
		group.getContents().add(modelGroupParticle);
	}

	/**
	 * Same as addSimpleElement but with bounds from the caller, and it returns the declaration so
	 * a caller can retype it, as is done for appProperties.
	 */
	private static XSDElementDeclaration addSimpleElementWithOccurs(XSDFactory xsdFactory,
	                                                                XSDSchema xsdSchema,
	                                                                XSDModelGroup group,
	                                                                String elementName,
	                                                                String typeName, int minOccurs,
	                                                                int maxOccurs) {

		// element declaration
		XSDElementDeclaration prop = xsdFactory.createXSDElementDeclaration();
		prop.setName(elementName);

		XSDSimpleTypeDefinition stringParameterTypes = xsdSchema.getSchemaForSchema()
		                                                        .resolveSimpleTypeDefinition(typeName);

		prop.setTypeDefinition(stringParameterTypes);

		// model Group Particle
		XSDParticle modelGroupParticle = xsdFactory.createXSDParticle();
		modelGroupParticle.setMinOccurs(minOccurs);
		modelGroupParticle.setMaxOccurs(maxOccurs);
		modelGroupParticle.setContent(prop);

		group.getContents().add(modelGroupParticle);

		return prop;
	}
	
	/**
	 * True when the general MultiMessageSupport setting is BATCH or BATCHGROUP; the put input uses
	 * it, so both plain and grouped batches get the Batch wrapper there.
	 */
	private static boolean isBatchType(InteractionConfig interactionConfig) {
		
		if (MultiMessageSupport.BATCH.equals((interactionConfig.getMultiMessageSupport()))
				| MultiMessageSupport.BATCHGROUP
						.equals((interactionConfig.getMultiMessageSupport())))
			return true;
		return false;
	}
	
	/**
	 * Compares the integer values of the PMO context enum, so any context whose value is greater
	 * than that of DEFAULT counts.
	 */
	private static boolean isPmoContextAboveDefault(
			InteractionConfig interactionConfig) {
		if (PmoContext.DEFAULT.getValue() < interactionConfig.getPmoContext().getValue())
			return true;
		return false;
	}

	/**
	 * True only for the ALL constant itself.
	 */
	private static boolean isPmoContextAll(InteractionConfig interactionConfig) {
		if (PmoContext.ALL.equals(interactionConfig.getPmoContext()) )
			return true;
		return false;
	}

}
