package unnamed;

public final class ScaledResolution
{

    /**
     * The scaled width
     */
    private int width;

    /**
     * The scaled height
     */
    private int height;

    /**
     * Divides the size by the largest factor that still leaves at least 320x240
     */
    public ScaledResolution(int width, int height)
    {
        this.width = width;
        this.height = height;
        int scale = 1;

        while (this.width / (scale + 1) >= 320 && this.height / (scale + 1) >= 240)
        {
            ++scale;
        }

        this.width /= scale;
        this.height /= scale;
    }

    /**
     * Gets the Scaled Width {@link #width}
     */
    public final int getWidth()
    {
        return this.width;
    }

    /**
     * Gets the Scaled Height {@link #height}
     */
    public final int getHeight()
    {
        return this.height;
    }
}
