package ru.solsavo.client;

// A chat line of the HUD: its text and its age in ticks (HudRenderer draws it while younger than 200).
public final class BlockCoords {

    public String text;
    public int age;
}
