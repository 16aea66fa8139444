/*
 * Static helpers that read screen properties: the theme's action bar height in pixels, the system
 * display's width and height in pixels, and a label made of the screen size class and density
 * bucket followed by a height number for that combination. The label keeps the size word first,
 * which is what TextScale.getTextScale tests with contains.
 */
package app.ui.screen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class ScreenUtils
{
	public static int getActionBarSize(Activity activity)
	{
		TypedValue typedValue = new TypedValue();
		// With resolveRefs true, theme references are followed down to the dimension, which is
		// then converted to pixels for the current density. If the theme has no actionBarSize, a
		// fixed 90 is returned without any density scaling.
		if (activity.getTheme ().resolveAttribute ( android.R.attr.actionBarSize, typedValue, true))
			return TypedValue.complexToDimensionPixelSize ( typedValue.data, 	activity.getResources ().getDisplayMetrics());
		else
			return 90;
	}

	public static int getScreenWidth() {
		// Read from the system resources, so the value does not depend on any activity or its
		// configuration.
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}
	
	// e.g. "small-hdpi 20", "normal-xhdpi 90"
	public static String getScreenSizeName (Context context)
	{
		// The starting value 125 survives only where no branch overwrites it: large screens at
		// tvdpi, xhdpi or xxhdpi, and every xlarge density, for example "xlarge-hdpi 125".
		int standardHoroscopeHeight = 125;
		String str = "";
		// The size class is the masked bits of screenLayout; each else-if recomputes it from the
		// configuration instead of caching it.
		if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) 
		{
			// Only the six listed density constants get a named label; any other, such as xxxhdpi,
			// falls to the default and yields "small-unknown".
			switch (context.getResources().getDisplayMetrics().densityDpi)
			{
			  case DisplayMetrics.DENSITY_MEDIUM : 
				  str = "small-mdpi";
			  	  break;
			  case DisplayMetrics.DENSITY_HIGH : 
				  str = "small-hdpi";
			  	  break;
			  case DisplayMetrics.DENSITY_TV : 
				  str = "small-tvdpi";
			  	  break;
			  case DisplayMetrics.DENSITY_XHIGH : 
				  str = "small-xhdpi";
			  	  break;
			  case DisplayMetrics.DENSITY_LOW : 
				  str = "small-ldpi";
			  	  break;
			  case DisplayMetrics.DENSITY_XXHIGH : 
				  str = "small-xxhdpi"; 
				  break;
			  default: 
				  str = "small-unknown";
			}
			// Small screens get 20 whatever their density.
			standardHoroscopeHeight = 20 ;
		}
		else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) 
		{
			// Normal screens get 82 for ldpi, mdpi, hdpi and unknown densities, 90 for xhdpi, and
			// 96 for tvdpi and xxhdpi.
			switch (context.getResources().getDisplayMetrics().densityDpi)
			{
			  case DisplayMetrics.DENSITY_MEDIUM : 
				  str = "normal-mdpi";
				  standardHoroscopeHeight = 82 ;
			  	  break;
			  case DisplayMetrics.DENSITY_HIGH : 
				  str = "normal-hdpi";
				  standardHoroscopeHeight = 82 ;
			  	  break;
			  case DisplayMetrics.DENSITY_TV : 
				  str = "normal-tvdpi";
				  standardHoroscopeHeight = 96 ;
			  	  break;
			  case DisplayMetrics.DENSITY_XHIGH : 
				  str = "normal-xhdpi";
				  standardHoroscopeHeight = 90 ;
			  	  break;
			  case DisplayMetrics.DENSITY_LOW : 
				  str = "normal-ldpi";
				  standardHoroscopeHeight = 82 ;
			  	  break;
			  case DisplayMetrics.DENSITY_XXHIGH : 
				  str = "normal-xxhdpi"; 
				  standardHoroscopeHeight = 96 ;
				  break;
			  default: 
				  str = "normal-unknown";
				  standardHoroscopeHeight = 82 ;
			}
		}
		else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) 
		{
			// Large screens set 78 only for ldpi, mdpi, hdpi and unknown densities; the other
			// cases keep 125.
			switch (context.getResources().getDisplayMetrics().densityDpi) 
			{
			  case DisplayMetrics.DENSITY_MEDIUM : 
				  str = "large-mdpi";
				  standardHoroscopeHeight = 78 ;
			  	  break;
			  case DisplayMetrics.DENSITY_HIGH : 
				  str = "large-hdpi";
				  standardHoroscopeHeight = 78 ;
			  	  break;
			  case DisplayMetrics.DENSITY_TV : 
				  str = "large-tvdpi";
			  	  break;
			  case DisplayMetrics.DENSITY_XHIGH : 
				  str = "large-xhdpi";
			  	  break;
			  case DisplayMetrics.DENSITY_LOW : 
				  str = "large-ldpi";
				  standardHoroscopeHeight = 78 ;
			  	  break;
			  case DisplayMetrics.DENSITY_XXHIGH : 
				  str = "large-xxhdpi"; 
				  break;
			  default: 
				  str = "large-unknown";
				  standardHoroscopeHeight = 78 ;
			}
		}
		else if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) 
		{
			// No case here sets a height, so every xlarge label ends in 125.
			switch (context.getResources().getDisplayMetrics().densityDpi) 
			{
			  case DisplayMetrics.DENSITY_MEDIUM : 
				  str = "xlarge-mdpi";
				  break;
			  case DisplayMetrics.DENSITY_HIGH : 
				  str = "xlarge-hdpi";
				  break;
			  case DisplayMetrics.DENSITY_TV : 
				  str = "xlarge-tvdpi";
				  break;
			  case DisplayMetrics.DENSITY_XHIGH : 
				  str = "xlarge-xhdpi";
				  break;
			  case DisplayMetrics.DENSITY_LOW : 
				  str = "xlarge-ldpi";
				  break;
			  case DisplayMetrics.DENSITY_XXHIGH : 
				  str = "xlarge-xxhdpi"; 
				  break;
			  default: 
				  str = "xlarge-unknown";
			}
		}
		else
		{
			// For an undefined size class str stays empty, so the result is " 20", with a leading
			// space and no size word.
			standardHoroscopeHeight = 20 ;
		}
        // The number follows one space; for example, a large screen at mdpi returns "large-mdpi
        // 78".
        return str += " " + standardHoroscopeHeight;
	}

}
