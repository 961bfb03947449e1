/*
 * Launches the command-line shell. mainLoop builds a Gogo command processor with wrapped console
 * streams. run then parses the launcher options and collects a command text from script files,
 * standard input or the remaining arguments. It registers commands found through ServiceLoader and
 * subclass hooks, loads configuration and logging, and executes the text. An empty text with no
 * default command opens an interactive console; with -f and the eoe flag each parsed command runs
 * in turn until one returns exit code 1. Session properties gathered from options and
 * configuration are copied into the session used, and mainLoop turns the final Result or exception
 * into the process exit code.
 */
package com.tibco.bw.thor.management.cli.commands;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.core.joran.spi.JoranException;

import com.tibco.bw.thor.management.cli.util.ConsoleUtil;
import com.tibco.bw.thor.management.cli.util.ResultConverter;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.neo.exception.BaseException;
import com.tibco.tpcl.logback.custom.configurator.BWJoranConfigurator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ServiceLoader;

import jline.Terminal;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.felix.gogo.api.CommandSessionListener;
import org.apache.felix.gogo.commands.Action;
import org.apache.felix.gogo.commands.Command;
import org.apache.felix.gogo.commands.CommandException;
import org.apache.felix.gogo.runtime.CommandNotFoundException;
import org.apache.felix.gogo.runtime.CommandProcessorImpl;
import org.apache.felix.gogo.runtime.Parser;
import org.apache.felix.gogo.runtime.Token;
import org.apache.felix.gogo.runtime.threadio.ThreadIOImpl;
import org.apache.felix.service.command.CommandSession;
import org.apache.felix.service.command.Function;
import org.apache.karaf.shell.console.AbstractAction;
import org.apache.karaf.shell.console.CloseShellException;
import org.apache.karaf.shell.console.Main;
import org.apache.karaf.shell.console.jline.Console;
import org.apache.karaf.shell.console.jline.TerminalFactory;
import org.fusesource.jansi.Ansi;
import org.fusesource.jansi.AnsiConsole;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.bridge.SLF4JBridgeHandler;

public abstract class AbstractMain {

	/**
	 * Session key for command exit codes, the same literal AbstractCommand writes as a string.
	 */
	static final String RESULTCODE_PROP = ".result";

	/**
	 * Name looked up by initLoggingConfig; logger stays null until then, which is why the earlier
	 * error paths check it for null.
	 */
	protected String LOGGER_NAME = "com.tibco.thor.frwk";
	protected Logger logger;	
	protected Map<String, Object> commands;
	protected CommandProcessorImpl processor;
	/**
	 * One configurator instance applies the logback file and is also exposed to commands under the
	 * ".joranconfigurator" session key.
	 */
	protected JoranConfigurator joranConfigurator = new BWJoranConfigurator();
	private String application;
	/**
	 * Set in run from the -l option or to "admin", and copied into each session as "USER".
	 */
	private String user;

	protected Console createConsole(
			CommandProcessorImpl commandProcessor,
			InputStream in, PrintStream out, PrintStream err, Terminal terminal) throws Exception {
		// Anonymous console: setSessionProperties does nothing, while the greeting and prompt
		// delegate to the overridable getGreeting and getPrompt of this launcher.
		Console console = new Console(commandProcessor, in, out, err, terminal, null, null) {

			protected void setSessionProperties() {}
			// SPECIFY THE GREETING
			protected void welcome() {
				String greeting = AbstractMain.this.getGreeting();
				// WRITE THE GREETING TO THE CONSOLE
				session.getConsole().println(greeting);
			}

			// SPECIFY THE PROMPT
			protected String getPrompt() {
				return AbstractMain.this.getPrompt(session);
			}
		};
		CommandSession session = console.getSession();
		// Stored so commands running inside the console can reach the processor through their
		// session.
		session.put(".command.processor", commandProcessor);
		return console;
	}

	protected boolean isMultiScopeMode() {
		return false;
	}

