/*
 * The test starts HystrixActivator against the context that ConsulIntegratorTest.context() gives
 * and takes the registered BWHystrixCommandFactory once, for every test. Each test builds commands
 * from config(name): the same name shares circuit state across calls, and a different name keeps
 * another test's counts apart. One test trips the "orders" breaker and lets it recover, one forces
 * a timeout, and one checks the result for a config without a name.
 */
package com.tibco.bw.platformservices.hystrix.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.BundleContext;

import com.netflix.hystrix.exception.HystrixRuntimeException;
import com.tibco.bw.consul.integration.ConsulIntegratorTest;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommandConfig;
import com.tibco.bw.platformservices.hystrix.BWHystrixCommandFactory;
import com.tibco.bw.platformservices.hystrix.exceptions.BWHystrixCircuitBreakerOpenException;
import com.tibco.bw.platformservices.hystrix.exceptions.BWHystrixTimeoutException;

/** The circuit breaker as its bundle offers it: the command factory that the activator registers. */
public class HystrixActivatorTest {

	static BWHystrixCommandFactory factory;

	@BeforeAll
	static void start() throws Exception {
		BundleContext context = ConsulIntegratorTest.context();
		new HystrixActivator().start(context);
		factory = context.getService(context.getServiceReference(BWHystrixCommandFactory.class));
	}

	/**
	 * Volume threshold 4 with 50% errors: four failures out of four calls is 100%, enough to open.
	 * The 700 ms sleep window is why the test waits 800 ms before the trial.
	 */
	static BWHystrixCommandConfig config(String name) {
		BWHystrixCommandConfig config = new BWHystrixCommandConfig();
		config.setCommandName(name);
		config.setCircuitBreakerRequestVolumeThreshold(4);
		config.setCircuitBreakerErrorThresholdPercentage(50);
		config.setCircuitBreakerSleepWindowInMilliseconds(700);
		return config;
	}

	@Test
	void opensAfterTheFailuresItsSettingsNameAndClosesAfterTheSleepWindow() throws Exception {
		AtomicInteger runs = new AtomicInteger();
		Runnable failing = () -> {
			runs.incrementAndGet();
			throw new IllegalStateException("backend down");
		};
		// COMMAND_EXCEPTION on each of the four calls shows that the task really ran and threw,
		// rather than being rejected by the breaker.
		for (int i = 0; i < 4; i++) {
			HystrixRuntimeException failure = assertThrows(HystrixRuntimeException.class,
					() -> factory.getHystrixCommand(config("orders")).execute(failing));
			assertEquals(HystrixRuntimeException.FailureType.COMMAND_EXCEPTION, failure.getFailureType());
		}
		Thread.sleep(700); // the breaker reads the health counts every 500 ms
		assertThrows(BWHystrixCircuitBreakerOpenException.class, () -> factory.getHystrixCommand(config("orders")).execute(failing));
		// The fifth call was rejected without running, so the run count stays at the four
		// failures.
		assertEquals(4, runs.get(), "an open circuit runs no task");
		Thread.sleep(800); // the sleep window: one trial goes through, and its success closes the circuit
		factory.getHystrixCommand(config("orders")).execute(runs::incrementAndGet);
		factory.getHystrixCommand(config("orders")).execute(runs::incrementAndGet);
		// 4 failures + 2 successes = 6; the second success runs only if the first one closed the
		// circuit.
		assertEquals(6, runs.get());
	}

	@Test
	void aTaskOverItsTimeoutFailsWithTheTimeoutException() {
		BWHystrixCommandConfig config = config("slow");
		// The "slow" name keeps these counts apart from "orders". If the 2000 ms sleep is
		// interrupted, the task restores the interrupt flag.
		config.setExecutionTimeoutInMilliseconds(100);
		assertThrows(BWHystrixTimeoutException.class, () -> factory.getHystrixCommand(config).execute(() -> {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}));
	}

	@Test
	void noCommandWithoutAName() {
		// A config with no command name gives null rather than a command or an exception.
		assertNull(factory.getHystrixCommand(new BWHystrixCommandConfig()));
	}
}
