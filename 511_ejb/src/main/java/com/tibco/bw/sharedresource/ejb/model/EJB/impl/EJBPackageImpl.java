/*
 * Builds and registers the Ecore metadata for one model class, EJBConnectionResource, which has
 * nine optional single-valued attributes describing a naming-context connection. init() obtains or
 * creates the package instance and forces the JMS package to load. It then runs
 * createPackageContents() and initializePackageContents() in that order, freezes the package and
 * puts it in the global EPackage registry. The first step creates the class and its attributes in
 * a fixed order, and the second adds supertypes, types, defaults and annotations. The attribute
 * getters find each attribute by its position in that order, and three boolean flags keep each
 * step from running more than once.
 */
package com.tibco.bw.sharedresource.ejb.model.EJB.impl;

import com.tibco.bw.sharedresource.ejb.model.EJB.EJBConnectionResource;
import com.tibco.bw.sharedresource.ejb.model.EJB.EJBFactory;
import com.tibco.bw.sharedresource.ejb.model.EJB.EJBPackage;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class EJBPackageImpl extends EPackageImpl implements EJBPackage
{
    /**
     * Set by createPackageContents() and null before that, so the attribute getters below throw
     * NullPointerException if they are called earlier.
     */
    private EClass ejbConnectionResourceClass = null;

    /**
     * Private so that instances come only from init(); passes the namespace URI and the factory
     * singleton to EPackageImpl.
     */
    private EJBPackageImpl()
    {
        super("http://ns.tibco.com/bw/shareresource/ejb", EJBFactory.eINSTANCE);
    }

    /**
     * Static, so it is shared by all instances; once true, init() skips building and returns
     * whatever the registry holds for the namespace URI.
     */
    private static boolean isInited = false;

    public static EJBPackage init()
    {
        if (isInited)
            return (EJBPackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/shareresource/ejb");

        // Obtain or create and register package
        EJBPackageImpl theEJBPackage = (EJBPackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/shareresource/ejb") instanceof EJBPackageImpl ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/shareresource/ejb") : new EJBPackageImpl());

        // The instance above is reused only when the registry already holds an EJBPackageImpl; a
        // missing entry or any other kind of entry yields a new one. The flag is set before other
        // packages are touched, so a nested call to init() made while they load returns at the
        // first check instead of building a second instance.
        isInited = true;

        // Initialize simple dependencies
        JMSPackage.eINSTANCE.eClass();

        // Create package meta-data objects
        theEJBPackage.createPackageContents();

        // Initialize created meta-data
        theEJBPackage.initializePackageContents();

        // Mark meta-data to indicate it can't be changed
        theEJBPackage.freeze();

        // Update the registry and return the package
        EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/shareresource/ejb", theEJBPackage);
        return theEJBPackage;
    }

    /**
     * Returns null until createPackageContents() has run.
     */
    public EClass getEJBConnectionResource()
    {
        return ejbConnectionResourceClass;
    }

    /**
     * Each attribute getter reads the class's own feature list by position, from index 0 here up
     * to 8 for TestConnection, matching the order of the createEAttribute calls in
     * createPackageContents(). Inherited features are not in this list, so adding supertypes does
     * not shift these indices, but reordering the creation calls would make every getter return
     * the wrong attribute.
     */
    public EAttribute getEJBConnectionResource_ContextFactory()
    {
        return (EAttribute)ejbConnectionResourceClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getEJBConnectionResource_Contexturl()
    {
        return (EAttribute)ejbConnectionResourceClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getEJBConnectionResource_Username()
    {
        return (EAttribute)ejbConnectionResourceClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getEJBConnectionResource_Password()
    {
        return (EAttribute)ejbConnectionResourceClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getEJBConnectionResource_MaxConnection()
    {
        return (EAttribute)ejbConnectionResourceClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getEJBConnectionResource_ConnRetries()
    {
        return (EAttribute)ejbConnectionResourceClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getEJBConnectionResource_RetryInterval()
    {
        return (EAttribute)ejbConnectionResourceClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getEJBConnectionResource_UseJNDI()
    {
        return (EAttribute)ejbConnectionResourceClass.getEStructuralFeatures().get(7);
    }

    public EAttribute getEJBConnectionResource_TestConnection()
    {
        return (EAttribute)ejbConnectionResourceClass.getEStructuralFeatures().get(8);
    }

    /**
     * Returns the package's factory instance, which the constructor set to EJBFactory.eINSTANCE,
     * cast to the model's factory type.
     */
    public EJBFactory getEJBFactory()
    {
        return (EJBFactory)getEFactoryInstance();
    }

    /**
     * Guards createPackageContents() so that a second call returns without creating duplicate
     * classifiers.
     */
    private boolean isCreated = false;

    public void createPackageContents()
    {
        if (isCreated)
            return;
        isCreated = true;

        // The constant passed in is the classifier ID, the same value that EJBSwitch switches on.
        ejbConnectionResourceClass = createEClass(EJB_CONNECTION_RESOURCE);
        // Attributes are appended in this order, which fixes the index each getter above reads.
        createEAttribute(ejbConnectionResourceClass, EJB_CONNECTION_RESOURCE__CONTEXT_FACTORY);
        createEAttribute(ejbConnectionResourceClass, EJB_CONNECTION_RESOURCE__CONTEXTURL);
        createEAttribute(ejbConnectionResourceClass, EJB_CONNECTION_RESOURCE__USERNAME);
        createEAttribute(ejbConnectionResourceClass, EJB_CONNECTION_RESOURCE__PASSWORD);
        createEAttribute(ejbConnectionResourceClass, EJB_CONNECTION_RESOURCE__MAX_CONNECTION);
        createEAttribute(ejbConnectionResourceClass, EJB_CONNECTION_RESOURCE__CONN_RETRIES);
        createEAttribute(ejbConnectionResourceClass, EJB_CONNECTION_RESOURCE__RETRY_INTERVAL);
        createEAttribute(ejbConnectionResourceClass, EJB_CONNECTION_RESOURCE__USE_JNDI);
        createEAttribute(ejbConnectionResourceClass, EJB_CONNECTION_RESOURCE__TEST_CONNECTION);
    }

    /**
     * Guards initializePackageContents(), which must run after createPackageContents() because it
     * uses ejbConnectionResourceClass and the attribute getters.
     */
    private boolean isInitialized = false;

    public void initializePackageContents()
    {
        if (isInitialized)
            return;
        isInitialized = true;

        setName("EJB");
        setNsPrefix("ejb");
        setNsURI("http://ns.tibco.com/bw/shareresource/ejb");

        // Both referenced packages are looked up in the global registry, so they must be
        // registered before this runs; init() forces the JMS package to load, and a missing entry
        // leaves null here, which throws NullPointerException at the supertype lines.
        final SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");
        final JMSPackage theJMSPackage = (JMSPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/bw/models/sharedresource/jms");

        // SubstitutableObject is added first and JNDIConnectionConfiguration second, so the class
        // inherits the features of both; EJBSwitch follows only the first supertype when it walks
        // up from a class outside this package.
        ejbConnectionResourceClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());
        ejbConnectionResourceClass.getESuperTypes().add(theJMSPackage.getJNDIConnectionConfiguration());

        // Binds the metaclass to the EJBConnectionResource Java interface as a concrete class, not
        // an abstract class or an interface.
        initEClass(ejbConnectionResourceClass, EJBConnectionResource.class, "EJBConnectionResource", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Each attribute is optional and single-valued (bounds 0 and 1), and its default literal
        // is parsed by the attribute's type. An unset maxConnection therefore reads as 1,
        // connRetries as 2 and retryInterval as 1000, which the interval's label below gives in
        // milliseconds.
        initEAttribute(getEJBConnectionResource_ContextFactory(), ecorePackage.getEString(), "contextFactory", "org.jnp.interfaces.NamingContextFactory", 0, 1, EJBConnectionResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);
        initEAttribute(getEJBConnectionResource_Contexturl(), ecorePackage.getEString(), "contexturl", "jnp://localhost:1099", 0, 1, EJBConnectionResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getEJBConnectionResource_Username(), ecorePackage.getEString(), "username", null, 0, 1, EJBConnectionResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getEJBConnectionResource_Password(), ecorePackage.getEString(), "password", null, 0, 1, EJBConnectionResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getEJBConnectionResource_MaxConnection(), ecorePackage.getEInt(), "maxConnection", "1", 0, 1, EJBConnectionResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getEJBConnectionResource_ConnRetries(), ecorePackage.getEInt(), "connRetries", "2", 0, 1, EJBConnectionResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getEJBConnectionResource_RetryInterval(), ecorePackage.getEInt(), "retryInterval", "1000", 0, 1, EJBConnectionResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // With no literal, useJNDI falls back to the EBoolean type's default, false, while the
        // string attributes with no literal default to null.
        initEAttribute(getEJBConnectionResource_UseJNDI(), ecorePackage.getEBoolean(), "useJNDI", null, 0, 1, EJBConnectionResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getEJBConnectionResource_TestConnection(), ecorePackage.getEString(), "testConnection", null, 0, 1, EJBConnectionResource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Creates a resource for the package under its namespace URI, which gives its elements
        // resolvable URIs.
        createResource("http://ns.tibco.com/bw/shareresource/ejb");

        // Annotations are added only after the class and attributes exist, because each call
        // attaches to one of them.
        createConfigurationAnnotations();
        createCbsharedresourceconfigAnnotations();
        createCbgeneralcontrolAnnotations();
        createCbfieldmigrateconfigAnnotations();
        createPasswordAnnotations();
    }

    /**
     * An empty details array still adds the annotation, which then acts as a marker with this
     * source on the class.
     */
    protected void createConfigurationAnnotations()
    {
        String source = "http://tns.tibco.com/bw/annotations/configuration";
        addAnnotation(ejbConnectionResourceClass, source,
                new String[] {

                });
    }

    /**
     * Details are read as key/value pairs in order, so here isgenerate maps to yes and
     * fileExtension maps to sharedejbcon.
     */
    protected void createCbsharedresourceconfigAnnotations()
    {
        String source = "cbsharedresourceconfig";
        addAnnotation(ejbConnectionResourceClass, source,
                new String[] { "isgenerate", "yes", "fileExtension", "sharedejbcon" });
    }

    /**
     * Gives eight of the nine attributes a label and a control type; useJNDI gets no annotation
     * from this source.
     */
    protected void createCbgeneralcontrolAnnotations()
    {
        String source = "cbgeneralcontrol";
        addAnnotation(getEJBConnectionResource_ContextFactory(), source,
                new String[] { "label", "JNDI Context Factory:", "type", "ComboViewer", "value",
                        "\"A\",\"B\"" });
        addAnnotation(getEJBConnectionResource_Contexturl(), source,
                new String[] { "label", "JNDI Context URL:", "type", "TextBox" });
        addAnnotation(getEJBConnectionResource_Username(), source,
                new String[] { "label", "JNDI User Name:", "type", "TextBox" });
        addAnnotation(getEJBConnectionResource_Password(), source,
                new String[] { "label", "JNDI Password:", "type", "PasswordField" });
        addAnnotation(getEJBConnectionResource_MaxConnection(), source,
                new String[] { "label", "Max Connections:", "type", "TextBox" });
        addAnnotation(getEJBConnectionResource_ConnRetries(), source,
                new String[] { "label", "Connection Retries:", "type", "TextBox" });
        addAnnotation(getEJBConnectionResource_RetryInterval(), source,
                new String[] { "label", "Retries Interval (ms):", "type", "TextBox" });
        addAnnotation(getEJBConnectionResource_TestConnection(), source,
                new String[] { "label", "Test Connection:", "type", "Button" });

    }

    /**
     * Attaches an id under this source to seven attributes; retryInterval and testConnection get
     * none.
     */
    protected void createCbfieldmigrateconfigAnnotations()
    {
        String source = "cbfieldmigrateconfig";
        addAnnotation(getEJBConnectionResource_ContextFactory(), source,
                new String[] { "id", "ContextFactory" });
        addAnnotation(getEJBConnectionResource_Contexturl(), source,
                new String[] { "id", "ProviderUrl" });
        addAnnotation(getEJBConnectionResource_Username(), source,
                new String[] { "id", "UserName" });
        addAnnotation(getEJBConnectionResource_Password(), source,
                new String[] { "id", "UserPassword" });
        addAnnotation(getEJBConnectionResource_MaxConnection(), source,
                new String[] { "id", "ConnectionPoolSize" });
        addAnnotation(getEJBConnectionResource_ConnRetries(), source,
                new String[] { "id", "ConnectionRetry" });
        addAnnotation(getEJBConnectionResource_UseJNDI(), source,
                new String[] { "id", "UseSharedJndiConfig" });
    }

    /**
     * Marks only the password attribute with this semantic-type source, with no details.
     */
    protected void createPasswordAnnotations()
    {
        String source = "http://tns.tibco.com/bw/annotations/semantictype/password";
        addAnnotation(getEJBConnectionResource_Password(), source, new String[] {

        });
    }
}
