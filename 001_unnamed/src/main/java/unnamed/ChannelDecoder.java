/*
 * Decodes one frame of multichannel sample buffers in three steps. readBlockParams reads a block
 * layout from a BitReader into a DecoderState and range-checks it. buildState turns that
 * DecoderState into a Context holding one pre-processor, mapping and post-processor per stage,
 * each with its own state. processFrame runs that Context over a Frame2's channel buffers: it
 * decodes each channel, runs each stage's post-processor over its channels, undoes magnitude/angle
 * pairing, and finally windows or silences every channel. Nearly every call to a collaborator goes
 * through a private static wrapper that links a method handle once, caches it or its linkage
 * failure in a CallLinkage cell, and then invokes it exactly.
 */
package unnamed;

/**
 * Implements the reset, buildState, readBlockParams and processFrame hooks of Floor; the instance
 * arrays below are scratch space reused by successive processFrame calls on one instance.
 */
final class ChannelDecoder extends Floor {

  /**
   * Per-stage list of channel buffer references handed to postDecode. It is refilled from index 0
   * for each stage, so only the first count entries belong to the current stage; later entries may
   * still point at another stage's buffers.
   */
  private float[][] buffers = null;
  /**
   * Activity flags parallel to buffers: stageActive[k] is 1 when the channel whose buffer sits in
   * buffers[k] is active.
   */
  private int[] stageActive = null;
  /**
   * One flag per channel. It is 1 when mappingDecode returned a non-null state for that channel or
   * when a paired partner was active, and 0 otherwise; it decides whether the channel is windowed
   * or cleared at the end of processFrame.
   */
  private int[] channelActive = null;
  /**
   * Per-channel value returned by mappingDecode. It is kept between frames and passed back into
   * mappingDecode as the accumulator argument, then into mappingApply in the same frame; it starts
   * as null whenever the arrays are reallocated.
   */
  private Object[] channelStates = null;

  /**
   * Does nothing; the scratch arrays and the carried-over channelStates are left as they are.
   */
  @Override
  final void reset() {
  }

  /**
   * Builds the per-stage Context that processFrame expects from the DecoderState returned by
   * readBlockParams, which arrives as contextObj and is cast. For each stage i, the three short
   * tables give indices into VorbisInfo arrays, and the type codes found there select a
   * PreProcessor, Mapping and PostProcessor from their static registry arrays. For example,
   * firstShortTable[0] = 2 picks PreProcessor.registry[info.residueTypes[2]].
   */
  @Override
  final Object buildState(DecodeContext decodeContext, Mode mode, Object contextObj) {
    VorbisInfo info = decodeContext.vorbis;
    Context ctx = new Context(this);
    ctx.decoderState = (DecoderState) contextObj;
    ctx.mode = mode;

    // All six arrays have one slot per stage, so they share the stage index that processFrame
    // later takes from primaryTable.
    ctx.firstData = new Object[ctx.decoderState.count];
    ctx.secondData = new Object[ctx.decoderState.count];
    ctx.thirdData = new Object[ctx.decoderState.count];
    ctx.preProcessors = new PreProcessor[ctx.decoderState.count];
    ctx.mappings = new Mapping[ctx.decoderState.count];
    ctx.postProcessors = new PostProcessor[ctx.decoderState.count];

    for (int i = 0; i < ctx.decoderState.count; i++) {
      int residueIndex = ctx.decoderState.firstShortTable[i];
      int mappingIndex = ctx.decoderState.secondShortTable[i];
      int psyIndex = ctx.decoderState.thirdShortTable[i];

      ctx.preProcessors[i] = PreProcessor.registry[info.residueTypes[residueIndex]];
      // The pre-processor's state is built from the processor alone; unlike the two below, it gets
      // no DecodeContext, Mode or configuration object.
      ctx.firstData[i] = createCache(ctx.preProcessors[i]);

      ctx.mappings[i] = Mapping.registry[info.mappingTypes[mappingIndex]];
      // The mapping state combines the chosen mapping with the decode context, the mode and the
      // configuration object at the same index in info.mappings.
      ctx.secondData[i] = mappingState(ctx.mappings[i], decodeContext, mode, info.mappings[mappingIndex]);

      ctx.postProcessors[i] = PostProcessor.registry[info.psyTypes[psyIndex]];
      // Same pattern for the post-processor, with its configuration taken from info.psys.
      ctx.thirdData[i] = postState(ctx.postProcessors[i], decodeContext, mode, info.psys[psyIndex]);
    }

    return ctx;
  }

