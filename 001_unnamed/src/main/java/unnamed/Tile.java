/*
 * Builds stacks from a block, item or raw id, with a count of one and no damage by default. Stacks
 * convert to and from a CompoundValue under the keys id, count and damage. split and damage change
 * the count in place. getMaxDamage reads durability through Item.registry, so typeId must index an
 * item there.
 */
package unnamed;

// An item stack: the item or block id, the count, the damage taken, and the pickup "pop" timer.
public final class Tile {

    // Item ids are 256 and up (Item registers at id + 256); ids below 256 are blocks.
    public int typeId;
    // Number of items in the stack.
    public int level;
    // Damage taken so far (tools and armour).
    public int progress;
    // Ticks left of the pickup "pop" animation (HudRenderer scales by it; PlayerEntity counts it down).
    public int popTime;

    public Tile(Block block) {
        this(block, 1);
    }

    public Tile(Block block, int count) {
        this(block.id, count);
    }

    public Tile(Item item) {
        this(item, 1);
    }

    public Tile(Item item, int count) {
        this(item.id, count);
    }

    public Tile(int typeId) {
        this(typeId, 1);
    }

    public Tile(int typeId, int count) {
        this(typeId, count, 0);
    }

    public Tile(int typeId, int count, int damage) {
        this.typeId = typeId;
        this.level = count;
        this.progress = damage;
    }

    /**
     * Reads the keys that writeTo stores. popTime is not saved, so a loaded stack starts at zero.
     */
    public Tile(CompoundValue tag) {
        this.typeId = tag.getShort("id");
        this.level = tag.getByte("count");
        this.progress = tag.getShort("damage");
    }

    // Takes count items off this stack and returns them as a new stack.
    public final Tile split(int count) {
        // Lowers level by count with no check, so the caller decides whether the source is now
        // empty. For example, 10 split by 4 leaves 6 and returns a stack of 4 with the same
        // damage.
        this.level -= count;
        return new Tile(this.typeId, count, this.progress);
    }

    public final Item getItem() {
        return Item.registry[this.typeId];
    }

    // Durability: the damage at which one item of the stack breaks.
    public final int getMaxDamage() {
        return getItem().getStackDepth();
    }

    // Adds damage; when it passes the durability one item breaks and the damage starts again.
    public final void damage(int amount) {
        this.progress += amount;
        // An item breaks only once damage is above the durability. With durability 59, progress 58
        // plus 5 gives 63, which is over 59, so one item goes and progress resets to 0, dropping
        // the excess.
        if (this.progress > getMaxDamage()) {
            this.level--;
            // Keeps the count from going below zero when an empty stack is damaged.
            if (this.level < 0) {
                this.level = 0;
            }
            this.progress = 0;
        }
    }

    public final CompoundValue writeTo(CompoundValue tag) {
        // Narrowing casts keep 16 bits of id and damage and 8 of count, so a count of 200 is
        // stored as the byte -56.
        tag.setShort("id", (short) this.typeId);
        tag.setByte("count", (byte) this.level);
        tag.setShort("damage", (short) this.progress);
        return tag;
    }
}
