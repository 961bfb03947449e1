/*
 * Renders bwagent.ini from its Mustache template in the configuration folder under
 * SetupUtils.getBW6Home, and reads an enabled flag from a property map.
 */
package com.tibco.bw.thor.management.common;

import com.github.mustachejava.DefaultMustacheFactory;
import com.github.mustachejava.Mustache;
import com.github.mustachejava.MustacheFactory;
import com.tibco.bw.thor.management.model.domain.Property;

import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;
import java.util.Map;

public final class ConfigUtil {

	public static void configureAgent(Map<String, Object> configParams) throws Exception {
		Path templateSource = SetupUtils.getConfigurationFile(SetupUtils.getBW6Home(), "bwagent.ini_template");
		Path bwagentIni = SetupUtils.getConfigurationFile(SetupUtils.getBW6Home(), "bwagent.ini");

		try (FileReader reader = new FileReader(templateSource.toFile())){
			MustacheFactory mf = new DefaultMustacheFactory();
			Mustache mustache = mf.compile(reader, "bwagent.ini");
				// bwagent.ini is overwritten on each call, and each template tag is filled from
				// configParams by key.
				try(FileWriter writer = new FileWriter(bwagentIni.toFile())){
					mustache.execute(writer, configParams);
				}
		}
	}


    public static boolean getEnabledFlag(Map<String, Property> props) {

        boolean flag = false;

        if (props != null) {
            // The ".enabled" entry is removed from the caller's map, so later users of the map no
            // longer see it. A null map or a missing entry gives false. The value must be a String
            // or a ClassCastException follows; only "true", in any case, gives true.
            Property enabledFlag = props.remove(".enabled");
            if (enabledFlag != null) {
                flag = Boolean.parseBoolean((String)enabledFlag.getValue());

            }
        }

        return flag;
    }
}
