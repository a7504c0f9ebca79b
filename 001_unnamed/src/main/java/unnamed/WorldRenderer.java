/*
 * Renders one frame per render call: mouse movement becomes player yaw and pitch, the block or
 * entity under the crosshair is picked, and then sky-tinted fog, terrain, entities, particles,
 * selection, held item, HUD and any open screen are drawn before Display.update. updateDaylight
 * keeps previousDaylight and daylight, which render blends by partialTicks to scale the fog color.
 * Many calls into other game code go through private static wrappers that link a CallSite on first
 * use, cache it or its LinkageError in CallSiteLinker.cells, and then invoke its target with
 * invokeExact. The bindVirtualSite and bootstrapStatic methods each build one ConstantCallSite and
 * keep it in callSiteCache. With anaglyph on, the world part of render runs twice, with a
 * different color mask and eye offset for each pass.
 */
package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.lwjgl.BufferUtils;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

import ru.solsavo.client.SolsaVo;
import ru.solsavo.client.MouseDeltaTracker;

/**
 * Holds camera and fog state between calls: render writes the fog color fields and fogDistance and
 * setupFog reads them, while only updateDaylight writes the daylight pair that render reads.
 */
public final class WorldRenderer {
    private SolsaVo game;
    /**
     * Whether the display had focus on the previous render call; only a change from true to false
     * triggers ungrabMouse, so a window that starts unfocused does not release the mouse.
     */
    private boolean wasDisplayActive = false;
    /**
     * Far clip distance and linear fog end, recomputed in each render pass from viewDistanceIndex
     * before setupFog reads it; it stays 0 until the first frame drawn with a world.
     */
    private float fogDistance = 0.0F;
    /**
     * Public field; render uses it for the held item and renderFireOverlay, and updateDaylight
     * passes it to updateFireOverlay.
     */
    public FireOverlayRenderer itemRenderer;
    /**
     * Counts updateDaylight calls, one increment per call.
     */
    private int frameCounter;
    /**
     * Nearest pickable entity found by the last picking step in render, or null; it is reset
     * before each search, so an entity from an earlier frame does not survive a frame with nothing
     * under the crosshair.
     */
    private Entity hoveredEntity = null;
    private volatile int cachedWidth;
    private volatile int cachedHeight;
    /**
     * Direct buffer reused by setupFog for the RGBA fog color on every call, so no buffer is
     * allocated per frame; only four of its 16 floats are passed in.
     */
    private FloatBuffer fogColorBuffer;
    /**
     * Fog and clear color channels, rebuilt in each render pass from the sky color, the world fog
     * color, the block at the eye and daylight, then copied into fogColorBuffer by setupFog.
     */
    private float fogRed;
    private float fogGreen;
    private float fogBlue;
    /**
     * Daylight value from before the latest updateDaylight step; render interpolates from it to
     * daylight by partialTicks, so a change eases in over the interval instead of jumping.
     */
    private float previousDaylight;
    /**
     * Smoothed brightness multiplier for the fog color, moved a tenth of the way toward its target
     * on each updateDaylight call; with no initializer it starts at 0, so fog is black until it
     * rises.
     */
    private float daylight;
    // Call sites created lazily by the bootstrap methods below
    private static transient volatile Object[] callSiteCache;

    /**
     * Keeps the game reference that every instance method reads from and creates the
     * FireOverlayRenderer held in itemRenderer; cachedWidth and cachedHeight start at 0.
     */
    public WorldRenderer(SolsaVo game) {
        new DecimalFormat(HitResult.StringDecoderC.decode(""));
        BufferUtils.createFloatBuffer(16);
        new Random();
        cachedWidth = 0;
        cachedHeight = 0;
        // Sixteen floats of direct storage; setupFog passes red, green, blue and alpha into it and
        // hands it to glFog.
        fogColorBuffer = BufferUtils.createFloatBuffer(16);
        this.game = game;
        this.itemRenderer = new FireOverlayRenderer(game);
    }

    /**
     * Advances the daylight easing by one step and then forwards itemRenderer to
     * updateFireOverlay; render only reads the two daylight fields, so how often this runs sets
     * how fast fog brightness follows the sky light.
     */
    public final void updateDaylight() {
        previousDaylight = daylight;
        // Samples at the player's position cast to int, which truncates toward zero, so x = -0.5
        // samples column 0 rather than -1.
        float skyLight = skyLightAt(game.world, (int) game.player.posX, (int) game.player.posY, (int) game.player.posZ);
        // dayFactor is 1 at viewDistanceIndex 0, 2/3 at 1, 1/3 at 2 and 0 at 3, and it is the
        // lowest value the target below can take when skyLight is 0 or more.
        float dayFactor = ((3 - game.settings.viewDistanceIndex) / 3.0F);
        // The target blends skyLight toward 1 by dayFactor, and daylight then moves a tenth of the
        // gap. Example: index 3, skyLight 0.5 and daylight 1.0 give target 0.5 and new daylight
        // 0.95; at index 0 the target is 1 whatever skyLight is.
        daylight += ((skyLight * (1.0F - dayFactor) + dayFactor) - daylight) * 0.1F;
        frameCounter++;
        updateFireOverlay(itemRenderer);
    }

    /**
     * Linear interpolation between the player's previous and current position; partialTicks 0
     * yields prevX/prevY/prevZ and 1 yields posX/posY/posZ. A new Vector32 is built on each call.
     */
    private Vector32 getInterpolatedPlayerPos(float partialTicks) {
        PlayerInventoryStore player = game.player;
        float x = game.player.prevX + (player.posX - player.prevX) * partialTicks;
        float y = player.prevY + (player.posY - player.prevY) * partialTicks;
        float z = player.prevZ + (player.posZ - player.prevZ) * partialTicks;
        return new Vector32(x, y, z);
    }

