package unnamed;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.ARBOcclusionQuery;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLContext;

import ru.solsavo.client.SolsaVo;

/**
 * Основной рендерер мира. Отвечает за:
 * - построение display-list'ов чанков;
 * - occlusion culling через <b>ARB_OCCLUSION_QUERY</b>;
 * - рендеринг сущностей, неба и плоскостей вокруг мира.
 */
public final class WorldRenderer2 implements RegionListener {

	/** Ссылка на глобальный объект движка. */
	private SolsaVo game;
	/** Текущий мир, отдаваемый рендереру для отображения. */
	private World world;
	/** Менеджер текстур. */
	private TextureManager textureManager;

	/**
	 * Два display-list'а: плоскость вокруг мира (+0) и второй слой (+1).
	 */
	private int chunkListBase;

	/**
	 * Первый из display-list'ов чанков (по 3 на чанк).
	 */
	private int chunkListStart;

	/**
	 * Display-list из 500 случайно повёрнутых мелких квадов неба.
	 */
	private int cloudListBase;

	/**
	 * Число чанков по X.
	 */
	private int chunkCountX;

	/**
	 * Число чанков по Y.
	 */
	private int chunkCountY;

	/**
	 * Число чанков по Z.
	 */
	private int chunkCountZ;

	/**
	 * Буфер id display-list'ов для glCallLists.
	 */
	private IntBuffer displayListBuffer = BufferUtils.createIntBuffer(65536);

	/**
	 * Chunks waiting for a rebuild, kept as a raw List of ChunkDisplayList. queueChunksInBox adds
	 * a chunk only while its needsUpdate flag is false and then sets it, so a chunk appears in the
	 * list at most once. cullDistantChunks and onBatchStart clear the flag whenever they drop an
	 * entry; that pairing has to be kept, or a dropped chunk could never be queued again.
	 */
	private List chunksToRender = new ArrayList<>();
	/**
	 * Holds the same ChunkDisplayList objects as chunks, reordered by sortChunks whenever the
	 * player has moved more than four units. The occlusion path in renderOccludedChunks walks this
	 * order in doubling batches, so a chunk's position in this array, not its position in the
	 * world, decides which batch it falls in and how early it is drawn.
	 */
	private ChunkDisplayList[] sortedChunks;
	/**
	 * Every chunk of the world in one flat array, indexed as (cz * chunkCountY + cy) * chunkCountX
	 * + cx. With 4 chunks in X and 2 in Y, chunk (1, 1, 2) sits at (2 * 2 + 1) * 4 + 1 = 21.
	 * onBatchStart, renderEntities and queueChunksInBox all rely on this exact formula, so it has
	 * to change in all three at once.
	 */
	private ChunkDisplayList[] chunks;

	/**
	 * Created anew for each world in setWorld, even when that world is null; drawBlockDamage is
	 * its only user here, passing it to renderBlockAt.
	 */
	private BlockRenderer blockRenderer;

	/**
	 * Id occlusion-запросов.
	 */
	private IntBuffer queryIds;

	/**
	 * Поддерживается ли ARB_occlusion_query.
	 */
	private boolean occlusionQuerySupported = false;

	/**
	 * Вспомогательный массив для сбора display-list ids.
	 */
	private int[] listIds = new int[50000];

	/**
	 * Временный буфер для чтения значений из GL.
	 */
	private IntBuffer intBuffer = BufferUtils.createIntBuffer(64);

	/**
	 * Число просмотренных чанков за кадр.
	 */
	private int occlusionChecks;

	/**
	 * Счётчик кадров, по которому распределяются occlusion-запросы.
	 */
	private int frameCounter = 0;

	/**
	 * Всего сущностей в непустых ячейках.
	 */
	private int entityCount;

	/**
	 * Число чанков с visible == false.
	 */
	private int hiddenChunkCount;

	/**
	 * Число отрисованных сущностей.
	 */
	private int renderedEntityCount;

	/**
	 * Число сущностей, пропущенных в скрытых чанках.
	 */
	private int skippedEntityCount;

	/**
	 * Число видимых, но перекрытых чанков.
	 */
	private int occludedChunkCount;

	/**
	 * Число отрисованных чанков.
	 */
	private int drawnChunkCount;

	/**
	 * The -9999 start values make the first distance check in renderOccludedChunks come out far
	 * above 16, since 9999 squared alone is nearly 100 million, which forces a sort on the first
	 * frame. setWorld writes them back so a newly set world is sorted as well.
	 */
	private float lastViewX = -9999f;
	private float lastViewY = -9999f;
	private float lastViewZ = -9999f;

	/**
	 * Written from outside the class. drawBlockDamage draws the break overlay only while this is
	 * above zero and passes 240 + (int) (breakProgress * 10) on to renderBlockAt, so 0.35 becomes
	 * 243, 0.99 becomes 249, and any value above 0 and below 0.1 becomes 240.
	 */
	public float breakProgress;

	private static transient volatile Object[] callSiteCache;

	/**
	 * Needs a current OpenGL context, because every step allocates or compiles GL objects. It
	 * reserves display-list ids for the two surrounding planes and for all chunks, probes
	 * occlusion-query support, and compiles the 500-quad list once; the world arrives later
	 * through setWorld, which is what builds the chunks.
	 */
	public WorldRenderer2(SolsaVo game, TextureManager textureManager) {
		this.game = game;
		this.textureManager = textureManager;

		// Two consecutive ids: chunkListBase receives the plane built by buildGroundLists and
		// chunkListBase + 1 the one from drawGroundShadow. Both are recompiled by onBatchStart and
		// by onUpdateFinished, and replayed by renderGroundPlane and renderClouds.
		chunkListBase = GL11.glGenLists(2);
		// 786432 ids are 262144 chunks at three lists each, the same count as the query ids
		// allocated below. onBatchStart passes chunkListStart + 3k as the first id of the chunk it
		// visits k-th, so a world with more than 262144 chunks would reach past this block of ids.
		chunkListStart = GL11.glGenLists(786432); // по 3 display-list'а на чанк

		// Support is first taken from the context's extension flags; the counter-bits probe that
		// follows can still switch it off before any query object is created.
		occlusionQuerySupported = GLContext.getCapabilities().GL_ARB_occlusion_query;
		if (occlusionQuerySupported) {
			bufferSite(intBuffer);
			// Asks how many bits the GL_SAMPLES_PASSED_ARB counter has; LWJGL writes the answer
			// into intBuffer, which intSite then reads at index 0. A count of 0 means queries
			// cannot report samples, so the flag is cleared and every later occlusion branch falls
			// back to plain drawing.
			ARBOcclusionQuery.glGetQueryARB(ARBOcclusionQuery.GL_SAMPLES_PASSED_ARB, ARBOcclusionQuery.GL_QUERY_COUNTER_BITS_ARB, intBuffer);
			if (intSite(intBuffer, 0) == 0) {
				occlusionQuerySupported = false;
			} else {
				// One query object per possible chunk, matching the 262144 chunk slots behind
				// chunkListStart. The buffer goes through three helper calls before
				// glGenQueriesARB, which in LWJGL fills the buffer's remaining elements with fresh
				// query names; onBatchStart later reads them back one per chunk with
				// readBufferInt.
				queryIds = BufferUtils.createIntBuffer(262144);
				secondBufferSite(queryIds);
				indexedBufferSite(queryIds, 0);
				wrapBuffer(queryIds, 262144);
				ARBOcclusionQuery.glGenQueriesARB(queryIds);
			}
		}

		cloudListBase = GL11.glGenLists(1);
		// Compiled with GL_COMPILE, so nothing is drawn now; renderSky replays the list with
		// glCallList between its glPushMatrix and glPopMatrix.
		GL11.glNewList(cloudListBase, GL11.GL_COMPILE);

		// A fixed seed gives the same layout on every run, since java.util.Random is specified to
		// return the same sequence for the same seed; changing the number or order of draws below
		// changes the whole pattern.
		Random rng = new Random(10842L);
		for (int i = 0; i < 500; i++) {
			// The three glRotatef calls are recorded into the list and never undone between quads,
			// so each quad's rotation compounds on every earlier one. Replaying the list therefore
			// leaves the modelview matrix changed, which is why renderSky calls it inside a
			// push/pop pair.
			GL11.glRotatef(randomFloat(rng) * 360f, 1f, 0f, 0f);
			GL11.glRotatef(randomFloatSecond(rng) * 360f, 0f, 1f, 0f);
			GL11.glRotatef(randomFloatThird(rng) * 360f, 0f, 0f, 1f);

			VertexBatcher t = VertexBatcher.instance;
			// Half-width of this quad: 0.25 plus a quarter of the fourth value drawn from rng, so
			// a draw of 0.5 gives 0.375. It is drawn after the three rotation values, and the
			// order of all four draws fixes the layout for this seed.
			float size = 0.25f + randomFloatFourth(rng) * 0.25f;
			// Each quad is framed by flushBatch and flushVertices on the shared
			// VertexBatcher.instance, the same pair of handles that frames the larger quad in
			// renderSky. Between them four corners at y = -100 go out as x, y, z, u, v: (-s, s)
			// with uv (1, 1), (s, s) with (0, 1), (s, -s) with (0, 0) and (-s, -s) with (1, 0).
			flushBatch(t);
			emitQuad(t, -size, -100f,  size, 1f, 1f);
			emitQuadSecond(t,  size, -100f,  size, 0f, 1f);
			emitQuadThird(t,  size, -100f, -size, 0f, 0f);
			emitQuadFourth(t, -size, -100f, -size, 1f, 0f);
			flushVertices(t);
		}

		// Closes the list opened at cloudListBase; every listable GL call issued since glNewList,
		// including the 1500 rotations, became part of it.
		GL11.glEndList();
	}

	/**
	 * Установить целевой мир для рендеринга.
	 *
	 * @param w новый мир или null
	 */
	public final void setWorld(World w) {
		// The old world is handed to notifyListener together with this renderer before anything is
		// replaced, as the counterpart of the addListener call made for the new world. The null
		// check covers the first call after construction, when no world has been set yet.
		if (world != null) {
			notifyListener(world, this);
		}
		// Resets the last sort position so the next renderOccludedChunks call re-sorts
		// sortedChunks for the new world rather than keeping the old order.
		lastViewX = lastViewY = lastViewZ = -9999f;
		// RenderManager.instance is a shared singleton; renderEntities samples entity light
		// through its world field, so that field has to follow the renderer's own world.
		RenderManager.instance.world = w;
		world = w;
		blockRenderer = new BlockRenderer(w);
		// onBatchStart dereferences world for its sizes, so it runs only for a non-null world;
		// with null the previous chunk arrays simply stay where they are.
		if (w != null) {
			addListener(w, this);
			onBatchStart();
		}
	}

	/**
	 * Полная перестройка чанков и display-list'ов мира.
	 */
	@Override
	public final void onBatchStart() {
		// Each chunk of the previous build goes through renderChunkList before the arrays are
		// replaced; on the very first build chunks is still null and this step is skipped.
		if (chunks != null) {
			for (int i = 0; i < chunks.length; i++) {
				renderChunkList(chunks[i]);
			}
		}
		// Sizes divide by 16 with integer division, so any remainder is dropped: a world 100
		// blocks wide gets 6 chunks covering blocks 0 to 95. rowStride serves as the X size here
		// and everywhere else in the class.
		chunkCountX = world.rowStride / 16;
		chunkCountY = world.height / 16;
		chunkCountZ = world.depth / 16;
		// Both arrays receive the same objects; sortedChunks starts out in flat order and is
		// reordered on the next renderOccludedChunks call because setWorld reset the last view
		// position.
		chunks = new ChunkDisplayList[chunkCountX * chunkCountY * chunkCountZ];
		sortedChunks = new ChunkDisplayList[chunkCountX * chunkCountY * chunkCountZ];

		int listIdx = 0;
		int qIdx = 0;
		// The loops run X outermost but store by the Z-major flat index, so listIdx and qIdx count
		// visiting order, not array order. Every chunk still gets a distinct list triple and
		// query: the fifth chunk visited (k = 4) gets lists chunkListStart + 12 to + 14 and query
		// slot 4.
		for (int cx = 0; cx < chunkCountX; cx++) {
			for (int cy = 0; cy < chunkCountY; cy++) {
				for (int cz = 0; cz < chunkCountZ; cz++) {
					int flat = (cz * chunkCountY + cy) * chunkCountX + cx;
					// The chunk is given its block origin, each chunk index shifted left by 4
					// (times 16), and its first list id; chunk (2, 0, 3) starts at block (32, 0,
					// 48).
					chunks[flat] = new ChunkDisplayList(world, cx << 4, cy << 4, cz << 4, chunkListStart + listIdx);
					// sortIndex carries the chunk's query object id, which renderOccludedChunks
					// and collectQueryResults pass straight to the ARB query calls. Without query
					// support it is not assigned here and no query call reads it.
					if (occlusionQuerySupported) {
						chunks[flat].sortIndex = readBufferInt(queryIds, qIdx);
					}
					// qIdx advances even without query support, so it always equals listIdx / 3
					// and the query of a chunk matches its list triple.
					qIdx++;
					// sortedChunks is filled in the same flat order as chunks; the first sort
					// replaces that order.
					sortedChunks[flat] = chunks[flat];
					listIdx += 3;
				}
			}
		}

		// Entries queued for the discarded chunk objects get their flag cleared before the queue
		// is emptied, so no old object is left marked as queued.
		for (int i = 0; i < chunksToRender.size(); i++) {
			((ChunkDisplayList) chunksToRender.get(i)).needsUpdate = false;
		}
		chunksToRender.clear();

		// The two surrounding planes depend on the world's size and levels, so they are recompiled
		// for every new world; onUpdateFinished repeats exactly these two compiles.
		GL11.glNewList(chunkListBase, GL11.GL_COMPILE);
		buildGroundLists();
		GL11.glEndList();

		GL11.glNewList(chunkListBase + 1, GL11.GL_COMPILE);
		drawGroundShadow();
		GL11.glEndList();

		// Queues every new chunk for its first build: the box spans the whole world and
		// queueChunksInBox clamps it to valid chunk indices, so each chunk is queued once.
		queueChunksInBox(0, 0, 0, world.rowStride, world.height, world.depth);
	}

	/**
	 * Отрисовать видимые сущности (отсечение по дальности, фрустуму и видимости чанка).
	 */
	public final void renderEntities(Vector32 camPos, FrustumCuller frustum, float partialTicks) {
		// Entities come from world.entityRegistry, a grid of buckets stored in the same Z-major
		// flat order as chunks: (cz * cellsY + cy) * cellsX + cx.
		EntityIndex grid = world.entityRegistry;
		RenderManager renderManager = RenderManager.instance;

		// renderWorldPass runs first, with the render manager, world, textures, player and
		// partialTicks, before any entity is counted or drawn.
		renderWorldPass(renderManager, world, textureManager, game.player, partialTicks);

		// The three counters restart on each call; entityCount includes every entity in a
		// non-empty cell, even those skipped later.
		entityCount = 0;
		renderedEntityCount = 0;
		skippedEntityCount = 0;

		for (int cx = 0; cx < grid.cellsX; cx++) {
			for (int cy = 0; cy < grid.cellsY; cy++) {
				for (int cz = 0; cz < grid.cellsZ; cz++) {

					List cell;
					if ((cell = grid.buckets[(cz * grid.cellsY + cy) * grid.cellsX + cx]).size() == 0)
						continue;

					// Each grid cell is treated as 8 blocks wide and its centre is index times 8
					// plus 4. Cell (3, 1, 5) has its centre at (28, 12, 44), which lies in chunk
					// (1, 0, 2) once each coordinate is divided by 16 and truncated.
					int wx = (cx << 3) + 4;
					int wy = (cy << 3) + 4;
					int wz = (cz << 3) + 4;

					entityCount += cell.size();

					float dx, dy, dz;
					boolean chunkVisible;

					// The centre is tested against the world box first, so the chunk index
					// computed from it stays inside the chunks array; a centre outside the world
					// counts as visible and its entities still go through the per-entity tests.
					if ((dx = (float) wx) >= 0f && (dy = (float) wy) >= 0f && (dz = (float) wz) >= 0f
						&& dx < (float) world.rowStride && dy < (float) world.height && dz < (float) world.depth) {
						// A cell counts as shown only when its chunk is both visible and dirty,
						// the same pair of flags drawChunkRange requires before calling a chunk's
						// lists, so entities in chunks left out of the draw are skipped along with
						// them.
						chunkVisible = chunks[((int) (dz / 16f) * chunkCountY + (int) (dy / 16f)) * chunkCountX
							+ (int) (dx / 16f)].visible
							&& chunks[((int) (dz / 16f) * chunkCountY + (int) (dy / 16f)) * chunkCountX
							+ (int) (dx / 16f)].dirty;
					} else {
						chunkVisible = true;
					}

					// A skipped cell adds its whole size to skippedEntityCount without testing any
					// entity inside it.
					if (!chunkVisible) {
						skippedEntityCount += cell.size();
						continue;
					}

					// Each entity in a shown cell is tested on its own: distance first, then the
					// frustum.
					for (int i = 0; i < cell.size(); i++) {
						Entity e = (Entity) cell.get(i);
						dx = e.posX - camPos.coordX;
						dy = e.posY - camPos.coordY;
						dz = e.posZ - camPos.coordZ;
						// The cull radius is the mean edge length of the bounding box times 64. A
						// box 0.6 by 1.8 by 0.6 has a mean edge of 1.0, so it is drawn only within
						// 64 units of camPos; comparing squared values avoids taking a square
						// root.
						float envelopeR = (e.boundingBox.maxX - e.boundingBox.minX
							+ e.boundingBox.maxY - e.boundingBox.minY
							+ e.boundingBox.maxZ - e.boundingBox.minZ) / 3f
							* 64f;

						// The distance test comes first in the OR, so isBoxInFrustum only runs for
						// entities already near enough.
						if (dx * dx + dy * dy + dz * dz >= envelopeR * envelopeR
							|| !isBoxInFrustum(frustum, e.boundingBox)) {
							continue;
						}

						// The entity that is world.chunkProvider, compared by reference, is never
						// drawn here; renderSky centres its sky objects on that same entity.
						if (e == world.chunkProvider) {
							// собственная сущность игрока здесь не рисуется
							boolean thirdPersonView = game.settings.thirdPerson;
							continue;
						}

						// Counted only after every test has passed, just before drawing.
						renderedEntityCount++;

						// Position and yaw are interpolated between the previous and current tick:
						// prevPosX 10, posX 11 and partialTicks 0.25 give x = 10.25.
						float x = e.prevPosX + (e.posX - e.prevPosX) * partialTicks;
						float y = e.prevPosY + (e.posY - e.prevPosY) * partialTicks;
						float z = e.prevPosZ + (e.posZ - e.prevPosZ) * partialTicks;
						float yaw = e.prevRotYaw + (e.rotYaw - e.prevRotYaw) * partialTicks;
						// Brightness is sampled at the integer block of the interpolated position,
						// with y raised by entityValue(e) before truncation, and set as a grey
						// glColor3f that stays current while drawEntityOutline runs with the
						// interpolated position, yaw and partialTicks.
						float brightness = sampleLight(renderManager.world, (int) x, (int) (y + entityValue(e)), (int) z);
						GL11.glColor3f(brightness, brightness, brightness);
						drawEntityOutline(renderManager, e, x, y, z, yaw, partialTicks);
					}
				}
			}
		}
	}

