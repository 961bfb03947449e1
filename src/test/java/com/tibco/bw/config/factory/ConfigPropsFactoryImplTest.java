/*
 * Exercises ConfigPropsFactoryImpl without a framework. Before each test the register is activated
 * with a context proxy whose locateService resolves references through the shared services map.
 * publish() activates a factory with its own property table, then wraps that table in a reference
 * proxy keyed to the factory. The add and remove methods therefore see references just as the
 * runtime would hand them over. The tests cover lookup by shared-resource type QName, refusal of
 * an unknown type, which factory wins when two share a type, unbinding, and Parse Data's own
 * factory.
 */
package com.tibco.bw.config.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.config.ConfigProps;
import com.tibco.bw.config.provider.ConfigPropsProvider;
import com.tibco.bw.config.provider.impl.ActivityConfigPropsProviderFactoryImpl;
import com.tibco.bw.config.provider.impl.DefaultActivityConfigPropsProvider;
import com.tibco.bw.config.provider.impl.DefaultSharedResourceConfigPropsProvider;
import com.tibco.bw.config.provider.impl.SharedResourceConfigPropsProviderFactoryImpl;
import com.tibco.bw.model.activityconfig.Activity;
import com.tibco.bw.model.activityconfig.ActivityConfigFactory;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.palette.parse.config.ParseDataConfigProps;
import com.tibco.bw.palette.parse.config.impl.factories.ParseDataConfigPropsProviderFactory;
import com.tibco.bw.palette.parse.model.parse.ParseData;
import com.tibco.bw.palette.parse.model.parse.ParseFactory;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.osgi.framework.ServiceReference;
import org.osgi.service.component.ComponentContext;

/**
 * The register's rules, with the provider factories bound as the service component runtime binds
 * them: by service reference, located through the register's component context.
 */
class ConfigPropsFactoryImplTest {

	/** The services that the component context locates, by their references. */
	private final Map<ServiceReference<?>, Object> services = new HashMap<ServiceReference<?>, Object>();

	/**
	 * JUnit creates a new test instance for each test method by default, so every test starts with
	 * a fresh register and an empty services map.
	 */
	private final ConfigPropsFactoryImpl register = new ConfigPropsFactoryImpl();

	/** A palette's activity factory, named by the service description's property only. */
	static class ActivityFactory extends ActivityConfigPropsProviderFactoryImpl {
		/**
		 * Returned as property id 1, so a test can tell which of two factories produced a
		 * provider.
		 */
		final String description;

		ActivityFactory(String description) {
			this.description = description;
		}

		public ConfigPropsProvider getNewProvider(Activity model) {
			return new DefaultActivityConfigPropsProvider(getActivityType(), getActivityTypeMeta(), model) {
				@Override
				public String getPropertyValueAsString(byte id) {
					// Only id 1 is overridden; all other ids fall through to the default provider,
					// for example id 0 giving the activity's name.
					return id == 1 ? description : super.getPropertyValueAsString(id);
				}
			};
		}
	}

	static class ResourceFactory extends SharedResourceConfigPropsProviderFactoryImpl {
		/**
		 * Adds nothing to the default provider; its type name, read back as id 2 in the test,
		 * comes from the properties the factory was activated with.
		 */
		public ConfigPropsProvider getNewProvider(NamedResource model) {
			return new DefaultSharedResourceConfigPropsProvider(getSharedResourceType(), getSharedResourceTypeMeta(), model) {
			};
		}
	}

	/**
	 * A fixed saved activity with name Parse Orders and type bw.parse.ParseData and with no
	 * description or configuration. The component test reuses it, and the Parse Data test
	 * overrides getConfiguration.
	 */
	static class SavedActivity extends MinimalEObjectImpl implements Activity {
		public String getName() {
			return "Parse Orders";
		}

		public String getDescription() {
			return null;
		}

		public String getType() {
			return "bw.parse.ParseData";
		}

		public Configuration getConfiguration() {
			return null;
		}
	}

	private static ComponentContext context(Hashtable<String, Object> properties, Map<ServiceReference<?>, Object> services) {
		return (ComponentContext) Proxy.newProxyInstance(ComponentContext.class.getClassLoader(),
				new Class<?>[] { ComponentContext.class }, (p, m, args) -> {
					switch (m.getName()) {
					case "getProperties":
						return properties;
					case "locateService":
						// Only the two-argument locateService(name, reference) is answered, by
						// looking the reference up in the services map; the one-argument form
						// returns null.
						return args.length == 2 ? services.get(args[1]) : null;
					default:
						throw new UnsupportedOperationException(m.getName());
					}
				});
	}

	@SuppressWarnings("unchecked")
	private <T> ServiceReference<T> publish(Object service, Hashtable<String, Object> properties) throws Exception {
		// Each published object must have a public activate(ComponentContext), called
		// reflectively. Its context shares the services map, so nested lookups work.
		service.getClass().getMethod("activate", ComponentContext.class).invoke(service, context(properties, services));
		ServiceReference<T> reference = (ServiceReference<T>) Proxy.newProxyInstance(ServiceReference.class.getClassLoader(),
				new Class<?>[] { ServiceReference.class }, (p, m, args) -> {
					switch (m.getName()) {
					case "getProperty":
						return properties.get(args[0]);
					case "hashCode":
						// The reference keys a HashMap, which calls hashCode and equals; identity
						// is used, because any other method throws.
						return System.identityHashCode(p);
					case "equals":
						return p == args[0];
					default:
						throw new UnsupportedOperationException(m.getName());
					}
				});
		// Stored only after activate, so the factory is found through its reference from then on.
		services.put(reference, service);
		return reference;
	}

