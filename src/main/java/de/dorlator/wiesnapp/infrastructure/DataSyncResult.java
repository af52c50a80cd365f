package de.dorlator.wiesnapp.infrastructure;

/**
 * Type for result of a data synchronisation task.
 */
public enum DataSyncResult {
    /**
     * The synchronisation task was finished successfully.
     */
    FINISHED,

    /**
     * The synchronisation task was skipped.
     */
    SKIPPED,

    /**
     * An error occurred during synchronisation.
     */
    FAILED
}
