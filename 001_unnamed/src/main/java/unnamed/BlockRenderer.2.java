package unnamed;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;

import org.lwjgl.opengl.GL11;

public final class BlockRenderer {

	private World blockAccess;
	private int textureOverride = -1;

	// Lazily filled cache of linked call sites, indexed by slot
	private static transient volatile Object[] callSiteCache;

	private void renderTorchAtAngle(Block block, float x, float y, float z, float tiltX, float tiltZ) {
		Tessellator tessellator = Tessellator.instance;
		int texture = block.getTextureIndex(0);
		if (textureOverride >= 0) {
			texture = textureOverride;
		}
		// Textures sit in a 16x16 grid on a 256x256 atlas
		int texU = (texture & 0xf) << 4;
		int texV = texture & 0xf0;
		float minU = texU / 256.0F;
		float maxU = (texU + 15.99F) / 256.0F;
		float minV = texV / 256.0F;
		float maxV = (texV + 15.99F) / 256.0F;
		float tipMinU = minU + 0.02734375F;
		float tipMinV = minV + 0.0234375F;
		float tipMaxU = minU + 0.03515625F;
		float tipMaxV = minV + 0.03125F;
		float centerX = x + 0.5F;
		float centerZ = z + 0.5F;
		float westX = centerX - 0.5F;
		float eastX = centerX + 0.5F;
		float northZ = centerZ - 0.5F;
		float southZ = centerZ + 0.5F;
		tessellator.addVertexWithUV(centerX + tiltX * 0.375F - 0.0625F, y + 0.625F, centerZ + tiltZ * 0.375F - 0.0625F, tipMinU, tipMinV);
		tessellator.addVertexWithUV(centerX + tiltX * 0.375F - 0.0625F, y + 0.625F, centerZ + tiltZ * 0.375F + 0.0625F, tipMinU, tipMaxV);
		tessellator.addVertexWithUV(centerX + tiltX * 0.375F + 0.0625F, y + 0.625F, centerZ + tiltZ * 0.375F + 0.0625F, tipMaxU, tipMaxV);
		tessellator.addVertexWithUV(centerX + tiltX * 0.375F + 0.0625F, y + 0.625F, centerZ + tiltZ * 0.375F - 0.0625F, tipMaxU, tipMinV);
		tessellator.addVertexWithUV(centerX - 0.0625F, y + 1.0F, northZ, minU, minV);
		tessellator.addVertexWithUV(centerX - 0.0625F + tiltX, y, northZ + tiltZ, minU, maxV);
		tessellator.addVertexWithUV(centerX - 0.0625F + tiltX, y, southZ + tiltZ, maxU, maxV);
		tessellator.addVertexWithUV(centerX - 0.0625F, y + 1.0F, southZ, maxU, minV);
		tessellator.addVertexWithUV(centerX + 0.0625F, y + 1.0F, southZ, minU, minV);
		tessellator.addVertexWithUV(centerX + tiltX + 0.0625F, y, southZ + tiltZ, minU, maxV);
		tessellator.addVertexWithUV(centerX + tiltX + 0.0625F, y, northZ + tiltZ, maxU, maxV);
		tessellator.addVertexWithUV(centerX + 0.0625F, y + 1.0F, northZ, maxU, minV);
		tessellator.addVertexWithUV(westX, y + 1.0F, centerZ + 0.0625F, minU, minV);
		tessellator.addVertexWithUV(westX + tiltX, y, centerZ + 0.0625F + tiltZ, minU, maxV);
		tessellator.addVertexWithUV(eastX + tiltX, y, centerZ + 0.0625F + tiltZ, maxU, maxV);
		tessellator.addVertexWithUV(eastX, y + 1.0F, centerZ + 0.0625F, maxU, minV);
		tessellator.addVertexWithUV(eastX, y + 1.0F, centerZ - 0.0625F, minU, minV);
		tessellator.addVertexWithUV(eastX + tiltX, y, centerZ - 0.0625F + tiltZ, minU, maxV);
		tessellator.addVertexWithUV(westX + tiltX, y, centerZ - 0.0625F + tiltZ, maxU, maxV);
		tessellator.addVertexWithUV(westX, y + 1.0F, centerZ - 0.0625F, maxU, minV);
	}

