/*
 * Runs FhirValidatorActivity through ActivityHost against a HAPI FHIR DSTU2 RestfulServer served
 * by embedded Jetty on a loopback port. Setup starts the shared-resource Activator on a proxied
 * BundleContext, starts the server, then builds the fhirConfiguration resource with
 * FhirConfigurationResourceFactory pointed at the server's URL. Each test writes a Patient input
 * into its own temp directory and checks the server's outcome or the fault text the host returns.
 * Teardown stops the server and clears the StAX factory properties.
 */
package com.tibco.bw.palette.fhir.runtime;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.uhn.fhir.context.FhirContext;
import ca.uhn.fhir.model.dstu2.resource.OperationOutcome;
import ca.uhn.fhir.model.dstu2.resource.Patient;
import ca.uhn.fhir.model.dstu2.valueset.IssueSeverityEnum;
import ca.uhn.fhir.rest.annotation.ResourceParam;
import ca.uhn.fhir.rest.annotation.Validate;
import ca.uhn.fhir.rest.api.MethodOutcome;
import ca.uhn.fhir.rest.server.IResourceProvider;
import ca.uhn.fhir.rest.server.RestfulServer;
import ca.uhn.fhir.rest.server.exceptions.UnprocessableEntityException;

import com.tibco.bw.palette.fhir.runtime.validator.FhirValidatorActivity;
import com.tibco.bw.runtime.host.ActivityHost;
import com.tibco.bw.sharedresource.fhir.runtime.FhirConfigurationResourceFactory;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The FHIR validator in the activity host, on the configuration that FhirConfigurationResourceFactory makes, against
 * a HAPI FHIR DSTU2 server in the test's JVM whose $validate refuses a patient without a name.
 */
class FhirPaletteTest {

    /**
     * Started once for the class and stopped in stopServer.
     */
    private static Server server;

    /**
     * Keyed by "fhirConfiguration", the name that each validate call passes as its SharedResource
     * attribute.
     */
    private static Map<String, Object> resources;

    /**
     * An instance field, so each test gets its own directory and input.xml.
     */
    @TempDir
    Path dir;

    /** The server's Patient $validate: a patient needs a name; its marital status is told back. */
    public static class PatientProvider implements IResourceProvider {

        @Override
        public Class<Patient> getResourceType() {
            return Patient.class;
        }

        @Validate
        public MethodOutcome validate(@ResourceParam Patient patient) {
            OperationOutcome outcome = new OperationOutcome();
            // An empty name list is refused with HTTP 422 carrying an ERROR issue, which the
            // validator turns into a FhirExceptionFault.
            if (patient.getName().isEmpty()) {
                outcome.addIssue().setSeverity(IssueSeverityEnum.ERROR).setDiagnostics("Patient.name is required");
                throw new UnprocessableEntityException(FhirContext.forDstu2Cached(), outcome);
            }
            // getText is null when the input had no maritalStatus text, giving plain "Patient is
            // valid"; with "married" the diagnostics read "Patient is valid, married".
            String maritalStatus = patient.getMaritalStatus().getText();
            outcome.addIssue().setSeverity(IssueSeverityEnum.INFORMATION)
                    .setDiagnostics("Patient is valid" + (maritalStatus == null ? "" : ", " + maritalStatus));
            MethodOutcome result = new MethodOutcome();
            result.setOperationOutcome(outcome);
            return result;
        }
    }

    @BeforeAll
    static void startServer() throws Exception {
        // the framework holds the module's bundle, which the resource's descriptor names
        Bundle module = (Bundle) Proxy.newProxyInstance(FhirPaletteTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
                (proxy, method, args) -> method.getName().equals("getSymbolicName") ? "clinic.module"
                        : method.getName().equals("getVersion") ? new Version("1.0.0") : null);
        // The Bundle proxy answers only getSymbolicName and getVersion, and the context's
        // getBundles returns just that bundle; the names match .bundle.name and .bundle.version
        // below.
        new Activator().start((BundleContext) Proxy.newProxyInstance(FhirPaletteTest.class.getClassLoader(),
                new Class<?>[] { BundleContext.class },
                (proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
        RestfulServer fhir = new RestfulServer(FhirContext.forDstu2Cached());
        fhir.registerProvider(new PatientProvider());
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        // No port is set, so Jetty binds a free one, read after start through getLocalPort.
        connector.setHost("127.0.0.1");
        server.addConnector(connector);
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(new ServletHolder(fhir), "/fhir/*");
        server.setHandler(context);
        server.start();
        // The configuration is built after server.start because the URL needs the bound port.
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "fhirConfiguration");
        config.put("serverUrl", "http://127.0.0.1:" + connector.getLocalPort() + "/fhir");
        config.put("serverVersion", "DSTU2");
        config.put(".bundle.name", "clinic.module");
        config.put(".bundle.version", "1.0.0");
        FhirConfigurationResourceFactory factory = new FhirConfigurationResourceFactory();
        resources = Map.of("fhirConfiguration", factory.create(new BWSharedResourceContext(config,
                new BWSharedResourceLogger(config, factory.getClass()))).getResourceReferenceDescriptor().getResource());
    }

    @AfterAll
    static void stopServer() throws Exception {
        server.stop();
        // the validator names the JDK's StAX factories for the whole JVM; the other palettes' tests share it
        System.clearProperty("javax.xml.stream.XMLInputFactory");
        System.clearProperty("javax.xml.stream.XMLOutputFactory");
    }

    private String validate(String patient) throws Exception {
        // Arguments are activity class, input path, then name=value attributes selecting the
        // resource, the Patient type and the validation type.
        return ActivityHost.run(resources, FhirValidatorActivity.class.getName(),
                Files.writeString(dir.resolve("input.xml"), "<input><Patient>" + patient + "</Patient></input>").toString(),
                "SharedResource=fhirConfiguration", "SelectResource=Patient", "validationType=StructureDefinition");
    }

    @Test
    void validatorReportsTheServersOutcomeAndItsRefusal() throws Exception {
        String valid = validate("<identifier><use value=\"official\"/><system>urn:mrn</system><value>4711</value></identifier>"
                + "<name><family>Clerk</family><given>Ann</given></name><gender value=\"female\"/><birthDate>1980-02-14</birthDate>");
        assertTrue(valid.contains("<severity>information</severity>") && valid.contains("<diagnostics>Patient is valid</diagnostics>"), valid);
        // A patient without a name reaches the server's refusal.
        String invalid = validate("<gender value=\"female\"/>");
        assertTrue(invalid.startsWith("fault FhirExceptionFault:") && invalid.contains("Patient.name is required"), invalid);
    }

    @Test
    void aMaritalStatusInTheInputsNamespaceReachesTheServer() throws Exception {
        // The maritalStatus element sits in a different namespace from the rest of the input, and
        // its text must still reach the server.
        String valid = validate("<name><family>Clerk</family></name>"
                + "<maritalStatus xmlns=\"urn:clinic\"><text>married</text></maritalStatus>");
        assertTrue(valid.contains("<diagnostics>Patient is valid, married</diagnostics>"), valid);
    }

    @Test
    void anUnreadableDateIsThePluginFault() throws Exception {
        // "14.02.1980" is not a FHIR date, so the activity faults on its own side with a message
        // naming birthDate.
        String fault = validate("<name><family>Clerk</family></name><birthDate>14.02.1980</birthDate>");
        assertTrue(fault.startsWith("fault FhirPluginExceptionFault:") && fault.contains("birthDate"), fault);
    }
}