	/**
	 * Просчитать и отрисовать chunks с учётом occlusion queries.
	 */
	public final int renderOccludedChunks(PlayerEntity player, int pass) {
		// Only pass 0 resets the statistics, and drawChunkRange only adds to them on pass 0, so
		// the counters describe the first pass of each frame.
		if (pass == 0) {
			occlusionChecks = 0;
			hiddenChunkCount = 0;
			occludedChunkCount = 0;
			drawnChunkCount = 0;
		}

		// The distance moved is measured from the position of the last sort, not from the previous
		// frame, so slow movement still triggers a sort once it adds up.
		float movedX = player.posX - lastViewX;
		float movedY = player.posY - lastViewY;
		float movedZ = player.posZ - lastViewZ;

		// Re-sorts only after the player has moved more than 4 units since the last sort, 16 being
		// 4 squared: a move of (3, 0, 3) gives 18 and re-sorts, while (2, 0, 2) gives 8 and keeps
		// the old order.
		if (movedX * movedX + movedY * movedY + movedZ * movedZ > 16f) {
			lastViewX = player.posX;
			lastViewY = player.posY;
			lastViewZ = player.posZ;
			// The Object[] overload of sortChunks with a ZeroComparator2 built around the player;
			// cullDistantChunks uses the List overload with a different comparator.
			sortChunks(sortedChunks, new ZeroComparator2(player));
		}

		int totalLists;

		// Queries are issued only on pass 0. Other passes, and pass 0 without query support, draw
		// every chunk whose visible and dirty flags are set, so they reuse the dirty results pass
		// 0 left behind.
		if (occlusionQuerySupported && pass == 0) {
			int batchSize = 8;
			// The first eight sorted chunks are never skipped: pending results are collected, then
			// dirty is forced true so they draw this frame whatever their queries reported. The
			// code indexes 0 to 7 directly, so the world needs at least eight chunks for this
			// path.
			collectQueryResults(0, 8);
			for (int i = 0; i < 8; i++) {
				sortedChunks[i].dirty = true;
			}
			// Drawing the nearest eight first fills the depth buffer that the query boxes of the
			// following, farther batches are tested against.
			totalLists = 0 + drawChunkRange(0, 8, pass);

			// диапазоны удваиваются: 8..16, 16..32, ...
			do {
				// nextBatch keeps the old size as the start of the range while batchSize doubles
				// to become its end, capped at the array length. With 40 chunks the ranges are 8
				// to 16, 16 to 32 and 32 to 40, and the loop ends once batchSize reaches the
				// length.
				int nextBatch = batchSize;
				if ((batchSize <<= 1) > sortedChunks.length) {
					batchSize = sortedChunks.length;
				}

				// Query boxes are drawn untextured and unlit, with colour and depth writes off, so
				// they only test against the depth buffer and leave no trace on screen or in
				// depth.
				GL11.glDisable(GL11.GL_TEXTURE_2D);
				GL11.glDisable(GL11.GL_LIGHTING);
				GL11.glDisable(GL11.GL_ALPHA_TEST);
				GL11.glColorMask(false, false, false, false);
				GL11.glDepthMask(false);

				// Results for this range are gathered before new queries go out, so a chunk whose
				// last query has finished can be queried again within the same frame.
				collectQueryResults(nextBatch, batchSize);

				for (int i = nextBatch; i < batchSize; i++) {
					// A chunk with visible false is marked dirty, so when it becomes visible again
					// it draws until a query reports it hidden; while visible is false it is still
					// counted as hidden and not drawn.
					if (!sortedChunks[i].visible) {
						sortedChunks[i].dirty = true;
					}
					// A chunk is queried only when visible and without a query in flight; queued
					// stays true until collectQueryResults finds the result available.
					if (sortedChunks[i].visible && !sortedChunks[i].queued) {
						// Farther chunks are queried less often: everyNth is 1 plus sqrt's result
						// over 64, truncated. A result of 200 gives 3.125 and everyNth 4, so the
						// chunk is queried on frames where frameCounter % 4 equals its index % 4,
						// and neighbours in the sorted order take turns.
						float roughDist = sqrt(distanceSquared(sortedChunks[i], player)) / 64f;
						int everyNth = (int) (1f + roughDist);
						if (frameCounter % everyNth == i % everyNth) {
							// Each chunk's query uses its own object id, sortIndex, so every chunk
							// can have one query in flight at a time.
							ARBOcclusionQuery.glBeginQueryARB(ARBOcclusionQuery.GL_SAMPLES_PASSED_ARB, sortedChunks[i].sortIndex);
							// drawOcclusionBox runs between begin and end, so the samples it
							// produces are what the query counts.
							drawOcclusionBox(sortedChunks[i]);
							ARBOcclusionQuery.glEndQueryARB(ARBOcclusionQuery.GL_SAMPLES_PASSED_ARB);
							sortedChunks[i].queued = true;
						}
					}
				}

				// Colour and depth writes, texturing and alpha test come back before the range is
				// drawn; lighting is not re-enabled in this method.
				GL11.glColorMask(true, true, true, true);
				GL11.glDepthMask(true);
				GL11.glEnable(GL11.GL_TEXTURE_2D);
				GL11.glEnable(GL11.GL_ALPHA_TEST);

				// The range is drawn after its queries are issued, so its chunks add depth that
				// the next, farther batch is tested against.
				totalLists += drawChunkRange(nextBatch, batchSize, pass);
			} while (batchSize < sortedChunks.length);

			// totalLists is the sum of the values drawChunkRange returned for every range.
			return totalLists;
		}

		// Without queries, or on any pass but 0, a single call covers the whole sorted array.
		totalLists = 0 + drawChunkRange(0, sortedChunks.length, pass);
		return totalLists;
	}

	/**
	 * Забрать готовые результаты occlusion queries для диапазона чанков и обновить их флаги.
	 */
	private void collectQueryResults(int from, int to) {
		// For each chunk in the range with a query in flight, availability is checked first;
		// reading GL_QUERY_RESULT_ARB before it is available could stall until the GPU finishes. A
		// result not yet available leaves both queued and dirty as they were, so the chunk keeps
		// its last decision.
		for (int i = from; i < to; i++) {
			if (sortedChunks[i].queued) {
				clearAvailabilityBuffer(intBuffer);
				ARBOcclusionQuery.glGetQueryObjectuARB(sortedChunks[i].sortIndex, ARBOcclusionQuery.GL_QUERY_RESULT_AVAILABLE_ARB, intBuffer);
				if (readAvailability(intBuffer, 0) != 0) {
					// queued is cleared only once the result is known, which lets
					// renderOccludedChunks issue the next query for this chunk.
					sortedChunks[i].queued = false;
					clearSampleBuffer(intBuffer);
					ARBOcclusionQuery.glGetQueryObjectuARB(sortedChunks[i].sortIndex, ARBOcclusionQuery.GL_QUERY_RESULT_ARB, intBuffer);
					// dirty becomes true when any sample passed and false when the box was fully
					// hidden; false makes drawChunkRange skip the chunk and count it as occluded.
					sortedChunks[i].dirty = readSampleCount(intBuffer, 0) != 0;
				}
			}
		}
	}

	/**
	 * Собрать display-list'ы чанков диапазона и вызвать их.
	 */
	private int drawChunkRange(int from, int to, int pass) {
		// listCount is the running fill of the shared listIds array; collectLists appends to it
		// and returns the new length.
		int listCount = 0;

		for (int i = from; i < to; i++) {
			// On pass 0 each chunk adds one to occlusionChecks and to exactly one of three
			// counters: hidden when not visible, occluded when visible but not dirty, drawn when
			// visible and dirty.
			if (pass == 0) {
				occlusionChecks++;
				if (!sortedChunks[i].visible) {
					hiddenChunkCount++;
				}
				if (sortedChunks[i].visible && !sortedChunks[i].dirty) {
					occludedChunkCount++;
				}
				if (sortedChunks[i].visible && sortedChunks[i].dirty) {
					drawnChunkCount++;
				}
			}

			// Only chunks both visible and dirty contribute lists, with pass handed on so
			// collectLists can pick per pass.
			if (sortedChunks[i].visible && sortedChunks[i].dirty) {
				listCount = collectLists(sortedChunks[i], listIds, listCount, pass);
			}
		}

		// The collected ids go into displayListBuffer through clearDisplayListBuffer, putIntArray
		// with listIds, 0 and listCount, and flipBuffer, before glCallLists reads it. The buffer
		// is shared and refilled on every call, so after a frame it holds the lists of the last
		// range drawn, which renderTerrainLayer replays.
		clearDisplayListBuffer(displayListBuffer);
		putIntArray(displayListBuffer, listIds, 0, listCount);
		flipBuffer(displayListBuffer);

		// An empty range makes no glCallLists call at all.
		if (remaining(displayListBuffer) > 0) {
			GL11.glCallLists(displayListBuffer);
		}

		return position(displayListBuffer);
	}