	/**
	 * Ends by calling System.exit. The code starts at 0, becomes 1 for an unknown command or any
	 * other exception, and is replaced by the exit code of a returned Result.
	 */
	public void mainLoop(String[] args) {
		Object result = null;
		int exitcode = 0;

		try {
			// Started before being handed to the processor that is created from it.
			ThreadIOImpl threadIO = new ThreadIOImpl();
			threadIO.start();
			printProductVersion();
			processor = new CommandProcessorImpl(threadIO);
			processor.addConverter(new ResultConverter());
			// The listener writes ".result" after each execution: 1 after an exception, "0" when
			// the result is not a Result.
			processor.addListener(new CommandSessionListenerImpl());

			// Get input/output/error streams
			InputStream in = unwrap(System.in);
			// unwrap uses the stream's getRoot result when there is one; output and error then
			// pass through the Jansi wrapper for ANSI sequences.
			PrintStream out = wrap(unwrap(System.out));
			PrintStream err = wrap(unwrap(System.err));

			result = run(processor, args, in, out, err);
		}
		catch (CloseShellException e) {
			// A close request counts as success with code 0; the IllegalStateException branch
			// below also leaves code 0 and prints nothing.
			result = new Result(0, null);
		} catch (IllegalStateException e){
			// Ignore.
		} catch(CommandNotFoundException ce) {
			System.err.println(Ansi.ansi().a(ce.getMessage()).toString());
			if (logger != null && logger.isDebugEnabled()){
				logger.debug(ce.getMessage(), ce);
			}
			exitcode = 1;
		}catch (Exception e) {
			// Arguments are joined with trailing spaces to quote the failed command, e.g. args
			// {"deploy","x"} gives "deploy x " in the message.
			StringBuilder sb = new StringBuilder();
			for (String s : args) {
				sb.append(s).append(" ");
			}
			String msg = null;
			// BaseException supplies getMessage(true); other exceptions fall back to toString when
			// they carry no message.
			if(e instanceof BaseException){
				msg = ((BaseException) e).getMessage(true);
			}else {
				msg = e.getMessage() != null ? e.getMessage() : e.toString();
			}
			if (logger != null){
				logger.error("Command '{}' failed. {}", sb.toString(), msg);
				logger.debug("full stack trace", e);
			}
			System.err.println(Ansi.ansi().a("Command '").a(sb.toString()).a("' failed. ").a(msg).toString());
			exitcode = 1;
		}
		// A returned Result overrides the code set above, e.g. Result(1, ...) from a failed eoe
		// batch command exits with 1.
		if(result != null && result instanceof Result){
			Result r = (Result) result;
			exitcode = r.getExitCode();
		}
		System.exit(exitcode);
	}

