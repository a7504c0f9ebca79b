/*
 * Draws the entity's bounding box translated by render position minus previous position, with the
 * matrix pushed and popped around it.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class XOffsetRenderer extends ShadowRenderer
{	
	@Override
	public final void renderEntity(Entity entity, float posX, float posY, float posZ, float yaw, float partialTicks)
    {
        GL11.glPushMatrix();
        GL11.glTranslatef(posX - entity.prevPosX, posY - entity.prevPosY, posZ - entity.prevPosZ);
        drawBoundingBox(entity.boundingBox);
        GL11.glPopMatrix();
    }
}
