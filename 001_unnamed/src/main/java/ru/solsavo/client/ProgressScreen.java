/*
 * Draws a loading screen with OpenGL through LWJGL and reads gzip-compressed tag data. write
 * stores a status line and sets up a scaled orthographic projection. name stores a hint line and
 * forces a redraw. index repaints the tiled background, an optional progress bar and both centred
 * text lines, at most once per 20 clock units. Every call into other classes goes through a
 * private static wrapper that links a call site on first use with a bootstrap handle, caches the
 * site or the LinkageError in one slot of CallSiteLinkage.cells, and then calls the site's target
 * with invokeExact.
 */
package ru.solsavo.client;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.zip.GZIPInputStream;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

import unnamed.CompoundValue;
import unnamed.FontRenderer;
import unnamed.ScaledResolution;
import unnamed.Tag;
import unnamed.TextSink;
import unnamed.TextureManager;
import unnamed.VertexBatcher;

/**
 * Receives progress reports through TextSink: write for the main phase, name for a sub-phase and
 * index for progress. All three throw ClientError once game.running is false, so a task reporting
 * into this screen stops at its next report after the game stops running.
 */
public final class ProgressScreen implements TextSink {
  /**
   * Supplies the window size, texture manager, font renderer and running flag, which are read
   * again on every report.
   */
  private SolsaVo game;
  /**
   * Second text line, drawn just below the vertical centre; set by name and empty after the main
   * constructor.
   */
  private String hint;
  /**
   * First text line, drawn above the vertical centre; set by write and empty after the main
   * constructor.
   */
  private String status;
  /**
   * Clock reading at the last redraw. index measures the throttle interval from it, and name
   * zeroes it to force a redraw.
   */
  private long lastRenderTime;
  // Call sites created by the bootstrap methods, one slot each
  private static transient volatile Object[] bootstrapSites;

  /**
   * Starts the throttle from the same clock that index reads, so an index call within 20 units of
   * construction draws nothing.
   */
  public ProgressScreen(SolsaVo game) {
    this.hint = "";
    this.status = "";
    // The clock is read through its own call site in cell 0. clockNow uses cell 6, but both are
    // linked through the one handle cached by clockHandle.
    this.lastRenderTime = clockStart();
    this.game = game;
  }

  /**
   * Records the new status text and prepares the projection, but draws nothing; the text first
   * appears at the next redraw in index.
   */
  @Override
  public final void write(String string) {
    // Once the game has stopped, every report throws ClientError, which unwinds whatever task is
    // reporting.
    if (!game.running) {
      throw new ClientError();
    } else {
      // Stored before any GL work, so the next redraw shows the new text even if that redraw comes
      // from index rather than from this method.
      status = string;

      // The projection bounds come from the scaled size, so drawing coordinates run from 0 to the
      // scaled width and height rather than over raw window pixels.
      final ScaledResolution resolution = new ScaledResolution(game.width, game.height);
      final int scaledWidth = scaledWidth(resolution);
      final int scaledHeight = scaledHeight(resolution);

      // Only depth is cleared here. The colour buffer keeps the previous frame until index clears
      // both.
      GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
      GL11.glMatrixMode(GL11.GL_PROJECTION);
      GL11.glLoadIdentity();
      // Origin at the top left with y growing downward, because bottom is scaledHeight and top is
      // 0. Near and far planes are 100 and 300.
      GL11.glOrtho(0D, scaledWidth, scaledHeight, 0D, 100D, 300D);
      GL11.glMatrixMode(GL11.GL_MODELVIEW);
      GL11.glLoadIdentity();
      // Moving the scene 200 units back puts geometry drawn at z = 0 at eye distance 200, inside
      // the 100 to 300 clip range.
      GL11.glTranslatef(0F, 0F, -200F);
    }
  }

  /**
   * Sets a new hint and redraws at once without a bar, bypassing the throttle both for this draw
   * and for the next report.
   */
  @Override
  public final void name(String string) {
    if (!game.running) {
      throw new ClientError();
    } else {
      // With the timestamp at zero, the throttle in index treats the whole clock reading as
      // elapsed time. The index(-1) below therefore redraws whenever the clock reads 20 or more.
      lastRenderTime = 0L;
      hint = string;
      // A negative index draws the background and both text lines but skips the bar.
      index(-1);
      // Zeroed again after the draw, because the redraw just stamped the current time. This lets
      // the first progress report after a new hint redraw immediately instead of waiting out the
      // interval.
      lastRenderTime = 0L;
    }
  }

