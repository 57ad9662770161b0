package com.dalnedor.android.core;

/**
 * Thrown by StreamParser when the server answers with the maintenance code
 * (MODE_MAINTENANCE_INT), so callers can show the maintenance screen.
 */
public class MaintenanceException extends Exception {

    private static final long serialVersionUID = 1L;

    public MaintenanceException() {
        super("maintenance");
    }
}
