/*
 * Callbacks a Level sends its observers: full reset, light-column span change, single-cell change.
 */
package unnamed;

public abstract interface LevelListener
{
    
    public abstract void allChanged();

    public abstract void lightColumnChanged(int x, int z, int y0, int y1);

    public abstract void tileChanged(int x, int y, int z);
}
