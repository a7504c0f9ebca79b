/*
 * Draws an entity's bounding box inside a pushed GL matrix, translated by the given position minus
 * the entity's previous position.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public final class ModelRenderer extends ShadowRenderer {

	public ModelRenderer() {
		new Random();
	}

	@Override
	public final void renderEntity(Entity entity, float x, float y, float z, float yaw, float partialTick) {
		GL11.glPushMatrix();
		GL11.glTranslatef(x - entity.prevPosX, y - entity.prevPosY, z - entity.prevPosZ);
		this.drawBoundingBox(entity.boundingBox);
		GL11.glPopMatrix();
	}
}