  /**
   * Reads one block layout and returns it as a DecoderState. As soon as a value is out of range,
   * it calls the matching reject method on the partly filled state and returns null. Fields are
   * read in a fixed order (stage count, optional channel pairs, reserved bits, per-channel stage
   * numbers, per-stage indices), so moving any read shifts every later field.
   */
  @Override
  final Object readBlockParams(VorbisInfo info, BitReader reader) {
    DecoderState state = new DecoderState(this);

    // A one-bit flag chooses between an explicit stage count and the default of one stage. The
    // explicit field has width 4 and is stored plus one, so a read of 2 gives 3 stages and a count
    // of zero is never stored.
    if (readFlag(reader, 1) != 0) {
      state.count = readStageCount(reader, 4) + 1;
    } else {
      state.count = 1;
    }

    // Optional list of channel pairs: an 8-bit count stored plus one (a read of 0 gives one pair).
    // Then, for each pair, two channel numbers are read with bit widths from magnitudeBits and
    // angleBits applied to the channel count.
    if (readSubmapFlag(reader, 1) != 0) {
      state.otherCount = readSubmapCount(reader, 8) + 1;
      for (int i = 0; i < state.otherCount; i++) {
        int magnitude = state.secondaryTable[i] = readMagnitude(reader, magnitudeBits(info.channels));
        int angle = state.tertiaryTable[i] = readAngle(reader, angleBits(info.channels));
        // A pair is rejected when either channel is negative, both name the same channel, or
        // either is not below the channel count. With 2 channels, (0,1) and (1,0) pass, while
        // (1,1) and (0,2) are rejected.
        if (magnitude < 0
            || angle < 0
            || magnitude == angle
            || magnitude >= info.channels
            || angle >= info.channels) {
          rejectSubmap(state);
          return null;
        }
      }
    }

    // The 2-bit field must read as zero; any positive value ends this layout with null.
    if (readReservedBits(reader, 2) > 0) {
      rejectReserved(state);
      return null;
    }

    // Only with more than one stage does each channel get an explicit 4-bit stage number, which
    // must be below count; with a single stage, nothing is read into primaryTable here.
    if (state.count > 1) {
      for (int i = 0; i < info.channels; i++) {
        state.primaryTable[i] = readCouplingIndex(reader, 4);
        if (state.primaryTable[i] >= state.count) {
          rejectCoupling(state);
          return null;
        }
      }
    }

    // For each stage, three 8-bit indices are read in the order residue, mapping, psy. Each is
    // checked only against its upper bound in VorbisInfo (residueCount, mappingCount, psyCount),
    // and buildState later uses them as array indices.
    for (int i = 0; i < state.count; i++) {
      state.firstShortTable[i] = readResidue(reader, 8);
      if (state.firstShortTable[i] >= info.residueCount) {
        rejectResidue(state);
        return null;
      }
      state.secondShortTable[i] = readMapping(reader, 8);
      if (state.secondShortTable[i] >= info.mappingCount) {
        rejectMapping(state);
        return null;
      }
      state.thirdShortTable[i] = readPsy(reader, 8);
      if (state.thirdShortTable[i] >= info.psyCount) {
        rejectPsy(state);
        return null;
      }
    }

    // Reaching here means every checked value was in range.
    return state;
  }

  /**
   * Decodes one frame in place in frame.buffers using the Context built by buildState, and always
   * returns 0. It is synchronized because buffers, stageActive, channelActive and channelStates
   * are instance fields shared by every call on this object. The steps run in a fixed order:
   * per-channel decode, activity spreading across pairs, per-stage post-processing, pair
   * decoupling, mapping apply, window object, then window table or silence.
   */
  @Override
  final synchronized int processFrame(Frame2 frame, Object contextObj) {
    DecodeContext decodeContext = frame.info;
    VorbisInfo info = decodeContext.vorbis;
    Context ctx = (Context) contextObj;
    DecoderState state = ctx.decoderState;
    Mode mode = ctx.mode;

    // The part size comes from the block size for the frame's submap and is stored back on the
    // frame. The pairing steps touch partSize/2 entries; the final pass touches all partSize
    // entries.
    int partSize = frame.partSize = info.blockSizes[frame.submap];

    // The window table is chosen by submap, the frame's classStart and classValue, and the mode's
    // window type; it must hold at least partSize values for the final multiply.
    float[] window =
        decodeContext.windows[frame.submap][frame.classStart][frame.classValue][mode.windowType];
    // Scratch arrays are reallocated only when missing or shorter than the channel count, so they
    // are reused across frames; reallocation also drops the carried-over channelStates.
    if (buffers == null || buffers.length < info.channels) {
      buffers = new float[info.channels][];
      channelActive = new int[info.channels];
      stageActive = new int[info.channels];
      channelStates = new Object[info.channels];
    }
    for (int i = 0; i < info.channels; i++) {
      float[] buf = frame.buffers[i];
      int stage = state.primaryTable[i];
      // Each channel is decoded by the mapping of its own stage, with the previous frame's result
      // for that channel passed in; a null result marks the channel inactive.
      channelStates[i] = mappingDecode(ctx.mappings[stage], frame, ctx.secondData[stage], channelStates[i]);
      if (channelStates[i] != null) {
        channelActive[i] = 1;
      } else {
        channelActive[i] = 0;
      }

      // The first half of every channel buffer is cleared after that channel's decode call and
      // before the per-stage post-processing writes into it.
      for (int j = 0; j < partSize / 2; j++) {
        buf[j] = 0.f;
      }
    }

    // A pair counts as active when either of its channels is, and both are then marked active. So
    // a channel with no decoded data but an active partner is still windowed rather than cleared.
    // Example: pair (0,1) with channelActive {1,0} becomes {1,1}; with {0,0} it stays {0,0}.
    for (int i = 0; i < state.otherCount; i++) {
      if (channelActive[state.secondaryTable[i]] != 0 || channelActive[state.tertiaryTable[i]] != 0) {
        channelActive[state.secondaryTable[i]] = 1;
        channelActive[state.tertiaryTable[i]] = 1;
      }
    }

    // Channels are grouped by stage: for stage i, every channel whose primaryTable entry equals i
    // is appended to buffers, with its flag in stageActive, in channel order. With primaryTable
    // {0,1,0}, stage 0 receives channels 0 and 2 (count 2) and stage 1 receives channel 1 (count
    // 1).
    for (int i = 0; i < state.count; i++) {
      int count = 0;
      for (int j = 0; j < info.channels; j++) {
        if (state.primaryTable[j] == i) {
          if (channelActive[j] != 0) {
            stageActive[count] = 1;
          } else {
            stageActive[count] = 0;
          }
          buffers[count++] = frame.buffers[j];
        }
      }
      // postDecode should use only the first count entries of the shared arrays. A stage with no
      // channels is still called, with count 0, and the int result is ignored.
      postDecode(ctx.postProcessors[i], frame, ctx.thirdData[i], buffers, stageActive, count);
    }

    // Undo the magnitude/angle coupling, last pair first.
    for (int i = state.otherCount - 1; i >= 0; i--) {
      // Each pair turns its magnitude and angle values back into two channel values in place. The
      // order matters when pairs share a channel, because one pair's output becomes the input of
      // the pair handled after it.
      float[] magnitudeBuf = frame.buffers[state.secondaryTable[i]];
      float[] angleBuf = frame.buffers[state.tertiaryTable[i]];

      for (int j = 0; j < partSize / 2; j++) {
        float magnitude = magnitudeBuf[j];
        float angle = angleBuf[j];

        // Four sign cases, written as (magnitude channel, angle channel). With magnitude 3: angle
        // 1 gives (3, 2) and angle -1 gives (2, 3). With magnitude -3: angle 1 gives (-3, -2) and
        // angle -1 gives (-2, -3). A magnitude or angle of exactly 0 takes the non-positive
        // branch.
        if (magnitude > 0.f)
          if (angle > 0.f) {
            magnitudeBuf[j] = magnitude;
            angleBuf[j] = magnitude - angle;
          } else {
            angleBuf[j] = magnitude;
            magnitudeBuf[j] = magnitude + angle;
          }
        else if (angle > 0.f) {
          magnitudeBuf[j] = magnitude;
          angleBuf[j] = magnitude + angle;
        } else {
          angleBuf[j] = magnitude;
          magnitudeBuf[j] = magnitude - angle;
        }
      }
    }

    // Each channel's stage mapping is applied again, now with that channel's decoded state and
    // with its buffer as output.
    for (int i = 0; i < info.channels; i++) {
      float[] buf = frame.buffers[i];
      int stage = state.primaryTable[i];
      mappingApply(ctx.mappings[stage], frame, ctx.secondData[stage], channelStates[i], buf);
    }

    // Every channel buffer passes through the first window state of the frame's submap, with the
    // same array as input and output.
    for (int i = 0; i < info.channels; i++) {
      float[] buf = frame.buffers[i];
      windowApply((Window) decodeContext.windowStates[frame.submap][0], buf, buf);
    }

    // Final pass over the whole partSize: active channels are multiplied element by element by the
    // window table, and inactive ones are set to zero.
    for (int i = 0; i < info.channels; i++) {
      float[] buf = frame.buffers[i];
      if (channelActive[i] != 0) {
        for (int j = 0; j < partSize; j++) {
          buf[j] *= window[j];
        }
      } else {
        for (int j = 0; j < partSize; j++) {
          buf[j] = 0;
        }
      }
    }

    // The result is constant; anything thrown by the wrapped calls propagates to the caller.
    return 0;
  }

