/*
 * Converts the XML input of a process activity into a Java object and returns that object to the
 * process as an XML reference. init strips any generic suffix from the configured class name,
 * loads the class through the application module's class loader and builds one JAXB context for
 * it. Every later execute call reuses that context. execute serializes the first child element of
 * the input to a string, unmarshals it with the context, then builds an output element with one
 * child per object, whose text is a string obtained from JavaInvocationUtility. Both JAXB steps
 * run with the thread context class loader swapped for a combined loader and restored afterwards.
 */
package com.tibco.bw.palette.java.runtime;

import com.sun.xml.bind.api.JAXBRIContext;
import com.tibco.bw.palette.java.model.java.XMLToJava;
import com.tibco.bw.palette.java.runtime.fault.InputAssertionException;
import com.tibco.bw.palette.java.runtime.fault.XMLToJavaConversionException;
import com.tibco.bw.palette.java.runtime.util.CombineClassLoader;
import com.tibco.bw.palette.java.runtime.util.JavaInvocationUtility;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.neo.localized.LocalizedMessage;

import io.opentracing.Span;

import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import org.apache.xerces.parsers.XIncludeAwareParserConfiguration;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.DocumentHandler;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.jvnet.annox.xml.bind.AnnoxAnnotationReader;

/**
 * XMLToJavaActivity is a sub class of SyncActivity
 * Activity logic is implemented in this class.
 */

public class XMLToJavaActivity<N, A> extends SyncActivity<N> {
	/**
	 * Raw class name with any generic part removed; set by init and also used as the span tag in
	 * execute.
	 */
	private String declaredClassName = null;
	private ClassLoader appModuleLoader = null;
	/**
	 * Loaded once in init; execute unmarshals every input into this class.
	 */
	private Class<?> declaredCls = null;
	@Property
	public XMLToJava activityConfig;
	/**
	 * Built once in init and shared by every execute call; only the Unmarshaller is created per
	 * call.
	 */
	private JAXBContext jaxbContext;

	@Override
	public void init() throws ActivityLifecycleFault {
		declaredClassName = getActivityConfig().getClassName();
		appModuleLoader = this.activityContext.getClassLoader();

		// A missing class name stops the activity from starting, because nothing could be loaded
		// or bound.
		if(declaredClassName == null){
        	final LocalizedMessage locMsg = new LocalizedMessage(BWJAVAPaletteMessageBundle.CONFIGURATION_ILLEGAL_ARGUMENT_EXCEPTION_MSG);
        	throw new ActivityLifecycleFault(locMsg);
    	}
		
		if(declaredClassName!=null){
			// Class loaders accept raw names only, so "java.util.List<String>" is cut at the first
			// "<" and becomes "java.util.List".
			if(declaredClassName.contains("<")){
				declaredClassName=declaredClassName.substring(0,declaredClassName.indexOf("<"));
			}
		}
		
		
		// Captured before any work so the finally block can put the original context loader back
		// even when loadClass fails.
		ClassLoader temp = Thread.currentThread().getContextClassLoader();
		CombineClassLoader combineClassLoader = null;
		try {
			this.declaredCls = appModuleLoader.loadClass(this.declaredClassName); 

			temp = Thread.currentThread().getContextClassLoader();
			combineClassLoader = getCombineClassLoader(temp);
			// The JAXB context is created while the combined loader is the context loader, because
			// JAXB looks up its implementation and the bound classes through the thread context
			// class loader.
			Thread.currentThread().setContextClassLoader(combineClassLoader);			
			this.jaxbContext = getJaxbContext(this.declaredCls);
		}
		catch (ClassNotFoundException exp) {
		    Object[] params = new Object[2];
		    params[0] = getDeclaredClassName();
		    params[1] = exp.toString();
			LocalizedMessage locMsg = new LocalizedMessage(BWJAVAPaletteMessageBundle.CLASS_NOT_FOUND_ERROR_MSG, params);			
			throw new ActivityLifecycleFault(locMsg, exp);
		}
		catch (JAXBException e) {
			Object[] params = new Object[1];
			params[0] = e;
			LocalizedMessage locMsg = new LocalizedMessage(BWJAVAPaletteMessageBundle.XMLTOJAVA_CONVERSION_ERROR_MSG, params);
			throw new ActivityLifecycleFault(locMsg, e);
		}
		finally {
			// Restoring the loader keeps the combined loader from staying on this thread for
			// whatever work runs on it next.
			Thread.currentThread().setContextClassLoader(temp);			
		}
	}
	
