/*
 * Groups a mode, decoder state, three data arrays and processor and mapping stages.
 */
package unnamed;

final class Context {
   Mode mode;
   DecoderState decoderState;
   Object[] firstData;
   Object[] secondData;
   Object[] thirdData;
   PreProcessor[] preProcessors;
   Mapping[] mappings;
   PostProcessor[] postProcessors;

   Context(ChannelDecoder decoder) {
   }
}