  /**
   * Lazily creates the ten-slot callSiteCache. On first use it fills slot 6 with a
   * ConstantCallSite around a virtual method whose class and method names come from
   * StringDecoderB.decode. The receiver is the first parameter of type, so it is dropped for the
   * lookup, and asType adapts the handle back to the full type. Later calls return the cached
   * site; obj and obj2 are not read.
   */
  private static java.lang.Object linkCachedSite6(java.lang.Object obj, java.lang.String obj2, java.lang.invoke.MethodType type) throws ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException{
    if(callSiteCache == null) {
      callSiteCache = new java.lang.Object[10];
    }
    if(callSiteCache[6] == null) {
      callSiteCache[6] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0,1)).asType(type));
    }
    return callSiteCache[6];
  }

  /**
   * Same pattern as linkCachedSite6, for slot 4, with names from StringTable.lookup.
   */
  private static java.lang.Object linkCachedSite4(java.lang.Object obj, java.lang.String obj2, java.lang.invoke.MethodType type) throws ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException{
    if(callSiteCache == null) {
      callSiteCache = new java.lang.Object[10];
    }
    if(callSiteCache[4] == null) {
      callSiteCache[4] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringTable.lookup("")), StringTable.lookup(""), type.dropParameterTypes(0,1)).asType(type));
    }
    return callSiteCache[4];
  }

  /**
   * Same pattern, for slot 8, with names from StringTable.lookup.
   */
  private static java.lang.Object linkCachedSite8(java.lang.Object obj, java.lang.String obj2, java.lang.invoke.MethodType type) throws ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException{
    if(callSiteCache == null) {
      callSiteCache = new java.lang.Object[10];
    }
    if(callSiteCache[8] == null) {
      callSiteCache[8] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringTable.lookup("")), StringTable.lookup(""), type.dropParameterTypes(0,1)).asType(type));
    }
    return callSiteCache[8];
  }

  /**
   * Same pattern, for slot 5, with names from StringDecoderA.decode.
   */
  private static java.lang.Object linkCachedSite5(java.lang.Object obj, java.lang.String obj2, java.lang.invoke.MethodType type) throws ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException{
    if(callSiteCache == null) {
      callSiteCache = new java.lang.Object[10];
    }
    if(callSiteCache[5] == null) {
      callSiteCache[5] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0,1)).asType(type));
    }
    return callSiteCache[5];
  }

  /**
   * Same pattern, for slot 3, with names from StringDecoderB.decode.
   */
  private static java.lang.Object linkCachedSite3(java.lang.Object obj, java.lang.String obj2, java.lang.invoke.MethodType type) throws ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException{
    if(callSiteCache == null) {
      callSiteCache = new java.lang.Object[10];
    }
    if(callSiteCache[3] == null) {
      callSiteCache[3] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0,1)).asType(type));
    }
    return callSiteCache[3];
  }

  /**
   * Slot 2 differs: it looks up a static method, so the full type is used without dropping a
   * receiver parameter.
   */
  private static java.lang.Object linkCachedSite2(java.lang.Object obj, java.lang.String obj2, java.lang.invoke.MethodType type) throws ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException{
    if(callSiteCache == null) {
      callSiteCache = new java.lang.Object[10];
    }
    if(callSiteCache[2] == null) {
      callSiteCache[2] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findStatic(java.lang.Class.forName(StringTable.lookup("")), StringTable.lookup(""), type).asType(type));
    }
    return callSiteCache[2];
  }

  /**
   * Same virtual-lookup pattern, for slot 1, with names from StringDecoderC.decode.
   */
  private static java.lang.Object linkCachedSite1(java.lang.Object obj, java.lang.String obj2, java.lang.invoke.MethodType type) throws ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException{
    if(callSiteCache == null) {
      callSiteCache = new java.lang.Object[10];
    }
    if(callSiteCache[1] == null) {
      callSiteCache[1] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0,1)).asType(type));
    }
    return callSiteCache[1];
  }

  /**
   * Same pattern, for slot 9, with names from StringDecoderA.decode.
   */
  private static java.lang.Object linkCachedSite9(java.lang.Object obj, java.lang.String obj2, java.lang.invoke.MethodType type) throws ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException{
    if(callSiteCache == null) {
      callSiteCache = new java.lang.Object[10];
    }
    if(callSiteCache[9] == null) {
      callSiteCache[9] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0,1)).asType(type));
    }
    return callSiteCache[9];
  }

  /**
   * Same pattern, for slot 7, with names from StringTable.lookup.
   */
  private static java.lang.Object linkCachedSite7(java.lang.Object obj, java.lang.String obj2, java.lang.invoke.MethodType type) throws ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException{
    if(callSiteCache == null) {
      callSiteCache = new java.lang.Object[10];
    }
    if(callSiteCache[7] == null) {
      callSiteCache[7] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringTable.lookup("")), StringTable.lookup(""), type.dropParameterTypes(0,1)).asType(type));
    }
    return callSiteCache[7];
  }

  /**
   * Same pattern, for slot 0, with names from StringDecoderB.decode.
   */
  private static java.lang.Object linkCachedSite0(java.lang.Object obj, java.lang.String obj2, java.lang.invoke.MethodType type) throws ClassNotFoundException, java.lang.IllegalAccessException, java.lang.NoSuchMethodException{
    if(callSiteCache == null) {
      callSiteCache = new java.lang.Object[10];
    }
    if(callSiteCache[0] == null) {
      callSiteCache[0] = new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.lookup().findVirtual(java.lang.Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0,1)).asType(type));
    }
    return callSiteCache[0];
  }

  /**
   * Ten call sites indexed 0 to 9, one slot per linkCachedSite method; the array is created by
   * whichever of those methods runs first.
   */
  private static transient volatile java.lang.Object[] callSiteCache;


  /**
   * Holds the outcome of linking one call: either a value (a CallSite or MethodHandle) or the
   * LinkageError that linking raised. A failure is therefore remembered and rethrown rather than
   * retried.
   */
  private static final class CallLinkage {
    /**
     * 36 cells, indices 0 to 35. Each wrapper and bootstrapHandle method below owns exactly one
     * cell, so a new wrapper needs a new index and a larger array.
     */
    static final java.util.concurrent.atomic.AtomicReferenceArray<CallLinkage> cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(36);
    final java.lang.Object value;
    final java.lang.LinkageError error;

    CallLinkage(java.lang.Object value, java.lang.LinkageError error) {
      this.value = value;
      this.error = error;
    }

    /**
     * compareAndSet stores only into an empty cell, so when threads race, the first stored result
     * wins and every caller gets that same object back from the final get.
     */
    static CallLinkage keep(int cell, java.lang.Object value, java.lang.LinkageError error) {
      cells.compareAndSet(cell, null, new CallLinkage(value, error));
      return cells.get(cell);
    }

    /**
     * A stored error is rethrown on every call, so a call that failed to link keeps failing the
     * same way.
     */
    java.lang.Object get() {
      if (error != null) {
        throw error;
      }
      return value;
    }

    /**
     * Runs the bootstrap with the arguments callers pass (lookup, name, call type). It checks that
     * the result is a CallSite whose target type equals arguments[2], because a mismatch would
     * make the later invokeExact fail; such a mismatch is reported here as
     * WrongMethodTypeException. Errors pass through unchanged, and any other Throwable is wrapped
     * in BootstrapMethodError.
     */
    static java.lang.Object site(java.lang.invoke.MethodHandle bootstrap, java.lang.Object... arguments) {
      try {
        java.lang.Object made = bootstrap.invokeWithArguments(arguments);
        if (!(made instanceof java.lang.invoke.CallSite)) {
          throw new java.lang.ClassCastException();
        }
        if (!((java.lang.invoke.CallSite) made).getTarget().type().equals(arguments[2])) {
          throw new java.lang.invoke.WrongMethodTypeException();
        }
        return made;
      } catch (java.lang.Error error) {
        throw error;
      } catch (java.lang.Throwable thrown) {
        throw new java.lang.BootstrapMethodError(thrown);
      }
    }

    /**
     * Variant for constant values. The bootstrap must take at least two parameters with a Lookup
     * first, otherwise BootstrapMethodError is thrown. Its result is passed through an identity
     * handle of the Class in arguments[2], which converts it to that class; a result that does not
     * convert fails and ends wrapped in BootstrapMethodError, like any non-Error throwable here.
     */
    static java.lang.Object constant(java.lang.invoke.MethodHandle bootstrap, java.lang.Object... arguments) {
      try {
        if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) {
          throw new java.lang.BootstrapMethodError();
        }
        return java.lang.invoke.MethodHandles.identity((java.lang.Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
      } catch (java.lang.Error error) {
        throw error;
      } catch (java.lang.Throwable thrown) {
        throw new java.lang.BootstrapMethodError(thrown);
      }
    }

    /**
     * Turns a reflective lookup failure into a LinkageError. A LinkageError cause is returned as
     * is; otherwise IllegalAccessException maps to IllegalAccessError, NoSuchMethodException to
     * NoSuchMethodError, NoSuchFieldException to NoSuchFieldError, and anything else to
     * IncompatibleClassChangeError. Example: a NoSuchMethodException with no cause becomes a
     * NoSuchMethodError with the same message whose cause is that exception.
     */
    static java.lang.LinkageError failure(ReflectiveOperationException thrown) {
      if (thrown.getCause() instanceof java.lang.LinkageError) {
        return (java.lang.LinkageError) thrown.getCause();
      }
      java.lang.LinkageError error = new java.lang.IncompatibleClassChangeError(thrown.getMessage());
      if (thrown instanceof java.lang.IllegalAccessException) {
        error = new java.lang.IllegalAccessError(thrown.getMessage());
      }
      if (thrown instanceof java.lang.NoSuchMethodException) {
        error = new java.lang.NoSuchMethodError(thrown.getMessage());
      }
      if (thrown instanceof java.lang.NoSuchFieldException) {
        error = new java.lang.NoSuchFieldError(thrown.getMessage());
      }
      // The cause is the original's cause when it has one, otherwise the original exception
      // itself.
      error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
      return error;
    }

    /**
     * Rethrows any Throwable, checked ones included, without declaring it; the cast to T is
     * unchecked, so nothing is checked at runtime. The RuntimeException return type lets callers
     * write throw pass(x), so the compiler treats the branch as ending; the method never returns
     * normally.
     */
    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }

  /**
   * Builds the pre-processor's state through a linked call. On first use it links a call site in
   * cell 0 from bootstrapHandle0 with the shape from bootstrapType1 and stores it, or stores the
   * LinkageError so later calls rethrow it; it then invokes the site's target. Every wrapper below
   * follows this pattern with its own cell.
   */
  private static Object createCache(PreProcessor preProcessor) {
    CallLinkage linkage = CallLinkage.cells.get(0);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(0, CallLinkage.site(bootstrapHandle0(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType1()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(0, null, error);
      }
    }
    try {
      // invokeExact needs the static argument types and the (Object) result cast to match
      // bootstrapType1 exactly; changing either side alone ends in WrongMethodTypeException.
      // Anything the target throws, checked or not, is rethrown unchanged through pass.
      return (java.lang.Object) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(preProcessor);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Finds a static method of this class with the three-argument shape of bootstrapType0, used as
   * the bootstrap for createCache. A reflective failure is converted by failure and stored in cell
   * 1, so each later call rethrows the same LinkageError.
   */
  private static java.lang.invoke.MethodHandle bootstrapHandle0() {
    CallLinkage linkage = CallLinkage.cells.get(1);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(ChannelDecoder.class, "", bootstrapType0()), null);
      } catch (java.lang.ReflectiveOperationException error) {
        linkage = CallLinkage.keep(1, null, CallLinkage.failure(error));
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(1, null, error);
      }
    }
    return (java.lang.invoke.MethodHandle) linkage.get();
  }

  /**
   * The bootstrap shape (Object, String, MethodType) returning Object matches the three arguments
   * CallLinkage.site passes: lookup, name and call type.
   */
  private static java.lang.invoke.MethodType bootstrapType0() {
    java.lang.Class<?>[] parameters = {java.lang.Object.class, java.lang.String.class, java.lang.invoke.MethodType.class};
    return java.lang.invoke.MethodType.methodType(java.lang.Object.class, parameters);
  }

  /**
   * Call type for createCache: one PreProcessor in, Object out.
   */
  private static java.lang.invoke.MethodType bootstrapType1() {
    java.lang.Class<?>[] parameters = {PreProcessor.class};
    return java.lang.invoke.MethodType.methodType(java.lang.Object.class, parameters);
  }
  /**
   * Cell 2; links through bootstrapHandle1 and passes the mapping, context, mode and configuration
   * object, returning the mapping's state.
   */
  private static Object mappingState(Mapping mapping, DecodeContext context, Mode mode, Object state) {
    CallLinkage linkage = CallLinkage.cells.get(2);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(2, CallLinkage.site(bootstrapHandle1(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType2()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(2, null, error);
      }
    }
    try {
      return (java.lang.Object) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(mapping, context, mode, state);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Bootstrap for mappingState, kept in cell 3, with the same lookup and failure handling as
   * bootstrapHandle0.
   */
  private static java.lang.invoke.MethodHandle bootstrapHandle1() {
    CallLinkage linkage = CallLinkage.cells.get(3);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(3, java.lang.invoke.MethodHandles.lookup().findStatic(ChannelDecoder.class, "", bootstrapType0()), null);
      } catch (java.lang.ReflectiveOperationException error) {
        linkage = CallLinkage.keep(3, null, CallLinkage.failure(error));
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(3, null, error);
      }
    }
    return (java.lang.invoke.MethodHandle) linkage.get();
  }

  /**
   * Call type for mappingState; it must stay in step with that method's four arguments and its
   * Object cast.
   */
  private static java.lang.invoke.MethodType bootstrapType2() {
    java.lang.Class<?>[] parameters = {Mapping.class, DecodeContext.class, Mode.class, Object.class};
    return java.lang.invoke.MethodType.methodType(java.lang.Object.class, parameters);
  }
  /**
   * Cell 4; same as mappingState but for a PostProcessor, linked through bootstrapHandle2.
   */
  private static Object postState(PostProcessor processor, DecodeContext context, Mode mode, Object state) {
    CallLinkage linkage = CallLinkage.cells.get(4);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(4, CallLinkage.site(bootstrapHandle2(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType3()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(4, null, error);
      }
    }
    try {
      return (java.lang.Object) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(processor, context, mode, state);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Bootstrap for postState, kept in cell 5.
   */
  private static java.lang.invoke.MethodHandle bootstrapHandle2() {
    CallLinkage linkage = CallLinkage.cells.get(5);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(5, java.lang.invoke.MethodHandles.lookup().findStatic(ChannelDecoder.class, "", bootstrapType0()), null);
      } catch (java.lang.ReflectiveOperationException error) {
        linkage = CallLinkage.keep(5, null, CallLinkage.failure(error));
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(5, null, error);
      }
    }
    return (java.lang.invoke.MethodHandle) linkage.get();
  }

  /**
   * Call type for postState: processor, context, mode and configuration in, Object out.
   */
  private static java.lang.invoke.MethodType bootstrapType3() {
    java.lang.Class<?>[] parameters = {PostProcessor.class, DecodeContext.class, Mode.class, Object.class};
    return java.lang.invoke.MethodType.methodType(java.lang.Object.class, parameters);
  }
  /**
   * Cell 6; reads a field of bitCount bits through a call linked via bootstrapHandle3. All eleven
   * bit-reading wrappers share that bootstrap, while each keeps its own call-site cell.
   */
  private static int readFlag(BitReader reader, int bitCount) {
    CallLinkage linkage = CallLinkage.cells.get(6);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(6, CallLinkage.site(bootstrapHandle3(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType4()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(6, null, error);
      }
    }
    try {
      return (int) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(reader, bitCount);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Shared bootstrap for the (BitReader, int) to int calls, cached in cell 7, so only one result
   * is kept however many of those wrappers link first.
   */
  private static java.lang.invoke.MethodHandle bootstrapHandle3() {
    CallLinkage linkage = CallLinkage.cells.get(7);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(7, java.lang.invoke.MethodHandles.lookup().findStatic(ChannelDecoder.class, "", bootstrapType0()), null);
      } catch (java.lang.ReflectiveOperationException error) {
        linkage = CallLinkage.keep(7, null, CallLinkage.failure(error));
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(7, null, error);
      }
    }
    return (java.lang.invoke.MethodHandle) linkage.get();
  }

  /**
   * Call type for every bit-reading wrapper: reader and width in, int value out.
   */
  private static java.lang.invoke.MethodType bootstrapType4() {
    java.lang.Class<?>[] parameters = {BitReader.class, int.class};
    return java.lang.invoke.MethodType.methodType(int.class, parameters);
  }
  /**
   * Cell 8; called with width 4 by readBlockParams.
   */
  private static int readStageCount(BitReader reader, int bitCount) {
    CallLinkage linkage = CallLinkage.cells.get(8);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(8, CallLinkage.site(bootstrapHandle3(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType4()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(8, null, error);
      }
    }
    try {
      return (int) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(reader, bitCount);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }
  /**
   * Cell 9; the one-bit flag that enables channel pairs.
   */
  private static int readSubmapFlag(BitReader reader, int bitCount) {
    CallLinkage linkage = CallLinkage.cells.get(9);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(9, CallLinkage.site(bootstrapHandle3(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType4()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(9, null, error);
      }
    }
    try {
      return (int) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(reader, bitCount);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }
  /**
   * Cell 10; the 8-bit pair count.
   */
  private static int readSubmapCount(BitReader reader, int bitCount) {
    CallLinkage linkage = CallLinkage.cells.get(10);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(10, CallLinkage.site(bootstrapHandle3(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType4()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(10, null, error);
      }
    }
    try {
      return (int) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(reader, bitCount);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }
  /**
   * Cell 11; its width comes from magnitudeBits.
   */
  private static int readMagnitude(BitReader reader, int bitCount) {
    CallLinkage linkage = CallLinkage.cells.get(11);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(11, CallLinkage.site(bootstrapHandle3(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType4()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(11, null, error);
      }
    }
    try {
      return (int) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(reader, bitCount);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }
  /**
   * Cell 12; maps the channel count to the bit width for the first channel of a pair, linked
   * through bootstrapHandle4.
   */
  private static int magnitudeBits(int channels) {
    CallLinkage linkage = CallLinkage.cells.get(12);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(12, CallLinkage.site(bootstrapHandle4(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType5()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(12, null, error);
      }
    }
    try {
      return (int) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(channels);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Bootstrap for the (int) to int calls magnitudeBits and angleBits, kept in cell 13.
   */
  private static java.lang.invoke.MethodHandle bootstrapHandle4() {
    CallLinkage linkage = CallLinkage.cells.get(13);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(13, java.lang.invoke.MethodHandles.lookup().findStatic(ChannelDecoder.class, "", bootstrapType0()), null);
      } catch (java.lang.ReflectiveOperationException error) {
        linkage = CallLinkage.keep(13, null, CallLinkage.failure(error));
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(13, null, error);
      }
    }
    return (java.lang.invoke.MethodHandle) linkage.get();
  }

  /**
   * Call type for magnitudeBits and angleBits: channel count in, width out.
   */
  private static java.lang.invoke.MethodType bootstrapType5() {
    java.lang.Class<?>[] parameters = {int.class};
    return java.lang.invoke.MethodType.methodType(int.class, parameters);
  }
  /**
   * Cell 14; its width comes from angleBits.
   */
  private static int readAngle(BitReader reader, int bitCount) {
    CallLinkage linkage = CallLinkage.cells.get(14);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(14, CallLinkage.site(bootstrapHandle3(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType4()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(14, null, error);
      }
    }
    try {
      return (int) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(reader, bitCount);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }
  /**
   * Cell 15; shares bootstrapHandle4 with magnitudeBits but links its own call site.
   */
  private static int angleBits(int channels) {
    CallLinkage linkage = CallLinkage.cells.get(15);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(15, CallLinkage.site(bootstrapHandle4(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType5()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(15, null, error);
      }
    }
    try {
      return (int) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(channels);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }
  /**
   * Cell 16; passes the partly filled state to the handler linked through bootstrapHandle5 before
   * readBlockParams returns null. The call returns nothing, so invokeExact needs no result cast.
   */
  private static void rejectSubmap(DecoderState state) {
    CallLinkage linkage = CallLinkage.cells.get(16);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(16, CallLinkage.site(bootstrapHandle5(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType6()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(16, null, error);
      }
    }
    try {
      ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(state);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Bootstrap shared by the six reject wrappers, kept in cell 17.
   */
  private static java.lang.invoke.MethodHandle bootstrapHandle5() {
    CallLinkage linkage = CallLinkage.cells.get(17);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(17, java.lang.invoke.MethodHandles.lookup().findStatic(ChannelDecoder.class, "", bootstrapType0()), null);
      } catch (java.lang.ReflectiveOperationException error) {
        linkage = CallLinkage.keep(17, null, CallLinkage.failure(error));
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(17, null, error);
      }
    }
    return (java.lang.invoke.MethodHandle) linkage.get();
  }

  /**
   * Call type for every reject wrapper: a DecoderState in, nothing out.
   */
  private static java.lang.invoke.MethodType bootstrapType6() {
    java.lang.Class<?>[] parameters = {DecoderState.class};
    return java.lang.invoke.MethodType.methodType(void.class, parameters);
  }
  /**
   * Cell 18; reads the reserved field that must be zero.
   */
  private static int readReservedBits(BitReader reader, int bitCount) {
    CallLinkage linkage = CallLinkage.cells.get(18);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(18, CallLinkage.site(bootstrapHandle3(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType4()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(18, null, error);
      }
    }
    try {
      return (int) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(reader, bitCount);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }
  /**
   * Cell 19; called when the reserved field is nonzero.
   */
  private static void rejectReserved(DecoderState state) {
    CallLinkage linkage = CallLinkage.cells.get(19);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(19, CallLinkage.site(bootstrapHandle5(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType6()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(19, null, error);
      }
    }
    try {
      ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(state);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }
  /**
   * Cell 20; reads a channel's stage number.
   */
  private static int readCouplingIndex(BitReader reader, int bitCount) {
    CallLinkage linkage = CallLinkage.cells.get(20);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(20, CallLinkage.site(bootstrapHandle3(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType4()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(20, null, error);
      }
    }
    try {
      return (int) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(reader, bitCount);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }
  /**
   * Cell 21; called when a stage number is not below the stage count.
   */
  private static void rejectCoupling(DecoderState state) {
    CallLinkage linkage = CallLinkage.cells.get(21);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(21, CallLinkage.site(bootstrapHandle5(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType6()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(21, null, error);
      }
    }
    try {
      ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(state);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }
  /**
   * Cell 22; reads a stage's residue index.
   */
  private static int readResidue(BitReader reader, int bitCount) {
    CallLinkage linkage = CallLinkage.cells.get(22);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(22, CallLinkage.site(bootstrapHandle3(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType4()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(22, null, error);
      }
    }
    try {
      return (int) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(reader, bitCount);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }
  /**
   * Cell 23; called when a residue index reaches residueCount.
   */
  private static void rejectResidue(DecoderState state) {
    CallLinkage linkage = CallLinkage.cells.get(23);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(23, CallLinkage.site(bootstrapHandle5(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType6()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(23, null, error);
      }
    }
    try {
      ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(state);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }
  /**
   * Cell 24; reads a stage's mapping index.
   */
  private static int readMapping(BitReader reader, int bitCount) {
    CallLinkage linkage = CallLinkage.cells.get(24);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(24, CallLinkage.site(bootstrapHandle3(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType4()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(24, null, error);
      }
    }
    try {
      return (int) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(reader, bitCount);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }
  /**
   * Cell 25; called when a mapping index reaches mappingCount.
   */
  private static void rejectMapping(DecoderState state) {
    CallLinkage linkage = CallLinkage.cells.get(25);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(25, CallLinkage.site(bootstrapHandle5(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType6()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(25, null, error);
      }
    }
    try {
      ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(state);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }
  /**
   * Cell 26; reads a stage's psy index.
   */
  private static int readPsy(BitReader reader, int bitCount) {
    CallLinkage linkage = CallLinkage.cells.get(26);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(26, CallLinkage.site(bootstrapHandle3(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType4()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(26, null, error);
      }
    }
    try {
      return (int) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(reader, bitCount);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }
  /**
   * Cell 27; called when a psy index reaches psyCount.
   */
  private static void rejectPsy(DecoderState state) {
    CallLinkage linkage = CallLinkage.cells.get(27);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(27, CallLinkage.site(bootstrapHandle5(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType6()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(27, null, error);
      }
    }
    try {
      ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(state);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }
  /**
   * Cell 28; returns the channel's new decode state from the mapping, its state and the previous
   * value passed as accumulator; processFrame treats a null result as an inactive channel.
   */
  private static Object mappingDecode(Mapping mapping, Frame2 frame, Object state, Object accumulator) {
    CallLinkage linkage = CallLinkage.cells.get(28);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(28, CallLinkage.site(bootstrapHandle6(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType7()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(28, null, error);
      }
    }
    try {
      return (java.lang.Object) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(mapping, frame, state, accumulator);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Bootstrap for mappingDecode, kept in cell 29.
   */
  private static java.lang.invoke.MethodHandle bootstrapHandle6() {
    CallLinkage linkage = CallLinkage.cells.get(29);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(29, java.lang.invoke.MethodHandles.lookup().findStatic(ChannelDecoder.class, "", bootstrapType0()), null);
      } catch (java.lang.ReflectiveOperationException error) {
        linkage = CallLinkage.keep(29, null, CallLinkage.failure(error));
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(29, null, error);
      }
    }
    return (java.lang.invoke.MethodHandle) linkage.get();
  }

  /**
   * Call type for mappingDecode; the two trailing Object parameters are the stage state and the
   * accumulator.
   */
  private static java.lang.invoke.MethodType bootstrapType7() {
    java.lang.Class<?>[] parameters = {Mapping.class, Frame2.class, Object.class, Object.class};
    return java.lang.invoke.MethodType.methodType(java.lang.Object.class, parameters);
  }
  /**
   * Cell 30; receives a stage's grouped buffers, their activity flags and the count of valid
   * entries; processFrame discards the int result.
   */
  private static int postDecode(PostProcessor processor, Frame2 frame, Object state, float[][] samples, int[] activity, int count) {
    CallLinkage linkage = CallLinkage.cells.get(30);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(30, CallLinkage.site(bootstrapHandle7(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType8()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(30, null, error);
      }
    }
    try {
      return (int) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(processor, frame, state, samples, activity, count);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Bootstrap for postDecode, kept in cell 31.
   */
  private static java.lang.invoke.MethodHandle bootstrapHandle7() {
    CallLinkage linkage = CallLinkage.cells.get(31);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(31, java.lang.invoke.MethodHandles.lookup().findStatic(ChannelDecoder.class, "", bootstrapType0()), null);
      } catch (java.lang.ReflectiveOperationException error) {
        linkage = CallLinkage.keep(31, null, CallLinkage.failure(error));
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(31, null, error);
      }
    }
    return (java.lang.invoke.MethodHandle) linkage.get();
  }

  /**
   * Call type for postDecode; the float[][] and int[] parameter types must match the wrapper's
   * arguments exactly for invokeExact.
   */
  private static java.lang.invoke.MethodType bootstrapType8() {
    java.lang.Class<?>[] parameters = {PostProcessor.class, Frame2.class, Object.class, float[][].class, int[].class, int.class};
    return java.lang.invoke.MethodType.methodType(int.class, parameters);
  }
  /**
   * Cell 32; writes into output using the channel's decoded state; processFrame ignores the int
   * result.
   */
  private static int mappingApply(Mapping mapping, Frame2 frame, Object state, Object accumulator, float[] output) {
    CallLinkage linkage = CallLinkage.cells.get(32);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(32, CallLinkage.site(bootstrapHandle8(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType9()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(32, null, error);
      }
    }
    try {
      return (int) ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(mapping, frame, state, accumulator, output);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Bootstrap for mappingApply, kept in cell 33.
   */
  private static java.lang.invoke.MethodHandle bootstrapHandle8() {
    CallLinkage linkage = CallLinkage.cells.get(33);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(33, java.lang.invoke.MethodHandles.lookup().findStatic(ChannelDecoder.class, "", bootstrapType0()), null);
      } catch (java.lang.ReflectiveOperationException error) {
        linkage = CallLinkage.keep(33, null, CallLinkage.failure(error));
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(33, null, error);
      }
    }
    return (java.lang.invoke.MethodHandle) linkage.get();
  }

  /**
   * Call type for mappingApply: mapping, frame, stage state, channel state and output buffer in,
   * int out.
   */
  private static java.lang.invoke.MethodType bootstrapType9() {
    java.lang.Class<?>[] parameters = {Mapping.class, Frame2.class, Object.class, Object.class, float[].class};
    return java.lang.invoke.MethodType.methodType(int.class, parameters);
  }
  /**
   * Cell 34; processFrame passes the same array as samples and output.
   */
  private static void windowApply(Window window, float[] samples, float[] output) {
    CallLinkage linkage = CallLinkage.cells.get(34);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(34, CallLinkage.site(bootstrapHandle9(), java.lang.invoke.MethodHandles.lookup(), "", bootstrapType10()), null);
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(34, null, error);
      }
    }
    try {
      ((java.lang.invoke.CallSite) linkage.get()).getTarget().invokeExact(window, samples, output);
    } catch (java.lang.Throwable thrown) {
      throw CallLinkage.pass(thrown);
    }
  }

  /**
   * Bootstrap for windowApply, kept in cell 35, the last cell of CallLinkage.cells.
   */
  private static java.lang.invoke.MethodHandle bootstrapHandle9() {
    CallLinkage linkage = CallLinkage.cells.get(35);
    if (linkage == null) {
      try {
        linkage = CallLinkage.keep(35, java.lang.invoke.MethodHandles.lookup().findStatic(ChannelDecoder.class, "", bootstrapType0()), null);
      } catch (java.lang.ReflectiveOperationException error) {
        linkage = CallLinkage.keep(35, null, CallLinkage.failure(error));
      } catch (java.lang.LinkageError error) {
        linkage = CallLinkage.keep(35, null, error);
      }
    }
    return (java.lang.invoke.MethodHandle) linkage.get();
  }

  /**
   * Call type for windowApply: window, input and output arrays in, nothing out.
   */
  private static java.lang.invoke.MethodType bootstrapType10() {
    java.lang.Class<?>[] parameters = {Window.class, float[].class, float[].class};
    return java.lang.invoke.MethodType.methodType(void.class, parameters);
  }
}