	private Object run(CommandProcessorImpl commandProcessor,
			String[] args, InputStream in, PrintStream out, PrintStream err) throws Exception {

		StringBuilder sb = new StringBuilder();		
		List<String> batchCmds = new ArrayList<String>();
		boolean batch = false;
		File configFile = null;
		boolean exitOnErr = false;
		Object cmdOutput = null;

		// Filled from options and -D first; configuration values are put in later with putAll, so
		// a configuration key of the same name replaces the earlier entry.
		Map<String, Object> sessionProperties = new HashMap<String, Object>();

		CommandLineParser parser = getParser();
		Options options = getOptions();

		// Subclasses may add options before parsing; the full Options set is exposed to commands
		// under ".options".
		addAdditionalOptions(options);
		sessionProperties.put(".options", options);

		// stopAtNonOption is true, so the first unrecognized argument and everything after it are
		// kept as command arguments rather than rejected.
		CommandLine commandLine =  parser.parse(options, args, true);

		// Get login id
		if (commandLine.hasOption('l')) {
			String loginid = commandLine.getOptionValue('l');
			sessionProperties.put("login", loginid);
			// Without -l no "login" session property is set here, and the session user falls back
			// to "admin".
			user = loginid;
		}
		else {
			user = "admin";
		}

		// Get the overrides
		if (commandLine.hasOption('D')) {
			// -D takes two values split at '=', so -D a=b adds session property "a" with value
			// "b".
			Properties props = commandLine.getOptionProperties("D");
			for(Map.Entry<Object, Object> entry: props.entrySet()){
				sessionProperties.put(entry.getKey().toString(), entry.getValue());
			}
		}


		// Get the log file
		String configfile = null;
		if(commandLine.hasOption("logconfig")){
			configfile = commandLine.getOptionValue("logconfig");
		}else{
			// The default hook returns null in this class, so without -logconfig no logback file
			// is set unless a subclass supplies one.
			configfile = getDefaultLoggingConfigFile();
		}

		if(configfile != null){			
			configFile = new File(configfile);		

			// A named logging file must exist and be readable, otherwise the run fails before any
			// command is discovered.
			if(!configFile.exists() || !configFile.canRead()){
				throw new BaseException(HandlerMessageBundle.BW6_INFR_FILE_NOT_FOUND, new Object[]{configFile.getAbsolutePath()});
			}
			sessionProperties.put("logback.configurationFile", configFile.getAbsolutePath());
		}


		if(commandLine.hasOption('b')){
			batch = true;
		}

		List<Path> files = new ArrayList<Path>();
		// get the names of the batch/script file(s), if any
		if(commandLine.hasOption('f')){
			// Values are split at commas, and the literal "eoe" is a flag, not a file: -f
			// a.txt,eoe reads a.txt and stops at the first failing command.
			String[] fileNames = commandLine.getOptionValues('f');
			if(fileNames != null){
				for(String fn : fileNames){
					// check if eoe flag is present
					if (fn.equals("eoe")){
						exitOnErr = true;					
					}else{
						final Path p = Paths.get(fn);
						if(!Files.isRegularFile(p) || !Files.isReadable(p)){
							throw new BaseException(HandlerMessageBundle.BW6_INFR_FILE_NOT_FOUND, new Object[]{p});
						}else{
							files.add(p);
						}
					}
				}
			}
		}


		// Subclass hook runs after the built-in options are read and before the command text is
		// assembled.
		parseOptions(commandLine, sessionProperties);

		// Command sources in order of precedence: script files, then -b standard input, then
		// leftover arguments. Script contents are concatenated, each followed by a newline.
		if(files.isEmpty() == false){
			sb.setLength(0);
			for(final Path p : files){
				Reader reader = new BufferedReader(new FileReader(p.toFile()));			
				try{					
					for(int c = reader.read(); c >= 0; c = reader.read()){
						sb.append((char) c);
					}
				}finally{
					if(reader != null) reader.close();					
				}
				sb.append("\n");
			}
		}else if(batch){
			final Reader reader = new BufferedReader(new InputStreamReader(System.in));
			sb.setLength(0);
			for(int c = reader.read(); c >= 0; c = reader.read()){
				sb.append((char) c);
			}
		}
		else{
			for(String arg : commandLine.getArgs()){
				// Arguments with a space are requoted so the Gogo parser keeps them as one token,
				// e.g. my app becomes "my app".
				if(arg.contains(" ")){
					sb.append("\"").append(arg).append("\"");
				}else{
					sb.append(arg);
				}
				sb.append(' ');
			}
		}

		ClassLoader cl = Main.class.getClassLoader();

		// Registered before the help check, so a help request runs with every discovered command
		// but without loading configuration.
		discoverCommands(commandProcessor, cl);

		final String command = sb.toString().trim();

		// help without script files skips configuration loading, so it works when no configuration
		// file is given.
		if(files.isEmpty() && 
				(command.toLowerCase().startsWith("help ") || command.equalsIgnoreCase("help"))){
			// DO NOTHING
		}
		else{

			Map<String,String> configprops = null;

			// In every other case a configuration location must come from -config or the subclass
			// default, otherwise the run fails.
			if(!(commandLine.hasOption("config") || getDefaultConfigIniFile() != null)){
				throw new BaseException(HandlerMessageBundle.BW6_INFR_READ_CFG);
			}

			final String configlocation = commandLine.hasOption("config") ?
					commandLine.getOptionValue("config") : getDefaultConfigIniFile();

			// An http: location starts from the product configuration and overlays values read
			// from the URL; if that read fails, the product configuration alone is used.
			// configFile is null here, so "product.config" is not set.
			if(configlocation.startsWith("http:")){
				configFile = null;
				configprops = SetupUtils.loadProductConfiguration();
				try{
					Map<String, String> cprops = SetupUtils.readConfigFromURL(configlocation);
					configprops.putAll(cprops);
				}catch (BaseException be){
					if (logger != null){
						logger.warn("Falling back to default configuration", be);
					}
				}
			}

			// Non-http locations are read as files, and a missing or unreadable file fails the
			// run.
			if(configprops == null){
				configFile = new File(configlocation);		

				if(!configFile.exists() || !configFile.canRead()){
					throw new BaseException(HandlerMessageBundle.BW6_INFR_FILE_NOT_FOUND, new Object[]{configFile.getAbsolutePath()});
				}
				configprops = SetupUtils.loadMergedConfig(configFile.toPath());
			}

			sessionProperties.putAll(configprops);

			// Set system properties
			Properties systemprops = System.getProperties();
			// Configuration values become system properties only where no property of that name
			// exists, so existing system properties keep precedence.
			for(String key: configprops.keySet()){
				if(!systemprops.containsKey(key)){
					System.setProperty(key, configprops.get(key));
				}
			}

			if(configFile != null){
				sessionProperties.put("product.config", configFile.getAbsolutePath());
				sessionProperties.put(".product.config.properties", FileUtils.loadProperties(configFile));
			}
		}

		// Runs after configuration is merged, so the logback path comes from -logconfig or the
		// default unless a configuration key named logback.configurationFile replaced it.
		initLoggingConfig((String) sessionProperties.get("logback.configurationFile"));
		sessionProperties.put(".joranconfigurator", joranConfigurator);

		// Check for trace option
		if (commandLine.hasOption("-x")) {
			sessionProperties.put("echo", "true");
		}

		// With -f and eoe the script is split by the Gogo parser into single commands; each
		// command's tokens are joined with spaces and run on its own.
		if(commandLine.hasOption("f") && exitOnErr){
			final List<List<List<Token>>> commandsList = new Parser(command).program();
			for(List<List<Token>> pipe : commandsList){
				for(List<Token> cmnd : pipe){
					StringBuilder cmdBuilder = new StringBuilder();
					for(Token tk : cmnd){
						cmdBuilder.append(tk.toString() + " "); // keep the space which separates arguments
					}
					cmdBuilder.append("\n"); // put a return at the end of the command
					batchCmds.add(cmdBuilder.toString());
				}
			}
			cmdOutput = null;
			for(String cmd : batchCmds){
				// Remove the line breaks
				cmd = cmd.replaceAll("[\\r\\n]", "");
				// Line breaks are stripped and empty commands skipped; a Result with exit code 1
				// ends the batch and is returned at once, while other codes continue.
				if(cmd.length() > 0){
					// extract the result object from the returned output
					cmdOutput = run(commandProcessor, sessionProperties, cmd, in, out, err); 
					if(cmdOutput != null && cmdOutput instanceof Result){
						Result r = (Result) cmdOutput;
						if(r.getExitCode() == 1){
							return cmdOutput;
						}
					}
				}
			}
		}else{
			// Without eoe the whole text, including multi-line scripts, is executed by one
			// session.
			cmdOutput = run(commandProcessor, sessionProperties, command, in, out, err);
		}

		return cmdOutput;
	}

