package com.ibm.beans.util;

/**
 * Thrown when the bean system's working directory does not exist and cannot be made, or cannot
 * be written.
 */
public class InvalidWorkingDirectoryException extends Exception {

    public InvalidWorkingDirectoryException(String message) {
        super(message);
    }
}