	private void renderCrossedSquares(Block block, int meta, float x, float y, float z) {
		Tessellator tessellator = Tessellator.instance;
		int texture = block.getTextureIndex(0, meta);
		if (textureOverride >= 0) {
			texture = textureOverride;
		}
		int texU = (texture & 0xf) << 4;
		int texV = texture & 0xf0;
		float minU = texU / 256.0F;
		float maxU = (texU + 15.99F) / 256.0F;
		float minV = texV / 256.0F;
		float maxV = (texV + 15.99F) / 256.0F;
		float minX = x + 0.5F - 0.45F;
		float maxX = x + 0.5F + 0.45F;
		float minZ = z + 0.5F - 0.45F;
		float maxZ = z + 0.5F + 0.45F;
		tessellator.addVertexWithUV(minX, y + 1.0F, minZ, minU, minV);
		tessellator.addVertexWithUV(minX, y, minZ, minU, maxV);
		tessellator.addVertexWithUV(maxX, y, maxZ, maxU, maxV);
		tessellator.addVertexWithUV(maxX, y + 1.0F, maxZ, maxU, minV);
		tessellator.addVertexWithUV(maxX, y + 1.0F, maxZ, minU, minV);
		tessellator.addVertexWithUV(maxX, y, maxZ, minU, maxV);
		tessellator.addVertexWithUV(minX, y, minZ, maxU, maxV);
		tessellator.addVertexWithUV(minX, y + 1.0F, minZ, maxU, minV);
		tessellator.addVertexWithUV(minX, y + 1.0F, maxZ, minU, minV);
		tessellator.addVertexWithUV(minX, y, maxZ, minU, maxV);
		tessellator.addVertexWithUV(maxX, y, minZ, maxU, maxV);
		tessellator.addVertexWithUV(maxX, y + 1.0F, minZ, maxU, minV);
		tessellator.addVertexWithUV(maxX, y + 1.0F, minZ, minU, minV);
		tessellator.addVertexWithUV(maxX, y, minZ, minU, maxV);
		tessellator.addVertexWithUV(minX, y, maxZ, maxU, maxV);
		tessellator.addVertexWithUV(minX, y + 1.0F, maxZ, maxU, minV);
	}

	private void renderCrops(Block block, int meta, float x, float y, float z) {
		Tessellator tessellator = Tessellator.instance;
		int texture = block.getTextureIndex(0, meta);
		if (textureOverride >= 0) {
			texture = textureOverride;
		}
		int texU = (texture & 0xf) << 4;
		int texV = texture & 0xf0;
		float minU = texU / 256.0F;
		float maxU = (texU + 15.99F) / 256.0F;
		float minV = texV / 256.0F;
		float maxV = (texV + 15.99F) / 256.0F;
		float westX = x + 0.5F - 0.25F;
		float eastX = x + 0.5F + 0.25F;
		float minZ = z + 0.5F - 0.5F;
		float maxZ = z + 0.5F + 0.5F;
		tessellator.addVertexWithUV(westX, y + 1.0F, minZ, minU, minV);
		tessellator.addVertexWithUV(westX, y, minZ, minU, maxV);
		tessellator.addVertexWithUV(westX, y, maxZ, maxU, maxV);
		tessellator.addVertexWithUV(westX, y + 1.0F, maxZ, maxU, minV);
		tessellator.addVertexWithUV(westX, y + 1.0F, maxZ, minU, minV);
		tessellator.addVertexWithUV(westX, y, maxZ, minU, maxV);
		tessellator.addVertexWithUV(westX, y, minZ, maxU, maxV);
		tessellator.addVertexWithUV(westX, y + 1.0F, minZ, maxU, minV);
		tessellator.addVertexWithUV(eastX, y + 1.0F, maxZ, minU, minV);
		tessellator.addVertexWithUV(eastX, y, maxZ, minU, maxV);
		tessellator.addVertexWithUV(eastX, y, minZ, maxU, maxV);
		tessellator.addVertexWithUV(eastX, y + 1.0F, minZ, maxU, minV);
		tessellator.addVertexWithUV(eastX, y + 1.0F, minZ, minU, minV);
		tessellator.addVertexWithUV(eastX, y, minZ, minU, maxV);
		tessellator.addVertexWithUV(eastX, y, maxZ, maxU, maxV);
		tessellator.addVertexWithUV(eastX, y + 1.0F, maxZ, maxU, minV);
		float minX = x + 0.5F - 0.5F;
		float maxX = x + 0.5F + 0.5F;
		float northZ = z + 0.5F - 0.25F;
		float southZ = z + 0.5F + 0.25F;
		tessellator.addVertexWithUV(minX, y + 1.0F, northZ, minU, minV);
		tessellator.addVertexWithUV(minX, y, northZ, minU, maxV);
		tessellator.addVertexWithUV(maxX, y, northZ, maxU, maxV);
		tessellator.addVertexWithUV(maxX, y + 1.0F, northZ, maxU, minV);
		tessellator.addVertexWithUV(maxX, y + 1.0F, northZ, minU, minV);
		tessellator.addVertexWithUV(maxX, y, northZ, minU, maxV);
		tessellator.addVertexWithUV(minX, y, northZ, maxU, maxV);
		tessellator.addVertexWithUV(minX, y + 1.0F, northZ, maxU, minV);
		tessellator.addVertexWithUV(maxX, y + 1.0F, southZ, minU, minV);
		tessellator.addVertexWithUV(maxX, y, southZ, minU, maxV);
		tessellator.addVertexWithUV(minX, y, southZ, maxU, maxV);
		tessellator.addVertexWithUV(minX, y + 1.0F, southZ, maxU, minV);
		tessellator.addVertexWithUV(minX, y + 1.0F, southZ, minU, minV);
		tessellator.addVertexWithUV(minX, y, southZ, minU, maxV);
		tessellator.addVertexWithUV(maxX, y, southZ, maxU, maxV);
		tessellator.addVertexWithUV(maxX, y + 1.0F, southZ, maxU, minV);
	}