	/**
	 * Takes keys and values in pairs, so props("activityType", "bw.parse.ParseData") gives one
	 * entry; an odd count throws ArrayIndexOutOfBoundsException.
	 */
	private static Hashtable<String, Object> props(String... keysAndValues) {
		Hashtable<String, Object> t = new Hashtable<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			t.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return t;
	}

	@BeforeEach
	void activate() {
		register.activate(context(new Hashtable<String, Object>(), services));
	}

	@Test
	void aSharedResourceFindsItsFactoryByTheQNameOfItsType() throws Exception {
		// The type QName is given in its string form, {namespace}local, which is how the
		// resource's QName is matched.
		register.addSharedResourceProviderFactory(publish(new ResourceFactory(), props("sharedResourceType",
				"bw.jdbc", "sharedResourceTypeQName", "{http://ns.example/jdbc}JdbcDataSource")));
		NamedResource resource = JndiFactory.eINSTANCE.createNamedResource();
		resource.setName("OrdersDB");
		resource.setType(new QName("http://ns.example/jdbc", "JdbcDataSource"));
		ConfigProps props = register.getConfigProps(resource);
		assertEquals("OrdersDB", props.getPropertyValueAsString((byte) 0));
		// Id 2 reads back the type name bw.jdbc from the factory's properties.
		assertEquals("bw.jdbc", props.getPropertyValueAsString((byte) 2));

		// Changing only the local part to Other leaves no factory, and the message shows the
		// QName's string form.
		resource.setType(new QName("http://ns.example/jdbc", "Other"));
		NoConfigPropsProviderFoundException e = assertThrows(NoConfigPropsProviderFoundException.class,
				() -> register.getConfigProps(resource));
		assertEquals("There is no ConfigPropsProvider registered for shared resource type: {http://ns.example/jdbc}Other",
				e.getMessage());
	}

	@Test
	void anUnknownActivityTypeIsRefused() {
		// No factory is bound in this test, so even the known Parse Data type is refused.
		NoConfigPropsProviderFoundException e = assertThrows(NoConfigPropsProviderFoundException.class,
				() -> register.getConfigProps(new SavedActivity()));
		assertEquals("There is no ConfigPropsProvider registered for activity type: bw.parse.ParseData", e.getMessage());
	}

	@Test
	void theFirstFactoryOfATypeStaysUntilItIsRemoved() throws Exception {
		ServiceReference<com.tibco.bw.config.provider.ActivityConfigPropsProviderFactory> first = publish(
				new ActivityFactory("first"), props("activityType", "bw.parse.ParseData"));
		register.addActivityProviderFactory(first);
		register.addActivityProviderFactory(publish(new ActivityFactory("second"), props("activityType", "bw.parse.ParseData")));
		ConfigProps props = register.getConfigProps(new SavedActivity());
		assertEquals("Parse Orders", props.getPropertyValueAsString((byte) 0));
		// Of two factories for one type, the first bound serves, as its description shows.
		assertEquals("first", props.getPropertyValueAsString((byte) 1));

		register.removeActivityProviderFactory(first);
		// Removing the first does not fall back to the second, which was never kept.
		assertThrows(NoConfigPropsProviderFoundException.class, () -> register.getConfigProps(new SavedActivity()));
	}

	@Test
	void unbindingAnIgnoredSecondFactoryLeavesTheFirst() throws Exception {
		register.addActivityProviderFactory(publish(new ActivityFactory("first"), props("activityType", "bw.parse.ParseData")));
		ServiceReference<com.tibco.bw.config.provider.ActivityConfigPropsProviderFactory> second = publish(
				new ActivityFactory("second"), props("activityType", "bw.parse.ParseData"));
		register.addActivityProviderFactory(second);
		register.removeActivityProviderFactory(second);
		// Removing a factory that was not chosen leaves the chosen one in place.
		assertEquals("first", register.getConfigProps(new SavedActivity()).getPropertyValueAsString((byte) 1));
	}

	/** Parse Data's own factory, bound by its activity type, serves the settings of the activity's saved model. */
	@Test
	void parseDataSettingsComeFromTheActivitysModel() throws Exception {
		register.addActivityProviderFactory(publish(new ParseDataConfigPropsProviderFactory(), props("activityType", "bw.parse.ParseData")));
		// The saved model nests ParseData as the value of an EMFProperty inside the activity's
		// Configuration.
		ParseData parseData = ParseFactory.eINSTANCE.createParseData();
		parseData.setInputType("File");
		parseData.setEncoding("ISO-8859-1");
		parseData.setSkipBlankSpaces(true);
		EMFProperty property = ActivityConfigFactory.eINSTANCE.createEMFProperty();
		property.setValue(parseData);
		Configuration configuration = ActivityConfigFactory.eINSTANCE.createConfiguration();
		configuration.getProperties().add(property);
		ConfigProps props = register.getConfigProps(new SavedActivity() {
			@Override
			public Configuration getConfiguration() {
				return configuration;
			}
		});
		assertEquals("File", props.getPropertyValueAsString(ParseDataConfigProps.INPUT_TYPE));
		assertEquals("ISO-8859-1", props.getPropertyValueAsString(ParseDataConfigProps.ENCODING));
		assertTrue(props.getPropertyValueAsBoolean(ParseDataConfigProps.SKIP_BLANK_SPACES));
		// Reading the unset DATA_FORMAT as a string is refused with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> props.getPropertyValueAsString(ParseDataConfigProps.DATA_FORMAT));
	}
}
