/*
 * Builds the XML output of an SAP activity as a single wrapper element, named after the given
 * element definition, in its target namespace with the prefix ns0. doSerialize turns a JCo request
 * or function into an MClientRequest or MServerReply through the marshaller. It then walks the
 * schema recursively through travelOutput, iterate and handleElementDefinition, adding only the
 * elements for which data is found. doSerializeForDynamic fills a dynamic-connection element field
 * by field. Each field is taken from the input first, else from the SAP shared resource or the
 * client connection's destination properties, and judgeConnectionType decides which
 * shared-resource fields apply. Both methods also write sessionID and CPIC_ID leaves and return
 * the wrapper element.
 */
package com.tibco.bw.palette.sap.runtime.message;

import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoRequest;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.sap.runtime.common.DataType;
import com.tibco.bw.palette.sap.runtime.common.SAPActivityContext;
import com.tibco.bw.palette.sap.runtime.fault.SAPException;
import com.tibco.bw.palette.sap.runtime.metadata.MInstance;
import com.tibco.bw.palette.sap.runtime.metadata.MSequence;
import com.tibco.bw.palette.sap.runtime.rpc.MClientRequest;
import com.tibco.bw.palette.sap.runtime.rpc.MOperation;
import com.tibco.bw.palette.sap.runtime.rpc.MServerReply;
import com.tibco.bw.palette.sap.runtime.util.Helper;
import com.tibco.bw.palette.sap.runtime.util.SAPRFCMarshaller;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionUtil;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPClientConnection;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.List;
import java.util.Properties;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;

/**
 * The Class MessagesConvertorImpl.
 *
 * @param <N>
 *            the generic type
 */
public class MessagesConvertorImpl<N> extends BasicMessageConvertor<N> {
	/** The sap activity. */
	SAPActivity sapActivity;

	/** The marsheller. */
	SAPRFCMarshaller marsheller;

	/**
	 * Instantiates a new messages convertor impl.
	 *
	 * @param sapActivity
	 *            - SAP activity
	 * @param activityLogger
	 */
	public MessagesConvertorImpl(SAPActivity sapActivity,
			ActivityLogger activityLogger) {
		// The marshaller is created once per convertor with the given logger and is reused by
		// every doSerialize call that meets a JCo request or function.
		this.sapActivity = sapActivity;
		marsheller = new SAPRFCMarshaller(activityLogger);
	}