	// Full height outside liquids, otherwise the metadata level in ninths
	private float getFluidHeight(int x, int y, int z) {
		if (blockAccess.getBlockMaterial(x, y, z) != Material.liquid) {
			return 1.0F;
		}
		return blockAccess.getBlockMetadata(x, y, z) / 9.0F;
	}

	private void renderFaceMinY(Block block, float x, float y, float z, int texture) {
		Tessellator tessellator = Tessellator.instance;
		if (textureOverride >= 0) {
			texture = textureOverride;
		}
		int texU = (texture & 0xf) << 4;
		int texV = texture & 0xf0;
		float minU = texU / 256.0F;
		float maxU = (texU + 15.99F) / 256.0F;
		float minV = texV / 256.0F;
		float maxV = (texV + 15.99F) / 256.0F;
		float minX = x + block.minX;
		float maxX = x + block.maxX;
		float faceY = y + block.minY;
		float minZ = z + block.minZ;
		float maxZ = z + block.maxZ;
		tessellator.addVertexWithUV(minX, faceY, maxZ, minU, maxV);
		tessellator.addVertexWithUV(minX, faceY, minZ, minU, minV);
		tessellator.addVertexWithUV(maxX, faceY, minZ, maxU, minV);
		tessellator.addVertexWithUV(maxX, faceY, maxZ, maxU, maxV);
	}

	private void renderFaceMaxY(Block block, float x, float y, float z, int texture) {
		Tessellator tessellator = Tessellator.instance;
		if (textureOverride >= 0) {
			texture = textureOverride;
		}
		int texU = (texture & 0xf) << 4;
		int texV = texture & 0xf0;
		float minU = texU / 256.0F;
		float maxU = (texU + 15.99F) / 256.0F;
		float minV = texV / 256.0F;
		float maxV = (texV + 15.99F) / 256.0F;
		float minX = x + block.minX;
		float maxX = x + block.maxX;
		float faceY = y + block.maxY;
		float minZ = z + block.minZ;
		float maxZ = z + block.maxZ;
		tessellator.addVertexWithUV(maxX, faceY, maxZ, maxU, maxV);
		tessellator.addVertexWithUV(maxX, faceY, minZ, maxU, minV);
		tessellator.addVertexWithUV(minX, faceY, minZ, minU, minV);
		tessellator.addVertexWithUV(minX, faceY, maxZ, minU, maxV);
	}

	private void renderFaceMinZ(Block block, int x, int y, int z, int texture) {
		Tessellator tessellator = Tessellator.instance;
		if (textureOverride >= 0) {
			texture = textureOverride;
		}
		int texU = (texture & 0xf) << 4;
		int texV = texture & 0xf0;
		float minU = texU / 256.0F;
		float maxU = (texU + 15.99F) / 256.0F;
		float minV;
		float maxV;
		// Side textures follow the block height when it lies inside one cell
		if (block.minY >= 0.0F && block.maxY <= 1.0F) {
			minV = (texV + block.minY * 15.99F) / 256.0F;
			maxV = (texV + block.maxY * 15.99F) / 256.0F;
		} else {
			minV = texV / 256.0F;
			maxV = (texV + 15.99F) / 256.0F;
		}
		float minX = x + block.minX;
		float maxX = x + block.maxX;
		float minY = y + block.minY;
		float maxY = y + block.maxY;
		float faceZ = z + block.minZ;
		tessellator.addVertexWithUV(minX, maxY, faceZ, maxU, minV);
		tessellator.addVertexWithUV(maxX, maxY, faceZ, minU, minV);
		tessellator.addVertexWithUV(maxX, minY, faceZ, minU, maxV);
		tessellator.addVertexWithUV(minX, minY, faceZ, maxU, maxV);
	}

