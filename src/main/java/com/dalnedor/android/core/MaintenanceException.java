package com.dalnedor.android.core;

/**
 * Thrown by StreamParser when the server answers with the maintenance code
 * (MODE_MAINTENANCE_INT), so callers can show the maintenance screen. Unchecked: callers catch it
 * around calls that do not declare it.
 */
public class MaintenanceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public MaintenanceException() {
        super("maintenance");
    }

    /**
     * The request the maintenance answer came for. The parsers that throw this don't know it, so
     * it is null.
     */
    public String getRequest() {
        return null;
    }
}
