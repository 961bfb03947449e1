/*
 * Collects diagnostic data about the running JVM and OSGi node into one zip archive. The public
 * entry point, collectAppNodeData, prepares a base directory and a working subdirectory, then runs
 * each requested command. Each command either uses a built-in collector (thread dump, heap dump,
 * JVM properties and arguments, environment, CPU, memory, process info) or runs as a command
 * through the OSGi CommandProcessor service. Each collector writes one file whose name contains a
 * timestamp shared by the whole run. generateCompressedFile then zips only the files with that
 * timestamp, deleting each one as it is added, and returns the archive path.
 */
package com.tibco.bw.thor.management.node.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.sun.management.HotSpotDiagnosticMXBean;
import com.sun.management.OperatingSystemMXBean;
import com.tibco.bw.thor.management.common.RuntimeUtil;
import com.tibco.bw.thor.management.common.SigarUtil;
import com.tibco.bw.thor.management.common.ThreadUtils;
import com.tibco.bw.thor.management.model.domain.SystemProcessInfo;
import com.tibco.bw.thor.management.node.FrameworkStateResource;
import com.tibco.bw.thor.management.osgi.Activator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.RuntimeMXBean;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.management.MBeanServer;

import org.apache.felix.service.command.CommandProcessor;
import org.apache.felix.service.command.CommandSession;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppNodeAnalyser {

    /**
     * The logger is named after FrameworkStateResource rather than this class, so its entries
     * appear under that logger's category.
     */
    static final Logger log = LoggerFactory.getLogger(FrameworkStateResource.class.getName());

    /**
     * Base directory used when no location is given: a "debug" folder beside the working
     * directory, for example user.dir /opt/app/bin gives /opt/app/debug, or inside user.dir when
     * it has no parent, such as a filesystem root.
     */
    static final String defaultPath = new File(System.getProperty("user.dir")).getParent() != null ?
            new File(System.getProperty("user.dir")).getParent()+File.separator+"debug" :
            System.getProperty("user.dir")+File.separator+"debug";

    /**
     * Shared Jackson mapper for every JSON output file: indented for reading, and fields whose
     * value is null are left out.
     */
    static final ObjectMapper mapper = new ObjectMapper().enable(SerializationFeature.INDENT_OUTPUT)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL);

    /**
     * Each keyword except APPNODE_DATA and FILE_EXTENSION is a built-in command, matched against
     * the upper-cased input, and also starts that command's output file name. APPNODE_DATA names
     * the working subdirectory and, through it, the zip file prefix.
     */
    public static final String THREAD_DUMP = "THREAD_DUMP", HEAP_DUMP = "HEAP_DUMP", SYSTEM_PROPERTIES = "SYSTEM_PROPERTIES", VM_ARGUMENTS = "VM_ARGUMENTS", ENVIRONMENT_VARIABLES = "ENVIRONMENT_VARIABLES",
            THREAD_SNAPSHOT = "THREAD_SNAPSHOT", MEMORY_SNAPSHOT = "MEMORY_SNAPSHOT", CPU_INFORMATION = "CPU_INFORMATION", SYSTEM_PROCESS_INFORMATION = "SYSTEM_PROCESS_INFORMATION",
            APPNODE_DATA = "APPNODE_DATA", FILE_EXTENSION = ".txt";


    /**
     *  Base method for calling other methods
     *
     * @param location Path at which the operations need to be performed.
     * @param override Whether to override the existing data.
     * @param commands OSGi commands and app node service commands to be executed.
     * @return Messages describing the result of each operation.
     */
    public static List<String> collectAppNodeData(String location, String override, Set<String> commands) {
        // Date.toString() with spaces and colons turned into underscores, so the value can go in
        // file names; every file from this run carries it, and the zip step selects files by it.
        String timeStamp = new Date(System.currentTimeMillis()).toString().replace(" ", "_").replace(":", "_");
        List<String> outputMessageList = new ArrayList<>();
        List<File> fileList = null;
        File pathDir;
        // A null location falls back to defaultPath; an empty or relative string is used as given.
        if (location == null) location = defaultPath;
        pathDir = new File(location);

        // A missing base directory is created with mkdirs, including parents, and failure ends the
        // call early with only the error message; nothing is collected.
        if (!pathDir.exists()) {
            boolean created = pathDir.mkdirs();

            if (!created) {
                log.error("Failed to create directories. path = "+location);
                outputMessageList.add("Failed to create directories. path = "+location);
                return outputMessageList;
            } else {
                if (log.isDebugEnabled())
                    log.debug("Parent directories created. path = "+location);
            }

        } else {
            // Cleanup runs only when the base directory already existed, and when override is null
            // or parses as true (case-insensitive "true"). Any other value, for example "false" or
            // "yes", keeps old files.
            if (override == null || Boolean.parseBoolean(override)) {
                fileList = Arrays.asList(pathDir.listFiles());

                if (!fileList.isEmpty()) {
                    for (File tempFile : fileList) {
                        // Only plain files starting with APPNODE_DATA are removed, which matches
                        // earlier archives named APPNODE_DATA_<timestamp>.zip. The APPNODE_DATA
                        // subdirectory itself is not a file and is kept; delete results are
                        // ignored.
                        if (tempFile.isFile() && tempFile.getName().startsWith(APPNODE_DATA))
                            tempFile.delete();
                    }
                }
            }
        }

        // Outputs go into the APPNODE_DATA subdirectory; plain mkdir is enough because the base
        // directory is known to exist here.
        location = location+File.separator+APPNODE_DATA;
        pathDir = new File(location);

        if (!pathDir.exists()) {
            boolean created = pathDir.mkdir();

            if (!created) {
                log.error("Failed to create temporary directory. path = "+location);
                outputMessageList.add("Failed to create temporary directory. path = "+location);
                return outputMessageList;
            } else {
                if (log.isDebugEnabled())
                    log.debug("Temporary directory created. path = "+location);
            }
        }

        // Commands run in the Set's iteration order. A failing command adds its exception message
        // to the list and the loop moves on, so one failure never stops the rest.
        for (String command : commands) {
            try {
                if (log.isDebugEnabled()) log.debug("Performing operation: ["+command+"]");
                // Matching is case-insensitive, for example "heap_dump" selects HEAP_DUMP.
                // Anything not matching a constant is passed unchanged, original case kept, to the
                // OSGi shell.
                switch (command.toUpperCase()) {
                    case THREAD_DUMP:
                        generateThreadDump(location, timeStamp);
                        break;

                    case THREAD_SNAPSHOT:
                        getThreadSnapshot(location, timeStamp);
                        break;

                    case HEAP_DUMP:
                        generateHeapDump(location, timeStamp);
                        break;

                    case SYSTEM_PROPERTIES:
                        getSysProps(location, timeStamp);
                        break;

                    case VM_ARGUMENTS:
                        getVMArgs(location, timeStamp);
                        break;

                    case ENVIRONMENT_VARIABLES:
                        getEnvVars(location, timeStamp);
                        break;

                    case CPU_INFORMATION:
                        getCPUInfo(location, timeStamp);
                        break;

                    case MEMORY_SNAPSHOT:
                        getMemorySnapshot(location, timeStamp);
                        break;

                    case SYSTEM_PROCESS_INFORMATION:
                        getSystemProcessInformation(location, timeStamp);
                        break;

                    default:
                        executeOsgiCommand(command, location, timeStamp);
                }
                outputMessageList.add("Operation successfully executed: "+command);
            } catch (Exception e) {
                // Every helper wraps its failure in a RuntimeException with a fixed text, so this
                // is usually that text rather than the root cause.
                outputMessageList.add(e.getMessage());
            }
        }
        // Exceptions from zipping are not caught here, so a failed archive propagates to the
        // caller and the collected messages are lost.
        String compressedFilePath = generateCompressedFile(location, timeStamp);
        outputMessageList.add("Compressed file created successfully. Filepath = ["+compressedFilePath+"]");
        // File.delete removes a directory only when it is empty. If older files without this
        // timestamp, or files that failed to zip, remain, the subdirectory stays, and the
        // unchecked result hides that.
        pathDir.delete();
        return outputMessageList;
    }


    /**
     * Runs one shell command through the OSGi CommandProcessor service, captures everything it
     * prints, and writes it to a text file. Any failure, including a missing service, comes out as
     * a RuntimeException naming the command.
     */
    private static void executeOsgiCommand(String command, String location, String timeStamp) {
        String osgiCommandResult = null;
        String dumpFilePath = null;

        CommandSession commandSession = null;
        CommandProcessor commandProcessor;
        PrintStream ps = null;
        BundleContext bundleContext = null;
        ServiceReference<CommandProcessor> ref = null;
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            // For LAPI commands with an asterisk, a fixed LAPI_OUTPUT name is used so the asterisk
            // never reaches the file name.
            if (command.toUpperCase().startsWith("LAPI") && command.contains("*")) {
                dumpFilePath = location+File.separator+"LAPI"+"_OUTPUT_"+timeStamp+".txt";
            } else {
                // Other commands become the file name after trimming, swapping spaces for
                // underscores and upper-casing, for example "lb -s" gives
                // LB_-S_OUTPUT_<timestamp>.txt.
                dumpFilePath = location+File.separator+command.trim().replace(" ", "_").toUpperCase()+"_OUTPUT_"+timeStamp+FILE_EXTENSION;
            }
            // Autoflush PrintStream over an in-memory buffer, encoded as UTF-8 to match the
            // decoding below.
            ps = new PrintStream(baos, true, "utf-8");
            bundleContext = Activator.getContext();

            ref = bundleContext.getServiceReference(CommandProcessor.class);

            if (ref != null) {
                commandProcessor = bundleContext.getService(ref);
                // Both output and error streams of the session go to the same buffer, so error
                // text the command prints ends up in the file too.
                commandSession = commandProcessor.createSession(System.in, ps, ps);
                commandSession.execute(command);
                osgiCommandResult = new String(baos.toByteArray(), StandardCharsets.UTF_8);
            }

            // A null result means no CommandProcessor service was registered. The exception thrown
            // is caught just below and rewrapped with the command name.
            if (osgiCommandResult != null) {
                try (FileWriter writer = new FileWriter(dumpFilePath)) {
                    writer.append(osgiCommandResult);
                    writer.flush();
                } catch (Exception e) {
                    log.error("Error writing output to the file system", e);
                    throw new RuntimeException("Error writing output to the file system. path= "+dumpFilePath);
                }

            } else {
                throw new RuntimeException("Error executing OSGI Command");
            }

        } catch (Throwable e) {
            log.error("Failed to execute osgi command: "+command+"  ", e.getMessage());
            throw new RuntimeException("Failed to execute osgi command: "+command, e);
        } finally {
            if (ps != null) ps.close();
            if (commandSession != null) commandSession.close();
            if (ref != null) bundleContext.ungetService(ref);
        }
    }


    /**
     * Writes a plain-text report in three sections: deadlocked threads (or "none"), root thread
     * groups, and thread statistics, all gathered through ThreadUtils.
     */
    private static void getThreadSnapshot(String location, String timeStamp) {
        ThreadInfo[] threads;
        ThreadInfo[] infos;
        try {
            final String dumpFilePath = location+File.separator+THREAD_SNAPSHOT+"_"+timeStamp+FILE_EXTENSION;

            StringBuilder sb = new StringBuilder();
            sb.append("Deadlocked threads:").append("\n");

            threads = ThreadUtils.getDeadlockedThreads();

            // A null or empty array both count as no deadlock.
            if (threads != null && threads.length > 0) {
                infos = threads;

                for (ThreadInfo ti: infos)
                    sb.append(ti).append("\n");

            } else {
                sb.append("\tnone\n");
            }

            sb.append("\n");
            sb.append("Thread Groups:").append("\n");
            ThreadGroup[] groups = ThreadUtils.getRootThreadGroups();
            for (ThreadGroup tg: groups) {
                sb.append("\t").append(ThreadUtils.toString(tg)).append("\n");
            }
            sb.append("\n\n");
            sb.append(ThreadUtils.getThreadStats());
            String output = sb.toString();

            try (FileWriter writer = new FileWriter(dumpFilePath)) {
                writer.write(output);
                writer.flush();
            } catch (Exception e) {
                log.error("Error writing to the file - "+dumpFilePath);
                throw e;
            }

        } catch (Exception e) {
            log.error("Error retrieving Thread information. ", e);
            throw new RuntimeException("Error retrieving Thread information.", e);
        }
    }

    /**
     * Writes heap and non-heap MemoryUsage as JSON. Jackson serializes each through its getters,
     * giving init, used, committed and max in bytes; max may be -1 when undefined.
     */
    private static void getMemorySnapshot(String location, String timeStamp) {
        final Map<String, Object> map;
        final String dumpFilePath;
        final String output;

        try {
            dumpFilePath = location+File.separator+MEMORY_SNAPSHOT+"_"+timeStamp+FILE_EXTENSION;
            final MemoryMXBean memoryMXBean = ManagementFactory.getMemoryMXBean();
            map = new HashMap<>();
            map.put("HeapMemoryUsage", memoryMXBean.getHeapMemoryUsage());
            map.put("NonHeapMemoryUsage", memoryMXBean.getNonHeapMemoryUsage());
            output = mapper.writeValueAsString(map);

            try (FileWriter writer = new FileWriter(dumpFilePath)) {
                writer.write(output);
                writer.flush();
            } catch (Exception e) {
                log.error("Error writing to the file - "+dumpFilePath);
                throw e;
            }

        } catch (Exception e) {
            log.error("Error retrieving System properties. ", e);
            throw new RuntimeException("Error retrieving system properties.", e);
        }
    }

    /**
     * The cast needs the com.sun.management extension of OperatingSystemMXBean. On a JVM without
     * it, the ClassCastException is caught below and reported as this command's failure.
     */
    private static void getCPUInfo(String location, String timeStamp) {
        final Map<String, Object> map;
        final String dumpFilePath;
        final String output;

        try {
            dumpFilePath = location+File.separator+CPU_INFORMATION+"_"+timeStamp+FILE_EXTENSION;
            final OperatingSystemMXBean operatingSystemMXBean = (OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
            // HashMap leaves the key order in the JSON unspecified. ProcessCpuLoad is a fraction
            // from 0.0 to 1.0, and a negative value here, or in SystemLoadAverage, means the JVM
            // cannot provide it.
            map = new HashMap<>();
            map.put("Arch", operatingSystemMXBean.getArch());
            map.put("AvailableProcessors", operatingSystemMXBean.getAvailableProcessors());
            map.put("CommittedVirtualMemorySize", operatingSystemMXBean.getCommittedVirtualMemorySize());
            map.put("FreePhysicalMemorySize", operatingSystemMXBean.getFreePhysicalMemorySize());
            map.put("FreeSwapSpaceSize", operatingSystemMXBean.getFreeSwapSpaceSize());
            map.put("Name", operatingSystemMXBean.getName());
            map.put("Version", operatingSystemMXBean.getVersion());
            map.put("ProcessCpuLoad", operatingSystemMXBean.getProcessCpuLoad());
            map.put("ProcessCpuTime", operatingSystemMXBean.getProcessCpuTime());
            map.put("SystemLoadAverage", operatingSystemMXBean.getSystemLoadAverage());
            map.put("TotalPhysicalMemorySize", operatingSystemMXBean.getTotalPhysicalMemorySize());
            map.put("TotalSwapSpaceSize", operatingSystemMXBean.getTotalSwapSpaceSize());
            output = mapper.writeValueAsString(map);

            try (FileWriter writer = new FileWriter(dumpFilePath)) {
                writer.write(output);
                writer.flush();
            } catch (Exception e) {
                log.error("Error writing to the file - "+dumpFilePath);
                throw e;
            }

        } catch (Exception e) {
            log.error("Error retrieving CPU and OS information. ", e);
            throw new RuntimeException("Error retrieving CPU and OS information.", e);
        }
    }

    /**
     * Writes all JVM system properties as one JSON object of string keys and values.
     */
    private static void getSysProps(String location, String timeStamp) {
        final Map<String, String> props;
        final String dumpFilePath;
        final String output;

        try {
            dumpFilePath = location + File.separator + SYSTEM_PROPERTIES + "_" + timeStamp + FILE_EXTENSION;
            final RuntimeMXBean runtimeMXBean = ManagementFactory.getRuntimeMXBean();
            props = runtimeMXBean.getSystemProperties();
            output = mapper.writeValueAsString(props);

            try (FileWriter writer = new FileWriter(dumpFilePath)) {
                writer.write(output);
                writer.flush();
            } catch (Exception e) {
                log.error("Error writing to the file - "+dumpFilePath);
                throw e;
            }

        } catch (Exception e) {
            log.error("Error retrieving System properties. ", e);
            throw new RuntimeException("Error retrieving system properties.", e);
        }
    }

    /**
     * Writes the JVM's startup arguments, not the application's main arguments, as a JSON array,
     * for example ["-Xmx1g","-Dfoo=bar"].
     */
    private static void getVMArgs(String location, String timeStamp) {
        final List<String> vmArgs;
        final String dumpFilePath;
        final String output;

        try {
            dumpFilePath = location + File.separator + VM_ARGUMENTS + "_" + timeStamp + FILE_EXTENSION;
            final RuntimeMXBean runtimeMXBean = ManagementFactory.getRuntimeMXBean();
            vmArgs = runtimeMXBean.getInputArguments();
            output = mapper.writeValueAsString(vmArgs);

            try (FileWriter writer = new FileWriter(dumpFilePath)) {
                writer.write(output);
                writer.flush();
            } catch (Exception e) {
                log.error("Error writing to the file - "+dumpFilePath);
                throw e;
            }

        } catch (Exception e) {
            log.error("Error retrieving VM arguments. ", e);
            throw new RuntimeException("Error retrieving VM arguments.", e);
        }
    }

    /**
     * Writes the process environment variables as a JSON object.
     */
    private static void getEnvVars(String location, String timeStamp) {
        final Map<String, String> props;
        final String dumpFilePath;
        final String output;

        try {
            dumpFilePath = location + File.separator + ENVIRONMENT_VARIABLES + "_" + timeStamp + FILE_EXTENSION;
            props = System.getenv();
            output = mapper.writeValueAsString(props);

            try (FileWriter writer = new FileWriter(dumpFilePath)) {
                writer.write(output);
                writer.flush();
            } catch (Exception e) {
                log.error("Error writing to the file - "+dumpFilePath);
                throw e;
            }

        } catch (Exception e) {
            log.error("Error retrieving Environment variables. ", e);
            throw new RuntimeException("Error retrieving Environment variables.", e);
        }
    }

    /**
     * Builds process information through SigarUtil, adds heap figures through RuntimeUtil, and
     * writes the combined object as JSON. Catching Throwable means Errors from these calls also
     * become a RuntimeException, failing only this one command.
     */
    private static void getSystemProcessInformation(String location, String timeStamp) {
        final SystemProcessInfo info;
        final String dumpFilePath;
        final String output;

        try {
            dumpFilePath = location + File.separator + SYSTEM_PROCESS_INFORMATION + "_" + timeStamp + FILE_EXTENSION;
            info = SigarUtil.getSystemProcessInfo();
            RuntimeUtil.setHeapMemory(info);
            output = mapper.writeValueAsString(info);

            try (FileWriter writer = new FileWriter(dumpFilePath)) {
                writer.write(output);
                writer.flush();
            } catch (Exception e) {
                log.error("Error writing to the file - "+dumpFilePath);
                throw e;
            }

        } catch (Throwable e) {
            log.error("Error retrieving System process information. ", e);
            throw new RuntimeException("Error retrieving system process information.", e);
        }
    }

    /**
     * Dumps every live thread, including locked monitors and ownable synchronizers, appending each
     * ThreadInfo's text form to one file and flushing after each thread.
     */
    private static void generateThreadDump(String location, String timeStamp) {
        final ThreadMXBean threadMxBean = ManagementFactory.getThreadMXBean();
        final String dumpFilePath = location+File.separator+THREAD_DUMP+"_"+timeStamp+FILE_EXTENSION;

        try (FileWriter fileWriter = new FileWriter(dumpFilePath)) {
            for (ThreadInfo ti : threadMxBean.dumpAllThreads(true, true)) {
                fileWriter.append(ti.toString());
                fileWriter.flush();
            }
        } catch (Exception e) {
            log.error("Error generating Thread Dump", e);
            throw new RuntimeException("Error generating Thread Dump", e);
        }
    }

    /**
     * Writes an HPROF heap dump through the HotSpotDiagnostic MBean. Passing true dumps only live,
     * reachable objects, which forces a garbage collection first and can pause the application.
     */
    private static void generateHeapDump(String location, String timeStamp) {
        final HotSpotDiagnosticMXBean hotSpotDiagnosticMXBean;
        final MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
        // The name keeps the run timestamp so the zip step includes it, and ends in "_.hprof", for
        // example HEAP_DUMP_<timestamp>_.hprof.
        final String dumpFilePath = location+File.separator+HEAP_DUMP+"_"+timeStamp+"_"+".hprof";

        try {
            hotSpotDiagnosticMXBean = ManagementFactory.newPlatformMXBeanProxy(mBeanServer, "com.sun.management:type=HotSpotDiagnostic", HotSpotDiagnosticMXBean.class);
            hotSpotDiagnosticMXBean.dumpHeap(dumpFilePath, Boolean.TRUE);

        } catch (Exception e) {
            log.error("Error generating Heap Dump", e);
            throw new RuntimeException("Error generating Heap Dump", e);
        }
    }

    /**
     * Walks the working directory recursively and moves each file whose relative path contains
     * timestamp into a zip beside it. Returns the zip path.
     */
    private static String generateCompressedFile(String location, String timeStamp) {
        Path sourceDir = Paths.get(location);
        // The zip is a sibling of the working directory, named
        // <base>/APPNODE_DATA_<timestamp>.zip, which is the pattern the override cleanup deletes
        // on a later run.
        final String zipFileName = location.concat("_"+timeStamp+".zip");

        try {
            final ZipOutputStream outputStream = new ZipOutputStream(new FileOutputStream(zipFileName));
            Files.walkFileTree(sourceDir, new SimpleFileVisitor<Path>() {
                @Override
                public FileVisitResult visitFile(Path file, BasicFileAttributes attributes) {
                    try {
                        Path targetFile = sourceDir.relativize(file);

                        // Files from earlier runs carry another timestamp and are skipped, so each
                        // archive holds only this run's output.
                        if (targetFile.toString().contains(timeStamp)) {
                            outputStream.putNextEntry(new ZipEntry(targetFile.toString()));
                            // The whole file is read into memory before writing; a heap dump needs
                            // as much free heap as the dump's size.
                            byte[] bytes = Files.readAllBytes(file);
                            outputStream.write(bytes, 0, bytes.length);
                            outputStream.closeEntry();
                            // Deleting only after the entry is closed means a file whose copy
                            // failed is left on disk rather than lost.
                            Files.delete(file);
                        }
                    } catch (IOException ioException) {
                        log.error("Error writing to the zip file.");
                    }
                    return FileVisitResult.CONTINUE;
                }
            });

            outputStream.close();
        } catch (IOException e) {
            log.error("Error creating the compressed file.", e);
            throw new RuntimeException("Error creating the compressed file.", e);
        }

        log.info("Compressed file created successfully. Filepath = "+zipFileName);
        return zipFileName;
    }

    /**
     * Returns the default base directory, not the path of any particular zip file.
     */
    public static String getDefaultCompressedFilePath() {
        return defaultPath;
    }

}
