package au.com.obbetix.datafactory.common;

/**
 * Whether the stores are optimised once the job completes, or not at all.
 */
public enum OptimizationCommand {
    OPTIMIZE_AFTER_JOB_COMPLETED,
    OPTIMIZE_SKIP
}
