/*
 * Menu with six stacked buttons that open other screens or a confirmation, or close the menu; save
 * and load work only while game.session is set.
 */
package unnamed;

public final class MainMenuScreen3 extends ButtonScreen
{
	@Override
	public final void onSetup()
	{
		buttons.clear();
		// Rows start at a quarter of the height and sit 24 pixels apart, 100 pixels left of
		// centre; id 5 is placed above id 4.
		buttons.add(new Button(0, width / 2 - 100, height / 4, StringDecoderC.decode("")));
		buttons.add(new Button(1, width / 2 - 100, height / 4 + 24, StringDecoderC.decode("")));
		buttons.add(new Button(2, width / 2 - 100, height / 4 + 48, StringDecoderC.decode("")));
		buttons.add(new Button(3, width / 2 - 100, height / 4 + 72, StringDecoderC.decode("")));
		buttons.add(new Button(5, width / 2 - 100, height / 4 + 96, StringDecoderC.decode("")));
		buttons.add(new Button(4, width / 2 - 100, height / 4 + 120, StringDecoderC.decode("")));
		
		// List indexes 2 and 3 hold ids 2 and 3 because of the add order above.
		if(game.session == null)
		{
			((Button)buttons.get(2)).enabled = false;
			((Button)buttons.get(3)).enabled = false;
		}
		
	}
	
	@Override
	protected final void onButtonClicked(Button button)
	{
		if(button.id == 0)
		{
			game.switchScreen(new MainMenuScreen2(this, game.settings));
		}
		
		if(button.id == 1)
		{
			game.switchScreen(new OptionsScreen(this));
		}
	
		// Checked again so the disabled save and load buttons do nothing.
		if(game.session != null)
		{
			if(button.id == 2)
			{
				game.switchScreen(new SaveScreen(this));
			}
				
			if(button.id == 3)
			{
				game.switchScreen(new WorldFileLoadScreen(this));
			}
		}

		if(button.id == 4)
		{
			// Leaves no screen open, then captures the mouse again.
			game.switchScreen(null);
			game.grabMouse();
		}
		
		if(button.id == 5)
		{
			ConfirmScreen confirm = new ConfirmScreen(StringDecoderA.decode(""), new MainMenuScreen(), StringDecoderA.decode(""));
			game.switchScreen(confirm);
		}
				
	}
	@Override
	public final void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		drawBackground();
		drawCenteredString(fontRenderer, StringDecoderA.decode(""), width / 2, 40, 0xFFFFFF);
		// Called last so the buttons draw over the background and title.
		super.drawScreen(mouseX, mouseY, partialTicks);
	}
}
