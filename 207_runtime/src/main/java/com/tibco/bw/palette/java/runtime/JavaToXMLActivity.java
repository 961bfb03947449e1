/*
 * Converts a Java object into XML output for a process activity. init loads the configured class
 * through the application module's class loader, with any generic suffix removed, and builds one
 * JAXB context for it. execute gets an instance in one of two ways: it calls the no-arg
 * constructor, optionally caching the result, or it looks the object up by a key read from the
 * input node and checks its runtime class name. getOutputData then builds an empty wrapper element
 * in the output namespace and marshals the object under the first element declared in the output
 * type. It re-parses that XML text into a node tree and appends the tree's first child element to
 * the wrapper. All JAXB work runs with a combined context class loader set on the thread, and the
 * previous loader is restored afterwards.
 */
package com.tibco.bw.palette.java.runtime;

import com.sun.xml.bind.api.JAXBRIContext;
import com.tibco.bw.palette.java.model.java.JavaToXML;
import com.tibco.bw.palette.java.runtime.fault.InputAssertionException;
import com.tibco.bw.palette.java.runtime.fault.JavaToXMLConversionException;
import com.tibco.bw.palette.java.runtime.util.CombineClassLoader;
import com.tibco.bw.palette.java.runtime.util.JavaInvocationUtility;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xerces.parsers.XIncludeAwareParserConfiguration;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.processor.io.DefaultDocumentHandler;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.constraints.ModelGroupUse;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ContentType;
import org.jvnet.annox.xml.bind.AnnoxAnnotationReader;

/**
 * Runtime implementation for the business logic of Java To XML activity.
 */
public class JavaToXMLActivity<N,A> extends SyncActivity<N> {

	/**
	 * The configured class name, cut at the first '<' in init. getInputData uses it both as the
	 * local name of the input child element and as the exact runtime class name it expects.
	 */
	private String declaredClassName = null;

	/**
	 * The activity context's loader; it loads the declared class in init and is also chained into
	 * every combined loader.
	 */
	private ClassLoader appModuleLoader = null;

	/**
	 * Loaded once in init; it is the only class the JAXB context is built for, and the class that
	 * construct mode instantiates.
	 */
	private Class<?> declaredCls = null;

	/**
	 * Copied from configuration in init; when true, execute ignores the input node and builds the
	 * object itself.
	 */
	private boolean constructDeclaredClassObject = false;

	/**
	 * Copied from configuration in init; decides whether a constructed instance is kept in
	 * declaredClassObject.
	 */
	private boolean cacheDeclaredClassObject = false;

	/**
	 * Holds an instance only when caching is enabled; while it is non-null,
	 * constructDeclaredClassObject returns it without constructing again. destroy clears it.
	 */
	private Object declaredClassObject = null;

	@Property
	public JavaToXML activityConfig;

	/**
	 * Built once in init and reused by every execution; getOutputData skips marshalling while it
	 * is null.
	 */
	private JAXBContext jaxbContext;

	/**
	 * Base that packageToNamespace prefixes to a class name.
	 */
	public static final String NS_XML_SCHEMA = "www.tibco.com/plugin/java/xmlSchema";

	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();

		// Both flags are read before the class name is validated, so they are set even when init
		// then fails.
		constructDeclaredClassObject = getActivityConfig()
				.isConstructDeclaredClass();
		cacheDeclaredClassObject = getActivityConfig().isCacheDeclaredClass();

		declaredClassName = getActivityConfig().getClassName();
		appModuleLoader = activityContext.getClassLoader();

