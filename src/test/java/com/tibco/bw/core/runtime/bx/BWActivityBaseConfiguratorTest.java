/*
 * Checks how a BWActivityBaseConfigurator fills an activity's @Property fields from its model.
 * Each test builds a BWActivity whose configuration holds a dynamic SendMail object with one
 * attribute bound to a process property. It then runs configure on a configurator that reads
 * resources from the shared map and writes into the shared MailActivity instance. The tests expect
 * the unnamed field to get a copy of the config, with bound values converted and the password
 * decrypted, and the named field to get the resource that a config attribute names. A non-numeric
 * bound value must fail configuration.
 */
package com.tibco.bw.core.runtime.bx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.bwext.BwextFactory;
import com.tibco.bw.core.runtime.ActivityConfigurationException;
import com.tibco.bw.core.runtime.api.crypto.CryptoService;
import com.tibco.bw.core.runtime.support.crypto.CryptoServiceImpl;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.model.activityconfig.SimpleProperty;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.internal.ObfuscationService;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.Test;

class BWActivityBaseConfiguratorTest {

    /** The palette side: an activity with the two kinds of @Property field. */
    public static class MailActivity {
        /**
         * The first test expects this field to receive a copy of the configuration object, not the
         * model's own instance.
         */
        @Property
        public EObject activityConfig;
        /**
         * Named after the config attribute sessionProperty; the tests set that attribute to a
         * resource key, MailSession, and expect this field to receive the resource stored under
         * that key.
         */
        @Property(name = "sessionProperty")
        public Object mailSession;
    }

    /**
     * JUnit Jupiter makes a new test instance for each test method, so each test gets its own
     * class; every config in a test comes from it, so feature lookups by name match.
     */
    private final EClass configClass = configClass();
    /**
     * Holds the values the configurator resolves through getResource: process property values and
     * shared resources alike, keyed by name.
     */
    private final Map<String, Object> resources = new HashMap<String, Object>();
    /**
     * The instance the configurator writes into through setFieldValue; tests read its fields
     * afterwards.
     */
    private final MailActivity activity = new MailActivity();

    @Test
    void fieldsGetTheResolvedCopyOfTheConfigAndTheNamedResource() {
        EObject config = EcoreUtil.create(configClass);
        // Stored encrypted, as in a saved configuration; the configurator's own CryptoServiceImpl,
        // a different instance, must decrypt it.
        String encrypted = new CryptoServiceImpl().encrypt("s3cret");
        config.eSet(configClass.getEStructuralFeature("password"), encrypted);
        // The value is the key of the resource for the named field, not the resource itself.
        config.eSet(configClass.getEStructuralFeature("sessionProperty"), "MailSession");
        Object session = new Object();
        // Reached through the binding of retries to RetryCount; the text 3 must become the int 3
        // because retries is an EINT attribute.
        resources.put("RetryCount", "3");
        resources.put("MailSession", session);

        newConfigurator().configure(activity(config, "retries", "RetryCount"));

        // The configurator works on a copy, so the model's config object stays untouched, as the
        // last two checks confirm.
        assertNotSame(config, activity.activityConfig);
        // retries is an EINT attribute, so the value read back is an Integer and equals the boxed
        // 3.
        assertEquals(3, activity.activityConfig.eGet(configClass.getEStructuralFeature("retries")));
        assertEquals("s3cret", activity.activityConfig.eGet(configClass.getEStructuralFeature("password")));
        assertSame(session, activity.mailSession);
        // The original still holds the encrypted password and the EINT default 0 for retries, so
        // decrypting and binding touched only the copy.
        assertEquals(encrypted, config.eGet(configClass.getEStructuralFeature("password")));
        assertEquals(0, config.eGet(configClass.getEStructuralFeature("retries")));
    }

    @Test
    void aBoundNumberThatIsNotANumberIsAConfigurationError() {
        // Text that cannot be parsed as an int for the EINT retries attribute.
        resources.put("RetryCount", "three");

        ActivityConfigurationException e = assertThrows(ActivityConfigurationException.class,
                () -> newConfigurator().configure(activity(EcoreUtil.create(configClass), "retries", "RetryCount")));
        // A failed configuration leaves the field unset rather than half filled.
        assertNull(activity.activityConfig);
        // The message names the process property, the process and module names that
        // newConfigurator returns, and the bad value; handing the message to assertTrue shows it
        // when the check fails.
        assertTrue(e.getMessage().contains("Property RetryCount of process main.Process, module orders, has the value three, which is not a number"),
                e.getMessage());
    }

