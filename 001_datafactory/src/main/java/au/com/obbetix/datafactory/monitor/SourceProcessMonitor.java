package au.com.obbetix.datafactory.monitor;

import au.com.obbetix.datafactory.monitor.status.Status;

import org.apache.log4j.Logger;

/**
 * Counts the records and errors of one source and keeps its status.
 */
public class SourceProcessMonitor {

    private final String source;
    private final Logger logger;
    /**
     * Starts as RUNNING; complete turns that into COMPLETED but keeps CRASHED.
     */
    private Status status = Status.RUNNING;
    private String message;
    private int recordCount;
    private int errorCount;

    public SourceProcessMonitor(String source, Logger logger) {
        this.source = source;
        this.logger = logger;
    }

    public void recordProcessed() {
        recordCount++;
    }

    public void recordFailed() {
        errorCount++;
    }

    public void complete() {
        if (status == Status.RUNNING) {
            status = Status.COMPLETED;
        }
        // Logs on every call, with the counts at that moment.
        logger.info("Source " + source + " " + status + ": " + recordCount + " records, " + errorCount + " errors");
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public int getErrorCount() {
        return errorCount;
    }
}