	/**
	 * Do serialize.
	 *
	 * @param <A>
	 *            the generic type
	 * @param context
	 *            the context
	 * @param pcx
	 *            the pcx
	 * @param sapActivityContext
	 * @param obj
	 *            the obj
	 * @param elementDefinition
	 *            the element definition
	 * @param xrefed
	 *            the xrefed
	 * @param closure
	 * @param sessionId
	 * @param cpic_id
	 * @return the n
	 * @throws SAPException
	 */
	@Override
	protected <A> N doSerialize(ProcessContext<N> context,
			ProcessingContext<N> pcx,
			SAPActivityContext<N> sapActivityContext, Object obj,
			ElementDefinition elementDefinition, String xrefed,
			MInstance closure, String sessionId, String cpic_id)
					throws SAPException {
		// Builds a document holding one empty wrapper element; all its children are appended
		// afterwards through the mutable model, not through the builder.
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		MutableModel<N> model = pcx.getMutableContext().getModel();
		builder.startDocument(null, "xml");
		String namespace = elementDefinition.getTargetNamespace();
		String wrapperName = elementDefinition.getLocalName();
		builder.startElement(namespace, wrapperName, "ns0");
		builder.endElement();
		builder.endDocument();
		N output = builder.getNode();
		N firstChild = model.getFirstChild(output);
		// Declares ns0 on the wrapper itself, matching the prefix passed to startElement; child
		// elements are created later with an empty prefix.
		model.insertNamespace(firstChild, "ns0", namespace);
		// The factory comes from the output node's model, so every node created below belongs to
		// the same tree that is returned.
		NodeFactory<N> factory = model.getFactory(output);
		// When the wrapper type has no particles, the empty wrapper element is returned as is.
		List<SchemaParticle> particles = XsdHelper
				.getParticlesFromComplexType(elementDefinition);
		if (particles != null) {
			// Only the complex child whose local name equals the local part of xrefed receives the
			// marshalled RFC data.
			String functionName = Helper.getLocalPart(xrefed);

			for (SchemaParticle p : particles) {
				ElementDefinition ele = (ElementDefinition) p.getTerm();
				// Among simple-typed children, only sessionID and CPIC_ID can get a value; every
				// other simple child keeps "" and is skipped at the emptiness check below.
				if (ele.getType() instanceof SimpleType) {
					String value = "";
					// for getMThread, sessionID and CPID will get from MInstance
					// if is inTransaction mode
					if (closure != null) {
						// The closure's sessionID is used only when bInTransactionContext is true,
						// while its CPIC_ID is used whenever a closure exists. The explicit
						// arguments checked next override both. Example: the closure holds
						// sessionID "A" in transaction mode and sessionId is "B", so "B" is
						// written.
						if (closure.get("bInTransactionContext") != null) {
							// The flag is cast to Boolean, so the closure must store a Boolean
							// under this key.
							boolean isTransactional = (Boolean) closure
									.get("bInTransactionContext");
							if (isTransactional) {
								if (ele.getLocalName().equals("sessionID")) {
									value = (String) closure.get(ele
											.getLocalName());
								}
							}
						}

						if (ele.getLocalName().equals("CPIC_ID")) {
							value = (String) closure.get(ele.getLocalName());
						}
					}

					if (ele.getLocalName().equals("sessionID")
							&& sessionId != null) {
						value = sessionId;
					}

					if (ele.getLocalName().equals("CPIC_ID") && cpic_id != null) {
						value = cpic_id;
					}

					// A leaf is written only when some source supplied a value other than the
					// empty string.
					if (!"".equals(value)) {

						N childNode = factory.createElement(
								ele.getTargetNamespace(), ele.getLocalName(),
								"");
						N valueNode = factory.createText(value);
						model.appendChild(childNode, valueNode);
						model.appendChild(firstChild, childNode);
					}
				}

				if (ele.getType() instanceof ComplexType
						&& functionName != null
						&& ele.getLocalName().equals(functionName)) {

					MOperation mo = null;
					// Based on what object comes to serializer, differentiate
					// Metadata which is for either Client Request or server
					// Reply
					if (obj instanceof JCoRequest) {
						JCoRequest request = (JCoRequest) obj;
						mo = new MClientRequest();
						// Convert Metadata object into xml1.0 output
						marsheller.marshall(request, (MClientRequest) mo);
					} else if (obj instanceof JCoFunction) {
						JCoFunction function = (JCoFunction) obj;
						mo = new MServerReply();
						// Convert Metadata object into xml1.0 output
						marsheller.marshall(function, (MServerReply) mo);
					}
					// If obj is neither type, mo stays null and no element is written for the
					// function.
					if (mo != null) {
						N childNode = factory.createElement(
								ele.getTargetNamespace(), ele.getLocalName(),
								"");
						model.appendChild(firstChild, childNode);
						travelOutput(pcx, childNode, ele, factory, model, mo);
					}
				}
				// The SAPJCoAttributes child is filled from the closure, and only when
				// functionName is non-null as well.
				if (ele.getType() instanceof ComplexType
						&& functionName != null
						&& ele.getLocalName().equals("SAPJCoAttributes")) {
					N childNode = factory.createElement(
							ele.getTargetNamespace(), ele.getLocalName(), "");
					model.appendChild(firstChild, childNode);
					travelSAPAttrToOutput(pcx, childNode, ele, factory, model,
							closure);
				}
			}
			return firstChild;
		}

		return firstChild;
	}