	/**
     * Returns false so that the input node is not validated.
     */
    public boolean isActivityInputValidationRequired() {
        return false;
    }
    
    
    public N execute(N activityInputNode, ProcessContext<N> context)
			throws ActivityFault {
    	Span activitySpan = context.getActivitySpan();
    	if(getActivityLogger().isDebugEnabled()){    	
	        Object[] args = new Object[]{"start eval() of XMLToJava Activity"};	        
	        getActivityLogger().debug(BWJAVAPaletteMessageBundle.DEBUG_FORMAT1, args);
	        args = new Object[]{"Input received:"+activityInputNode};
	        getActivityLogger().debug(BWJAVAPaletteMessageBundle.DEBUG_FORMAT1, args);
		}
    	
	    if(activitySpan != null){
	    	activitySpan.setTag("Class Name", this.declaredClassName);
	    }
        // A null input is rejected before any class loader change, and the message is tagged on
        // the span when tracing is active.
        if (activityInputNode == null) {
        	final LocalizedMessage locMsg = new LocalizedMessage(BWJAVAPaletteMessageBundle.ACTIVITY_ILLEGAL_ARGUMENT_EXCEPTION_MSG);
        	if(activitySpan != null){
        		activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
        	}
        	throw new InputAssertionException(locMsg);
        }

        ArrayList<Object> objList = null;
        CombineClassLoader combineClassLoader = null;
    	ClassLoader temp = null;
    	try{
    		temp = Thread.currentThread().getContextClassLoader();
			combineClassLoader = getCombineClassLoader(temp);
			// Unmarshalling needs the same kind of combined loader that init used, so the bound
			// class and the parser can both be found.
			Thread.currentThread().setContextClassLoader(combineClassLoader);			
			//use the context from process to get xmlContext
	        objList = getInputData(context,activityInputNode, this.declaredCls, activitySpan);
    	}
    	finally {
			Thread.currentThread().setContextClassLoader(temp);			
		}
        //use the context from process to get xmlcontext
    	N returnNode = getOutputData(context,objList, activitySpan);
    	if(getActivityLogger().isDebugEnabled()){
	        Object[] args = new Object[]{"XML To Java Activity Output received:"+returnNode};
	        getActivityLogger().debug(BWJAVAPaletteMessageBundle.DEBUG_FORMAT1, args);
    	}
        return returnNode;
    }

	
	/**
	 * Wraps four loaders in three layers: this activity's own loader joined with the caller's
	 * context loader, that pair joined with the application module loader, and finally the Xerces
	 * parser's loader joined with the result. A new chain is built on every call from whatever
	 * context loader the thread holds at that moment.
	 */
	private CombineClassLoader getCombineClassLoader(ClassLoader temp) {
		CombineClassLoader joinClassLoader = new CombineClassLoader(this.getClass().getClassLoader(), temp);
		CombineClassLoader joinAppModuleClassLoader = new CombineClassLoader(joinClassLoader, this.appModuleLoader);
		
		CombineClassLoader xercesCL = new CombineClassLoader(XIncludeAwareParserConfiguration.class.getClassLoader(), joinAppModuleClassLoader);
		return xercesCL;
	}

	/**
	 * Returns a list holding the unmarshalled object, or an empty list when unmarshal returns
	 * null. The input node is a wrapper: only its first child element is serialized to text and
	 * fed to the unmarshaller, so any further children are ignored.
	 */
	private ArrayList<Object> getInputData(ProcessContext<N> pc,N inputDoc, Class<?> declaredClass, Span activitySpan) throws ActivityFault {
		if(getActivityLogger().isDebugEnabled()){
        	Object[] args = new Object[]{this.getClass().getName() + "  getInputData  "};
        	getActivityLogger().debug(BWJAVAPaletteMessageBundle.DEBUG_FORMAT1, args);
    	}
		ArrayList<Object> objList = new ArrayList<Object>();		
		ProcessingContext<N> pcx = pc.getXMLProcessingContext();
		Model<N> model = pcx.getModel(); 
		N input = model.getFirstChildElement(inputDoc);
		String xmlString = null;
        Writer writer = new StringWriter();
        DocumentHandler<N> handler = pcx.newDocumentHandler();
        try {
			handler.write(writer, input);
		} catch (Throwable exp) {
			 Object[] params = new Object[2];
		        params[0] = exp.getClass().getName();
		        params[1] = exp.toString();
			final LocalizedMessage locMsg = new LocalizedMessage(BWJAVAPaletteMessageBundle.ACTIVITY_INPUT_CONVERSION_ERROR_MSG,params);
			if(activitySpan != null){
				activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
			}
			throw new ActivityFault(activityContext, locMsg, exp);
		}
		xmlString = writer.toString();
		StringReader redReader = new StringReader(xmlString);
		try {
			Unmarshaller unmarsheller = null;
			if(this.jaxbContext!=null){
				unmarsheller = this.jaxbContext.createUnmarshaller();
			}

			Object javaObjectRef;
			// Every error from unmarshal, including runtime ones, is wrapped in a JAXBException so
			// that it reaches the handler below, which builds structured fault data.
			try{
				javaObjectRef = unmarsheller.unmarshal(redReader);
			}
			catch(Throwable ex){
				if(activitySpan != null){
					activitySpan.setTag("ErrorMessage", ex.getLocalizedMessage());
				}				
				throw new JAXBException(ex);
			}

			if(javaObjectRef!=null)
				objList.add(javaObjectRef);
			return objList;
		} catch (JAXBException exp) {
			Object[] params = new Object[1];
			params[0]= exp;
			LocalizedMessage locMsg = new LocalizedMessage(BWJAVAPaletteMessageBundle.XMLTOJAVA_CONVERSION_ERROR_MSG,params);
			XMLToJavaConversionException xmlToJavaFault = new XMLToJavaConversionException(activityContext,locMsg, exp);
			// buildFault must run before the throw so the fault carries its conversionError
			// element for the process to read.
			xmlToJavaFault.buildFault(pc.getXMLProcessingContext());
			if(activitySpan != null){
				activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
			}
			throw xmlToJavaFault;
			
		} catch (Throwable e) {
			Object[] params = new Object[2];
	        params[0] = e.getClass().getName();
	        params[1] = e.toString();
	        LocalizedMessage locMsg = new LocalizedMessage(BWJAVAPaletteMessageBundle.ACTIVITY_OUTPUT_CONVERSION_ERROR_MSG,params);
			if(activitySpan != null){
				activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
			}			
			throw new ActivityFault(activityContext,locMsg,e);
		}
	}

	
	/**
	 * This method is used to get JAXB context for the Java Bean
	 * @param clazz Class Name
	 * @return JAXB Context for a given class
	 * @throws JAXBException
	 */
	public JAXBContext getJaxbContext(Class<?> clazz) throws JAXBException {
		
		// Returns null for a null class. Otherwise the ANNOTATION_READER property tells the JAXB
		// reference implementation to read binding annotations through the Annox reader, and only
		// the given class is registered as a root.
		JAXBContext m_context = null;
		if (clazz != null) {
			
			AnnoxAnnotationReader reader = new AnnoxAnnotationReader();
			Map<String, Object> properties = new HashMap<String, Object>();
			properties.put(JAXBRIContext.ANNOTATION_READER, reader);
			Class[] classes = new Class[] { clazz };
			m_context = JAXBContext.newInstance(classes, properties); 
			
			
	    	}
		return m_context;
	}
	
