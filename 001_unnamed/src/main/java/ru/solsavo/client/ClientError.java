/*
 * An Error subtype that adds no fields or methods of its own.
 */
package ru.solsavo.client;

public final class ClientError extends Error {

}
