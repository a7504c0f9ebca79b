/*
 * Holds two counts and lookup tables of fixed size: three of 256 entries and three of 16.
 */
package unnamed;

final class DecoderState {
   int count;
   int[] primaryTable = new int[256];
   int[] firstShortTable = new int[16];
   int[] secondShortTable = new int[16];
   int[] thirdShortTable = new int[16];
   int otherCount;
   int[] secondaryTable = new int[256];
   int[] tertiaryTable = new int[256];

   DecoderState(ChannelDecoder decoder) {
   }

   /**
    * Drops every table reference; any later table access on this object throws
    * NullPointerException.
    */
   final void free() {
      this.primaryTable = null;
      this.firstShortTable = null;
      this.secondShortTable = null;
      this.thirdShortTable = null;
      this.secondaryTable = null;
      this.tertiaryTable = null;
   }
}
