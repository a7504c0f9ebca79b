/*
 * Maps a world position to one cell of an EntityIndex grid and adds or removes an Entity in that
 * cell's bucket. setPosition must run before addLight or removeLight, because both use the cell it
 * last stored; it returns the same indexer so the calls can be chained.
 */
package unnamed;

final class CellIndexer
{
	private int cellX;
	private int cellY;
	private int cellZ;
	private EntityIndex grid;

	private CellIndexer(EntityIndex grid)
	{
		this.grid = grid;
	}

	// Cells are 8 units wide; positions outside the grid are clamped to its edge
	public final CellIndexer setPosition(float x, float y, float z)
	{
		// The cast truncates toward zero, so x = 20 gives cell 2 and x = -3 gives 0 even before
		// clamping.
		this.cellX = (int)(x / 8.0F);
		this.cellY = (int)(y / 8.0F);
		this.cellZ = (int)(z / 8.0F);
		if(this.cellX < 0)
		{
			this.cellX = 0;
		}

		if(this.cellY < 0)
		{
			this.cellY = 0;
		}

		if(this.cellZ < 0)
		{
			this.cellZ = 0;
		}

		// If a grid axis has zero cells, this sets the coordinate to -1, and the nonnegative check
		// in addLight and removeLight then skips the bucket.
		if(this.cellX >= this.grid.cellsX)
		{
			this.cellX = this.grid.cellsX - 1;
		}

		if(this.cellY >= this.grid.cellsY)
		{
			this.cellY = this.grid.cellsY - 1;
		}

		if(this.cellZ >= this.grid.cellsZ)
		{
			this.cellZ = this.grid.cellsZ - 1;
		}

		return this;
	}

	public final void addLight(Entity entity)
	{
		if(this.cellX >= 0 && this.cellY >= 0 && this.cellZ >= 0)
		{
			// Buckets are laid out with x fastest, then y, then z.
			this.grid.buckets[(this.cellZ * this.grid.cellsY + this.cellY) * this.grid.cellsX + this.cellX].add(entity);
		}

	}

	public final void removeLight(Entity entity)
	{
		if(this.cellX >= 0 && this.cellY >= 0 && this.cellZ >= 0)
		{
			this.grid.buckets[(this.cellZ * this.grid.cellsY + this.cellY) * this.grid.cellsX + this.cellX].remove(entity);
		}

	}

	CellIndexer(EntityIndex grid, byte marker)
	{
		this(grid);
	}

	static int getCellX(CellIndexer indexer)
	{
		return indexer.cellX;
	}

	static int getCellY(CellIndexer indexer)
	{
		return indexer.cellY;
	}

	static int getCellZ(CellIndexer indexer)
	{
		return indexer.cellZ;
	}
}