	/**
	 * Travel sap attr to output.
	 *
	 * @param pcx
	 *            the pcx
	 * @param pareNode
	 *            the pare node
	 * @param element
	 *            the element
	 * @param factory
	 *            the factory
	 * @param model
	 *            the model
	 * @param closure
	 * @throws SAPException
	 */
	private void travelSAPAttrToOutput(ProcessingContext<N> pcx, N pareNode,
			ElementDefinition element, NodeFactory<N> factory,
			MutableModel<N> model, MInstance closure) throws SAPException {
		// Each particle of the attributes element is looked up in the closure by its local name,
		// and the closure value is cast to String.
		List<SchemaParticle> particles = XsdHelper
				.getParticlesFromComplexType(element);
		if (particles != null) {
			for (SchemaParticle p : particles) {
				ElementDefinition ele = (ElementDefinition) p.getTerm();

				String value = "";
				// With a null closure every value stays "" and nothing is appended under pareNode.
				if(ele != null && closure != null && p.getTerm() instanceof org.genxdm.xs.components.ElementDefinition){
					String attrName = ele.getLocalName();
					value = closure.get(attrName) != null ? (String)closure.get(attrName) : "";
				}
				
				if(!"".equals(value)){								
					N childNode = factory.createElement(ele.getTargetNamespace(), ele.getLocalName(), "");
					N valueNode = factory.createText(value);
					model.appendChild(childNode,valueNode);
					model.appendChild(pareNode, childNode);					
				}				
			}				
		}			
	}

	/**
	 * Travel output.
	 *
	 * @param pcx
	 *            the pcx
	 * @param pareNode
	 *            the pare node
	 * @param element
	 *            the element
	 * @param factory
	 *            the factory
	 * @param model
	 *            the model
	 * @param obj
	 *            the obj
	 * @throws SAPException
	 */
	private void travelOutput(ProcessingContext<N> pcx, N pareNode,
			ElementDefinition element, NodeFactory<N> factory,
			MutableModel<N> model, Object obj) throws SAPException {

		// Each recursion step starts here. It gets the particles of element's complex type and
		// hands them to iterate with the current data object, which may be a request, a reply, an
		// MInstance or an MSequence.
		List<SchemaParticle> particles = XsdHelper
				.getParticlesFromComplexType(element);
		if (particles != null) {
			iterate(pcx, pareNode, element, factory, model, particles, obj);
		}
	}

	/**
	 * Iterate.
	 *
	 * @param pcx
	 *            the pcx
	 * @param pareNode
	 *            the pare node
	 * @param element
	 *            the element
	 * @param factory
	 *            the factory
	 * @param model
	 *            the model
	 * @param particles
	 *            the particles
	 * @param obj
	 *            the obj
	 * @throws SAPException
	 */
	private void iterate(ProcessingContext<N> pcx, N pareNode,
			ElementDefinition element, NodeFactory<N> factory,
			MutableModel<N> model, List<SchemaParticle> particles, Object obj)
					throws SAPException {
		// Nested model groups are flattened by recursion, so elements inside them go under the
		// same parent node with the same data object. Terms that are neither elements nor model
		// groups are ignored.
		for (SchemaParticle p : particles) {
			if (p.getTerm() instanceof ElementDefinition) {
				ElementDefinition ele = (ElementDefinition) p.getTerm();
				handleElementDefinition(pcx, pareNode, ele, factory, model, obj);
			} else if (p.getTerm() instanceof ModelGroup) {
				ModelGroup mg = (ModelGroup) p.getTerm();
				List<SchemaParticle> mgParticles = mg.getParticles();
				// The enclosing element is passed, not the group, because only the particle list
				// matters for the recursion.
				iterate(pcx, pareNode, element, factory, model, mgParticles,
						obj);
			}
		}
	}