    /**
     * Applies the death roll and the post-damage shake to the current matrix; render calls it for
     * the world camera and again around the held item and overlay, so all of them move together.
     */
    private void applyHurtTilt(float partialTicks) {
        PlayerInventoryStore player = game.player;
        // hurtTime counts down, so subtracting partialTicks interpolates it; the shake branch
        // below runs while the result is zero or more.
        float hurtProgress = player.hurtTime - partialTicks;
        if (player.deathTime > 0) {
            // Roll grows from near 0 toward 40 degrees as deathTime rises: deathTime 1 with
            // partialTicks 0 gives 40 - 8000/201 ≈ 0.2, and deathTime 200 gives 40 - 8000/400 =
            // 20.
            GL11.glRotatef(40.0F - 8000.0F / (partialTicks + player.deathTime + 200.0F), 0.0F, 0.0F, 1.0F);
        }

        if (hurtProgress >= 0.0F) {
            // swing is 1 right after the hit and falls to 0; raising it to the fourth power before
            // scaling by π makes the shake shrink quickly as hurtTime drops.
            float swing = hurtProgress / player.maxHurtTime;
            float tilt = hurtSine(swing * swing * swing * swing * 3.1415927F);
            float renderYaw = player.renderYawOffset;
            // Rotating by -renderYawOffset, rolling, then rotating back applies the roll about an
            // axis turned by the body yaw rather than about the camera's own axis; the roll angle
            // is hurtSine's result times -14.
            GL11.glRotatef(-player.renderYawOffset, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(-tilt * 14.0F, 0.0F, 0.0F, 1.0F);
            GL11.glRotatef(renderYaw, 0.0F, 1.0F, 0.0F);
        }
    }

    /**
     * Adds walking bob to the current matrix: a translation and two rotations driven by the walk
     * phase and scaled by the interpolated cameraPitch value, followed by an extra pitch from the
     * interpolated bobPitch.
     */
    private void applyViewBobbing(float partialTicks) {
        boolean thirdPerson = game.settings.thirdPerson;
        PlayerInventoryStore player = game.player;
        float walkDelta = player.distanceWalked - player.prevDistanceWalked;
        // Adds the last tick's walk step times partialTicks to the current distance, so the phase
        // keeps advancing between ticks.
        float walk = (player.distanceWalked + walkDelta * partialTicks);
        // Amplitude for the bob terms; when it is 0 the x translation and the roll term vanish,
        // while the remaining terms pass 0 into the helpers.
        float bobAmount = player.prevCameraPitch + (player.cameraPitch - player.prevCameraPitch) * partialTicks;
        float bobPitchValue = player.bobPitch + (player.bobPitchTarget - player.bobPitch) * partialTicks;
        // The phase is walk times π; x is the helper result times half the amplitude, and y runs
        // the amplitude-scaled result of one helper through another before negating it.
        GL11.glTranslatef(bobSineX(walk * 3.1415927F) * bobAmount * 0.5F, -bobSineY(bobCosY(walk * 3.1415927F) * bobAmount), 0.0F);
        GL11.glRotatef(bobSineRoll(walk * 3.1415927F) * bobAmount * 3.0F, 0.0F, 0.0F, 1.0F);
        GL11.glRotatef(bobSineTilt(bobCosTilt(walk * 3.1415927F + 0.2F) * bobAmount) * 5.0F, 1.0F, 0.0F, 0.0F);
        // Applied last, so this pitch turns the view around the origin already moved by the bob
        // translation.
        GL11.glRotatef(bobPitchValue, 1.0F, 0.0F, 0.0F);
    }

    /**
     * Draws one full frame for a fraction of a tick between the previous and current game state
     * and ends with Display.update; inside each pass GL masks, blending, culling and fog are
     * changed in a fixed order and restored where the next step needs them.
     */
    public final void render(float partialTicks) {
        // Only a transition from focused to unfocused releases the mouse; staying unfocused does
        // not call ungrabMouse again.
        if (wasDisplayActive && !Display.isActive()) {
            ungrabMouse(game);
        }

        wasDisplayActive = Display.isActive();
        if (game.mouseGrabbed) {
            // LWJGL reports movement since the previous getDX/getDY call, so these discarded reads
            // consume it; the rotation below uses the deltas that pollMouse stores in
            // mouseTracker.
            Mouse.getDX();
            Mouse.getDY();
            pollMouse(game.mouseTracker);
            int invertSign = 1;
            if (game.settings.invertMouse) {
                invertSign = -1;
            }

            // deltaY is negated here and invertMouse flips it back. Example without invert: deltaY
            // 10 gives dy -10, and pitch changes by -(-10 × 0.15) = +1.5 degrees.
            int mouseDx = 0 + game.mouseTracker.deltaX;
            int mouseDy = 0 - game.mouseTracker.deltaY;
            float dx = mouseDx;
            float dy = mouseDy * invertSign;
            PlayerInventoryStore player = game.player;
            float oldPitch = player.rotPitch;
            float oldYaw = player.rotYaw;
            // 0.15 degrees per tracker unit: deltaX 20 turns yaw by 3 degrees. Yaw is left
            // unbounded; only pitch is clamped.
            player.rotYaw = (float) (player.rotYaw + dx * 0.15);
            player.rotPitch = (float) (player.rotPitch - dy * 0.15);
            // Pitch is held within [-90, 90] so the view cannot turn past straight up or straight
            // down.
            if (player.rotPitch < -90.0F) {
                player.rotPitch = -90.0F;
            }

            if (player.rotPitch > 90.0F) {
                player.rotPitch = 90.0F;
            }

            // Shifting the previous rotation by the same applied change keeps the prev-to-current
            // gap unchanged, so mouse turning shows at once for any partialTicks. Example: prev
            // 10, current 10, new 11.5 gives prev 11.5 and an interpolated 11.5. The clamp runs
            // first, so the clamped change is the one added.
            player.prevRotPitch += player.rotPitch - oldPitch;
            player.prevRotYaw += player.rotYaw - oldYaw;
        }

        ScaledResolution scaled;
        // The scaled GUI size is taken fresh on each frame, so a window resize is picked up on the
        // next call.
        int scaledW = scaledWidthOf(scaled = new ScaledResolution(game.width, game.height));
        int scaledH = scaledHeightOf(scaled);
        // Window pixels become scaled units through integer division: mouse x 639 on a 640-wide
        // window with scaled width 320 gives 639 × 320 / 640 = 319.
        int mouseX = Mouse.getX() * scaledW / game.width;
        // LWJGL counts y from the bottom, so it is flipped for top-down screen coordinates;
        // Mouse.getY() 0 on a 480-high window scaled to 240 gives 240 - 0 - 1 = 239.
        int mouseY = scaledH - Mouse.getY() * scaledH / game.height - 1;
        // With no world only a black clear and the 2D projection are set, so the screen drawn
        // further down still appears.
        if (game.world == null) {
            GL11.glViewport(0, 0, game.width, game.height);
            GL11.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
            GL11.glMatrixMode(GL11.GL_PROJECTION);
            GL11.glLoadIdentity();
            GL11.glMatrixMode(GL11.GL_MODELVIEW);
            GL11.glLoadIdentity();
            setupOrtho();
        } else {
            float partial = partialTicks;
            WorldRenderer self = this;
            WorldRenderer selfB = this;
            PlayerInventoryStore player;
            // Camera angles use the same prev-to-current interpolation as the position; the
            // assignment inside the expression also sets player for the rest of this branch.
            float pitch = (player = self.game.player).prevRotPitch + (player.rotPitch - player.prevRotPitch) * partial;
            float yaw = player.prevRotYaw + (player.rotYaw - player.prevRotYaw) * partial;
            Vector32 eyePos = self.getInterpolatedPlayerPos(partial);
            // Degrees become radians through 0.017453292 (π/180); yaw is negated and shifted by π
            // before the two yaw helpers, and pitch is negated before the two pitch helpers.
            float cosYaw = cosYawOffset(-yaw * 0.017453292F - 3.1415927F);
            float sinYaw = sinYawOffset(-yaw * 0.017453292F - 3.1415927F);
            float pitchSin = -sinPitch(-pitch * 0.017453292F);
            float pitchCos = cosPitch(-pitch * 0.017453292F);
            // The horizontal look components scale the yaw helper results by pitchSin and pitchCos
            // supplies the vertical one; the same three components times a distance give the block
            // ray end, the entity ray end and the offset for the entity search box.
            float lookX = sinYaw * pitchSin;
            float lookZ = cosYaw * pitchSin;
            // The maximum pick distance comes from the current input mode; a null rayTrace result
            // means no block was hit, and hitDistance then stays at reach.
            float reach = reachOf(self.game.input);
            Vector32 reachTarget = reachPoint(eyePos, lookX * reach, pitchCos * reach, lookZ * reach);
            self.game.hitResult = rayTrace(self.game.world, eyePos, reachTarget);
            float hitDistance = reach;
            // Position is interpolated again for the entity step; for the same partial value it
            // equals eyePos.
            Vector32 eyePos2 = self.getInterpolatedPlayerPos(partial);
            if (self.game.hitResult != null) {
                hitDistance = distanceBetween(self.game.hitResult.hitVec, eyePos2);
            }

            float effectiveReach;
            // In InventoryBehavior mode the entity ray reaches 32 units; otherwise it stops at the
            // block hit or at 3 units, whichever is nearer. Example: a block at 2.4 gives 2.4, and
            // no hit with reach 5 gives 3.
            if (self.game.input instanceof InventoryBehavior) {
                effectiveReach = 32.0F;
            } else {
                if (hitDistance > 3.0F) {
                    hitDistance = 3.0F;
                }

                effectiveReach = hitDistance;
            }

            // End of the entity ray; outside InventoryBehavior mode the ray ends at the block hit,
            // so an entity farther than that point is not reached by the segment.
            Vector32 interactTarget = lookPoint(eyePos2, lookX * effectiveReach, pitchCos * effectiveReach, lookZ * effectiveReach);
            self.hoveredEntity = null;
            // Only the entities that getEntitiesInBox returns for the player's bounding box passed
            // through move with the look offset are tested below, so the candidate set is bounded
            // by that box instead of the whole world.
            List candidates = getEntitiesInBox(self.game.world.entityRegistry, player, move(player.boundingBox, lookX * effectiveReach, pitchCos * effectiveReach, lookZ * effectiveReach));
            // 0 stands for no candidate yet; because the check below also accepts when closestDist
            // is exactly 0, a hit at distance 0 can still be replaced by a later candidate.
            float closestDist = 0.0F;

            for (int i = 0; i < candidates.size(); ++i) {
                Entity candidate;
                HitResult candidateHit;
                float candidateDist;
                // A candidate counts when isPickable accepts it and intersectRay finds the segment
                // from eyePos2 to interactTarget crossing its box passed through inflate with 0.1
                // on each axis; the && stops the ray test for entities that fail isPickable.
                if (isPickable(candidate = (Entity) candidates.get(i)) && (candidateHit = intersectRay(inflate(candidate.boundingBox, 0.1F, 0.1F, 0.1F), eyePos2, interactTarget)) != null) {
                    candidateDist = distanceToHit(eyePos2, candidateHit.hitVec);
                    // Keeps the nearest hit: candidates at 1.8 and then 1.2 end with the one at
                    // 1.2; on a tie the earlier candidate stays.
                    if (candidateDist < closestDist || closestDist == 0.0F) {
                        selfB.hoveredEntity = candidate;
                        closestDist = candidateDist;
                    }
                }
            }

            // A hovered entity replaces the block result, except in InventoryBehavior mode, where
            // the block result from rayTrace is kept.
            if (selfB.hoveredEntity != null && !(selfB.game.input instanceof InventoryBehavior)) {
                selfB.game.hitResult = new HitResult(selfB.hoveredEntity);
            }

            // The second pass only runs in anaglyph mode
            int pass;
            // pass is declared outside the loop so the check after the loop can tell whether both
            // passes ran.
            for (pass = 0; pass < 2; ++pass) {
                // Pass 0 writes only green and blue and pass 1 only red, so the two views land in
                // separate channels of one image.
                if (self.game.settings.anaglyph) {
                    if (pass == 0) {
                        GL11.glColorMask(false, true, true, false);
                    } else {
                        GL11.glColorMask(true, false, false, false);
                    }
                }

                // Locals re-read per pass; world and loopPlayer feed the chunk, in-block and
                // particle calls further down.
                PlayerInventoryStore loopPlayer = self.game.player;
                World world = self.game.world;
                WorldRenderer2 worldRenderer = self.game.worldRenderer;
                ParticleManager particles = self.game.particles;
                GL11.glViewport(0, 0, self.game.width, self.game.height);
                float partialB = partial;
                WorldRenderer self3 = self;
                World skyWorld = self3.game.world;
                PlayerInventoryStore playerPos = self3.game.player;
                // fogBlend is 1 - (1/(4 - viewDistanceIndex))^0.25: index 0 gives 1 - 0.25^0.25 ≈
                // 0.29, index 2 gives 1 - 0.5^0.25 ≈ 0.16 and index 3 gives 0, where the fog keeps
                // its own color.
                float fogBlend = 1.0F - (float) pow(1.0F / (4 - self3.game.settings.viewDistanceIndex), 0.25);
                Vector32 skyColor;
                // The sky color components become the color the fog is pulled toward below.
                float baseR = (skyColor = getSkyColor(skyWorld, partialB)).coordX;
                float baseG = skyColor.coordY;
                float baseB = skyColor.coordZ;
                float partialC = partialB;
                World fogWorld = skyWorld;
                float sunFactor;
                // sunFactor is the helper's result at a fixed argument, doubled, offset by 0.5 and
                // clamped to [0, 1]; with a constant input it comes out the same on every frame.
                if ((sunFactor = sinTime(628.31854F) * 2.0F + 0.5F) < 0.0F) {
                    sunFactor = 0.0F;
                }

                if (sunFactor > 1.0F) {
                    sunFactor = 1.0F;
                }

                // fogColor is packed as 0xRRGGBB; shifting and masking with 255 yields each
                // channel, which is divided by 255. Example: 0xC0D8FF gives 192/255, 216/255 and
                // 1.0.
                float skyR = ((fogWorld.fogColor >> 16) & 255) / 255.0F;
                float skyG = ((fogWorld.fogColor >> 8) & 255) / 255.0F;
                float skyB = (fogWorld.fogColor & 255) / 255.0F;
                // Red and green keep 6% of the world fog color at sunFactor 0 and 100% at 1, while
                // blue keeps 9% at 0, so a dark fog leans slightly blue.
                Vector32 fogColorVec = new Vector32(skyR * (sunFactor * 0.94F + 0.06F), skyG * (sunFactor * 0.94F + 0.06F), skyB * (sunFactor * 0.91F + 0.09F));
                self3.fogRed = fogColorVec.coordX;
                self3.fogGreen = fogColorVec.coordY;
                self3.fogBlue = fogColorVec.coordZ;
                // Moves each fog channel toward the sky color by fogBlend: fogRed 0.2, sky red 0.6
                // and fogBlend 0.29 give 0.2 + 0.4 × 0.29 ≈ 0.32.
                self3.fogRed += (baseR - self3.fogRed) * fogBlend;
                self3.fogGreen += (baseG - self3.fogGreen) * fogBlend;
                self3.fogBlue += (baseB - self3.fogBlue) * fogBlend;
                Block blockAtEye;
                // Samples the block 0.12 above the player's y at truncated coordinates; only a
                // non-null block whose material is not Material.LIQUID can override the color
                // here.
                if ((blockAtEye = Block.BLOCKS[blockIdAt(skyWorld, (int) playerPos.posX, (int) (playerPos.posY + 0.12F), (int) playerPos.posZ)]) != null && blockAtEye.material != Material.LIQUID) {
                    Material eyeMaterial;
                    // LEAVES sets (0.02, 0.02, 0.2) and PLANT sets (0.6, 0.1, 0), replacing the
                    // blended color outright; any other material keeps it. Daylight still scales
                    // the result next.
                    if ((eyeMaterial = blockAtEye.material) == Material.LEAVES) {
                        self3.fogRed = 0.02F;
                        self3.fogGreen = 0.02F;
                        self3.fogBlue = 0.2F;
                    } else if (eyeMaterial == Material.PLANT) {
                        self3.fogRed = 0.6F;
                        self3.fogGreen = 0.1F;
                        self3.fogBlue = 0.0F;
                    }
                }

                // Interpolates the eased daylight for this frame and scales all three channels by
                // it, so at 0.5 a fog of (0.6, 0.8, 1.0) becomes (0.3, 0.4, 0.5).
                float lightLevel = self3.previousDaylight + (self3.daylight - self3.previousDaylight) * partialB;
                self3.fogRed *= lightLevel;
                self3.fogGreen *= lightLevel;
                self3.fogBlue *= lightLevel;
                // For anaglyph each channel is remixed: red becomes a 30/59/11 weighted gray,
                // green 30% red plus 70% green, blue 30% red plus 70% blue. Example: (1, 0, 0)
                // becomes (0.3, 0.3, 0.3).
                if (self3.game.settings.anaglyph) {
                    float gray = (self3.fogRed * 30.0F + self3.fogGreen * 59.0F + self3.fogBlue * 11.0F) / 100.0F;
                    float greenMix = (self3.fogRed * 30.0F + self3.fogGreen * 70.0F) / 100.0F;
                    float blueMix = (self3.fogRed * 30.0F + self3.fogBlue * 70.0F) / 100.0F;
                    self3.fogRed = gray;
                    self3.fogGreen = greenMix;
                    self3.fogBlue = blueMix;
                }

                // Clearing to the fog color makes the background past the far plane match the fog;
                // during pass 1 of anaglyph the color mask limits the clear to red.
                GL11.glClearColor(self3.fogRed, self3.fogGreen, self3.fogBlue, 0.0F);
                GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
                // Face culling is switched on here for the opaque layers; it is turned off for the
                // blended layer and back on after it.
                GL11.glEnable(GL11.GL_CULL_FACE);
                float partialD = partialB;
                // 512 shifted right by twice the index: 512, 128, 32 and 8 for indices 0 to 3;
                // used as the far plane and as the linear fog end.
                self.fogDistance = 512 >> (self.game.settings.viewDistanceIndex << 1);
                GL11.glMatrixMode(GL11.GL_PROJECTION);
                GL11.glLoadIdentity();
                if (self.game.settings.anaglyph) {
                    // The projection shift is +0.07 for pass 0 and -0.07 for pass 1; the modelview
                    // shift below is -0.1 and +0.1, giving each eye its own offset.
                    GL11.glTranslatef(-((pass << 1) - 1) * 0.07F, 0.0F, 0.0F);
                }

                PlayerInventoryStore fovPlayer = self.game.player;
                float fov = 70.0F;
                // Base field of view is 70 degrees, or 60 when isSprinting returns true for the
                // player.
                if (isSprinting(fovPlayer)) {
                    fov = 60.0F;
                }

                if (fovPlayer.deathTime > 0) {
                    // While dying the view narrows: the divisor rises from 1 toward 3, so at
                    // deathTime + partialTicks = 500 it is (1 - 0.5) × 2 + 1 = 2 and 70 becomes
                    // 35.
                    fov /= (1.0F - 500.0F / (fovPlayer.deathTime + partialD + 500.0F)) * 2.0F + 1.0F;
                }

                // Near plane at 0.05 units and far plane at fogDistance, so geometry past the fog
                // end is clipped; the aspect uses float division, so 854 × 480 gives about 1.78.
                GLU.gluPerspective(fov, (float) self.game.width / (float) self.game.height, 0.05F, self.fogDistance);
                GL11.glMatrixMode(GL11.GL_MODELVIEW);
                GL11.glLoadIdentity();
                if (self.game.settings.anaglyph) {
                    GL11.glTranslatef(((pass << 1) - 1) * 0.1F, 0.0F, 0.0F);
                }

                // Hurt tilt and bobbing go onto the matrix before the camera rotation and
                // translation, so they shake the view about the eye.
                self.applyHurtTilt(partial);
                if (self.game.settings.viewBobbing) {
                    self.applyViewBobbing(partial);
                }

                // The camera position uses the same interpolation as getInterpolatedPlayerPos;
                // fovPlayer and viewPlayer both come from game.player.
                float interpDx = fovPlayer.posX - fovPlayer.prevX;
                PlayerInventoryStore viewPlayer;
                float camX = (viewPlayer = self.game.player).prevX + interpDx * partial;
                float camY = viewPlayer.prevY + (viewPlayer.posY - viewPlayer.prevY) * partial;
                float camZ = viewPlayer.prevZ + (viewPlayer.posZ - viewPlayer.prevZ) * partial;
                boolean thirdPersonView = self.game.settings.thirdPerson;
                // Order matters: step back 0.1, pitch about x, yaw plus 180 about y, then move the
                // world by the negated camera position, so both rotations turn around the eye.
                GL11.glTranslatef(0.0F, 0.0F, -0.1F);
                GL11.glRotatef(viewPlayer.prevRotPitch + (viewPlayer.rotPitch - viewPlayer.prevRotPitch) * partialD, 1.0F, 0.0F, 0.0F);
                GL11.glRotatef(viewPlayer.prevRotYaw + (viewPlayer.rotYaw - viewPlayer.prevRotYaw) * partialD + 180.0F, 0.0F, 1.0F, 0.0F);
                GL11.glTranslatef(-camX, -camY, -camZ);
                // Its return value is not used; it runs right after the final modelview matrix is
                // set and before any chunk work.
                prepareMatrixData();
                // setupFog is repeated between the helpers here and below, so each following step
                // starts from the same fog color, mode and range, normal, color and color-material
                // setting.
                self.setupFog();
                GL11.glEnable(GL11.GL_FOG);
                // Passes the interpolation fraction on before culling and chunk drawing.
                updateRenderer(self.game.worldRenderer, partial);
                self.setupFog();
                // A new FrustumCuller each pass; cullChunks receives it and renderEntities reuses
                // the same instance later, so both test against this pass's view.
                FrustumCuller frustum = new FrustumCuller();
                cullChunks(self.game.worldRenderer, frustum);
                cullDistantChunks(self.game.worldRenderer, loopPlayer);
                self.setupFog();
                GL11.glEnable(GL11.GL_FOG);
                // Binds the texture id that textureIdFor returns for the decoded name before the
                // first chunk layer, the same call bindTerrain makes.
                GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureIdFor(self.game.textures, HitResult.StringDecoderC.decode("")));
                setupState();
                // Draws chunk layer 0 with color writes on; its returned count is not used, unlike
                // the layer 1 call further down.
                renderOccludedChunks(self.game.worldRenderer, loopPlayer, 0);
                // When isPlayerInBlock returns true, the 27 blocks in the 3 × 3 × 3 cube around
                // the player's truncated position are drawn again one by one with a new
                // BlockRenderer.
                if (isPlayerInBlock(world, loopPlayer.posX, loopPlayer.posY, loopPlayer.posZ)) {
                    int px = (int) loopPlayer.posX;
                    int py = (int) loopPlayer.posY;
                    int pz = (int) loopPlayer.posZ;
                    BlockRenderer blockRenderer = new BlockRenderer(world);

                    for (int nx = px - 1; nx <= px + 1; ++nx) {
                        for (int ny = py - 1; ny <= py + 1; ++ny) {
                            for (int nz = pz - 1; nz <= pz + 1; ++nz) {
                                int blockId;
                                // Ids of 0 or less are skipped; any positive id indexes
                                // Block.BLOCKS directly, so it must lie within that array.
                                if ((blockId = blockIdAround(world, nx, ny, nz)) > 0) {
                                    renderBlock(blockRenderer, Block.BLOCKS[blockId], nx, ny, nz);
                                }
                            }
                        }
                    }
                }

                // beginBlockPass runs between the block draws above and the entity draw.
                beginBlockPass();
                // Entities are drawn from a freshly interpolated eye position and tested against
                // this pass's frustum.
                renderEntities(self.game.worldRenderer, self.getInterpolatedPlayerPos(partial), frustum, partial);
                // Particles are updated with partial first, then prepareParticleRender and
                // setupFog run before renderParticles draws them around loopPlayer.
                updateParticles(self.game.particles, partial);
                prepareParticleRender();
                self.setupFog();
                renderParticles(self.game.particles, loopPlayer, partial);
                finishRendering(self.game.worldRenderer);
                // The block damage and selection box are drawn here, before the blended layer,
                // only when a hit exists and canShowSelection returns true; alpha testing is off
                // just for these two draws.
                if (self.game.hitResult != null && canShowSelection(loopPlayer)) {
                    GL11.glDisable(GL11.GL_ALPHA_TEST);
                    drawBlockDamage(self.game.worldRenderer, self.game.hitResult);
                    drawSelectionBox(self.game.worldRenderer, self.game.hitResult);
                    GL11.glEnable(GL11.GL_ALPHA_TEST);
                }

                // Standard source-alpha blending for the second chunk layer, set before setupFog
                // and prepareBlendPass run.
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
                self.setupFog();
                prepareBlendPass(self.game.worldRenderer);
                GL11.glEnable(GL11.GL_BLEND);
                GL11.glDisable(GL11.GL_CULL_FACE);
                // With all color channels masked, the layer 1 draw changes no color; the count it
                // returns decides whether drawDeferredChunks runs.
                GL11.glColorMask(false, false, false, false);
                int dirtyCount = renderOccludedChunksB(self.game.worldRenderer, loopPlayer, 1);
                // The full mask is restored and, for anaglyph, narrowed again to this pass's
                // channels, because the all-true call wiped the per-eye mask.
                GL11.glColorMask(true, true, true, true);
                if (self.game.settings.anaglyph) {
                    if (pass == 0) {
                        GL11.glColorMask(false, true, true, false);
                    } else {
                        GL11.glColorMask(true, false, false, false);
                    }
                }

                // drawDeferredChunks runs only for a positive count; 0 skips it.
                if (dirtyCount > 0) {
                    drawDeferredChunks(self.game.worldRenderer);
                }

                // Re-enables depth writes and face culling and turns blending off after the
                // blended layer.
                GL11.glDepthMask(true);
                GL11.glEnable(GL11.GL_CULL_FACE);
                GL11.glDisable(GL11.GL_BLEND);
                // The negated check makes this the other half of the selection draw above: both
                // checks go through bootstrapHandle21 with the same site type, so when they return
                // the same answer the box is drawn either before or after the blended layer, not
                // both.
                if (self.game.hitResult != null && !canShowSelectionAfter(loopPlayer)) {
                    GL11.glDisable(GL11.GL_ALPHA_TEST);
                    drawBlockDamageAfter(self.game.worldRenderer, self.game.hitResult);
                    drawSelectionBoxAfter(self.game.worldRenderer, self.game.hitResult);
                    GL11.glEnable(GL11.GL_ALPHA_TEST);
                }

                // Fog off and depth cleared so the held item and overlay draw over the world;
                // glLoadIdentity drops the camera transform, keeping only the anaglyph offset
                // added next.
                GL11.glDisable(GL11.GL_FOG);
                GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
                GL11.glLoadIdentity();
                if (self.game.settings.anaglyph) {
                    GL11.glTranslatef(((pass << 1) - 1) * 0.1F, 0.0F, 0.0F);
                }

                // Push and pop confine the hurt tilt and bobbing to the held item; after the pop
                // the matrix is identity plus the eye offset when renderFireOverlay runs.
                GL11.glPushMatrix();
                self.applyHurtTilt(partial);
                if (self.game.settings.viewBobbing) {
                    self.applyViewBobbing(partial);
                }

                boolean thirdPersonAfterPush = self.game.settings.thirdPerson;
                // The held item is drawn only in first person.
                if (!thirdPersonAfterPush) {
                    self.itemRenderer.renderHeldItem(partial);
                }

                GL11.glPopMatrix();
                boolean thirdPersonAfterPop = self.game.settings.thirdPerson;
                renderFireOverlay(self.itemRenderer, partial);
                // Tilt and bobbing are applied again after the overlay; the glLoadIdentity calls
                // of the next pass reset the matrices.
                self.applyHurtTilt(partial);
                if (self.game.settings.viewBobbing) {
                    self.applyViewBobbing(partial);
                }

                // Without anaglyph the loop breaks after pass 0, leaving pass at 0; with anaglyph
                // it runs passes 0 and 1 and exits with pass at 2.
                if (self.game.settings.anaglyph) {
                    continue;
                }
                break;
            }

            // Only after two passes is the mask reset to red, green and blue, undoing the red-only
            // mask of pass 1; alpha stays masked.
            if (pass >= 2) {
                GL11.glColorMask(true, true, true, false);
            }

            // The HUD is drawn once after all passes and only when a world exists.
            renderHud(game.hud, partialTicks);
        }

        // A screen draws on top in either branch after a depth clear, using the scaled mouse
        // coordinates computed at the top.
        if (game.screen != null) {
            GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
            drawScreen(game.screen, mouseX, mouseY, partialTicks);
        }

        // flushFrame runs before Display.update, which in LWJGL presents the frame and processes
        // window messages.
        flushFrame();
        Display.update();
    }

