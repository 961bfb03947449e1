/*
 * Loads a BPEL process into an EMF resource and resolves proxy references from it. Load failures
 * become entries in getErrors() instead of thrown exceptions. A fragment is resolved in this
 * order: the password type shortcut, then the schemas and WSDL definitions inlined in the
 * process's Types element, then the process imports through registered import resolvers, then the
 * superclass lookup, and finally the built-in XML Schema simple types. The flag field links the
 * import lookup with checkCrossModuleRef: a location containing "/../" stops the import search and
 * makes getEObjectExtended(String) return null, skipping all later steps.
 */
package com.tibco.bw.core.model.process.resource;

import com.tibco.bw.core.model.util.BWExtensionElementUtil;
import com.tibco.bw.core.model.util.BWRTImportResolverRegistry;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.bx.bpelExtension.extensions.misc.BxBPELResourceImpl;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Import;
import org.eclipse.bpel.model.messageproperties.MessagepropertiesPackage;
import org.eclipse.bpel.model.messageproperties.Property;
import org.eclipse.bpel.model.partnerlinktype.PartnerLinkType;
import org.eclipse.bpel.model.partnerlinktype.PartnerlinktypePackage;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.bpel.model.util.BPELProxyURI;
import org.eclipse.bpel.model.util.ImportResolver;
import org.eclipse.bpel.model.util.XSDUtil;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class BWBaseProcessResource extends BxBPELResourceImpl {

	/**
	 * Set only by checkCrossModuleRef and cleared by getEObjectExtended(String). It is instance
	 * state, so all lookups on this resource share it.
	 */
	boolean flag = false;

	public BWBaseProcessResource(URI uri) {
		super(uri);
	}

	/**
	 * No failure escapes this method. A Diagnostic found as a cause is added to getErrors()
	 * unchanged, and any other throwable is wrapped by handleError. The final Throwable catch also
	 * covers Errors.
	 */
	@Override
	public void doLoad(InputStream inputStream, Map<?, ?> options) throws IOException {
		try {
			// decrypt the stream first if the module is binary-encrypted
			inputStream = BinaryModuleDecryptHelper.INSTANCE.tryDecrypt(inputStream, options, this);
			super.doLoad(inputStream, options);
		} catch (IOWrappedException ioe) {
			// Adding the cause directly keeps its own message, line and column, which handleError
			// would replace with a stack trace.
			if (ioe.getCause() instanceof Diagnostic) {
				getErrors().add((Diagnostic) ioe.getCause());
			} else {
				handleError(ioe);
			}
		} catch (java.lang.RuntimeException re) {
			// Unwraps at most two levels. Example: a RuntimeException whose cause is an
			// IOWrappedException whose cause is a Diagnostic adds that Diagnostic. A cause of any
			// other kind is passed to handleError without the outer exception.
			Throwable ex = re.getCause();
			if (ex == null) {
				handleError(re);
			} else if (ex instanceof Diagnostic) {
				getErrors().add((Diagnostic) ex);
			} else if (ex instanceof IOWrappedException && ex.getCause() instanceof Diagnostic) {
				getErrors().add((Diagnostic) ex.getCause());
			} else {
				handleError(ex);
			}
		} catch (Throwable e) {
			handleError(e);
		}
	}

	/**
	 * Parses the fragment into a type name, QName and optional ID. It tries each source in turn
	 * and keeps the first non-null result.
	 */
	@Override
	protected EObject getEObjectExtended(String uriFragment) {
		Object resolved = null;
		BPELProxyURI proxyURI = new BPELProxyURI(uriFragment);
		String proxyType = proxyURI.getTypeName();
		QName qname = proxyURI.getQName();
		String optionalID = proxyURI.getID();
		// This returns before any other lookup, so an inline schema cannot override the password
		// type.
		if (BWExtensionElementUtil.PASSWORD_QNAME.equals(qname) && XSDUtil.XSD_TYPE_DEFINITION.equals(proxyType)) {
			return DeserializerUtils.PASSWORD_SIMPLE_XSD_TYPE;
		}

		// getInlineSchemas returns only the first Types element. When there is none, resolution
		// goes straight to the import handling below.
		Types bxTypes = getInlineSchemas(getProcess());
		if (bxTypes != null) {
			if (proxyType != null) {

				if (XSDPackage.eINSTANCE.getXSDElementDeclaration().getName().equals(proxyType)) {

					// XSDElementDeclaration
					Iterator<XSDSchema> itInlineSchemas = bxTypes.getSchemas().iterator();
					// Both the loop condition and the break stop at the first match, so the first
					// schema in list order wins.
					while (itInlineSchemas.hasNext() && resolved == null) {
						XSDSchema schema = itInlineSchemas.next();

						String schemaNs = schema.getTargetNamespace();
						// A schema without a target namespace is treated as namespace "", so a
						// reference with an empty namespace URI matches it.
						if (schemaNs == null) {
							schemaNs = "";
						}
						if (schemaNs.equals(qname.getNamespaceURI())) {
							resolved = getXSDElement(schema, qname);
							if (resolved != null) {
								break;
							}
						}
					}
				} else if (XSDPackage.eINSTANCE.getXSDTypeDefinition().getName().equals(proxyType)) {

					// XSDTypeDefinition
					Iterator<XSDSchema> itInlineSchemas = bxTypes.getSchemas().iterator();
					while (itInlineSchemas.hasNext() && resolved == null) {
						XSDSchema schema = itInlineSchemas.next();

						String schemaNs = schema.getTargetNamespace();
						if (schemaNs == null) {
							schemaNs = "";
						}
						if (schemaNs.equals(qname.getNamespaceURI())) {
							resolved = getXSDType(schema, qname);
							if (resolved != null) {
								break;
							}
						}
					}
				} else if (MessagepropertiesPackage.eINSTANCE.getProperty().getName().equals(proxyType)) {
					// Properties match on local name only. The definition's namespace is not
					// compared, so the first same-named property in any definition wins.
					for (Object object : bxTypes.getDefinitions()) {
						if (!(object instanceof Definition))
							continue;
						Definition definition = (Definition) object;
						boolean isResolved = false;
						for (Object extElement : definition.getExtensibilityElements()) {
							if (!(extElement instanceof Property))
								continue;
							Property property = (Property) extElement;
							String propertyName = property.getName();
							if (propertyName != null && qname != null && propertyName.equals(qname.getLocalPart())) {
								resolved = property;
								isResolved = true;
								break;
							}
						}
						if (isResolved) {
							break;
						}
					}
				} else if (PartnerlinktypePackage.eINSTANCE.getPartnerLinkType().getName().equals(proxyType)) {
					for (Object object : bxTypes.getDefinitions()) {
						if (!(object instanceof Definition))
							continue;
						Definition definition = (Definition) object;
						boolean isResolved = false;
						String targetNamespace = definition.getTargetNamespace();
						for (Object extElement : definition.getExtensibilityElements()) {
							if (!(extElement instanceof PartnerLinkType))
								continue;
							PartnerLinkType plinkType = (PartnerLinkType) extElement;
							String plinkTypeName = plinkType.getName();
							// Unlike the property case, a partner link type must match both the
							// definition's target namespace and the local name.
							if (qname.getNamespaceURI().equals(targetNamespace) && qname.getLocalPart().equals(plinkTypeName)) {
								resolved = plinkType;
								isResolved = true;
								break;
							}
						}
						if (isResolved) {
							break;
						}
					}
				} else if (PartnerlinktypePackage.eINSTANCE.getRole().getName().equals(proxyType)) {
					for (Object object : bxTypes.getDefinitions()) {
						if (!(object instanceof Definition))
							continue;
						Definition definition = (Definition) object;
						boolean isResolved = false;
						String targetNamespace = definition.getTargetNamespace();
						for (Object extElement : definition.getExtensibilityElements()) {
							// Breaking out of the labeled block skips non-PartnerLinkType elements
							// but still reaches the isResolved check below.
							resolveRole: {
								if (!(extElement instanceof PartnerLinkType))
									break resolveRole;
								PartnerLinkType plinkType = (PartnerLinkType) extElement;
								String plinkTypeName = plinkType.getName();
								if (qname.getNamespaceURI().equals(targetNamespace) && qname.getLocalPart().equals(plinkTypeName)) {
									for (Object roleObject : plinkType.getRole()) {
										Role role = (Role) roleObject;
										String roleName = role.getName();
										boolean matchRoleName = false;
										if (roleName != null) {
											// A role matches on the whole ID or on the part after
											// the last colon. Example: ID "tns:buyer" gives index
											// 3 and lastSegment "buyer", which matches a role
											// named "buyer".
											if (roleName.equals(optionalID)) {
												matchRoleName = true;
											} else {
												if (optionalID != null) {
													// perhaps the local part of the role is
													// enough to retrieve the role
													int index = optionalID.lastIndexOf(":");
													// index > 0 rejects a leading colon, and index <
													// length - 1 rejects a trailing colon, so an ID such
													// as ":buyer" or "tns:" is never split.
													if (index > 0 && index < (optionalID.length() - 1)) {
														String lastSegment = optionalID.substring(index + 1);
														if (roleName.equals(lastSegment)) {
															matchRoleName = true;
														}
													}
												}
											}
										}
										if (matchRoleName) {
											resolved = role;
											isResolved = true;
											break;
										}
									}
								}
							}

							if (isResolved) {
								break;
							}
						}
						if (isResolved) {
							break;
						}
					}
				} else if (WSDLPackage.eINSTANCE.getPortType().getName().equals(proxyType)) {
					// Definitions are first filtered by namespace, and getWSDLPortType then
					// compares the full QName.
					EList<Definition> definitions = bxTypes.getDefinitions();
					if (definitions != null) {
						for (Definition definition : definitions) {
							String wsdlNs = definition.getTargetNamespace();
							if (wsdlNs == null) {
								wsdlNs = "";
							}
							if (wsdlNs.equals(qname.getNamespaceURI())) {
								PortType resolvedPortType = getWSDLPortType(definition, qname);
								if (resolvedPortType != null) {
									resolved = resolvedPortType;
									break;
								}
							}
						}
					}

				} else if (WSDLPackage.eINSTANCE.getOperation().getName().equals(proxyType)) {
					// Here the QName names the port type and the URI's ID names the operation
					// within it.
					EList<Definition> definitions = bxTypes.getDefinitions();
					if (definitions != null) {
						for (Definition definition : definitions) {
							String wsdlNs = definition.getTargetNamespace();
							if (wsdlNs == null) {
								wsdlNs = "";
							}
							if (wsdlNs.equals(qname.getNamespaceURI())) {
								Operation resolvedOperation = getWSDLOperation(definition, qname, optionalID);
								if (resolvedOperation != null) {
									resolved = resolvedOperation;
									break;
								}
							}
						}
					}
				} else if (WSDLPackage.eINSTANCE.getMessage().getName().equals(proxyType)) {
					EList<Definition> definitions = bxTypes.getDefinitions();
					if (definitions != null) {
						for (Definition definition : definitions) {
							String wsdlNs = definition.getTargetNamespace();
							if (wsdlNs == null) {
								wsdlNs = "";
							}
							if (wsdlNs.equals(qname.getNamespaceURI())) {
								Message resolvedMessage = getWSDLMessage(definition, qname);
								if (resolvedMessage != null) {
									resolved = resolvedMessage;
									break;
								}
							}
						}
					}
				}
			}
		}// end of nested if

		// Three versions of getEObjectExtended are involved here: the import
		// handling in this class, then the superclass one. If the import handling
		// sees a reference outside the current module, it sets the flag and the
		// result is returned as is, without handing over to the superclass.

		// Reset the flag again to false first
		flag = false;
		//Then see if we should handle imports specially
		try {
			// The overload returns a non-null argument unchanged, so import handling only changes
			// a result that is still null.
			resolved = getEObjectExtended((EObject) resolved, uriFragment);	
		}catch (Exception e) {
			handleError(e);
		}
		if (flag) {
			// Ah, we saw an import reference. Reset the flag to false and return
			// whatever we got from getEObjectExtended() above
			flag = false;
			// resolved is always null here, because every call site that lets checkCrossModuleRef
			// set the flag then returns null.
			return (EObject) resolved;
		}
		// Otherwise we did not see an import reference, so we continue...
		if (resolved == null) {
			// The superclass lookup runs only when both the inline and the import lookups found
			// nothing.
			resolved = super.getEObjectExtended(uriFragment);
		}
		try {
			if (resolved == null || ((EObject) resolved).eIsProxy()) {
				if (qname != null && qname.getLocalPart() != null) {
					if ("http://www.w3.org/2001/XMLSchema".equals(qname.getNamespaceURI())) {
						final XSDSchema xmlSchema = org.eclipse.xsd.util.XSDUtil.getSchemaForSchema("http://www.w3.org/2001/XMLSchema");
						if (xmlSchema != null) {
							final EObject resolvedSimpleType = xmlSchema.resolveSimpleTypeDefinition(qname.getLocalPart());
							if (resolvedSimpleType != null && !resolvedSimpleType.eIsProxy()) {
								resolved = resolvedSimpleType;
							}
						}
					}
				}
			}
		} catch (Exception e) {
			handleError(e);
		}
		return (EObject) resolved;
	}

	/**
	 * The import type string selects the resolvers. The result may be null, and both callers check
	 * for that.
	 */
	protected ImportResolver[] getImportResolvers(String importType) {
		return BWRTImportResolverRegistry.INSTANCE.getResolvers(importType);
	}

	/**
	 * Resolves the fragment through the import resolvers of the process imports
	 * when nothing was resolved yet.
	 */
	protected EObject getEObjectExtended(EObject resolvedEObject, String uriFragment) {
		// The method does nothing unless resolvedEObject is null. It then makes two passes over
		// the imports: a strict one for no-namespace imports, then a loose one for any import
		// whose namespace matches.
		if (resolvedEObject == null) {
			if (uriFragment != null) {
				org.eclipse.bpel.model.Process process = getProcess();
				BPELProxyURI proxyURI = new BPELProxyURI(uriFragment);
				QName qname = proxyURI.getQName();
				String typeName = proxyURI.getTypeName();
				if (process != null) {
					if (qname != null && typeName != null) {
						// first look at imports without a namespace that match
						// the namespace of the reference
						try {
							for (Import imp : process.getImports()) {
								String namespace = imp.getNamespace();
								if (namespace == null) {
									namespace = "";
								}
								// Requiring "" on both sides limits this pass to imports without a
								// namespace and references with an empty namespace URI.
								if (namespace.equals(qname.getNamespaceURI()) && "".equals(namespace)) {
									ImportResolver[] resolvers = getImportResolvers(imp.getImportType());
									if (resolvers != null) {
										for (ImportResolver resolver : resolvers) {
											try {
												// If the import location is referenced to an external
												// module then ignore the search for a referenced object in that
												// module.

												if (System.getProperty("org.osgi.service.http.port") != null) {
													String location = imp.getLocation();
													Resource baseResource = imp.eResource();

													if (location != null && baseResource != null && baseResource.getURI() != null
															&& !baseResource.getURI().isRelative()) {
														// The location is resolved only against an absolute
														// base URI. Example: "types/a.xsd" in
														// "file:/m/Proc.bwp" becomes "file:/m/types/a.xsd".
														// With a relative base it stays as written.
														location = (URI.createURI(location).resolve(baseResource.getURI())).toString();
													}
													if (checkCrossModuleRef(location)) {
														return null;
													}
												}

												EObject eObject = resolver.resolve(imp, qname, proxyURI.getID(), proxyURI.getTypeName());

												// A null or proxy result moves on to the next
												// resolver of the same import.
												if (eObject == null || eObject.eIsProxy())
													continue;
												// only accept the resolved object if its resource is at the
												// location of the import
												if (eObject.eResource() != null && eObject.eResource().getURI() != null) {
													URI resolvedResourceURI = eObject.eResource().getURI();
													URI importLocationURI = null;
													Resource baseResource = imp.eResource();
													String location = imp.getLocation();

													if (location != null) {
														if (baseResource != null && baseResource.getURI() != null && !baseResource.getURI().isRelative()) {
															location = (URI.createURI(location).resolve(baseResource.getURI())).toString();
														}

														if (System.getProperty("org.osgi.service.http.port") != null) {
															if (checkCrossModuleRef(location))
																return null;
														}
														importLocationURI = URI.createURI(location);
													}
													// An import without a location leaves
													// importLocationURI null, so no object is accepted
													// for it in this pass.
													if (resolvedResourceURI != null && resolvedResourceURI.equals(importLocationURI)) {
														return eObject;
													}
												}
											} catch (Exception e) {
												// An exception from one resolver is printed and the
												// next resolver is tried. Only exceptions from
												// outside this loop reach handleError.
												e.printStackTrace();
											}
										}
									}
								}
							}
						} catch (Exception e) {
							handleError(e);
						}

						// then take the first object any matching import resolves to
						try {
							// The second pass also covers the no-namespace imports seen above. It
							// returns the first non-null result without the location check and
							// without rejecting proxies.
							for (Import imp : process.getImports()) {
								String namespace = imp.getNamespace();
								if (namespace == null) {
									namespace = "";
								}
								if (namespace.equals(qname.getNamespaceURI())) {
									ImportResolver[] resolvers = getImportResolvers(imp.getImportType());
									if (resolvers != null) {
										for (ImportResolver resolver : resolvers) {
											// If the import location is referenced to an external
											// module then ignore the search for a referenced object in that
											// module.

											if (System.getProperty("org.osgi.service.http.port") != null) {
												String location = imp.getLocation();
												Resource baseResource = imp.eResource();

												if (location != null && baseResource != null && baseResource.getURI() != null
														&& !baseResource.getURI().isRelative()) {
													location = (URI.createURI(location).resolve(baseResource.getURI())).toString();
												}
												if (checkCrossModuleRef(location)) {
													return null;
												}
											}

											EObject eObject = resolver.resolve(imp, qname, proxyURI.getID(), proxyURI.getTypeName());

											if (eObject != null) {
												return eObject;
											}

										}
									}
								}
							}
						} catch (Exception e) {
							handleError(e);
						}
					}
				}
			}
		}
		// Returns the argument, which is null when neither pass found anything.
		return resolvedEObject;
	}

	/**
	 * Returns true only for a non-empty location containing "/../". Example:
	 * "file:/m/../other/a.wsdl" returns true, but an unresolved "../other/a.wsdl" has no slash
	 * before ".." and returns false.
	 */
	private boolean checkCrossModuleRef(String location) {
		// a location that leaves the current module is
		// ignored; the flag records that it was seen.
		if (location != null) {
			if (!location.isEmpty()) {
				if (location.contains("/../")) {
					flag = true;
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Returns null when the process is null or has no Types extensibility element.
	 */
	protected Types getInlineSchemas(org.eclipse.bpel.model.Process process) {
		Types schemas = null;
		boolean foundTypes = false;
		if (process != null) {
			Iterator<Object> itExtElements = process.getExtensibilityElements().iterator();
			while (itExtElements.hasNext() && !foundTypes) {
				Object extElement = itExtElements.next();
				if (extElement instanceof Types) {
					foundTypes = true;
					schemas = (Types) extElement;
				}
			}
		}
		return schemas;
	}

	/**
	 * The identity check keeps only declarations whose owning schema is this one. A null target
	 * namespace is compared as "".
	 */
	protected XSDElementDeclaration getXSDElement(XSDSchema xsdSchema, QName qName) {
		XSDElementDeclaration resolvedXSDElement = null;
		if (xsdSchema != null && qName != null) {
			String namespace = qName.getNamespaceURI();
			String localPart = qName.getLocalPart();

			List<XSDElementDeclaration> xsdElements = xsdSchema.getElementDeclarations();
			if (xsdElements != null) {
				for (XSDElementDeclaration xsdElement : xsdElements) {
					if (xsdSchema == xsdElement.getSchema()) {
						String targetNamespace = xsdElement.getTargetNamespace();
						if (targetNamespace == null) {
							targetNamespace = "";
						}
						if (namespace.equals(targetNamespace) && localPart.equals(xsdElement.getName())) {
							resolvedXSDElement = xsdElement;
							break;
						}
					}
				}
			}
		}

		return resolvedXSDElement;
	}

	/**
	 * Works like getXSDElement, but over type definitions.
	 */
	protected XSDTypeDefinition getXSDType(XSDSchema xsdSchema, QName qName) {
		XSDTypeDefinition resolvedXSDType = null;
		if (xsdSchema != null && qName != null) {
			String namespace = qName.getNamespaceURI();
			String localPart = qName.getLocalPart();

			List<XSDTypeDefinition> xsdTypes = xsdSchema.getTypeDefinitions();
			if (xsdTypes != null) {
				for (XSDTypeDefinition xsdType : xsdTypes) {
					if (xsdSchema == xsdType.getSchema()) {
						String targetNamespace = xsdType.getTargetNamespace();
						if (targetNamespace == null) {
							targetNamespace = "";
						}
						if (namespace.equals(targetNamespace) && localPart.equals(xsdType.getName())) {
							resolvedXSDType = xsdType;
							break;
						}
					}
				}
			}
		}

		return resolvedXSDType;
	}

	/**
	 * QName.equals compares the namespace URI and the local part but not the prefix. The first
	 * port type that matches is returned.
	 */
	protected PortType getWSDLPortType(Definition definition, QName qName) {
		PortType resolvedPortType = null;
		if (definition != null && qName != null) {
			EList<PortType> portTypes = definition.getEPortTypes();
			if (portTypes != null) {
				for (PortType portType : portTypes) {
					QName portTypeQName = portType.getQName();
					if (qName.equals(portTypeQName)) {
						resolvedPortType = portType;
						break;
					}
				}
			}
		}

		return resolvedPortType;
	}

	/**
	 * Returns null if any argument is null or the port type is missing. With several operations of
	 * the same name, the first one wins.
	 */
	protected Operation getWSDLOperation(Definition definition, QName portTypeQName, String operationName) {
		Operation resolvedOperation = null;
		if (definition != null && portTypeQName != null && operationName != null) {
			PortType resolvedPortType = getWSDLPortType(definition, portTypeQName);
			if (resolvedPortType != null) {
				EList<Operation> operations = resolvedPortType.getEOperations();
				if (operations != null) {
					for (Operation operation : operations) {
						String currOperationName = operation.getName();
						if (operationName.equals(currOperationName)) {
							resolvedOperation = operation;
							break;
						}
					}
				}
			}
		}
		return resolvedOperation;
	}

	/**
	 * Matches on the full QName. Returns the first match, or null.
	 */
	protected Message getWSDLMessage(Definition definition, QName qName) {
		Message resolvedMessage = null;
		if (definition != null && qName != null) {
			EList<Message> messages = definition.getEMessages();
			if (messages != null) {
				for (Message message : messages) {
					QName messageQName = message.getQName();
					if (qName.equals(messageQName)) {
						resolvedMessage = message;
						break;
					}
				}
			}
		}
		return resolvedMessage;
	}

	/**
	 * Stores the full stack trace as a Diagnostic with message prefix "Raw stacktrace: ", a null
	 * location, and line and column 0. Both loading and reference lookup use it, so lookup
	 * failures also appear among the resource's errors.
	 */
	protected void handleError(Throwable e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		String msg = "Raw stacktrace: " + sw.toString();

		Diagnostic diag = new Diagnostic() {
			@Override
			public String getMessage() {
				return msg;
			}

			@Override
			public String getLocation() {
				return null;
			}

			@Override
			public int getLine() {
				return 0;
			}

			@Override
			public int getColumn() {
				return 0;
			}
		};

		getErrors().add(diag);
	}
}
