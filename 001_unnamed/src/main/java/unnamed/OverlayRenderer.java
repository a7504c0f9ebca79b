/*
 * Drives a batch object that is set up lazily from game options. Either attach or renderOverlay
 * runs a one-time setup once either of the two option flags is on. After that, the render methods
 * pass positions, interpolated entity orientation and entries from two TextureCache pools to that
 * batch. renderCursor reads the pool filled by addMusic, while renderLabel and renderIcon read the
 * pool filled by addSound and tag each draw with an id built from a counter that wraps at 256.
 * Within initialize and the render methods, every call other than constructors and decode calls
 * goes through a private static wrapper. Each wrapper links a call site on first use, stores it or
 * its linkage error in one cell of a shared atomic array, and then calls its target with
 * invokeExact, while the bootstrap methods behind those sites resolve classes and method names at
 * run time from decoded strings.
 */
package unnamed;

import java.io.File;
import java.io.PrintStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReferenceArray;
import ru.solsavo.client.GameOptions;

/**
 * Per-instance state is the options, the batch, the two pools, the label counter and the loaded
 * flag. All linkage state is static, so a call site linked while serving one instance is reused by
 * every other instance in the same class loader.
 */
public final class OverlayRenderer {

    /**
     * Both pools are created empty here, so addSound and addMusic can be called before attach. The
     * batch is not created here but only inside initialize, and loaded starts out false.
     */
    public OverlayRenderer() {
        sounds = new TextureCache();
        music = new TextureCache();
        labelCounter = 0;
    }

    /**
     * Stores the options that every later check reads, and runs setup at once only if at least one
     * of the two flags is already on. With both flags off, setup waits until renderOverlay sees
     * one of them turned on. Calling attach again after setup only swaps the options object and
     * never reruns setup, because loaded stays true.
     */
    public final void attach(GameOptions options) {
        this.options = options;
        if(!loaded && (options.soundEnabled || options.musicEnabled))
            initialize();
    }

    /** Adds a sound effect file to the pool; path is its name under the sound folder ("step/grass1.ogg"). */
    public final void addSound(String path, File file) {
        // This is the pool that renderLabel and renderIcon search by key.
        sounds.add(path, file);
    }

    /** Adds a music file to the music pool. */
    public final void addMusic(String path, File file) {
        // renderCursor is the only method that searches this pool.
        music.add(path, file);
    }

    /**
     * Runs at most once per instance in the normal path. loaded is assigned after the catch, so a
     * failure inside the try still marks setup as done, and no caller retries it. The only way out
     * before that assignment is an exception thrown by printError itself while reporting the first
     * failure.
     */
    private void initialize() {
        try {
            // Both flags are saved in locals and then cleared. The first options call and the
            // three registration calls below therefore see both features off, and the flags are
            // put back only after the batch has been created.
            boolean fps = options.soundEnabled;
            boolean coords = options.musicEnabled;
            options.soundEnabled = false;
            options.musicEnabled = false;
            // Options call linked in cell 0. The second options call at the end links its own site
            // in cell 7 from the same bootstrap handle, and it runs after the flags are restored.
            OverlayRenderer.invokeOptions(options);
            // Passes AudioDecoder.class to the target linked in cell 2. The two calls that follow
            // each pair a decoded name with a class, and they share bootstrapHandle2 and siteType3
            // but keep separate cells 4 and 6.
            OverlayRenderer.invokeClass(AudioDecoder.class);
            OverlayRenderer.invokeNamedClass(StringTable.decode(""), UrlAudioDecoder.class);
            OverlayRenderer.invokeNamedClass3(StringTable.decode(""), TextRenderer.class);
            // The batch is created only after the three registration calls have returned. If any
            // of them throws, this field keeps its earlier value.
            soundSystem = new SpriteBatch();
            options.soundEnabled = fps;
            options.musicEnabled = coords;
            OverlayRenderer.invokeOptions4(options);
        }
        catch(Throwable error) {
            // Any Throwable from the steps above ends up here, including a LinkageError rethrown
            // by a wrapper. A decoded message is printed to standard error. If the failure came
            // after the flags were cleared, they are not put back and stay false in the options
            // object.
            OverlayRenderer.printError(System.err, StringTable.decode(""));
        }
        // Because this runs after the catch, a failed setup leaves loaded true together with
        // whatever state the steps had reached.
        loaded = true;
    }

    /**
     * Second entry point for lazy setup, covering the case where a flag was switched on after
     * attach. options is read before loaded here, so attach must have been called first, unlike
     * the other render methods, which test loaded first and return early.
     */
    public final void renderOverlay() {
        if(!loaded && (options.soundEnabled || options.musicEnabled))
            initialize();
        // After setup, one batch call is made with a decoded name, but only while
        // options.musicEnabled is false. With the flag on, this method does nothing beyond the
        // setup check.
        if(loaded && !options.musicEnabled)
            OverlayRenderer.invokeBatchName(soundSystem, StringDecoderC.decode(""));
    }

    /**
     * Calls the batch only after setup. It reads neither option flag, so it still calls the batch
     * when both are off.
     */
    public final void flushOverlay() {
        if(loaded)
            OverlayRenderer.invokeBatch(soundSystem);
    }

    /**
     * Draws one fixed entry from the music pool at the given position. It returns early when setup
     * has not run, when options.musicEnabled is off, or when hasBatchName answers true for a
     * decoded name. The draw happens only while that check is false.
     */
    public final void renderCursor(float x, float y, float depth) {
        if(!loaded || !options.musicEnabled || OverlayRenderer.hasBatchName(soundSystem, StringDecoderA.decode("")))
            return;

        // The lookup key, the sprite id and the name passed to finishLabel are all decoded on
        // every call rather than kept in fields. A missing entry makes the method return without
        // any draw or finish call on the batch.
        Texture icon = OverlayRenderer.lookupTexture(music, StringDecoderA.decode(""));
        if(icon == null)
            return;
        // Arguments follow the order of siteType9: priority true, the id, the entry's url and
        // name, and looping false. Then come the three position values, mode 2 and a fixed 32.0
        // for the last float. The id is decoded rather than built from the counter, so this path
        // does not advance labelCounter.
        OverlayRenderer.drawSprite(soundSystem, true, StringDecoderA.decode(""), icon.url, icon.name, false, x, y, depth, 2, 32.0f);
        OverlayRenderer.finishLabel(soundSystem, StringDecoderA.decode(""));
    }