    @Test
    void anActivityWhoseLastPropertyIsSimpleIsConfigured() {
        EObject config = EcoreUtil.create(configClass);
        config.eSet(configClass.getEStructuralFeature("sessionProperty"), "MailSession");
        Object session = new Object();
        resources.put("MailSession", session);
        // Binds retries to RetryCount, but no RetryCount resource is put in the map here, so
        // getResource returns null for it; the test still expects configure to finish.
        BWActivity mail = activity(config, "retries", "RetryCount");
        // Added after the EMFProperty named config, so the configuration's last property is a
        // SimpleProperty; the named field must be filled regardless.
        SimpleProperty signature = ActivityConfigFactory.eINSTANCE.createSimpleProperty();
        signature.setName("signature");
        signature.setValue("Regards");
        mail.getActivityConfig().getProperties().add(signature);

        newConfigurator().configure(mail);

        assertSame(session, activity.mailSession);
    }

    /**
     * Each call makes a new configurator, but all of them share this test's resource map and
     * MailActivity.
     */
    private BWActivityBaseConfigurator<Object> newConfigurator() {
        return new BWActivityBaseConfigurator<Object>() {
            // Plain map lookup by name; a missing key gives null.
            protected Object getResource(String propertyName) {
                return resources.get(propertyName);
            }

            // The fields scanned for @Property come from MailActivity, the same instance that
            // setFieldValue writes into.
            protected Field[] getDeclaredFields() {
                return activity.getClass().getDeclaredFields();
            }

            // The fields are public members of a public nested class, so Field.set needs no
            // setAccessible.
            protected void setFieldValue(Field field, Object value) throws IllegalAccessException {
                field.set(activity, value);
            }

            protected String getActvityClassName() {
                return MailActivity.class.getName();
            }

            protected String getActivityName() {
                return "SendMail";
            }

            // Process and module names appear in configuration error messages; the second test's
            // expected text depends on main.Process and orders.
            protected String getProcessName() {
                return "main.Process";
            }

            protected String getModuleName() {
                return "orders";
            }

            protected String getModuleVersion() {
                return "1.0.0";
            }

            // A new CryptoServiceImpl on each call; the first test shows it decrypts what another
            // instance encrypted.
            protected CryptoService getCryptoService() {
                return new CryptoServiceImpl();
            }

            protected ObfuscationService getObfuscationService() {
                return null;
            }
        };
    }

    /** An activity of type bw.test whose property "config" holds the config, one attribute bound to a process property. */
    private static BWActivity activity(EObject config, String attribute, String processProperty) {
        // The property named config carries the configuration EObject; the binding names an
        // attribute of that object and the process property whose value fills it.
        EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
        property.setName("config");
        property.setValue(config);
        Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
        configuration.getProperties().add(property);
        AttributeBinding binding = BwextFactory.eINSTANCE.createAttributeBinding();
        binding.setEAttributeName(attribute);
        binding.setProcessProperty(processProperty);
        BWActivity activity = BwextFactory.eINSTANCE.createBWActivity();
        activity.setActivityTypeID("bw.test.mail");
        activity.setActivityConfig(configuration);
        activity.getAttributeBindings().add(binding);
        return activity;
    }

    /**
     * Dynamic EClass SendMail with retries as EINT and password and sessionProperty as EString.
     */
    private static EClass configClass() {
        EcoreFactory ecore = EcoreFactory.eINSTANCE;
        EClass eClass = ecore.createEClass();
        eClass.setName("SendMail");
        String[][] attributes = { { "retries", "int" }, { "password", "s" }, { "sessionProperty", "s" } };
        for (String[] a : attributes) {
            org.eclipse.emf.ecore.EAttribute attribute = ecore.createEAttribute();
            attribute.setName(a[0]);
            // Any type code other than int, such as s, gives EString.
            attribute.setEType(a[1].equals("int") ? EcorePackage.Literals.EINT : EcorePackage.Literals.ESTRING);
            eClass.getEStructuralFeatures().add(attribute);
        }
        // EcoreUtil.create reaches the factory through the class's package, so the class is placed
        // in a package before it is returned.
        EPackage ePackage = ecore.createEPackage();
        ePackage.setName("mail");
        ePackage.setNsURI("urn:test:mail");
        ePackage.getEClassifiers().add(eClass);
        return eClass;
    }
}
