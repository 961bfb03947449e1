/*
 * Filters OSGi bundle event delivery for bundles from one named repository, whose locations begin
 * "repo:<name>:". For each event from such a bundle, listener contexts of other repositories are
 * removed unless they are shared libraries, application bundles hear only bundles mapped to the
 * same value in the shared map, and shared-library events are withheld from application and
 * palette bundles.
 */
package com.tibco.bw.thor.management.spi.impl;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.hooks.bundle.EventHook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6RepositoryEventHook implements EventHook
{
	private final Logger	logger	= LoggerFactory.getLogger(this.getClass());

	private final String prefix;
	/**
	 * Maps a category to a map from bundle location to a value; for "apps" two bundles may see
	 * each other only when their values are equal.
	 */
	private final Map<String, Map<String, String>> bundles;
	
	BW6RepositoryEventHook(String name, Map<String, Map<String, String>> bundles)
	{
		this.prefix = "repo:"+name+":";
		this.bundles=bundles;
	}
	
	@Override
	public void event(BundleEvent event, Collection<BundleContext> contexts)
	{
		Bundle b = event.getBundle();
		// Id 0 is the system bundle, whose events always reach every listener.
		if (b.getBundleId() == 0)
		{
			return;
		}

		String loc = b.getLocation();
		if (loc.startsWith(prefix))
		{
			String[] split;
			String cat;
			// Splitting into at most four parts keeps any colons in the rest of the location
			// together; "repo:r1:apps:x" gives category "apps".
			split = loc.split(":",4);
			cat = split[2];


			// this is from our repository, validate the destination
			for (Iterator<BundleContext> i = contexts.iterator(); i.hasNext();)
			{
				BundleContext context = i.next();
				Bundle bundle = context.getBundle();
				String location = bundle.getLocation();
				// Listeners outside any repository are left untouched.
				if (!location.startsWith("repo:"))
				{
					// not our business, leave it in the delivery list
					continue;
				}
				split = location.split(":",4);
				String category = split[2];
				if (!location.startsWith(prefix))
				{
					if(!"shared".equals(category))
					{
						// The bundles in the same shared
						// lib supposed to access each
						// other
						i.remove();
						if (logger.isInfoEnabled())
							logger.info("Preventing event delivery from Application of different repo for [{}]", b);
					}
					continue;
				}
				else if ("apps".equals(cat))
				{
					// Both the event bundle and the listener must have entries in the "apps" map,
					// since the value looked up for each is compared directly.
					if (!bundles.get(cat).get(loc).equals(bundles.get(cat).get(location)))
					{
						i.remove();
						if (logger.isInfoEnabled())
							logger.info("Preventing event delivery of different Application bundle [{}] to Application bundle [{}]",b, bundle);
					}
				} else if ("shared".equals(cat))
				{
					if ("apps".equals(category) || "palettes".equals(category))
					{
						// do not allow from non-shared.
						// lib to lib communication is allowed
						{
							i.remove();
							if (logger.isInfoEnabled())
								logger.info("Preventing event delivery from Application or Palette bundle [{}] to Library bundle [{}]",b, bundle);
						}
					}

				}
				// what about tpcl, samplze and schemas interop ?

			}
		}

	}
}
