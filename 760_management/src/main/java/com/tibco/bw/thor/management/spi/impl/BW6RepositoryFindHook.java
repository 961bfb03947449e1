package com.tibco.bw.thor.management.spi.impl;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.hooks.bundle.FindHook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hides bundles from finds made by this repository's bundles, applying the same category rules as
 * BW6RepositoryEventHook.
 */
public class BW6RepositoryFindHook implements FindHook
{
	private final Logger	logger	= LoggerFactory.getLogger(this.getClass());

	private final String prefix;
	private final Map<String,Map<String,String>> installedBundles;

	BW6RepositoryFindHook(String name, Map<String,Map<String,String>> bundles)
	{
		this.prefix = "repo:"+name+":";
		this.installedBundles=bundles;
	}
	
	@Override
	public void find(BundleContext context, Collection<Bundle> bundles)
	{
		Bundle b;
		try {
		// getBundle throws once the context is no longer valid. Nothing is filtered then.
		b = context.getBundle();
		} catch (IllegalStateException e) {
			// bundle must be stopped
			return;
		}
		// Finds made by the system bundle are left unfiltered.
		if (b.getBundleId() == 0)
		{
			return;
		}

		String loc = b.getLocation();
		if (loc.startsWith(prefix))
		{
			String[] split;
			String cat;
			split = loc.split(":",4);
			cat = split[2];
			
			// this is from our repository, validate the destination
			for (Iterator<Bundle> i = bundles.iterator(); i.hasNext();)
			{
				Bundle bundle = i.next();
				String location = bundle.getLocation();
				if (!location.startsWith("repo:"))
				{
					// not our business, leave it in the result list
					continue;
				}
				split = location.split(":",4);
				String category = split[2];
				// Bundles of another repository stay visible only if they are shared libraries.
				if (!location.startsWith(prefix))
				{
					if(!"shared".equals(category))
					{
						// The bundles in the same shared
						// lib supposed to access each
						// other
						i.remove();
						if (logger.isInfoEnabled())
							logger.info("Preventing access to Application from different repo for [{}]", b);
					}
					continue;
				}
				else if ("apps".equals(cat))
				{
					// An app sees only bundles mapped to the same value in the "apps" map. Both
					// locations must be present.
					if (!installedBundles.get(cat).get(loc).equals(installedBundles.get(cat).get(location)))
					{
						i.remove();
						if (logger.isInfoEnabled())
							logger.info("Preventing access to different Application bundle [{}] for bundle [{}]",bundle, b);
					}
				} else if ("shared".equals(cat))
				{
					// A shared library cannot see app or palette bundles, only other libraries.
					if ("apps".equals(category) || "palettes".equals(category))
					{
						// do not allow from non-shared.
						// lib to lib communication is allowed
						{
							i.remove();
							if (logger.isInfoEnabled())
								logger.info("Preventing access to Application or Palette bundle [{}] for Library bundle [{}]",bundle, b);
						}
					}

				}
				// what about tpcl, samplze and schemas interop ?

			}
		}

	}

}