	/**
	 * Handle element definition.
	 *
	 * @param <A>
	 *            the generic type
	 * @param pcx
	 *            the pcx
	 * @param pareNode
	 *            the pare node
	 * @param ele
	 *            the ele
	 * @param factory
	 *            the factory
	 * @param model
	 *            the model
	 * @param obj
	 *            the obj
	 * @throws SAPException
	 */
	private <A> void handleElementDefinition(ProcessingContext<N> pcx,
			N pareNode, ElementDefinition ele, NodeFactory<N> factory,
			MutableModel<N> model, Object obj) throws SAPException {
		Object value = null;
		String eleName = null;
		int count = 0;
		MSequence mSequence = null;
		boolean bIsItem = false;

		// An element named "item" stands for a sequence entry, and the lookup key becomes its
		// type's local name. Example: an item of type ZROW is looked up as ZROW and later repeated
		// once per sequence entry.
		if (ele.getLocalName().equals("item")) {
			eleName = ele.getType().getLocalName();
			bIsItem = true;
		} else {
			eleName = ele.getLocalName();
		}

		// Request, reply and instance containers give a value by name, while an MSequence gives
		// only its item count; any other object leaves value null and count 0.
		if (obj instanceof MClientRequest) {
			MClientRequest cRequest = (MClientRequest) obj;
			value = cRequest.get(eleName);

		} else if (obj instanceof MServerReply) {
			MServerReply sReply = (MServerReply) obj;
			value = sReply.get(eleName);

		} else if (obj instanceof MInstance) {
			MInstance mInstance = (MInstance) obj;
			value = mInstance.get(eleName);

		} else if (obj instanceof MSequence) {
			mSequence = (MSequence) obj;
			count = mSequence.itemCount();
		}

		// Simple-typed elements are created only when a value exists, so absent fields are left
		// out of the output.
		if (ele.getType() instanceof SimpleType) {
			N childNodeLeaf = null;

			if (value != null) {
				childNodeLeaf = factory.createElement(
						ele.getTargetNamespace(), ele.getLocalName(), "");
				N valueNode = null;
				// byte[] values are written as base64 text using the context's node factory. Any
				// other value is written through toString with the caller's factory.
				if (value instanceof byte[]) {
					// BASE64BINARY needs to use the kernel node-factory. So
					// passing one by one.
					NodeFactory<N> binaryFactory = pcx.getMutableContext()
							.getNodeFactory();
					valueNode = this.createNChildValue(binaryFactory, pcx,
							DataType.BASE64BINARY, value);
				} else {
					// rest all need to pass the caller (SAP) node-factory
					valueNode = this.createNChildValue(factory, pcx,
							DataType.STRING, value);
				}
				model.appendChild(childNodeLeaf, valueNode);
				model.appendChild(pareNode, childNodeLeaf);
			}
		} else {
			// Any type that is not simple is treated as a ComplexType, and its name's local part
			// decides the anyType skip.
			ComplexType complexType = (ComplexType) ele.getType();
			String type = complexType.getName().getLocalPart();
			// anyType elements produce no output at all.
			if (type.equals("anyType")) {
				// skip
				return;
			} else {
				// Each sequence entry yields its own sibling element, and the recursion uses that
				// entry as the data object. Example: count 3 gives three item elements. With count
				// 0, or when obj was not an MSequence, nothing is written.
				if (bIsItem) {
					if (count > 0) {
						for (int index = 0; index < count; index++) {
							value = mSequence.getAt(index);
							N childNode = factory.createElement(ele
									.getTargetNamespace(), ele.getLocalName(),
									"");
							model.appendChild(pareNode, childNode);
							this.travelOutput(pcx, childNode, ele, factory,
									model, value);
						}
						return;
					}
				} else {
					// The element is created even when value is null. The recursion then finds no
					// source, so its simple descendants are omitted.
					N childNode = factory
							.createElement(ele.getTargetNamespace(),
									ele.getLocalName(), "");
					model.appendChild(pareNode, childNode);
					this.travelOutput(pcx, childNode, ele, factory, model, value);
				}

			}
		}
	}

	/**
	 * Creates the n child value.
	 *
	 * @param <N>
	 *            the generic type
	 * @param <A>
	 *            the generic type
	 * @param factory
	 *            the factory
	 * @param processContext
	 *            the process context
	 * @param datatype
	 *            the datatype
	 * @param value
	 *            the value
	 * @return the n
	 */
	private <N, A> N createNChildValue(final NodeFactory<N> factory,
			final ProcessingContext<N> processContext,
			final DataType datatype, final Object value) {
		// The typed context is requested with a null argument; its atom bridge is needed only for
		// the base64 case.
		final TypedContext<N, A> tc = processContext.getTypedContext(null);
		final AtomBridge<A> atomBridge = tc.getAtomBridge();

		N xmlValue = null;
		A atom = null;
		switch (datatype) {
		// The bytes become a base64Binary atom, and the text node holds that atom's canonical
		// string form.
		case BASE64BINARY:
			final byte[] byteObj = (byte[]) value;
			atom = atomBridge.createBase64Binary(byteObj);
			xmlValue = factory.createText(atomBridge.getC14NForm(atom));
			break;

		case STRING:
			// For any other value the text is simply value.toString().
			xmlValue = factory.createText(value.toString());
			break;

		// Any other DataType leaves xmlValue null, and null is returned.
		default:
			break;
		}
		return xmlValue;
	}

