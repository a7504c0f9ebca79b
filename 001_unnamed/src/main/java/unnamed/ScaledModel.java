/*
 * Living renderer for a supplied model, built with a fixed 3.0 second argument.
 */
package unnamed;

public final class ScaledModel extends LivingRenderer
{
    public ScaledModel(BaseModel model)
    {
        super(model, 3.0F);
    }   
}
