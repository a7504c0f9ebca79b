/*
 * Living renderer on a biped model built with 0.0 and a 0.5 second argument; five decode calls run
 * once when the class loads.
 */
package unnamed;

public final class SmallModel extends LivingRenderer
{
    public SmallModel()
    {
        super(new BipedModel(0.0F), 0.5F);
        BipedModel biped = new BipedModel(1.0F);
        BipedModel biped2 = new BipedModel(0.5F);
    }
    static
    {
		StringDecoderB.decode("");
		StringDecoderB.decode("");
		StringDecoderB.decode("");
		StringDecoderB.decode("");
		StringDecoderB.decode("");
	}
}