	private void renderFaceMaxZ(Block block, int x, int y, int z, int texture) {
		Tessellator tessellator = Tessellator.instance;
		if (textureOverride >= 0) {
			texture = textureOverride;
		}
		int texU = (texture & 0xf) << 4;
		int texV = texture & 0xf0;
		float minU = texU / 256.0F;
		float maxU = (texU + 15.99F) / 256.0F;
		float minV;
		float maxV;
		if (block.minY >= 0.0F && block.maxY <= 1.0F) {
			minV = (texV + block.minY * 15.99F) / 256.0F;
			maxV = (texV + block.maxY * 15.99F) / 256.0F;
		} else {
			minV = texV / 256.0F;
			maxV = (texV + 15.99F) / 256.0F;
		}
		float minX = x + block.minX;
		float maxX = x + block.maxX;
		float minY = y + block.minY;
		float maxY = y + block.maxY;
		float faceZ = z + block.maxZ;
		tessellator.addVertexWithUV(minX, maxY, faceZ, minU, minV);
		tessellator.addVertexWithUV(minX, minY, faceZ, minU, maxV);
		tessellator.addVertexWithUV(maxX, minY, faceZ, maxU, maxV);
		tessellator.addVertexWithUV(maxX, maxY, faceZ, maxU, minV);
	}

	private void renderFaceMinX(Block block, int x, int y, int z, int texture) {
		Tessellator tessellator = Tessellator.instance;
		if (textureOverride >= 0) {
			texture = textureOverride;
		}
		int texU = (texture & 0xf) << 4;
		int texV = texture & 0xf0;
		float minU = texU / 256.0F;
		float maxU = (texU + 15.99F) / 256.0F;
		float minV;
		float maxV;
		if (block.minY >= 0.0F && block.maxY <= 1.0F) {
			minV = (texV + block.minY * 15.99F) / 256.0F;
			maxV = (texV + block.maxY * 15.99F) / 256.0F;
		} else {
			minV = texV / 256.0F;
			maxV = (texV + 15.99F) / 256.0F;
		}
		float faceX = x + block.minX;
		float minY = y + block.minY;
		float maxY = y + block.maxY;
		float minZ = z + block.minZ;
		float maxZ = z + block.maxZ;
		tessellator.addVertexWithUV(faceX, maxY, maxZ, maxU, minV);
		tessellator.addVertexWithUV(faceX, maxY, minZ, minU, minV);
		tessellator.addVertexWithUV(faceX, minY, minZ, minU, maxV);
		tessellator.addVertexWithUV(faceX, minY, maxZ, maxU, maxV);
	}

	private void renderFaceMaxX(Block block, int x, int y, int z, int texture) {
		Tessellator tessellator = Tessellator.instance;
		if (textureOverride >= 0) {
			texture = textureOverride;
		}
		int texU = (texture & 0xf) << 4;
		int texV = texture & 0xf0;
		float minU = texU / 256.0F;
		float maxU = (texU + 15.99F) / 256.0F;
		float minV;
		float maxV;
		if (block.minY >= 0.0F && block.maxY <= 1.0F) {
			minV = (texV + block.minY * 15.99F) / 256.0F;
			maxV = (texV + block.maxY * 15.99F) / 256.0F;
		} else {
			minV = texV / 256.0F;
			maxV = (texV + 15.99F) / 256.0F;
		}
		float faceX = x + block.maxX;
		float minY = y + block.minY;
		float maxY = y + block.maxY;
		float minZ = z + block.minZ;
		float maxZ = z + block.maxZ;
		tessellator.addVertexWithUV(faceX, minY, maxZ, minU, maxV);
		tessellator.addVertexWithUV(faceX, minY, minZ, maxU, maxV);
		tessellator.addVertexWithUV(faceX, maxY, minZ, maxU, minV);
		tessellator.addVertexWithUV(faceX, maxY, maxZ, minU, minV);
	}