    /**
     * Moves the batch to the entity's interpolated position and hands it two direction vectors
     * built from the interpolated yaw and pitch. It does nothing before setup, when
     * options.soundEnabled is off, or when entity is null.
     */
    public final void renderEntity(LivingEntity entity, float partialTicks) {
        if(!loaded || !options.soundEnabled || entity == null)
            return;

        // Linear interpolation between the previous and current tick. With prevRotPitch 10,
        // rotPitch 20 and partialTicks 0.25, pitch is 10 + 10 * 0.25 = 12.5. partialTicks is not
        // clamped, and angles are not wrapped, so halfway from 350 to 10 gives 180.
        float pitch = entity.prevRotPitch + (entity.rotPitch - entity.prevRotPitch) * partialTicks;
        float yaw = entity.prevRotYaw + (entity.rotYaw - entity.prevRotYaw) * partialTicks;
        float x = entity.prevX + (entity.posX - entity.prevX) * partialTicks;
        float y = entity.prevY + (entity.posY - entity.prevY) * partialTicks;
        float z = entity.prevZ + (entity.posZ - entity.prevZ) * partialTicks;

        // 0.017453292 is pi / 180, which turns degrees into radians, and yaw is negated and
        // shifted by pi (3.1415927). With yaw 0 the angle is -pi, so its cosine is -1 and its sine
        // is about 0.
        float cosYaw = OverlayRenderer.cosine(-yaw * 0.017453292f - 3.1415927f);
        float sinYaw = OverlayRenderer.sine(-yaw * 0.017453292f - 3.1415927f);
        // Pitch uses the same degree-to-radian factor without the pi shift. cosine2 and sine2 are
        // linked through the same bootstrap handles as cosine and sine, but each has its own cell.
        float cosPitch = OverlayRenderer.cosine2(-pitch * 0.017453292f);
        float sinPitch = OverlayRenderer.sine2(-pitch * 0.017453292f);

        // Assuming the four helpers return cosine and sine, the look vector is (lookX, sinPitch,
        // lookZ) and the up vector is (upX, cosPitch, upZ). Yaw 0 and pitch 0 give look (0, 0, 1)
        // and up (0, 1, 0), while pitch 90 gives look (0, -1, 0) and up (0, 0, 1). Their dot
        // product, -cosPitch * sinPitch + sinPitch * cosPitch, is 0, so the two vectors stay
        // perpendicular for any angles.
        float lookX = -sinYaw * cosPitch;
        float lookZ = -cosYaw * cosPitch;
        float upX = sinYaw * sinPitch;
        float upZ = cosYaw * sinPitch;

        // Position is sent before orientation. The y parts of the two vectors, sinPitch and
        // cosPitch, are passed inline rather than through locals.
        OverlayRenderer.translate(soundSystem, x, y, z);
        OverlayRenderer.setCamera(soundSystem, lookX, sinPitch, lookZ, upX, cosPitch, upZ);
    }

    /**
     * Draws an entry from the sound pool as a label with its own id. It returns before setup, when
     * options.soundEnabled is off, when text has no entry, or when scale is not above zero. The
     * test is written as !(scale > 0.0f), so a NaN scale is rejected as well.
     */
    public final void renderLabel(String text, float x, float y, float depth, float scale, float alpha) {
        if(!loaded || !options.soundEnabled)
            return;

        Texture texture = OverlayRenderer.lookupTexture2(sounds, text);
        if(texture == null || !(scale > 0.0f))
            return;

        // The counter is shared with renderIcon and runs 1, 2, ..., 255, 0, 1: from 255 the next
        // value is 256 % 256 = 0. Only 256 numbers exist, so the 257th label or icon drawn reuses
        // the number of the first.
        labelCounter = (labelCounter + 1) % 256;
        // The id is a decoded prefix followed by the counter in decimal. It is built through the
        // appendInt and toText wrappers, which are linked in cells 35 and 33.
        String id = OverlayRenderer.toText(OverlayRenderer.appendInt(new StringBuilder(StringDecoderA.decode("")), labelCounter));
        // A scale above 1 enlarges the last draw argument rather than the label scale. Scale 2.5
        // gives 16 * 2.5 = 40 here, and any scale up to 1 keeps 16.
        float renderScale = 16.0f;
        if(scale > 1.0f)
            renderScale = 16.0f * scale;

        // The priority argument is true exactly when scale is above 1. Position and mode 2 are
        // passed as in renderCursor, but the last float varies with scale.
        OverlayRenderer.drawSprite2(soundSystem, scale > 1.0f, id, texture.url, texture.name, false, x, y, depth, 2, renderScale);
        // alpha is forwarded as given, with no range check on this side.
        OverlayRenderer.setLabelAlpha(soundSystem, id, alpha);
        // Clamped after the draw call, so the label scale passed next never exceeds 1. Scale 2.5
        // ends as 40 for the draw and 1 for the label, while scale 0.5 ends as 16 and 0.5.
        if(scale > 1.0f)
            scale = 1.0f;
        OverlayRenderer.setLabelScale(soundSystem, id, scale);
        // Same finish step as in renderCursor and renderIcon. All three finishLabel wrappers link
        // through bootstrapHandle9 with siteType5, each in its own cell.
        OverlayRenderer.finishLabel2(soundSystem, id);
    }

