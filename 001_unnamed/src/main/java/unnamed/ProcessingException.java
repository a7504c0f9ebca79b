/*
 * Checked exception for processing failures, built from a message and an optional integer code.
 */
package unnamed;

public class ProcessingException extends Exception {

    public ProcessingException(String message) {
        super(message);
    }

    public ProcessingException(String message, int code) {
        super(message);
    }
}
