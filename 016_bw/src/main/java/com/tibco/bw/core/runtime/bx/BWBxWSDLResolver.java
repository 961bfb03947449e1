/*
 * Resolves a WSDL 1.1 module taken from a ModuleCache into the maps the Bx layer asks for:
 * namespace prefixes, message parts and port types. The constructor fills the target namespace,
 * then the prefix map, then the message map, each read from the module that getWsdlModule picks.
 * If any of those steps fails, destroy clears all state before the exception is rethrown. Port
 * types are built on demand by getBxPortType and kept in a lazily created map keyed by the
 * requested name; checkBxPortType looks in that map before scanning the module's interfaces. After
 * destroy, getMessages throws because its map is null.
 */
package com.tibco.bw.core.runtime.bx;

import com.tibco.bw.core.runtime.BWCoreException;
import com.tibco.bw.core.runtime.RuntimeMessageBundle;
import com.tibco.bx.api.BxWSDLResolver;
import com.tibco.bx.api.services.BxOperation;
import com.tibco.bx.api.services.BxPortType;
import com.tibco.bx.core.service.BxOperationImpl;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.OperationType;
import javax.xml.namespace.QName;

import org.genxdm.names.NamespaceBinding;
import org.genxdm.wsdl.Module;
import org.genxdm.wsdl.ModuleCache;
import org.genxdm.wsdl.components.Interface;
import org.genxdm.wsdl.components.MessageReference;
import org.genxdm.wsdl.components.Operation;
import org.genxdm.wsdl.patterns.Direction;
import org.genxdm.wsdl.v11.Definitions;
import org.genxdm.wsdl.v11.MessageDefinition;
import org.genxdm.xs.SchemaComponentCache;

/**
 * Implementation of BxWSDLResolver for BW runtime.
 */
public class BWBxWSDLResolver implements BxWSDLResolver {

	/*
	 * BW ModuleName ModuleVersions
	 */
	final String mBwModuleName;
	final String mBwModuleVersion;

	final String mWSDLNameSpace;
	/*
	 * WSDL ModuleCache
	 */
	ModuleCache mWSDLModuleCache;
	/**
	 * Module target namespace
	 */
	String mWSDLTargetNameSpace = null;

	/**
	 * wsdl:Definition namespaces
	 */
	Map<String, String> mWSDLNameSpacesMap = null;

	/**
	 * Map of wsdl:Message QName to the infos of its parts.
	 */
	Map<QName, List<BxWSDLResolver.PartInfo>> mWSDLMessagesMap = null;

	/**
	 * Map of BxPortType
	 */
	Map<String, BWBxPortType> mBWBxPortTypesMap = null;

	BWBxWSDLResolver(String bwModuleName, String bwModuleVersion, String wsdlNameSpace, ModuleCache wsdlModuleCache)
			throws BWCoreException {
		try {
			this.mBwModuleName = bwModuleName;
			this.mBwModuleVersion = bwModuleVersion;
			this.mWSDLNameSpace = wsdlNameSpace;
			this.mWSDLModuleCache = wsdlModuleCache;

			// Get wsdlTargetNamespace
			setWSDLTargetNamespace();
			// Get Namespaces
			setWSDLNamespaces();
			// Get Messages
			setWSDLMessages();
		} catch (BWCoreException exp) {
			// Each setter wraps its own failures in BWCoreException, so this catch sees every
			// construction failure, and destroy drops whatever maps were already filled before the
			// exception is passed on.
			destroy();
			throw exp;
		}
	}

	/**
	 * Clear the cache map which has bee used
	 */
	void destroy() {
		// Each map is null-checked before clearing, so destroy works on a half-built resolver and
		// does nothing extra when called twice.
		if (this.mWSDLNameSpacesMap != null) {
			this.mWSDLNameSpacesMap.clear();
			this.mWSDLNameSpacesMap = null;
		}

		if (this.mWSDLMessagesMap != null) {
			this.mWSDLMessagesMap.clear();
			this.mWSDLMessagesMap = null;
		}

		if (this.mBWBxPortTypesMap != null) {
			this.mBWBxPortTypesMap.clear();
			this.mBWBxPortTypesMap = null;
		}

		this.mWSDLTargetNameSpace = null;
		this.mWSDLModuleCache = null;
	}