    /**
     * Draws an entry from the sound pool with fixed arguments: origin position, priority false,
     * mode 0 and last float 0, then alpha 1 and label scale 0.25. It shares labelCounter with
     * renderLabel, so each icon also moves on the number the next label will get.
     */
    public final void renderIcon(String name) {
        if(!loaded || !options.soundEnabled)
            return;

        Texture texture = OverlayRenderer.lookupTexture3(sounds, name);
        if(texture == null)
            return;

        labelCounter = (labelCounter + 1) % 256;
        // The prefix here comes from StringDecoderC, whereas renderLabel takes its prefix from
        // StringDecoderA. The counter part is the same shared value.
        String id = OverlayRenderer.toText2(OverlayRenderer.appendInt2(new StringBuilder(StringDecoderC.decode("")), labelCounter));
        OverlayRenderer.drawSprite3(soundSystem, false, id, texture.url, texture.name, false, 0.0f, 0.0f, 0.0f, 0, 0.0f);
        OverlayRenderer.setLabelAlpha2(soundSystem, id, 1.0f);
        OverlayRenderer.setLabelScale2(soundSystem, id, 0.25f);
        OverlayRenderer.finishLabel3(soundSystem, id);
    }

    /**
     * Set by attach and read on every render call. initialize also rewrites its two flags for a
     * while and restores them on success.
     */
    private GameOptions options;
    /**
     * Assigned only in initialize. It is the first argument of every batch wrapper:
     * invokeBatchName, invokeBatch, hasBatchName, translate, setCamera and the draw, alpha, scale
     * and finish wrappers.
     */
    private SpriteBatch soundSystem;
    /**
     * Pool searched by renderLabel and renderIcon and filled through addSound.
     */
    private TextureCache sounds;
    /**
     * Pool searched only by renderCursor and filled through addMusic.
     */
    private TextureCache music;
    /**
     * Last label number used, kept in 0 to 255 by the modulo in renderLabel and renderIcon.
     */
    private int labelCounter;
    /**
     * Set once by initialize and never cleared. Every public method except attach and the two add
     * methods tests it before touching the batch.
     */
    private boolean loaded;
    /**
     * Holds nineteen slots, one for each bind method below. The array is created lazily by
     * whichever bind method runs first, and the field is volatile so other threads see the new
     * array reference.
     */
    private static transient volatile Object[] callSiteCache;

    // Bootstrap methods: each binds a constant call site to a method resolved by name and caches it in its own slot.
    private static Object bindHostVirtual0(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // When the array is absent, it is created and the slot check is skipped, since a new array
        // holds nothing. Otherwise a site already stored in slot 0 is returned as is, so later
        // bootstraps of this method reuse the first site.
        if (callSiteCache == null) {
            callSiteCache = new Object[19];
        } else if (callSiteCache[0] != null) {
            return callSiteCache[0];
        }
        // Resolves a class and a method name from StringTable strings and finds an instance
        // method. The site type begins with the receiver, so dropParameterTypes(0, 1) strips it to
        // get the method's own signature. For a site type (SpriteBatch, String)void, the lookup
        // asks for (String)void, findVirtual returns (receiver, String)void, and asType adapts
        // that to the exact site type.
        CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        callSiteCache[0] = site;
        return site;
    }

