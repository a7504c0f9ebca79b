/*
 * Living renderer: a quadruped model at 0.5, or a given model at 0.7 plus an overlay.
 */
package unnamed;

public class StandardModel extends LivingRenderer
{
	public StandardModel()
    {
        super(new QuadrupedModel(), 0.5F);
    }

    public StandardModel(BaseModel model, BaseModel overlay)
    {
        super(model, 0.7F);
        this.setOverlay(overlay);
    }    	
}