  /**
   * Redraws the whole screen, throttled by lastRenderTime. Calls that fall inside the interval
   * return without touching GL, so intermediate progress values may never be shown.
   */
  @Override
  public final void index(int index) {
    if (!game.running) {
      throw new ClientError();
    } else {
      final long currentTime = clockNow();

      // redraw at most once every 20 time units
      if (currentTime - lastRenderTime >= 20L) {
        // The stamp is taken before drawing, so the interval counts from the start of this redraw,
        // not from its end.
        lastRenderTime = currentTime;

        // The redraw uses call sites separate from write's (cells 7 and 8). They are linked
        // through the same handles as scaledWidth and scaledHeight, so both paths compute the size
        // the same way.
        final ScaledResolution resolution = new ScaledResolution(game.width, game.height);
        final int scaledWidth = scaledWidthRedraw(resolution);
        final int scaledHeight = scaledHeightRedraw(resolution);

        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0D, scaledWidth, scaledHeight, 0D, 100D, 300D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0F, 0F, -200F);
        // Unlike write, this step clears colour as well as depth, because the background quad
        // below covers the whole screen anyway.
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);

        // One shared batcher instance carries every quad in this redraw. The background, the bar
        // track and the bar fill are each sent to it in turn.
        VertexBatcher vertexBatcher = VertexBatcher.instance;

        // Binds the background texture. The texture manager resolves it from a key string and
        // textureId returns the id passed to glBindTexture.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId(game.textures, StringCipher.decrypt("")));
        startBatch(vertexBatcher);
        // A colour is set once, before the four corners, and applies to the whole background quad.
        setBaseColor(vertexBatcher, 4210752);
        // Texture coordinates are the positions divided by 32, so the texture repeats every 32
        // units. On a 320 by 240 screen, u runs from 0 to 10 and v from 0 to 7.5. Corners go
        // bottom-left, bottom-right, top-right, top-left.
        texVertex1(vertexBatcher, 0F, scaledHeight, 0F, 0F, scaledHeight / 32F);
        texVertex2(vertexBatcher, scaledWidth, scaledHeight, 0F, scaledWidth / 32F, scaledHeight / 32F);
        texVertex3(vertexBatcher, scaledWidth, 0F, 0F, scaledWidth / 32F, 0F);
        texVertex4(vertexBatcher, 0F, 0F, 0F, 0F, 0F);
        // The background is flushed before the bar starts, so the textured quad is drawn while its
        // texture is still bound.
        flushBatch(vertexBatcher);

        // The bar is drawn only for index 0 and above. Callers pass -1, as name does, to show text
        // alone.
        if (index >= 0) {
          // The bar track is 100 units wide, centred horizontally, and sits 16 units below the
          // vertical centre. On a 320 by 240 screen it spans x 110 to 210 and y 136 to 138.
          final int barLeft = scaledWidth / 2 - 50;
          final int barTop = scaledHeight / 2 + 16;

          // Texturing is off for the flat-coloured bar and back on before the text, which the font
          // renderer draws textured.
          GL11.glDisable(GL11.GL_TEXTURE_2D);
          resetBatch(vertexBatcher);
          // The batch is restarted with a mode argument before the two untextured quads are added.
          beginMode(vertexBatcher, 84215);
          // The first quad is the full 100-unit track, drawn in the colour already set on the
          // batch.
          vertex1(vertexBatcher, barLeft, barTop, 0F);
          vertex2(vertexBatcher, barLeft, barTop + 2, 0F);
          vertex3(vertexBatcher, barLeft + 100, barTop + 2, 0F);
          vertex4(vertexBatcher, barLeft + 100, barTop, 0F);
          // The colour is changed between the two quads, so the fill below gets a different colour
          // from the track.
          setEdgeColor(vertexBatcher, 84540168);
          // The fill quad starts at the track's left edge and extends index units. Index 40 fills
          // x 110 to 150 on the example screen. index is not clamped, so values above 100 draw
          // past the track's right end.
          vertex5(vertexBatcher, barLeft, barTop, 0F);
          vertex6(vertexBatcher, barLeft, barTop + 2, 0F);
          vertex7(vertexBatcher, barLeft + index, barTop + 2, 0F);
          vertex8(vertexBatcher, barLeft + index, barTop, 0F);
          finishBatch(vertexBatcher);
          GL11.glEnable(GL11.GL_TEXTURE_2D);
        }

        // Each line is centred by subtracting its measured width from the screen width: a 120-wide
        // status on a 320-wide screen starts at x 100. The status sits 20 units above centre (y
        // 100 at height 240) and the hint 4 units below (y 124), both above the bar at y 136.
        drawShadowedStatus(game.fontRenderer, status, (scaledWidth - statusWidth(game.fontRenderer, status)) / 2, scaledHeight / 2 - 4 - 16, 16777215);
        drawShadowedHint(game.fontRenderer, hint, (scaledWidth - hintWidth(game.fontRenderer, hint)) / 2, scaledHeight / 2 - 4 + 8, 16777215);
        // Presents the finished frame, after every quad and both text lines are in it.
        Display.update();

        try {
          // An Exception from this step is swallowed, so a failure here does not interrupt the
          // task that is reporting progress. An Error still propagates.
          pumpDisplay();
        } catch (Exception exception) {
        }
      }
    }
  }

  /**
   * Leaves every field at its default: game, hint and status are null and lastRenderTime is zero.
   * The TextSink methods read game.running first, so they rely on the other constructor.
   */
  public ProgressScreen() {}

  /**
   * Decodes one gzip-compressed tag from the stream and returns it only if it is a CompoundValue.
   * Once the try block is entered, the stream is passed to closeQuietly whether reading succeeds
   * or throws.
   */
  public static CompoundValue readCompound(InputStream inputStream) throws IOException {
    // GZIPInputStream reads the gzip header while it is being built. Input without a valid header
    // therefore throws IOException here, before the try block and its close.
    DataInputStream dataInputStream = new DataInputStream(new GZIPInputStream(inputStream));

    try {
      // readTag goes through call site cell 43 with type (DataInput)Tag, reading from the
      // decompressed data stream.
      Tag tag = readTag(dataInputStream);

      if (tag instanceof CompoundValue) {
        return (CompoundValue) tag;
      }

      // A tag of any other type is rejected with an IOException rather than returned.
      throw new IOException(StringCipher.decrypt(""));
    } finally {
      // Closing the outer DataInputStream is expected to close the gzip stream and the caller's
      // stream beneath it.
      closeQuietly(dataInputStream);
    }
  }

  // Bootstrap methods: each binds one virtual or static target into its own cached slot
  private static Object linkVirtual6(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException {
    // The 14-slot array is created by whichever bootstrap method runs first. Each slot, 0 to 13,
    // belongs to exactly one bootstrap method.
    if (bootstrapSites == null) {
      bootstrapSites = new Object[14];
    }
    // The site is built once. Later links through this method return the same ConstantCallSite, so
    // every call site linked this way invokes one target.
    if (bootstrapSites[6] == null) {
      // For a virtual target, the call-site type begins with the receiver, so dropping parameter 0
      // gives the method's own type for findVirtual. asType then adapts the handle back to the
      // full call-site type, which CallSiteLinkage.site requires to match exactly.
      bootstrapSites[6] = new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(NameCipher.decrypt("")), NameCipher.decrypt(""),
          type.dropParameterTypes(0, 1)).asType(type));
    }
    return bootstrapSites[6];
  }

  /**
   * Static form: the call-site type is already the target's own type, so it goes to findStatic
   * unchanged. There is no receiver parameter to drop.
   */
  private static Object linkStatic5(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException {
    if (bootstrapSites == null) {
      bootstrapSites = new Object[14];
    }
    if (bootstrapSites[5] == null) {
      bootstrapSites[5] = new ConstantCallSite(MethodHandles.lookup()
          .findStatic(Class.forName(NameCipher.decrypt("")),
          NameCipher.decrypt(""), type).asType(type));
    }
    return bootstrapSites[5];
  }

  /**
   * Same shape as linkVirtual6, but the class and method names are resolved through StringCipher
   * instead of NameCipher. The site is kept in slot 1.
   */
  private static Object linkVirtual1(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException {
    if (bootstrapSites == null) {
      bootstrapSites = new Object[14];
    }
    if (bootstrapSites[1] == null) {
      bootstrapSites[1] = new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(StringCipher.decrypt("")), StringCipher.decrypt(""),
          type.dropParameterTypes(0, 1)).asType(type));
    }
    return bootstrapSites[1];
  }

  /**
   * Virtual bootstrap for slot 0, resolving the class and method through NameCipher.
   */
  private static Object linkVirtual0(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException {
    if (bootstrapSites == null) {
      bootstrapSites = new Object[14];
    }
    if (bootstrapSites[0] == null) {
      bootstrapSites[0] = new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(NameCipher.decrypt("")), NameCipher.decrypt(""),
          type.dropParameterTypes(0, 1)).asType(type));
    }
    return bootstrapSites[0];
  }

  /**
   * Virtual bootstrap for slot 2, resolving through StringCipher.
   */
  private static Object linkVirtual2(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException {
    if (bootstrapSites == null) {
      bootstrapSites = new Object[14];
    }
    if (bootstrapSites[2] == null) {
      bootstrapSites[2] = new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(StringCipher.decrypt("")), StringCipher.decrypt(""),
          type.dropParameterTypes(0, 1)).asType(type));
    }
    return bootstrapSites[2];
  }

  /**
   * Virtual bootstrap for slot 11, resolving through StringCipher.
   */
  private static Object linkVirtual11(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException {
    if (bootstrapSites == null) {
      bootstrapSites = new Object[14];
    }
    if (bootstrapSites[11] == null) {
      bootstrapSites[11] = new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(StringCipher.decrypt("")), StringCipher.decrypt(""),
          type.dropParameterTypes(0, 1)).asType(type));
    }
    return bootstrapSites[11];
  }

  /**
   * Static bootstrap for slot 9. Like linkStatic5, it resolves the class and method through
   * NameCipher and keeps the call-site type as is.
   */
  private static Object linkStatic9(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException {
    if (bootstrapSites == null) {
      bootstrapSites = new Object[14];
    }
    if (bootstrapSites[9] == null) {
      bootstrapSites[9] = new ConstantCallSite(MethodHandles.lookup()
          .findStatic(Class.forName(NameCipher.decrypt("")),
          NameCipher.decrypt(""),
          type).asType(type));
    }
    return bootstrapSites[9];
  }

  /**
   * Static bootstrap for slot 10, resolving through StringCipher.
   */
  private static Object linkStatic10(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException {
    if (bootstrapSites == null) {
      bootstrapSites = new Object[14];
    }
    if (bootstrapSites[10] == null) {
      bootstrapSites[10] = new ConstantCallSite(MethodHandles.lookup()
          .findStatic(Class.forName(StringCipher.decrypt("")), StringCipher.decrypt(""), type).asType(type));
    }
    return bootstrapSites[10];
  }

  /**
   * Virtual bootstrap for slot 3, resolving through StringCipher.
   */
  private static Object linkVirtual3(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException {
    if (bootstrapSites == null) {
      bootstrapSites = new Object[14];
    }
    if (bootstrapSites[3] == null) {
      bootstrapSites[3] = new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(StringCipher.decrypt("")), StringCipher.decrypt(""),
          type.dropParameterTypes(0, 1)).asType(type));
    }
    return bootstrapSites[3];
  }

  /**
   * Virtual bootstrap for slot 7, resolving through NameCipher.
   */
  private static Object linkVirtual7(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException {
    if (bootstrapSites == null) {
      bootstrapSites = new Object[14];
    }
    if (bootstrapSites[7] == null) {
      bootstrapSites[7] = new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(NameCipher.decrypt("")), NameCipher.decrypt(""),
          type.dropParameterTypes(0, 1)).asType(type));
    }
    return bootstrapSites[7];
  }

  /**
   * Virtual bootstrap for slot 4, resolving through StringCipher.
   */
  private static Object linkVirtual4(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException {
    if (bootstrapSites == null) {
      bootstrapSites = new Object[14];
    }
    if (bootstrapSites[4] == null) {
      bootstrapSites[4] = new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(StringCipher.decrypt("")), StringCipher.decrypt(""),
          type.dropParameterTypes(0, 1)).asType(type));
    }
    return bootstrapSites[4];
  }

  /**
   * Virtual bootstrap for slot 12, resolving through StringCipher.
   */
  private static Object linkVirtual12(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException {
    if (bootstrapSites == null) {
      bootstrapSites = new Object[14];
    }
    if (bootstrapSites[12] == null) {
      bootstrapSites[12] = new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(StringCipher.decrypt("")),
          StringCipher.decrypt(""), type.dropParameterTypes(0, 1)).asType(type));
    }
    return bootstrapSites[12];
  }

  /**
   * Virtual bootstrap for slot 13, resolving through StringCipher.
   */
  private static Object linkVirtual13(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException {
    if (bootstrapSites == null) {
      bootstrapSites = new Object[14];
    }
    if (bootstrapSites[13] == null) {
      bootstrapSites[13] = new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(StringCipher.decrypt("")), StringCipher.decrypt(""),
          type.dropParameterTypes(0, 1)).asType(type));
    }
    return bootstrapSites[13];
  }

  /**
   * Virtual bootstrap for slot 8, resolving through NameCipher.
   */
  private static Object linkVirtual8(Object caller, String name, MethodType type) throws ClassNotFoundException,
      IllegalAccessException, NoSuchMethodException {
    if (bootstrapSites == null) {
      bootstrapSites = new Object[14];
    }
    if (bootstrapSites[8] == null) {
      bootstrapSites[8] = new ConstantCallSite(MethodHandles.lookup()
          .findVirtual(Class.forName(NameCipher.decrypt("")), NameCipher.decrypt(""),
          type.dropParameterTypes(0, 1)).asType(type));
    }
    return bootstrapSites[8];
  }

  /**
   * Returns the clock reading used to seed the throttle. Cell 0 is linked on first use by running
   * the handle from clockHandle with a fresh lookup, a name and the type ()long. The resulting
   * site is cached so later calls skip linking.
   */
  private static long clockStart() {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(0));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(0, CallSiteLinkage.site(clockHandle(), MethodHandles.lookup(), "", clockType()), null);
      } catch (LinkageError linkageError) {
        // A failed link is cached as well. Every later call then rethrows that same LinkageError
        // from get instead of retrying the lookup.
        callSiteLinkage = CallSiteLinkage.keep(0, null, linkageError);
      }
    }

    try {
      // invokeExact needs the static call shape ()long to match the target type exactly; site has
      // already checked that when linking.
      return (long) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
    } catch (Throwable throwable) {
      // Whatever the target throws, checked or not, leaves unchanged through pass, without being
      // wrapped.
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Finds a static method of this class with the bootstrap shape (Object, String,
   * MethodType)Object, the signature the link methods share, and caches it in cell 1. clockStart
   * and clockNow both link through this one handle.
   */
  private static MethodHandle clockHandle() {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(1));
    MethodHandle result;

    if (callSiteLinkage == null) {
      try {
        result = MethodHandles.lookup().findStatic(ProgressScreen.class, "", bootstrapType());
        callSiteLinkage = CallSiteLinkage.keep(1, result, null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        result = null;
        // A reflective failure is turned into the matching LinkageError, so it can be cached and
        // rethrown from get like any other link failure.
        LinkageError linkageError = CallSiteLinkage.failure(reflectiveOperationException);
        callSiteLinkage = CallSiteLinkage.keep(1, result, linkageError);
      } catch (LinkageError linkageError) {
        result = null;
        callSiteLinkage = CallSiteLinkage.keep(1, result, linkageError);
      }
    }

    return (MethodHandle) callSiteLinkage.get();
  }

  /**
   * (Object, String, MethodType)Object, the signature every link method has. site passes the
   * lookup as the Object argument.
   */
  private static MethodType bootstrapType() {
    return MethodType.methodType(Object.class, (Class<?>[]) (new Class[] {Object.class, String.class, MethodType.class}));
  }

  /**
   * ()long: no arguments and a primitive long result, as invokeExact in clockStart and clockNow
   * expects.
   */
  private static MethodType clockType() {
    return MethodType.methodType(long.class, (Class<?>[]) (new Class[] {}));
  }

  /**
   * Scaled width for write, linked in cell 2 with type (ScaledResolution)int through the handle
   * cached by scaledWidthHandle.
   */
  private static int scaledWidth(ScaledResolution scaledResolution) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(2));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(2, CallSiteLinkage.site(scaledWidthHandle(), MethodHandles.lookup(), "", resolutionType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(2, null, linkageError);
      }
    }

    try {
      return (int) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(scaledResolution);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Bootstrap handle cached in cell 3 and shared by scaledWidth and scaledWidthRedraw, so both
   * sites link through the same bootstrap method.
   */
  private static MethodHandle scaledWidthHandle() {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(3));
    MethodHandle result;

    if (callSiteLinkage == null) {
      try {
        result = MethodHandles.lookup().findStatic(ProgressScreen.class, "", bootstrapType());
        callSiteLinkage = CallSiteLinkage.keep(3, result, null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        result = null;
        LinkageError linkageError = CallSiteLinkage.failure(reflectiveOperationException);
        callSiteLinkage = CallSiteLinkage.keep(3, result, linkageError);
      } catch (LinkageError linkageError) {
        result = null;
        callSiteLinkage = CallSiteLinkage.keep(3, result, linkageError);
      }
    }

    return (MethodHandle) callSiteLinkage.get();
  }

  /**
   * (ScaledResolution)int, the call shape shared by both width sites and both height sites.
   */
  private static MethodType resolutionType() {
    return MethodType.methodType(int.class, (Class<?>[]) (new Class[] {ScaledResolution.class}));
  }

  /**
   * Scaled height for write, linked in cell 4 through the handle cached by scaledHeightHandle.
   */
  private static int scaledHeight(ScaledResolution scaledResolution) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(4));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(4, CallSiteLinkage.site(scaledHeightHandle(), MethodHandles.lookup(), "", resolutionType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(4, null, linkageError);
      }
    }

    try {
      return (int) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(scaledResolution);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Bootstrap handle cached in cell 5 and shared by scaledHeight and scaledHeightRedraw.
   */
  private static MethodHandle scaledHeightHandle() {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(5));
    MethodHandle result;

    if (callSiteLinkage == null) {
      try {
        result = MethodHandles.lookup().findStatic(ProgressScreen.class, "", bootstrapType());
        callSiteLinkage = CallSiteLinkage.keep(5, result, null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        result = null;
        LinkageError linkageError = CallSiteLinkage.failure(reflectiveOperationException);
        callSiteLinkage = CallSiteLinkage.keep(5, result, linkageError);
      } catch (LinkageError linkageError) {
        result = null;
        callSiteLinkage = CallSiteLinkage.keep(5, result, linkageError);
      }
    }

    return (MethodHandle) callSiteLinkage.get();
  }

  /**
   * Clock reading for the throttle in index. It has its own call site in cell 6 but the same
   * bootstrap handle as clockStart, so both compare readings from one target.
   */
  private static long clockNow() {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(6));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(6, CallSiteLinkage.site(clockHandle(), MethodHandles.lookup(), "", clockType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(6, null, linkageError);
      }
    }

    try {
      return (long) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Scaled width for a redraw, in cell 7 but linked through scaledWidthHandle like write's width.
   */
  private static int scaledWidthRedraw(ScaledResolution scaledResolution) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(7));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(7, CallSiteLinkage.site(scaledWidthHandle(), MethodHandles.lookup(), "", resolutionType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(7, null, linkageError);
      }
    }

    try {
      return (int) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(scaledResolution);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Scaled height for a redraw, in cell 8 but linked through scaledHeightHandle like write's
   * height.
   */
  private static int scaledHeightRedraw(ScaledResolution scaledResolution) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(8));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(8, CallSiteLinkage.site(scaledHeightHandle(), MethodHandles.lookup(), "", resolutionType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(8, null, linkageError);
      }
    }

    try {
      return (int) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(scaledResolution);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Resolves a texture key to the int id that index binds. Cell 9 has type (TextureManager,
   * String)int.
   */
  private static int textureId(TextureManager textureManager, String string) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(9));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(9, CallSiteLinkage.site(textureHandle(), MethodHandles.lookup(), "", textureType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(9, null, linkageError);
      }
    }

    try {
      return (int) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(textureManager, string);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Bootstrap handle cached in cell 10, used only by textureId.
   */
  private static MethodHandle textureHandle() {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(10));
    MethodHandle result;

    if (callSiteLinkage == null) {
      try {
        result = MethodHandles.lookup().findStatic(ProgressScreen.class, "", bootstrapType());
        callSiteLinkage = CallSiteLinkage.keep(10, result, null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        result = null;
        LinkageError linkageError = CallSiteLinkage.failure(reflectiveOperationException);
        callSiteLinkage = CallSiteLinkage.keep(10, result, linkageError);
      } catch (LinkageError linkageError) {
        result = null;
        callSiteLinkage = CallSiteLinkage.keep(10, result, linkageError);
      }
    }

    return (MethodHandle) callSiteLinkage.get();
  }

  /**
   * (TextureManager, String)int: the texture manager as receiver or first argument, the key, and
   * the id as result.
   */
  private static MethodType textureType() {
    return MethodType.methodType(int.class, (Class<?>[]) (new Class[] {TextureManager.class, String.class}));
  }

  /**
   * Begins the background batch through cell 11. It links through resetHandle, as resetBatch does,
   * so both reach the same target.
   */
  private static void startBatch(VertexBatcher vertexBatcher) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(11));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(11, CallSiteLinkage.site(resetHandle(), MethodHandles.lookup(), "", batchType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(11, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(vertexBatcher);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Bootstrap handle cached in cell 12. startBatch and resetBatch both link through it, and the
   * bootstrap method caches one site, so both invoke one target.
   */
  private static MethodHandle resetHandle() {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(12));
    MethodHandle result;

    if (callSiteLinkage == null) {
      try {
        result = MethodHandles.lookup().findStatic(ProgressScreen.class, "", bootstrapType());
        callSiteLinkage = CallSiteLinkage.keep(12, result, null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        result = null;
        LinkageError linkageError = CallSiteLinkage.failure(reflectiveOperationException);
        callSiteLinkage = CallSiteLinkage.keep(12, result, linkageError);
      } catch (LinkageError linkageError) {
        result = null;
        callSiteLinkage = CallSiteLinkage.keep(12, result, linkageError);
      }
    }

    return (MethodHandle) callSiteLinkage.get();
  }

  /**
   * (VertexBatcher)void, shared by the start, reset, flush and finish calls.
   */
  private static MethodType batchType() {
    return MethodType.methodType(void.class, (Class<?>[]) (new Class[] {VertexBatcher.class}));
  }

  /**
   * Cell 13, linked through intHandle. beginMode and setEdgeColor link through the same handle, so
   * all three calls with a batcher and an int reach one cached target.
   */
  private static void setBaseColor(VertexBatcher vertexBatcher, int i) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(13));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(13, CallSiteLinkage.site(intHandle(), MethodHandles.lookup(), "", batchIntType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(13, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(vertexBatcher, i);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Bootstrap handle cached in cell 14, shared by setBaseColor, beginMode and setEdgeColor.
   */
  private static MethodHandle intHandle() {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(14));
    MethodHandle result;

    if (callSiteLinkage == null) {
      try {
        result = MethodHandles.lookup().findStatic(ProgressScreen.class, "", bootstrapType());
        callSiteLinkage = CallSiteLinkage.keep(14, result, null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        result = null;
        LinkageError linkageError = CallSiteLinkage.failure(reflectiveOperationException);
        callSiteLinkage = CallSiteLinkage.keep(14, result, linkageError);
      } catch (LinkageError linkageError) {
        result = null;
        callSiteLinkage = CallSiteLinkage.keep(14, result, linkageError);
      }
    }

    return (MethodHandle) callSiteLinkage.get();
  }

  /**
   * (VertexBatcher, int)void, the shape of the three calls that pass a batcher and one int.
   */
  private static MethodType batchIntType() {
    return MethodType.methodType(void.class, (Class<?>[]) (new Class[] {VertexBatcher.class, int.class}));
  }

  /**
   * First corner of the background quad: position x, y, z, then texture u, v. Cell 15 is linked
   * through texVertexHandle.
   */
  private static void texVertex1(VertexBatcher vertexBatcher, float f, float f2, float f3, float f4, float f5) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(15));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(15, CallSiteLinkage.site(texVertexHandle(), MethodHandles.lookup(), "", texVertexType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(15, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(vertexBatcher, f, f2, f3, f4, f5);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Bootstrap handle cached in cell 16, shared by all four textured-vertex calls.
   */
  private static MethodHandle texVertexHandle() {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(16));
    MethodHandle result;

    if (callSiteLinkage == null) {
      try {
        result = MethodHandles.lookup().findStatic(ProgressScreen.class, "", bootstrapType());
        callSiteLinkage = CallSiteLinkage.keep(16, result, null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        result = null;
        LinkageError linkageError = CallSiteLinkage.failure(reflectiveOperationException);
        callSiteLinkage = CallSiteLinkage.keep(16, result, linkageError);
      } catch (LinkageError linkageError) {
        result = null;
        callSiteLinkage = CallSiteLinkage.keep(16, result, linkageError);
      }
    }

    return (MethodHandle) callSiteLinkage.get();
  }

  /**
   * (VertexBatcher, float, float, float, float, float)void: the batcher plus three position floats
   * and two texture floats.
   */
  private static MethodType texVertexType() {
    return MethodType.methodType(void.class, (Class<?>[]) (new Class[] {VertexBatcher.class, float.class, float.class, float.class, float.class, float.class}));
  }

  /**
   * Second background corner, in cell 17 through the same handle as texVertex1.
   */
  private static void texVertex2(VertexBatcher vertexBatcher, float f, float f2, float f3, float f4, float f5) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(17));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(17, CallSiteLinkage.site(texVertexHandle(), MethodHandles.lookup(), "", texVertexType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(17, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(vertexBatcher, f, f2, f3, f4, f5);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Third background corner, in cell 18.
   */
  private static void texVertex3(VertexBatcher vertexBatcher, float f, float f2, float f3, float f4, float f5) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(18));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(18, CallSiteLinkage.site(texVertexHandle(), MethodHandles.lookup(), "", texVertexType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(18, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(vertexBatcher, f, f2, f3, f4, f5);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Fourth background corner, in cell 19, which closes the quad.
   */
  private static void texVertex4(VertexBatcher vertexBatcher, float f, float f2, float f3, float f4, float f5) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(19));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(19, CallSiteLinkage.site(texVertexHandle(), MethodHandles.lookup(), "", texVertexType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(19, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(vertexBatcher, f, f2, f3, f4, f5);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Sends the background quad through cell 20. It links through flushHandle, as finishBatch does,
   * so both end a batch through one target.
   */
  private static void flushBatch(VertexBatcher vertexBatcher) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(20));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(20, CallSiteLinkage.site(flushHandle(), MethodHandles.lookup(), "", batchType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(20, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(vertexBatcher);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Bootstrap handle cached in cell 21, shared by flushBatch and finishBatch.
   */
  private static MethodHandle flushHandle() {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(21));
    MethodHandle result;

    if (callSiteLinkage == null) {
      try {
        result = MethodHandles.lookup().findStatic(ProgressScreen.class, "", bootstrapType());
        callSiteLinkage = CallSiteLinkage.keep(21, result, null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        result = null;
        LinkageError linkageError = CallSiteLinkage.failure(reflectiveOperationException);
        callSiteLinkage = CallSiteLinkage.keep(21, result, linkageError);
      } catch (LinkageError linkageError) {
        result = null;
        callSiteLinkage = CallSiteLinkage.keep(21, result, linkageError);
      }
    }

    return (MethodHandle) callSiteLinkage.get();
  }

  /**
   * Restarts the batcher for the bar in cell 22, through the same target as startBatch.
   */
  private static void resetBatch(VertexBatcher vertexBatcher) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(22));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(22, CallSiteLinkage.site(resetHandle(), MethodHandles.lookup(), "", batchType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(22, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(vertexBatcher);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Sets the batch mode for the bar in cell 23. It shares intHandle, and so its target, with the
   * two colour calls.
   */
  private static void beginMode(VertexBatcher vertexBatcher, int i) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(23));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(23, CallSiteLinkage.site(intHandle(), MethodHandles.lookup(), "", batchIntType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(23, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(vertexBatcher, i);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * First track corner, in cell 24. All eight untextured-vertex calls link through vertexHandle.
   */
  private static void vertex1(VertexBatcher vertexBatcher, float f, float f2, float f3) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(24));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(24, CallSiteLinkage.site(vertexHandle(), MethodHandles.lookup(), "", vertexType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(24, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(vertexBatcher, f, f2, f3);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Bootstrap handle cached in cell 25, shared by vertex1 to vertex8.
   */
  private static MethodHandle vertexHandle() {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(25));
    MethodHandle result;

    if (callSiteLinkage == null) {
      try {
        result = MethodHandles.lookup().findStatic(ProgressScreen.class, "", bootstrapType());
        callSiteLinkage = CallSiteLinkage.keep(25, result, null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        result = null;
        LinkageError linkageError = CallSiteLinkage.failure(reflectiveOperationException);
        callSiteLinkage = CallSiteLinkage.keep(25, result, linkageError);
      } catch (LinkageError linkageError) {
        result = null;
        callSiteLinkage = CallSiteLinkage.keep(25, result, linkageError);
      }
    }

    return (MethodHandle) callSiteLinkage.get();
  }

  /**
   * (VertexBatcher, float, float, float)void: the batcher plus an x, y, z position with no texture
   * coordinates.
   */
  private static MethodType vertexType() {
    return MethodType.methodType(void.class, (Class<?>[]) (new Class[] {VertexBatcher.class, float.class, float.class, float.class}));
  }

  /**
   * Second track corner, in cell 26.
   */
  private static void vertex2(VertexBatcher vertexBatcher, float f, float f2, float f3) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(26));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(26, CallSiteLinkage.site(vertexHandle(), MethodHandles.lookup(), "", vertexType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(26, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(vertexBatcher, f, f2, f3);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Third track corner, in cell 27.
   */
  private static void vertex3(VertexBatcher vertexBatcher, float f, float f2, float f3) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(27));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(27, CallSiteLinkage.site(vertexHandle(), MethodHandles.lookup(), "", vertexType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(27, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(vertexBatcher, f, f2, f3);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Fourth track corner, in cell 28.
   */
  private static void vertex4(VertexBatcher vertexBatcher, float f, float f2, float f3) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(28));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(28, CallSiteLinkage.site(vertexHandle(), MethodHandles.lookup(), "", vertexType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(28, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(vertexBatcher, f, f2, f3);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Colour change between the track and the fill, in cell 29, through intHandle.
   */
  private static void setEdgeColor(VertexBatcher vertexBatcher, int i) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(29));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(29, CallSiteLinkage.site(intHandle(), MethodHandles.lookup(), "", batchIntType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(29, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(vertexBatcher, i);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * First fill corner, in cell 30.
   */
  private static void vertex5(VertexBatcher vertexBatcher, float f, float f2, float f3) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(30));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(30, CallSiteLinkage.site(vertexHandle(), MethodHandles.lookup(), "", vertexType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(30, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(vertexBatcher, f, f2, f3);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Second fill corner, in cell 31.
   */
  private static void vertex6(VertexBatcher vertexBatcher, float f, float f2, float f3) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(31));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(31, CallSiteLinkage.site(vertexHandle(), MethodHandles.lookup(), "", vertexType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(31, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(vertexBatcher, f, f2, f3);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Third fill corner, in cell 32. Its x depends on the progress index.
   */
  private static void vertex7(VertexBatcher vertexBatcher, float f, float f2, float f3) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(32));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(32, CallSiteLinkage.site(vertexHandle(), MethodHandles.lookup(), "", vertexType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(32, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(vertexBatcher, f, f2, f3);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Fourth fill corner, in cell 33.
   */
  private static void vertex8(VertexBatcher vertexBatcher, float f, float f2, float f3) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(33));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(33, CallSiteLinkage.site(vertexHandle(), MethodHandles.lookup(), "", vertexType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(33, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(vertexBatcher, f, f2, f3);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Ends the bar batch in cell 34, through the same target as flushBatch.
   */
  private static void finishBatch(VertexBatcher vertexBatcher) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(34));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(34, CallSiteLinkage.site(flushHandle(), MethodHandles.lookup(), "", batchType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(34, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(vertexBatcher);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Draws the status line at an x, y and colour. Cell 35 is linked through drawStringHandle.
   */
  private static void drawShadowedStatus(FontRenderer fontRenderer, String string, int i, int i2, int i3) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(35));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(35, CallSiteLinkage.site(drawStringHandle(), MethodHandles.lookup(), "", drawStringType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(35, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(fontRenderer, string, i, i2, i3);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Bootstrap handle cached in cell 36, shared by the status and hint draws.
   */
  private static MethodHandle drawStringHandle() {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(36));
    MethodHandle result;

    if (callSiteLinkage == null) {
      try {
        result = MethodHandles.lookup().findStatic(ProgressScreen.class, "", bootstrapType());
        callSiteLinkage = CallSiteLinkage.keep(36, result, null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        result = null;
        LinkageError linkageError = CallSiteLinkage.failure(reflectiveOperationException);
        callSiteLinkage = CallSiteLinkage.keep(36, result, linkageError);
      } catch (LinkageError linkageError) {
        result = null;
        callSiteLinkage = CallSiteLinkage.keep(36, result, linkageError);
      }
    }

    return (MethodHandle) callSiteLinkage.get();
  }

  /**
   * (FontRenderer, String, int, int, int)void: the renderer, the text, x, y and colour.
   */
  private static MethodType drawStringType() {
    return MethodType.methodType(void.class, (Class<?>[]) (new Class[] {FontRenderer.class, String.class, int.class, int.class, int.class}));
  }

  /**
   * Measures the status text for centring, in cell 37 through measureHandle.
   */
  private static int statusWidth(FontRenderer fontRenderer, String string) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(37));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(37, CallSiteLinkage.site(measureHandle(), MethodHandles.lookup(), "", measureType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(37, null, linkageError);
      }
    }

    try {
      return (int) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(fontRenderer, string);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Bootstrap handle cached in cell 38, shared by statusWidth and hintWidth.
   */
  private static MethodHandle measureHandle() {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(38));
    MethodHandle result;

    if (callSiteLinkage == null) {
      try {
        result = MethodHandles.lookup().findStatic(ProgressScreen.class, "", bootstrapType());
        callSiteLinkage = CallSiteLinkage.keep(38, result, null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        result = null;
        LinkageError linkageError = CallSiteLinkage.failure(reflectiveOperationException);
        callSiteLinkage = CallSiteLinkage.keep(38, result, linkageError);
      } catch (LinkageError linkageError) {
        result = null;
        callSiteLinkage = CallSiteLinkage.keep(38, result, linkageError);
      }
    }

    return (MethodHandle) callSiteLinkage.get();
  }

  /**
   * (FontRenderer, String)int: the width of the text as drawn by that renderer.
   */
  private static MethodType measureType() {
    return MethodType.methodType(int.class, (Class<?>[]) (new Class[] {FontRenderer.class, String.class}));
  }

  /**
   * Draws the hint line, in cell 39 through the same handle as the status draw.
   */
  private static void drawShadowedHint(FontRenderer fontRenderer, String string, int i, int i2, int i3) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(39));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(39, CallSiteLinkage.site(drawStringHandle(), MethodHandles.lookup(), "", drawStringType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(39, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(fontRenderer, string, i, i2, i3);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Measures the hint text, in cell 40 through measureHandle.
   */
  private static int hintWidth(FontRenderer fontRenderer, String string) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(40));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(40, CallSiteLinkage.site(measureHandle(), MethodHandles.lookup(), "", measureType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(40, null, linkageError);
      }
    }

    try {
      return (int) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(fontRenderer, string);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Runs after Display.update in each redraw, through cell 41 with type ()void. index discards any
   * Exception it throws.
   */
  private static void pumpDisplay() {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(41));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(41, CallSiteLinkage.site(pumpHandle(), MethodHandles.lookup(), "", voidType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(41, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact();
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Bootstrap handle cached in cell 42, used only by pumpDisplay.
   */
  private static MethodHandle pumpHandle() {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(42));
    MethodHandle result;

    if (callSiteLinkage == null) {
      try {
        result = MethodHandles.lookup().findStatic(ProgressScreen.class, "", bootstrapType());
        callSiteLinkage = CallSiteLinkage.keep(42, result, null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        result = null;
        LinkageError linkageError = CallSiteLinkage.failure(reflectiveOperationException);
        callSiteLinkage = CallSiteLinkage.keep(42, result, linkageError);
      } catch (LinkageError linkageError) {
        result = null;
        callSiteLinkage = CallSiteLinkage.keep(42, result, linkageError);
      }
    }

    return (MethodHandle) callSiteLinkage.get();
  }

  /**
   * ()void: no arguments and no result.
   */
  private static MethodType voidType() {
    return MethodType.methodType(void.class, (Class<?>[]) (new Class[] {}));
  }

  /**
   * Reads one tag from the data input, through cell 43. readCompound then checks the result's
   * type.
   */
  private static Tag readTag(DataInput dataInput) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(43));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(43, CallSiteLinkage.site(readTagHandle(), MethodHandles.lookup(), "", readTagType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(43, null, linkageError);
      }
    }

    try {
      return (Tag) ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(dataInput);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Bootstrap handle cached in cell 44, used only by readTag.
   */
  private static MethodHandle readTagHandle() {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(44));
    MethodHandle result;

    if (callSiteLinkage == null) {
      try {
        result = MethodHandles.lookup().findStatic(ProgressScreen.class, "", bootstrapType());
        callSiteLinkage = CallSiteLinkage.keep(44, result, null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        result = null;
        LinkageError linkageError = CallSiteLinkage.failure(reflectiveOperationException);
        callSiteLinkage = CallSiteLinkage.keep(44, result, linkageError);
      } catch (LinkageError linkageError) {
        result = null;
        callSiteLinkage = CallSiteLinkage.keep(44, result, linkageError);
      }
    }

    return (MethodHandle) callSiteLinkage.get();
  }

  /**
   * (DataInput)Tag. readCompound passes its DataInputStream as the DataInput.
   */
  private static MethodType readTagType() {
    return MethodType.methodType(Tag.class, (Class<?>[]) (new Class[] {DataInput.class}));
  }

  /**
   * Closes the stream in readCompound's finally block, through cell 45.
   */
  private static void closeQuietly(DataInputStream dataInputStream) {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(45));

    if (callSiteLinkage == null) {
      try {
        callSiteLinkage = CallSiteLinkage.keep(45, CallSiteLinkage.site(closeHandle(), MethodHandles.lookup(), "", closeType()), null);
      } catch (LinkageError linkageError) {
        callSiteLinkage = CallSiteLinkage.keep(45, null, linkageError);
      }
    }

    try {
      ((CallSite) callSiteLinkage.get()).getTarget().invokeExact(dataInputStream);
    } catch (Throwable throwable) {
      throw CallSiteLinkage.pass(throwable);
    }
  }

  /**
   * Bootstrap handle cached in cell 46, used only by closeQuietly.
   */
  private static MethodHandle closeHandle() {
    CallSiteLinkage callSiteLinkage = (CallSiteLinkage) (CallSiteLinkage.cells.get(46));
    MethodHandle result;

    if (callSiteLinkage == null) {
      try {
        result = MethodHandles.lookup().findStatic(ProgressScreen.class, "", bootstrapType());
        callSiteLinkage = CallSiteLinkage.keep(46, result, null);
      } catch (ReflectiveOperationException reflectiveOperationException) {
        result = null;
        LinkageError linkageError = CallSiteLinkage.failure(reflectiveOperationException);
        callSiteLinkage = CallSiteLinkage.keep(46, result, linkageError);
      } catch (LinkageError linkageError) {
        result = null;
        callSiteLinkage = CallSiteLinkage.keep(46, result, linkageError);
      }
    }

    return (MethodHandle) callSiteLinkage.get();
  }

  /**
   * (DataInputStream)void, the stream type readCompound builds.
   */
  private static MethodType closeType() {
    return MethodType.methodType(void.class, (Class<?>[]) (new Class[] {DataInputStream.class}));
  }

  // Caches the linked value or the linkage error of each call site slot
  private static final class CallSiteLinkage {
    /**
     * The linked CallSite or bootstrap MethodHandle; null when linking failed.
     */
    final Object value;
    /**
     * The failure to rethrow on every use of this slot, or null when linking succeeded.
     */
    final LinkageError error;
    /**
     * Holds 47 slots, indexed 0 to 46, one per wrapper or handle method. A slot stays null until
     * its first use, and keep only writes into an empty slot.
     */
    static final AtomicReferenceArray cells = new AtomicReferenceArray(47);

    CallSiteLinkage(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    /**
     * compareAndSet fills the slot only while it is empty. If two threads link the same slot at
     * once, the first stored entry wins and both callers get that entry back, even the one whose
     * own result was discarded.
     */
    static CallSiteLinkage keep(int i, Object object, LinkageError linkageError) {
      cells.compareAndSet(i, null, new CallSiteLinkage(object, linkageError));
      return (CallSiteLinkage) (cells.get(i));
    }

    /**
     * A cached failure is thrown again on every call, so a slot that failed once fails for the
     * rest of the run.
     */
    Object get() {
      if (error != null) {
        throw error;
      } else {
        return value;
      }
    }

    /**
     * Runs a bootstrap handle with the lookup, the name and the requested type. arrayOfObject[2]
     * is that MethodType, and the returned site must target exactly it, because callers invoke it
     * with invokeExact.
     */
    static Object site(MethodHandle methodHandle, Object... arrayOfObject) {
      try {
        Object object = methodHandle.invokeWithArguments(arrayOfObject);

        if (!(object instanceof CallSite)) {
          throw new ClassCastException();
        } else if (!((CallSite) object).getTarget().type().equals(arrayOfObject[2])) {
          throw new WrongMethodTypeException();
        } else {
          return object;
        }
      } catch (Error error) {
        throw error;
      } catch (Throwable throwable) {
        throw new BootstrapMethodError(throwable);
      }
    }

    /**
     * Constant form of linking: the handle must take at least two parameters with a Lookup first.
     * Its result is passed through an identity handle for the class in arrayOfObject[2], which
     * casts the value to that class.
     */
    static Object constant(MethodHandle methodHandle, Object... arrayOfObject) {
      try {
        if (methodHandle.type().parameterCount() < 2 || methodHandle.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        } else {
          return MethodHandles.identity((Class<?>) arrayOfObject[2]).invoke(methodHandle.invokeWithArguments(arrayOfObject));
        }
      } catch (Error error) {
        throw error;
      } catch (Throwable throwable) {
        throw new BootstrapMethodError(throwable);
      }
    }

    /**
     * Maps a reflective failure to a LinkageError. A LinkageError cause is returned directly;
     * otherwise the exception type selects IllegalAccessError, NoSuchMethodError or
     * NoSuchFieldError, with IncompatibleClassChangeError for anything else. A
     * ClassNotFoundException with no cause, for example, becomes an IncompatibleClassChangeError
     * whose cause is that exception.
     */
    static LinkageError failure(ReflectiveOperationException reflectiveOperationException) {
      if (reflectiveOperationException.getCause() instanceof LinkageError) {
        return (LinkageError) (reflectiveOperationException.getCause());
      } else {
        LinkageError linkageError = new IncompatibleClassChangeError(reflectiveOperationException.getMessage());

        if (reflectiveOperationException instanceof IllegalAccessException) {
          linkageError = new IllegalAccessError(reflectiveOperationException.getMessage());
        }

        if (reflectiveOperationException instanceof NoSuchMethodException) {
          linkageError = new NoSuchMethodError(reflectiveOperationException.getMessage());
        }

        if (reflectiveOperationException instanceof NoSuchFieldException) {
          linkageError = new NoSuchFieldError(reflectiveOperationException.getMessage());
        }

        // The new error's cause is the underlying cause when there is one, and the reflective
        // exception itself otherwise.
        Throwable throwable = reflectiveOperationException;

        if (reflectiveOperationException.getCause() != null) {
          throwable = reflectiveOperationException.getCause();
        }

        linkageError.initCause(throwable);
        return linkageError;
      }
    }

    // Rethrows any throwable without declaring it
    static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
      // T is erased at run time, so this cast checks nothing and the original throwable leaves
      // unchanged, checked or not. The RuntimeException return type only lets callers write throw
      // pass(t), so the compiler treats the path as ending.
      throw (T) throwable;
    }
  }
}