	/**
	 * Empty text with no default command opens the interactive console and returns Result(0, null)
	 * once it ends. Otherwise a fresh session executes the text or the default command. Each call
	 * creates its own session, so in eoe batches variables set by one command are not seen by the
	 * next.
	 */
	private Object run(CommandProcessorImpl commandProcessor,
			Map<String, Object> sessionProperties,
			String command, InputStream in, PrintStream out, PrintStream err) throws Exception {
		if(command.length() <= 0 && getDefaultCommand() == null){
			final TerminalFactory terminalFactory = new TerminalFactory();
			final Terminal terminal = terminalFactory.getTerminal();

			final Console console = createConsole(commandProcessor, in, out, err, terminal);

			CommandSession session = console.getSession(); 
			session.put("USER", user);
			session.put("APPLICATION", getApplication());
			session.put("MULTI_SCOPE_MODE", Boolean.toString(isMultiScopeMode()));
			// #LINES and #COLUMNS are functions, so they report the terminal size at the moment
			// they are read.
			session.put("#LINES", new Function() {
				public Object execute(CommandSession session, List<Object> arguments) throws Exception {
					return Integer.toString(terminal.getHeight());
				}
			});
			session.put("#COLUMNS", new Function() {
				public Object execute(CommandSession session, List<Object> arguments) throws Exception {
					return Integer.toString(terminal.getWidth());
				}
			});
			session.put(".jline.terminal", terminal);
			// Copied after the fixed keys, so a session property named USER or APPLICATION
			// replaces them.
			for (Map.Entry<String, Object> entry : sessionProperties.entrySet()) {
				session.put(entry.getKey(), entry.getValue());
			}
			console.run();
			// The terminal is released only after the console loop returns.
			terminalFactory.destroy();
			return new Result(0, null);
		}else{

			command = command.length() > 0 ? command : getDefaultCommand();

			CommandSession session = commandProcessor.createSession(in, out, err);
			session.put("USER", user);
			session.put("APPLICATION", getApplication());
			session.put("MULTI_SCOPE_MODE", Boolean.toString(isMultiScopeMode()));
			for (Map.Entry<String, Object> entry : sessionProperties.entrySet()) {
				session.put(entry.getKey(), entry.getValue());
			}

			Object result = null;
			try{
				result = session.execute(command);
			}catch(CloseShellException | CommandNotFoundException ce){
				// Rethrown to mainLoop, which maps a close to exit code 0 and an unknown command
				// to 1.
				throw ce;
			}catch(Throwable t){
				// Other failures become Result(1, ...): a BaseException gives its localized
				// message in bold, a CommandException its usage help, and anything else prints its
				// stack trace to the session console and uses toString.
				Result res = null;
				if(t instanceof BaseException){ 
					String str = Ansi.ansi().bold().a(((BaseException) t).getLocalizedMessage()).boldOff().toString();
					res = new Result(1, str);
				}else if(t instanceof CommandException){
					res = new Result(1, ((CommandException) t).getNiceHelp());
				}else{
					session.getConsole().print(Ansi.ansi().bold().toString());
					t.printStackTrace(session.getConsole());
					session.getConsole().print(Ansi.ansi().reset().toString());
					res = new Result(1, t.toString());
				}
				// Printed here because mainLoop reads only the exit code of the returned Result.
				System.err.println(res.getResult());
				result = res;
			}
			return result;
		}
	}