	/**
	 * Adds the simple type.
	 *
	 * @param ele
	 *            the ele
	 * @param model
	 *            the model
	 * @param factory
	 *            the factory
	 * @param firstChild
	 *            the first child
	 * @param sessionID
	 *            the session id
	 * @param cpic_id
	 *            the cpic_id
	 */
	private void addSimpleType(ElementDefinition ele, MutableModel<N> model,
			NodeFactory<N> factory, N firstChild, String sessionID,
			String cpic_id) {
		// Only elements named sessionID or CPIC_ID get a value here. sessionID is taken as passed,
		// while CPIC_ID is used only when cpic_id is non-null.
		if (ele.getType() instanceof SimpleType) {
			String value = "";
			if (ele.getLocalName().equals("sessionID")) {
				value = sessionID;
			} else if (ele.getLocalName().equals("CPIC_ID") && cpic_id != null) {
				value = cpic_id;
			}
			if (!"".equals(value)) {
				N childNode = factory.createElement(ele.getTargetNamespace(),
						ele.getLocalName(), "");
				N valueNode = factory.createText(value);
				model.appendChild(childNode, valueNode);
				model.appendChild(firstChild, childNode);
			}
		}
	}

	/**
	 * This method returns the corresponding value of specified item in SAP
	 * Shared Resource
	 * 
	 * @param sr
	 * @param eleFor
	 * @param connType
	 * @return value
	 */
	private String useSharedResource(SAPConnectionResource sr,
			ElementDefinition eleFor, String connType) {
		// Maps one dynamic-connection field name to the matching shared-resource getter. It
		// returns null when no name matches or when the connection type check fails, and the
		// caller then keeps its current value.
		String value = null;
		String connTypeInSR = sr.getConnType();
		// Shared-resource labels are turned into short codes: "Dedicated Application Server"
		// becomes dedicated, "Load Balancing" becomes logongroup and "SNC" becomes snc. Any other
		// label passes through unchanged.
		if (eleFor.getLocalName().equals("connectionType")) {
			String tempConnType = sr.getConnType();
			if (tempConnType.equalsIgnoreCase("Dedicated Application Server")) {
				value = "dedicated";
			} else if (tempConnType.equalsIgnoreCase("Load Balancing")) {
				value = "logongroup";
			} else if (tempConnType.equalsIgnoreCase("SNC")) {
				value = "snc";
			} else {
				value = tempConnType;
			}
		} else if (eleFor.getLocalName().equals("appServer")) {
			// For a dedicated or snc type (codes 1 and 3), appServer is returned only if the
			// shared resource has the matching type. For any other connType, including "" and
			// logongroup, the shared resource's appServer is always returned.
			if (connType.equalsIgnoreCase("dedicated") || connType.equals("1")
					|| connType.equalsIgnoreCase("snc")
					|| connType.equals("3")) {
				if (judgeConnectionType(connType, connTypeInSR)) {
					value = sr.getAppServer();
				}
			} else {
				value = sr.getAppServer();
			}
		} else if (eleFor.getLocalName().equals("systemNumber")) {
			// The remaining fields are all gated by judgeConnectionType, so they come from the
			// shared resource only when its type matches the requested one.
			if (judgeConnectionType(connType, connTypeInSR)) {
				value = sr.getSystemNumber();
			}
		} else if (eleFor.getLocalName().equals("client")) {
			if (judgeConnectionType(connType, connTypeInSR)) {
				value = sr.getClient();
			}
		} else if (eleFor.getLocalName().equals("userName")) {
			if (judgeConnectionType(connType, connTypeInSR)) {
				value = sr.getUserName();
			}
		} else if (eleFor.getLocalName().equals("password")) {
			if (judgeConnectionType(connType, connTypeInSR)) {
				value = sr.getPassword();
			}
		} else if (eleFor.getLocalName().equals("systemName")) {
			if (judgeConnectionType(connType, connTypeInSR)) {
				value = sr.getSystemName();
			}
		} else if (eleFor.getLocalName().equals("msgServer")) {
			if (judgeConnectionType(connType, connTypeInSR)) {
				value = sr.getMsgServer();
			}
		} else if (eleFor.getLocalName().equals("groupName")) {
			if (judgeConnectionType(connType, connTypeInSR)) {
				value = sr.getGroupName();
			}
		} else if (eleFor.getLocalName().equals("snc_mode")) {
			if (judgeConnectionType(connType, connTypeInSR)) {
				value = sr.getSnc_mode();
			}
		} else if (eleFor.getLocalName().equals("snc_partnername")) {
			if (judgeConnectionType(connType, connTypeInSR)) {
				value = sr.getSnc_partnername();
			}
		} else if (eleFor.getLocalName().equals("snc_qop")) {
			if (judgeConnectionType(connType, connTypeInSR)) {
				value = sr.getSnc_qop();
			}
		} else if (eleFor.getLocalName().equals("snc_lib")) {
			if (judgeConnectionType(connType, connTypeInSR)) {
				value = sr.getSnc_lib();
			}
		} else if (eleFor.getLocalName().equals("snc_bSSO")) {
			if (judgeConnectionType(connType, connTypeInSR)) {
				value = sr.getSnc_Bsso();
			}
		} else if (eleFor.getLocalName().equals("snc_SSOrecv")) {
			if (judgeConnectionType(connType, connTypeInSR)) {
				value = sr.getSnc_SSOrecv();
			}
		} else if (eleFor.getLocalName().equals("snc_x590")) {
			if (judgeConnectionType(connType, connTypeInSR)) {
				value = sr.getSnc_x509();
			}
		} else if (eleFor.getLocalName().equals("codePage")) {
			if (judgeConnectionType(connType, connTypeInSR)) {
				value = sr.getCodePage();
			}
		} else if (eleFor.getLocalName().equals("language")) {
			if (judgeConnectionType(connType, connTypeInSR)) {
				value = sr.getLanguage();
				// The stored language is converted through SAPConnectionUtil.getLanguageCode
				// before it is returned.
				value = SAPConnectionUtil.getLanguageCode(value);
			}
		} else if (eleFor.getLocalName().equals("rfcTrace")) {
			if (judgeConnectionType(connType, connTypeInSR)) {
				value = sr.getRfcTrace();
			}
		} else if (eleFor.getLocalName().equals("useSAPGUI")) {
			if (judgeConnectionType(connType, connTypeInSR)) {
				value = sr.getUseSAPGUI();
			}
		}
		return value;
	}

