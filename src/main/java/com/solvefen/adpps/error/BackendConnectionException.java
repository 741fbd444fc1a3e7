/*
 * A checked exception carrying only a message, passed to Exception's constructor.
 */
package com.solvefen.adpps.error;

public class BackendConnectionException extends Exception {
    public BackendConnectionException(String message) {
        super(message);
    }
}