	private void discoverCommands(CommandProcessorImpl commandProcessor,
			ClassLoader cl) throws IOException, ClassNotFoundException {

		for(Class<?>clazz : getDiscoveryResources()){
			final ServiceLoader<?> commandsLoader = ServiceLoader.load(clazz);
			final Iterator<?> commands = commandsLoader.iterator();
			while (commands.hasNext()) {
				final Object command = commands.next();
				final Command cmd = command.getClass().getAnnotation(Command.class);
				org.apache.felix.gogo.commands.basic.AbstractCommand command1 = null; 
				if(command instanceof AbstractCommand){
					command1 = new ThorAbstractCommand((AbstractCommand)command);
				}else if(command instanceof AbstractAction){
					command1 = new ThorAbstractAction((AbstractAction)command);
				}
				addCommand(cmd, command1, commandProcessor);
			}
		}
		for(Class<?> commandClass : getAdditionalCommands()){
			try{

				final Command cmd = commandClass.getAnnotation(Command.class);
				final Object command = commandClass.newInstance();
				org.apache.felix.gogo.commands.basic.AbstractCommand command1 = null; 
				if(command instanceof AbstractCommand){
					command1 = new ThorAbstractCommand((AbstractCommand)command);
				}else if(command instanceof AbstractAction){
					command1 = new ThorAbstractAction((AbstractAction)command);
				}
				addCommand(cmd, command1, commandProcessor);
			}catch(Exception e){
				// A class that cannot be created is skipped without stopping the others; the
				// warning is written only if a logger already exists.
				if (logger != null){
					logger.warn("Failed to load class " + commandClass + ", " + e);
				}
			}
		}
	}

