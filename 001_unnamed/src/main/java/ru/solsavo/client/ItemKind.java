/*
 * A plain enum of four constants, with ordinals 0 to 3 in declaration order.
 */
package ru.solsavo.client;

// The four-constant enum behind OrdinalTable.switchMap. The switch that used it is lost, so what the
// constants stand for is unknown; the names are placeholders kept from OrdinalTable.
public enum ItemKind
{
    PRIMARY, SECONDARY, TERTIARY, QUATERNARY
}