    /**
     * Slot 1, an instance-method target whose class and method names come from StringDecoderC.
     * Resolution otherwise follows slot 0.
     */
    private static Object bindEffectVirtual1(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[19];
        } else if (callSiteCache[1] != null) {
            return callSiteCache[1];
        }
        CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        callSiteCache[1] = site;
        return site;
    }

    /**
     * Slot 2, another instance-method target named through StringDecoderC, with the receiver
     * dropped before lookup and restored by asType.
     */
    private static Object bindEffectVirtual2(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[19];
        } else if (callSiteCache[2] != null) {
            return callSiteCache[2];
        }
        CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        callSiteCache[2] = site;
        return site;
    }

    /**
     * Slot 3, an instance-method target named through StringTable, like slot 0.
     */
    private static Object bindHostVirtual3(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[19];
        } else if (callSiteCache[3] != null) {
            return callSiteCache[3];
        }
        CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        callSiteCache[3] = site;
        return site;
    }

    /**
     * Slot 4, an instance-method target named through StringTable. The cache check returns a
     * stored site before any class loading happens.
     */
    private static Object bindHostVirtual4(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[19];
        } else if (callSiteCache[4] != null) {
            return callSiteCache[4];
        }
        CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        callSiteCache[4] = site;
        return site;
    }

    /**
     * Slot 5, an instance-method target named through StringDecoderC.
     */
    private static Object bindEffectVirtual5(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[19];
        } else if (callSiteCache[5] != null) {
            return callSiteCache[5];
        }
        CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        callSiteCache[5] = site;
        return site;
    }

    /**
     * Slot 6, an instance-method target named through StringTable.
     */
    private static Object bindHostVirtual6(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[19];
        } else if (callSiteCache[6] != null) {
            return callSiteCache[6];
        }
        CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        callSiteCache[6] = site;
        return site;
    }

    /**
     * Slot 7, a static target named through StringDecoderA. findStatic takes the full site type
     * because a static method has no receiver to drop, and asType on a handle that already has
     * that type yields an equivalent handle.
     */
    private static Object bindRendererStatic7(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[19];
        } else if (callSiteCache[7] != null) {
            return callSiteCache[7];
        }
        CallSite site = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
        callSiteCache[7] = site;
        return site;
    }

    /**
     * Slot 8, a static target whose class and method names come from StringDecoderB.
     */
    private static Object bindTextureStatic8(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[19];
        } else if (callSiteCache[8] != null) {
            return callSiteCache[8];
        }
        CallSite site = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
        callSiteCache[8] = site;
        return site;
    }

    /**
     * Slot 9, an instance-method target named through StringDecoderC.
     */
    private static Object bindEffectVirtual9(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[19];
        } else if (callSiteCache[9] != null) {
            return callSiteCache[9];
        }
        CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        callSiteCache[9] = site;
        return site;
    }

    /**
     * Slot 10, an instance-method target named through StringDecoderB, with the leading receiver
     * type dropped for the lookup.
     */
    private static Object bindTextureVirtual10(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[19];
        } else if (callSiteCache[10] != null) {
            return callSiteCache[10];
        }
        CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        callSiteCache[10] = site;
        return site;
    }

    /**
     * Slot 11, an instance-method target named through StringDecoderC.
     */
    private static Object bindEffectVirtual11(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[19];
        } else if (callSiteCache[11] != null) {
            return callSiteCache[11];
        }
        CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        callSiteCache[11] = site;
        return site;
    }

    /**
     * Slot 12, an instance-method target named through StringTable.
     */
    private static Object bindHostVirtual12(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[19];
        } else if (callSiteCache[12] != null) {
            return callSiteCache[12];
        }
        CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        callSiteCache[12] = site;
        return site;
    }

    /**
     * Slot 13, an instance-method target named through StringDecoderA.
     */
    private static Object bindRendererVirtual13(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[19];
        } else if (callSiteCache[13] != null) {
            return callSiteCache[13];
        }
        CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        callSiteCache[13] = site;
        return site;
    }

    /**
     * Slot 14, a static target named through StringDecoderA that uses the full site type, as in
     * slot 7.
     */
    private static Object bindRendererStatic14(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[19];
        } else if (callSiteCache[14] != null) {
            return callSiteCache[14];
        }
        CallSite site = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
        callSiteCache[14] = site;
        return site;
    }

    /**
     * Slot 15, a static target named through StringDecoderC.
     */
    private static Object bindEffectStatic15(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[19];
        } else if (callSiteCache[15] != null) {
            return callSiteCache[15];
        }
        CallSite site = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), type).asType(type));
        callSiteCache[15] = site;
        return site;
    }

    /**
     * Slot 16, an instance-method target named through StringDecoderA.
     */
    private static Object bindRendererVirtual16(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[19];
        } else if (callSiteCache[16] != null) {
            return callSiteCache[16];
        }
        CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        callSiteCache[16] = site;
        return site;
    }

    /**
     * Slot 17, an instance-method target named through StringTable.
     */
    private static Object bindHostVirtual17(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[19];
        } else if (callSiteCache[17] != null) {
            return callSiteCache[17];
        }
        CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        callSiteCache[17] = site;
        return site;
    }

    /**
     * Slot 18, the last slot of the nineteen, an instance-method target named through StringTable.
     */
    private static Object bindHostVirtual18(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[19];
        } else if (callSiteCache[18] != null) {
            return callSiteCache[18];
        }
        CallSite site = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        callSiteCache[18] = site;
        return site;
    }

    /**
     * Every call wrapper below follows the same pattern. It reads its own cell, and on first use
     * links a call site by running a bootstrap handle with the lookup, a name and the site type,
     * then stores the site or the LinkageError raised. It then calls the site's target with
     * invokeExact. A stored error is rethrown by get on every later call, so a failed link is not
     * retried.
     */
    private static void invokeOptions(GameOptions options) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(0);
        if (linked == null) {
            try {
                // Cell 0. If bootstrapHandle0 rethrows its own stored LinkageError, that error is
                // caught just below and recorded in this cell too.
                linked = OverlayRenderer.CallLinkage.keep(0, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle0(), MethodHandles.lookup(), "", OverlayRenderer.siteType1()), null);
            }
            catch (LinkageError error) {
                // keep fills the cell only if it is still empty. When another thread linked first,
                // its entry wins and is the one returned.
                linked = OverlayRenderer.CallLinkage.keep(0, null, error);
            }
        }
        // invokeExact needs the static argument types and the void return here to match siteType1
        // exactly. Changing this method's parameter type would make the call fail with
        // WrongMethodTypeException.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(options);
        }
        catch (Throwable thrown) {
            // pass rethrows the target's throwable unchanged, checked exceptions included. The
            // throw keyword is only there for the compiler, since pass never returns normally.
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Looks up a static method of this class with the shape (Object, String, MethodType) -> Object
     * and caches the handle in cell 1. invokeOptions and invokeOptions4 both use it.
     */
    private static MethodHandle bootstrapHandle0() {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(1);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(1, MethodHandles.lookup().findStatic(OverlayRenderer.class, "", OverlayRenderer.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                // A reflective failure is turned into a LinkageError by failure, so the cell can
                // hold it the same way as any other linkage error.
                linked = OverlayRenderer.CallLinkage.keep(1, null, OverlayRenderer.CallLinkage.failure(error));
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Same three-parameter shape as every bind method above. site passes the lookup, a name and
     * the site type, and the lookup lands in the Object caller parameter.
     */
    private static MethodType bootstrapType() {
        MethodType type = MethodType.methodType(Object.class, new Class[]{Object.class, String.class, MethodType.class});
        return type;
    }

    /**
     * (GameOptions)void, used by both options wrappers. site compares the linked target's type
     * against this exact value.
     */
    private static MethodType siteType1() {
        MethodType type = MethodType.methodType(Void.TYPE, new Class[]{GameOptions.class});
        return type;
    }

    /**
     * Site in cell 2, linked through the handle in cell 3. The raw Class parameter matches the
     * single Class parameter of siteType2.
     */
    private static void invokeClass(Class type) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(2, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle1(), MethodHandles.lookup(), "", OverlayRenderer.siteType2()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(2, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(type);
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle for invokeClass only, cached in cell 3.
     */
    private static MethodHandle bootstrapHandle1() {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(3);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(3, MethodHandles.lookup().findStatic(OverlayRenderer.class, "", OverlayRenderer.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = OverlayRenderer.CallLinkage.keep(3, null, OverlayRenderer.CallLinkage.failure(error));
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(3, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (Class)void, used only by invokeClass.
     */
    private static MethodType siteType2() {
        MethodType type = MethodType.methodType(Void.TYPE, new Class[]{Class.class});
        return type;
    }

    /**
     * Site in cell 4, linked through bootstrapHandle2 with siteType3. invokeNamedClass3 uses the
     * same handle and type but its own cell 6, so each of the two wrappers makes its own bootstrap
     * call on first use.
     */
    private static void invokeNamedClass(String name, Class type) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(4);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(4, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle2(), MethodHandles.lookup(), "", OverlayRenderer.siteType3()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(4, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(name, type);
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 5, shared by invokeNamedClass and invokeNamedClass3.
     */
    private static MethodHandle bootstrapHandle2() {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(5);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(5, MethodHandles.lookup().findStatic(OverlayRenderer.class, "", OverlayRenderer.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = OverlayRenderer.CallLinkage.keep(5, null, OverlayRenderer.CallLinkage.failure(error));
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(5, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (String, Class)void: a name and a class, in that order.
     */
    private static MethodType siteType3() {
        MethodType type = MethodType.methodType(Void.TYPE, new Class[]{String.class, Class.class});
        return type;
    }

    /**
     * Site in cell 6. It is used by initialize for its third registration call, right after the
     * one that goes through cell 4.
     */
    private static void invokeNamedClass3(String name, Class type) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(6);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(6, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle2(), MethodHandles.lookup(), "", OverlayRenderer.siteType3()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(6, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(name, type);
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Site in cell 7. initialize calls this last, after the flags have been restored, reusing
     * bootstrapHandle0 and siteType1 from the first options call.
     */
    private static void invokeOptions4(GameOptions options) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(7);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(7, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle0(), MethodHandles.lookup(), "", OverlayRenderer.siteType1()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(7, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(options);
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Reached only from the catch in initialize. If linking or running this call throws, pass
     * rethrows it from inside that catch, so the error leaves initialize before loaded is set.
     */
    private static void printError(PrintStream stream, String message) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(8);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(8, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle3(), MethodHandles.lookup(), "", OverlayRenderer.siteType4()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(8, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(stream, message);
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 9, used only by printError.
     */
    private static MethodHandle bootstrapHandle3() {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(9);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(9, MethodHandles.lookup().findStatic(OverlayRenderer.class, "", OverlayRenderer.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = OverlayRenderer.CallLinkage.keep(9, null, OverlayRenderer.CallLinkage.failure(error));
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(9, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (PrintStream, String)void: the stream first, then the message.
     */
    private static MethodType siteType4() {
        MethodType type = MethodType.methodType(Void.TYPE, new Class[]{PrintStream.class, String.class});
        return type;
    }

    /**
     * Site in cell 10. Its only caller is renderOverlay, which uses it after setup while
     * options.musicEnabled is false.
     */
    private static void invokeBatchName(SpriteBatch batch, String name) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(10);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(10, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle4(), MethodHandles.lookup(), "", OverlayRenderer.siteType5()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(10, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batch, name);
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 11, used only by invokeBatchName.
     */
    private static MethodHandle bootstrapHandle4() {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(11);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(11, MethodHandles.lookup().findStatic(OverlayRenderer.class, "", OverlayRenderer.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = OverlayRenderer.CallLinkage.keep(11, null, OverlayRenderer.CallLinkage.failure(error));
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(11, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (SpriteBatch, String)void, shared by invokeBatchName and the three finishLabel wrappers.
     */
    private static MethodType siteType5() {
        MethodType type = MethodType.methodType(Void.TYPE, new Class[]{SpriteBatch.class, String.class});
        return type;
    }

    /**
     * Site in cell 12. flushOverlay is its only caller and passes the batch alone.
     */
    private static void invokeBatch(SpriteBatch batch) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(12);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(12, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle5(), MethodHandles.lookup(), "", OverlayRenderer.siteType6()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(12, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batch);
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 13, used only by invokeBatch.
     */
    private static MethodHandle bootstrapHandle5() {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(13);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(13, MethodHandles.lookup().findStatic(OverlayRenderer.class, "", OverlayRenderer.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = OverlayRenderer.CallLinkage.keep(13, null, OverlayRenderer.CallLinkage.failure(error));
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(13, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (SpriteBatch)void, the batch as the only argument.
     */
    private static MethodType siteType6() {
        MethodType type = MethodType.methodType(Void.TYPE, new Class[]{SpriteBatch.class});
        return type;
    }

    /**
     * Site in cell 14, called from renderCursor, where a true result stops the draw.
     */
    private static boolean hasBatchName(SpriteBatch batch, String name) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(14);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(14, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle6(), MethodHandles.lookup(), "", OverlayRenderer.siteType7()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(14, null, error);
            }
        }
        try {
            // The (boolean) cast is what gives invokeExact a boolean return type matching
            // siteType7. Dropping the cast, or casting to Boolean, would no longer match exactly.
            boolean result = (boolean)((CallSite) linked.get()).getTarget().invokeExact(batch, name);
            return result;
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 15, used only by hasBatchName.
     */
    private static MethodHandle bootstrapHandle6() {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(15);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(15, MethodHandles.lookup().findStatic(OverlayRenderer.class, "", OverlayRenderer.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = OverlayRenderer.CallLinkage.keep(15, null, OverlayRenderer.CallLinkage.failure(error));
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(15, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (SpriteBatch, String)boolean, the only call type here that returns a primitive boolean.
     */
    private static MethodType siteType7() {
        MethodType type = MethodType.methodType(Boolean.TYPE, new Class[]{SpriteBatch.class, String.class});
        return type;
    }

    /**
     * Site in cell 16, used by renderCursor on the music pool. lookupTexture2 and lookupTexture3
     * share bootstrapHandle7 and siteType8 but use cells 32 and 44. A null result is passed back
     * unchanged, and every caller treats it as a missing entry.
     */
    private static Texture lookupTexture(TextureCache cache, String name) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(16);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(16, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle7(), MethodHandles.lookup(), "", OverlayRenderer.siteType8()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(16, null, error);
            }
        }
        try {
            // The (Texture) cast fixes the return type of invokeExact to Texture, matching
            // siteType8.
            Texture result = (Texture)((CallSite) linked.get()).getTarget().invokeExact(cache, name);
            return result;
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 17, shared by all three texture lookups.
     */
    private static MethodHandle bootstrapHandle7() {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(17);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(17, MethodHandles.lookup().findStatic(OverlayRenderer.class, "", OverlayRenderer.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = OverlayRenderer.CallLinkage.keep(17, null, OverlayRenderer.CallLinkage.failure(error));
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(17, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (TextureCache, String)Texture: the pool, then the key.
     */
    private static MethodType siteType8() {
        MethodType type = MethodType.methodType(Texture.class, new Class[]{TextureCache.class, String.class});
        return type;
    }

    /**
     * Site in cell 18, with renderCursor as its only caller. All eleven arguments are forwarded in
     * declaration order, matching siteType9 position by position. drawSprite2 and drawSprite3 have
     * the same type but link through bootstrapHandle16 instead of bootstrapHandle8.
     */
    private static void drawSprite(SpriteBatch batch, boolean priority, String id, URL url, String name, boolean looping, float x, float y, float z, int mode, float range) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(18);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(18, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle8(), MethodHandles.lookup(), "", OverlayRenderer.siteType9()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(18, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batch, priority, id, url, name, looping, x, y, z, mode, range);
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 19, used only by drawSprite.
     */
    private static MethodHandle bootstrapHandle8() {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(19);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(19, MethodHandles.lookup().findStatic(OverlayRenderer.class, "", OverlayRenderer.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = OverlayRenderer.CallLinkage.keep(19, null, OverlayRenderer.CallLinkage.failure(error));
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(19, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Parameter order: batch, boolean, String, URL, String, boolean, three floats, int, float. Two
     * same-typed arguments swapped in a caller, such as the two strings or the three floats, would
     * still link and run.
     */
    private static MethodType siteType9() {
        MethodType type = MethodType.methodType(Void.TYPE, new Class[]{SpriteBatch.class, Boolean.TYPE, String.class, URL.class, String.class, Boolean.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Integer.TYPE, Float.TYPE});
        return type;
    }

    /**
     * Site in cell 20, called by renderCursor with the same decoded name it gave to the draw call.
     */
    private static void finishLabel(SpriteBatch batch, String id) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(20);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(20, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle9(), MethodHandles.lookup(), "", OverlayRenderer.siteType5()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(20, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batch, id);
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 21, shared by finishLabel, finishLabel2 and finishLabel3.
     */
    private static MethodHandle bootstrapHandle9() {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(21);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(21, MethodHandles.lookup().findStatic(OverlayRenderer.class, "", OverlayRenderer.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = OverlayRenderer.CallLinkage.keep(21, null, OverlayRenderer.CallLinkage.failure(error));
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(21, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Site in cell 22, used by renderEntity for the yaw angle. The (float) cast sets invokeExact's
     * return type to match siteType10.
     */
    private static float cosine(float angle) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(22);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(22, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle10(), MethodHandles.lookup(), "", OverlayRenderer.siteType10()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(22, null, error);
            }
        }
        try {
            float result = (float)((CallSite) linked.get()).getTarget().invokeExact(angle);
            return result;
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 23, shared by cosine and cosine2.
     */
    private static MethodHandle bootstrapHandle10() {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(23);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(23, MethodHandles.lookup().findStatic(OverlayRenderer.class, "", OverlayRenderer.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = OverlayRenderer.CallLinkage.keep(23, null, OverlayRenderer.CallLinkage.failure(error));
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(23, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (float)float, shared by the four angle helpers.
     */
    private static MethodType siteType10() {
        MethodType type = MethodType.methodType(Float.TYPE, new Class[]{Float.TYPE});
        return type;
    }

    /**
     * Site in cell 24, used for the yaw angle alongside cosine.
     */
    private static float sine(float angle) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(24);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(24, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle11(), MethodHandles.lookup(), "", OverlayRenderer.siteType10()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(24, null, error);
            }
        }
        try {
            float result = (float)((CallSite) linked.get()).getTarget().invokeExact(angle);
            return result;
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 25, shared by sine and sine2.
     */
    private static MethodHandle bootstrapHandle11() {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(25);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(25, MethodHandles.lookup().findStatic(OverlayRenderer.class, "", OverlayRenderer.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = OverlayRenderer.CallLinkage.keep(25, null, OverlayRenderer.CallLinkage.failure(error));
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(25, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Site in cell 26, the pitch counterpart of cosine, linked through the same handle.
     */
    private static float cosine2(float angle) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(26);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(26, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle10(), MethodHandles.lookup(), "", OverlayRenderer.siteType10()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(26, null, error);
            }
        }
        try {
            float result = (float)((CallSite) linked.get()).getTarget().invokeExact(angle);
            return result;
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Site in cell 27, the pitch counterpart of sine.
     */
    private static float sine2(float angle) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(27);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(27, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle11(), MethodHandles.lookup(), "", OverlayRenderer.siteType10()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(27, null, error);
            }
        }
        try {
            float result = (float)((CallSite) linked.get()).getTarget().invokeExact(angle);
            return result;
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Site in cell 28. renderEntity passes x, y and z in that order, before setCamera.
     */
    private static void translate(SpriteBatch batch, float x, float y, float z) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(28);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(28, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle12(), MethodHandles.lookup(), "", OverlayRenderer.siteType11()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(28, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batch, x, y, z);
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 29, used only by translate.
     */
    private static MethodHandle bootstrapHandle12() {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(29);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(29, MethodHandles.lookup().findStatic(OverlayRenderer.class, "", OverlayRenderer.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = OverlayRenderer.CallLinkage.keep(29, null, OverlayRenderer.CallLinkage.failure(error));
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(29, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (SpriteBatch, float, float, float)void.
     */
    private static MethodType siteType11() {
        MethodType type = MethodType.methodType(Void.TYPE, new Class[]{SpriteBatch.class, Float.TYPE, Float.TYPE, Float.TYPE});
        return type;
    }

    /**
     * Site in cell 30. It takes the three look components first and then the three up components,
     * in the order renderEntity builds them.
     */
    private static void setCamera(SpriteBatch batch, float lookX, float lookY, float lookZ, float upX, float upY, float upZ) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(30);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(30, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle13(), MethodHandles.lookup(), "", OverlayRenderer.siteType12()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(30, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batch, lookX, lookY, lookZ, upX, upY, upZ);
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 31, used only by setCamera.
     */
    private static MethodHandle bootstrapHandle13() {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(31);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(31, MethodHandles.lookup().findStatic(OverlayRenderer.class, "", OverlayRenderer.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = OverlayRenderer.CallLinkage.keep(31, null, OverlayRenderer.CallLinkage.failure(error));
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(31, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (SpriteBatch, six floats)void. The order of the floats is fixed only by the callers.
     */
    private static MethodType siteType12() {
        MethodType type = MethodType.methodType(Void.TYPE, new Class[]{SpriteBatch.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE});
        return type;
    }

    /**
     * Site in cell 32, used by renderLabel to look up text in the sound pool.
     */
    private static Texture lookupTexture2(TextureCache cache, String name) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(32);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(32, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle7(), MethodHandles.lookup(), "", OverlayRenderer.siteType8()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(32, null, error);
            }
        }
        try {
            Texture result = (Texture)((CallSite) linked.get()).getTarget().invokeExact(cache, name);
            return result;
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Site in cell 33, used by renderLabel to turn the id builder into a String. The (String) cast
     * matches siteType13.
     */
    private static String toText(StringBuilder builder) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(33);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(33, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle14(), MethodHandles.lookup(), "", OverlayRenderer.siteType13()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(33, null, error);
            }
        }
        try {
            String result = (String)((CallSite) linked.get()).getTarget().invokeExact(builder);
            return result;
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 34, shared by toText and toText2.
     */
    private static MethodHandle bootstrapHandle14() {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(34);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(34, MethodHandles.lookup().findStatic(OverlayRenderer.class, "", OverlayRenderer.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = OverlayRenderer.CallLinkage.keep(34, null, OverlayRenderer.CallLinkage.failure(error));
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(34, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (StringBuilder)String.
     */
    private static MethodType siteType13() {
        MethodType type = MethodType.methodType(String.class, new Class[]{StringBuilder.class});
        return type;
    }

    /**
     * Site in cell 35. The builder returned by the target is handed straight to toText by
     * renderLabel.
     */
    private static StringBuilder appendInt(StringBuilder builder, int value) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(35);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(35, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle15(), MethodHandles.lookup(), "", OverlayRenderer.siteType14()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(35, null, error);
            }
        }
        try {
            StringBuilder result = (StringBuilder)((CallSite) linked.get()).getTarget().invokeExact(builder, value);
            return result;
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 36, shared by appendInt and appendInt2.
     */
    private static MethodHandle bootstrapHandle15() {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(36);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(36, MethodHandles.lookup().findStatic(OverlayRenderer.class, "", OverlayRenderer.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = OverlayRenderer.CallLinkage.keep(36, null, OverlayRenderer.CallLinkage.failure(error));
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(36, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (StringBuilder, int)StringBuilder. The int is the counter value, already reduced to 0 to
     * 255.
     */
    private static MethodType siteType14() {
        MethodType type = MethodType.methodType(StringBuilder.class, new Class[]{StringBuilder.class, Integer.TYPE});
        return type;
    }

    /**
     * Site in cell 37, used by renderLabel, where the priority flag and the last float depend on
     * scale.
     */
    private static void drawSprite2(SpriteBatch batch, boolean priority, String id, URL url, String name, boolean looping, float x, float y, float z, int mode, float range) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(37);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(37, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle16(), MethodHandles.lookup(), "", OverlayRenderer.siteType9()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(37, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batch, priority, id, url, name, looping, x, y, z, mode, range);
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 38, shared by drawSprite2 and drawSprite3.
     */
    private static MethodHandle bootstrapHandle16() {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(38);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(38, MethodHandles.lookup().findStatic(OverlayRenderer.class, "", OverlayRenderer.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = OverlayRenderer.CallLinkage.keep(38, null, OverlayRenderer.CallLinkage.failure(error));
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(38, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Site in cell 39, used by renderLabel with the caller's alpha.
     */
    private static void setLabelAlpha(SpriteBatch batch, String id, float value) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(39);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(39, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle17(), MethodHandles.lookup(), "", OverlayRenderer.siteType15()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(39, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batch, id, value);
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 40, shared by setLabelAlpha and setLabelAlpha2.
     */
    private static MethodHandle bootstrapHandle17() {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(40);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(40, MethodHandles.lookup().findStatic(OverlayRenderer.class, "", OverlayRenderer.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = OverlayRenderer.CallLinkage.keep(40, null, OverlayRenderer.CallLinkage.failure(error));
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(40, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * (SpriteBatch, String, float)void, shared by the alpha and scale wrappers. These differ only
     * in which bootstrap handle they link through, 17 or 18.
     */
    private static MethodType siteType15() {
        MethodType type = MethodType.methodType(Void.TYPE, new Class[]{SpriteBatch.class, String.class, Float.TYPE});
        return type;
    }

    /**
     * Site in cell 41. renderLabel calls it with the scale already clamped to at most 1.
     */
    private static void setLabelScale(SpriteBatch batch, String id, float value) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(41);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(41, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle18(), MethodHandles.lookup(), "", OverlayRenderer.siteType15()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(41, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batch, id, value);
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Bootstrap handle in cell 42, shared by setLabelScale and setLabelScale2.
     */
    private static MethodHandle bootstrapHandle18() {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(42);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(42, MethodHandles.lookup().findStatic(OverlayRenderer.class, "", OverlayRenderer.bootstrapType()), null);
            }
            catch (ReflectiveOperationException error) {
                linked = OverlayRenderer.CallLinkage.keep(42, null, OverlayRenderer.CallLinkage.failure(error));
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(42, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Site in cell 43, the finish step for renderLabel's counter-based id.
     */
    private static void finishLabel2(SpriteBatch batch, String id) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(43);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(43, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle9(), MethodHandles.lookup(), "", OverlayRenderer.siteType5()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(43, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batch, id);
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Site in cell 44, used by renderIcon on the sound pool.
     */
    private static Texture lookupTexture3(TextureCache cache, String name) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(44);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(44, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle7(), MethodHandles.lookup(), "", OverlayRenderer.siteType8()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(44, null, error);
            }
        }
        try {
            Texture result = (Texture)((CallSite) linked.get()).getTarget().invokeExact(cache, name);
            return result;
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Site in cell 45, used by renderIcon to turn its id builder into a String.
     */
    private static String toText2(StringBuilder builder) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(45);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(45, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle14(), MethodHandles.lookup(), "", OverlayRenderer.siteType13()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(45, null, error);
            }
        }
        try {
            String result = (String)((CallSite) linked.get()).getTarget().invokeExact(builder);
            return result;
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Site in cell 46, used by renderIcon to add the counter to the StringDecoderC prefix.
     */
    private static StringBuilder appendInt2(StringBuilder builder, int value) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(46);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(46, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle15(), MethodHandles.lookup(), "", OverlayRenderer.siteType14()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(46, null, error);
            }
        }
        try {
            StringBuilder result = (StringBuilder)((CallSite) linked.get()).getTarget().invokeExact(builder, value);
            return result;
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Site in cell 47. renderIcon passes all-zero position, mode and last float, with priority and
     * looping false.
     */
    private static void drawSprite3(SpriteBatch batch, boolean priority, String id, URL url, String name, boolean looping, float x, float y, float z, int mode, float range) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(47);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(47, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle16(), MethodHandles.lookup(), "", OverlayRenderer.siteType9()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(47, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batch, priority, id, url, name, looping, x, y, z, mode, range);
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Site in cell 48. renderIcon always passes alpha 1.
     */
    private static void setLabelAlpha2(SpriteBatch batch, String id, float value) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(48);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(48, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle17(), MethodHandles.lookup(), "", OverlayRenderer.siteType15()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(48, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batch, id, value);
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Site in cell 49. renderIcon always passes 0.25 as the label scale.
     */
    private static void setLabelScale2(SpriteBatch batch, String id, float value) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(49);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(49, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle18(), MethodHandles.lookup(), "", OverlayRenderer.siteType15()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(49, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batch, id, value);
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    /**
     * Site in cell 50, the last of the 51 cells, used by renderIcon to finish its label.
     */
    private static void finishLabel3(SpriteBatch batch, String id) {
        OverlayRenderer.CallLinkage linked = OverlayRenderer.CallLinkage.cells.get(50);
        if (linked == null) {
            try {
                linked = OverlayRenderer.CallLinkage.keep(50, OverlayRenderer.CallLinkage.site(OverlayRenderer.bootstrapHandle9(), MethodHandles.lookup(), "", OverlayRenderer.siteType5()), null);
            }
            catch (LinkageError error) {
                linked = OverlayRenderer.CallLinkage.keep(50, null, error);
            }
        }
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(batch, id);
        }
        catch (Throwable thrown) {
            throw OverlayRenderer.CallLinkage.pass(thrown);
        }
    }

    // One cell per call site or bootstrap handle; holds either the linked value or the linkage error.
    private static final class CallLinkage {

        /**
         * Every keep call passes either a linked value with a null error, or null with the error
         * that linking raised.
         */
        CallLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet against null means the first entry stored in a cell wins and is never
         * replaced. Reading the cell again afterwards returns that winner, so threads that race on
         * first use all end up with the same site or the same error.
         */
        static OverlayRenderer.CallLinkage keep(int cell, Object value, LinkageError error) {
            OverlayRenderer.CallLinkage.cells.compareAndSet(cell, null, new OverlayRenderer.CallLinkage(value, error));
            return OverlayRenderer.CallLinkage.cells.get(cell);
        }

        /**
         * Throws the same stored error object on every call. A linkage failure therefore surfaces
         * the same way each time its wrapper is used.
         */
        Object get() {
            if(error != null)
                throw error;
            return value;
        }

        /**
         * arguments holds the lookup, the name and the site type, so arguments[2] is the
         * MethodType the wrapper will later use with invokeExact.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                // Both checks throw runtime exceptions. The Throwable branch below turns them into
                // BootstrapMethodError, a LinkageError that the wrappers store in their cell.
                if(!(made instanceof CallSite))
                    throw new ClassCastException();
                Object targetType = ((CallSite)made).getTarget().type();
                // The check is exact equality: a target of (SpriteBatch, String)void passes for
                // siteType5, but one of (Object, String)void is refused even though it could
                // accept the same arguments.
                if(!targetType.equals(arguments[2]))
                    throw new WrongMethodTypeException();

                return made;
            }
            catch(Error error) {
                // Errors, including a BootstrapMethodError thrown by a bind method itself, pass
                // through unwrapped.
                throw error;
            }
            catch(Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Accepts only a bootstrap with at least two parameters whose first is a Lookup, runs it,
         * and passes the result through an identity handle for arguments[2], taken as a Class.
         * invoke then converts the value to that type, for example unboxing and reboxing an
         * Integer when arguments[2] is int.class, and throws if the value does not fit.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if(bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                Object made = bootstrap.invokeWithArguments(arguments);
                return MethodHandles.identity((Class<?>)arguments[2]).invoke(made);
            }
            catch(Error error) {
                throw error;
            }
            catch(Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Chooses the LinkageError to record for a reflective failure. A cause that is already a
         * LinkageError is returned as is. Otherwise the exception's type decides, and any kind not
         * listed becomes an IncompatibleClassChangeError. For example, a NoSuchMethodException
         * without a cause becomes a NoSuchMethodError carrying the same message.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if(thrown.getCause() instanceof LinkageError)
                return (LinkageError)thrown.getCause();

            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if(thrown instanceof IllegalAccessException)
                error = new IllegalAccessError(thrown.getMessage());
            if(thrown instanceof NoSuchMethodException)
                error = new NoSuchMethodError(thrown.getMessage());
            if(thrown instanceof NoSuchFieldException)
                error = new NoSuchFieldError(thrown.getMessage());

            // Keeps the original cause, or the exception itself when it has none, so the
            // underlying stack trace stays attached.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Generic rethrow: at each call site T is inferred as RuntimeException, so the compiler
         * accepts throwing any Throwable without a throws clause. The cast to T is unchecked and
         * does nothing at run time, so the original object is what gets thrown.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T)thrown;
        }

        /**
         * Linked call site or method handle. It is null exactly when error is set.
         */
        final Object value;
        /**
         * Error raised while linking, rethrown by get on every use of the cell.
         */
        final LinkageError error;
        /**
         * Fifty-one cells at indices 0 to 50, each owned by exactly one wrapper or
         * bootstrap-handle method. The atomic array lets keep install an entry with compareAndSet.
         */
        static final AtomicReferenceArray<OverlayRenderer.CallLinkage> cells = new AtomicReferenceArray<>(51);
    }
}