	/**
	 * Registration errors are printed and swallowed, so one bad command does not stop discovery.
	 */
	protected void addCommand(Command cmd, Function function, CommandProcessorImpl commandProcessor) {
		try {
			commandProcessor.addCommand(cmd.scope(), function, cmd.name());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null unless a subclass overrides it; the private field has no setter in this class.
	 */
	protected String getApplication() {
		return application;
	}

	/**
	 * Default hooks return null or empty values; subclasses supply the configuration file, command
	 * classes, default command, prompt and logging file.
	 */
	protected String getDefaultConfigIniFile() {
		return null;
	}

	protected Collection<Class<?>> getDiscoveryResources(){
		return Collections.emptyList();
	}

	protected Collection<Class<?>> getAdditionalCommands(){
		return Collections.emptyList();
	}

	protected String getDefaultCommand() {
		return null;
	}

	protected String getPrompt(CommandSession session) {
		return "bw> ";
	}

	protected String getGreeting() {
		try {
			// Greeting text is loaded from the classpath; a read failure shows the exception text
			// instead.
			return ConsoleUtil.loadText(getClass().getResourceAsStream("/com/tibco/bw/thor/management/cli/greeting.txt"));
		} catch (IOException e) {
			return e.toString();
		}
	}

	protected void addAdditionalOptions(Options options) {
	}

	protected void parseOptions(CommandLine commandLine, Map<String, Object> sessionProperties) throws Exception {
	}

	protected String getDefaultLoggingConfigFile() {
		return null;
	}

	protected CommandLineParser getParser() {
		return new DefaultParser();
	}

	protected void printProductVersion() throws Exception {
		String versionStr = SetupUtils.getProductVersionAsString();
		System.out.println(versionStr);	
	}

	/**
	 * Configures the logging subsystem using the given logback file, if any,
	 * and initializes the logger.
	 * @throws Exception if the logging configuration fails
	 */
	protected void initLoggingConfig(String logbackFile) throws Exception{
		// The logger is looked up only after logback is configured, and the info line names the
		// application and the file used.
		if(logbackFile != null){
			initLoggingConfig(new File(logbackFile));
		}else{
			initLoggingConfig((File) null);
		}
		this.logger = LoggerFactory.getLogger(LOGGER_NAME);

		if(logger.isInfoEnabled())
			logger.info(getApplication() + " " + SetupUtils.getProductVersionAsString() + " initialized using logging config " + logbackFile);
	}

	private void initLoggingConfig(File logbackFile) throws Exception{
		// Routes java.util.logging records into SLF4J, removing existing root handlers first so
		// records are not printed twice.
		SLF4JBridgeHandler.removeHandlersForRootLogger();
		SLF4JBridgeHandler.install();

		String configFile = System.getProperty("logback.configurationFile"); 

		// With no logback.configurationFile system property set, it is pointed at the bundled
		// logback.xml; an explicit logback file is then applied on top.
		if(configFile == null){   
			System.setProperty("logback.configurationFile", 
					getClass().getClassLoader().getResource(
							"com/tibco/bw/thor/management/cli/util/logback.xml").toExternalForm()); 			
		}

		if(logbackFile != null){
			LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory(); 

			joranConfigurator.setContext(lc);
			try {
				// The context is reset before the file is applied so earlier appenders and levels
				// do not linger; parse errors become a BaseException.
				lc.reset();
				joranConfigurator.doConfigure(logbackFile);

			} catch (JoranException e) {
				throw new BaseException(HandlerMessageBundle.BW6_INFR_LOG_CFG_ERROR, e);
			}
		}
	}	

	private Options getOptions(){

		Options options = new Options();

		// Add -D Java like option, java -D prop=value
		Option property = Option.builder("D").argName("property=value").desc("Use value for given property").valueSeparator('=').numberOfArgs(2).build();
		options.addOption(property);

		// Add logback configuration options
		Option logconfig = Option.builder("logconfig").argName("file").desc("Use given file for logback configuration").hasArg().build();
		options.addOption(logconfig);

		// Add overall configuration options
		Option config = Option.builder("config").argName("file").desc("Use given file for server instance configuration").hasArg().build();
		options.addOption(config);

		Option earFile = Option.builder("ear").argName("ear").desc("Name of the BW application").hasArg().build();
		options.addOption(earFile);
		
		Option profileFile = Option.builder("profileFile").argName("profileFile").desc("Location of the Application Properties profile to use instead of the packaged profiles").hasArg().build();
		options.addOption(profileFile);

		Option profileName = Option.builder("profileName").argName("profileName").desc("Name of the Application Properties profile to use").hasArg().build();
		options.addOption(profileName);

		Option repoPath = Option.builder("repo").argName("repo").desc("Directory to store BW application").hasArg().build();
		options.addOption(repoPath);

		options.addOption("x", "xtrace", false, "Echo the command to execute");
		options.addOption("l", "login", true, "Login id to use for the command session");
		options.addOption("b", "batch", false,"Read a series of commands from stdin");

		// -f takes several values split at commas, and eoe may appear among them.
		Option commandFiles = Option.builder("f").argName("file[,< file>]," + "eoe")
				.desc("Read a series of commands from a comma separated list of files. "
						+ "eoe flag stop the batch execution immediately if any command from batch file fails, eoe flag can be only used with -f < file> option").hasArgs().valueSeparator(',').build(); 

		options.addOption(commandFiles);
		return options;
	}

	/**
	 * The Jansi wrapper may already return a PrintStream; otherwise it is wrapped in one.
	 */
	private static PrintStream wrap(PrintStream stream) {
		OutputStream o = AnsiConsole.wrapOutputStream(stream);
		if (o instanceof PrintStream) {
			return (PrintStream) o;
		}
		return new PrintStream(o);
	}

	// Returns the underlying root stream if the stream exposes one
	private static <T> T unwrap(T stream) {
		try {
			// A stream exposing a public getRoot is replaced by its result; any failure, including
			// a missing method, returns the stream unchanged.
			Method mth = stream.getClass().getMethod("getRoot");
			return (T) mth.invoke(stream);
		} catch (Throwable t) {
			return stream;
		}
	}

	private static class CommandSessionListenerImpl implements CommandSessionListener {

		public void beforeExecute(CommandSession commandSession, CharSequence charSequence) {
		}

		public void afterExecute(CommandSession session, CharSequence charSequence, Exception e) {
			session.put(RESULTCODE_PROP, 1);
		}

		/**
		 * Only non-Result outcomes are marked "0"; for a Result the ".result" value written during
		 * execution, e.g. by AbstractCommand, is left as it is.
		 */
		public void afterExecute(CommandSession session, CharSequence command, Object resultObj) {
			if (resultObj == null || resultObj instanceof Result == false) {
				session.put(RESULTCODE_PROP, "0");
			}
		}
	}

	/**
	 * Adapts a shell command to the Gogo function type. createNewAction returns the same instance
	 * every time, so fields such as exitCode and session are shared across invocations.
	 */
	private static class ThorAbstractCommand extends org.apache.felix.gogo.commands.basic.AbstractCommand {
		private final AbstractCommand command;
		public ThorAbstractCommand(AbstractCommand cmd) {
			this.command = cmd;
		}
		@Override
		public Action createNewAction() {
			return command;
		}
		@Override
		public Class<? extends Action> getActionClass() {
			return command.getClass();
		}	    
	}

	/**
	 * Same adapter for Karaf AbstractAction commands, again reusing one instance for every
	 * invocation.
	 */
	private static class ThorAbstractAction extends org.apache.felix.gogo.commands.basic.AbstractCommand {
		private final AbstractAction command;
		public ThorAbstractAction(AbstractAction cmd) {
			this.command = cmd;
		}
		@Override
		public Action createNewAction() {
			return command;
		}
		@Override
		public Class<? extends Action> getActionClass() {
			return command.getClass();
		}	    
	}
}
