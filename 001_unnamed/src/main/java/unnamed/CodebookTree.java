/*
 * Field-only holder with no logic of its own; the codebook decoding code builds these arrays and
 * walks them.
 */
package unnamed;

/**
 * Decode table of a codebook: entryValues/entryBits is a direct table indexed by the next `root`
 * bits (a value <= 0 is a leaf holding minus the entry; a value > 0 is a tree node to walk on);
 * zeroChild/oneChild are the tree's branches.
 */
final class CodebookTree {
    int root;
    int[] entryValues;
    int[] entryBits;
    int[] zeroChild;
    int[] oneChild;
}