	private String useConnectionProperties(SAPClientConnection sapCliConn,
			ElementDefinition eleFor, String connType) {
		String value = null;
		// Reads the destination properties registered under the connection's own name, and maps
		// each field name to a JCo client property key. A missing key yields null.
		Properties connProperties = sapCliConn.getDestinationProperties(sapCliConn.getName());
		if (eleFor.getLocalName().equals("connectionType")) {
			// connectionType comes from the connection object, not from the properties.
			value = sapCliConn.getConnectionType();
		} else if (eleFor.getLocalName().equals("appServer")) {
			value = connProperties.getProperty("jco.client.ashost");
		} else if (eleFor.getLocalName().equals("systemNumber")) {
			value = connProperties.getProperty("jco.client.sysnr");
		} else if (eleFor.getLocalName().equals("client")) {
			value = connProperties.getProperty("jco.client.client");
		} else if (eleFor.getLocalName().equals("userName")) {
			value = connProperties.getProperty("jco.client.user");
		} else if (eleFor.getLocalName().equals("password")) {
			value = connProperties.getProperty("jco.client.passwd");
		} else if (eleFor.getLocalName().equals("systemName")) {
			value = connProperties.getProperty("jco.client.r3name");
		} else if (eleFor.getLocalName().equals("msgServer")) {
			value = connProperties.getProperty("jco.client.mshost");
		}  else if (eleFor.getLocalName().equals("groupName")) {
			value = connProperties.getProperty("jco.client.group");
		} else if (eleFor.getLocalName().equals("snc_mode")) {
			value = connProperties.getProperty("jco.client.snc_mode");
		} else if (eleFor.getLocalName().equals("snc_partnername")) {
			value = connProperties.getProperty("jco.client.snc_partnername");
		} else if (eleFor.getLocalName().equals("snc_qop")) {
			value = connProperties.getProperty("jco.client.snc_qop");
		} else if (eleFor.getLocalName().equals("snc_lib")) {
			value = connProperties.getProperty("jco.client.snc_lib");
		} else if (eleFor.getLocalName().equals("snc_bSSO")) {
			value = connProperties.getProperty("jco.client.snc_sso");
		} else if (eleFor.getLocalName().equals("snc_SSOrecv")) {
			value = connProperties.getProperty("jco.client.getsso2");
		} else if (eleFor.getLocalName().equals("snc_x590")) {
			value = connProperties.getProperty("jco.client.x509cert");
		} else if (eleFor.getLocalName().equals("codePage")) {
			value = connProperties.getProperty("jco.client.codepage");
		} else if (eleFor.getLocalName().equals("language")) {
			value = connProperties.getProperty("jco.client.lang");
		} else if (eleFor.getLocalName().equals("rfcTrace")) {
			value = connProperties.getProperty("jco.client.trace");
		} else if (eleFor.getLocalName().equals("useSAPGUI")) {
			value = connProperties.getProperty("jco.client.use_sapgui");
		}  
		return value;
	}

