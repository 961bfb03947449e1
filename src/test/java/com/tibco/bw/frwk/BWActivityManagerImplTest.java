package com.tibco.bw.frwk;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.bwext.BwextFactory;
import com.tibco.neo.exception.BaseException;

import java.util.Map;

import org.junit.jupiter.api.Test;

/** The activity manager refuses an activity that no registered factory serves, with the framework catalogue's text. */
class BWActivityManagerImplTest {

	@Test
	void anActivityTypeThatNoFactoryServesIsRefused() {
		BWActivityManagerImpl<Object> manager = new BWActivityManagerImpl<Object>();
		manager.activate(null, Map.of("name", "orders"));
		BWActivity configuration = BwextFactory.eINSTANCE.createBWActivity();
		configuration.setActivityTypeID("com.example.orders.Unknown");

		BaseException fault = assertThrows(BaseException.class, () -> manager.createActivity("log1", configuration, null));
		assertTrue(fault.getMessage().endsWith("No activity factory is registered for activity type com.example.orders.Unknown."),
				fault.getMessage());
	}
}
