/*
 * Static helpers that validators use to move between the DOM view of a process and its EMF model,
 * and to query that model. linkModels stores model objects as DOM user data. getBWActivityModel
 * and getActivityModel later read them back by activity name from the element an INode wraps, so
 * linkModels must run before them. Root elements also carry other user-data entries read here: the
 * resource resolver, the module properties and the shared-module flag. The remaining methods read
 * extension attributes, load process and substitution variable resources, and answer questions
 * about partner links, properties, correlations, policies, required attributes and inline schemas.
 */
package com.tibco.bw.core.validation.utils;

import com.tibco.amf.sca.model.composite.Component;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.bw.core.model.bwbpel.BWExtensionElement;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.helper.BWProcessModelHelper;
import com.tibco.bw.core.model.policy.Policy;
import com.tibco.bw.core.model.process.resource.BWBPELResourceSetImpl;
import com.tibco.bw.core.validation.policy.BWPolicyConfiguration;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.ConfigProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.validation.module.binding.BindingValidationContext;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;
import com.tibco.bw.validation.policy.PolicyConfiguration;
import com.tibco.bw.validation.policy.PolicyType;
import com.tibco.bw.validation.process.ActivityValidationContext;
import com.tibco.bw.validation.process.EventSourceValidationContext;
import com.tibco.bw.validation.sharedresource.SharedResourceValidationContext;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.CriticalSection;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.bx.bpelExtension.extensions.Initiate;
import com.tibco.bx.bpelExtension.extensions.ProcessInfo;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;
import com.tibco.neo.svar.svarmodel.util.SubstvarResourceFactoryImpl;
import com.tibco.neo.svar.svarmodel.util.SubstvarResourceImpl;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Correlation;
import org.eclipse.bpel.model.CorrelationSet;
import org.eclipse.bpel.model.Correlations;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.ExtensionActivity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.ForEach;
import org.eclipse.bpel.model.From;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.OnEvent;
import org.eclipse.bpel.model.OnMessage;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.PartnerLinks;
import org.eclipse.bpel.model.Receive;
import org.eclipse.bpel.model.RepeatUntil;
import org.eclipse.bpel.model.Reply;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Sequence;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.Variables;
import org.eclipse.bpel.model.While;
import org.eclipse.bpel.model.resource.BPELResource;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xml.type.internal.DataValue;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.WSDLElement;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTerm;
import org.w3c.dom.Element;

/**
 * Holds no instance state; every member is static.
 */
public class BWCoreValidationHelper {
	/**
	 * Joined with ':' to build the qualified DOM attribute names read by hasExtensionAttribute and
	 * getExtensionAttribute, e.g. "group" becomes "tibex:group".
	 */
	public static final String TIBEX_PREFIX = "tibex";

	/**
	 * Walks every descendant of the process model and stores it as DOM user data, so code holding
	 * only DOM nodes can get back to the model. BWActivity, ExtActivity, ReceiveEvent and
	 * CriticalSection objects are stored on the process's own DOM element, under the name of the
	 * activity or scope they belong to. Any other WSDLElement is stored on its own element under
	 * "emf.model". The el argument is overwritten before use, and the process must be a
	 * WSDLElement or the cast fails. A later object with the same name replaces the earlier entry.
	 */
	public static void linkModels(Element el, EObject process) {
		TreeIterator iterator = process.eAllContents();

		while (iterator.hasNext()) {
			EObject obj = (EObject) iterator.next();

			// Activities are registered on the process element under their names
			if (obj instanceof BWActivity) {
				// A BWActivity is the payload inside an ExtensionActivity, so the key is the
				// container's name, not a name on the BWActivity.
				ExtensionActivity activityExt = (ExtensionActivity) obj.eContainer();
				el = ((WSDLElement)process).getElement();
				if(el!=null && activityExt != null )
					el.setUserData(activityExt.getName(), obj, null);
			} else if(obj instanceof ExtActivity) {
				ExtActivity extActivity = (ExtActivity) obj;
				el = ((WSDLElement)process).getElement();
				if(el!=null && extActivity != null )
					el.setUserData(extActivity.getName(), extActivity, null);
			}else if(obj instanceof ReceiveEvent) {
				ExtensionActivity activityExt = (ExtensionActivity) obj;
				el = ((WSDLElement)process).getElement();
				if(el!=null && activityExt != null )
					el.setUserData(activityExt.getName(), obj, null);
			}else if(obj instanceof CriticalSection) {
				// A CriticalSection sits inside a Scope and is keyed by that scope's name.
				Scope scope = (Scope) obj.eContainer();
				el = ((WSDLElement)process).getElement();
				if(el!=null && scope != null )
					el.setUserData(scope.getName(), obj, null);
			} else if (obj instanceof WSDLElement) {
				// Gets the element and sets the wsdl element for the node
				WSDLElement wsdle = (WSDLElement) obj;
				el = wsdle.getElement();
				if (el != null) {
					el.setUserData("emf.model", obj, null);
				}
			}
		}
	}