	/**
	 * Do serialize for dynamic.
	 *
	 * @param context
	 *            the context
	 * @param pcx
	 *            the pcx
	 * @param activityContext
	 *            the activity context
	 * @param input
	 *            the input
	 * @param sr
	 *            the sr
	 * @param elementDefinition
	 *            the element definition
	 * @param xrefed
	 *            the xrefed
	 * @param sessionID
	 *            the session id
	 * @param cpic_id
	 *            the cpic_id
	 * @return the n
	 * @throws SAPException
	 *             the SAP exception
	 */
	@Override
	protected N doSerializeForDynamic(ProcessContext<N> context,
			ProcessingContext<N> pcx, ActivityContext<N> activityContext, N input,
			SAPConnectionResource sr, ElementDefinition elementDefinition,
			String xrefed, String sessionID, String cpic_id, SAPClientConnection sapCliConn) throws SAPException {
		// The same ns0 wrapper is built as in doSerialize, and it is returned even when no
		// particles exist.
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		MutableModel<N> model = pcx.getMutableContext().getModel();
		builder.startDocument(null, "xml");
		String namespace = elementDefinition.getTargetNamespace();
		String wrapperName = elementDefinition.getLocalName();
		builder.startElement(namespace, wrapperName, "ns0");
		builder.endElement();
		builder.endDocument();
		N output = builder.getNode();
		N firstChild = model.getFirstChild(output);
		model.insertNamespace(firstChild, "ns0", namespace);
		NodeFactory<N> factory = model.getFactory(output);
		List<SchemaParticle> particles = XsdHelper
				.getParticlesFromComplexType(elementDefinition);
		if (particles != null) {
			// xrefed names the dynamic-connection child element; the input is searched for a child
			// of that name.
			String dynamicConnName = xrefed;
			Model<N> modelFor = pcx.getModel();
			for (SchemaParticle p : particles) {
				ElementDefinition ele = (ElementDefinition) p.getTerm();
				// Every top-level particle first passes through addSimpleType, which writes
				// sessionID and CPIC_ID leaves.
				addSimpleType(ele, model, factory, firstChild, sessionID,
						cpic_id);
				if (ele.getType() instanceof ComplexType
						&& dynamicConnName != null
						&& ele.getLocalName().equals(dynamicConnName)) {
					N childNode = factory.createElement(
							ele.getTargetNamespace(), ele.getLocalName(), "");
					model.appendChild(firstChild, childNode);
					List<SchemaParticle> particles2 = XsdHelper
							.getParticlesFromComplexType(ele);
					if (particles2 != null) {
						// connType is set when the connectionType field is read from the input, so
						// shared-resource checks for later fields use it. Fields earlier in the
						// schema see "". Example: input connectionType "logongroup" lets
						// systemNumber come from a shared resource only if its type is "Load
						// Balancing".
						String connType = "";
						for (SchemaParticle p2 : particles2) {
							ElementDefinition eleFor = (ElementDefinition) p2
									.getTerm();
							if (eleFor.getType() instanceof SimpleType) {
								String value = "";
								// The dynamic element is looked up again for every field; when it
								// is absent, every field falls back to the connection source.
								N dynamicElement = modelFor
										.getFirstChildElementByName(input, null,
												dynamicConnName);
								// isPara stays true when the input lacks this field, and it
								// selects the fallback source below.
								boolean isPara = true;
								if (dynamicElement != null) {
									N funcElement2 = modelFor
											.getFirstChildElementByName(
													dynamicElement, null,
													eleFor.getLocalName());
									if (funcElement2 != null) {
										value = model
												.getStringValue(funcElement2);
										isPara = false;
									}
									if (eleFor.getLocalName().equals(
											"connectionType")) {
										// get current used connection type
										connType = value;
									}
								}
								if (isPara) {
									// Without a client connection the shared resource supplies the
									// values; otherwise the connection's destination properties
									// do.
									if (sapCliConn == null) {
										String returnValue = useSharedResource(
												sr, eleFor, connType);
										if (returnValue != null) {
											value = returnValue;
										}
									} else {
										String returnValue = useConnectionProperties(
												sapCliConn, eleFor, connType);
										if (returnValue != null) {
											value = returnValue;
										}
									}
								}

								if (!"".equals(value)) {

									// A password without the encryption prefix is encrypted before
									// it is written. If AXSecurityException is thrown, the value
									// is written unchanged.
									if (eleFor.getLocalName().equals("password")) {
										try {
											if (!ObfuscationEngine
													.hasEncryptionPrefix(value)) {
												value = String
														.valueOf(ObfuscationEngine
																.encrypt(value
																		.toCharArray()));
											}
										} catch (AXSecurityException e) {
											// do nothing
										}
									}

									// Each field with a non-empty value becomes a leaf under the
									// dynamic-connection element.
									N childNode2 = factory.createElement(
											eleFor.getTargetNamespace(),
											eleFor.getLocalName(), "");
									N valueNode2 = factory.createText(value);
									model.appendChild(childNode2, valueNode2);
									model.appendChild(childNode, childNode2);
								}

							}
						}
					}
				}

			}
			return firstChild;
		}
		return firstChild;
	}

