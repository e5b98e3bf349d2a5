package au.com.obbetix.datafactory.monitor.status;

/**
 * A source stays RUNNING until it completes or crashes; complete never replaces CRASHED.
 */
public enum Status {
    RUNNING,
    COMPLETED,
    CRASHED
}