	/**
	 * True when the tibex-prefixed attribute holds the given value; with a null value, true for
	 * any non-empty value. DOM getAttribute returns "" for an absent attribute, so a null value
	 * with a missing attribute gives false, while a value of "" matches a missing attribute.
	 */
	public static boolean hasExtensionAttribute(WSDLElement wsdlElement, String attributeName, String value) {
		Element domElement = wsdlElement.getElement();
		if (domElement != null) {
			String attributeValue = domElement.getAttribute(TIBEX_PREFIX + ':' + attributeName);
			if ((value == null && attributeValue != null && !attributeValue.isEmpty())
					|| (value != null && value.equals(attributeValue))) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Null-safe for the element; returns "" rather than null when the DOM element exists but lacks
	 * the attribute, because DOM getAttribute does so.
	 */
	public static String getExtensionAttribute(WSDLElement wsdlElement, String attributeName) {
		if (wsdlElement == null)
			return null;
		Element domElement = wsdlElement.getElement();
		if (domElement != null) {
			String attributeValue = domElement.getAttribute(TIBEX_PREFIX + ':' + attributeName);
		
			return attributeValue;
		}
		
		return null;
	}
	/**
	 * Finds a validator by naming convention: the model's instance type name plus "Validator",
	 * e.g. "a.b.Foo" gives "a.b.FooValidator". The class is loaded through the class loader of the
	 * model's own class and built with its no-argument constructor. A missing class or a failed
	 * construction yields null, so callers must treat null as "no validator". The cast to T is
	 * unchecked and only fails where the caller uses the result.
	 */
	public static <T> T loadValidator(EObject model) {
		if (model == null)
			return null;
		EClass eClass = model.eClass();
		try {
			Class <T>classInstance =  (Class <T>) model.getClass().getClassLoader().loadClass(eClass.getInstanceTypeName() + "Validator");
			return classInstance.newInstance();
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException exception) {
			
		}
		return null;
	}
	
	/**
	 * Same lookup as loadValidator with the suffix "EditionValidator", e.g. "a.b.Foo" gives
	 * "a.b.FooEditionValidator".
	 */
	public static <T> T loadValidatorForEdition(EObject model) {
		if (model == null)
			return null;
		EClass eClass = model.eClass();
		try {
			Class <T>classInstance =  (Class <T>) model.getClass().getClassLoader().loadClass(eClass.getInstanceTypeName() + "EditionValidator");
			return classInstance.newInstance();
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException exception) {
			
		}
		return null;
	}
	
	/**
	 * Loads into a fresh resource set built by BWBPELResourceSetImpl.
	 */
	public static org.eclipse.bpel.model.Process loadBWProcess(URL url) throws IOException{
		return loadBWProcess(url, null);
	}
	
	/**
	 * Loads the resource at url into the given set, or into a new one when the set is null. It
	 * then returns the process of the first BPELResource in the set's resource list. When a shared
	 * set already holds other BPEL resources, the process returned is whichever comes first in
	 * that list, not necessarily the one at url. Returns null when the set holds no BPELResource.
	 */
	public static org.eclipse.bpel.model.Process loadBWProcess(URL url, ResourceSet resourceSet) throws IOException{
		Resource res = null;
		if (resourceSet == null)
			resourceSet = BWBPELResourceSetImpl.newResourceSet();
	
		final URI fileURI = URI.createURI(url.toString());
		res = resourceSet.getResource(fileURI, true);
		if (res == null) {
			res = resourceSet.createResource(fileURI);
		}
		// A resource that is already loaded but modified in memory is loaded again; an unmodified
		// loaded resource is reused as is.
		if (!res.isLoaded() || res.isModified()) {
			res.load(Collections.EMPTY_MAP);
		}
		// Iterates over all the resources to get the resolved/loaded BPELResource object.
		for (final Iterator<Resource> i = resourceSet.getResources().iterator(); i.hasNext();) {
			res = i.next();
			if (res instanceof BPELResource) {
				BPELResource procRes = (BPELResource) res;
				return procRes.getProcess();
			}
		}
		return null;
	}	
	
	/**
	 * Loads a substitution variable file outside any resource set, through its own factory, and
	 * returns the first SubstitutionVariables root in it, or null if there is none. Load errors
	 * propagate to the caller.
	 */
	public static SubstitutionVariables readSVarModel(URL url) throws Exception{
		URI uri = URI.createURI(url.toString());
		SubstvarResourceFactoryImpl resFactory  = new SubstvarResourceFactoryImpl();
		
		SubstvarResourceImpl res = (SubstvarResourceImpl) resFactory.createResource(uri);
		/**
		 * Load the resource.
		 */
		if(!res.isLoaded())
			res.load(null);
		
		for(Iterator <EObject> itr = res.getContents().iterator(); itr.hasNext();) {
			EObject obj = itr.next();
			if(obj instanceof SubstitutionVariables) {
				return (SubstitutionVariables) obj;
			}
		}
		return null;
	}
	
	/**
	 * Searches for a ReceiveEvent that creates a process instance, descending only through Scope,
	 * Flow and Sequence. Any other activity kind ends that branch with false, even if it contains
	 * such an event. For example, Scope then Sequence then [another activity, ReceiveEvent with
	 * createInstance] gives true.
	 */
	public static boolean hasBWProcessStarter(final Activity activity) {
		if (activity == null)
			return false;
		if (activity instanceof Scope)
			return hasBWProcessStarter(((Scope) activity).getActivity());

		if (activity instanceof Flow) {
			final Iterator<Activity> iter = ((Flow) activity).getActivities().iterator();
			while (iter.hasNext()) {
				if (hasBWProcessStarter(iter.next())) {
					return true;
				}
			}
			return false;
		}

		if (activity instanceof Sequence) {
			final Iterator<Activity> iter = ((Sequence) activity).getActivities().iterator();
			while (iter.hasNext()) {
				if (hasBWProcessStarter(iter.next())) {
					return true;
				}
			}
			return false;
		}

		if (activity instanceof ReceiveEvent && ((ReceiveEvent) activity).isCreateInstance()) {
			return true;
		}

		return false;
	}
	
	
	/**
	 * Reads the sca-bpel:ignore extension. Boolean.valueOf is true only for "true" in any letter
	 * case, so an absent extension, which reads as "", gives false.
	 */
	public static boolean isPartnerLinkPrivate(PartnerLink plink) {
		return Boolean.valueOf(getExtensibleAttribute(plink, "sca-bpel:ignore"));
	}
	
	/**
	 * This flag and the three after it come from the process's ProcessInfo extension element. A
	 * process without one, or a null process, counts as not singleton, not stateless, not scalable
	 * and not private.
	 */
	public static boolean isProcessSingleton(org.eclipse.bpel.model.Process process) {
		ProcessInfo pInfo = getProcessInfo(process);
		if (pInfo != null)
			return pInfo.isSingleton();
		else
			return false;
	}
	
	public static boolean isProcessStateless(org.eclipse.bpel.model.Process process) {
		ProcessInfo pInfo = getProcessInfo(process);
		if (pInfo != null)
			return pInfo.isStateless();
		else
			return false;
	}
	
	public static boolean isProcessScalable(org.eclipse.bpel.model.Process process) {
		ProcessInfo pInfo = getProcessInfo(process);
		if (pInfo != null)
			return pInfo.isScalable();
		else	
			return false;
	}
	
	public static boolean isProcessPrivate(org.eclipse.bpel.model.Process process) {
		ProcessInfo pInfo = getProcessInfo(process);
		if (pInfo != null)
			return "private".equals(pInfo.getModifiers());
		else
			return false;		
	}
	
	
	/*
	 * Returns the list partnerLinks acting as referenced parterLinks in the BWprocess.
	 * @param process process
	 * @return list of partnerLinks
	 */
	public static EList<PartnerLink> getReferencePartnerLinks(org.eclipse.bpel.model.Process process) {
		if( process!=null){
			PartnerLinks partnerLinksObj = process.getPartnerLinks();
			if(partnerLinksObj!=null){
				EList<PartnerLink> partnerLinks = partnerLinksObj.getChildren();
				EList<PartnerLink> partnerRolePartnerLinks = new BasicEList<PartnerLink>();
	
				if (partnerLinks != null && partnerLinks.size() > 0) {
					for (PartnerLink plink : partnerLinks) {
						// A link that has both roles appears both here and in
						// getServicePartnerLinks.
						if (plink.getPartnerRole() != null) {
							partnerRolePartnerLinks.add(plink);
						}
					}
					return partnerRolePartnerLinks;
				}
			}

		}
		
		// A fresh empty list, so callers can add to the result; every call returns a new list.
		return new BasicEList<PartnerLink>(0);
	}
	
	/*
	 * Returns the list partnerLinks acting as service parterLinks in the BWprocess.
	 * @param process process
	 * @return list of partnerLinks
	 */
	public static EList<PartnerLink> getServicePartnerLinks(org.eclipse.bpel.model.Process process) {
		if( process!=null){
			PartnerLinks partnerLinksObj = process.getPartnerLinks();
			if(partnerLinksObj!=null){
				EList<PartnerLink> partnerLinks = partnerLinksObj.getChildren();
				EList<PartnerLink> myRolePartnerLinks = new BasicEList<PartnerLink>();
	
				if (partnerLinks != null && partnerLinks.size() > 0) {
					for (PartnerLink plink : partnerLinks) {
						// Selected by myRole, the role the process itself plays.
						if (plink.getMyRole() != null) {
							myRolePartnerLinks.add(plink);
						}
					}
					return myRolePartnerLinks;
				}
			}
		}
		return new BasicEList<PartnerLink>(0);
	}
	
	/**
	 * Registered only for the exact string "true", so "TRUE" or "yes" give false; a null link
	 * gives false.
	 */
	public static boolean isRegisteredService(PartnerLink plink) {
		if(plink!=null){
			String registered = getExtensibleAttribute(plink,  "tibex:register");
			if("true".equals(registered)) {
				return true;
			}
		} 
			
		return false;
	}
	
	/**
	 * Splits the top-level variables on isProperty, and getProcessVariables returns the
	 * complement, so together the two lists hold every top-level variable. Requires a non-null
	 * process; a missing variables container yields an empty list.
	 */
	public static List<Variable> getProcessProperties(org.eclipse.bpel.model.Process process) {
		List<Variable> properties = new ArrayList<Variable>();
		if (process.getVariables() != null) {
			for (Variable v : process.getVariables().getChildren()) {
				if (isProperty(v)) {
					properties.add(v);
				}
			}
			return properties;
		}
		return properties;
	}

	/**
	 * Returns the non-property variables; see getProcessProperties.
	 */
	public static List<Variable> getProcessVariables(org.eclipse.bpel.model.Process process) {
		List<Variable> properties = new ArrayList<Variable>();
		if (process.getVariables() != null) {
			for (Variable v : process.getVariables().getChildren()) {
				if (!isProperty(v)) {
					properties.add(v);
				}
			}
			return properties;
		}
		return properties;
	}	
	
	/**
	 * Reads the resolver stored as DOM user data under "reference.resolver" on the element the
	 * node wraps. Returns null when the node, the element or the entry is missing.
	 */
	public static ReferencedResourceResolver getResolver(INode processNode) {
		if (processNode != null) {
			Element rootEl = (Element)processNode.nodeValue();
			return getResolver(rootEl);
		}
		return null;
	}
	
	public static ReferencedResourceResolver getResolver(Element rootEl) {
		if (rootEl != null) {
			return (ReferencedResourceResolver)rootEl.getUserData("reference.resolver");
		}
		return null;
	}
	
	public static boolean isSharedModuleProcess(INode processNode) {
		if (processNode != null) {
			Element rootEl = (Element)processNode.nodeValue();
			return isSharedModuleProcess(rootEl);
		}
		return false;
	}
	
	/**
	 * The flag is read from user data "isSharedModuleProcess"; the stored value is cast to Boolean
	 * and unboxed.
	 */
	public static boolean isSharedModuleProcess(Element rootEl) {
		if (rootEl != null) {
			return (Boolean)rootEl.getUserData("isSharedModuleProcess");
		}
		return false;
	}
	/**
	 * Returns the literal of the first variable named varName that has a from-spec. A variable
	 * with that name but no from-spec is passed over, and the search continues. Returns null when
	 * nothing matches or variables is null. Every variable in the list needs a non-null name.
	 */
	public static String findAndGetVariableLiteralValue(Variables variables, String varName) {
		if(variables != null) {
			for (Variable v : variables.getChildren()) {
				if(v.getName().equals(varName)) {
					From from = v.getFrom();
					if(from != null) {
						return from.getLiteral();
					}			
				}
			}
			
		} else {
			return null;
		}
		
		return null;
	}

	/**
	 * Returns the fragment of the object's EMF URI, which locates the object within its resource.
	 * Returns null for a non-EObject or for a URI without a fragment.
	 */
	public static String getLocationWithinModel(Object model) {
		if (model instanceof EObject) {
			org.eclipse.emf.common.util.URI extensionModelObjectURI = EcoreUtil.getURI((EObject) model);
			if (extensionModelObjectURI != null) {
				if (extensionModelObjectURI.fragment() != null) {
					return extensionModelObjectURI.fragment();
				}
			}
		}
		return null;
	}
	
	/**
	 * Looks up one property by exact name, ignoring plain variables with the same name; the
	 * process must be non-null.
	 */
	public static Variable getProcessProperty(org.eclipse.bpel.model.Process process, String propertyName) {
		if (process.getVariables() != null) {
			for (Variable v : process.getVariables().getChildren()) {
				if (isProperty(v)) {
					if (v.getName().equals(propertyName))
						return v;
				}
			}
		}
		return null;
	}	
	
	/**
	 * The first ProcessInfo among the process's extensibility elements; any later ones are
	 * ignored. Null-safe for the process.
	 */
	public static ProcessInfo getProcessInfo(org.eclipse.bpel.model.Process process) {
		ProcessInfo info = null;
		if (process != null) {
			EList<?> extElements =process.getEExtensibilityElements();
			if (extElements != null) {
				for (Object extElement : extElements) {
					if (extElement instanceof ProcessInfo) {
						info = (ProcessInfo) extElement;
						break;
					}
				}
			}
		}
		return info;
	}
	
	/**
	 * Climbs from the object itself through its containers and returns the nearest Scope or Flow
	 * carrying a tibex:group extension of any value. Returns null if no ancestor is marked.
	 */
	public static Activity getEnclosingGroup(EObject activity) {
		while (activity != null) {
			if ((activity instanceof Scope) || (activity instanceof Flow)) {
				if (getTibexAttribute((Activity) activity, "tibex:group") != null) {
					return (Activity) activity;
				}
			}
			activity = activity.eContainer();
		}
		return null;
	}	
	
	/**
	 * A property is marked by sca-bpel:property equal to "yes" or "true", case-sensitive; an
	 * absent marker reads as "" and gives false.
	 */
	public static boolean isProperty(Variable variable) {
		String isProperty = getExtensibleAttribute(variable, "sca-bpel:property");
		if (isProperty.equals("yes") || isProperty.equals("true")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Same rule as isProperty, applied to the sca-bpel:privateProperty marker.
	 */
	public static boolean isPrivateProperty(Variable variable) {
		String isProperty = getExtensibleAttribute(variable, "sca-bpel:privateProperty");
		if (isProperty.equals("yes") || isProperty.equals("true")) {
			return true;

		}
		return false;
	}
	
	/**
	 * The value of the first tibex:propertySource extension, or null. Every extension token must
	 * be non-null.
	 */
	public static String getSourcedModulePropertyName(Variable variable) {
		String property = null;
		for (Object e : variable.getExtensibilityElements()) {
			if (e instanceof BWExtensionElement) {
				BWExtensionElement element = (BWExtensionElement) e;
				if (element.getToken().equals("tibex:propertySource")) {
					property = element.getValue();
					break;
				}
			}
		}
		return property;
	}
	
	/**
	 * Null-safe variant of getExtensibleAttribute. It returns null rather than "" when the tag is
	 * absent, so callers can tell an absent tag from an empty value.
	 */
	public static String getTibexAttribute(ExtensibleElement extensibleElement, String attributeTag) {
		if (extensibleElement == null || attributeTag == null)
			return null;
		for (Object e : extensibleElement.getExtensibilityElements()) {
			if (e instanceof BWExtensionElement) {
				BWExtensionElement element = (BWExtensionElement) e;
				if (attributeTag.equals(element.getToken())) {
					return element.getValue();
				}
			}
		}
		return null;
	}
	
	/**
	 * The value of the first sca-bpel:sharedResourceType extension. The one exception is
	 * BWConstants.DATETIME_PRIMITIVE, which yields null, so isSharedResourceProperty reports a
	 * property of that type as no shared resource.
	 */
	public static String getSharedResourceTypeFromProperty(Variable variable) {
		String propertyType = null;
		for (Object e : variable.getExtensibilityElements()) {
			if (e instanceof BWExtensionElement) {
				BWExtensionElement element = (BWExtensionElement) e;
				if (element.getToken().equals("sca-bpel:sharedResourceType")) {
					propertyType = element.getValue();
					if(BWConstants.DATETIME_PRIMITIVE.toString().equals(propertyType)) {
						return null;
					}
					break;
				}
			}
		}
		return propertyType;
	}
	public static boolean isSharedResourceProperty(Variable variable) {
		if(getSharedResourceTypeFromProperty(variable) != null) {
			return true;
		} 
		return false;
	}
	
	/**
	 * Linear search returning the first variable with the given name; a null argument gives null.
	 */
	public static SubstitutionVariable findSVar(SubstitutionVariables vars, String name) {
		if (vars == null || name == null)
			return null;
		Iterator<SubstitutionVariable> itr = vars.getSubstitutionVariables().iterator();
		while (itr.hasNext()) {
			SubstitutionVariable var = itr.next();
			if (var.getName().equals(name)) {
				return var;
			}
		}
		return null;
	}
	
	/**
	 * Finds the variable in the SubstitutionVariables stored as "moduleProperties" user data on
	 * the root element and returns its default value. Returns null when the variable is absent.
	 */
	public  static String getSvarValue(INode processNode, String name) {
		if (processNode != null && name != null) {
			Element rootEl = (Element)processNode.nodeValue();
			SubstitutionVariables svars = (SubstitutionVariables) rootEl.getUserData("moduleProperties");
			SubstitutionVariable svar = findSVar(svars, name);
			return svar != null ? svar.getDefaultValue() : null;
		}
		return null;	
	}
	
	/**
	 * Returns the value of the first BWExtensionElement whose token equals attrName, or "" when
	 * none matches. The "" default lets callers call equals on the result directly. extElement
	 * must be non-null.
	 */
	public static String getExtensibleAttribute(ExtensibleElement extElement, String attrName) {
		String value = "";
		for (Object e : extElement.getExtensibilityElements()) {
			if (e instanceof BWExtensionElement) {
				BWExtensionElement element = (BWExtensionElement) e;
				if (element.getToken().equals(attrName)) {
					value = element.getValue();
					break;
				}
			}
		}
		return value;
	}
	
	/**
	 * Same search as getExtensibleAttribute, but returns the element itself, or null when it is
	 * absent.
	 */
	public static BWExtensionElement getExtensibleElement(ExtensibleElement extElement, String attrName) {
		BWExtensionElement element = null;
		for (Object e : extElement.getExtensibilityElements()) {
			if (e instanceof BWExtensionElement) {
				if (((BWExtensionElement) e).getToken().equals(attrName)) {
					element = (BWExtensionElement) e;
					break;
				}
			}
		}
		return element;
	}
	
	/**
	 * Joins the component ID and the error code with a dash, e.g. "X" and "42" give "X-42".
	 */
	public static String getErrorCode(BundleMessage message) {
		return message.getComponentID() + "-" + message.getErrorCode();
	}
	
	/**
	 * Internal only for the exact value "true"; an absent marker reads as "".
	 */
	public static boolean isInternalVariable(Variable variable) {
		String isInternal = getExtensibleAttribute(variable, "sca-bpel:internal");
		return isInternal.equals("true");
	}
	
	/**
	 * "yes" initiates. "no" still initiates when the correlation carries an Initiate extension
	 * element. Any other value gives false. The initiate string must be set.
	 */
	public static boolean isCorrelationInitiate(Correlation correlation) {
		if (correlation.getInitiate().equals("yes")) {
			return true;
		} 
		else if (correlation.getInitiate() .equals("no")) {
		
			return isCorrelationTibexInitiate(correlation);
		}
		return false;
	}
	
	
	
	/**
	 * True as soon as any extensibility element is an Initiate, whatever its content.
	 */
	public static boolean isCorrelationTibexInitiate(Correlation correlation) {
		for (Object e : correlation.getExtensibilityElements()) {
			if (e instanceof Initiate) {
				Initiate ex = (Initiate) e;
				if (ex != null) {
					return true;
				}
			}
		}			
		return false;
	}
	
	/**
	 * Keeps, in order, each activity from BWProcessModelHelper's list for the process that
	 * initiates the given set.
	 */
	public static ArrayList<Activity> getCorrelationInitiateActivity(CorrelationSet set, org.eclipse.bpel.model.Process process){
		ArrayList<Activity> correlationActivity = new ArrayList<Activity>();
		List<Activity> allActivities = BWProcessModelHelper.INSTANCE.getProcessActivities(process);		
		for (Activity activity : allActivities) {					
			if(isActivityCorrelationInitiate(set,activity)){
				correlationActivity.add(activity);
			}	
				
		}
		return correlationActivity;
	}
	
	/**
	 * Returns the correlations of the supported activity kinds. Returns null for any other kind,
	 * or when the activity has no correlations.
	 */
	public static Correlations getCorrelationsForActivity(EObject modelObject ){
		Correlations correlations = null;
		if (modelObject instanceof Receive) {
			correlations = ((Receive)modelObject).getCorrelations();
		}
		else if(modelObject instanceof Invoke){
			correlations = ((Invoke)modelObject).getCorrelations();
		}
		else if(modelObject instanceof Reply){
			correlations = ((Reply)modelObject).getCorrelations();
		}
		else if(modelObject instanceof ReceiveEvent){
			correlations = ((ReceiveEvent)modelObject).getCorrelations();
		}
		else if(modelObject instanceof ActivityExtension){
			correlations = ((ActivityExtension)modelObject).getCorrelations();
		}
		else if(modelObject instanceof OnEvent){
			correlations = ((OnEvent)modelObject).getCorrelations();
		}
		else if(modelObject instanceof OnMessage){
			correlations = ((OnMessage)modelObject).getCorrelations();
		}
		return correlations;
	}
		
	/**
	 * There are two paths. Receive, Reply, Invoke, ReceiveEvent and OnEvent initiate the set when
	 * a correlation on that set passes isCorrelationInitiate. A Scope placed directly in an
	 * OnEvent follows the same rule, using its parent's correlations. An ActivityExtension with
	 * correlations initiates only with an explicit "yes". Sets are matched by name.
	 */
	public static boolean isActivityCorrelationInitiate(CorrelationSet set, EObject activity){
		if(activity instanceof Scope && ((Scope)activity).eContainer() != null && ((Scope)activity).eContainer() instanceof OnEvent || activity instanceof ReceiveEvent || activity instanceof Receive || activity instanceof Reply || activity instanceof Invoke || activity instanceof OnEvent ){
			Correlations correlations  = null;
			if(activity instanceof Scope){
				correlations = getCorrelationsForActivity(((Scope)activity).eContainer());
			}
			else{
				correlations = getCorrelationsForActivity(activity);
			}
			if(correlations != null){
				for (Correlation correlation : correlations.getChildren()) {	
					if (correlation.getSet().getName().equals(set.getName()) && correlation.getInitiate().equals("yes")) {
						return true;
					}
					if (correlation.getSet().getName().equals(set.getName()) && isCorrelationInitiate(correlation)) {
						return true;
					}
				}	
			}
		}
		else if(activity instanceof ActivityExtension && ((ActivityExtension)activity).getCorrelations() != null &&((ActivityExtension)activity).getCorrelations().getChildren().size() > 0){
			Correlations correlations  = ((ActivityExtension)activity).getCorrelations();
			for (Correlation correlation : correlations.getChildren()) {	
				if (correlation.getSet().getName().equals(set.getName()) && correlation.getInitiate().equals("yes")) {
					return true;
				}				
			}	
		}
		return false;
	}
	
	/**
	 * True when the activity is a ReceiveEvent, Receive or OnEvent and any of its correlations
	 * carries an Initiate extension element; other kinds give false.
	 */
	public static boolean isActivityCorrelationTibexInitiate(CorrelationSet currentCorrelationSet, EObject activity,
			boolean b) {
		if (activity instanceof ReceiveEvent || activity instanceof Receive || activity instanceof OnEvent) {

			Correlations correlations = getCorrelationsForActivity(activity);
			if (correlations != null) {
				for (Correlation correlation : correlations.getChildren()) {
					if (isCorrelationTibexInitiate(correlation)) {
						return true;
					}

				}
			}
		}
		return false;
	}
	
	/**
	 * Returns the process-level correlation sets as an array, empty when the process or its sets
	 * are missing.
	 */
	public static Object[] getCorrelationSets(org.eclipse.bpel.model.Process process) {
		if(process != null && process.getCorrelationSets() != null) {
			return process.getCorrelationSets().getChildren().toArray();
		}
		return new Object[] {};
	}
	
	/**
	 * Checks every required attribute of the shared resource model, inherited ones included. Each
	 * must either have a value or be bound to a substitution property. For example, a required
	 * "host" that is null passes only if the context names a property for "host". A null model
	 * counts as valid.
	 */
	public static boolean isValidSharedResourceEObject(SharedResourceValidationContext context) {
		EObject model = (EObject) context.getSharedResourceModel();
		if(model != null) {
			for(EAttribute e : model.eClass().getEAllAttributes()) {
				if(e.isRequired()) {
					if(model.eGet(e) == null) {
						if (context.getSubstitutionBindingPropertyName(e.getName()) == null) {
							return false;
						}
					}	
				}
			}
		}
		return true;
	}
	
	/**
	 * Same required-attribute rule for an activity model, with bindings looked up through
	 * getAttributeBindingPropertyName.
	 */
	public static boolean isValidActivityEObject(ActivityValidationContext context) {
		EObject model = (EObject) context.getModel();
		if(model != null) {
			for(EAttribute e : model.eClass().getEAllAttributes()) {
				if(e.isRequired()) {
					if(model.eGet(e) == null) {
						if (context.getAttributeBindingPropertyName(e.getName()) == null) {
							return false;
						}
					}	
				}
			}
		}
		return true;
	}
	
	/**
	 * Same required-attribute rule for an event source model.
	 */
	public static boolean isValidEventSourceEObject(EventSourceValidationContext context) {
		EObject model = (EObject) context.getModel();
		if(model != null) {
			for(EAttribute e : model.eClass().getEAllAttributes()) {
				if(e.isRequired()) {
					if(model.eGet(e) == null) {
						if (context.getAttributeBindingPropertyName(e.getName()) == null) {
							return false;
						}
					}	
				}
			}
		}
		return true;
	}
	
	/**
	 * Decides from the product version whether names are checked as NCNames. A null version gives
	 * false, as does any version matching the patterns below; all other versions give true.
	 * String.matches needs the whole string to match and treats "." as any character. So "1.0.12"
	 * matches and returns false, while "1.2.0" returns true.
	 */
	public static boolean enforceNcNameCheck(String productVersion){
		if (productVersion != null) {
			if (productVersion.matches("1.1.0") || productVersion.matches("1.0.[0-9]+")
					|| productVersion.matches("6.1.0")
					|| productVersion.matches("6.0.[0-9]+")) {
				return false;
			} else
				return true; 
		} else
			return false;
		}
	
	/**
	 * Same required-attribute rule for a binding model. The context is asked per model object, so
	 * one context can serve several models.
	 */
	public static boolean isValidBindingEObject(EObject model, BindingValidationContext context) {
		if(model != null) {
			for(EAttribute e : model.eClass().getEAllAttributes()) {
				if(e.isRequired()) {
					if(model.eGet(e) == null) {
						if (context.getAttributeBindingPropertyName(model,e.getName()) == null) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Reads the "processName" attribute of the component's implementation model by name through
	 * EMF reflection, so the implementation needs no compile-time type. Returns null when the
	 * component, the implementation or the attribute is missing.
	 */
	public static String getProcessNameFromComponent(Component component) {
		if(component != null) {
			EObject model = (EObject) component.getImplementation();
			if(model != null) {
				for(EAttribute e : model.eClass().getEAllAttributes()) {
					if(e.getName().equals("processName")) {
						return (String) model.eGet(e);
					}
				}
			}
		}
		
		return null;
	}
	
	/**
	 * The policy type is the local part of the QName in the configuration's "template" attribute;
	 * that attribute must hold a QName.
	 */
	private static String getPolicyTypeFromConfiguration(EObject configuration) {
		if (configuration != null) {
			for (EAttribute e : configuration.eClass().getEAllAttributes()) {
				if (e.getName().equals("template")) {
					QName policyType = (QName) configuration.eGet(e);
					return policyType.getLocalPart();
				}
			}
		}
		return null;
	}
	
	/**
	 * Policy names come from the policy references of an ActivityExtension or ReceiveEvent, or
	 * from the local parts of a binding's policy set names. Any other object gives an empty
	 * collection.
	 */
	private static Collection<String> getPolicyNames(EObject object) {
		Collection<String> list = new ArrayList<String>();
		if (object instanceof ActivityExtension) {
			list.addAll(((ActivityExtension)object).getPolicyRefs());
		} else if (object instanceof ReceiveEvent) {
			list.addAll(((ReceiveEvent)object).getPolicyRefs());
		} else if (object instanceof Binding) {
			for (QName policySetName : ((Binding)object).getPolicySetNames()) {
				list.add(policySetName.getLocalPart());
			}
		}
		return list;
	}
	
	/**
	 * Uses the resolver stored on the activity's root node.
	 */
	public static Collection<PolicyConfiguration> getPolicyConfigurations(EObject entity, INode activityNode) {
		return getPolicyConfigurations(entity, getResolver(activityNode.rootNode()));
	}
	
	/**
	 * Resolves each policy name and builds a BWPolicyConfiguration whose type is the template's
	 * local part, upper-cased and looked up in PolicyType. For example, a local part "x" must
	 * match a constant named "X". A policy that does not resolve is skipped. Any exception for one
	 * policy, such as an unknown type, skips just that policy. With no resolver the list is empty.
	 */
	public static Collection<PolicyConfiguration> getPolicyConfigurations(EObject entity, ReferencedResourceResolver resolver) {
		Collection<PolicyConfiguration> list = new ArrayList<PolicyConfiguration>();
		
		if (resolver != null) {
			for (String policyName : getPolicyNames(entity)) {
				PolicyConfiguration policyConfig;
				try {
					Policy policyRes = (Policy) resolver.resolvePolicyResourceModel(policyName);
					if (policyRes != null) {
						String policType = getPolicyTypeFromConfiguration(policyRes.getConfiguration());
						policyConfig = new BWPolicyConfiguration(policyName, PolicyType.valueOf(policType.toUpperCase()));
						list.add(policyConfig);
					}
				} catch (Exception e) {
					continue;
				}
			}
		}
		return list;
	}

	//helper function to get the process for the activity EObject
	public static String getProcessName(EObject object) {
		// Starts from the container, so passing a Process returns the name of a Process enclosing
		// it, or null.
		EObject container = object.eContainer();
		while(container != null) {
			if(container instanceof org.eclipse.bpel.model.Process) {
				return ((org.eclipse.bpel.model.Process) container).getName();
			}
			container = container.eContainer();
		}
		return null;
	}
	
	/**
	 * Checks only the direct children of the flow and returns the first whose tibex:group
	 * extension is "groupStart".
	 */
	public static Activity getGroupStartActivity(Flow flow) {
		EList <Activity> activities = flow.getActivities();
		if (activities != null) {
			for (Activity activity : activities) {
				String extnValue = getTibexAttribute(activity, "tibex:group");
				if (extnValue != null && "groupStart".equals(extnValue)) {
					return activity;
				}
			}
		}
		return null;
	}
	
	/**
	 * XML NCName check: a colon or a leading digit fails, so "a:b" and "1a" are rejected while
	 * "a_b" passes.
	 */
	public static boolean isValidName(String name) {
		return DataValue.XMLChar.isValidNCName(name);	
	}
	
	/**
	 * Reads what linkModels stored on the process element under the activity name. Entries of
	 * other types, such as extension activities, receive events or critical sections, give null
	 * here, while getActivityModel returns them unchanged.
	 */
	public static BWActivity getBWActivityModel(INode rootNode, String activityName) {
		if (rootNode == null)
			return null;
		Element rootEl = (Element) rootNode.nodeValue();
		if (rootEl != null) {
			Object model = rootEl.getUserData(activityName);
			if (model instanceof BWActivity) {
				return (BWActivity) model;
			}
		}
		return null;
	}
	
	public static Object getActivityModel(INode rootNode, String activityName) {
		if (rootNode == null)
			return null;
		Element rootEl = (Element) rootNode.nodeValue();
		if (rootEl != null) {
			Object model = rootEl.getUserData(activityName);
			return model;
		}
		return null;
	}
	
	/**
	 * The first EMFProperty in the activity's configuration holds its configuration model; returns
	 * null when there is none.
	 */
	public static EObject getActivityConfigModel(BWActivity activity) {
		if(activity == null) {
			return null;
		}
		
		Configuration config = activity.getActivityConfig();
		if(config != null) {
			Iterator <ConfigProperty> itr = config.getProperties().iterator();
			while(itr.hasNext()) {
				ConfigProperty property = itr.next();
				if(property instanceof EMFProperty) {
					return ((EMFProperty)property).getValue();
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Does not read a stored configuration. It wraps the event in a newly built one and returns
	 * the value of that configuration's first EMFProperty.
	 */
	public static EObject getReceiveEventConfigModel(ReceiveEvent activity) {
		if(activity == null) {
			return null;
		}
		
		//get receive event configuration and model
		Configuration config = getConfigurationFromEMFObject(activity);
		if(config != null) {
			Iterator <ConfigProperty> itr = config.getProperties().iterator();
			while(itr.hasNext()) {
				ConfigProperty property = itr.next();
				if(property instanceof EMFProperty) {
					return ((EMFProperty)property).getValue();
				}
			}
		}
		return null;
	}
	
	/**
	 * Builds a detached Configuration holding one EMFProperty, typed by the object's EClass and
	 * referring to the object itself. Each call makes new instances, and nothing is added to the
	 * model.
	 */
	private static Configuration getConfigurationFromEMFObject(EObject object) {
		Configuration configModel = ActivityConfigFactory.eINSTANCE.createConfiguration();
		EClass realExtensionActivityEClass = object.eClass();
		EMFProperty emfProperty = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		emfProperty.setType(realExtensionActivityEClass);
		emfProperty.setValueRef(object);
		configModel.getProperties().add(emfProperty);
		return configModel;
	}
	
	/**
	 * Searches the definitions of every Types extension on the process for one whose target
	 * namespace equals tns. A definition without a namespace never matches, and neither does a
	 * null tns.
	 */
	public static Definition getProcessInlineWSDL(org.eclipse.bpel.model.Process process, String tns) {
		if (process != null && process.getExtensibilityElements() != null) {
			Iterator<Object> extensionElementItor = process.getExtensibilityElements().iterator();
			while (extensionElementItor.hasNext()) {
				Object exobject = extensionElementItor.next();
				if (exobject instanceof Types) {
					Types bxTypes = (Types) exobject;
					if (bxTypes.getDefinitions() != null) {
						for (java.util.Iterator itr = bxTypes.getDefinitions().iterator(); itr.hasNext();) {
							Definition inlineDef = (Definition) itr.next();
							if (inlineDef.getTargetNamespace() != null && inlineDef.getTargetNamespace().equals(tns)) {
								return inlineDef;
							}
						}
					}
				}
			}
			
		}
		return null;	
	}
	
	/**
	 * Only the first Types extension on the process is searched. Within it, schemas whose target
	 * namespace equals the fixed fault namespace are scanned for an element named "FaultDetail".
	 * The process must be non-null.
	 */
	public static XSDElementDeclaration getFaultDetailSchema(org.eclipse.bpel.model.Process process) {
		final String faultSchemaNamespace = "http://www.tibco.com/pe/EngineTypes";
		final String faultDetailsElementName = "FaultDetail";
		XSDElementDeclaration faultDetailsXSDElement = null;
		Types bxTypes = null;
		
		Iterator<Object> extensionElementItor = process.getExtensibilityElements().iterator();
		while (extensionElementItor.hasNext()) {

			Object exobject = extensionElementItor.next();
			if (exobject instanceof Types) {
				bxTypes = (Types) exobject;
				break;								
			}			
		}
				
		if(bxTypes != null) {
		
			Iterator<XSDSchema> inlineSchemasItor = bxTypes.getSchemas().iterator();
			
			while(inlineSchemasItor.hasNext()) {
				XSDSchema currInlineSchema = inlineSchemasItor.next();
				String tns = currInlineSchema.getTargetNamespace();
				if(tns != null && tns.equals(faultSchemaNamespace)) {
					List<XSDElementDeclaration> xsdElements = currInlineSchema.getElementDeclarations();
					if(xsdElements != null) {
						for(XSDElementDeclaration xsdElement : xsdElements) {
							// Skips declarations that the schema lists but that belong to another
							// schema, such as included or imported ones, so only elements declared
							// in this inline schema count.
							if (currInlineSchema == xsdElement.getSchema()) {
								String localName = xsdElement.getName();
								if(faultDetailsElementName.equals(localName)) {
									return xsdElement;
								}										
							}
						}
					}
				}
			}
		}
		
		return faultDetailsXSDElement;
	}

	/**
	 * Returns the elements that appear directly as particles of the root's complex content model
	 * group, one level deep. An anonymous type takes precedence over a named one. Simple types,
	 * empty content, wildcards and nested groups add nothing. For example, a sequence of a, b and
	 * a nested choice yields [a, b].
	 */
	public static List<XSDElementDeclaration> getXSDElementDeclarationFinalNodes(XSDElementDeclaration xsdRoot) {
		List<XSDElementDeclaration> childrenElements = new ArrayList<XSDElementDeclaration>();
		
		XSDComplexTypeDefinition complexType = null;
		
		if (xsdRoot.getAnonymousTypeDefinition() instanceof XSDComplexTypeDefinition) {
			complexType = (XSDComplexTypeDefinition) xsdRoot.getAnonymousTypeDefinition();
		}
		else if (xsdRoot.getTypeDefinition() instanceof XSDComplexTypeDefinition) {
			complexType = (XSDComplexTypeDefinition) xsdRoot.getTypeDefinition();
		}
		
		XSDModelGroup modelGroup = null;
		
		if (complexType != null && complexType.getComplexType() != null) {
			XSDTerm term  = complexType.getComplexType().getTerm();
			
			if (term instanceof XSDModelGroup) {
				modelGroup = (XSDModelGroup) term;
			}
		}
		
		if (modelGroup != null) {
			List<XSDParticle> particles = modelGroup.getContents();
			
			if (particles != null) {
				for (XSDParticle particle : particles) {
					if (particle.getTerm() instanceof XSDElementDeclaration) {
						XSDElementDeclaration childElement = (XSDElementDeclaration) particle.getTerm();
						childrenElements.add(childElement);
					}
				}
			}
		}		
		
		return childrenElements;
	}

	/**
	 * Finds the loop that drives a group container. A Scope whose child is a ForEach, While or
	 * RepeatUntil returns that loop. A Scope whose child is a Sequence, or a Sequence passed
	 * directly, returns the first such loop among the sequence's direct children. Anything else
	 * returns null.
	 */
	public static Activity getOuterScopeGroup(Activity container) {

		Activity innerGroup = null;
		// group is a scope
		if (container instanceof Scope) {			
			Scope outerScope = (Scope) container;
			Activity childActivity = outerScope.getActivity();
			if (childActivity instanceof ForEach || childActivity instanceof While
					|| childActivity instanceof RepeatUntil) {
				innerGroup = childActivity;
			} else if (childActivity instanceof Sequence) {
				// Reassigning container lets the Sequence branch below handle a sequence wrapped
				// in a scope.
				container = childActivity;
			}
		}

		if (container instanceof Sequence) {
			Sequence innerSequence = (Sequence) container;
			if (innerSequence.getActivities() != null) {

				Iterator iterator = innerSequence.getActivities().iterator();
				while (iterator.hasNext()) {
					Activity sequenceChildActivity = (Activity) iterator.next();
					if (sequenceChildActivity instanceof ForEach || sequenceChildActivity instanceof While
							|| sequenceChildActivity instanceof RepeatUntil) {
						innerGroup = sequenceChildActivity;
						break;
					}
				}
			}
		}

		return innerGroup;
	}
}
