/*
 * Builds and registers the Ecore metadata for one model class, NetSuiteConnection, with thirteen
 * attributes, under a single namespace URI. Callers get the package through init(). That method
 * creates the instance, or reuses one already in the global registry. It then runs
 * createPackageContents to create the class and its attributes, and initializePackageContents to
 * name, type and bound them and attach annotations. Finally it freezes and registers the package.
 * The attribute getters look features up by list position, so they depend on the order in which
 * createPackageContents adds them, and each build step has its own flag so that repeated calls do
 * nothing.
 */
package com.tibco.bw.sharedresource.netsuite.model.netsuite.impl;

import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetSuiteConnection;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetsuiteFactory;
import com.tibco.bw.sharedresource.netsuite.model.netsuite.NetsuitePackage;
import com.tibco.neo.svar.svarmodel.SvarmodelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class NetsuitePackageImpl extends EPackageImpl implements NetsuitePackage {

    /**
     * Set only by createPackageContents. Before that runs, getNetSuiteConnection returns null and
     * every attribute getter throws NullPointerException.
     */
    private EClass netSuiteConnectionEClass = null;

    /**
     * Passes the namespace URI and the factory singleton to EPackageImpl; only init() constructs
     * instances.
     */
    private NetsuitePackageImpl() {
        super("http://ns.tibco.com/bw/sharedresource/netsuite", NetsuiteFactory.eINSTANCE);

    }

    /**
     * Static, so it records initialization once per loaded class rather than per instance; init()
     * sets it before any contents are built.
     */
    private static boolean isInited = false;

    public static NetsuitePackage init() {
        if (isInited) {
            // Later calls skip building and return whatever the global registry holds for the
            // namespace URI.
            return (NetsuitePackage) EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/sharedresource/netsuite");
        }

        // Reuses an instance already registered under the URI if it is of this class; otherwise
        // constructs a new one.
        NetsuitePackageImpl theNetsuitePackage = (EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/netsuite") instanceof NetsuitePackageImpl ? (NetsuitePackageImpl) EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/sharedresource/netsuite") : new NetsuitePackageImpl());

        // Set before building, so a call to init() re-entered during the steps below takes the
        // early return instead of building a second time.
        isInited = true;

        // Touching the Svarmodel package forces its initialization, so it is registered before
        // initializePackageContents looks it up by URI to get the SubstitutableObject supertype.
        SvarmodelPackage.eINSTANCE.eClass();
        theNetsuitePackage.createPackageContents();
        theNetsuitePackage.initializePackageContents();
        // Freezing comes only after both build steps have filled in the class, attributes and
        // annotations.
        theNetsuitePackage.freeze();

        EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/sharedresource/netsuite", theNetsuitePackage);
        return theNetsuitePackage;
    }



    public EClass getNetSuiteConnection() {
        return netSuiteConnectionEClass;
    }

    /**
     * Indices 0 through 12 in these getters must match the order of the createEAttribute calls in
     * createPackageContents; reordering either side makes a getter return the wrong attribute.
     */
    public EAttribute getNetSuiteConnection_LoginEmail() {
        return (EAttribute)netSuiteConnectionEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getNetSuiteConnection_LoginPassword() {
        return (EAttribute)netSuiteConnectionEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getNetSuiteConnection_LoginAccount() {
        return (EAttribute)netSuiteConnectionEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getNetSuiteConnection_LoginRole() {
        return (EAttribute)netSuiteConnectionEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getNetSuiteConnection_EndpointVersion() {
        return (EAttribute)netSuiteConnectionEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getNetSuiteConnection_EndpointURL() {
        return (EAttribute)netSuiteConnectionEClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getNetSuiteConnection_SessionCount() {
        return (EAttribute)netSuiteConnectionEClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getNetSuiteConnection_AuthenticationType() {
        return (EAttribute)netSuiteConnectionEClass.getEStructuralFeatures().get(7);
    }

    public EAttribute getNetSuiteConnection_ApplicationId() {
        return (EAttribute)netSuiteConnectionEClass.getEStructuralFeatures().get(8);
    }

    public EAttribute getNetSuiteConnection_ConsumerKey() {
        return (EAttribute)netSuiteConnectionEClass.getEStructuralFeatures().get(9);
    }

    public EAttribute getNetSuiteConnection_ConsumerSecret() {
        return (EAttribute)netSuiteConnectionEClass.getEStructuralFeatures().get(10);
    }

    public EAttribute getNetSuiteConnection_TokenKey() {
        return (EAttribute)netSuiteConnectionEClass.getEStructuralFeatures().get(11);
    }

    public EAttribute getNetSuiteConnection_TokenSecret() {
        return (EAttribute)netSuiteConnectionEClass.getEStructuralFeatures().get(12);
    }

    /**
     * Returns the factory given to the constructor, cast to the model's factory interface.
     */
    public NetsuiteFactory getNetsuiteFactory() {
        return (NetsuiteFactory)getEFactoryInstance();
    }

    private boolean isCreated = false;

    /**
     * Creates the class and its thirteen attributes without names or types, which
     * initializePackageContents fills in later. Call order fixes each attribute's position in the
     * feature list: loginEmail is added first, so getNetSuiteConnection_LoginEmail reads index 0,
     * and tokenSecret is added last, at index 12.
     */
    public void createPackageContents() {
        if (isCreated) {
            return;
        }
        isCreated = true;

        netSuiteConnectionEClass = createEClass(NET_SUITE_CONNECTION);
        createEAttribute(netSuiteConnectionEClass, NET_SUITE_CONNECTION__LOGIN_EMAIL);
        createEAttribute(netSuiteConnectionEClass, NET_SUITE_CONNECTION__LOGIN_PASSWORD);
        createEAttribute(netSuiteConnectionEClass, NET_SUITE_CONNECTION__LOGIN_ACCOUNT);
        createEAttribute(netSuiteConnectionEClass, NET_SUITE_CONNECTION__LOGIN_ROLE);
        createEAttribute(netSuiteConnectionEClass, NET_SUITE_CONNECTION__ENDPOINT_VERSION);
        createEAttribute(netSuiteConnectionEClass, NET_SUITE_CONNECTION__ENDPOINT_URL);
        createEAttribute(netSuiteConnectionEClass, 7);
        createEAttribute(netSuiteConnectionEClass, NET_SUITE_CONNECTION__AUTHENTICATION_TYPE);
        createEAttribute(netSuiteConnectionEClass, NET_SUITE_CONNECTION__APPLICATION_ID);
        createEAttribute(netSuiteConnectionEClass, NET_SUITE_CONNECTION__CONSUMER_KEY);
        createEAttribute(netSuiteConnectionEClass, NET_SUITE_CONNECTION__CONSUMER_SECRET);
        createEAttribute(netSuiteConnectionEClass, NET_SUITE_CONNECTION__TOKEN_KEY);
        createEAttribute(netSuiteConnectionEClass, NET_SUITE_CONNECTION__TOKEN_SECRET);
    }

    private boolean isInitialized = false;

    /**
     * Must run after createPackageContents, since every attribute getter used here reads the
     * feature list that method fills.
     */
    public void initializePackageContents() {
        if (isInitialized) {
            return;
        }
        isInitialized = true;

        setName("netsuite");
        setNsPrefix("netsuite");
        setNsURI("http://ns.tibco.com/bw/sharedresource/netsuite");

        // Relies on init() having forced the Svarmodel package into the global registry; a null
        // result would make the next line throw.
        SvarmodelPackage theSvarmodelPackage = (SvarmodelPackage)EPackage.Registry.INSTANCE.getEPackage("http://xsd.tns.tibco.com/neo/svar/svarmodel");

        // Makes NetSuiteConnection a subtype of SubstitutableObject.
        netSuiteConnectionEClass.getESuperTypes().add(theSvarmodelPackage.getSubstitutableObject());

        // Declares the class as concrete and not an interface, with the NetSuiteConnection
        // interface as its instance class.
        initEClass(netSuiteConnectionEClass, NetSuiteConnection.class, "NetSuiteConnection", false, false, true);
        // Lower and upper bound 1 make loginEmail, loginPassword, loginAccount, loginRole and
        // endpointURL required single-valued strings; the other attributes have lower bound 0 and
        // are optional. The trailing flags mark every attribute as changeable, unique and ordered,
        // and as not transient, volatile, unsettable, ID or derived.
        initEAttribute(getNetSuiteConnection_LoginEmail(), ecorePackage.getEString(), "loginEmail", null, 1, 1, NetSuiteConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getNetSuiteConnection_LoginPassword(), ecorePackage.getEString(), "loginPassword", null, 1, 1, NetSuiteConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getNetSuiteConnection_LoginAccount(), ecorePackage.getEString(), "loginAccount", null, 1, 1, NetSuiteConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getNetSuiteConnection_LoginRole(), ecorePackage.getEString(), "loginRole", null, 1, 1, NetSuiteConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getNetSuiteConnection_EndpointVersion(), ecorePackage.getEString(), "endpointVersion", null, 0, 1, NetSuiteConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getNetSuiteConnection_EndpointURL(), ecorePackage.getEString(), "endpointURL", null, 1, 1, NetSuiteConnection.class, false, false, true, false, false, true, false, true);
        // The only attribute that is not a string: an Integer object type with default literal
        // "1", so an unset sessionCount reads as 1.
        initEAttribute(getNetSuiteConnection_SessionCount(), ecorePackage.getEIntegerObject(), "sessionCount", "1", 0, 1, NetSuiteConnection.class, false, false, true, false, false, true, false, true);
        // An unset authenticationType defaults to the literal "USER CREDENTIALS".
        initEAttribute(getNetSuiteConnection_AuthenticationType(), ecorePackage.getEString(), "authenticationType", "USER CREDENTIALS", 0, 1, NetSuiteConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getNetSuiteConnection_ApplicationId(), ecorePackage.getEString(), "applicationId", null, 0, 1, NetSuiteConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getNetSuiteConnection_ConsumerKey(), ecorePackage.getEString(), "consumerKey", null, 0, 1, NetSuiteConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getNetSuiteConnection_ConsumerSecret(), ecorePackage.getEString(), "consumerSecret", null, 0, 1, NetSuiteConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getNetSuiteConnection_TokenKey(), ecorePackage.getEString(), "tokenKey", null, 0, 1, NetSuiteConnection.class, false, false, true, false, false, true, false, true);
        initEAttribute(getNetSuiteConnection_TokenSecret(), ecorePackage.getEString(), "tokenSecret", null, 0, 1, NetSuiteConnection.class, false, false, true, false, false, true, false, true);

        // Wraps the package in a resource under its namespace URI, so it can be resolved like a
        // loaded model.
        createResource("http://ns.tibco.com/bw/sharedresource/netsuite");

        // Annotations come last because they attach to the class and attributes initialized above.
        createConfigurationAnnotations();
        createCbsharedresourceconfigAnnotations();
        createCbgeneralcontrolAnnotations();
        createPasswordAnnotations();

    }

    /**
     * Marks the class with the configuration annotation source; the empty details array adds no
     * key/value entries.
     */
    protected void createConfigurationAnnotations() {
        String source = "http://tns.tibco.com/bw/annotations/configuration";
        addAnnotation
        (netSuiteConnectionEClass,
                  source,
                  new String[] {});
    }

    /**
     * Details arrays alternate keys and values, so this adds isgenerate=yes and a fileExtension
     * key with an empty value.
     */
    protected void createCbsharedresourceconfigAnnotations() {
        String source = "cbsharedresourceconfig";
        addAnnotation
        (netSuiteConnectionEClass,
                  source,
                  new String[] {"isgenerate", "yes", "fileExtension", ""});
    }

    /**
     * Gives UI labels and control kinds to the first six attributes only, and the last seven get
     * no cbgeneralcontrol annotation. Login email and endpoint URL use TextBox and the password
     * uses PasswordField. Account, role and endpoint version are ComboViewer types with no control
     * key.
     */
    protected void createCbgeneralcontrolAnnotations() {
        String source = "cbgeneralcontrol";
        addAnnotation
        (getNetSuiteConnection_LoginEmail(),
                  source,
                  new String[] {"label", "Login Email:", "type", "SRAttributeBindingField", "control", "TextBox"});
               addAnnotation
        (getNetSuiteConnection_LoginPassword(),
                  source,
                  new String[] {"label", "Login Password:", "type", "SRAttributeBindingField", "control", "PasswordField"});
               addAnnotation
        (getNetSuiteConnection_LoginAccount(),
                  source,
                  new String[] {"label", "Login Account:", "type", "ComboViewer"});
               addAnnotation
        (getNetSuiteConnection_LoginRole(),
                  source,
                  new String[] {"label", "Login Role:", "type", "ComboViewer"});
               addAnnotation
        (getNetSuiteConnection_EndpointVersion(),
                  source,
                  new String[] {"label", "Endpoint Version:", "type", "ComboViewer", "value", ""});
               addAnnotation
        (getNetSuiteConnection_EndpointURL(),
                  source,
                  new String[] {"label", "Endpoint URL:", "type", "SRAttributeBindingField", "control", "TextBox"});
    }

    /**
     * Tags only loginPassword with the password semantic type, with no detail entries.
     */
    protected void createPasswordAnnotations() {
              String source = "http://tns.tibco.com/bw/annotations/semantictype/password";
              addAnnotation
              (getNetSuiteConnection_LoginPassword(),
                        source,
                        new String[] {});
           }



}
