/*
 * Builds ThreadPool resources the way the runtime factory receives them. A ThreadPoolConfiguration
 * goes into a NamedResource, EMFToPropertyBagConverter turns it into a property map, bundle name
 * and version are added, and ThreadPoolResourceFactory.create returns a descriptor holding the
 * pool. startFramework runs once before all tests and starts the runtime Activator with a
 * BundleContext proxy that lists one bundle, orders.module at 1.0.0, matching the bundle
 * properties pool() sets. The tests cover the thread bound and naming, the ABORT and BLOCKING
 * rejection policies, and the failure on a zero-sized pool.
 */
package com.tibco.bw.sharedresource.threadpool.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import javax.xml.namespace.QName;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.configuration.converter.sharedresource.EMFToPropertyBagConverter;
import com.tibco.bw.sharedresource.runtime.Activator;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.impl.BWSharedResourceLogger;
import com.tibco.bw.sharedresource.threadpool.model.threadpool.RejectionPolicy;
import com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolConfiguration;
import com.tibco.bw.sharedresource.threadpool.model.threadpool.ThreadPoolFactory;

/**
 * The thread pool shared resource as the engine makes it: its saved model converted to the property bag
 * that the factory is given, and the pool that the factory creates running work.
 */
public class ThreadPoolResourceFactoryTest {

	@BeforeAll
	static void startFramework() throws Exception {
		// the framework holds the module's bundle, which the resource's descriptor names
		Bundle module = (Bundle) Proxy.newProxyInstance(ThreadPoolResourceFactoryTest.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().equals("getSymbolicName") ? "orders.module"
						: method.getName().equals("getVersion") ? new Version("1.0.0") : null);
		// The context proxy answers only getBundles; every other method, of either proxy, returns
		// null.
		new Activator().start((BundleContext) Proxy.newProxyInstance(ThreadPoolResourceFactoryTest.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundles") ? new Bundle[] { module } : null));
	}

	/**
	 * Turns a configuration into the property bag the factory expects and returns the created
	 * pool; a configuration the factory refuses surfaces as the exception from create.
	 */
	static ThreadPool pool(ThreadPoolConfiguration config) throws Exception {
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setName("orders.Pool");
		resource.setType(new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/threadpool", "ThreadPoolConfiguration"));
		resource.setConfiguration(config);
		// The converter's result is read as a map of property-map lists, and the first map of the
		// first list is taken, this being the only resource converted.
		Map<String, Object> properties = new EMFToPropertyBagConverter().convert(resource).values().iterator().next().get(0);
		// These two entries match the bundle the framework proxy lists.
		properties.put(".bundle.name", "orders.module");
		properties.put(".bundle.version", "1.0.0");
		ThreadPoolResourceFactory factory = new ThreadPoolResourceFactory();
		BWSharedResourceContext context = new BWSharedResourceContext(properties, new BWSharedResourceLogger(properties, factory.getClass()));
		return (ThreadPool) factory.create(context).getResourceReferenceDescriptor().getResource();
	}

	@Test
	void runsAllItsWorkOnItsOwnThreadsNeverMoreThanItsMaximum() throws Exception {
		ThreadPoolConfiguration config = ThreadPoolFactory.eINSTANCE.createThreadPoolConfiguration();
		// Core size 1 and maximum 2, so six 100 ms tasks force the pool to grow past its core size
		// but no further.
		config.setCoreThreadPoolSize(1);
		config.setMaxPoolSize(2);
		config.setThreadNamePrefix("orders");
		ThreadPool pool = pool(config);
		AtomicInteger running = new AtomicInteger();
		AtomicInteger most = new AtomicInteger();
		Set<String> threads = ConcurrentHashMap.newKeySet();
		CountDownLatch done = new CountDownLatch(6);
		for (int i = 0; i < 6; i++) {
			pool.execute(() -> {
				// Each task raises running, and most keeps the highest count seen: two overlapping
				// tasks push it to 2.
				most.accumulateAndGet(running.incrementAndGet(), Math::max);
				threads.add(Thread.currentThread().getName());
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				running.decrementAndGet();
				done.countDown();
			});
		}
		assertTrue(done.await(10, TimeUnit.SECONDS));
		// Exactly 2 shows the pool reached its maximum and never went beyond it.
		assertEquals(2, most.get());
		// Every worker name must start with the configured prefix followed by an underscore.
		assertTrue(threads.stream().allMatch(name -> name.startsWith("orders_")), threads.toString());
		assertFalse(threads.contains(Thread.currentThread().getName()), "the blocking policy makes the caller wait, not work");
		pool.destroy();
	}

	@Test
	void theAbortPolicyRefusesWorkBeyondItsThreads() throws Exception {
		ThreadPoolConfiguration config = ThreadPoolFactory.eINSTANCE.createThreadPoolConfiguration();
		config.setCoreThreadPoolSize(1);
		// One thread and the ABORT policy: with that thread busy, a further task has nowhere to
		// run.
		config.setMaxPoolSize(1);
		config.setRejectionPolicy(RejectionPolicy.ABORT);
		ThreadPool pool = pool(config);
		CountDownLatch release = new CountDownLatch(1);
		// Holds the only thread until release is counted down.
		pool.execute(() -> {
			try {
				release.await();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		});
		assertThrows(RejectedExecutionException.class, () -> pool.execute(() -> { }));
		// Releases the blocked task before destroy so the worker can finish.
		release.countDown();
		pool.destroy();
	}

	@Test
	void aPoolSetBackToTheBlockingPolicyMakesTheCallerWaitAgain() throws Exception {
		ThreadPoolConfiguration config = ThreadPoolFactory.eINSTANCE.createThreadPoolConfiguration();
		config.setCoreThreadPoolSize(1);
		config.setMaxPoolSize(1);
		config.setRejectionPolicy(RejectionPolicy.ABORT);
		ThreadPool pool = pool(config);
		// as the factory's update sets the policy of the running pool
		pool.setRejectionPolicy("BLOCKING");
		CountDownLatch done = new CountDownLatch(2);
		// Two 200 ms tasks on a single thread: under BLOCKING the second execute waits for the
		// thread instead of being rejected as it would be under ABORT.
		for (int i = 0; i < 2; i++) {
			pool.execute(() -> {
				LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(200));
				done.countDown();
			});
		}
		assertTrue(done.await(10, TimeUnit.SECONDS));
		pool.destroy();
	}

	@Test
	void aPoolWithNoThreadsIsNotCreated() {
		ThreadPoolConfiguration config = ThreadPoolFactory.eINSTANCE.createThreadPoolConfiguration();
		// Zero for both sizes breaks the rule that the maximum pool size must be at least 1.
		config.setCoreThreadPoolSize(0);
		config.setMaxPoolSize(0);
		ThreadPoolResourceException fault = assertThrows(ThreadPoolResourceException.class, () -> pool(config));
		// Both messages are matched with endsWith because each carries a prefix before the colon;
		// the outer one names the resource orders.Pool and its cause states the size rule.
		assertTrue(fault.getMessage().endsWith(": The thread pool shared resource could not create the resource orders.Pool."),
				fault.getMessage());
		assertTrue(fault.getCause().getMessage().endsWith(": The maximum pool size of a thread pool must be at least 1."));
	}
}
