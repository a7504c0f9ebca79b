/*
 * Mutable pairing of a binding name with its key code.
 */
package ru.solsavo.client;

public final class KeyBinding
{
    public String name;
    public int keyCode;

    public KeyBinding(String name, int keyCode)
    {
        this.name = name;
        this.keyCode = keyCode;
    }
}
