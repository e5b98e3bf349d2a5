package au.com.obbetix.datafactory.monitor;

import org.apache.log4j.Logger;

/**
 * Follows the sources of one process.
 */
public class ProcessMonitor {

    private final String name;
    private final Logger logger;

    public ProcessMonitor(String name, Logger logger) {
        this.name = name;
        this.logger = logger;
    }

    public SourceProcessMonitor startNewSourceProcessMonitor(String source) {
        logger.info("Start source " + source);
        // Each source gets a new monitor that shares this process's logger.
        return new SourceProcessMonitor(source, logger);
    }

    public void complete() {
        logger.info("Process completed for " + name);
    }
}
