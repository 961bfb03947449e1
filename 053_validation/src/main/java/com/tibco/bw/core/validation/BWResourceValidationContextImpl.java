/*
 * Collects validation problems for an EMF model into one list. The error, warning and info methods
 * each build a BWProblem with severity 2, 1 or 0. They fill the path, location, name and model
 * attributes from the object they are given, let subclasses add more through
 * setAdditionalAttributes, and append the problem. The shorter overloads pass the context's own
 * model. getProblems returns a snapshot array, while addProblem appends problems that are already
 * built, unchanged.
 */
package com.tibco.bw.core.validation;

import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.bw.core.validation.process.BWProblem;
import com.tibco.bw.validation.Problem;
import com.tibco.bw.validation.ResourceValidationContext;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.bpel.model.Activity;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class BWResourceValidationContextImpl implements ResourceValidationContext {	
	
	/**
	 * Every create and add method appends here, so problems stay in insertion order; this class
	 * never removes them.
	 */
	protected final List<Problem> problems = new ArrayList<Problem>();
	
	protected EObject model;
	
	protected ReferencedResourceResolver referenceResourceLoader;
	
	
	public BWResourceValidationContextImpl() {
	}
	
	
	public BWResourceValidationContextImpl(EObject model) {
		this.model = model;
	}	

	@Override
	public void createError(String message, String fix, String messageId) {
		createError(message, fix, messageId, model);
	}

	@Override
	public void createError(String message, String fix, String messageId,Object model) {
		Problem problem = new BWProblem();
		problem.setAttribute("message", message);
		problem.setAttribute("fixMessage", fix);
		problem.setAttribute("message.id", messageId);
		problem.setAttribute("severity", 2);
		// The path comes from the model argument, as it does for warnings and info.
		problem.setAttribute("resourcePath", getResourcePath(model));
		problem.setAttribute("address.model", getLocation(model));
		problem.setAttribute("location", getLocation(model));
		problem.setAttribute("resourceName", getResourceName(model));
		problem.setAttribute("emf.model", model);
		setAdditionalAttributes(problem);
		problems.add(problem);
	}

	
	/**
	 * A name is read only from BPEL processes, BPEL activities and bindings; any other object,
	 * including null, gives null.
	 */
	private String getResourceName(Object model) {
		String name = null;
		if(model instanceof org.eclipse.bpel.model.Process){
			org.eclipse.bpel.model.Process extensibleElm = (org.eclipse.bpel.model.Process) model;
			name = extensibleElm.getName();
		}else if(model instanceof Activity){
			Activity extensibleElm = (Activity) model;
			name = extensibleElm.getName();
		}else if(model instanceof Binding){
			Binding binding = (Binding) model;
			name = binding.getName();
		}
		
		return name;
	}


	/**
	 * Called last, just before the problem is added, so an override sees every attribute already
	 * set and may overwrite them. The default does nothing.
	 */
	protected void setAdditionalAttributes(Problem problem) {
				
	}


	/**
	 * The same string fills both address.model and location. Anything that is not an EObject,
	 * including null, gives null.
	 */
	public String getLocation(Object model) {
		String uri = null;
		if(model instanceof EObject){
			EObject element = (EObject) model;
			URI u = EcoreUtil.getURI(element);
			if(u!=null) uri =  u.toString();
		}
		return uri;
	}


	public void createWarning(String message, String fix, String messageId) {
		createWarning(message, fix, messageId, model);
	}

	public void createInfo(String message) {
		createInfo(message,model);
	}

	public String[] validateXPathExpression(String expresion, String resultType) {
		return null;
	}

	/**
	 * Copies the list before converting, so the returned array stays the same when later problems
	 * are added.
	 */
	@Override
	public Problem[] getProblems() {
		List<Problem> list  = new ArrayList<Problem>(problems);
		return list.toArray(new Problem[list.size()]);
	}

	/**
	 * Uses the context's own model and expects it to belong to a resource, since eResource() is
	 * called on it without a check.
	 */
	public String getResourcePath() {
		if(model!=null)
			return model.eResource().getURI().path();
		return null;
	}
	
	/**
	 * Applies the same path rule to the given object. For an EObject it is the path part of its
	 * resource URI; for anything else it is null.
	 */
	private String getResourcePath(Object model) {
		if(model!=null && model instanceof EObject)
			return ((EObject) model).eResource().getURI().path();
		return null;
	}


	public void addProblem(Problem problem) {
		problems.add(problem);
	}


	public void setReferencedResourceLoader(ReferencedResourceResolver loader) {
		this.referenceResourceLoader = loader;
		
	}


	public Object getModel() {
		return model;
	}
	
	
	public void createWarning(String message, String fix, String messageId,Object model) {
		Problem problem = new BWProblem();
		problem.setAttribute("message", message);
		problem.setAttribute("fixMessage", fix);
		problem.setAttribute("message.id", messageId);
		problem.setAttribute("severity", 1);
		// The path is taken from the model argument.
		problem.setAttribute("resourcePath", getResourcePath(model));
		problem.setAttribute("address.model", getLocation(model));
		problem.setAttribute("location", getLocation(model));
		problem.setAttribute("resourceName", getResourceName(model));
		problem.setAttribute("emf.model", model);
		setAdditionalAttributes(problem);
		problems.add(problem);
		
	}
	
	public void createInfo(String message, Object model) {
		Problem problem = new BWProblem();
		problem.setAttribute("message", message);		
		problem.setAttribute("severity", 0);
		problem.setAttribute("resourcePath", getResourcePath(model));
		problem.setAttribute("address.model", getLocation(model));
		problem.setAttribute("location", getLocation(model));
		problem.setAttribute("resourceName", getResourceName(model));
		problem.setAttribute("emf.model", model);
		setAdditionalAttributes(problem);
		problems.add(problem);
	}

}