	/**
	 * Builds a document with one empty output element in the namespace of the activity's output
	 * type, then appends one child per object. For an object of class a.b.Order at index 0, the
	 * child is named "a.b.Order" and its text is the string that setJavaObjResource returns for
	 * index "0".
	 */
	private N getOutputData(ProcessContext<N> pc,ArrayList<Object> objList, Span activitySpan) throws ActivityFault {
		if(getActivityLogger().isDebugEnabled()){
        	Object[] args = new Object[]{this.getClass().getName() + " getOutputData() "};
        	getActivityLogger().debug(BWJAVAPaletteMessageBundle.DEBUG_FORMAT1, args);
    	}
		
		N returnDoc = null;
		ProcessingContext<N> pcx = pc.getXMLProcessingContext();
		MutableModel<N> model = pcx.getMutableContext().getModel();
		try {
			FragmentBuilder<N> builder = pcx.newFragmentBuilder();
			builder.startDocument(null, "xml");
			
			int icnt = 0;
			String namespace = this.activityContext.getActivityOutputType().getTargetNamespace();
			try{
				// The element is closed in the finally so the builder always finishes a complete
				// document; children are added later through the mutable model, not through the
				// builder.
				builder.startElement(namespace, "XmlToJavaActivityOutput", ""); 
			}finally{
				builder.endElement();
				builder.endDocument();
			}
			returnDoc = builder.getNodes().get(0);
			// The node returned is the output element itself, not the document that holds it.
			N outputNode = model.getFirstChild(returnDoc);
			NodeFactory<N> factory = model.getFactory(returnDoc);
			for (Object javaObjectRef : objList) {
				N javaObjectNode = factory.createElement(namespace, javaObjectRef.getClass().getName(), "");
				String claimCheckString = JavaInvocationUtility.setJavaObjResource(pc,javaObjectRef,this.activityContext,Integer.toString(icnt));
				N valueNode = factory.createText(claimCheckString);
				model.appendChild(javaObjectNode, valueNode);
				model.appendChild(outputNode, javaObjectNode);
				icnt++;
			}
			return outputNode;
		} catch (Throwable exp) {
			 Object[] params = new Object[2];
		        params[0] = exp.getClass().getName();
		        params[1] = exp.toString();
			final LocalizedMessage locMsg = new LocalizedMessage(BWJAVAPaletteMessageBundle.ACTIVITY_OUTPUT_CONVERSION_ERROR_MSG,params);
			if(activitySpan != null){
				activitySpan.setTag("ErrorMessage", locMsg.getLocalizedMessage());
			}			
			throw new ActivityFault(activityContext,locMsg, exp);
		}
	}

	/**
	 * Returns the activity configuration
	 * 
	 * @return the activityConfig 
	 */
	public XMLToJava getActivityConfig() {
		return activityConfig;
	}
	
	/**
	 * Returns the configured class name
	 * 
	 * @return JAXB Declared class Name
	 */
	public String getDeclaredClassName(){
		return this.declaredClassName;
	}
	
}
