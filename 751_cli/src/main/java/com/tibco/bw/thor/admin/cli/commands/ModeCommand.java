/*
 * Switches the admin mode between 'local' and 'enterprise' by rewriting the bw.admin.mode line in
 * the config file whose path is in the session under "product.config". The file is read as UTF-8,
 * or with the platform charset if it is not valid UTF-8, and always written back as UTF-8 with its
 * old content truncated. If no line starts with the key, the file is rewritten unchanged and
 * nothing is added.
 */
package com.tibco.bw.thor.admin.cli.commands;

import com.tibco.bw.thor.management.cli.commands.Result;

import java.nio.charset.Charset;
import java.nio.charset.MalformedInputException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.felix.gogo.commands.Argument;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.CompleterValues;
import org.slf4j.LoggerFactory;

@Command(name = "mode", scope = "*", description = "Set the Admin mode to one of 'local' or 'enterprise'")
public class ModeCommand extends AbstractAdminCommand {

	@Argument(name = "mode", description = "Admin mode, either 'local' or 'enterprise'", required = true)
	private String mode;
	
	public ModeCommand() {
		super(LoggerFactory.getLogger("com.tibco.thor.frwk"));
	}
	
	/**
	 * Gives the shell the two accepted values for tab completion of the first argument.
	 */
	@CompleterValues(index = 0)
    public List<String> getCompleterValues() {
        return Arrays.asList("local", "enterprise");
    }
	
	@Override
	protected Object doExecute() throws Exception {
		// The mode is matched ignoring case but written exactly as typed, so "LOCAL" is stored as
		// bw.admin.mode=LOCAL.
		if (!"local".equalsIgnoreCase(mode) && !"enterprise".equalsIgnoreCase(mode)) {
			return new Result(1, BWAdminMessageBundle.BW6_ADMIN_UNKNOWN_MODE.format());
		}
		
		Path configFile = Paths.get((String)session.get("product.config"));
		List<String> content;
		try {
			content = Files.readAllLines(configFile, StandardCharsets.UTF_8);
		} catch(MalformedInputException e) {
			logger.error("The bwagent.ini file is not UTF-8 w/o BOM encoded. Using standard encoding of the platform.");
			content = Files.readAllLines(configFile, Charset.defaultCharset());
		}
		List<String> newcontent = new ArrayList<String>(content.size());
		for (String line : content) {
			// Every line that starts with the key is replaced, even a longer key that shares this
			// prefix.
			if (line.startsWith("bw.admin.mode")) {
				line = "bw.admin.mode=" + mode;
			}
			newcontent.add(line);
		}
		// TRUNCATE_EXISTING is needed so a shorter result does not leave old bytes at the end of
		// the file.
		Files.write(configFile, newcontent, StandardCharsets.UTF_8, StandardOpenOption.WRITE, StandardOpenOption.TRUNCATE_EXISTING);
		if ("local".equalsIgnoreCase(mode)) {
			return new Result(0, "Admin mode set to " + mode);
		}
		return new Result(0, "Admin mode set to " + mode + ". Make sure that Enterprise mode is configured with the required details for transport and database in bwagent.ini");
	}

}