		// the class name is mandatory
		if (declaredClassName == null) {
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.CONFIGURATION_ILLEGAL_ARGUMENT_EXCEPTION_MSG);
			throw new ActivityLifecycleFault(locMsg);
		}
		// Drops generic arguments because loadClass needs a raw name: "a.b.Box<java.lang.String>"
		// becomes "a.b.Box".
		if (declaredClassName != null && declaredClassName.contains("<")) {
			declaredClassName = declaredClassName.substring(0, declaredClassName.indexOf("<"));
		}
		// Saved before the try so the finally block can restore it even if loadClass throws.
		ClassLoader temp = Thread.currentThread().getContextClassLoader();
		try {
			declaredCls = appModuleLoader.loadClass(declaredClassName);
			temp = Thread.currentThread().getContextClassLoader();
			// JAXB implementation classes resolve through the thread context loader, so the
			// combined loader must be installed before getJaxbContext runs.
			CombineClassLoader combineClassLoader = getCombineClassLoader(temp);
			Thread.currentThread().setContextClassLoader(combineClassLoader);
			jaxbContext = getJaxbContext(declaredCls);
		} catch (ClassNotFoundException exp) {
			// The fault reports the stripped class name together with the loader's exception text.
			Object[] params = new Object[] { getDeclaredClassName(),
					exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.CLASS_NOT_FOUND_ERROR_MSG,
					params);
			throw new ActivityLifecycleFault(locMsg, exp);
		} catch (JAXBException e) {
			Object[] params = new Object[] { e };
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.JAVATOXML_CONVERSION_ERROR_MSG,
					params);
			throw new ActivityLifecycleFault(locMsg, e);
		} finally {
			// Puts the caller's context loader back whether the context was built or a fault was
			// thrown.
			Thread.currentThread().setContextClassLoader(temp);
		}
	}

	/**
	 * The java to xml activity does not need activity input validation
	 */
	public boolean isActivityInputValidationRequired() {
		return false;
	}

	public N execute(N activityInputNode, ProcessContext<N> context)
			throws ActivityFault {

		if (getActivityLogger().isDebugEnabled()) {
			Object[] args = new Object[] { "start eval() of JavaToXML Activity" };
			getActivityLogger().debug(
					BWJAVAPaletteMessageBundle.DEBUG_FORMAT1, args);

			args = new Object[] { new StringBuilder("Input received:").append(
					activityInputNode).toString() };
			getActivityLogger().debug(
					BWJAVAPaletteMessageBundle.DEBUG_FORMAT1, args);
		}
		// extract XML Processing context
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		Model<N> model = pcx.getModel();
		Object javaObjectRef = null;
		// In construct mode the input node is never read. Otherwise a null input is rejected
		// before any lookup takes place.
		if (isConstructDeclaredClassObject()) {
			javaObjectRef = constructDeclaredClassObject(declaredCls);
		} else {
			// construct the java object from input using "JavaInvocationUtility" utility class
			if (activityInputNode == null) {
				LocalizedMessage locMsg = new LocalizedMessage(
						BWJAVAPaletteMessageBundle.ACTIVITY_ILLEGAL_ARGUMENT_EXCEPTION_MSG);
				throw new InputAssertionException(locMsg);
			} else {
				javaObjectRef = getInputData(activityInputNode, context, model);
			}
		}
		// The null passed in is where getOutputData keeps the marshal result; if marshalling is
		// skipped, the wrapper comes back empty.
		N outputNode = null;
		outputNode = getOutputData(javaObjectRef, outputNode, context);
		if (getActivityLogger().isDebugEnabled()) {
			Object[] args = new Object[] { new StringBuilder(
					"Java To XML Activity Output received:").append(outputNode)
					.toString() };
			getActivityLogger().debug(
					BWJAVAPaletteMessageBundle.DEBUG_FORMAT1, args);
		}
		return outputNode;
	}

	@Override
	public void destroy() {
		if (getActivityLogger().isDebugEnabled()) {
			Object[] args = new Object[] { new StringBuilder(this.getClass()
					.getName()).append(" destroy() ").toString() };
			getActivityLogger().debug(
					BWJAVAPaletteMessageBundle.DEBUG_FORMAT1, args);
		}
		super.destroy();
		// Clearing the cached instance means a re-initialised activity constructs a fresh object.
		declaredClassObject = null;
	}

	private N getOutputData(Object javaObjectRef, N resultNode,
			ProcessContext<N> context) throws ActivityFault {
		if (getActivityLogger().isDebugEnabled()) {
			Object[] args = new Object[] { new StringBuilder(this.getClass()
					.getName()).append(" getOutputData() ").toString() };
			getActivityLogger().debug(
					BWJAVAPaletteMessageBundle.DEBUG_FORMAT1, args);
		}
		
		
		N output = null;
		ProcessingContext<N> pcx = context.getXMLProcessingContext();
		MutableModel<N> model = pcx.getMutableContext().getModel();
		// The fragment builder creates a document holding one empty wrapper element, in the output
		// type's target namespace, that the marshalled content is appended to.
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		
		builder.startDocument(null, "xml");
		
		String namespace = activityContext.getActivityOutputType().getTargetNamespace();
		
		try {
			// endElement and endDocument sit in finally so the builder's open element and document
			// are closed even if startElement throws.
			builder.startElement(namespace, "JavaToXmlActivityOutput","");
		} finally {
			builder.endElement();
			builder.endDocument();
		}
		
		
		// The first built node is the document; its first child is the wrapper element that this
		// method returns.
		output = builder.getNodes().get(0);
		N outputNode = model.getFirstChild(output);
		Iterator<SchemaParticle> it = getIterator();
		ElementDefinition elementName = null;
		// the first particle of the output type is the element to marshal into
		if (it != null && it.hasNext()) {
			// The cast requires the first particle's term to be an element declaration; that
			// element's QName becomes the root name for marshalling.
			SchemaParticle particle = it.next();
			ParticleTerm term = particle.getTerm();
			elementName = (ElementDefinition) term;
		}
		ClassLoader temp = null;
		try{
			temp = Thread.currentThread().getContextClassLoader();
			CombineClassLoader combineClassLoader = getCombineClassLoader(temp);
			Thread.currentThread().setContextClassLoader(combineClassLoader);
			// When the output type has no particles or there is no JAXB context, resultNode keeps
			// the value passed in.
			if (elementName != null && jaxbContext != null) {
				resultNode = marshall(javaObjectRef, elementName.getName(),
						jaxbContext, context);
			}
		} catch (JAXBException exp) {
			Object[] params = new Object[] { exp };
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.JAVATOXML_CONVERSION_ERROR_MSG,
					params);
			JavaToXMLConversionException javatoXMlExp = new JavaToXMLConversionException(
					activityContext, locMsg, exp);
			javatoXMlExp.buildFault(context.getXMLProcessingContext());
			throw javatoXMlExp;

		} catch (ParserConfigurationException exp) {
			Object[] params = new Object[] { exp };
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.JAVATOXML_CONVERSION_ERROR_MSG,
					params);
			JavaToXMLConversionException javatoXMlExp = new JavaToXMLConversionException(
					activityContext, locMsg, exp);
			javatoXMlExp.buildFault(context.getXMLProcessingContext());
			throw javatoXMlExp;

		} catch (Throwable exp) {
			Object[] params = new Object[] { exp.getClass().getName(),
					exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.ACTIVITY_OUTPUT_CONVERSION_ERROR_MSG,
					params);
			throw new ActivityFault(activityContext, locMsg, exp);
		} finally {
			// Restores the loader saved at the start of the try, on success and on every fault
			// path.
			Thread.currentThread().setContextClassLoader(temp);
		}
		N relNode = null;
		if(resultNode != null) {
			// marshall returns the parsed document; its first child element is the marshalled
			// root, and that root is what gets appended under the wrapper.
			relNode = model.getFirstChildElement(resultNode);
		}
		if (relNode != null) {
			model.appendChild(outputNode, relNode);
		}
		return outputNode;
	}
	
	/**
	 * Nests three loaders: this plugin's loader joined with the caller's, then the application
	 * module loader, then the Xerces configuration's loader joined on top. The lookup order among
	 * them is decided by CombineClassLoader.
	 */
	private CombineClassLoader getCombineClassLoader(ClassLoader temp) {
		CombineClassLoader joinClassLoader = new CombineClassLoader(
				this.getClass().getClassLoader(), temp);
		CombineClassLoader joinAppModuleClassLoader = new CombineClassLoader(
				joinClassLoader, appModuleLoader);
		/**
		 * We need to include the class loader of
		 * 'XIncludeAwareParserConfiguration', as com.sun.xml.bind classes depend on it
		 * for processing input xml. Precisely, these classes make a call to its
		 * class loader through getContextClassLoader
		 */
		CombineClassLoader xercesCL = new CombineClassLoader(XIncludeAwareParserConfiguration.class.getClassLoader(), joinAppModuleClassLoader);
		return xercesCL;
	}

	/**
	 * Walks from the output type to its content type, content model, model group and particle
	 * list, stopping at the first missing link. It returns null in that case, which getOutputData
	 * treats as nothing to marshal.
	 */
	private Iterator<SchemaParticle> getIterator() {
		ComplexType type = (ComplexType) activityContext.getActivityOutputType().getType();
		ContentType contentType = null;
		ModelGroupUse modelGroupUse = null;
		ModelGroup modelGroup = null;
		List<SchemaParticle> particles = null;
		Iterator<SchemaParticle> it = null;
		if (type != null) {
			if (type instanceof ComplexType) {
				ComplexType complexType = type;
				contentType = complexType.getContentType();
			}
		}
		if (contentType != null) {
			modelGroupUse = contentType.getContentModel();
		}
		if (modelGroupUse != null) {
			modelGroup = modelGroupUse.getTerm();
		}
		if (modelGroup != null) {
			particles = modelGroup.getParticles();
		}
		if (particles != null) {
			it = particles.iterator();
		}
		return it;

	}

	/*
	 * 
	 * This method gets the Java Object
	 */
	@SuppressWarnings("unchecked")
	private Object getInputData(N activityInputNode, ProcessContext<N> context,
			Model<N> model) throws ActivityFault {
		if (getActivityLogger().isDebugEnabled()) {
			Object[] args = new Object[] { new StringBuilder(this.getClass()
					.getName()).append(" getInputData() ").toString() };
			getActivityLogger().debug(

			BWJAVAPaletteMessageBundle.DEBUG_FORMAT1, args);
		}
		Object declaredobject = null;
		try {
			// Expects a child element whose local name is the declared class name, looked up with
			// a null namespace. Its string value is the key that retrieveJavaObject resolves, for
			// example <a.b.Box>key</a.b.Box>.
			N classNode = model.getFirstChildElementByName(activityInputNode,
					null, declaredClassName);
			String key = model.getStringValue(classNode);
			declaredobject = JavaInvocationUtility.retrieveJavaObject(context, key);

		} catch (Throwable exp) {
			Object[] params = new Object[] { exp.getClass().getName(),
					exp.toString() };
			LocalizedMessage locMsg;
			locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.ACTIVITY_INPUT_CONVERSION_ERROR_MSG,
					params);
			throw new ActivityFault(activityContext, locMsg, exp);
		}
		// A key that resolves to no object gets its own null-input message instead of the class
		// mismatch message below.
		if (declaredobject == null) {
			LocalizedMessage locMsg;
			locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.JAVATOXML_NULL_INPUT_MSG);
			throw new ActivityFault(activityContext, locMsg);
		}
		// compare with the class name
		String inputClassName = declaredobject.getClass().getName();
		if (declaredClassName.equals(inputClassName)) {
			return declaredobject;
		}
		Object[] params = new Object[] { declaredClassName, inputClassName };
		LocalizedMessage locMsg = new LocalizedMessage(
				BWJAVAPaletteMessageBundle.JAVATOXML_INVALID_OBJ_RERERENCE_INPUT_MSG,
				params);
		throw new ActivityFault(activityContext, locMsg);
	}

	@SuppressWarnings("unchecked")
    public JAXBContext getJaxbContext(Class<?> clazz) throws JAXBException {
		JAXBContext m_context = null;
		if (clazz != null) {
			AnnoxAnnotationReader reader = new AnnoxAnnotationReader();
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put(JAXBRIContext.ANNOTATION_READER, reader);
            Class[] classes = new Class[]{clazz};
            m_context = JAXBContext.newInstance(classes, properties);            
		}
		return m_context;
	}

	/**
	 * Builds the namespace uri used for the schema of the given class.
	 *
	 * @param className
	 *            A class name
	 */
	public static String packageToNamespace(final String className) {
		// Appends "/" and the class name unchanged, so dots stay dots: "a.b.Box" gives
		// NS_XML_SCHEMA + "/a.b.Box".
		return new StringBuilder(NS_XML_SCHEMA).append("/").append(className)
				.toString();
	}

	/**
	 * Marshall the object
	 *
	 * @param object
	 *            The object to marshall
	 * @param elementName
	 *            The name of the element to marshal the object into
	 * @param context
	 * @param pc
	 *
	 * @return the parsed XML node
	 * @throws JAXBException
	 * @throws ParserConfigurationException
	 * @throws URISyntaxException
	 * @throws GenXDMException
	 */

	public N marshall(Object object, QName elementName,
			JAXBContext context, ProcessContext<N> pc)
			throws JAXBException, ParserConfigurationException,
			URISyntaxException, GenXDMException {
		try {
		Marshaller marshaller = context.createMarshaller();
			Class<?> clazz = object.getClass();
			// The system property is JVM-wide. It holds the object's class name while marshalling
			// runs and is reset to an empty string in the outer finally.
			System.setProperty("mainclazz", clazz.getName());
			// Wrapping the object in a JAXBElement with the output element's QName lets a class
			// without a root-element annotation be marshalled as the root.
			JAXBElement jaxbElement = new JAXBElement(elementName, clazz,
					object);
			// Convert the JAXBElement back into an XML String
			StringWriter writer = new StringWriter();
			try {
				// Every marshalling throwable is turned into a JAXBException, which getOutputData
				// reports as a conversion fault.
				marshaller.marshal(jaxbElement, writer);
			} catch (Throwable ex) {
				throw new JAXBException(ex);
			}
			String xmlString = writer.toString();
			/*
			 * Parse String to XML
			 */
			N returnValue = null;
			StringReader reader = new StringReader(xmlString);
			DefaultDocumentHandler<N> docHandler = new DefaultDocumentHandler<N>(pc.getXMLProcessingContext());
			try{
				
				// Parsing uses a null system id. Failures are wrapped in GenXDMException, which
				// the caller's catch-all turns into a generic ActivityFault; the reader is closed
				// either way.
				returnValue = docHandler.parse(reader, null);
			} catch (Throwable e) {
				throw new GenXDMException(e);
			}
			finally {
				reader.close();
			}
			return returnValue;
		} finally {
			System.setProperty("mainclazz", "");
		}
	}

	/**
	 * Construct the java class object passed as parameter.
	 * 
	 * @param declaredClass
	 *            Class whose object should be constructed.
	 * @return The constructed object. If the activity is configured to cache
	 *         the object, then the returned object will be the same object. In
	 *         all the other scenarios, a new object will be returned.
	 * @throws ActivityFault
	 *             if the constructor can not be executes successfully.
	 */
	Object constructDeclaredClassObject(Class<?> declaredClass)
			throws ActivityFault {

		// Once an instance has been cached, every later call returns that same object and never
		// reaches the constructor again.
		if (declaredClassObject != null) {
			return declaredClassObject;
		}

		Object declClassObj = null;

		try {
			// This requires a declared no-arg constructor. A missing one raises
			// NoSuchMethodException, which lands in the final catch as an invoke failure; an
			// inaccessible constructor raises IllegalAccessException.
			Constructor<?> constructor = declaredClass
					.getDeclaredConstructor(null);
			declClassObj = constructor.newInstance(null);
		} catch (InstantiationException exp) {
			Object[] params = new Object[] { getDeclaredClassName(),
					exp.getClass().getName(), exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.CONSTRUCTOR_INVOKE_FAILED_MSG,
					params);
			throw new ActivityFault(activityContext, locMsg, exp);
		} catch (IllegalAccessException exp) {
			Object[] params = new Object[] { getDeclaredClassName(),
					exp.getClass().getName(), exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.CONSTRUCTOR_INVOKE_FAILED_MSG,
					params);
			throw new ActivityFault(activityContext, locMsg, exp);
		} catch (InvocationTargetException ex) {
			// Unwraps the target exception so the fault names what the constructor itself threw,
			// under a different message from the invoke failures.
			Throwable exp = ex.getTargetException();
			Object[] params = new Object[] { getDeclaredClassName(),
					exp.getClass().getName(), exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.CONSTRUCTOR_EXCEPTION_MSG,
					params);
			throw new ActivityFault(activityContext, locMsg, exp);
		} catch (Throwable exp) {
			Object[] params = new Object[] { getDeclaredClassName(),
					exp.getClass().getName(), exp.toString() };
			LocalizedMessage locMsg = new LocalizedMessage(
					BWJAVAPaletteMessageBundle.CONSTRUCTOR_INVOKE_FAILED_MSG,
					params);
			throw new ActivityFault(activityContext, locMsg, exp);
		}

		// If the constructed class object should be cached, then cache then
		// object, if not reset the cache variable.
		if (isCacheDeclaredClassObject()) {
			declaredClassObject = declClassObj;
		} else {
			declaredClassObject = null;
		}

		return declClassObj;
	}

	/**
	 * Get the activityConfig
	 * 
	 * @return the activityConfig
	 */
	public JavaToXML getActivityConfig() {
		return activityConfig;
	}

	/**
	 * Get the value of constructClassObject
	 * 
	 * @return boolean value
	 */
	public boolean isConstructDeclaredClassObject() {
		return constructDeclaredClassObject;
	}

	/**
	 * Get CacheDeclaredClassObject configuration.
	 * 
	 * @return boolean value
	 */
	public boolean isCacheDeclaredClassObject() {
		return cacheDeclaredClassObject;
	}

	/**
	 * Get the Name of the declaredClass
	 * 
	 * @return name of the declaredClass
	 */
	public String getDeclaredClassName() {
		return declaredClassName;
	}

	/**
	 * Get the Object of the declared Class
	 * 
	 * @return The declared Class Object. If both ConstructDeclaredClass and
	 *         CacheDeclaredClassObject configuration is true, then Object will
	 *         be constructed during runtime. If only CacheDeclaredClassObject
	 *         configuration is true, then constructed object will be returned.
	 *         If CacheDeclaredClassObject configuration is false, then NULL
	 *         will be returned.
	 */
	public Object getDeclaredClassObject() {
		// Non-null only after an instance has been constructed with caching enabled, and only
		// until destroy runs.
		return declaredClassObject;
	}
}