	/**
	 * Decides whether a shared-resource field applies to the connection type taken from the input.
	 * A null or empty input type matches anything, and an equal type ignoring case matches. The
	 * codes dedicated or 1, logongroup or 2, and snc or 3 match "Dedicated Application Server",
	 * "Load Balancing" and "SNC". Example: "2" with "Load Balancing" gives true, while "1" with
	 * "SNC" gives false.
	 */
	private boolean judgeConnectionType(String connTypeOfDC,
			String connTypeOfSR) {
		boolean isEqual = false;
		if (null == connTypeOfDC || connTypeOfDC.equals("")) {
			isEqual = true;
			return isEqual;
		}
		if (connTypeOfDC.equalsIgnoreCase(connTypeOfSR)) {
			isEqual = true;
			return isEqual;
		}

		if (connTypeOfDC.equalsIgnoreCase("dedicated")
				|| connTypeOfDC.equalsIgnoreCase("1")) {
			if (connTypeOfSR.equalsIgnoreCase("Dedicated Application Server")) {
				isEqual = true;
				return isEqual;
			}
		}

		if (connTypeOfDC.equalsIgnoreCase("logongroup")
				|| connTypeOfDC.equalsIgnoreCase("2")) {
			if (connTypeOfSR.equalsIgnoreCase("Load Balancing")) {
				isEqual = true;
				return isEqual;
			}
		}

		if (connTypeOfDC.equalsIgnoreCase("snc")
				|| connTypeOfDC.equalsIgnoreCase("3")) {
			if (connTypeOfSR.equalsIgnoreCase("SNC")) {
				isEqual = true;
				return isEqual;
			}
		}

		return isEqual;
	}
}
