package app.ui.screen;

public class TextScale 
{
	public static float getTextScale(String screenSize)
	{
		float textScaleValue = 0.75f;  //default value, used for small or unknown screen sizes
		
		if (screenSize.contains("normal"))	textScaleValue = 0.78f;
		if (screenSize.contains("large"))	textScaleValue = 0.68f;
		// "xlarge" also contains "large", so this check must stay last to win.
		if (screenSize.contains("xlarge")) textScaleValue = 0.63f;
		
		return textScaleValue;
	}
}
