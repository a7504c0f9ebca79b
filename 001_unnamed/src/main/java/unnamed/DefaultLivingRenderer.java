/*
 * A LivingRenderer drawing a SpiderModel plus a SpiderModel overlay, shadow radius 1.
 */
package unnamed;

public final class DefaultLivingRenderer extends LivingRenderer
{
	public DefaultLivingRenderer()
	{
		super(new SpiderModel(), 1.0F);
		setOverlay(new SpiderModel());
	}
}
