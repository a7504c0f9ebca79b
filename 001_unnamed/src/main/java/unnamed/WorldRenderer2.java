package unnamed;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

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

	private List chunksToRender = new ArrayList<>();
	private ChunkDisplayList[] sortedChunks;
	private ChunkDisplayList[] chunks;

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
	private int[] queryResults = new int[50000];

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
	private int cursorMode = 0;

	/**
	 * Всего сущностей в непустых ячейках.
	 */
	private int cursorY;

	/**
	 * Число чанков с visible == false.
	 */
	private int cursorW;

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
	private int pendingQueryCount;

	/**
	 * Число отрисованных чанков.
	 */
	private int occludedQueryCount;

	private float lastViewX = -9999f;
	private float lastViewY = -9999f;
	private float lastViewZ = -9999f;

	public float breakProgress;

	private static transient volatile Object[] callSiteCache;

	public WorldRenderer2(SolsaVo game, TextureManager textureManager) {
		this.game = game;
		this.textureManager = textureManager;

		chunkListBase = GL11.glGenLists(2);
		chunkListStart = GL11.glGenLists(786432); // по 3 display-list'а на чанк

		occlusionQuerySupported = GLContext.getCapabilities().GL_ARB_occlusion_query;
		if (occlusionQuerySupported) {
			clearBuffer(intBuffer);
			GL11.glGetInteger(ARBOcclusionQuery.GL_QUERY_COUNTER_BITS_ARB, intBuffer);
			if (readIntAt(intBuffer, 0) == 0) {
				occlusionQuerySupported = false;
			} else {
				queryIds = BufferUtils.createIntBuffer(262144);
				clearQueryIds(queryIds);
				setBufferPosition(queryIds, 0);
				setBufferLimit(queryIds, 262144);
				ARBOcclusionQuery.glGenQueriesARB(queryIds);
			}
		}

		cloudListBase = GL11.glGenLists(1);
		GL11.glNewList(cloudListBase, GL11.GL_COMPILE);

		Random rng = new Random(10842L);
		for (int i = 0; i < 500; i++) {
			GL11.glRotatef(randomFloat(rng) * 360f, 1f, 0f, 0f);
			GL11.glRotatef(randomFloatY(rng) * 360f, 0f, 1f, 0f);
			GL11.glRotatef(randomFloatZ(rng) * 360f, 0f, 0f, 1f);

			VertexBatcher t = VertexBatcher.instance;
			float size = 0.25f + randomStarSize(rng) * 0.25f;
			beginQuads(t);
			addTexVertex(t, -size, -100f,  size, 1f, 1f);
			addStarCornerPosXPosZ(t,  size, -100f,  size, 0f, 1f);
			addStarCornerPosXNegZ(t,  size, -100f, -size, 0f, 0f);
			addStarCornerNegXNegZ(t, -size, -100f, -size, 1f, 0f);
			endBatch(t);
		}

		GL11.glEndList();
	}

	/**
	 * Установить целевой мир для рендеринга.
	 *
	 * @param w новый мир или null
	 */
	public final void setWorld(World w) {
		if (world != null) {
			removeListener(world, this);
		}
		lastViewX = lastViewY = lastViewZ = -9999f;
		RenderManager.instance.world = w;
		world = w;
		blockRenderer = new BlockRenderer(w);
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
		if (chunks != null) {
			for (int i = 0; i < chunks.length; i++) {
				releaseChunk(chunks[i]);
			}
		}
		chunkCountX = world.rowStride / 16;
		chunkCountY = world.height / 16;
		chunkCountZ = world.depth / 16;
		chunks = new ChunkDisplayList[chunkCountX * chunkCountY * chunkCountZ];
		sortedChunks = new ChunkDisplayList[chunkCountX * chunkCountY * chunkCountZ];

		int listIdx = 0;
		int qIdx = 0;
		for (int cx = 0; cx < chunkCountX; cx++) {
			for (int cy = 0; cy < chunkCountY; cy++) {
				for (int cz = 0; cz < chunkCountZ; cz++) {
					int flat = (cz * chunkCountY + cy) * chunkCountX + cx;
					chunks[flat] = new ChunkDisplayList(world, cx << 4, cy << 4, cz << 4, chunkListStart + listIdx);
					if (occlusionQuerySupported) {
						chunks[flat].listCount = queryIdAt(queryIds, qIdx);
					}
					qIdx++;
					sortedChunks[flat] = chunks[flat];
					listIdx += 3;
				}
			}
		}

		for (int i = 0; i < chunksToRender.size(); i++) {
			((ChunkDisplayList) chunksToRender.get(i)).needsRebuild = false;
		}
		chunksToRender.clear();

		GL11.glNewList(chunkListBase, GL11.GL_COMPILE);
		buildGroundLists();
		GL11.glEndList();

		GL11.glNewList(chunkListBase + 1, GL11.GL_COMPILE);
		drawGroundShadow();
		GL11.glEndList();

		queueChunksInBox(0, 0, 0, world.rowStride, world.height, world.depth);
	}

	/**
	 * Отрисовать видимые сущности (отсечение по дальности, фрустуму и видимости чанка).
	 */
	public final void renderEntities(Vector32 camPos, FrustumCuller frustum, float partialTicks) {
		SpatialGrid grid = world.entityRegistry;
		RenderManager m = RenderManager.instance;

		setupRenderManager(m, world, textureManager, game.player, partialTicks);

		cursorY = 0;
		renderedEntityCount = 0;
		skippedEntityCount = 0;

		for (int cx = 0; cx < grid.cellsX; cx++) {
			for (int cy = 0; cy < grid.cellsY; cy++) {
				for (int cz = 0; cz < grid.cellsZ; cz++) {

					List cell;
					if ((cell = grid.buckets[(cz * grid.cellsY + cy) * grid.cellsX + cx]).size() == 0)
						continue;

					int wx = (cx << 3) + 4;
					int wy = (cy << 3) + 4;
					int wz = (cz << 3) + 4;

					cursorY += cell.size();

					float dx, dy, dz;
					boolean chunkVisible;

					if ((dx = (float) wx) >= 0f && (dy = (float) wy) >= 0f && (dz = (float) wz) >= 0f
						&& dx < (float) world.rowStride && dy < (float) world.height && dz < (float) world.depth) {
						chunkVisible = chunks[((int) (dz / 16f) * chunkCountY + (int) (dy / 16f)) * chunkCountX
							+ (int) (dx / 16f)].visible
							&& chunks[((int) (dz / 16f) * chunkCountY + (int) (dy / 16f)) * chunkCountX
							+ (int) (dx / 16f)].ready;
					} else {
						chunkVisible = true;
					}

					if (!chunkVisible) {
						skippedEntityCount += cell.size();
						continue;
					}

					for (int i = 0; i < cell.size(); i++) {
						Entity e = (Entity) cell.get(i);
						dx = e.posX - camPos.coordX;
						dy = e.posY - camPos.coordY;
						dz = e.posZ - camPos.coordZ;
						float envelopeR = (e.boundingBox.maxX - e.boundingBox.minX
							+ e.boundingBox.maxY - e.boundingBox.minY
							+ e.boundingBox.maxZ - e.boundingBox.minZ) / 3f
							* 64f;

						if (dx * dx + dy * dy + dz * dz >= envelopeR * envelopeR
							|| !isBoxVisible(frustum, e.boundingBox)) {
							continue;
						}

						if (e == world.chunkProvider) {
							// собственная сущность игрока здесь не рисуется
							boolean thirdPersonView = game.settings.thirdPersonView;
							continue;
						}

						renderedEntityCount++;

						float x = e.prevSpeedX + (e.posX - e.prevSpeedX) * partialTicks;
						float y = e.prevSpeedY + (e.posY - e.prevSpeedY) * partialTicks;
						float z = e.prevSpeedZ + (e.posZ - e.prevSpeedZ) * partialTicks;
						float yaw = e.prevRotYaw + (e.rotYaw - e.prevRotYaw) * partialTicks;
						float br = worldBrightness(m.world, (int) x, (int) (y + mountedYOffset(e)), (int) z);
						GL11.glColor3f(br, br, br);
						renderEntity(m, e, x, y, z, yaw, partialTicks);
					}
				}
			}
		}
	}

	/**
	 * Просчитать и отрисовать chunks с учётом occlusion queries.
	 */
	public final int renderOccludedChunks(PlayerEntity player, int pass) {
		if (pass == 0) {
			occlusionChecks = 0;
			cursorW = 0;
			pendingQueryCount = 0;
			occludedQueryCount = 0;
		}

		float moved = player.posX - lastViewX;
		float movedY2 = player.posY - lastViewY;
		float movedZ2 = player.posZ - lastViewZ;

		if (moved * moved + movedY2 * movedY2 + movedZ2 * movedZ2 > 16f) {
			lastViewX = player.posX;
			lastViewY = player.posY;
			lastViewZ = player.posZ;
			sortChunks(sortedChunks, new ZeroComparator2(player));
		}

		int totalLists;

		if (occlusionQuerySupported && pass == 0) {
			int batchSize = 8;
			collectQueryResults(0, 8);
			for (int i = 0; i < 8; i++) {
				sortedChunks[i].ready = true;
			}
			totalLists = 0 + drawChunkRange(0, 8, pass);

			// диапазоны удваиваются: 8..16, 16..32, ...
			do {
				int nextBatch = batchSize;
				if ((batchSize <<= 1) > sortedChunks.length) {
					batchSize = sortedChunks.length;
				}

				GL11.glDisable(GL11.GL_TEXTURE_2D);
				GL11.glDisable(GL11.GL_LIGHTING);
				GL11.glDisable(GL11.GL_ALPHA_TEST);
				GL11.glColorMask(false, false, false, false);
				GL11.glDepthMask(false);

				collectQueryResults(nextBatch, batchSize);

				for (int i = nextBatch; i < batchSize; i++) {
					if (!sortedChunks[i].visible) {
						sortedChunks[i].ready = true;
					}
					if (sortedChunks[i].visible && !sortedChunks[i].queryPending) {
						float roughDist = sqrt(distanceSquared(sortedChunks[i], player)) / 64f;
						int everyNth = (int) (1f + roughDist);
						if (cursorMode % everyNth == i % everyNth) {
							ARBOcclusionQuery.glBeginQueryARB(ARBOcclusionQuery.GL_SAMPLES_PASSED_ARB, sortedChunks[i].listCount);
							drawOcclusionBox(sortedChunks[i]);
							ARBOcclusionQuery.glEndQueryARB(ARBOcclusionQuery.GL_SAMPLES_PASSED_ARB);
							sortedChunks[i].queryPending = true;
						}
					}
				}

				GL11.glColorMask(true, true, true, true);
				GL11.glDepthMask(true);
				GL11.glEnable(GL11.GL_TEXTURE_2D);
				GL11.glEnable(GL11.GL_ALPHA_TEST);

				totalLists += drawChunkRange(nextBatch, batchSize, pass);
			} while (batchSize < sortedChunks.length);

			return totalLists;
		}

		totalLists = 0 + drawChunkRange(0, sortedChunks.length, pass);
		return totalLists;
	}

	/**
	 * Забрать готовые результаты occlusion queries для диапазона чанков и обновить их флаги.
	 */
	private void collectQueryResults(int from, int to) {
		for (int i = from; i < to; i++) {
			if (sortedChunks[i].queryPending) {
				clearAvailabilityBuffer(intBuffer);
				ARBOcclusionQuery.glGetQueryObjectuARB(sortedChunks[i].listCount, ARBOcclusionQuery.GL_QUERY_RESULT_AVAILABLE_ARB, intBuffer);
				if (readAvailability(intBuffer, 0) != 0) {
					sortedChunks[i].queryPending = false;
					clearSampleBuffer(intBuffer);
					ARBOcclusionQuery.glGetQueryObjectuARB(sortedChunks[i].listCount, ARBOcclusionQuery.GL_QUERY_RESULT_ARB, intBuffer);
					sortedChunks[i].ready = readSampleCount(intBuffer, 0) != 0;
				}
			}
		}
	}

	/**
	 * Собрать display-list'ы чанков диапазона и вызвать их.
	 */
	private int drawChunkRange(int from, int to, int pass) {
		int listCount = 0;

		for (int i = from; i < to; i++) {
			if (pass == 0) {
				occlusionChecks++;
				if (!sortedChunks[i].visible) {
					cursorW++;
				}
				if (sortedChunks[i].visible && !sortedChunks[i].ready) {
					pendingQueryCount++;
				}
				if (sortedChunks[i].visible && sortedChunks[i].ready) {
					occludedQueryCount++;
				}
			}

			if (sortedChunks[i].visible && sortedChunks[i].ready) {
				listCount = collectLists(sortedChunks[i], queryResults, listCount, pass);
			}
		}

		clearDisplayListBuffer(displayListBuffer);
		putIntArray(displayListBuffer, queryResults, 0, listCount);
		flipBuffer(displayListBuffer);

		if (remaining(displayListBuffer) > 0) {
			GL11.glCallLists(displayListBuffer);
		}

		return position(displayListBuffer);
	}

	/**
	 * Повторно вызвать последние собранные display-list'ы чанков.
	 */
	public final void renderTerrainLayer() {
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, bindTextureId(textureManager, TextureNames.decode("")));
		GL11.glCallLists(displayListBuffer);
	}

	public final void advanceFrame() {
		cursorMode++;
	}

	/**
	 * Рендер неба.
	 */
	public final void renderSky(float partial) {
		GL11.glDisable(GL11.GL_TEXTURE_2D);

		Vector32 bg = skyColor(world, partial);
		float rr = bg.coordX;
		float gg = bg.coordY;
		float bb = bg.coordZ;

		if (game.settings.anaglyph) {
			float sum = (rr * 30f + gg * 59f + bb * 11f) / 100f;
			float viridis = (rr * 30f + gg * 70f) / 100f;
			float maferri = (rr * 30f + bb * 70f) / 100f;
			rr = sum;
			gg = viridis;
			bb = maferri;
		}

		GL11.glDepthMask(false);

		// плоскость неба
		VertexBatcher t = VertexBatcher.instance;
		beginSkyPlane(VertexBatcher.instance);
		setColor3(t, rr, gg, bb);
		final float skyBase = (float) (world.height + 10);
		final int stepXZ = 512;
		int minXZ = -2048;
		int maxX = world.rowStride + 2048;
		int maxZ = world.depth + 2048;
		for (int x = minXZ; x < maxX; x += stepXZ) {
			for (int z = minXZ; z < maxZ; z += stepXZ) {
				addVertex(t, (float) x, skyBase, (float) z);
				addSkyVertexFarX(t, (float) (x + stepXZ), skyBase, (float) z);
				addSkyVertexFarXZ(t, (float) (x + stepXZ), skyBase, (float) (z + stepXZ));
				addSkyVertexFarZ(t, (float) x, skyBase, (float) (z + stepXZ));
			}
		}
		endSkyPlane(t);

		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_FOG);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);

		GL11.glPushMatrix();

		float lx = world.chunkProvider.prevSpeedX + (world.chunkProvider.posX - world.chunkProvider.prevSpeedX) * partial;
		float ly = world.chunkProvider.prevSpeedY + (world.chunkProvider.posY - world.chunkProvider.prevSpeedY) * partial;
		float lz = world.chunkProvider.prevSpeedZ + (world.chunkProvider.posZ - world.chunkProvider.prevSpeedZ) * partial;

		GL11.glColor4f(1f, 1f, 1f, 1f);
		GL11.glTranslatef(lx, ly, lz);
		GL11.glRotatef(0f, 0f, 0f, 1f);
		celestialAngle();
		GL11.glRotatef(36000f, 1f, 0f, 0f);

		GL11.glBindTexture(GL11.GL_TEXTURE_2D, celestialTextureId(textureManager, TextureNames.decode("")));

		// пустой батч
		beginEmptyBatch(t);
		endEmptyBatch(t);

		// квад ±20 на расстоянии 100
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, celestialQuadTextureId(textureManager, TextureNames.decode("")));
		beginCelestialQuad(t);
		addCelestialCornerNegXPosZ(t, -20f, -100f,  20f, 1f, 1f);
		addCelestialCornerPosXPosZ(t,  20f, -100f,  20f, 0f, 1f);
		addCelestialCornerPosXNegZ(t,  20f, -100f, -20f, 0f, 0f);
		addCelestialCornerNegXNegZ(t, -20f, -100f, -20f, 1f, 0f);
		endCelestialQuad(t);

		GL11.glDisable(GL11.GL_TEXTURE_2D);
		float starVis = 1f - (sin(628.31854f) * 2f + 0.75f);
		if (starVis < 0f) starVis = 0f;
		if (starVis > 1f) starVis = 1f;
		float starA = starVis * starVis * 0.5f;
		GL11.glColor4f(starA, starA, starA, starA);
		GL11.glCallList(cloudListBase);

		GL11.glColor4f(1f, 1f, 1f, 1f);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glEnable(GL11.GL_FOG);
		GL11.glPopMatrix();

		GL11.glDepthMask(true);

		GL11.glBindTexture(GL11.GL_TEXTURE_2D, cloudTextureId(textureManager, TextureNames.decode("")));
		GL11.glColor4f(1f, 1f, 1f, 1f);

		float cloudVis = cos(628.31854f) * 2f + 0.5f;
		if (cloudVis < 0f) cloudVis = 0f;
		if (cloudVis > 1f) cloudVis = 1f;

		float cr = (world.cloudColor >> 16 & 0xff) / 255f;
		float cg = (world.cloudColor >> 8 & 0xff) / 255f;
		float cb = (world.cloudColor & 0xff) / 255f;

		Vector32 cloudTint = new Vector32(cr * (cloudVis * 0.9f + 0.1f), cg * (cloudVis * 0.9f + 0.1f), cb * (cloudVis * 0.85f + 0.15f));
		cr = cloudTint.coordX;
		cg = cloudTint.coordY;
		cb = cloudTint.coordZ;

		if (game.settings.anaglyph) {
			float sum = (cr * 30f + cg * 59f + cb * 11f) / 100f;
			float viridis = (cr * 30f + cg * 70f) / 100f;
			cb = (cr * 30f + cb * 70f) / 100f;
			cr = sum;
			cg = viridis;
		}

		int cloudLevel = world.cloudLevel;
		beginCloudLayer(t);
		setCloudColor(t, cr, cg, cb);
		for (int x = minXZ; x < maxX; x += stepXZ) {
			for (int z = minXZ; z < maxZ; z += stepXZ) {
			}
		}
		endCloudLayer(t);
	}

	/**
	 * Отрисовать плоскость вокруг мира (chunkListBase).
	 */
	public final void renderGroundPlane() {
		float brightness = brightnessAt(world, 0, world.dirtLevel, 0);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, groundTextureId(textureManager, GroundTextureNames.decode("")));
		if (world.dirtLevel > world.seaLevel && world.surfaceBlockId == BlockType.edgeBlock.id) {
			GL11.glBindTexture(GL11.GL_TEXTURE_2D, groundAltTextureId(textureManager, GroundTextureNames.decode("")));
		}
		GL11.glColor4f(brightness, brightness, brightness, 1f);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glCallList(chunkListBase);
	}

	/**
	 * Построить плоскость вокруг мира на уровне dirtLevel (клетки внутри мира пропускаются, если уровень не отрицательный).
	 */
	private void buildGroundLists() {
		VertexBatcher t = VertexBatcher.instance;

		float seaY = (float) world.dirtLevel;
		int tileM = 128;
		if (tileM > world.rowStride) tileM = world.rowStride;
		if (tileM > world.depth) tileM = world.depth;
		int margin = 2048 / tileM;

		beginGroundPlane(t);
		for (int x = -tileM * margin; x < world.rowStride + tileM * margin; x += tileM) {
			for (int z = -tileM * margin; z < world.depth + tileM * margin; z += tileM) {
				if (seaY < 0f || x < 0 || z < 0 || x >= world.rowStride || z >= world.depth) {
					addGroundVertexFarZ(t, (float) x, seaY, (float) (z + tileM), 0f, (float) tileM);
					addGroundVertexFarXZ(t, (float) (x + tileM), seaY, (float) (z + tileM), (float) tileM, (float) tileM);
					addGroundVertexFarX(t, (float) (x + tileM), seaY, (float) z, (float) tileM, 0f);
					addGroundVertexOrigin(t, (float) x, seaY, (float) z, 0f, 0f);
				}
			}
		}
		endGroundPlane(t);
	}

	/**
	 * Отрисовать второй слой вокруг мира (chunkListBase + 1) с прозрачностью.
	 */
	public final void renderClouds() {
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBindTexture(GL11.GL_TEXTURE_2D, surfaceTextureId(textureManager, SurfaceTextureNames.decode("")));
		float seaVal = levelBrightness(world, 0, world.seaLevel, 0);
		GL11.glColor4f(seaVal, seaVal, seaVal, 1f);
		GL11.glCallList(chunkListBase + 1);
		GL11.glColor4f(1f, 1f, 1f, 1f);
		GL11.glDisable(GL11.GL_BLEND);
	}
}