	/**
	 * Повторно вызвать последние собранные display-list'ы чанков.
	 */
	public final void renderTerrainLayer() {
		// Binds a texture from the TextureManager and replays whatever ids the most recent
		// drawChunkRange call left in displayListBuffer, without collecting any chunks again.
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, bindTextureId(textureManager, TextureNames.decode("")));
		GL11.glCallLists(displayListBuffer);
	}

	public final void advanceFrame() {
		// frameCounter feeds the everyNth query schedule in renderOccludedChunks; calling this
		// once per frame rotates which far chunks get queried.
		frameCounter++;
	}

	/**
	 * Рендер неба.
	 */
	public final void renderSky(float partial) {
		// The sky plane is drawn untextured; texturing comes back on before the textured quad.
		GL11.glDisable(GL11.GL_TEXTURE_2D);

		// skyColor returns the colour in a Vector32, read as red, green and blue from coordX,
		// coordY and coordZ.
		Vector32 bg = skyColor(world, partial);
		float rr = bg.coordX;
		float gg = bg.coordY;
		float bb = bg.coordZ;

		// Anaglyph mode mixes the channels with weights 30/59/11, 30/70 and 30/70 percent. Pure
		// red (1, 0, 0) becomes (0.3, 0.3, 0.3), and pure green (0, 1, 0) becomes (0.59, 0.7, 0).
		if (game.settings.anaglyph) {
			float grayR = (rr * 30f + gg * 59f + bb * 11f) / 100f;
			float grayG = (rr * 30f + gg * 70f) / 100f;
			float grayB = (rr * 30f + bb * 70f) / 100f;
			rr = grayR;
			gg = grayG;
			bb = grayB;
		}

		// Depth writes stay off through the sky plane, the textured quad and the 500-quad list, so
		// none of them hides geometry drawn later.
		GL11.glDepthMask(false);

		// плоскость неба
		VertexBatcher t = VertexBatcher.instance;
		// beginSkyPlane and tessellatorVoidA bracket the plane's vertices and link through
		// flushBatchHandle and flushVerticesHandle, the same pair of handles that frames each quad
		// in the constructor.
		beginSkyPlane(VertexBatcher.instance);
		setColor3(t, rr, gg, bb);
		// The sky plane sits 10 blocks above the top of the world.
		final float skyBase = (float) (world.height + 10);
		final int stepXZ = 512;
		// The grid runs from -2048 to the world size plus 2048 in 512-unit squares. For a world
		// 256 wide, x takes the 9 values -2048, -1536 and so on up to 2048, and the last square
		// reaches 2560, past the 2304 bound.
		int minXZ = -2048;
		int maxX = world.rowStride + 2048;
		int maxZ = world.depth + 2048;
		for (int x = minXZ; x < maxX; x += stepXZ) {
			for (int z = minXZ; z < maxZ; z += stepXZ) {
				// Corners go out as (x, z), (x + 512, z), (x + 512, z + 512), (x, z + 512),
				// through four helpers that share one vertex handle and type but each keep their
				// own cell.
				addVertex(t, (float) x, skyBase, (float) z);
				addSkyVertexFarX(t, (float) (x + stepXZ), skyBase, (float) z);
				addSkyVertexFarXZ(t, (float) (x + stepXZ), skyBase, (float) (z + stepXZ));
				fourFloatCall(t, (float) x, skyBase, (float) (z + stepXZ));
			}
		}
		tessellatorVoidA(t);

		GL11.glEnable(GL11.GL_TEXTURE_2D);
		// What follows is textured and blended additively with GL_ONE, GL_ONE, so it only
		// brightens the sky behind it; fog and alpha test are off until the restore further down.
		GL11.glDisable(GL11.GL_FOG);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);

		GL11.glPushMatrix();

		// Sky objects are centred on the interpolated position of world.chunkProvider, the same
		// entity renderEntities skips, so they move with it.
		float lx = world.chunkProvider.prevPosX + (world.chunkProvider.posX - world.chunkProvider.prevPosX) * partial;
		float ly = world.chunkProvider.prevPosY + (world.chunkProvider.posY - world.chunkProvider.prevPosY) * partial;
		float lz = world.chunkProvider.prevPosZ + (world.chunkProvider.posZ - world.chunkProvider.prevPosZ) * partial;

		GL11.glColor4f(1f, 1f, 1f, 1f);
		GL11.glTranslatef(lx, ly, lz);
		GL11.glRotatef(0f, 0f, 0f, 1f);
		readNoArgFloat();
		GL11.glRotatef(36000f, 1f, 0f, 0f);

		GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureLookupA(textureManager, TextureNames.decode("")));

		// пустой батч
		tessellatorVoidB(t);
		tessellatorVoidC(t);

		// квад ±20 на расстоянии 100
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureLookupB(textureManager, TextureNames.decode("")));
		// tessellatorVoidD and tessellatorVoidE wrap four corners at y = -100 and plus or minus 20
		// in x and z, given in the same uv order as the constructor's small quads.
		tessellatorVoidD(t);
		tessellatorSixFloat(t, -20f, -100f,  20f, 1f, 1f);
		sixFloatA(t,  20f, -100f,  20f, 0f, 1f);
		sixFloatB(t,  20f, -100f, -20f, 0f, 0f);
		sixFloatC(t, -20f, -100f, -20f, 1f, 0f);
		tessellatorVoidE(t);

		GL11.glDisable(GL11.GL_TEXTURE_2D);
		// starVis is 1 minus (twice floatToFloat's result plus 0.75), clamped to 0..1: a result of
		// 0 gives 0.25, and -0.5 gives 1.25, clamped to 1. The alpha is then squared and halved,
		// so 0.25 gives 0.03125 and 1 gives 0.5.
		float starVis = 1f - (floatToFloat(628.31854f) * 2f + 0.75f);
		if (starVis < 0f) starVis = 0f;
		if (starVis > 1f) starVis = 1f;
		float starA = starVis * starVis * 0.5f;
		GL11.glColor4f(starA, starA, starA, starA);
		// The 500-quad list is replayed untextured in that grey and alpha; its compounded
		// rotations vanish with the glPopMatrix that follows.
		GL11.glCallList(cloudListBase);

		// Colour, texturing, blending, alpha test, fog and the matrix are all put back before the
		// cloud plane.
		GL11.glColor4f(1f, 1f, 1f, 1f);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glEnable(GL11.GL_FOG);
		GL11.glPopMatrix();

		// Depth writes come back on, so the cloud plane that follows writes depth.
		GL11.glDepthMask(true);

		GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureLookupC(textureManager, TextureNames.decode("")));
		GL11.glColor4f(1f, 1f, 1f, 1f);

		// cloudVis is twice floatToFloatB's result plus 0.5, clamped to 0..1: a result of 0.2
		// gives 0.9, and -0.5 gives -0.5, clamped to 0.
		float cloudVis = floatToFloatB(628.31854f) * 2f + 0.5f;
		if (cloudVis < 0f) cloudVis = 0f;
		if (cloudVis > 1f) cloudVis = 1f;

		// world.cloudColor is unpacked as 0xRRGGBB; 0x80FFFF gives red 128 / 255, about 0.502,
		// with green and blue at 1.
		float cr = (world.cloudColor >> 16 & 0xff) / 255f;
		float cg = (world.cloudColor >> 8 & 0xff) / 255f;
		float cb = (world.cloudColor & 0xff) / 255f;

		// Red and green are scaled from 0.1 to 1.0 and blue from 0.15 to 1.0 as cloudVis goes from
		// 0 to 1; at cloudVis 0 a white cloud colour becomes (0.1, 0.1, 0.15).
		Vector32 cloudTint = new Vector32(cr * (cloudVis * 0.9f + 0.1f), cg * (cloudVis * 0.9f + 0.1f), cb * (cloudVis * 0.85f + 0.15f));
		cr = cloudTint.coordX;
		cg = cloudTint.coordY;
		cb = cloudTint.coordZ;

		// Same weights as the sky's anaglyph mix, but cb is computed first while cr still holds
		// the unmixed red; assigning cr before cb would feed the mixed red into blue.
		if (game.settings.anaglyph) {
			float grayR = (cr * 30f + cg * 59f + cb * 11f) / 100f;
			float grayG = (cr * 30f + cg * 70f) / 100f;
			cb = (cr * 30f + cb * 70f) / 100f;
			cr = grayR;
			cg = grayG;
		}

		// The cloud plane lies at world.unusedLevel and uses the same grid bounds as the sky
		// plane.
		int cloudLevel = world.unusedLevel;
		// tessellatorVoidF and tessellatorVoidG bracket the cloud vertices through the same two
		// handles as the sky plane's brackets.
		tessellatorVoidF(t);
		fourFloatB(t, cr, cg, cb);
		for (int x = minXZ; x < maxX; x += stepXZ) {
			for (int z = minXZ; z < maxZ; z += stepXZ) {
				// Texture coordinates are world coordinates over 2048, so the texture repeats once
				// every 2048 units and each 512-unit square covers a quarter of it. These vertices
				// go through vertexWithTexCoord called directly on the batcher, not through a
				// linked helper.
				t.vertexWithTexCoord((float) x, (float) cloudLevel, (float) z, x / 2048f, z / 2048f);
				t.vertexWithTexCoord((float) (x + stepXZ), (float) cloudLevel, (float) z, (x + stepXZ) / 2048f, z / 2048f);
				t.vertexWithTexCoord((float) (x + stepXZ), (float) cloudLevel, (float) (z + stepXZ), (x + stepXZ) / 2048f, (z + stepXZ) / 2048f);
				t.vertexWithTexCoord((float) x, (float) cloudLevel, (float) (z + stepXZ), x / 2048f, (z + stepXZ) / 2048f);
			}
		}
		tessellatorVoidG(t);
	}

	/**
	 * Отрисовать плоскость вокруг мира (chunkListBase).
	 */
	public final void renderGroundPlane() {
		// Brightness comes from a single sample at (0, dirtLevel, 0) and applies to the whole
		// plane.
		float brightness = worldSampleFloat(world, 0, world.dirtLevel, 0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureLookupD(textureManager, GroundTextureNames.decode("")));
		// A second texture replaces the first when dirtLevel is above seaLevel and the world's
		// fill block is water.
		if (world.dirtLevel > world.seaLevel && world.fillBlockId == Block.WATER.id) {
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureLookupE(textureManager, GroundTextureNames.decode("")));
		}
		GL11.glColor4f(brightness, brightness, brightness, 1f);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		// Replays the plane compiled by buildGroundLists under the bound texture and grey colour.
		GL11.glCallList(chunkListBase);
	}

	/**
	 * Построить плоскость вокруг мира на уровне dirtLevel (клетки внутри мира пропускаются, если уровень не отрицательный).
	 */
	private void buildGroundLists() {
		VertexBatcher t = VertexBatcher.instance;

		float seaY = (float) world.dirtLevel;
		// Tiles are 128 units, shrunk to the world's width or depth if smaller, and margin is the
		// number of tiles that covers 2048 units. A 64-wide world gets 64-unit tiles and margin
		// 32; a 256 by 256 world gets 128-unit tiles and margin 16; both reach 2048 past each
		// edge. A width or depth of 0 makes tileM 0 and the division throw ArithmeticException.
		int tileM = 128;
		if (tileM > world.rowStride) tileM = world.rowStride;
		if (tileM > world.depth) tileM = world.depth;
		int margin = 2048 / tileM;

		// As with the other tiled planes, the vertices are bracketed by one flushBatchHandle site
		// and one flushVerticesHandle site.
		tessellatorVoidH(t);
		for (int x = -tileM * margin; x < world.rowStride + tileM * margin; x += tileM) {
			for (int z = -tileM * margin; z < world.depth + tileM * margin; z += tileM) {
				// Tiles over the world itself are left out unless dirtLevel is negative, so
				// normally the plane only rings the world; with a negative level it covers the
				// world too.
				if (seaY < 0f || x < 0 || z < 0 || x >= world.rowStride || z >= world.depth) {
					// Corners are (x, z + t), (x + t, z + t), (x + t, z), (x, z), with texture
					// coordinates from 0 to tileM, one texture unit per block.
					sixFloatD(t, (float) x, seaY, (float) (z + tileM), 0f, (float) tileM);
					sixFloatE(t, (float) (x + tileM), seaY, (float) (z + tileM), (float) tileM, (float) tileM);
					sixFloatF(t, (float) (x + tileM), seaY, (float) z, (float) tileM, 0f);
					sixFloatG(t, (float) x, seaY, (float) z, 0f, 0f);
				}
			}
		}
		tessellatorVoidI(t);
	}

	/**
	 * Отрисовать второй слой вокруг мира (chunkListBase + 1) с прозрачностью.
	 */
	public final void renderClouds() {
		// Draws the list compiled from drawGroundShadow, which records its own blend function and
		// ends by disabling blending; the glDisable here therefore repeats state the list has
		// already set.
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureLookupF(textureManager, SurfaceTextureNames.decode("")));
		// Brightness is one sample at (0, seaLevel, 0), applied as a grey colour with alpha 1.
		float seaVal = worldSampleFloatB(world, 0, world.seaLevel, 0);
		GL11.glColor4f(seaVal, seaVal, seaVal, 1f);
		GL11.glCallList(chunkListBase + 1);
		GL11.glColor4f(1f, 1f, 1f, 1f);
		GL11.glDisable(GL11.GL_BLEND);
	}


    /**
     * Builds the plane at seaLevel around the world, shifted by the water block's bounds. It runs
     * only while onBatchStart or onUpdateFinished has a GL_COMPILE list open, so its GL state
     * calls are recorded into that list and replayed on every renderClouds call.
     */
    private void drawGroundShadow() {
        World world;
        float seaLevel = (world = this.world).seaLevel;
        // Recorded into the list, so every replay sets this standard alpha blend before the tiles.
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        VertexBatcher tessellator = VertexBatcher.instance;
        // Same tile sizing as buildGroundLists: 128 capped by width and depth, with margin 2048 /
        // step tiles beyond each edge.
        int step = 128;
        if(128 > this.world.rowStride) {
            step = this.world.rowStride;
        }

        if(step > this.world.depth) {
            step = this.world.depth;
        }

        int margin = 2048 / step;
        tessellatorVoidJ(tessellator);
        // Water's minimum X and Z shift every corner and its minY raises the height, so the plane
        // lines up with a water block's box rather than whole block bounds.
        float offsetX = Block.WATER.minX;
        float offsetZ = Block.WATER.minZ;

        for(int x = -step * margin; x < this.world.rowStride + step * margin; x += step) {
            for(int z = -step * margin; z < this.world.depth + step * margin; z += step) {
                float y = seaLevel + Block.WATER.minY;
                // Tiles inside the world bounds are skipped unless the sea level is below zero
                if(!(seaLevel < 0.0F) && x >= 0 && z >= 0 && x < this.world.rowStride && z < this.world.depth) {
                    continue;
                }
                // Each tile is emitted twice, first as (x, z + s), (x + s, z + s), (x + s, z), (x,
                // z) and then as the same corners in reverse. The reversed copy has the opposite
                // winding, so the surface shows from above and below even with back faces culled.
                sixFloatH(tessellator, x + offsetX, y, z + step + offsetZ, 0.0F, step);
                sixFloatI(tessellator, x + step + offsetX, y, z + step + offsetZ, step, step);
                drawQuadLeft(tessellator, x + step + offsetX, y, z + offsetZ, step, 0.0F);
                drawQuadRight(tessellator, x + offsetX, y, z + offsetZ, 0.0F, 0.0F);
                drawQuadBottom(tessellator, x + offsetX, y, z + offsetZ, 0.0F, 0.0F);
                drawQuadTop(tessellator, x + step + offsetX, y, z + offsetZ, step, 0.0F);
                drawQuadFront(tessellator, x + step + offsetX, y, z + step + offsetZ, step, step);
                drawQuadBack(tessellator, x + offsetX, y, z + step + offsetZ, 0.0F, step);
            }
        }

        // The glDisable after the flush is recorded too, so every replay leaves blending off.
        flushBatchB(tessellator);
        GL11.glDisable(GL11.GL_BLEND);
    }


    /**
     * Sorts the rebuild queue with a ZeroComparator for the player, then takes entries from the
     * end of that order and hands each to releaseChunk. The first five taken, or all if fewer, are
     * handled whatever their distance; after that it stops at the first entry whose chunkDistance
     * is above 2500.
     */
    public final void cullDistantChunks(PlayerEntity player) {
        sortChunks(this.chunksToRender, new ZeroComparator(player));
        int lastIndex = this.chunksToRender.size() - 1;
        int count = this.chunksToRender.size();

        for(int i = 0; i < count; ++i) {
            ChunkDisplayList chunk;
            // lastIndex - i always names the current last element: each pass removes that element,
            // so after i removals the list has count - i entries and its last index is lastIndex -
            // i. Each chunk is in the list once, so remove(chunk) takes out that same element.
            if(chunkDistance(chunk = (ChunkDisplayList)this.chunksToRender.get(lastIndex - i), player) > 2500.0F && i > 4) {
                return;
            }

            // remove(Object) scans the list from the front. Clearing needsUpdate after
            // releaseChunk lets queueChunksInBox queue this chunk again on its next edit.
            this.chunksToRender.remove(chunk);
            releaseChunk(chunk);
            chunk.needsUpdate = false;
        }

    }

    public final void drawBlockDamage(HitResult hit) {
        VertexBatcher tessellator = VertexBatcher.instance;
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
        // Alpha pulses with time: adjustFloat of currentTime() / 100, times 0.2, plus 0.4, all
        // halved. A result of 0 gives 0.2 and a result of 1 gives 0.3. This colour is set even
        // when breakProgress is not above zero.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, (adjustFloat(currentTime() / 100.0F) * 0.2F + 0.4F) * 0.5F);
        if(this.breakProgress > 0.0F) {
            // With GL_DST_COLOR and GL_SRC_COLOR the result is 2 times source times destination,
            // so a texel of 0.5 leaves the face unchanged, darker texels darken it and brighter
            // ones brighten it.
            GL11.glBlendFunc(GL11.GL_DST_COLOR, GL11.GL_SRC_COLOR);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureIndex(this.textureManager, StringDecoderC.decode("")));
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 0.5F);
            GL11.glPushMatrix();
            int blockId;
            // lightValue's result serves as a block id: above zero it indexes Block.BLOCKS,
            // otherwise block stays null and Block.STONE stands in, so the overlay always has a
            // shape to draw.
            Block block = (blockId = lightValue(this.world, hit.blockX, hit.blockY, hit.blockZ)) > 0?Block.BLOCKS[blockId]:null;
            GL11.glDisable(GL11.GL_ALPHA_TEST);
            // beginBatch and endBatch run back to back before the block is drawn, and flushPending
            // after it; beginBatch links through flushBatchHandle and endBatch through a handle
            // only it uses.
            beginBatch(tessellator);
            endBatch(tessellator);
            if(block == null) {
                block = Block.STONE;
            }

            // The last argument is 240 plus ten times breakProgress, truncated: 0.35 gives 243 and
            // 0.99 gives 249.
            renderBlockAt(this.blockRenderer, block, hit.blockX, hit.blockY, hit.blockZ, 240 + (int)(this.breakProgress * 10.0F));
            flushPending(tessellator);
            GL11.glEnable(GL11.GL_ALPHA_TEST);
            GL11.glDepthMask(true);
            GL11.glPopMatrix();
        }

        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
    }

    /**
     * Outlines the hit block using its own min and max bounds rather than a full cube, untextured
     * and with depth writes off while the lines are drawn.
     */
    public final void drawSelectionBox(HitResult hit) {
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glColor4f(255.0F, 255.0F, 255.0F, 255.0F);
        GL11.glLineWidth(2.0F);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glDepthMask(false);
        int blockId;
        // lightLevel's result is used as a block id; zero or less means there is nothing to
        // outline, and only the state changes around the block run.
        if((blockId = lightLevel(this.world, hit.blockX, hit.blockY, hit.blockZ)) > 0) {
            int blockX = hit.blockX;
            int blockY = hit.blockY;
            int blockZ = hit.blockZ;
            int y = blockY;
            int x = blockX;
            Block block = Block.BLOCKS[blockId];
            // The box spans the block's bounds offset to its position, then goes through offsetBox
            // with 0.002 on each axis; the edges are drawn from the returned box.
            BoundingBox box = offsetBox(new BoundingBox((float) x + block.minX, (float) y + block.minY, (float) blockZ + block.minZ, (float) x + block.maxX, (float) y + block.maxY, (float) blockZ + block.maxZ), 0.002f, 0.002f, 0.002f);
            VertexBatcher tessellator = VertexBatcher.instance;
            // Three vertex groups follow, each opened with an int setting and closed by a flush.
            // The first, with 3, traces the bottom at minX/minZ, maxX/minZ, maxX/maxZ, minX/maxZ
            // and back to the start; the second, also 3, traces the same loop at maxY. The third,
            // with 1, sends eight vertices pairing each bottom corner with the corner above it.
            setBatchState(VertexBatcher.instance, 3);
            drawAxisX(tessellator, box.minX, box.minY, box.minZ);
            drawAxisY(tessellator, box.maxX, box.minY, box.minZ);
            drawAxisZ(tessellator, box.maxX, box.minY, box.maxZ);
            drawAxisW(tessellator, box.minX, box.minY, box.maxZ);
            vertexCall142(tessellator, box.minX, box.minY, box.minZ);
            batcherCall143(tessellator);
            batcherIntCall144(tessellator, 3);
            vertexCall145(tessellator, box.minX, box.maxY, box.minZ);
            vertexCall146(tessellator, box.maxX, box.maxY, box.minZ);
            vertexCall147(tessellator, box.maxX, box.maxY, box.maxZ);
            vertexCall148(tessellator, box.minX, box.maxY, box.maxZ);
            vertexCall149(tessellator, box.minX, box.maxY, box.minZ);
            batcherCall150(tessellator);
            batcherIntCall151(tessellator, 1);
            vertexCall152(tessellator, box.minX, box.minY, box.minZ);
            vertexCall153(tessellator, box.minX, box.maxY, box.minZ);
            vertexCall154(tessellator, box.maxX, box.minY, box.minZ);
            vertexCall155(tessellator, box.maxX, box.maxY, box.minZ);
            vertexCall156(tessellator, box.maxX, box.minY, box.maxZ);
            vertexCall157(tessellator, box.maxX, box.maxY, box.maxZ);
            vertexCall158(tessellator, box.minX, box.minY, box.maxZ);
            vertexCall159(tessellator, box.minX, box.maxY, box.maxZ);
            batcherCall160(tessellator);
        }

        // Depth writes, texturing and blending are restored in every case, including when nothing
        // was outlined.
        GL11.glDepthMask(true);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }

    private void queueChunksInBox(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        // Block coordinates become chunk indices by integer division, which truncates toward zero,
        // so -1 / 16 is 0 rather than -1; the clamps then keep every index inside the chunk grid.
        // For a 256-wide world a maxX of 256 gives 16, clamped to 15.
        int minChunkX = minX / 16;
        int minChunkY = minY / 16;
        int minChunkZ = minZ / 16;
        int maxChunkX = maxX / 16;
        int maxChunkY = maxY / 16;
        int maxChunkZ = maxZ / 16;

        if(minChunkX < 0) {
            minChunkX = 0;
        }

        if(minChunkY < 0) {
            minChunkY = 0;
        }

        if(minChunkZ < 0) {
            minChunkZ = 0;
        }

        if(maxChunkX > this.chunkCountX - 1) {
            maxChunkX = this.chunkCountX - 1;
        }

        if(maxChunkY > this.chunkCountY - 1) {
            maxChunkY = this.chunkCountY - 1;
        }

        if(maxChunkZ > this.chunkCountZ - 1) {
            maxChunkZ = this.chunkCountZ - 1;
        }

        // Both ends are inclusive. A chunk already flagged needsUpdate is skipped, so overlapping
        // edits never queue the same chunk twice.
        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkY = minChunkY; chunkY <= maxChunkY; chunkY++) {
                for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                    ChunkDisplayList chunk;
                    if (!(chunk = this.chunks[(chunkZ * this.chunkCountY + chunkY) * this.chunkCountX + chunkX]).needsUpdate) {
                        chunk.needsUpdate = true;
                        this.chunksToRender.add(this.chunks[(chunkZ * this.chunkCountY + chunkY) * this.chunkCountX + chunkX]);
                    }
                }
            }
        }
    }

    @Override
    public final void onSectionLit(int x, int y, int z) {
        // A one-block margin on every side: a change at block (16, 5, 0) gives 15 to 17 in X,
        // which spans chunks 0 and 1, so the neighbour sharing that face is rebuilt as well.
        this.queueChunksInBox(x - 1, y - 1, z - 1, x + 1, y + 1, z + 1);
    }

    @Override
    public final void onRegionDirty(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        // The edited box grows by one block on each side for the same reason as in onSectionLit,
        // so chunks touching its faces are queued too.
        this.queueChunksInBox(minX - 1, minY - 1, minZ - 1, maxX + 1, maxY + 1, maxZ + 1);

    }

    public final void renderChunks(FrustumCuller frustum) {
        // Hands every chunk, in flat order and whether queued or not, to chunkCullerCall with the
        // frustum; nothing is drawn here.
        for(int i = 0; i < this.chunks.length; ++i) {
            chunkCullerCall(this.chunks[i], frustum);
        }

    }


    @Override
    public final void onQuadEmitted(String text, float x, float y, float z, float width, float height) {
        // Forwards the text and its five floats unchanged, in order, to game.soundManager, which
        // the helper takes as an OverlayRenderer.
        overlayTextCall(this.game.soundManager, text, x, y, z, width, height);
    }

    @Override
    public final void onTextEmitted(String str, float x, float y, float z) {
        LivingEntity provider = this.world.chunkProvider;
        LivingEntity provider1 = this.world.chunkProvider;
        LivingEntity provider2 = world.chunkProvider;

    }

    @Override
    public final void onPointEmitted(float x, float y, float z) {
        // Forwards the three coordinates unchanged to game.soundManager through overlayFloatsCall.
        overlayFloatsCall(this.game.soundManager, x, y, z);
    }

    @Override
    public final void onLightAdded(Entity entity) {
        // Entities without a displayName are skipped; otherwise the name goes to the
        // TextureManager together with a new SkinConverter for each entity.
        if(entity.displayName != null) {
            textureImageCall(this.textureManager, entity.displayName, new SkinConverter());
        }
    }

    @Override
    public final void onLightRemoved(Entity entity) {
        // Mirrors onLightAdded: the same displayName, with null skipped, is passed to
        // textureNameCall.
        if(entity.displayName != null) {
            textureNameCall(this.textureManager, entity.displayName);
        }
    }

    @Override
    public final void onUpdateFinished() {
        // Recompiles only the two surrounding planes, the same two compiles onBatchStart ends
        // with, leaving the chunks and the rebuild queue untouched.
        GL11.glNewList(this.chunkListBase, GL11.GL_COMPILE);
        buildGroundLists();
        GL11.glEndList();
        GL11.glNewList(this.chunkListBase + 1, GL11.GL_COMPILE);
        this.drawGroundShadow();
        GL11.glEndList();
    }
    /**
     * Shared by the bootstrapVirtual and bootstrapStatic methods, 44 slots created on first use;
     * each method owns the slot in its name. Their slot numbers and those of callSites never
     * overlap and together cover 0 to 43.
     */
    private static transient volatile Object[] bootstrapCache;

    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual34 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        // The array is created on first use and a filled slot is returned as it is, so each slot's
        // class and member lookup happens only once.
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        // findVirtual expects the type without the receiver, so dropParameterTypes(0, 1) strips
        // the leading parameter of the call type; asType then adapts the handle back to the full
        // type, receiver first, and ConstantCallSite fixes that target for good.
        if (bootstrapCache[34] == null)
            bootstrapCache[34] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderB.decode("")),
                            StringDecoderB.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[34];
    }


    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual35 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        // Same shape as bootstrapVirtual34 with the names taken from StringDecoderC. A
        // ClassNotFoundException or NoSuchMethodException escapes before the store, so the slot
        // stays empty and the next call tries again.
        if (bootstrapCache[35] == null)
            bootstrapCache[35] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderC.decode("")),
                            StringDecoderC.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[35];
    }


    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual5 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        // Slot 5, another virtual lookup whose class and member names come from StringDecoderB.
        if (bootstrapCache[5] == null)
            bootstrapCache[5] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderB.decode("")),
                            StringDecoderB.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[5];
    }



    /**
     * Bootstrap method that links an invokedynamic call site to an invokestatic call.
     */
    private static Object bootstrapStatic1 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        // findStatic takes the call type whole, since a static target has no receiver to drop, and
        // asType on the identical type leaves the handle as it is.
        if (bootstrapCache[1] == null)
            bootstrapCache[1] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(StringDecoderC.decode("")),
                            StringDecoderC.decode(""),
                            type)
                    .asType(type));
        return bootstrapCache[1];
    }


    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual15 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        // Slot 15, a virtual target named through StringDecoderA; the receiver is dropped for the
        // lookup and restored by asType.
        if (bootstrapCache[15] == null)
            bootstrapCache[15] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderA.decode("")),
                            StringDecoderA.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[15];
    }




    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual19 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        // Slot 19, the same StringDecoderA virtual pattern as slot 15 with its own cached site.
        if (bootstrapCache[19] == null)
            bootstrapCache[19] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderA.decode("")),
                            StringDecoderA.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[19];
    }




    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual12 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        // Slot 12, the first of the lookups here that read their names from NameTableA.
        if (bootstrapCache[12] == null)
            bootstrapCache[12] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(NameTableA.decode("")),
                            NameTableA.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[12];
    }


    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual28 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        // Slot 28, a NameTableA virtual lookup cached separately from slot 12.
        if (bootstrapCache[28] == null)
            bootstrapCache[28] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(NameTableA.decode("")),
                            NameTableA.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[28];
    }





    /**
     * Bootstrap method that links an invokedynamic call site to an invokestatic call.
     */
    private static Object bootstrapStatic36 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        // Slot 36, a static NameTableA target looked up with the full call type.
        if (bootstrapCache[36] == null)
            bootstrapCache[36] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(NameTableA.decode("")),
                            NameTableA.decode(""),
                            type)
                    .asType(type));
        return bootstrapCache[36];
    }


    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual33 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        // Slot 33, a StringDecoderC virtual target, cached separately from slot 35.
        if (bootstrapCache[33] == null)
            bootstrapCache[33] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderC.decode("")),
                            StringDecoderC.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[33];
    }




    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual24 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        // Slot 24, a StringDecoderB virtual lookup.
        if (bootstrapCache[24] == null)
            bootstrapCache[24] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderB.decode("")),
                            StringDecoderB.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[24];
    }




    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual22 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        // Slot 22, another StringDecoderB virtual lookup with its own ConstantCallSite.
        if (bootstrapCache[22] == null)
            bootstrapCache[22] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderB.decode("")),
                            StringDecoderB.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[22];
    }




    /**
     * Bootstrap method that links an invokedynamic call site to an invokestatic call.
     */
    private static Object bootstrapStatic38 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        // Slot 38, a static target named by StringDecoderC, so no receiver is dropped.
        if (bootstrapCache[38] == null)
            bootstrapCache[38] = new ConstantCallSite(MethodHandles.lookup()
                    .findStatic(Class.forName(StringDecoderC.decode("")),
                            StringDecoderC.decode(""),
                            type)
                    .asType(type));
        return bootstrapCache[38];
    }





    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual40 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        // Slot 40, a StringDecoderB virtual lookup, the highest slot this array holds.
        if (bootstrapCache[40] == null)
            bootstrapCache[40] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderB.decode("")),
                            StringDecoderB.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[40];
    }




    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual23 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        // Slot 23, a StringDecoderB virtual lookup.
        if (bootstrapCache[23] == null)
            bootstrapCache[23] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderB.decode("")),
                            StringDecoderB.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[23];
    }




    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual9 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        // Slot 9, a NameTableA virtual lookup.
        if (bootstrapCache[9] == null)
            bootstrapCache[9] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(NameTableA.decode("")),
                            NameTableA.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[9];
    }





    /**
     * Bootstrap method that links an invokedynamic call site to an invokevirtual call.
     */
    private static Object bootstrapVirtual25 (Object caller , String name, MethodType type)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (bootstrapCache == null) bootstrapCache = new Object[44];
        // Slot 25, the last of the bootstrapCache methods, again a StringDecoderB virtual lookup.
        if (bootstrapCache[25] == null)
            bootstrapCache[25] = new ConstantCallSite(MethodHandles.lookup()
                    .findVirtual(Class.forName(StringDecoderB.decode("")),
                            StringDecoderB.decode(""),
                            type.dropParameterTypes(0, 1))
                    .asType(type));
        return bootstrapCache[25];
    }

	// Lazily filled cache of bootstrapped call sites, indexed by slot
	private static transient volatile Object[] callSites;
	private int state;

	/**
	 * Same lazy pattern as the bootstrap methods above but on the separate callSites array; slot 6
	 * is one of those bootstrapCache leaves free, so the two arrays together use each of 0 to 43
	 * once.
	 */
	private static Object openOpenImage(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[6] == null) {callSites[6] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[6];
	}

	/**
	 * Slot 8 of callSites, a virtual target whose receiver is dropped for the lookup and restored
	 * by asType.
	 */
	private static Object openRefresh(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[8] == null) {callSites[8] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[8];
	}

	/**
	 * Slot 10, a StringDecoderB virtual lookup cached like the two before it.
	 */
	private static Object notifyLoad(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[10] == null) {callSites[10] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[10];
	}

	/**
	 * Slot 37, a static target named through StringDecoderA: findStatic gets the full type with
	 * nothing dropped.
	 */
	private static Object bindTexture(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[37] == null) {callSites[37] = new ConstantCallSite((MethodHandles.lookup()).findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodtype).asType(methodtype));}
		return callSites[37];
	}

	/**
	 * Slot 4, a static target named through StringDecoderC.
	 */
	private static Object fillProbabilityGrid(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[4] == null) {callSites[4] = new ConstantCallSite((MethodHandles.lookup()).findStatic(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodtype).asType(methodtype));}
		return callSites[4];
	}

	/**
	 * Slot 41, a StringDecoderC virtual lookup.
	 */
	private static Object blockPower(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[41] == null) {callSites[41] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[41];
	}

	/**
	 * Slot 0, a NameTableA virtual lookup; the array is still created here if no other method has
	 * run first.
	 */
	private static Object refreshBuffers(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[0] == null) {callSites[0] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[0];
	}

	/**
	 * Slot 21, a StringDecoderC virtual lookup.
	 */
	private static Object setMotionBlocks(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[21] == null) {callSites[21] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[21];
	}

	/**
	 * Slot 26, a static NameTableA target with the call type used unchanged.
	 */
	private static Object applyMotion(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[26] == null) {callSites[26] = new ConstantCallSite((MethodHandles.lookup()).findStatic(Class.forName(NameTableA.decode("")), NameTableA.decode(""), methodtype).asType(methodtype));}
		return callSites[26];
	}

	/**
	 * Slot 42, a NameTableA virtual lookup.
	 */
	private static Object notifyBlockChunk(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[42] == null) {callSites[42] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[42];
	}

	/**
	 * Slot 3, a StringDecoderC virtual lookup.
	 */
	private static Object fillGrid(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[3] == null) {callSites[3] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[3];
	}

	/**
	 * Slot 27, a NameTableA virtual lookup.
	 */
	private static Object randomHash(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[27] == null) {callSites[27] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[27];
	}

	/**
	 * Slot 14, a StringDecoderB virtual lookup.
	 */
	private static Object lightPower(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[14] == null) {callSites[14] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[14];
	}

	/**
	 * Slot 2, a NameTableA virtual lookup.
	 */
	private static Object refreshPower(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[2] == null) {callSites[2] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[2];
	}

	/**
	 * Slot 16, a StringDecoderC virtual lookup.
	 */
	private static Object powerRadius(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[16] == null) {callSites[16] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[16];
	}

	/**
	 * Slot 39, a StringDecoderB virtual lookup.
	 */
	private static Object syncSurfaceCounts(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[39] == null) {callSites[39] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[39];
	}

	/**
	 * Slot 7, a StringDecoderA virtual lookup.
	 */
	private static Object applyLightTextureData(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[7] == null) {callSites[7] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[7];
	}

	/**
	 * Slot 20, a StringDecoderB virtual lookup.
	 */
	private static Object updateBiasedProbability(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[20] == null) {callSites[20] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[20];
	}

	/**
	 * Slot 17, a StringDecoderA virtual lookup.
	 */
	private static Object getTextureHandle(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[17] == null) {callSites[17] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[17];
	}

	/**
	 * Slot 32, a StringDecoderC virtual lookup.
	 */
	private static Object blockSignal(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[32] == null) {callSites[32] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderC.decode("")), StringDecoderC.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[32];
	}

	/**
	 * Slot 18, a StringDecoderB virtual lookup.
	 */
	private static Object scheduleRealm(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[18] == null) {callSites[18] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[18];
	}

	/**
	 * Slot 13, a StringDecoderB virtual lookup.
	 */
	private static Object gridProbability(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[13] == null) {callSites[13] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderB.decode("")), StringDecoderB.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[13];
	}

	/**
	 * Slot 31, a StringDecoderA virtual lookup.
	 */
	private static Object evaluateBlockSurface(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[31] == null) {callSites[31] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[31];
	}

	/**
	 * Slot 29, a NameTableA virtual lookup.
	 */
	private static Object noteWatchers(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[29] == null) {callSites[29] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[29];
	}

	/**
	 * Slot 30, a static StringDecoderA target looked up with the full call type.
	 */
	private static Object syncHeightStructures(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[30] == null) {callSites[30] = new ConstantCallSite((MethodHandles.lookup()).findStatic(Class.forName(StringDecoderA.decode("")), StringDecoderA.decode(""), methodtype).asType(methodtype));}
		return callSites[30];
	}

	/**
	 * Slot 43, the highest index of the 44-entry array, a NameTableA virtual lookup.
	 */
	private static Object applyGridChunkSurface(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[43] == null) {callSites[43] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[43];
	}

	/**
	 * Slot 11, the last callSites method, a NameTableA virtual lookup.
	 */
	private static Object applySignalData(Object lookupobject, String s, MethodType methodtype) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
	{
		if (callSites == null) {callSites = new Object[44];}
		if (callSites[11] == null) {callSites[11] = new ConstantCallSite((MethodHandles.lookup()).findVirtual(Class.forName(NameTableA.decode("")), NameTableA.decode(""), methodtype.dropParameterTypes(0, 1)).asType(methodtype));}
		return callSites[11];
	}

	// Links the call site on first use, caching either the site or the linkage error
	private static Buffer bufferSite(final IntBuffer paramIntBuffer)
	{
		// Cell 0 holds the linked site. On the first call the handle from bufferBootstrap is run
		// as a bootstrap with this class's lookup, a name and the type Buffer(IntBuffer), and
		// CallSiteLinker.site checks the target has exactly that type. A LinkageError is cached in
		// the cell instead, and every later call rethrows it from get.
		CallSiteLinker linkage = CallSiteLinker.cells.get(0);
		if (linkage == null) {try {linkage = CallSiteLinker.keep(0, CallSiteLinker.site(bufferBootstrap(), MethodHandles.lookup(), "", openNearImage()), null);} catch (LinkageError e) {linkage = CallSiteLinker.keep(0, null, e);}}
		// invokeExact needs the call type Buffer(IntBuffer) exactly, which the Buffer cast and the
		// IntBuffer parameter supply; any throwable, checked or not, leaves through pass without
		// being wrapped.
		try {return (Buffer)((CallSite) linkage.get()).getTarget().invokeExact(paramIntBuffer);} catch (Throwable e) {throw CallSiteLinker.pass(e);}
	}

	private static MethodHandle bufferBootstrap()
	{
		// Cell 1 caches the bootstrap handle found by findStatic on this class with the shape from
		// openNotifyImage. A ReflectiveOperationException becomes the matching LinkageError
		// through failure before it is cached, so the cell never stays empty after a failed
		// lookup. bufferSite, secondBufferSite, clearAvailabilityBuffer, clearSampleBuffer and
		// clearDisplayListBuffer all link through it.
		CallSiteLinker linkage = CallSiteLinker.cells.get(1);
		if (linkage == null) {try {linkage = CallSiteLinker.keep(1, MethodHandles.lookup().findStatic(WorldRenderer2.class, "", openNotifyImage()), null);} catch (ReflectiveOperationException e) {linkage = CallSiteLinker.keep(1, null, CallSiteLinker.failure(e)); } catch (LinkageError e) {linkage = CallSiteLinker.keep(1, null, e);}}
		return (MethodHandle) linkage.get();
	}

	/**
	 * The shape every bootstrap handle here is looked up with: an Object result from (Object,
	 * String, MethodType), matching the parameters of the bootstrap methods above and the three
	 * arguments CallSiteLinker.site passes.
	 */
	private static MethodType openNotifyImage() {Class<?>[] methodParameterArray = {Object.class, String.class, MethodType.class};return MethodType.methodType(Object.class, methodParameterArray); }

	/**
	 * Buffer(IntBuffer), the type of every helper that takes one IntBuffer and returns a Buffer,
	 * flipBuffer included.
	 */
	private static MethodType openNearImage() {Class<?>[] methodParameterArray = {IntBuffer.class};return MethodType.methodType(Buffer.class, methodParameterArray); }

	/**
	 * Cell 2, linked through intBootstrap with int(IntBuffer, int); the constructor reads the
	 * counter-bits answer at index 0 through it.
	 */
	private static int intSite(final IntBuffer paramIntBuffer, final int paramInt)
	{
		CallSiteLinker linkage = CallSiteLinker.cells.get(2);
		if (linkage == null) {try {linkage = CallSiteLinker.keep(2, CallSiteLinker.site(intBootstrap(), MethodHandles.lookup(), "", notifyNearImage()), null);} catch (LinkageError e) {linkage = CallSiteLinker.keep(2, null, e);}}
		try {return (int)((CallSite) linkage.get()).getTarget().invokeExact(paramIntBuffer, paramInt);} catch (Throwable e) {throw CallSiteLinker.pass(e);}
	}

	private static MethodHandle intBootstrap()
	{
		// Cell 3, the handle shared by intSite, readBufferInt, readAvailability and
		// readSampleCount, all of type int(IntBuffer, int).
		CallSiteLinker linkage = CallSiteLinker.cells.get(3);
		if (linkage == null) {try {linkage = CallSiteLinker.keep(3, MethodHandles.lookup().findStatic(WorldRenderer2.class, "", openNotifyImage()), null);} catch (ReflectiveOperationException e) {linkage = CallSiteLinker.keep(3, null, CallSiteLinker.failure(e)); } catch (LinkageError e) {linkage = CallSiteLinker.keep(3, null, e);}}
		return (MethodHandle) linkage.get();
	}

	/**
	 * int(IntBuffer, int), the type of every indexed read helper in the class.
	 */
	private static MethodType notifyNearImage() {Class<?>[] methodParameterArray = {IntBuffer.class, int.class};return MethodType.methodType(int.class, methodParameterArray); }

	/**
	 * Cell 4: the same handle and type as bufferSite in cell 0, but linked separately, so the two
	 * constructor calls each own a site.
	 */
	private static Buffer secondBufferSite(final IntBuffer paramIntBuffer)
	{
		CallSiteLinker linkage = CallSiteLinker.cells.get(4);
		if (linkage == null) {try {linkage = CallSiteLinker.keep(4, CallSiteLinker.site(bufferBootstrap(), MethodHandles.lookup(), "", openNearImage()), null);} catch (LinkageError e) {linkage = CallSiteLinker.keep(4, null, e);}}
		try {return (Buffer)((CallSite) linkage.get()).getTarget().invokeExact(paramIntBuffer);} catch (Throwable e) {throw CallSiteLinker.pass(e);}
	}

	/**
	 * Cell 5, type Buffer(IntBuffer, int) from wrapBufferType, through its own bootstrap handle in
	 * cell 6; the constructor calls it with 0 on queryIds.
	 */
	private static Buffer indexedBufferSite(final IntBuffer paramIntBuffer, final int paramInt)
	{
		CallSiteLinker linkage = CallSiteLinker.cells.get(5);
		if (linkage == null) {try {linkage = CallSiteLinker.keep(5, CallSiteLinker.site(indexedBufferBootstrap(), MethodHandles.lookup(), "", wrapBufferType()), null);} catch (LinkageError e) {linkage = CallSiteLinker.keep(5, null, e);}}
		try {return (Buffer)((CallSite) linkage.get()).getTarget().invokeExact(paramIntBuffer, paramInt);} catch (Throwable e) {throw CallSiteLinker.pass(e);}
	}

	/**
	 * Cell 6; indexedBufferSite is the only site that links through this handle.
	 */
	private static MethodHandle indexedBufferBootstrap()
	{
		CallSiteLinker linkage = CallSiteLinker.cells.get(6);
		if (linkage == null) {try {linkage = CallSiteLinker.keep(6, MethodHandles.lookup().findStatic(WorldRenderer2.class, "", openNotifyImage()), null);} catch (ReflectiveOperationException e) {linkage = CallSiteLinker.keep(6, null, CallSiteLinker.failure(e)); } catch (LinkageError e) {linkage = CallSiteLinker.keep(6, null, e);}}
		return (MethodHandle) linkage.get();
	}



   private int cursorX;

   private int cursorZ;

   /**
    * Buffer(IntBuffer, int), used by both indexedBufferSite and wrapBuffer even though they link
    * through different handles.
    */
   private static MethodType wrapBufferType() {
      return MethodType.methodType(Buffer.class, IntBuffer.class, int.class);
   }

   // Each call site is linked on first use and cached in its own cell of CallSiteLinker.
   private static Buffer wrapBuffer(IntBuffer src, int offset) {
      // Cell 7, linked through wrapBufferHandle in cell 8; the constructor passes queryIds and
      // 262144 just before generating the query objects.
      CallSiteLinker l = CallSiteLinker.cells.get(7);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(wrapBufferHandle(), MethodHandles.lookup(), "\u3722",
                  wrapBufferType());
            l = CallSiteLinker.keep(7, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(7, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (Buffer) target.invokeExact(src, offset);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle wrapBufferHandle() {
      // Cell 8; wrapBuffer is its only user.
      CallSiteLinker l = CallSiteLinker.cells.get(8);
      if (l == null) {
         try {
            // findStatic resolves a static method of this class by its name and openNotifyImage(). Every
            // handle getter here follows the same lookup shape.
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u9401", openNotifyImage());
            l = CallSiteLinker.keep(8, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(8, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(8, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   /**
    * Cell 9, type float(Random). randomFloat, randomFloatSecond, randomFloatThird and
    * randomFloatFourth hold cells 9, 11, 12 and 13 but share the handle in cell 10, so all four
    * draws per quad reach one target, each through its own site.
    */
   private static float randomFloat(Random random) {
      CallSiteLinker l = CallSiteLinker.cells.get(9);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(randomFloatHandle(), MethodHandles.lookup(), "\ub44b",
                  randomFloatType());
            l = CallSiteLinker.keep(9, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(9, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (float) target.invokeExact(random);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle randomFloatHandle() {
      // Cell 10, looked up once and then reused by all four random helpers.
      CallSiteLinker l = CallSiteLinker.cells.get(10);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u54a4", openNotifyImage());
            l = CallSiteLinker.keep(10, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(10, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(10, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   /**
    * float(Random): one Random in, one float out.
    */
   private static MethodType randomFloatType() {
      return MethodType.methodType(float.class, Random.class);
   }

   private static float randomFloatSecond(Random random) {
      // Cell 11, the second draw per quad, which sets the Y rotation in the constructor.
      CallSiteLinker l = CallSiteLinker.cells.get(11);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(randomFloatHandle(), MethodHandles.lookup(), "\ub44b",
                  randomFloatType());
            l = CallSiteLinker.keep(11, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(11, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (float) target.invokeExact(random);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static float randomFloatThird(Random random) {
      // Cell 12, the third draw per quad, which sets the Z rotation.
      CallSiteLinker l = CallSiteLinker.cells.get(12);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(randomFloatHandle(), MethodHandles.lookup(), "\ub44b",
                  randomFloatType());
            l = CallSiteLinker.keep(12, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(12, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (float) target.invokeExact(random);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static float randomFloatFourth(Random random) {
      // Cell 13, the fourth draw per quad, which sets the quad's half-width.
      CallSiteLinker l = CallSiteLinker.cells.get(13);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(randomFloatHandle(), MethodHandles.lookup(), "\ub44b",
                  randomFloatType());
            l = CallSiteLinker.keep(13, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(13, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (float) target.invokeExact(random);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   /**
    * Cell 14, type void(VertexBatcher), through flushBatchHandle in cell 15. beginSkyPlane,
    * tessellatorVoidB, D, F, H and J, and beginBatch link that same handle, each in its own cell.
    */
   private static void flushBatch(VertexBatcher batcher) {
      CallSiteLinker l = CallSiteLinker.cells.get(14);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(flushBatchHandle(), MethodHandles.lookup(), "\ud627",
                  vertexBatcherType());
            l = CallSiteLinker.keep(14, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(14, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(batcher);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle flushBatchHandle() {
      // Cell 15, the handle shared by every helper called before a group of vertices is emitted.
      CallSiteLinker l = CallSiteLinker.cells.get(15);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u1ea3", openNotifyImage());
            l = CallSiteLinker.keep(15, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(15, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(15, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   /**
    * void(VertexBatcher), the type of every one-argument batcher helper, whether it links through
    * flushBatchHandle, flushVerticesHandle or endBatchHandle.
    */
   private static MethodType vertexBatcherType() {
      return MethodType.methodType(void.class, VertexBatcher.class);
   }

   /**
    * Cell 16, type void(VertexBatcher, five floats) through emitQuadHandle in cell 17; the
    * constructor sends each small quad's first corner position and its texture coordinates through
    * it.
    */
   private static void emitQuad(VertexBatcher batcher, float nx, float ny, float nz, float pointX, float pointY) {
      CallSiteLinker l = CallSiteLinker.cells.get(16);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType());
            l = CallSiteLinker.keep(16, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(16, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(batcher, nx, ny, nz, pointX, pointY);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle emitQuadHandle() {
      // Cell 17. All 20 five-float helpers, from emitQuad through drawQuadBack, link this one
      // handle.
      CallSiteLinker l = CallSiteLinker.cells.get(17);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u0930", openNotifyImage());
            l = CallSiteLinker.keep(17, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(17, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(17, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   /**
    * A VertexBatcher and five floats, which every caller here fills as x, y, z and two texture
    * coordinates.
    */
   private static MethodType emitQuadType() {
      return MethodType.methodType(void.class, VertexBatcher.class, float.class, float.class, float.class,
            float.class, float.class);
   }

   /**
    * Cell 18, the second corner of each small quad in the constructor.
    */
   private static void emitQuadSecond(VertexBatcher batcher, float nx, float ny, float nz, float pointX,
         float pointY) {
      CallSiteLinker l = CallSiteLinker.cells.get(18);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType());
            l = CallSiteLinker.keep(18, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(18, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(batcher, nx, ny, nz, pointX, pointY);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   /**
    * Cell 19, the third corner of each small quad.
    */
   private static void emitQuadThird(VertexBatcher batcher, float nx, float ny, float nz, float pointX,
         float pointY) {
      CallSiteLinker l = CallSiteLinker.cells.get(19);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType());
            l = CallSiteLinker.keep(19, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(19, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(batcher, nx, ny, nz, pointX, pointY);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   /**
    * Cell 20, the fourth corner of each small quad.
    */
   private static void emitQuadFourth(VertexBatcher batcher, float nx, float ny, float nz, float pointX,
         float pointY) {
      CallSiteLinker l = CallSiteLinker.cells.get(20);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType());
            l = CallSiteLinker.keep(20, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(20, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(batcher, nx, ny, nz, pointX, pointY);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   /**
    * Cell 21, through flushVerticesHandle in cell 22; the constructor calls it after each small
    * quad's four corners.
    */
   private static void flushVertices(VertexBatcher batcher) {
      CallSiteLinker l = CallSiteLinker.cells.get(21);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(flushVerticesHandle(), MethodHandles.lookup(), "\u84ac",
                  vertexBatcherType());
            l = CallSiteLinker.keep(21, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(21, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(batcher);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle flushVerticesHandle() {
      // Cell 22, shared with tessellatorVoidA, C, E, G and I, flushBatchB, flushPending and
      // batcherCall143, 150 and 160.
      CallSiteLinker l = CallSiteLinker.cells.get(22);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u9cc5", openNotifyImage());
            l = CallSiteLinker.keep(22, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(22, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(22, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   /**
    * Cell 23, type void(World, RegionListener) through the handle in cell 24; setWorld passes the
    * new world and this renderer.
    */
   private static void addListener(World world, RegionListener listener) {
      CallSiteLinker l = CallSiteLinker.cells.get(23);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(addListenerHandle(), MethodHandles.lookup(), "\u40b0",
                  listenerType());
            l = CallSiteLinker.keep(23, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(23, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(world, listener);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle addListenerHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(24);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\ub649", openNotifyImage());
            l = CallSiteLinker.keep(24, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(24, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(24, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   /**
    * void(World, RegionListener), shared by addListener and notifyListener though each links its
    * own handle.
    */
   private static MethodType listenerType() {
      return MethodType.methodType(void.class, World.class, RegionListener.class);
   }

   /**
    * Cell 25, handle in cell 26; setWorld calls it with the outgoing world before switching to the
    * new one.
    */
   private static void notifyListener(World world, RegionListener listener) {
      CallSiteLinker l = CallSiteLinker.cells.get(25);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(notifyListenerHandle(), MethodHandles.lookup(), "\u4f60",
                  listenerType());
            l = CallSiteLinker.keep(25, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(25, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(world, listener);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle notifyListenerHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(26);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u6d3a", openNotifyImage());
            l = CallSiteLinker.keep(26, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(26, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(26, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   /**
    * Cell 27, type void(ChunkDisplayList) through the handle in cell 28; onBatchStart calls it
    * once for each chunk of the outgoing arrays.
    */
   private static void renderChunkList(ChunkDisplayList chunkList) {
      CallSiteLinker l = CallSiteLinker.cells.get(27);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(renderChunkListHandle(), MethodHandles.lookup(), "\u6a45",
                  chunkListType());
            l = CallSiteLinker.keep(27, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(27, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(chunkList);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle renderChunkListHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(28);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u6f26", openNotifyImage());
            l = CallSiteLinker.keep(28, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(28, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(28, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   /**
    * void(ChunkDisplayList), also the type of drawOcclusionBox and releaseChunk, which each link a
    * handle of their own.
    */
   private static MethodType chunkListType() {
      return MethodType.methodType(void.class, ChunkDisplayList.class);
   }

   /**
    * This helper links through intBootstrap() and notifyNearImage() instead of a dedicated getter. The
    * (int) cast and the (IntBuffer, int) arguments must equal whatever notifyNearImage() returns.
    */
   private static int readBufferInt(IntBuffer buffer, int i) {
      // Cell 29; onBatchStart calls it once per chunk with the running qIdx to fetch that chunk's
      // query id.
      CallSiteLinker l = CallSiteLinker.cells.get(29);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(intBootstrap(), MethodHandles.lookup(), "\u75f2", notifyNearImage());
            l = CallSiteLinker.keep(29, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(29, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (int) target.invokeExact(buffer, i);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   /**
    * Cell 30, handle in cell 31; renderEntities calls it once, before walking the grid.
    */
   private static void renderWorldPass(RenderManager renderManager, World world, TextureManager textures,
         PlayerEntity player, float partialTicks) {
      CallSiteLinker l = CallSiteLinker.cells.get(30);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(renderPassHandle(), MethodHandles.lookup(), "\u459e",
                  renderPassType());
            l = CallSiteLinker.keep(30, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(30, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(renderManager, world, textures, player, partialTicks);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle renderPassHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(31);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\ubecf", openNotifyImage());
            l = CallSiteLinker.keep(31, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(31, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(31, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType renderPassType() {
      return MethodType.methodType(void.class, RenderManager.class, World.class, TextureManager.class,
            PlayerEntity.class, float.class);
   }

   /**
    * Cell 32, type boolean(FrustumCuller, BoundingBox); renderEntities skips an entity whenever
    * this returns false.
    */
   private static boolean isBoxInFrustum(FrustumCuller culler, BoundingBox box) {
      CallSiteLinker l = CallSiteLinker.cells.get(32);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(frustumTestHandle(), MethodHandles.lookup(), "\u62de",
                  frustumTestType());
            l = CallSiteLinker.keep(32, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(32, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (boolean) target.invokeExact(culler, box);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle frustumTestHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(33);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u4996", openNotifyImage());
            l = CallSiteLinker.keep(33, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(33, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(33, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType frustumTestType() {
      return MethodType.methodType(boolean.class, FrustumCuller.class, BoundingBox.class);
   }

   /**
    * Cell 34 through sampleLightHandle in cell 35, type float(World, int, int, int).
    * worldSampleFloat and worldSampleFloatB link the same handle, so entity brightness and both
    * plane brightnesses come from one target.
    */
   private static float sampleLight(World world, int x, int y, int z) {
      CallSiteLinker l = CallSiteLinker.cells.get(34);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(sampleLightHandle(), MethodHandles.lookup(), "\uc856",
                  sampleLightType());
            l = CallSiteLinker.keep(34, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(34, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (float) target.invokeExact(world, x, y, z);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle sampleLightHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(35);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u6ea3", openNotifyImage());
            l = CallSiteLinker.keep(35, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(35, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(35, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType sampleLightType() {
      return MethodType.methodType(float.class, World.class, int.class, int.class, int.class);
   }

   /**
    * Cell 36, type float(Entity); its result raises the y at which renderEntities samples light.
    */
   private static float entityValue(Entity entity) {
      CallSiteLinker l = CallSiteLinker.cells.get(36);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(entityValueHandle(), MethodHandles.lookup(), "\uab0b",
                  entityValueType());
            l = CallSiteLinker.keep(36, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(36, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (float) target.invokeExact(entity);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle entityValueHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(37);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u4519", openNotifyImage());
            l = CallSiteLinker.keep(37, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(37, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(37, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType entityValueType() {
      return MethodType.methodType(float.class, Entity.class);
   }

   /**
    * Cell 38 through cell 39; renderEntities passes the render manager, the entity, interpolated
    * x, y, z, interpolated yaw and partialTicks, in that order.
    */
   private static void drawEntityOutline(RenderManager renderManager, Entity entity, float px, float py,
         float scale, float ha, float va) {
      CallSiteLinker l = CallSiteLinker.cells.get(38);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(drawOutlineHandle(), MethodHandles.lookup(), "\u7538",
                  drawOutlineType());
            l = CallSiteLinker.keep(38, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(38, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(renderManager, entity, px, py, scale, ha, va);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle drawOutlineHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(39);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u1208", openNotifyImage());
            l = CallSiteLinker.keep(39, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(39, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(39, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType drawOutlineType() {
      return MethodType.methodType(void.class, RenderManager.class, Entity.class, float.class, float.class,
            float.class, float.class, float.class);
   }

/**
 * Cells 40 to 72: the call sites of the occlusion, display-list and sky code above, in the order
 * the calls are written there. Each site owns one cell; a handle owns the cell after the first site
 * that links through it, and later sites of the same target reuse it (clear and get share cells 1
 * and 3, begin shares cell 15). position links through the remaining handle: drawChunkRange returns
 * the number of lists it called, and after flip only remaining() gives that number.
 */

   private static void sortChunks(Object[] array, java.util.Comparator comparator) {
      // Cell 40, handle in cell 41, type void(Object[], Comparator); the List overload further
      // down has its own cells, 115 and 116, and its own handle.
      CallSiteLinker l = CallSiteLinker.cells.get(40);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(sortArrayHandle(), MethodHandles.lookup(), "", sortArrayType());
            l = CallSiteLinker.keep(40, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(40, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(array, comparator);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle sortArrayHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(41);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "", openNotifyImage());
            l = CallSiteLinker.keep(41, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(41, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(41, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType sortArrayType() {
      return MethodType.methodType(void.class, Object[].class, java.util.Comparator.class);
   }

   /**
    * Cell 42, type float(float); renderOccludedChunks feeds it distanceSquared's result to set the
    * query spacing.
    */
   private static float sqrt(float value) {
      CallSiteLinker l = CallSiteLinker.cells.get(42);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(sqrtHandle(), MethodHandles.lookup(), "", floatFloatType());
            l = CallSiteLinker.keep(42, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(42, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (float) target.invokeExact(value);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle sqrtHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(43);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "", openNotifyImage());
            l = CallSiteLinker.keep(43, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(43, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(43, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType floatFloatType() {
      return MethodType.methodType(float.class, float.class);
   }

   /**
    * Cell 44 through chunkDistanceHandle in cell 45; chunkDistance in cell 117 links the same
    * handle and type, so both measure a chunk against an entity through one target.
    */
   private static float distanceSquared(ChunkDisplayList chunk, LivingEntity viewer) {
      CallSiteLinker l = CallSiteLinker.cells.get(44);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(chunkDistanceHandle(), MethodHandles.lookup(), "", chunkDistanceType());
            l = CallSiteLinker.keep(44, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(44, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (float) target.invokeExact(chunk, viewer);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle chunkDistanceHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(45);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "", openNotifyImage());
            l = CallSiteLinker.keep(45, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(45, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(45, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType chunkDistanceType() {
      return MethodType.methodType(float.class, ChunkDisplayList.class, LivingEntity.class);
   }

   /**
    * Cell 46, handle in cell 47; renderOccludedChunks calls it between glBeginQueryARB and
    * glEndQueryARB.
    */
   private static void drawOcclusionBox(ChunkDisplayList chunk) {
      CallSiteLinker l = CallSiteLinker.cells.get(46);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(occlusionBoxHandle(), MethodHandles.lookup(), "", chunkListType());
            l = CallSiteLinker.keep(46, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(46, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(chunk);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle occlusionBoxHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(47);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "", openNotifyImage());
            l = CallSiteLinker.keep(47, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(47, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(47, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   /**
    * Cell 48 through bufferBootstrap; collectQueryResults calls it on intBuffer before each
    * availability read.
    */
   private static Buffer clearAvailabilityBuffer(IntBuffer buffer) {
      CallSiteLinker l = CallSiteLinker.cells.get(48);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(bufferBootstrap(), MethodHandles.lookup(), "", openNearImage());
            l = CallSiteLinker.keep(48, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(48, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (Buffer) target.invokeExact(buffer);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   /**
    * Cell 49 through intBootstrap; collectQueryResults treats a nonzero value at index 0 as a
    * result that can be fetched.
    */
   private static int readAvailability(IntBuffer buffer, int index) {
      CallSiteLinker l = CallSiteLinker.cells.get(49);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(intBootstrap(), MethodHandles.lookup(), "", notifyNearImage());
            l = CallSiteLinker.keep(49, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(49, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (int) target.invokeExact(buffer, index);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   /**
    * Cell 50, the same handle as cell 48, called again before the sample count is fetched into the
    * same intBuffer.
    */
   private static Buffer clearSampleBuffer(IntBuffer buffer) {
      CallSiteLinker l = CallSiteLinker.cells.get(50);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(bufferBootstrap(), MethodHandles.lookup(), "", openNearImage());
            l = CallSiteLinker.keep(50, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(50, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (Buffer) target.invokeExact(buffer);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   /**
    * Cell 51; collectQueryResults reads the sample count through it and sets dirty when the value
    * is nonzero.
    */
   private static int readSampleCount(IntBuffer buffer, int index) {
      CallSiteLinker l = CallSiteLinker.cells.get(51);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(intBootstrap(), MethodHandles.lookup(), "", notifyNearImage());
            l = CallSiteLinker.keep(51, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(51, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (int) target.invokeExact(buffer, index);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   /**
    * Cell 52 through cell 53, type int(ChunkDisplayList, int[], int, int): it takes the running
    * count and returns the new one, so drawChunkRange feeds each result back in as the next count.
    */
   private static int collectLists(ChunkDisplayList chunk, int[] lists, int count, int pass) {
      CallSiteLinker l = CallSiteLinker.cells.get(52);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(collectListsHandle(), MethodHandles.lookup(), "", collectListsType());
            l = CallSiteLinker.keep(52, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(52, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (int) target.invokeExact(chunk, lists, count, pass);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle collectListsHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(53);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "", openNotifyImage());
            l = CallSiteLinker.keep(53, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(53, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(53, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType collectListsType() {
      return MethodType.methodType(int.class, ChunkDisplayList.class, int[].class, int.class, int.class);
   }

   /**
    * Cell 54, the third buffer helper on bufferBootstrap; drawChunkRange calls it on
    * displayListBuffer before filling it.
    */
   private static Buffer clearDisplayListBuffer(IntBuffer buffer) {
      CallSiteLinker l = CallSiteLinker.cells.get(54);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(bufferBootstrap(), MethodHandles.lookup(), "", openNearImage());
            l = CallSiteLinker.keep(54, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(54, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (Buffer) target.invokeExact(buffer);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   /**
    * Cell 55 through cell 56, type IntBuffer(IntBuffer, int[], int, int); drawChunkRange passes
    * listIds, offset 0 and listCount.
    */
   private static IntBuffer putIntArray(IntBuffer buffer, int[] values, int offset, int length) {
      CallSiteLinker l = CallSiteLinker.cells.get(55);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(putIntArrayHandle(), MethodHandles.lookup(), "", putIntArrayType());
            l = CallSiteLinker.keep(55, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(55, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (IntBuffer) target.invokeExact(buffer, values, offset, length);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle putIntArrayHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(56);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "", openNotifyImage());
            l = CallSiteLinker.keep(56, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(56, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(56, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType putIntArrayType() {
      return MethodType.methodType(IntBuffer.class, IntBuffer.class, int[].class, int.class, int.class);
   }

   /**
    * Cell 57 through its own handle in cell 58, although its type Buffer(IntBuffer) is the one
    * bufferSite uses.
    */
   private static Buffer flipBuffer(IntBuffer buffer) {
      CallSiteLinker l = CallSiteLinker.cells.get(57);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(flipHandle(), MethodHandles.lookup(), "", openNearImage());
            l = CallSiteLinker.keep(57, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(57, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (Buffer) target.invokeExact(buffer);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle flipHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(58);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "", openNotifyImage());
            l = CallSiteLinker.keep(58, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(58, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(58, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   /**
    * Cell 59 through remainingHandle in cell 60, type int(IntBuffer); drawChunkRange skips
    * glCallLists when it returns 0.
    */
   private static int remaining(IntBuffer buffer) {
      CallSiteLinker l = CallSiteLinker.cells.get(59);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(remainingHandle(), MethodHandles.lookup(), "", bufferIntType());
            l = CallSiteLinker.keep(59, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(59, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (int) target.invokeExact(buffer);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle remainingHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(60);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "", openNotifyImage());
            l = CallSiteLinker.keep(60, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(60, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(60, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType bufferIntType() {
      return MethodType.methodType(int.class, IntBuffer.class);
   }

   private static int position(IntBuffer buffer) {
      CallSiteLinker l = CallSiteLinker.cells.get(61);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(remainingHandle(), MethodHandles.lookup(), "", bufferIntType());
            l = CallSiteLinker.keep(61, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(61, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (int) target.invokeExact(buffer);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   /**
    * Cell 62 through textureStringHandle in cell 63, type int(TextureManager, String).
    * textureLookupA to F and textureIndex link the same handle, so every texture id bound in this
    * class comes from one target.
    */
   private static int bindTextureId(TextureManager textures, String name) {
      CallSiteLinker l = CallSiteLinker.cells.get(62);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(textureStringHandle(), MethodHandles.lookup(), "", textureStringIntType());
            l = CallSiteLinker.keep(62, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(62, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (int) target.invokeExact(textures, name);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle textureStringHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(63);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "", openNotifyImage());
            l = CallSiteLinker.keep(63, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(63, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(63, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType textureStringIntType() {
      return MethodType.methodType(int.class, TextureManager.class, String.class);
   }

   /**
    * Cell 64 through cell 65, type Vector32(World, float); renderSky passes the world and the
    * partial tick.
    */
   private static Vector32 skyColor(World world, float partial) {
      CallSiteLinker l = CallSiteLinker.cells.get(64);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(skyColorHandle(), MethodHandles.lookup(), "", skyColorType());
            l = CallSiteLinker.keep(64, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(64, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         return (Vector32) target.invokeExact(world, partial);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle skyColorHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(65);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "", openNotifyImage());
            l = CallSiteLinker.keep(65, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(65, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(65, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType skyColorType() {
      return MethodType.methodType(Vector32.class, World.class, float.class);
   }

   /**
    * Cell 66, another flushBatchHandle site; renderSky calls it before the sky plane's vertices.
    */
   private static void beginSkyPlane(VertexBatcher batcher) {
      CallSiteLinker l = CallSiteLinker.cells.get(66);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(flushBatchHandle(), MethodHandles.lookup(), "", vertexBatcherType());
            l = CallSiteLinker.keep(66, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(66, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(batcher);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   /**
    * Cell 67 through fourFloatHandle in cell 68, type void(VertexBatcher, float, float, float);
    * renderSky passes the sky colour, and fourFloatB in cell 92 links the same handle for the
    * cloud colour.
    */
   private static void setColor3(VertexBatcher batcher, float r, float g, float b) {
      CallSiteLinker l = CallSiteLinker.cells.get(67);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(fourFloatHandle(), MethodHandles.lookup(), "", fourFloatType());
            l = CallSiteLinker.keep(67, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(67, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(batcher, r, g, b);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   private static MethodHandle fourFloatHandle() {
      CallSiteLinker l = CallSiteLinker.cells.get(68);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "", openNotifyImage());
            l = CallSiteLinker.keep(68, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(68, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(68, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   private static MethodType fourFloatType() {
      return MethodType.methodType(void.class, VertexBatcher.class, float.class, float.class, float.class);
   }

   /**
    * Cell 69 through vertexBootstrap in cell 70. It shares fourFloatType with setColor3 but not
    * the handle, so the type alone does not decide which target a helper reaches.
    */
   private static void addVertex(VertexBatcher batcher, float x, float y, float z) {
      CallSiteLinker l = CallSiteLinker.cells.get(69);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "", fourFloatType());
            l = CallSiteLinker.keep(69, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(69, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(batcher, x, y, z);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   /**
    * Cell 70, linked by addVertex, addSkyVertexFarX, addSkyVertexFarXZ, fourFloatCall, drawAxisX
    * to W and every vertexCall helper from 142 to 159.
    */
   private static MethodHandle vertexBootstrap() {
      CallSiteLinker l = CallSiteLinker.cells.get(70);
      if (l == null) {
         try {
            MethodHandle mh = MethodHandles.lookup().findStatic(WorldRenderer2.class, "", openNotifyImage());
            l = CallSiteLinker.keep(70, mh, null);
         } catch (ReflectiveOperationException e) {
            l = CallSiteLinker.keep(70, null, CallSiteLinker.failure(e));
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(70, null, e);
         }
      }
      return (MethodHandle) l.get();
   }

   /**
    * Cell 71, the second corner of each sky square.
    */
   private static void addSkyVertexFarX(VertexBatcher batcher, float x, float y, float z) {
      CallSiteLinker l = CallSiteLinker.cells.get(71);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "", fourFloatType());
            l = CallSiteLinker.keep(71, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(71, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(batcher, x, y, z);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }

   /**
    * Cell 72, the third corner of each sky square; fourFloatCall in cell 73 sends the fourth.
    */
   private static void addSkyVertexFarXZ(VertexBatcher batcher, float x, float y, float z) {
      CallSiteLinker l = CallSiteLinker.cells.get(72);
      if (l == null) {
         try {
            CallSite site = (CallSite) CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "", fourFloatType());
            l = CallSiteLinker.keep(72, site, null);
         } catch (LinkageError e) {
            l = CallSiteLinker.keep(72, null, e);
         }
      }
      try {
         MethodHandle target = ((CallSite) l.get()).getTarget();
         target.invokeExact(batcher, x, y, z);
      } catch (Throwable t) {
         throw CallSiteLinker.pass(t);
      }
   }


/**
 * Each private static method below forwards one call through a CallSite that is linked on first
 * use and held in CallSiteLinker.cells under a fixed slot number. The slots here run from 73 to 107,
 * one per method. If two methods shared a number, both would get whichever target was linked
 * first, whatever their own name or type.
 */

	// Each call site is linked on first use and cached under its slot number.
	private static void fourFloatCall(VertexBatcher p0, float p1, float p2, float p3) {
		// Cell 73, the fourth corner (x, z + 512) of each sky square in renderSky.
		CallSiteLinker linked = CallSiteLinker.cells.get(73);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(73, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", fourFloatType()),
						null);
			} catch (LinkageError error) {
				// A LinkageError during linking is handed to keep in place of a site, so the slot
				// records the failure instead of staying empty. What linked.get() then does with
				// it is up to CallSiteLinker.
				linked = CallSiteLinker.keep(73, null, error);
			}
		}
		// invokeExact needs the static types of these arguments to match fourFloatType() exactly:
		// a VertexBatcher and three floats. A double, or a differently declared reference, throws
		// WrongMethodTypeException instead of being converted.
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 74, called after the last sky-plane vertex.
	 */
	private static void tessellatorVoidA(VertexBatcher p0) {
		CallSiteLinker linked = CallSiteLinker.cells.get(74);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(74, CallSiteLinker.site(flushVerticesHandle(), MethodHandles.lookup(), "\u84ac", vertexBatcherType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(74, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 75, type float() with no arguments, through noArgFloatHandle in cell 76.
	 */
	private static float readNoArgFloat() {
		CallSiteLinker linked = CallSiteLinker.cells.get(75);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(75, CallSiteLinker.site(noArgFloatHandle(), MethodHandles.lookup(), "\u5fc1", noArgFloatType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(75, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact();
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Resolves the bootstrap method by name with openNotifyImage() and keeps the handle in slot 76. Every
	 * site linked through it, here slot 75, then reuses that one lookup.
	 */
	private static MethodHandle noArgFloatHandle() {
		CallSiteLinker linked = CallSiteLinker.cells.get(76);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(76, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\uf96f", openNotifyImage()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker.keep(76, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(76, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType noArgFloatType() {
		Class<?>[] parameters = {};
		return MethodType.methodType(float.class, parameters);
	}

	/**
	 * Cell 77; renderSky binds its result just before tessellatorVoidB and tessellatorVoidC.
	 */
	private static int textureLookupA(TextureManager p0, String p1) {
		CallSiteLinker linked = CallSiteLinker.cells.get(77);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(77, CallSiteLinker.site(textureStringHandle(), MethodHandles.lookup(), "\u6410", textureStringIntType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(77, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Has the same shape as tessellatorVoidA but links through flushBatchHandle and a
	 * different name. Only vertexBatcherType() is shared, so the two families should not be
	 * merged without checking both bootstraps.
	 */
	private static void tessellatorVoidB(VertexBatcher p0) {
		// Cell 78, called right before tessellatorVoidC with no vertices in between.
		CallSiteLinker linked = CallSiteLinker.cells.get(78);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(78, CallSiteLinker.site(flushBatchHandle(), MethodHandles.lookup(), "\ud627", vertexBatcherType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(78, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 79, the partner of tessellatorVoidB in renderSky.
	 */
	private static void tessellatorVoidC(VertexBatcher p0) {
		CallSiteLinker linked = CallSiteLinker.cells.get(79);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(79, CallSiteLinker.site(flushVerticesHandle(), MethodHandles.lookup(), "\u84ac", vertexBatcherType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(79, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 80; its result is bound for the quad at plus or minus 20.
	 */
	private static int textureLookupB(TextureManager p0, String p1) {
		CallSiteLinker linked = CallSiteLinker.cells.get(80);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(80, CallSiteLinker.site(textureStringHandle(), MethodHandles.lookup(), "\u6410", textureStringIntType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(80, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 81, opening that quad's four corners.
	 */
	private static void tessellatorVoidD(VertexBatcher p0) {
		CallSiteLinker linked = CallSiteLinker.cells.get(81);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(81, CallSiteLinker.site(flushBatchHandle(), MethodHandles.lookup(), "\ud627", vertexBatcherType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(81, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Slots 82 to 85, 98 to 101, 106 and 107 all link the same bootstrap, name and emitQuadType().
	 * Each keeps its own cached site.
	 */
	private static void tessellatorSixFloat(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
		// Cell 82, the quad's first corner at (-20, -100, 20) with uv (1, 1).
		CallSiteLinker linked = CallSiteLinker.cells.get(82);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(82, CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(82, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 83, corner (20, -100, 20) with uv (0, 1).
	 */
	private static void sixFloatA(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
		CallSiteLinker linked = CallSiteLinker.cells.get(83);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(83, CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(83, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 84, corner (20, -100, -20) with uv (0, 0).
	 */
	private static void sixFloatB(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
		CallSiteLinker linked = CallSiteLinker.cells.get(84);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(84, CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(84, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 85, corner (-20, -100, -20) with uv (1, 0).
	 */
	private static void sixFloatC(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
		CallSiteLinker linked = CallSiteLinker.cells.get(85);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(85, CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(85, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 86, after the quad's last corner.
	 */
	private static void tessellatorVoidE(VertexBatcher p0) {
		CallSiteLinker linked = CallSiteLinker.cells.get(86);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(86, CallSiteLinker.site(flushVerticesHandle(), MethodHandles.lookup(), "\u84ac", vertexBatcherType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(86, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 87 through floatHandle in cell 88, type float(float); renderSky derives starVis from
	 * it, while floatToFloatB in cell 90 links the same handle and receives the same argument.
	 */
	private static float floatToFloat(float p0) {
		CallSiteLinker linked = CallSiteLinker.cells.get(87);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(87, CallSiteLinker.site(floatHandle(), MethodHandles.lookup(), "\u54dd", floatFloatType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(87, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Uses the same openNotifyImage() as noArgFloatHandle, so both bootstrap methods must keep that one
	 * signature for findStatic to find them.
	 */
	private static MethodHandle floatHandle() {
		CallSiteLinker linked = CallSiteLinker.cells.get(88);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(88, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u04c7", openNotifyImage()), null);
			} catch (ReflectiveOperationException error) {
				linked = CallSiteLinker.keep(88, null, CallSiteLinker.failure(error));
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(88, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	/**
	 * Cell 89; renderSky binds its result for the cloud plane.
	 */
	private static int textureLookupC(TextureManager p0, String p1) {
		CallSiteLinker linked = CallSiteLinker.cells.get(89);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(89, CallSiteLinker.site(textureStringHandle(), MethodHandles.lookup(), "\u6410", textureStringIntType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(89, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 90; cloudVis is computed from its result.
	 */
	private static float floatToFloatB(float p0) {
		CallSiteLinker linked = CallSiteLinker.cells.get(90);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(90, CallSiteLinker.site(floatHandle(), MethodHandles.lookup(), "\u54dd", floatFloatType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(90, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 91, before the cloud vertices.
	 */
	private static void tessellatorVoidF(VertexBatcher p0) {
		CallSiteLinker linked = CallSiteLinker.cells.get(91);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(91, CallSiteLinker.site(flushBatchHandle(), MethodHandles.lookup(), "\ud627", vertexBatcherType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(91, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 92; sets the cloud colour through the same handle as setColor3.
	 */
	private static void fourFloatB(VertexBatcher p0, float p1, float p2, float p3) {
		CallSiteLinker linked = CallSiteLinker.cells.get(92);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(92, CallSiteLinker.site(fourFloatHandle(), MethodHandles.lookup(), "\uc9ee", fourFloatType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(92, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 93, after the last cloud vertex.
	 */
	private static void tessellatorVoidG(VertexBatcher p0) {
		CallSiteLinker linked = CallSiteLinker.cells.get(93);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(93, CallSiteLinker.site(flushVerticesHandle(), MethodHandles.lookup(), "\u84ac", vertexBatcherType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(93, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 94; renderGroundPlane's brightness sample at dirtLevel.
	 */
	private static float worldSampleFloat(World p0, int p1, int p2, int p3) {
		CallSiteLinker linked = CallSiteLinker.cells.get(94);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(94, CallSiteLinker.site(sampleLightHandle(), MethodHandles.lookup(), "\uc856", sampleLightType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(94, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 95; the ground plane's default texture.
	 */
	private static int textureLookupD(TextureManager p0, String p1) {
		CallSiteLinker linked = CallSiteLinker.cells.get(95);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(95, CallSiteLinker.site(textureStringHandle(), MethodHandles.lookup(), "\u6410", textureStringIntType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(95, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 96; the texture chosen instead when dirtLevel is above seaLevel over water.
	 */
	private static int textureLookupE(TextureManager p0, String p1) {
		CallSiteLinker linked = CallSiteLinker.cells.get(96);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(96, CallSiteLinker.site(textureStringHandle(), MethodHandles.lookup(), "\u6410", textureStringIntType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(96, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 97, before buildGroundLists emits its tiles.
	 */
	private static void tessellatorVoidH(VertexBatcher p0) {
		CallSiteLinker linked = CallSiteLinker.cells.get(97);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(97, CallSiteLinker.site(flushBatchHandle(), MethodHandles.lookup(), "\ud627", vertexBatcherType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(97, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 98, corner (x, z + t) of each ground tile with uv (0, t).
	 */
	private static void sixFloatD(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
		CallSiteLinker linked = CallSiteLinker.cells.get(98);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(98, CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(98, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 99, corner (x + t, z + t) with uv (t, t).
	 */
	private static void sixFloatE(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
		CallSiteLinker linked = CallSiteLinker.cells.get(99);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(99, CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(99, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 100, corner (x + t, z) with uv (t, 0).
	 */
	private static void sixFloatF(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
		CallSiteLinker linked = CallSiteLinker.cells.get(100);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(100, CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(100, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 101, corner (x, z) with uv (0, 0).
	 */
	private static void sixFloatG(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
		CallSiteLinker linked = CallSiteLinker.cells.get(101);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(101, CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(101, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 102, after the last ground tile.
	 */
	private static void tessellatorVoidI(VertexBatcher p0) {
		CallSiteLinker linked = CallSiteLinker.cells.get(102);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(102, CallSiteLinker.site(flushVerticesHandle(), MethodHandles.lookup(), "\u84ac", vertexBatcherType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(102, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 103; the texture renderClouds binds.
	 */
	private static int textureLookupF(TextureManager p0, String p1) {
		CallSiteLinker linked = CallSiteLinker.cells.get(103);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(103, CallSiteLinker.site(textureStringHandle(), MethodHandles.lookup(), "\u6410", textureStringIntType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(103, null, error);
			}
		}
		try {
			return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 104; renderClouds' brightness sample at seaLevel.
	 */
	private static float worldSampleFloatB(World p0, int p1, int p2, int p3) {
		CallSiteLinker linked = CallSiteLinker.cells.get(104);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(104, CallSiteLinker.site(sampleLightHandle(), MethodHandles.lookup(), "\uc856", sampleLightType()),
						null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(104, null, error);
			}
		}
		try {
			return (float) ((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 105, before drawGroundShadow emits its tiles, while the compiled list is open.
	 */
	private static void tessellatorVoidJ(VertexBatcher p0) {
		CallSiteLinker linked = CallSiteLinker.cells.get(105);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(105, CallSiteLinker.site(flushBatchHandle(), MethodHandles.lookup(), "\ud627", vertexBatcherType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(105, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 106, first corner of each water-level tile, (x, z + step) with uv (0, step).
	 */
	private static void sixFloatH(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
		CallSiteLinker linked = CallSiteLinker.cells.get(106);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(106, CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(106, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 107, second corner, (x + step, z + step) with uv (step, step).
	 */
	private static void sixFloatI(VertexBatcher p0, float p1, float p2, float p3, float p4, float p5) {
		CallSiteLinker linked = CallSiteLinker.cells.get(107);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(107, CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType()), null);
			} catch (LinkageError error) {
				linked = CallSiteLinker.keep(107, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(p0, p1, p2, p3, p4, p5);
		} catch (Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

/**
 * Each static helper routes one operation through a lazily linked call site or method handle.
 * Cells 108 through 141 (34 keys) belong one each to the helpers below. Every key must stay
 * unique: a reused key would hand one helper's cached CallSite to another, whose invokeExact
 * signature may differ.
 */
    // Each call site is linked once and cached in its own cell; a failed link is cached as well.
    private static void drawQuadLeft(final VertexBatcher tessellator, final float x, final float y, final float z, final float u, final float v) {
        // Cell 108, third corner of the first winding, (x + step, z) with uv (step, 0).
        CallSiteLinker linked = CallSiteLinker.cells.get(108);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(108, CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(108, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            // invokeExact takes its call type from the static types used here: VertexBatcher, five
            // floats, and a void result, since nothing is assigned. Changing a parameter to
            // double, or using the result, would no longer match the linked type and fails at call
            // time with WrongMethodTypeException.
            target.invokeExact(tessellator, x, y, z, u, v);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 109, fourth corner (x, z) of the first winding.
     */
    private static void drawQuadRight(final VertexBatcher tessellator, final float x, final float y, final float z, final float u, final float v) {
        CallSiteLinker linked = CallSiteLinker.cells.get(109);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(109, CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(109, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator, x, y, z, u, v);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 110, first corner of the reversed copy, again at (x, z).
     */
    private static void drawQuadBottom(final VertexBatcher tessellator, final float x, final float y, final float z, final float u, final float v) {
        CallSiteLinker linked = CallSiteLinker.cells.get(110);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(110, CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(110, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator, x, y, z, u, v);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 111, (x + step, z) in the reversed copy.
     */
    private static void drawQuadTop(final VertexBatcher tessellator, final float x, final float y, final float z, final float u, final float v) {
        CallSiteLinker linked = CallSiteLinker.cells.get(111);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(111, CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(111, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator, x, y, z, u, v);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 112, (x + step, z + step) in the reversed copy.
     */
    private static void drawQuadFront(final VertexBatcher tessellator, final float x, final float y, final float z, final float u, final float v) {
        CallSiteLinker linked = CallSiteLinker.cells.get(112);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(112, CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(112, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator, x, y, z, u, v);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 113, closing the reversed copy at (x, z + step).
     */
    private static void drawQuadBack(final VertexBatcher tessellator, final float x, final float y, final float z, final float u, final float v) {
        CallSiteLinker linked = CallSiteLinker.cells.get(113);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(113, CallSiteLinker.site(emitQuadHandle(), MethodHandles.lookup(), "\u5e1e", emitQuadType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(113, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator, x, y, z, u, v);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * flushBatchB and flushPending link the same handle, name and type but keep separate cells, 114
     * and 132. Each is linked independently on its own first use.
     */
    private static void flushBatchB(final VertexBatcher tessellator) {
        // Cell 114, after the last water-level tile and still inside the compiled list.
        CallSiteLinker linked = CallSiteLinker.cells.get(114);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(114, CallSiteLinker.site(flushVerticesHandle(), MethodHandles.lookup(), "\u84ac", vertexBatcherType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(114, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 115 through sortHandle in cell 116, type void(List, Comparator); cullDistantChunks
     * sorts chunksToRender with it and then relies on that order when taking entries from the end.
     */
    private static void sortChunks(final java.util.List list, final java.util.Comparator comparator) {
        CallSiteLinker linked = CallSiteLinker.cells.get(115);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(115, CallSiteLinker.site(sortHandle(), MethodHandles.lookup(), "\u6fad", sortType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(115, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(list, comparator);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle sortHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(116);
        if (linked == null) {
            try {
                // The name is looked up with openNotifyImage(), not sortType(). This handle is what the
                // site is linked through, not the sort target itself.
                linked = CallSiteLinker.keep(116, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u7145", openNotifyImage()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(116, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(116, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static java.lang.invoke.MethodType sortType() {
        return MethodType.methodType(Void.TYPE, java.util.List.class, java.util.Comparator.class);
    }

    /**
     * Cell 117; cullDistantChunks compares its result with 2500.
     */
    private static float chunkDistance(final ChunkDisplayList chunk, final LivingEntity entity) {
        CallSiteLinker linked = CallSiteLinker.cells.get(117);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(117, CallSiteLinker.site(chunkDistanceHandle(), MethodHandles.lookup(), "\u7ef7", chunkDistanceType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(117, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            return (float) target.invokeExact(chunk, entity);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 118 through releaseHandle in cell 119, type void(ChunkDisplayList); cullDistantChunks
     * calls it after removing the chunk from the queue and before clearing needsUpdate.
     */
    private static void releaseChunk(final ChunkDisplayList chunk) {
        CallSiteLinker linked = CallSiteLinker.cells.get(118);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(118, CallSiteLinker.site(releaseHandle(), MethodHandles.lookup(), "\u0156", chunkListType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(118, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(chunk);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle releaseHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(119);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(119, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u1575", openNotifyImage()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(119, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(119, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Cell 120 through cell 121; drawBlockDamage passes currentTime() / 100 and scales the result
     * into the pulse alpha.
     */
    private static float adjustFloat(final float value) {
        CallSiteLinker linked = CallSiteLinker.cells.get(120);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(120, CallSiteLinker.site(adjustHandle(), MethodHandles.lookup(), "\u7f67", floatFloatType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(120, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            // The float argument and the (float) result cast together form the type float(float).
            // That call type must match what floatFloatType() gives at link time.
            return (float) target.invokeExact(value);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle adjustHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(121);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(121, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u75dd", openNotifyImage()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(121, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(121, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Cell 122 through timeHandle in cell 123, type long() with no arguments.
     */
    private static long currentTime() {
        CallSiteLinker linked = CallSiteLinker.cells.get(122);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(122, CallSiteLinker.site(timeHandle(), MethodHandles.lookup(), "\u310f", timeType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(122, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            return (long) target.invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle timeHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(123);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(123, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u46a4", openNotifyImage()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(123, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(123, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static java.lang.invoke.MethodType timeType() {
        return MethodType.methodType(Long.TYPE);
    }

    /**
     * Cell 124, the same handle as the textureLookup helpers; drawBlockDamage binds its result for
     * the overlay.
     */
    private static int textureIndex(final TextureManager textures, final String name) {
        CallSiteLinker linked = CallSiteLinker.cells.get(124);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(124, CallSiteLinker.site(textureStringHandle(), MethodHandles.lookup(), "\u6410", textureStringIntType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(124, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            return (int) target.invokeExact(textures, name);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 125 through lightHandle in cell 126, type int(World, int, int, int); drawBlockDamage
     * uses the result as a block id, and lightLevel in cell 133 links the same handle for
     * drawSelectionBox.
     */
    private static int lightValue(final World world, final int x, final int y, final int z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(125);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(125, CallSiteLinker.site(lightHandle(), MethodHandles.lookup(), "\u1f32", lightType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(125, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            return (int) target.invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle lightHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(126);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(126, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\ud187", openNotifyImage()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(126, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(126, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static java.lang.invoke.MethodType lightType() {
        return MethodType.methodType(Integer.TYPE, World.class, Integer.TYPE, Integer.TYPE, Integer.TYPE);
    }

    /**
     * Cell 127, a flushBatchHandle site used by drawBlockDamage.
     */
    private static void beginBatch(final VertexBatcher tessellator) {
        CallSiteLinker linked = CallSiteLinker.cells.get(127);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(127, CallSiteLinker.site(flushBatchHandle(), MethodHandles.lookup(), "\ud627", vertexBatcherType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(127, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 128, the only site that links endBatchHandle in cell 129.
     */
    private static void endBatch(final VertexBatcher tessellator) {
        CallSiteLinker linked = CallSiteLinker.cells.get(128);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(128, CallSiteLinker.site(endBatchHandle(), MethodHandles.lookup(), "\u79fb", vertexBatcherType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(128, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle endBatchHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(129);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(129, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\ub1a8", openNotifyImage()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(129, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(129, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Cell 130 through cell 131, type void(BlockRenderer, Block, int, int, int, int); the last int
     * is the 240-based value from drawBlockDamage.
     */
    private static void renderBlockAt(final BlockRenderer renderer, final Block block, final int x, final int y, final int z, final int pass) {
        CallSiteLinker linked = CallSiteLinker.cells.get(130);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(130, CallSiteLinker.site(renderBlockHandle(), MethodHandles.lookup(), "\u8e69", renderBlockType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(130, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(renderer, block, x, y, z, pass);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle renderBlockHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(131);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(131, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u7bca", openNotifyImage()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(131, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(131, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static java.lang.invoke.MethodType renderBlockType() {
        return MethodType.methodType(Void.TYPE, BlockRenderer.class, Block.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE);
    }

    /**
     * Cell 132, called after renderBlockAt in drawBlockDamage.
     */
    private static void flushPending(final VertexBatcher tessellator) {
        CallSiteLinker linked = CallSiteLinker.cells.get(132);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(132, CallSiteLinker.site(flushVerticesHandle(), MethodHandles.lookup(), "\u84ac", vertexBatcherType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(132, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 133; the block id drawSelectionBox tests.
     */
    private static int lightLevel(final World world, final int x, final int y, final int z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(133);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(133, CallSiteLinker.site(lightHandle(), MethodHandles.lookup(), "\u1f32", lightType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(133, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            return (int) target.invokeExact(world, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 134 through cell 135, type BoundingBox(BoundingBox, float, float, float);
     * drawSelectionBox draws from the returned box, not the one it passed in.
     */
    private static BoundingBox offsetBox(final BoundingBox box, final float x, final float y, final float z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(134);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(134, CallSiteLinker.site(offsetHandle(), MethodHandles.lookup(), "\u6f52", offsetType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(134, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            return (BoundingBox) target.invokeExact(box, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle offsetHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(135);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(135, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\ua6ba", openNotifyImage()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(135, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(135, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static java.lang.invoke.MethodType offsetType() {
        return MethodType.methodType(BoundingBox.class, BoundingBox.class, Float.TYPE, Float.TYPE, Float.TYPE);
    }

    /**
     * Cell 136 through batchStateHandle in cell 137, type void(VertexBatcher, int);
     * batcherIntCall144 and 151 link the same handle, so drawSelectionBox's three settings, 3, 3
     * and 1, reach one target.
     */
    private static void setBatchState(final VertexBatcher tessellator, final int state) {
        CallSiteLinker linked = CallSiteLinker.cells.get(136);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(136, CallSiteLinker.site(batchStateHandle(), MethodHandles.lookup(), "\u641a", batchStateType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(136, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator, state);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    private static MethodHandle batchStateHandle() {
        CallSiteLinker linked = CallSiteLinker.cells.get(137);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(137, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u6237", openNotifyImage()), null);
            } catch (ReflectiveOperationException error) {
                linked = CallSiteLinker.keep(137, null, CallSiteLinker.failure(error));
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(137, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    private static java.lang.invoke.MethodType batchStateType() {
        return MethodType.methodType(Void.TYPE, VertexBatcher.class, Integer.TYPE);
    }

    /**
     * drawAxisX, drawAxisY, drawAxisZ and drawAxisW all link the same name through
     * vertexBootstrap() and fourFloatType(). They differ only in their cells, 138 to 141, so each
     * is linked separately.
     */
    private static void drawAxisX(final VertexBatcher tessellator, final float x, final float y, final float z) {
        // Cell 138, bottom corner (minX, minY, minZ).
        CallSiteLinker linked = CallSiteLinker.cells.get(138);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(138, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", fourFloatType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(138, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 139, bottom corner (maxX, minY, minZ).
     */
    private static void drawAxisY(final VertexBatcher tessellator, final float x, final float y, final float z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(139);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(139, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", fourFloatType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(139, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 140, bottom corner (maxX, minY, maxZ).
     */
    private static void drawAxisZ(final VertexBatcher tessellator, final float x, final float y, final float z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(140);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(140, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", fourFloatType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(140, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }

    /**
     * Cell 141, bottom corner (minX, minY, maxZ).
     */
    private static void drawAxisW(final VertexBatcher tessellator, final float x, final float y, final float z) {
        CallSiteLinker linked = CallSiteLinker.cells.get(141);
        if (linked == null) {
            try {
                linked = CallSiteLinker.keep(141, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", fourFloatType()), null);
            } catch (LinkageError error) {
                linked = CallSiteLinker.keep(141, null, error);
            }
        }
        try {
            final CallSite site = (CallSite) linked.get();
            final MethodHandle target = site.getTarget();
            target.invokeExact(tessellator, x, y, z);
        } catch (Throwable thrown) {
            throw CallSiteLinker.pass(thrown);
        }
    }



	/**
	 * Cell 142, back at (minX, minY, minZ), so the bottom loop ends where it began.
	 */
	private static void vertexCall142(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(142);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(142, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", fourFloatType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(142, null, error);
			}
		}
		// A cached failure is thrown by get inside this try and leaves through pass unchanged.
		// invokeExact needs the static types of these arguments to match fourFloatType() exactly, or
		// it throws WrongMethodTypeException.
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 143, closing the bottom loop.
	 */
	private static void batcherCall143(final VertexBatcher batcher) {
		var linked = CallSiteLinker.cells.get(143);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(143, CallSiteLinker.site(flushVerticesHandle(), MethodHandles.lookup(), "\u84ac", vertexBatcherType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(143, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 144, setting 3 for the top loop.
	 */
	private static void batcherIntCall144(VertexBatcher batcher, int value) {
		var linked = CallSiteLinker.cells.get(144);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(144, CallSiteLinker.site(batchStateHandle(), MethodHandles.lookup(), "\u641a", batchStateType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(144, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, value);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 145, top corner (minX, maxY, minZ).
	 */
	private static void vertexCall145(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(145);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(145, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", fourFloatType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(145, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 146, top corner (maxX, maxY, minZ).
	 */
	private static void vertexCall146(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(146);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(146, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", fourFloatType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(146, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 147, top corner (maxX, maxY, maxZ).
	 */
	private static void vertexCall147(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(147);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(147, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", fourFloatType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(147, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 148, top corner (minX, maxY, maxZ).
	 */
	private static void vertexCall148(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(148);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(148, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", fourFloatType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(148, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 149, back at (minX, maxY, minZ) to end the top loop where it began.
	 */
	private static void vertexCall149(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(149);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(149, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", fourFloatType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(149, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 150, closing the top loop.
	 */
	private static void batcherCall150(final VertexBatcher batcher) {
		var linked = CallSiteLinker.cells.get(150);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(150, CallSiteLinker.site(flushVerticesHandle(), MethodHandles.lookup(), "\u84ac", vertexBatcherType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(150, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 151, setting 1 for the vertical edges.
	 */
	private static void batcherIntCall151(VertexBatcher batcher, int value) {
		var linked = CallSiteLinker.cells.get(151);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(151, CallSiteLinker.site(batchStateHandle(), MethodHandles.lookup(), "\u641a", batchStateType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(151, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, value);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 152, lower end of the edge at (minX, minZ).
	 */
	private static void vertexCall152(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(152);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(152, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", fourFloatType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(152, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 153, upper end of that edge.
	 */
	private static void vertexCall153(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(153);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(153, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", fourFloatType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(153, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 154, lower end of the edge at (maxX, minZ).
	 */
	private static void vertexCall154(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(154);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(154, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", fourFloatType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(154, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 155, upper end of that edge.
	 */
	private static void vertexCall155(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(155);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(155, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", fourFloatType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(155, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 156, lower end of the edge at (maxX, maxZ).
	 */
	private static void vertexCall156(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(156);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(156, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", fourFloatType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(156, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 157, upper end of that edge.
	 */
	private static void vertexCall157(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(157);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(157, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", fourFloatType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(157, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 158, lower end of the edge at (minX, maxZ).
	 */
	private static void vertexCall158(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(158);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(158, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", fourFloatType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(158, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 159, upper end of that edge.
	 */
	private static void vertexCall159(VertexBatcher batcher, float x, float y, float z) {
		var linked = CallSiteLinker.cells.get(159);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(159, CallSiteLinker.site(vertexBootstrap(), MethodHandles.lookup(), "\u9f72", fourFloatType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(159, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 160, closing the edge group.
	 */
	private static void batcherCall160(final VertexBatcher batcher) {
		var linked = CallSiteLinker.cells.get(160);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(160, CallSiteLinker.site(flushVerticesHandle(), MethodHandles.lookup(), "\u84ac", vertexBatcherType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(160, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(batcher);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	/**
	 * Cell 161 through cell 162, type void(ChunkDisplayList, FrustumCuller); renderChunks calls it
	 * once per chunk.
	 */
	private static void chunkCullerCall(final ChunkDisplayList chunks, final FrustumCuller culler) {
		var linked = CallSiteLinker.cells.get(161);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(161, CallSiteLinker.site(chunkCullerBootstrap(), MethodHandles.lookup(), "\u8e99", chunkCullerType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(161, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(chunks, culler);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static MethodHandle chunkCullerBootstrap() {
		var linked = CallSiteLinker.cells.get(162);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(162, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u56c0", openNotifyImage()), null);
			} catch (final ReflectiveOperationException exception) {
				linked = CallSiteLinker.keep(162, null, CallSiteLinker.failure(exception));
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(162, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType chunkCullerType() {
		final Class<?>[] parameters = { ChunkDisplayList.class, FrustumCuller.class };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 163 through cell 164; onQuadEmitted's text and five floats are passed in order.
	 */
	private static void overlayTextCall(final OverlayRenderer overlay, final String text, final float xScale, final float yScale, final float zScale, final float xRot, final float yRot) {
		var linked = CallSiteLinker.cells.get(163);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(163, CallSiteLinker.site(overlayTextBootstrap(), MethodHandles.lookup(), "\ua749", overlayTextType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(163, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(overlay, text, xScale, yScale, zScale, xRot, yRot);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static MethodHandle overlayTextBootstrap() {
		var linked = CallSiteLinker.cells.get(164);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(164, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u8d0d", openNotifyImage()), null);
			} catch (final ReflectiveOperationException exception) {
				linked = CallSiteLinker.keep(164, null, CallSiteLinker.failure(exception));
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(164, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType overlayTextType() {
		final Class<?>[] parameters = { OverlayRenderer.class, String.class, float.class, float.class, float.class, float.class, float.class };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 165 through cell 166; carries onPointEmitted's three coordinates.
	 */
	private static void overlayFloatsCall(final OverlayRenderer overlay, final float x, final float y, final float z) {
		var linked = CallSiteLinker.cells.get(165);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(165, CallSiteLinker.site(overlayFloatsBootstrap(), MethodHandles.lookup(), "\u3963", overlayFloatsType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(165, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(overlay, x, y, z);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static MethodHandle overlayFloatsBootstrap() {
		var linked = CallSiteLinker.cells.get(166);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(166, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\ub131", openNotifyImage()), null);
			} catch (final ReflectiveOperationException exception) {
				linked = CallSiteLinker.keep(166, null, CallSiteLinker.failure(exception));
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(166, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType overlayFloatsType() {
		final Class<?>[] parameters = { OverlayRenderer.class, float.class, float.class, float.class };
		return MethodType.methodType(void.class, parameters);
	}

	/**
	 * Cell 167 through cell 168, type ImageAsset(TextureManager, String, SkinConverter);
	 * onLightAdded calls it.
	 */
	private static ImageAsset textureImageCall(final TextureManager textures, final String name, final SkinConverter converter) {
		var linked = CallSiteLinker.cells.get(167);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(167, CallSiteLinker.site(textureImageBootstrap(), MethodHandles.lookup(), "\u438a", textureImageType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(167, null, error);
			}
		}
		try {
			return (ImageAsset) ((CallSite) linked.get()).getTarget().invokeExact(textures, name, converter);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static MethodHandle textureImageBootstrap() {
		var linked = CallSiteLinker.cells.get(168);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(168, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\ud442", openNotifyImage()), null);
			} catch (final ReflectiveOperationException exception) {
				linked = CallSiteLinker.keep(168, null, CallSiteLinker.failure(exception));
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(168, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType textureImageType() {
		final Class<?>[] parameters = { TextureManager.class, String.class, SkinConverter.class };
		return MethodType.methodType(ImageAsset.class, parameters);
	}

	/**
	 * Cell 169 through cell 170, the highest cell in use; cells has 171 entries, so 170 is the
	 * last index it can hold.
	 */
	private static void textureNameCall(final TextureManager textures, final String name) {
		var linked = CallSiteLinker.cells.get(169);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(169, CallSiteLinker.site(textureNameBootstrap(), MethodHandles.lookup(), "\u8eec", textureNameType()), null);
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(169, null, error);
			}
		}
		try {
			((CallSite) linked.get()).getTarget().invokeExact(textures, name);
		} catch (final Throwable thrown) {
			throw CallSiteLinker.pass(thrown);
		}
	}

	private static MethodHandle textureNameBootstrap() {
		var linked = CallSiteLinker.cells.get(170);
		if (linked == null) {
			try {
				linked = CallSiteLinker.keep(170, MethodHandles.lookup().findStatic(WorldRenderer2.class, "\u1f71", openNotifyImage()), null);
			} catch (final ReflectiveOperationException exception) {
				linked = CallSiteLinker.keep(170, null, CallSiteLinker.failure(exception));
			} catch (final LinkageError error) {
				linked = CallSiteLinker.keep(170, null, error);
			}
		}
		return (MethodHandle) linked.get();
	}

	private static MethodType textureNameType() {
		final Class<?>[] parameters = { TextureManager.class, String.class };
		return MethodType.methodType(void.class, parameters);
	}

	// Lazily links call sites and method handles, caching each result or linkage failure in its own cell.
	private static final class CallSiteLinker {
		/**
		 * The linked CallSite or MethodHandle; it stays null when linking failed.
		 */
		final Object value;
		/**
		 * The cached failure, thrown again by get on every call.
		 */
		final LinkageError error;
		/**
		 * One entry per helper cell, 0 to 170. AtomicReferenceArray lets threads link at the same
		 * time, and each cell changes from null to a value at most once.
		 */
		static final AtomicReferenceArray<CallSiteLinker> cells = new AtomicReferenceArray<CallSiteLinker>(171);

		CallSiteLinker(final Object value, final LinkageError error) {
			this.value = value;
			this.error = error;
		}

		/**
		 * compareAndSet stores only into an empty cell, so when two threads link one cell the
		 * first store wins and both return that stored entry, success or failure.
		 */
		static CallSiteLinker keep(final int cell, final Object value, final LinkageError error) {
			cells.compareAndSet(cell, null, new CallSiteLinker(value, error));
			return cells.get(cell);
		}

		/**
		 * Rethrows the cached LinkageError on every call, so a helper whose link failed keeps
		 * failing the same way instead of trying again.
		 */
		Object get() {
			if (this.error != null) {
				throw this.error;
			}

			return this.value;
		}

		/**
		 * Runs the bootstrap handle with lookup, name and type, then checks the result: one that
		 * is not a CallSite, or whose target type differs from the requested type, is rejected.
		 */
		static Object site(final MethodHandle bootstrap, final Object... arguments) {
			try {
				final var made = bootstrap.invokeWithArguments(arguments);

				if (!(made instanceof CallSite)) {
					throw new ClassCastException();
				}

				// arguments[2] is the expected call site type
				if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
					throw new WrongMethodTypeException();
				}

				return made;
			} catch (final Error error) {
				// Errors pass through unchanged. The ClassCastException and
				// WrongMethodTypeException thrown above are not Errors, so they reach the next
				// catch and become a BootstrapMethodError, which as a LinkageError is exactly what
				// the helpers catch and cache.
				throw error;
			} catch (final Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		static Object constant(final MethodHandle bootstrap, final Object... arguments) {
			try {
				if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
					throw new BootstrapMethodError();
				}

				return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
			} catch (final Error error) {
				throw error;
			} catch (final Throwable thrown) {
				throw new BootstrapMethodError(thrown);
			}
		}

		/**
		 * Turns a reflective lookup failure into the LinkageError the JVM raises for the same
		 * failure. A LinkageError cause is returned as it is; IllegalAccessException becomes
		 * IllegalAccessError, NoSuchMethodException NoSuchMethodError, NoSuchFieldException
		 * NoSuchFieldError, and anything else IncompatibleClassChangeError. The new error's cause
		 * is the exception's own cause when it has one, otherwise the exception itself.
		 */
		static LinkageError failure(final ReflectiveOperationException thrown) {
			if (thrown.getCause() instanceof final LinkageError cause) {
				return cause;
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

			error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
			return error;
		}

		// Rethrows any throwable unchanged, checked or not.
		static <T extends Throwable> RuntimeException pass(final Throwable thrown) throws T {
			// T is inferred as RuntimeException at every call, so the unchecked cast compiles
			// while the real throwable leaves as it is; the RuntimeException return type lets
			// callers write throw pass(t) to satisfy the compiler, though the method never returns
			// normally.
			throw (T) thrown;
		}
	}
}
