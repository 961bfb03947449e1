/*
 * Checks that when the resource factory cannot create a realm server connection, its exception
 * names the resource and both realm server URLs. The config map uses ".name" and the EMF feature
 * names of the URL attributes as keys, the same form the factory reads from its context. The test
 * pins down only the exception type and these two message fragments, not the cause underneath.
 */
package com.tibco.bw.sharedresource.ftl.runtime;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.sharedresource.ftl.model.ftlsr.FtlsrPackage;
import com.tibco.bw.sharedresource.ftl.runtime.exception.FTLRealmServerConnectionCreateException;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class FTLRealmServerConnectionResourceFactoryTest {

    @Test
    void aConnectionWhoseModuleIsNotDeployedFailsNamingTheResourceAndItsRealmServer() {
        Map<String, Object> config = new HashMap<String, Object>();
        config.put(".name", "ftlConnection");
        // The keys are the model attributes' own names, so they follow the ftlsr package's feature
        // names.
        config.put(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__REALM_SERVER_URL.getName(), "http://localhost:8080/realm-missing");
        config.put(FtlsrPackage.Literals.FTL_REALM_SERVER_CONNECTION__SECONDARY_REALM_SERVER_URL.getName(), "http://localhost:8081/realm-missing");
        FTLRealmServerConnectionResourceFactory factory = new FTLRealmServerConnectionResourceFactory();
        // The logger is built from the same config map and is bound to the factory's class.
        BWSharedResourceContext context = new BWSharedResourceContext(config, new BWSharedResourceLogger(config, factory.getClass()));
        FTLRealmServerConnectionCreateException fault = assertThrows(FTLRealmServerConnectionCreateException.class,
                () -> factory.create(context));
        String message = fault.getMessage();
        // Passing the message as the second argument prints the whole text when a fragment is
        // missing.
        assertTrue(message.contains("realm server connection ftlConnection: "), message);
        assertTrue(message.contains("realm server URL http://localhost:8080/realm-missing, secondary realm server URL http://localhost:8081/realm-missing"), message);
    }
}
