/*
 * ProcessingException subtype that is always built from a message and an integer code.
 */
package unnamed;

public final class CodedException extends ProcessingException {

    public CodedException(String message, int code) {
        super(message, code);
    }
}
