package unnamed;

public class StandardModel extends LivingRenderer
{
	public StandardModel()
    {
        super(new QuadrupedModel(), 0.5F);
    }

    public StandardModel(BaseModel model, BaseModel model1)
    {
        super(model, 0.7F);
        this.setOverlay(model1);
    }    	
}
