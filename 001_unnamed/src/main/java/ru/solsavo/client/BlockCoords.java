package ru.solsavo.client;

public final class BlockCoords {

    public int byteCount;
}