	/**
	 * Set WSDL targetNameSpace
	 * 
	 * @throws BWCoreException
	 */
	private void setWSDLTargetNamespace() throws BWCoreException {
		try {
			// The target namespace is the configured namespace itself; it is not read from the
			// module.
			this.mWSDLTargetNameSpace = this.mWSDLNameSpace;
		} catch (Throwable exp) {
			Object largs[] = { mWSDLNameSpace, mBwModuleName, mBwModuleVersion, exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_MODULE_WSDL_MODULE_GET_TARGET_NAMESPACE_ERROR,
					largs);
			throw new BWCoreException(locMsg, exp);
		}
	}

	/**
	 * Set WSDL NameSpaces
	 * 
	 * @throws BWCoreException
	 */
	@SuppressWarnings("unchecked")
	private void setWSDLNamespaces() throws BWCoreException {
		try {
			// The map is created before the module is read, so on failure it stays in place, empty
			// or partly filled, for destroy to clear.
			this.mWSDLNameSpacesMap = new HashMap<String, String>();

			// getWsdlModule can return null, or a module that is not a WSDL 1.1 Definitions; the
			// resulting NullPointerException or ClassCastException is caught below as Throwable
			// and rethrown as BWCoreException.
			Definitions wsdlDefinitions = (Definitions) getWsdlModule();
			Iterable<NamespaceBinding> iterableNamespaceBinding = wsdlDefinitions.getNamespaceBindings();

			for (Iterator<NamespaceBinding> iteratorNamespaceBinding = iterableNamespaceBinding.iterator(); iteratorNamespaceBinding
					.hasNext();) {
				NamespaceBinding namespaceBinding = iteratorNamespaceBinding.next();
				String nameSpacePrefix = namespaceBinding.getPrefix();
				String nameSpaceURI = namespaceBinding.getNamespaceURI();
				// A prefix bound twice keeps the URI of the last binding read, since put replaces
				// the earlier value.
				this.mWSDLNameSpacesMap.put(nameSpacePrefix, nameSpaceURI);
			}
		} catch (Throwable exp) {
			Object largs[] = { this.mWSDLNameSpace, this.mBwModuleName, this.mBwModuleVersion, exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_CODINGERR_MODULE_WSDL_MODULE_GET_DEFINITION_NAMESPACE_ERROR, largs);
			throw new BWCoreException(locMsg, exp);
		}
	}

	/**
	 * Set WSDL Messages
	 * 
	 * @throws BWCoreException
	 */
	@SuppressWarnings("unchecked")
	private void setWSDLMessages() throws BWCoreException {
		try {
			this.mWSDLMessagesMap = new HashMap<QName, List<BxWSDLResolver.PartInfo>>();

			Definitions wsdlDefinitions = (Definitions) getWsdlModule();

			// Get Message Definitions defined, does not include imported.
			Iterable<MessageDefinition> iterableMessageDefinition = wsdlDefinitions.getMessageDefinitions(false);

			for (Iterator<MessageDefinition> iteratorMessageDefinition = iterableMessageDefinition
					.iterator(); iteratorMessageDefinition.hasNext();) {
				MessageDefinition msgDefinition = iteratorMessageDefinition.next();
				// Get Message-Qname
				QName msgQname = msgDefinition.getQName();
				// Get Message-Part
				Iterable<MessageDefinition.Part> iterablePart = msgDefinition.getParts();
				Iterator<MessageDefinition.Part> iteratorPart = iterablePart.iterator();
				// Every message gets a list, which is empty when the message has no parts.
				List<BxWSDLResolver.PartInfo> partInfoList = new ArrayList<BxWSDLResolver.PartInfo>();

				while (iteratorPart.hasNext()) {
					MessageDefinition.Part part = iteratorPart.next();

					// The part info keeps the element QName for element parts and the type QName
					// otherwise, so consumers read either form through one getType call.
					BWBxWSDLResolverPartInfo partInfo = new BWBxWSDLResolverPartInfo(part.isElement(),
							part.getElement(), part.getName(), part.getType());
					partInfoList.add(partInfo);
				}

				// A message whose QName matches an earlier one replaces that entry.
				this.mWSDLMessagesMap.put(msgQname, partInfoList);
			}
		} catch (Throwable exp) {
			Object largs[] = { mWSDLNameSpace, mBwModuleName, mBwModuleVersion, exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.BW_CODINGERR_MODULE_WSDL_MODULE_GET_MESSAGE_ERROR,
					largs);
			throw new BWCoreException(locMsg, exp);
		}
	}