	public final void renderBlockOnInventory(Block block) {
		Tessellator tessellator = Tessellator.instance;
		int renderType;
		if ((renderType = block.getRenderType()) == 0) {
			GL11.glTranslatef(-0.5F, -0.5F, -0.5F);
			tessellator.startDrawingQuads();
			Tessellator.setNormal(0.0F, -1.0F, 0.0F);
			renderFaceMinY(block, 0.0F, 0.0F, 0.0F, block.getTextureIndex(0));
			tessellator.draw();
			tessellator.startDrawingQuads();
			Tessellator.setNormal(0.0F, 1.0F, 0.0F);
			renderFaceMaxY(block, 0.0F, 0.0F, 0.0F, block.getTextureIndex(1));
			tessellator.draw();
			tessellator.startDrawingQuads();
			Tessellator.setNormal(0.0F, 0.0F, -1.0F);
			renderFaceMinZ(block, 0, 0, 0, block.getTextureIndex(2));
			tessellator.draw();
			tessellator.startDrawingQuads();
			Tessellator.setNormal(0.0F, 0.0F, 1.0F);
			renderFaceMaxZ(block, 0, 0, 0, block.getTextureIndex(3));
			tessellator.draw();
			tessellator.startDrawingQuads();
			Tessellator.setNormal(-1.0F, 0.0F, 0.0F);
			renderFaceMinX(block, 0, 0, 0, block.getTextureIndex(4));
			tessellator.draw();
			tessellator.startDrawingQuads();
			Tessellator.setNormal(1.0F, 0.0F, 0.0F);
			renderFaceMaxX(block, 0, 0, 0, block.getTextureIndex(5));
			tessellator.draw();
			GL11.glTranslatef(0.5F, 0.5F, 0.5F);
			return;
		}
		if (renderType == 1) {
			tessellator.startDrawingQuads();
			Tessellator.setNormal(0.0F, -1.0F, 0.0F);
			renderCrossedSquares(block, -1, -0.5F, -0.5F, -0.5F);
			tessellator.draw();
			return;
		}
		if (renderType == 6) {
			tessellator.startDrawingQuads();
			Tessellator.setNormal(0.0F, -1.0F, 0.0F);
			renderCrops(block, -1, -0.5F, -0.5F, -0.5F);
			tessellator.draw();
			return;
		}
		if (renderType == 2) {
			tessellator.startDrawingQuads();
			Tessellator.setNormal(0.0F, -1.0F, 0.0F);
			renderTorchAtAngle(block, -0.5F, -0.5F, -0.5F, 0.0F, 0.0F);
			tessellator.draw();
		}
	}

	// Links a virtual call site once and caches it in slot 4
	private static Object bootstrapVirtual4(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[15];
		}
		if (callSiteCache[4] == null) {
			callSiteCache[4] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(TextCipher.decode("")), TextCipher.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[4];
	}

	private static Object bootstrapVirtual6(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[15];
		}
		if (callSiteCache[6] == null) {
			callSiteCache[6] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(NameCipher.decode("")), NameCipher.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[6];
	}

	private static Object bootstrapVirtual11(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[15];
		}
		if (callSiteCache[11] == null) {
			callSiteCache[11] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(TextCipher.decode("")), TextCipher.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[11];
	}

	private static Object bootstrapVirtual5(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[15];
		}
		if (callSiteCache[5] == null) {
			callSiteCache[5] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(LabelCipher.decode("")), LabelCipher.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[5];
	}

	private static Object bootstrapVirtual8(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[15];
		}
		if (callSiteCache[8] == null) {
			callSiteCache[8] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(SymbolCipher.decode("")), SymbolCipher.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[8];
	}

	private static Object bootstrapVirtual12(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[15];
		}
		if (callSiteCache[12] == null) {
			callSiteCache[12] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(SymbolCipher.decode("")), SymbolCipher.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[12];
	}

	private static Object bootstrapVirtual14(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[15];
		}
		if (callSiteCache[14] == null) {
			callSiteCache[14] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(SymbolCipher.decode("")), SymbolCipher.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[14];
	}

	// Links a static call site once and caches it in slot 13
	private static Object bootstrapStatic13(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[15];
		}
		if (callSiteCache[13] == null) {
			callSiteCache[13] = new ConstantCallSite(MethodHandles.lookup()
					.findStatic(Class.forName(SymbolCipher.decode("")), SymbolCipher.decode(""), type).asType(type));
		}
		return callSiteCache[13];
	}

	private static Object bootstrapVirtual7(Object o, String s, MethodType type) throws ClassNotFoundException,
			IllegalAccessException, NoSuchMethodException {
		if (callSiteCache == null) {
			callSiteCache = new Object[15];
		}
		if (callSiteCache[7] == null) {
			callSiteCache[7] = new ConstantCallSite(MethodHandles.lookup()
					.findVirtual(Class.forName(SymbolCipher.decode("")), SymbolCipher.decode(""),
					type.dropParameterTypes(0, 1)).asType(type));
		}
		return callSiteCache[7];
	}
}
