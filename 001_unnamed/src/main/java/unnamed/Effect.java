package unnamed;

/**
 * Base class for the animated effects.
 *
 * Each effect keeps a 16x16 grid of RGBA pixels that subclasses refresh
 * once per step().
 */
public class Effect {
    
    /**
     * RGBA pixel data for the effect display.
     * 
     * Stored as byte array with 4 bytes per pixel:
     * - Index 0: Red component
     * - Index 1: Green component
     * - Index 2: Blue component
     * - Index 3: Alpha component
     * 
     * Total size: 16x16x4 = 1024 bytes
     */
    public byte[] pixels = new byte[1024];

    /** Identifier given by the subclass */
    public int size;
    
    /** Whether the colors are mixed down to a desaturated palette */
    public boolean grayscale = false;
    
    public int frames = 0;

    /**
     * Creates a new effect with the specified identifier.
     * @param size The identifier for this effect
     */
    public Effect(int size) {
        this.size = size;
    }

    /**
     * Updates the effect for one frame.
     * Subclasses override this to refresh their pixels.
     */
    public void step() {}
}