	@Override
	public String getTargetNamespace() {
		if (this.mWSDLNameSpace == null) {
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_CODINGERR_MODULE_INVALID_WSDLRESOLVER_ERROR);
			throw new BWCoreException(locMsg);
		}
		return this.mWSDLTargetNameSpace;
	}

	@Override
	public Map<String, String> getNamespaces() {
		if (this.mWSDLNameSpace == null) {
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_CODINGERR_MODULE_INVALID_WSDLRESOLVER_ERROR);
			throw new BWCoreException(locMsg);
		}
		return this.mWSDLNameSpacesMap;
	}

	@Override
	public Map<QName, List<PartInfo>> getMessages() {
		if (this.mWSDLMessagesMap == null) {
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_CODINGERR_MODULE_INVALID_WSDLRESOLVER_ERROR);
			throw new BWCoreException(locMsg);
		}
		return this.mWSDLMessagesMap;
	}

	@Override
	public BxPortType getBxPortType(String portTypeName) {
		// A cached port type is returned as is; the map is keyed by the name passed in, not by the
		// interface QName.
		if (this.mBWBxPortTypesMap != null) {
			BWBxPortType bxPortType = null;
			bxPortType = this.mBWBxPortTypesMap.get(portTypeName);
			if (bxPortType != null) {
				return bxPortType;
			}
		}

		Interface wsdlInterface = null;
		try {
			// A null interface is thrown as BWCoreException with its own message key; the first
			// catch rethrows it unchanged so that the Throwable catch does not wrap it again under
			// the generic error key.
			wsdlInterface = this.getWsdlModule().getInterface(portTypeName);
			if (wsdlInterface == null) {
				Object largs[] = { portTypeName, mBwModuleName, mBwModuleVersion, "Module.getInterface" };
				LocalizedMessage locMsg = new LocalizedMessage(
						RuntimeMessageBundle.BW_CODINGERR_MODULE_WSDL_MODULE_GET_INTERFACE_NULL, largs);
				throw new BWCoreException(locMsg);
			}
		} catch (BWCoreException exp) {
			throw exp;
		} catch (Throwable exp) {
			Object largs[] = { portTypeName, this.mBwModuleName, this.mBwModuleVersion, "Module.getInterface",
					exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_CODINGERR_MODULE_WSDL_MODULE_GET_INTERFACE_ERROR, largs);
			// The cause is not chained here; only its toString text goes into the message
			// arguments.
			throw new BWCoreException(locMsg);

		}

		try {
			BWBxPortType bxPortType = new BWBxPortType(wsdlInterface.getQName());

			Iterator<Operation> iteratorOperation = wsdlInterface.getOperations().iterator();
			while (iteratorOperation.hasNext()) {
				Operation wsdlOperation = iteratorOperation.next();

				// get Pattern
				String messageExchangePattern = wsdlOperation.getPattern().getPatternName();
				OperationType mOperationType = null;
				// Both the W3C WSDL 2.0 pattern URIs and the genxdm WSDL 1.1 pattern names are
				// matched; for example, in-out maps to REQUEST_RESPONSE. Any other pattern leaves
				// the type null, and that null is passed to BxOperationImpl as is.
				if ("http://www.w3.org/ns/wsdl/in-only".equals(messageExchangePattern)
						|| "http://genxdm.org/ns/wsdl/one-way".equals(messageExchangePattern)) {
					mOperationType = OperationType.ONE_WAY;
				} else if ("http://genxdm.org/ns/wsdl/request-response".equals(messageExchangePattern)
						|| "http://www.w3.org/ns/wsdl/in-out".equals(messageExchangePattern)) {
					mOperationType = OperationType.REQUEST_RESPONSE;
				} else if ("http://genxdm.org/ns/wsdl/solicit-response"
						.equals(messageExchangePattern)) {
					mOperationType = OperationType.SOLICIT_RESPONSE;
				} else if ("http://genxdm.org/ns/wsdl/notification".equals(messageExchangePattern)) {
					mOperationType = OperationType.NOTIFICATION;
				}
				QName inputMsgQname = null;
				QName outputMsgQname = null;
				Map<String, QName> faults = new HashMap<String, QName>();

				// Each message reference is tested for IN, OUT and fault independently; if an
				// operation has several IN or several OUT references, the last one read wins.
				Iterator<MessageReference> iteratorMessageReference = wsdlOperation.getMessages().iterator();
				while (iteratorMessageReference.hasNext()) {
					MessageReference messageReference = iteratorMessageReference.next();
					if (messageReference.getDirection() == Direction.IN)
						inputMsgQname = messageReference.getContentDefinition();

					if (messageReference.getDirection() == Direction.OUT)
						outputMsgQname = messageReference.getContentDefinition();

					if (messageReference.isFault()) {
						QName faultMsgQname = messageReference.getFaultDefinition();
						QName faultQname = messageReference.getQName();
						// Faults are keyed by local name, and all unnamed faults fall back to one
						// fixed key, so only the last of them is kept.
						String faultLocalName = (faultQname != null) ? faultQname.getLocalPart()
								: "Wsdl.Fault.Msg.Qname~";
						faults.put(faultLocalName, faultMsgQname);
					}
				}

				// Operations are registered under their local name only.
				BxOperation bxOperation = new BxOperationImpl(wsdlOperation.getQName().getLocalPart(), mOperationType,
						inputMsgQname, outputMsgQname, faults);
				bxPortType.setOperation(bxOperation);
			}
			// The cache map is created and filled only after every operation was read, so a port
			// type that fails halfway is never cached.
			if (this.mBWBxPortTypesMap == null) {
				this.mBWBxPortTypesMap = new HashMap<String, BWBxPortType>();
			}
			this.mBWBxPortTypesMap.put(portTypeName, bxPortType);
			return bxPortType;

		} catch (Throwable exp) {
			// Failures while building operations are reported with the module namespace rather
			// than the port type name.
			Object largs[] = { this.mWSDLNameSpace, this.mBwModuleName, this.mBwModuleVersion, exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(
					RuntimeMessageBundle.BW_CODINGERR_MODULE_WSDL_MODULE_GET_PORTTYPE_ERROR, largs);
			throw new BWCoreException(locMsg, exp);

		}
	}

	@Override
	public Collection<PropertyInfo> getProperties() {
		return null;
	}

	@Override
	public Collection<PropertyAliasInfo> getPropertyAliases() {
		return null;
	}

	@Override
	public Object getSchemaCache() {
		// The schema cache is locked on the first request and handed back already locked on later
		// calls; nothing in this class unlocks it.
		SchemaComponentCache schemaCache = this.mWSDLModuleCache.getSchemaComponentCache();
		if (!schemaCache.isLocked())
			schemaCache.lock();
		return schemaCache;
	}

	private Module getWsdlModule() {
		/*
		 * When no module is registered under the configured namespace, fall
		 * back to the first module found under any namespace of the cache.
		 */
		Module module = this.mWSDLModuleCache.getModule(this.mWSDLNameSpace);
		if (module == null) {
			Iterator<String> itNamespaces = this.mWSDLModuleCache.getNamespaces().iterator();
			// The loop stops at the first namespace that has a module, so the fallback follows the
			// cache's namespace iteration order; null is returned if no namespace has one.
			while ((itNamespaces.hasNext()) && (module == null)) {
				String namespace = itNamespaces.next();
				module = this.mWSDLModuleCache.getModule(namespace);
			}
		}
		return module;
	}

	/**
	 * Checks whether the PortType exists in the wsdl module by its local name,
	 * without building a BxPortType for it.
	 */
	@Override
	public boolean checkBxPortType(String portTypeName) {
		if (this.mBWBxPortTypesMap != null) {
			BWBxPortType bxPortType = null;
			bxPortType = this.mBWBxPortTypesMap.get(portTypeName);
			if (bxPortType != null) {
				return true;
			}
		}
		try {
			Module curModule = this.getWsdlModule();
			// Unlike getBxPortType, this matches interface local names among those returned by
			// getInterfaces(true), and nothing found here is cached.
			Iterable<Interface> interfaces = curModule.getInterfaces(true);
			for (Iterator<Interface> interfaceIterator = interfaces.iterator(); interfaceIterator.hasNext();) {
				Interface wsdlInterface = interfaceIterator.next();
				if (wsdlInterface.getQName().getLocalPart().equals(portTypeName))
					return true;
			}
		} catch (Exception e) {
			// Any exception during the scan, including the NullPointerException when no module is
			// found, is reported as the port type being absent instead of being propagated.
			return false;
		}
		return false;
	}
}