    /**
     * Sets a 2D projection in scaled GUI units with y growing downward, top edge 0 and bottom edge
     * scaledH; the depth clear comes first so 2D draws are not hidden by earlier 3D depth.
     */
    public final void setupOrtho() {
        ScaledResolution scaled;
        int scaledW = scaledWidthOfSetup(scaled = new ScaledResolution(game.width, game.height));
        int scaledH = scaledHeightOfSetup(scaled);
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // Near 1000 and far 3000 together with the -2000 translation place z = 0 in the middle of
        // the depth range, so 2D layers can use z from -1000 to +1000.
        GL11.glOrtho(0.0D, scaledW, scaledH, 0.0D, 1000.0D, 3000.0D);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000.0F);
    }

    /**
     * Pushes the current fog color, mode and range to GL and resets normal, color and
     * color-material state; it reads fogRed, fogGreen, fogBlue and fogDistance, so render sets
     * those before its first call.
     */
    private void setupFog() {
        World world = game.world;
        PlayerInventoryStore player = game.player;
        float blue = fogBlue;
        float green = fogGreen;
        float red = fogRed;
        clearBuffer(fogColorBuffer);
        // The nested calls run innermost first, so red, green, blue and then 1.0 are passed in
        // that order, each helper receiving the buffer the previous one returned.
        putAlpha(putBlue(putGreen(putRed(fogColorBuffer, red), green), blue), 1.0F);
        flipBuffer(fogColorBuffer);
        // glFog reads four floats starting at the buffer's current position, so the buffer must be
        // positioned at the red value when it arrives here.
        GL11.glFog(GL11.GL_FOG_COLOR, fogColorBuffer);
        // Normal points down and color is opaque white before color material is enabled at the
        // end.
        GL11.glNormal3f(0.0F, -1.0F, 0.0F);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        Block blockAtEye;
        // Same eye sample as in render, 0.12 above y and truncated; when isLiquid accepts the
        // block's material, exponential fog replaces linear fog.
        if ((blockAtEye = Block.BLOCKS[blockIdAtEye(world, (int) player.posX, (int) (player.posY + 0.12F), (int) player.posZ)]) != null && isLiquid(blockAtEye.material)) {
            Material eyeMaterial = blockAtEye.material;
            GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_EXP);
            // Density is set only for LEAVES (0.1) and PLANT (2.0); for any other material in this
            // branch the density already in GL stays in effect.
            if (eyeMaterial == Material.LEAVES) {
                GL11.glFogf(GL11.GL_FOG_DENSITY, 0.1F);
            } else if (eyeMaterial == Material.PLANT) {
                GL11.glFogf(GL11.GL_FOG_DENSITY, 2.0F);
            }
        } else {
            // Linear fog runs from a quarter of fogDistance to fogDistance: index 1 gives 32 to
            // 128 and index 3 gives 2 to 8.
            GL11.glFogi(GL11.GL_FOG_MODE, GL11.GL_LINEAR);
            GL11.glFogf(GL11.GL_FOG_START, fogDistance / 4.0F);
            GL11.glFogf(GL11.GL_FOG_END, fogDistance);
        }

        // With color material on, later glColor calls set the front ambient term.
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glColorMaterial(GL11.GL_FRONT, GL11.GL_AMBIENT);
    }

    /**
     * Has the (Object, String, MethodType) Object shape and ignores caller and name. On first use
     * it finds a virtual method on a class named through StringDecoderB and stores a
     * ConstantCallSite in slot 0; later calls return that same site, so every site bootstrapped
     * here must request the same type.
     */
    private static Object bindVirtualSite1(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // callSiteCache is created by whichever bootstrap runs first; each method then fills only
        // its own slot.
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[0] == null) {
            // findVirtual takes the type without its receiver, so dropParameterTypes removes the
            // first parameter; asType(type) then restores the exact (receiver, arguments) type
            // that CallSiteLinker.site compares against.
            callSiteCache[0] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[0];
    }

    /**
     * Same scheme as bindVirtualSite1 for slot 1, with class and method names from StringDecoderA.
     */
    private static Object bindVirtualSite2(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[1] == null) {
            callSiteCache[1] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[1];
    }

    /**
     * Slot 2, a virtual target whose names come from StringTable.
     */
    private static Object bindVirtualSite3(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[2] == null) {
            callSiteCache[2] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[2];
    }

    /**
     * Slot 3, a virtual target named through HitResult.StringDecoderC.
     */
    private static Object bindVirtualSite4(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[3] == null) {
            callSiteCache[3] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(HitResult.StringDecoderC.decode("")), HitResult.StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[3];
    }

    /**
     * Slot 4, again a virtual target named through HitResult.StringDecoderC, cached separately
     * from slot 3.
     */
    private static Object bindVirtualSite5(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[4] == null) {
            callSiteCache[4] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(HitResult.StringDecoderC.decode("")), HitResult.StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[4];
    }

    /**
     * Slot 5, virtual, names from HitResult.StringDecoderC.
     */
    private static Object bindVirtualSite6(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[5] == null) {
            callSiteCache[5] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(HitResult.StringDecoderC.decode("")), HitResult.StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[5];
    }

    /**
     * Slot 6, virtual, names from StringTable.
     */
    private static Object bindVirtualSite7(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[6] == null) {
            callSiteCache[6] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[6];
    }

    /**
     * Slot 7, virtual, names from StringDecoderB.
     */
    private static Object bindVirtualSite8(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[7] == null) {
            callSiteCache[7] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[7];
    }

    /**
     * Slot 8, virtual, names from StringDecoderB.
     */
    private static Object bindVirtualSite9(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[8] == null) {
            callSiteCache[8] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[8];
    }

    /**
     * Slot 9, virtual, names from StringTable.
     */
    private static Object bindVirtualSite10(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[9] == null) {
            callSiteCache[9] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[9];
    }

    /**
     * Slot 10, virtual, names from HitResult.StringDecoderC.
     */
    private static Object bindVirtualSite11(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[10] == null) {
            callSiteCache[10] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(HitResult.StringDecoderC.decode("")), HitResult.StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[10];
    }

    /**
     * Slot 11, virtual, names from StringDecoderA.
     */
    private static Object bindVirtualSite12(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[11] == null) {
            callSiteCache[11] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[11];
    }

    /**
     * Slot 12, virtual, names from HitResult.StringDecoderC.
     */
    private static Object bindVirtualSite13(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[12] == null) {
            callSiteCache[12] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(HitResult.StringDecoderC.decode("")), HitResult.StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[12];
    }

    /**
     * Slot 13, virtual, names from StringDecoderA.
     */
    private static Object bindVirtualSite14(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[13] == null) {
            callSiteCache[13] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[13];
    }

    /**
     * Slot 14, virtual, names from StringDecoderA.
     */
    private static Object bindVirtualSite15(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[14] == null) {
            callSiteCache[14] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[14];
    }

    /**
     * Slot 15, virtual, names from StringDecoderA.
     */
    private static Object bindVirtualSite16(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[15] == null) {
            callSiteCache[15] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[15];
    }

    /**
     * Slot 16, virtual, names from HitResult.StringDecoderC.
     */
    private static Object bindVirtualSite17(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[16] == null) {
            callSiteCache[16] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(HitResult.StringDecoderC.decode("")), HitResult.StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[16];
    }

    /**
     * Slot 17, virtual, names from StringTable.
     */
    private static Object bindVirtualSite18(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[17] == null) {
            callSiteCache[17] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[17];
    }

    /**
     * Slot 18, virtual, names from StringTable.
     */
    private static Object bindVirtualSite19(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[18] == null) {
            callSiteCache[18] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[18];
    }

    /**
     * Slot 19, virtual, names from HitResult.StringDecoderC.
     */
    private static Object bindVirtualSite20(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[19] == null) {
            callSiteCache[19] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(HitResult.StringDecoderC.decode("")), HitResult.StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[19];
    }

    /**
     * Slot 20 holds a static target: findStatic takes the type as given, with no receiver dropped,
     * and the names come from StringDecoderA.
     */
    private static Object bootstrapStatic21(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[20] == null) {
            callSiteCache[20] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
        }

        return callSiteCache[20];
    }

    /**
     * Slot 21, virtual, names from StringTable.
     */
    private static Object bindVirtualSite22(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[21] == null) {
            callSiteCache[21] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[21];
    }

    /**
     * Slot 22, virtual, names from HitResult.StringDecoderC.
     */
    private static Object bindVirtualSite23(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[22] == null) {
            callSiteCache[22] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(HitResult.StringDecoderC.decode("")), HitResult.StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[22];
    }

    /**
     * Slot 23, virtual, names from StringDecoderA.
     */
    private static Object bindVirtualSite24(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[23] == null) {
            callSiteCache[23] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[23];
    }

    /**
     * Slot 24, virtual, names from StringTable.
     */
    private static Object bindVirtualSite25(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[24] == null) {
            callSiteCache[24] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[24];
    }

    /**
     * Slot 25, virtual, names from HitResult.StringDecoderC.
     */
    private static Object bindVirtualSite26(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[25] == null) {
            callSiteCache[25] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(HitResult.StringDecoderC.decode("")), HitResult.StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[25];
    }

    /**
     * Slot 26, a static target looked up with the full type, names from StringDecoderB.
     */
    private static Object bootstrapStatic27(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[26] == null) {
            callSiteCache[26] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type).asType(type));
        }

        return callSiteCache[26];
    }

    /**
     * Slot 27, virtual, names from HitResult.StringDecoderC.
     */
    private static Object bindVirtualSite28(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[27] == null) {
            callSiteCache[27] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(HitResult.StringDecoderC.decode("")), HitResult.StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[27];
    }

    /**
     * Slot 28, virtual, names from StringDecoderB.
     */
    private static Object bindVirtualSite29(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[28] == null) {
            callSiteCache[28] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[28];
    }

    /**
     * Slot 29, virtual, names from StringTable.
     */
    private static Object bindVirtualSite30(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[29] == null) {
            callSiteCache[29] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[29];
    }

    /**
     * Slot 30, a static target with the full type, names from StringDecoderA.
     */
    private static Object bootstrapStatic31(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[30] == null) {
            callSiteCache[30] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
        }

        return callSiteCache[30];
    }

    /**
     * Slot 31, virtual, names from StringTable.
     */
    private static Object bindVirtualSite32(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[31] == null) {
            callSiteCache[31] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringTable.decode("")), StringTable.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[31];
    }

    /**
     * Slot 32, a static target with the full type, names from HitResult.StringDecoderC.
     */
    private static Object bootstrapStatic33(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[32] == null) {
            callSiteCache[32] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(HitResult.StringDecoderC.decode("")), HitResult.StringDecoderC.decode(""), type).asType(type));
        }

        return callSiteCache[32];
    }

    /**
     * Slot 33, virtual, names from HitResult.StringDecoderC.
     */
    private static Object bindVirtualSite34(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[33] == null) {
            callSiteCache[33] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(HitResult.StringDecoderC.decode("")), HitResult.StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[33];
    }

    /**
     * Slot 34, virtual, names from StringDecoderB.
     */
    private static Object bindVirtualSite35(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[34] == null) {
            callSiteCache[34] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[34];
    }

    /**
     * Slot 35, virtual, names from StringDecoderA.
     */
    private static Object bindVirtualSite36(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[35] == null) {
            callSiteCache[35] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[35];
    }

    /**
     * Slot 36, virtual, names from StringDecoderA.
     */
    private static Object bindVirtualSite37(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[36] == null) {
            callSiteCache[36] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[36];
    }

    /**
     * Slot 37, a static target with the full type, names from StringDecoderA.
     */
    private static Object bootstrapStatic38(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[37] == null) {
            callSiteCache[37] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
        }

        return callSiteCache[37];
    }

    /**
     * Slot 38, virtual, names from StringDecoderA.
     */
    private static Object bindVirtualSite39(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[38] == null) {
            callSiteCache[38] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[38];
    }

    /**
     * Slot 39, virtual, names from HitResult.StringDecoderC.
     */
    private static Object bindVirtualSite40(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[39] == null) {
            callSiteCache[39] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(HitResult.StringDecoderC.decode("")), HitResult.StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[39];
    }

    /**
     * Slot 40, a static target with the full type, names from HitResult.StringDecoderC.
     */
    private static Object bootstrapStatic41(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[40] == null) {
            callSiteCache[40] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(HitResult.StringDecoderC.decode("")), HitResult.StringDecoderC.decode(""), type).asType(type));
        }

        return callSiteCache[40];
    }

    /**
     * Slot 41, virtual, names from HitResult.StringDecoderC.
     */
    private static Object bindVirtualSite42(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[41] == null) {
            callSiteCache[41] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(HitResult.StringDecoderC.decode("")), HitResult.StringDecoderC.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[41];
    }

    /**
     * Slot 42, virtual, names from StringDecoderA.
     */
    private static Object bindVirtualSite43(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[42] == null) {
            callSiteCache[42] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[42];
    }

    /**
     * Slot 43, virtual, names from StringDecoderA.
     */
    private static Object bindVirtualSite44(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[43] == null) {
            callSiteCache[43] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[43];
    }

    /**
     * Slot 44, a static target with the full type, names from StringDecoderA.
     */
    private static Object bootstrapStatic45(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[44] == null) {
            callSiteCache[44] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
        }

        return callSiteCache[44];
    }

    /**
     * Slot 45, virtual, names from StringDecoderB.
     */
    private static Object bindVirtualSite46(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[45] == null) {
            callSiteCache[45] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[45];
    }

    /**
     * Slot 46, a static target with the full type, names from StringDecoderA.
     */
    private static Object bootstrapStatic47(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[46] == null) {
            callSiteCache[46] = new ConstantCallSite(MethodHandles.lookup().findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type).asType(type));
        }

        return callSiteCache[46];
    }

    /**
     * Slot 47, the last of the 48 slots, virtual, names from StringDecoderA.
     */
    private static Object bindVirtualSite48(Object caller, String name, MethodType type) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (callSiteCache == null) {
            callSiteCache = new Object[48];
        }

        if (callSiteCache[47] == null) {
            callSiteCache[47] = new ConstantCallSite(MethodHandles.lookup().findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), type.dropParameterTypes(0, 1)).asType(type));
        }

        return callSiteCache[47];
    }

    /**
     * Returns a float for a world and integer block position through the call site in cell 0,
     * linked on first use through bootstrapHandle0 with the (World, int, int, int) float type from
     * siteType1; updateDaylight passes the player's truncated position.
     */
    private static float skyLightAt(World world, int x, int y, int z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(0);
        if (linked == null) {
            try {
                // site() runs the bootstrap with a Lookup, a name and the expected type, and
                // rejects a result that is not a CallSite or whose target type differs from
                // siteType1.
                linked = CallSiteLinker.keep(0, CallSiteLinker.site(bootstrapHandle0(), MethodHandles.lookup(), "", siteType1()), null);
            } catch (LinkageError error) {
                // Only LinkageError is caught; the BootstrapMethodError that site() throws is one,
                // so a failed link is recorded in cell 0 and every later call rethrows it without
                // retrying.
                linked = CallSiteLinker.keep(0, null, error);
            }
        }

        try {
            // The (float) cast and the argument types make the call's type exactly (World, int,
            // int, int) float, which invokeExact requires to match the target type checked in
            // site().
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            // pass rethrows whatever the target threw, checked or not, so callers see the original
            // exception instead of a wrapper.
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Finds, once, a static method of WorldRenderer with bootstrapType's shape and caches the
     * handle, or the error, in cell 1; a ReflectiveOperationException is mapped by failure(), so a
     * lookup failure reaches callers as a LinkageError from get().
     */
    private static MethodHandle bootstrapHandle0() {
        CallSiteLinker linked = CallSiteLinker.cells.get(1);
        if (linked == null) {
            try {
                // MethodHandles.lookup() here belongs to WorldRenderer itself, so private static
                // methods of this class are reachable.
                linked = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(1, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(1, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * Signature every bootstrap handle is looked up with: (Object, String, MethodType) returning
     * Object, the same shape the bindVirtualSite and bootstrapStatic methods have.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = new Class[]{Object.class, String.class, MethodType.class};
        return MethodType.methodType(Object.class, parameters);
    }

    /**
     * (World, int, int, int) float for skyLightAt; site() compares the linked target against
     * exactly this type.
     */
    private static MethodType siteType1() {
        Class<?>[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Float.TYPE, parameters);
    }

    /**
     * Void call on the FireOverlayRenderer through cell 2 and bootstrapHandle1 with the
     * (FireOverlayRenderer) void type; updateDaylight passes itemRenderer on each call.
     */
    private static void updateFireOverlay(FireOverlayRenderer overlay) {
        CallSiteLinker linked = CallSiteLinker.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(2, CallSiteLinker.site(bootstrapHandle1(), MethodHandles.lookup(), "", siteType2()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(2, null, error);
            }
        }

        // A void target is invoked as a statement, so the call's return type is void, matching
        // siteType2.
        try {
            ((CallSite) linked.get()).getTarget().invokeExact(overlay);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 3 cache of the bootstrap handle used only by updateFireOverlay; same lookup and error
     * mapping as bootstrapHandle0.
     */
    private static MethodHandle bootstrapHandle1() {
        CallSiteLinker linked = CallSiteLinker.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(3, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(3, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(3, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (FireOverlayRenderer) void for updateFireOverlay.
     */
    private static MethodType siteType2() {
        Class<?>[] parameters = new Class[]{FireOverlayRenderer.class};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Float-to-float helper in cell 4 linked through bootstrapHandle2 with siteType3; the same
     * handle serves bobSineX, bobSineRoll, sinYawOffset and cosPitch, each with its own cell and
     * call site. applyHurtTilt passes swing to the fourth power times π.
     */
    private static float hurtSine(float value) {
        CallSiteLinker linked = CallSiteLinker.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(4, CallSiteLinker.site(bootstrapHandle2(), MethodHandles.lookup(), "", siteType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(4, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 5 cache of the bootstrap handle shared by hurtSine, bobSineX, bobSineRoll, sinYawOffset
     * and cosPitch.
     */
    private static MethodHandle bootstrapHandle2() {
        CallSiteLinker linked = CallSiteLinker.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(5, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(5, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(5, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (float) float, the type of the twelve single-float wrappers; a target of any other type
     * fails the type check in site().
     */
    private static MethodType siteType3() {
        Class<?>[] parameters = new Class[]{Float.TYPE};
        return MethodType.methodType(Float.TYPE, parameters);
    }

    /**
     * Cell 6, linked through bootstrapHandle2; applyViewBobbing multiplies its result by half the
     * bob amplitude for the x translation.
     */
    private static float bobSineX(float value) {
        CallSiteLinker linked = CallSiteLinker.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(6, CallSiteLinker.site(bootstrapHandle2(), MethodHandles.lookup(), "", siteType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(6, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 7, linked through bootstrapHandle3; gives the outer value of the vertical bob, which
     * applyViewBobbing negates.
     */
    private static float bobSineY(float value) {
        CallSiteLinker linked = CallSiteLinker.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(7, CallSiteLinker.site(bootstrapHandle3(), MethodHandles.lookup(), "", siteType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(7, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 8 cache of the bootstrap handle shared by bobSineY and bobSineTilt.
     */
    private static MethodHandle bootstrapHandle3() {
        CallSiteLinker linked = CallSiteLinker.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(8, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(8, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(8, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * Cell 9, linked through bootstrapHandle4; its result times the amplitude feeds bobSineY for
     * the vertical bob.
     */
    private static float bobCosY(float value) {
        CallSiteLinker linked = CallSiteLinker.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(9, CallSiteLinker.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(9, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 10 cache of the bootstrap handle shared by bobCosY, bobCosTilt, cosYawOffset, sinPitch
     * and sinTime.
     */
    private static MethodHandle bootstrapHandle4() {
        CallSiteLinker linked = CallSiteLinker.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(10, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(10, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(10, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * Cell 11, linked through bootstrapHandle2; applyViewBobbing multiplies its result by three
     * times the amplitude for the roll.
     */
    private static float bobSineRoll(float value) {
        CallSiteLinker linked = CallSiteLinker.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(11, CallSiteLinker.site(bootstrapHandle2(), MethodHandles.lookup(), "", siteType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(11, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 12, linked through bootstrapHandle3; its result times 5 becomes the bob pitch in
     * degrees.
     */
    private static float bobSineTilt(float value) {
        CallSiteLinker linked = CallSiteLinker.cells.get(12);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(12, CallSiteLinker.site(bootstrapHandle3(), MethodHandles.lookup(), "", siteType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(12, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 13, linked through bootstrapHandle4; applyViewBobbing passes the phase plus 0.2 and
     * scales the result by the amplitude.
     */
    private static float bobCosTilt(float value) {
        CallSiteLinker linked = CallSiteLinker.cells.get(13);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(13, CallSiteLinker.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(13, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Void call with the game object through cell 14 and bootstrapHandle5; render makes it when
     * the display loses focus.
     */
    private static void ungrabMouse(SolsaVo game) {
        CallSiteLinker linked = CallSiteLinker.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(14, CallSiteLinker.site(bootstrapHandle5(), MethodHandles.lookup(), "", siteType4()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(14, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(game);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 15 cache of the bootstrap handle used only by ungrabMouse.
     */
    private static MethodHandle bootstrapHandle5() {
        CallSiteLinker linked = CallSiteLinker.cells.get(15);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(15, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(15, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(15, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (SolsaVo) void for ungrabMouse.
     */
    private static MethodType siteType4() {
        Class<?>[] parameters = new Class[]{SolsaVo.class};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Void call on the MouseDeltaTracker through cell 16 and bootstrapHandle6; render reads the
     * tracker's deltaX and deltaY right after it returns.
     */
    private static void pollMouse(MouseDeltaTracker tracker) {
        CallSiteLinker linked = CallSiteLinker.cells.get(16);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(16, CallSiteLinker.site(bootstrapHandle6(), MethodHandles.lookup(), "", siteType5()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(16, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(tracker);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 17 cache of the bootstrap handle used only by pollMouse.
     */
    private static MethodHandle bootstrapHandle6() {
        CallSiteLinker linked = CallSiteLinker.cells.get(17);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(17, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(17, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(17, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (MouseDeltaTracker) void for pollMouse.
     */
    private static MethodType siteType5() {
        Class<?>[] parameters = new Class[]{MouseDeltaTracker.class};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Int from a ScaledResolution through cell 18 and bootstrapHandle7; scaledWidthOfSetup uses
     * the same handle and type but its own cell 106.
     */
    private static int scaledWidthOf(ScaledResolution scaled) {
        CallSiteLinker linked = CallSiteLinker.cells.get(18);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(18, CallSiteLinker.site(bootstrapHandle7(), MethodHandles.lookup(), "", siteType6()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(18, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(scaled);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 19 cache of the bootstrap handle shared by scaledWidthOf and scaledWidthOfSetup.
     */
    private static MethodHandle bootstrapHandle7() {
        CallSiteLinker linked = CallSiteLinker.cells.get(19);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(19, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(19, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(19, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (ScaledResolution) int, shared by the four scaled-size wrappers.
     */
    private static MethodType siteType6() {
        Class<?>[] parameters = new Class[]{ScaledResolution.class};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    /**
     * Int from a ScaledResolution through cell 20 and bootstrapHandle8; render uses it for the
     * mouse y flip.
     */
    private static int scaledHeightOf(ScaledResolution scaled) {
        CallSiteLinker linked = CallSiteLinker.cells.get(20);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(20, CallSiteLinker.site(bootstrapHandle8(), MethodHandles.lookup(), "", siteType6()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(20, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(scaled);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 21 cache of the bootstrap handle shared by scaledHeightOf and scaledHeightOfSetup.
     */
    private static MethodHandle bootstrapHandle8() {
        CallSiteLinker linked = CallSiteLinker.cells.get(21);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(21, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(21, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(21, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * Cell 22, linked through bootstrapHandle4; render scales its result by pitchSin to get the
     * look direction's z component.
     */
    private static float cosYawOffset(float value) {
        CallSiteLinker linked = CallSiteLinker.cells.get(22);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(22, CallSiteLinker.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(22, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 23, linked through bootstrapHandle2; render scales its result by pitchSin to get the
     * look direction's x component.
     */
    private static float sinYawOffset(float value) {
        CallSiteLinker linked = CallSiteLinker.cells.get(23);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(23, CallSiteLinker.site(bootstrapHandle2(), MethodHandles.lookup(), "", siteType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(23, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 24, linked through bootstrapHandle4; render negates its result to form pitchSin.
     */
    private static float sinPitch(float value) {
        CallSiteLinker linked = CallSiteLinker.cells.get(24);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(24, CallSiteLinker.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(24, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 25, linked through bootstrapHandle2; its result is the look direction's y component.
     */
    private static float cosPitch(float value) {
        CallSiteLinker linked = CallSiteLinker.cells.get(25);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(25, CallSiteLinker.site(bootstrapHandle2(), MethodHandles.lookup(), "", siteType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(25, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Float reach for the current input object through cell 26 and bootstrapHandle9; render uses
     * it as the block ray length.
     */
    private static float reachOf(ToolBehavior input) {
        CallSiteLinker linked = CallSiteLinker.cells.get(26);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(26, CallSiteLinker.site(bootstrapHandle9(), MethodHandles.lookup(), "", siteType7()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(26, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(input);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 27 cache of the bootstrap handle used only by reachOf.
     */
    private static MethodHandle bootstrapHandle9() {
        CallSiteLinker linked = CallSiteLinker.cells.get(27);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(27, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(27, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(27, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (ToolBehavior) float for reachOf.
     */
    private static MethodType siteType7() {
        Class<?>[] parameters = new Class[]{ToolBehavior.class};
        return MethodType.methodType(Float.TYPE, parameters);
    }

    /**
     * Vector32 from an origin and three float offsets through cell 28 and bootstrapHandle10;
     * render uses it for the end of the block ray.
     */
    private static Vector32 reachPoint(Vector32 origin, float p1, float p2, float p3) {
        CallSiteLinker linked = CallSiteLinker.cells.get(28);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(28, CallSiteLinker.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType8()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(28, null, error);
            }
        }

        try {
            return (Vector32) ((CallSite) linked.get()).getTarget().invokeExact(origin, p1, p2, p3);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 29 cache of the bootstrap handle shared by reachPoint and lookPoint.
     */
    private static MethodHandle bootstrapHandle10() {
        CallSiteLinker linked = CallSiteLinker.cells.get(29);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(29, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(29, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(29, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (Vector32, float, float, float) Vector32, shared by reachPoint and lookPoint.
     */
    private static MethodType siteType8() {
        Class<?>[] parameters = new Class[]{Vector32.class, Float.TYPE, Float.TYPE, Float.TYPE};
        return MethodType.methodType(Vector32.class, parameters);
    }

    /**
     * HitResult for a world and a segment through cell 30 and bootstrapHandle11; render stores the
     * result in game.hitResult and treats null as no hit.
     */
    private static HitResult rayTrace(World world, Vector32 from, Vector32 to) {
        CallSiteLinker linked = CallSiteLinker.cells.get(30);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(30, CallSiteLinker.site(bootstrapHandle11(), MethodHandles.lookup(), "", siteType9()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(30, null, error);
            }
        }

        try {
            return (HitResult) ((CallSite) linked.get()).getTarget().invokeExact(world, from, to);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 31 cache of the bootstrap handle used only by rayTrace.
     */
    private static MethodHandle bootstrapHandle11() {
        CallSiteLinker linked = CallSiteLinker.cells.get(31);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(31, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(31, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(31, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (World, Vector32, Vector32) HitResult for rayTrace.
     */
    private static MethodType siteType9() {
        Class<?>[] parameters = new Class[]{World.class, Vector32.class, Vector32.class};
        return MethodType.methodType(HitResult.class, parameters);
    }

    /**
     * Float for two vectors through cell 32 and bootstrapHandle12; render passes the hit point
     * first and the eye second.
     */
    private static float distanceBetween(Vector32 a, Vector32 b) {
        CallSiteLinker linked = CallSiteLinker.cells.get(32);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(32, CallSiteLinker.site(bootstrapHandle12(), MethodHandles.lookup(), "", siteType10()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(32, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(a, b);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 33 cache of the bootstrap handle shared by distanceBetween and distanceToHit.
     */
    private static MethodHandle bootstrapHandle12() {
        CallSiteLinker linked = CallSiteLinker.cells.get(33);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(33, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(33, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(33, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (Vector32, Vector32) float, shared by the two distance wrappers.
     */
    private static MethodType siteType10() {
        Class<?>[] parameters = new Class[]{Vector32.class, Vector32.class};
        return MethodType.methodType(Float.TYPE, parameters);
    }

    /**
     * Same handle and type as reachPoint but its own call site in cell 34; render uses it for the
     * end of the entity ray.
     */
    private static Vector32 lookPoint(Vector32 origin, float p1, float p2, float p3) {
        CallSiteLinker linked = CallSiteLinker.cells.get(34);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(34, CallSiteLinker.site(bootstrapHandle10(), MethodHandles.lookup(), "", siteType8()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(34, null, error);
            }
        }

        try {
            return (Vector32) ((CallSite) linked.get()).getTarget().invokeExact(origin, p1, p2, p3);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Raw List for an entity index, an entity and a box through cell 35 and bootstrapHandle13;
     * render casts each element to Entity, so an element of another type would fail at that cast.
     */
    private static List getEntitiesInBox(EntityIndex grid, Entity entity, BoundingBox box) {
        CallSiteLinker linked = CallSiteLinker.cells.get(35);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(35, CallSiteLinker.site(bootstrapHandle13(), MethodHandles.lookup(), "", siteType11()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(35, null, error);
            }
        }

        try {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(grid, entity, box);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 36 cache of the bootstrap handle used only by getEntitiesInBox.
     */
    private static MethodHandle bootstrapHandle13() {
        CallSiteLinker linked = CallSiteLinker.cells.get(36);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(36, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(36, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(36, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (EntityIndex, Entity, BoundingBox) List for getEntitiesInBox.
     */
    private static MethodType siteType11() {
        Class<?>[] parameters = new Class[]{EntityIndex.class, Entity.class, BoundingBox.class};
        return MethodType.methodType(List.class, parameters);
    }

    /**
     * BoundingBox from a box and three floats through cell 37 and bootstrapHandle14; render passes
     * the look offset.
     */
    private static BoundingBox move(BoundingBox box, float p1, float p2, float p3) {
        CallSiteLinker linked = CallSiteLinker.cells.get(37);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(37, CallSiteLinker.site(bootstrapHandle14(), MethodHandles.lookup(), "", siteType12()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(37, null, error);
            }
        }

        try {
            return (BoundingBox) ((CallSite) linked.get()).getTarget().invokeExact(box, p1, p2, p3);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 38 cache of the bootstrap handle used only by move.
     */
    private static MethodHandle bootstrapHandle14() {
        CallSiteLinker linked = CallSiteLinker.cells.get(38);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(38, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(38, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(38, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (BoundingBox, float, float, float) BoundingBox, shared by move and inflate.
     */
    private static MethodType siteType12() {
        Class<?>[] parameters = new Class[]{BoundingBox.class, Float.TYPE, Float.TYPE, Float.TYPE};
        return MethodType.methodType(BoundingBox.class, parameters);
    }

    /**
     * Boolean for an entity through cell 39 and bootstrapHandle15; in render it is the first test
     * for each candidate, so false skips the ray test.
     */
    private static boolean isPickable(Entity entity) {
        CallSiteLinker linked = CallSiteLinker.cells.get(39);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(39, CallSiteLinker.site(bootstrapHandle15(), MethodHandles.lookup(), "", siteType13()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(39, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(entity);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 40 cache of the bootstrap handle used only by isPickable.
     */
    private static MethodHandle bootstrapHandle15() {
        CallSiteLinker linked = CallSiteLinker.cells.get(40);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(40, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(40, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(40, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (Entity) boolean for isPickable.
     */
    private static MethodType siteType13() {
        Class<?>[] parameters = new Class[]{Entity.class};
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    /**
     * HitResult for a box and a segment through cell 41 and bootstrapHandle16; render treats null
     * as a miss and reads hitVec otherwise.
     */
    private static HitResult intersectRay(BoundingBox box, Vector32 from, Vector32 to) {
        CallSiteLinker linked = CallSiteLinker.cells.get(41);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(41, CallSiteLinker.site(bootstrapHandle16(), MethodHandles.lookup(), "", siteType14()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(41, null, error);
            }
        }

        try {
            return (HitResult) ((CallSite) linked.get()).getTarget().invokeExact(box, from, to);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 42 cache of the bootstrap handle used only by intersectRay.
     */
    private static MethodHandle bootstrapHandle16() {
        CallSiteLinker linked = CallSiteLinker.cells.get(42);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(42, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(42, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(42, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (BoundingBox, Vector32, Vector32) HitResult for intersectRay.
     */
    private static MethodType siteType14() {
        Class<?>[] parameters = new Class[]{BoundingBox.class, Vector32.class, Vector32.class};
        return MethodType.methodType(HitResult.class, parameters);
    }

    /**
     * Same type as move but linked through its own handle, bootstrapHandle17, in cell 43; render
     * passes 0.1 on each axis.
     */
    private static BoundingBox inflate(BoundingBox box, float p1, float p2, float p3) {
        CallSiteLinker linked = CallSiteLinker.cells.get(43);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(43, CallSiteLinker.site(bootstrapHandle17(), MethodHandles.lookup(), "", siteType12()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(43, null, error);
            }
        }

        try {
            return (BoundingBox) ((CallSite) linked.get()).getTarget().invokeExact(box, p1, p2, p3);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 44 cache of the bootstrap handle used only by inflate.
     */
    private static MethodHandle bootstrapHandle17() {
        CallSiteLinker linked = CallSiteLinker.cells.get(44);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(44, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(44, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(44, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * Same handle and type as distanceBetween but its own cell 45; render passes the eye first and
     * the candidate's hit point second.
     */
    private static float distanceToHit(Vector32 a, Vector32 b) {
        CallSiteLinker linked = CallSiteLinker.cells.get(45);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(45, CallSiteLinker.site(bootstrapHandle12(), MethodHandles.lookup(), "", siteType10()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(45, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(a, b);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Double from two doubles through cell 46 and bootstrapHandle18; render passes a float base,
     * widened to double, and 0.25.
     */
    private static double pow(double base, double exponent) {
        CallSiteLinker linked = CallSiteLinker.cells.get(46);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(46, CallSiteLinker.site(bootstrapHandle18(), MethodHandles.lookup(), "", siteType15()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(46, null, error);
            }
        }

        try {
            return (double) ((CallSite) linked.get()).getTarget().invokeExact(base, exponent);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 47 cache of the bootstrap handle used only by pow.
     */
    private static MethodHandle bootstrapHandle18() {
        CallSiteLinker linked = CallSiteLinker.cells.get(47);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(47, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(47, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(47, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (double, double) double for pow.
     */
    private static MethodType siteType15() {
        Class<?>[] parameters = new Class[]{Double.TYPE, Double.TYPE};
        return MethodType.methodType(Double.TYPE, parameters);
    }

    /**
     * Vector32 for a world and the interpolation fraction through cell 48 and bootstrapHandle19;
     * render reads its three coordinates as the base sky color.
     */
    private static Vector32 getSkyColor(World world, float partialTicks) {
        CallSiteLinker linked = CallSiteLinker.cells.get(48);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(48, CallSiteLinker.site(bootstrapHandle19(), MethodHandles.lookup(), "", siteType16()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(48, null, error);
            }
        }

        try {
            return (Vector32) ((CallSite) linked.get()).getTarget().invokeExact(world, partialTicks);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 49 cache of the bootstrap handle used only by getSkyColor.
     */
    private static MethodHandle bootstrapHandle19() {
        CallSiteLinker linked = CallSiteLinker.cells.get(49);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(49, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(49, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(49, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (World, float) Vector32 for getSkyColor.
     */
    private static MethodType siteType16() {
        Class<?>[] parameters = new Class[]{World.class, Float.TYPE};
        return MethodType.methodType(Vector32.class, parameters);
    }

    /**
     * Cell 50, linked through bootstrapHandle4; render calls it with a constant, so its result
     * does not change between frames.
     */
    private static float sinTime(float value) {
        CallSiteLinker linked = CallSiteLinker.cells.get(50);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(50, CallSiteLinker.site(bootstrapHandle4(), MethodHandles.lookup(), "", siteType3()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(50, null, error);
            }
        }

        try {
            return (float) ((CallSite) linked.get()).getTarget().invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Int block id for a world position through cell 51 and bootstrapHandle20; render uses the
     * result as an index into Block.BLOCKS.
     */
    private static int blockIdAt(World world, int x, int y, int z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(51);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(51, CallSiteLinker.site(bootstrapHandle20(), MethodHandles.lookup(), "", siteType17()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(51, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 52 cache of the bootstrap handle shared by blockIdAt, blockIdAround and blockIdAtEye.
     */
    private static MethodHandle bootstrapHandle20() {
        CallSiteLinker linked = CallSiteLinker.cells.get(52);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(52, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(52, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(52, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (World, int, int, int) int, shared by the three block id wrappers.
     */
    private static MethodType siteType17() {
        Class<?>[] parameters = new Class[]{World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    /**
     * Boolean for the player through cell 53 and bootstrapHandle21; true lowers the field of view
     * from 70 to 60.
     */
    private static boolean isSprinting(PlayerInventoryStore player) {
        CallSiteLinker linked = CallSiteLinker.cells.get(53);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(53, CallSiteLinker.site(bootstrapHandle21(), MethodHandles.lookup(), "", siteType18()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(53, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(player);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 54 cache of the bootstrap handle shared by isSprinting, canShowSelection and
     * canShowSelectionAfter.
     */
    private static MethodHandle bootstrapHandle21() {
        CallSiteLinker linked = CallSiteLinker.cells.get(54);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(54, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(54, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(54, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (PlayerInventoryStore) boolean, shared by the three player checks.
     */
    private static MethodType siteType18() {
        Class<?>[] parameters = new Class[]{PlayerInventoryStore.class};
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    // Binds the terrain atlas, the texture that TextureManager.refreshDynamicTextures writes the animated tiles into.
    public final void bindTerrain() {
        // Uses the same textureIdFor call and decoded name as the bind in render before the first
        // chunk layer, so both bind the same texture id.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureIdFor(this.game.textures, HitResult.StringDecoderC.decode("")));
    }

    /**
     * No-argument call returning MatrixData through cell 55 and bootstrapHandle22; render discards
     * the result.
     */
    private static MatrixData prepareMatrixData() {
        CallSiteLinker linked = CallSiteLinker.cells.get(55);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(55, CallSiteLinker.site(bootstrapHandle22(), MethodHandles.lookup(), "", siteType19()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(55, null, error);
            }
        }

        try {
            return (MatrixData) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 56 cache of the bootstrap handle used only by prepareMatrixData.
     */
    private static MethodHandle bootstrapHandle22() {
        CallSiteLinker linked = CallSiteLinker.cells.get(56);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(56, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(56, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(56, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * () MatrixData, built from an empty parameter array.
     */
    private static MethodType siteType19() {
        Class<?>[] parameters = new Class[0];
        return MethodType.methodType(MatrixData.class, parameters);
    }

    /**
     * Void call with the chunk renderer and the fraction through cell 57 and bootstrapHandle23.
     */
    private static void updateRenderer(WorldRenderer2 renderer, float partialTicks) {
        CallSiteLinker linked = CallSiteLinker.cells.get(57);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(57, CallSiteLinker.site(bootstrapHandle23(), MethodHandles.lookup(), "", siteType20()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(57, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(renderer, partialTicks);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 58 cache of the bootstrap handle used only by updateRenderer.
     */
    private static MethodHandle bootstrapHandle23() {
        CallSiteLinker linked = CallSiteLinker.cells.get(58);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(58, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(58, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(58, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (WorldRenderer2, float) void for updateRenderer.
     */
    private static MethodType siteType20() {
        Class<?>[] parameters = new Class[]{WorldRenderer2.class, Float.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Void call with the chunk renderer and the pass's frustum through cell 59 and
     * bootstrapHandle24.
     */
    private static void cullChunks(WorldRenderer2 renderer, FrustumCuller frustum) {
        CallSiteLinker linked = CallSiteLinker.cells.get(59);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(59, CallSiteLinker.site(bootstrapHandle24(), MethodHandles.lookup(), "", siteType21()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(59, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(renderer, frustum);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 60 cache of the bootstrap handle used only by cullChunks.
     */
    private static MethodHandle bootstrapHandle24() {
        CallSiteLinker linked = CallSiteLinker.cells.get(60);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(60, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(60, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(60, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (WorldRenderer2, FrustumCuller) void for cullChunks.
     */
    private static MethodType siteType21() {
        Class<?>[] parameters = new Class[]{WorldRenderer2.class, FrustumCuller.class};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Void call through cell 61 and bootstrapHandle25; render passes a PlayerInventoryStore here,
     * which the language accepts only because that type is a PlayerEntity.
     */
    private static void cullDistantChunks(WorldRenderer2 renderer, PlayerEntity player) {
        CallSiteLinker linked = CallSiteLinker.cells.get(61);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(61, CallSiteLinker.site(bootstrapHandle25(), MethodHandles.lookup(), "", siteType22()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(61, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(renderer, player);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 62 cache of the bootstrap handle used only by cullDistantChunks.
     */
    private static MethodHandle bootstrapHandle25() {
        CallSiteLinker linked = CallSiteLinker.cells.get(62);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(62, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(62, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(62, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (WorldRenderer2, PlayerEntity) void for cullDistantChunks.
     */
    private static MethodType siteType22() {
        Class<?>[] parameters = new Class[]{WorldRenderer2.class, PlayerEntity.class};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Int texture id for a manager and a name through cell 63 and bootstrapHandle26; render and
     * bindTerrain pass the result straight to glBindTexture.
     */
    private static int textureIdFor(TextureManager textures, String name) {
        CallSiteLinker linked = CallSiteLinker.cells.get(63);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(63, CallSiteLinker.site(bootstrapHandle26(), MethodHandles.lookup(), "", siteType23()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(63, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(textures, name);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 64 cache of the bootstrap handle used only by textureIdFor.
     */
    private static MethodHandle bootstrapHandle26() {
        CallSiteLinker linked = CallSiteLinker.cells.get(64);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(64, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(64, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(64, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (TextureManager, String) int for textureIdFor.
     */
    private static MethodType siteType23() {
        Class<?>[] parameters = new Class[]{TextureManager.class, String.class};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    /**
     * No-argument void call through cell 65 and bootstrapHandle27, made right before chunk layer
     * 0.
     */
    private static void setupState() {
        CallSiteLinker linked = CallSiteLinker.cells.get(65);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(65, CallSiteLinker.site(bootstrapHandle27(), MethodHandles.lookup(), "", siteType24()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(65, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 66 cache of the bootstrap handle shared by setupState and prepareParticleRender.
     */
    private static MethodHandle bootstrapHandle27() {
        CallSiteLinker linked = CallSiteLinker.cells.get(66);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(66, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(66, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(66, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * () void, shared by setupState, beginBlockPass, prepareParticleRender and flushFrame.
     */
    private static MethodType siteType24() {
        Class<?>[] parameters = new Class[0];
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Int result for a chunk renderer, player and layer through cell 67 and bootstrapHandle28;
     * render passes layer 0 here.
     */
    private static int renderOccludedChunks(WorldRenderer2 renderer, PlayerEntity player, int pass) {
        CallSiteLinker linked = CallSiteLinker.cells.get(67);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(67, CallSiteLinker.site(bootstrapHandle28(), MethodHandles.lookup(), "", siteType25()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(67, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(renderer, player, pass);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 68 cache of the bootstrap handle shared by renderOccludedChunks and
     * renderOccludedChunksB.
     */
    private static MethodHandle bootstrapHandle28() {
        CallSiteLinker linked = CallSiteLinker.cells.get(68);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(68, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(68, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(68, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (WorldRenderer2, PlayerEntity, int) int, shared by both chunk layer wrappers.
     */
    private static MethodType siteType25() {
        Class<?>[] parameters = new Class[]{WorldRenderer2.class, PlayerEntity.class, Integer.TYPE};
        return MethodType.methodType(Integer.TYPE, parameters);
    }

    /**
     * Boolean for a world and the player's untruncated float position through cell 69 and
     * bootstrapHandle29; true triggers the 3 × 3 × 3 block redraw.
     */
    private static boolean isPlayerInBlock(World world, float x, float y, float z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(69);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(69, CallSiteLinker.site(bootstrapHandle29(), MethodHandles.lookup(), "", siteType26()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(69, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 70 cache of the bootstrap handle used only by isPlayerInBlock.
     */
    private static MethodHandle bootstrapHandle29() {
        CallSiteLinker linked = CallSiteLinker.cells.get(70);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(70, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(70, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(70, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (World, float, float, float) boolean for isPlayerInBlock.
     */
    private static MethodType siteType26() {
        Class<?>[] parameters = new Class[]{World.class, Float.TYPE, Float.TYPE, Float.TYPE};
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    /**
     * Same handle and type as blockIdAt with its own cell 71; used for each of the 27 positions
     * around the player.
     */
    private static int blockIdAround(World world, int x, int y, int z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(71);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(71, CallSiteLinker.site(bootstrapHandle20(), MethodHandles.lookup(), "", siteType17()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(71, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Void call drawing one block at a position through cell 72 and bootstrapHandle30.
     */
    private static void renderBlock(BlockRenderer renderer, Block block, int x, int y, int z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(72);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(72, CallSiteLinker.site(bootstrapHandle30(), MethodHandles.lookup(), "", siteType27()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(72, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(renderer, block, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 73 cache of the bootstrap handle used only by renderBlock.
     */
    private static MethodHandle bootstrapHandle30() {
        CallSiteLinker linked = CallSiteLinker.cells.get(73);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(73, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(73, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(73, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (BlockRenderer, Block, int, int, int) void for renderBlock.
     */
    private static MethodType siteType27() {
        Class<?>[] parameters = new Class[]{BlockRenderer.class, Block.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * No-argument void call through cell 74 and bootstrapHandle31, made between the block draws
     * and the entity draw.
     */
    private static void beginBlockPass() {
        CallSiteLinker linked = CallSiteLinker.cells.get(74);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(74, CallSiteLinker.site(bootstrapHandle31(), MethodHandles.lookup(), "", siteType24()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(74, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 75 cache of the bootstrap handle used only by beginBlockPass.
     */
    private static MethodHandle bootstrapHandle31() {
        CallSiteLinker linked = CallSiteLinker.cells.get(75);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(75, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(75, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(75, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * Void call with the chunk renderer, eye position, frustum and fraction through cell 76 and
     * bootstrapHandle32.
     */
    private static void renderEntities(WorldRenderer2 renderer, Vector32 position, FrustumCuller frustum, float partialTicks) {
        CallSiteLinker linked = CallSiteLinker.cells.get(76);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(76, CallSiteLinker.site(bootstrapHandle32(), MethodHandles.lookup(), "", siteType28()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(76, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(renderer, position, frustum, partialTicks);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 77 cache of the bootstrap handle used only by renderEntities.
     */
    private static MethodHandle bootstrapHandle32() {
        CallSiteLinker linked = CallSiteLinker.cells.get(77);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(77, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(77, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(77, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (WorldRenderer2, Vector32, FrustumCuller, float) void for renderEntities.
     */
    private static MethodType siteType28() {
        Class<?>[] parameters = new Class[]{WorldRenderer2.class, Vector32.class, FrustumCuller.class, Float.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Void call with the particle manager and fraction through cell 78 and bootstrapHandle33, made
     * before the particles are drawn.
     */
    private static void updateParticles(ParticleManager particles, float partialTicks) {
        CallSiteLinker linked = CallSiteLinker.cells.get(78);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(78, CallSiteLinker.site(bootstrapHandle33(), MethodHandles.lookup(), "", siteType29()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(78, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(particles, partialTicks);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 79 cache of the bootstrap handle used only by updateParticles.
     */
    private static MethodHandle bootstrapHandle33() {
        CallSiteLinker linked = CallSiteLinker.cells.get(79);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(79, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(79, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(79, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (ParticleManager, float) void for updateParticles.
     */
    private static MethodType siteType29() {
        Class<?>[] parameters = new Class[]{ParticleManager.class, Float.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Links through the same handle as setupState, bootstrapHandle27, but in its own cell 80;
     * render calls it just before setupFog and renderParticles.
     */
    private static void prepareParticleRender() {
        CallSiteLinker linked = CallSiteLinker.cells.get(80);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(80, CallSiteLinker.site(bootstrapHandle27(), MethodHandles.lookup(), "", siteType24()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(80, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Void call with the particle manager, the viewing entity and the fraction through cell 81 and
     * bootstrapHandle34.
     */
    private static void renderParticles(ParticleManager particles, Entity entity, float partialTicks) {
        CallSiteLinker linked = CallSiteLinker.cells.get(81);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(81, CallSiteLinker.site(bootstrapHandle34(), MethodHandles.lookup(), "", siteType30()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(81, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(particles, entity, partialTicks);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 82 cache of the bootstrap handle used only by renderParticles.
     */
    private static MethodHandle bootstrapHandle34() {
        CallSiteLinker linked = CallSiteLinker.cells.get(82);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(82, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(82, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(82, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (ParticleManager, Entity, float) void for renderParticles.
     */
    private static MethodType siteType30() {
        Class<?>[] parameters = new Class[]{ParticleManager.class, Entity.class, Float.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Void call on the chunk renderer through cell 83 and bootstrapHandle35, made after particles
     * and before the first selection draw.
     */
    private static void finishRendering(WorldRenderer2 renderer) {
        CallSiteLinker linked = CallSiteLinker.cells.get(83);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(83, CallSiteLinker.site(bootstrapHandle35(), MethodHandles.lookup(), "", siteType31()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(83, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(renderer);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 84 cache of the bootstrap handle used only by finishRendering.
     */
    private static MethodHandle bootstrapHandle35() {
        CallSiteLinker linked = CallSiteLinker.cells.get(84);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(84, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(84, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(84, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (WorldRenderer2) void, shared by finishRendering, prepareBlendPass and drawDeferredChunks.
     */
    private static MethodType siteType31() {
        Class<?>[] parameters = new Class[]{WorldRenderer2.class};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Same handle and type as isSprinting with its own cell 85; true lets the selection be drawn
     * before the blended layer.
     */
    private static boolean canShowSelection(PlayerInventoryStore player) {
        CallSiteLinker linked = CallSiteLinker.cells.get(85);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(85, CallSiteLinker.site(bootstrapHandle21(), MethodHandles.lookup(), "", siteType18()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(85, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(player);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Void call with the chunk renderer and the current hit through cell 86 and bootstrapHandle36.
     */
    private static void drawBlockDamage(WorldRenderer2 renderer, HitResult hit) {
        CallSiteLinker linked = CallSiteLinker.cells.get(86);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(86, CallSiteLinker.site(bootstrapHandle36(), MethodHandles.lookup(), "", siteType32()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(86, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(renderer, hit);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 87 cache of the bootstrap handle shared by drawBlockDamage and drawBlockDamageAfter.
     */
    private static MethodHandle bootstrapHandle36() {
        CallSiteLinker linked = CallSiteLinker.cells.get(87);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(87, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(87, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(87, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (WorldRenderer2, HitResult) void, shared by the four selection draw wrappers.
     */
    private static MethodType siteType32() {
        Class<?>[] parameters = new Class[]{WorldRenderer2.class, HitResult.class};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Void call with the chunk renderer and the hit through cell 88 and bootstrapHandle37.
     */
    private static void drawSelectionBox(WorldRenderer2 renderer, HitResult hit) {
        CallSiteLinker linked = CallSiteLinker.cells.get(88);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(88, CallSiteLinker.site(bootstrapHandle37(), MethodHandles.lookup(), "", siteType32()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(88, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(renderer, hit);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 89 cache of the bootstrap handle shared by drawSelectionBox and drawSelectionBoxAfter.
     */
    private static MethodHandle bootstrapHandle37() {
        CallSiteLinker linked = CallSiteLinker.cells.get(89);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(89, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(89, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(89, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * Void call on the chunk renderer through cell 90 and bootstrapHandle38, made after the blend
     * function is set and before blending is enabled.
     */
    private static void prepareBlendPass(WorldRenderer2 renderer) {
        CallSiteLinker linked = CallSiteLinker.cells.get(90);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(90, CallSiteLinker.site(bootstrapHandle38(), MethodHandles.lookup(), "", siteType31()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(90, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(renderer);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 91 cache of the bootstrap handle used only by prepareBlendPass.
     */
    private static MethodHandle bootstrapHandle38() {
        CallSiteLinker linked = CallSiteLinker.cells.get(91);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(91, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(91, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(91, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * Same handle and type as renderOccludedChunks with its own cell 92; render passes layer 1 and
     * keeps the count to decide on drawDeferredChunks.
     */
    private static int renderOccludedChunksB(WorldRenderer2 renderer, PlayerEntity player, int pass) {
        CallSiteLinker linked = CallSiteLinker.cells.get(92);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(92, CallSiteLinker.site(bootstrapHandle28(), MethodHandles.lookup(), "", siteType25()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(92, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(renderer, player, pass);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Void call on the chunk renderer through cell 93 and bootstrapHandle39, made only when the
     * layer 1 count is positive.
     */
    private static void drawDeferredChunks(WorldRenderer2 renderer) {
        CallSiteLinker linked = CallSiteLinker.cells.get(93);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(93, CallSiteLinker.site(bootstrapHandle39(), MethodHandles.lookup(), "", siteType31()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(93, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(renderer);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 94 cache of the bootstrap handle used only by drawDeferredChunks.
     */
    private static MethodHandle bootstrapHandle39() {
        CallSiteLinker linked = CallSiteLinker.cells.get(94);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(94, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(94, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(94, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * Same handle and type as canShowSelection with its own cell 95; render negates its result for
     * the second selection draw.
     */
    private static boolean canShowSelectionAfter(PlayerInventoryStore player) {
        CallSiteLinker linked = CallSiteLinker.cells.get(95);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(95, CallSiteLinker.site(bootstrapHandle21(), MethodHandles.lookup(), "", siteType18()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(95, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(player);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Same handle and type as drawBlockDamage with its own cell 96, used for the draw after the
     * blended layer.
     */
    private static void drawBlockDamageAfter(WorldRenderer2 renderer, HitResult hit) {
        CallSiteLinker linked = CallSiteLinker.cells.get(96);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(96, CallSiteLinker.site(bootstrapHandle36(), MethodHandles.lookup(), "", siteType32()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(96, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(renderer, hit);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Same handle and type as drawSelectionBox with its own cell 97, used after the blended layer.
     */
    private static void drawSelectionBoxAfter(WorldRenderer2 renderer, HitResult hit) {
        CallSiteLinker linked = CallSiteLinker.cells.get(97);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(97, CallSiteLinker.site(bootstrapHandle37(), MethodHandles.lookup(), "", siteType32()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(97, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(renderer, hit);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Void call with the overlay renderer and fraction through cell 98 and bootstrapHandle40, made
     * after the held item with fog off and a cleared depth buffer.
     */
    private static void renderFireOverlay(FireOverlayRenderer overlay, float partialTicks) {
        CallSiteLinker linked = CallSiteLinker.cells.get(98);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(98, CallSiteLinker.site(bootstrapHandle40(), MethodHandles.lookup(), "", siteType33()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(98, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(overlay, partialTicks);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 99 cache of the bootstrap handle used only by renderFireOverlay.
     */
    private static MethodHandle bootstrapHandle40() {
        CallSiteLinker linked = CallSiteLinker.cells.get(99);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(99, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(99, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(99, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (FireOverlayRenderer, float) void for renderFireOverlay.
     */
    private static MethodType siteType33() {
        Class<?>[] parameters = new Class[]{FireOverlayRenderer.class, Float.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Void call with the HUD and fraction through cell 100 and bootstrapHandle41, made once per
     * frame after the passes.
     */
    private static void renderHud(HudRenderer hud, float partialTicks) {
        CallSiteLinker linked = CallSiteLinker.cells.get(100);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(100, CallSiteLinker.site(bootstrapHandle41(), MethodHandles.lookup(), "", siteType34()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(100, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(hud, partialTicks);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 101 cache of the bootstrap handle used only by renderHud.
     */
    private static MethodHandle bootstrapHandle41() {
        CallSiteLinker linked = CallSiteLinker.cells.get(101);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(101, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(101, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(101, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (HudRenderer, float) void for renderHud.
     */
    private static MethodType siteType34() {
        Class<?>[] parameters = new Class[]{HudRenderer.class, Float.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * Void call with the screen, scaled mouse x and y and the fraction through cell 102 and
     * bootstrapHandle42.
     */
    private static void drawScreen(ButtonScreen screen, int mouseX, int mouseY, float partialTicks) {
        CallSiteLinker linked = CallSiteLinker.cells.get(102);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(102, CallSiteLinker.site(bootstrapHandle42(), MethodHandles.lookup(), "", siteType35()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(102, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(screen, mouseX, mouseY, partialTicks);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 103 cache of the bootstrap handle used only by drawScreen.
     */
    private static MethodHandle bootstrapHandle42() {
        CallSiteLinker linked = CallSiteLinker.cells.get(103);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(103, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(103, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(103, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (ButtonScreen, int, int, float) void for drawScreen.
     */
    private static MethodType siteType35() {
        Class<?>[] parameters = new Class[]{ButtonScreen.class, Integer.TYPE, Integer.TYPE, Float.TYPE};
        return MethodType.methodType(Void.TYPE, parameters);
    }

    /**
     * No-argument void call through cell 104 and bootstrapHandle43, the last step before
     * Display.update.
     */
    private static void flushFrame() {
        CallSiteLinker linked = CallSiteLinker.cells.get(104);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(104, CallSiteLinker.site(bootstrapHandle43(), MethodHandles.lookup(), "", siteType24()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(104, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 105 cache of the bootstrap handle used only by flushFrame.
     */
    private static MethodHandle bootstrapHandle43() {
        CallSiteLinker linked = CallSiteLinker.cells.get(105);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(105, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(105, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(105, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * Same handle and type as scaledWidthOf with its own cell 106, used by setupOrtho for the
     * right edge.
     */
    private static int scaledWidthOfSetup(ScaledResolution scaled) {
        CallSiteLinker linked = CallSiteLinker.cells.get(106);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(106, CallSiteLinker.site(bootstrapHandle7(), MethodHandles.lookup(), "", siteType6()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(106, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(scaled);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Same handle and type as scaledHeightOf with its own cell 107, used by setupOrtho for the
     * bottom edge.
     */
    private static int scaledHeightOfSetup(ScaledResolution scaled) {
        CallSiteLinker linked = CallSiteLinker.cells.get(107);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(107, CallSiteLinker.site(bootstrapHandle8(), MethodHandles.lookup(), "", siteType6()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(107, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(scaled);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Buffer result for the fog buffer through cell 108 and bootstrapHandle44; setupFog calls it
     * before writing the four fog values and ignores the return.
     */
    private static Buffer clearBuffer(FloatBuffer buffer) {
        CallSiteLinker linked = CallSiteLinker.cells.get(108);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(108, CallSiteLinker.site(bootstrapHandle44(), MethodHandles.lookup(), "", siteType36()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(108, null, error);
            }
        }

        try {
            return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 109 cache of the bootstrap handle used only by clearBuffer.
     */
    private static MethodHandle bootstrapHandle44() {
        CallSiteLinker linked = CallSiteLinker.cells.get(109);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(109, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(109, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(109, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (FloatBuffer) Buffer, shared by clearBuffer and flipBuffer.
     */
    private static MethodType siteType36() {
        Class<?>[] parameters = new Class[]{FloatBuffer.class};
        return MethodType.methodType(Buffer.class, parameters);
    }

    /**
     * FloatBuffer from a buffer and a float through cell 110 and bootstrapHandle45; setupFog
     * passes 1.0 as the last of the four values.
     */
    private static FloatBuffer putAlpha(FloatBuffer buffer, float value) {
        CallSiteLinker linked = CallSiteLinker.cells.get(110);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(110, CallSiteLinker.site(bootstrapHandle45(), MethodHandles.lookup(), "", siteType37()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(110, null, error);
            }
        }

        try {
            return (FloatBuffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer, value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 111 cache of the bootstrap handle shared by putAlpha, putBlue, putGreen and putRed.
     */
    private static MethodHandle bootstrapHandle45() {
        CallSiteLinker linked = CallSiteLinker.cells.get(111);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(111, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(111, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(111, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (FloatBuffer, float) FloatBuffer, shared by the four put wrappers.
     */
    private static MethodType siteType37() {
        Class<?>[] parameters = new Class[]{FloatBuffer.class, Float.TYPE};
        return MethodType.methodType(FloatBuffer.class, parameters);
    }

    /**
     * Same handle and type as putAlpha with its own cell 112; receives the buffer returned by
     * putGreen.
     */
    private static FloatBuffer putBlue(FloatBuffer buffer, float value) {
        CallSiteLinker linked = CallSiteLinker.cells.get(112);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(112, CallSiteLinker.site(bootstrapHandle45(), MethodHandles.lookup(), "", siteType37()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(112, null, error);
            }
        }

        try {
            return (FloatBuffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer, value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Same handle and type as putAlpha with its own cell 113; receives the buffer returned by
     * putRed.
     */
    private static FloatBuffer putGreen(FloatBuffer buffer, float value) {
        CallSiteLinker linked = CallSiteLinker.cells.get(113);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(113, CallSiteLinker.site(bootstrapHandle45(), MethodHandles.lookup(), "", siteType37()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(113, null, error);
            }
        }

        try {
            return (FloatBuffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer, value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Same handle and type as putAlpha with its own cell 114; it runs first in the nested chain,
     * on fogColorBuffer itself.
     */
    private static FloatBuffer putRed(FloatBuffer buffer, float value) {
        CallSiteLinker linked = CallSiteLinker.cells.get(114);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(114, CallSiteLinker.site(bootstrapHandle45(), MethodHandles.lookup(), "", siteType37()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(114, null, error);
            }
        }

        try {
            return (FloatBuffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer, value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Same type as clearBuffer but linked through its own handle, bootstrapHandle46, in cell 115;
     * setupFog calls it after the four puts.
     */
    private static Buffer flipBuffer(FloatBuffer buffer) {
        CallSiteLinker linked = CallSiteLinker.cells.get(115);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(115, CallSiteLinker.site(bootstrapHandle46(), MethodHandles.lookup(), "", siteType36()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(115, null, error);
            }
        }

        try {
            return (Buffer) ((CallSite) linked.get()).getTarget().invokeExact(buffer);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 116 cache of the bootstrap handle used only by flipBuffer.
     */
    private static MethodHandle bootstrapHandle46() {
        CallSiteLinker linked = CallSiteLinker.cells.get(116);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(116, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(116, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(116, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * Same handle and type as blockIdAt with its own cell 117; setupFog uses it to look up the
     * block at eye height.
     */
    private static int blockIdAtEye(World world, int x, int y, int z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(117);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(117, CallSiteLinker.site(bootstrapHandle20(), MethodHandles.lookup(), "", siteType17()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(117, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Boolean for a material through cell 118 and bootstrapHandle47; true selects exponential fog
     * in setupFog.
     */
    private static boolean isLiquid(Material material) {
        CallSiteLinker linked = CallSiteLinker.cells.get(118);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(118, CallSiteLinker.site(bootstrapHandle47(), MethodHandles.lookup(), "", siteType38()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(118, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(material);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 119 cache of the bootstrap handle used only by isLiquid; 119 is the last index of
     * cells.
     */
    private static MethodHandle bootstrapHandle47() {
        CallSiteLinker linked = CallSiteLinker.cells.get(119);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(119, MethodHandles.lookup().findStatic(WorldRenderer.class, "", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(119, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(119, null, error);
            }
        }

        return (MethodHandle) linked.get();
    }

    /**
     * (Material) boolean for isLiquid.
     */
    private static MethodType siteType38() {
        Class<?>[] parameters = new Class[]{Material.class};
        return MethodType.methodType(Boolean.TYPE, parameters);
    }

    /**
     * Immutable result of one linking attempt, holding either a value (a CallSite or a
     * MethodHandle) or the LinkageError that stopped it, plus the static helpers every wrapper
     * uses.
     */
    private static final class CallSiteLinker {
        /**
         * 120 cells, indices 0 to 119, each read and written by exactly one method of
         * WorldRenderer; a null cell means that method has not linked yet.
         */
        static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<>(120);
        /**
         * keep is always called with one of value and error null, so a cell holds either a result
         * or a failure.
         */
        final Object value;
        final LinkageError error;

        CallSiteLinker(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet stores only into an empty cell, so when two threads link at once the first
         * stored result wins and both callers return it; the other thread's new object is dropped.
         */
        static CallSiteLinker keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
            return cells.get(cell);
        }

        /**
         * Rethrows a stored error on every call, so a failed link stays failed for the life of the
         * class; otherwise returns the value untyped for the caller to cast.
         */
        Object get() {
            if (error != null) {
                throw error;
            }

            return value;
        }

        /**
         * Runs a bootstrap with the (lookup, name, type) arguments; arguments[2] must be the
         * expected MethodType.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }

                // Comparing the target's type with the requested one makes a mismatched cached
                // site fail here rather than later at invokeExact.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }

                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Variant for a bootstrap whose first of at least two parameters is MethodHandles.Lookup:
         * its result goes through an identity handle for the Class in arguments[2], which converts
         * the value to that type or throws.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() >= 2 && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
                    return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
                }

                // Any other bootstrap shape is rejected with an error that has no cause.
                throw new BootstrapMethodError();
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps a reflective exception to a LinkageError: IllegalAccessException to
         * IllegalAccessError, NoSuchMethodException to NoSuchMethodError, NoSuchFieldException to
         * NoSuchFieldError, anything else to IncompatibleClassChangeError; a cause that is already
         * a LinkageError is returned as is.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }

            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }

            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }

            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }

            // The cause is the original's own cause when present, else the original: a
            // NoSuchMethodException with no cause gives a NoSuchMethodError caused by that
            // exception.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Throws its argument through an unchecked cast to T; erasure removes the cast at runtime,
         * so checked exceptions escape without being declared. The RuntimeException return type
         * lets callers write throw pass(x), though it never returns normally.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
