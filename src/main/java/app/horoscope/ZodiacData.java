/*
 * Maps a sign index to resource ids through six tables. Planets are indexed by the sign itself,
 * elements by sign % 4 and qualities by sign % 3, so those two cycles repeat around the zodiac.
 */
package app.horoscope;

import com.astro_guide.horos_cope.tarot_ultimate.R;

/**
 * The sign details shown with an icon: the element (third row), the ruling planet (fifth row)
 * and the quality (sixth row), as drawable and string ids per sign 0..11.
 */
public class ZodiacData {
    /**
     * Twelve entries, one per sign, so planetIcon and planetName accept only 0..11; mercury and
     * venus each appear twice.
     */
    private static final int[] planetIcons = {R.drawable.planet_mars, R.drawable.planet_venus,
            R.drawable.planet_mercury, R.drawable.planet_moon, R.drawable.planet_sun,
            R.drawable.planet_mercury, R.drawable.planet_venus, R.drawable.planet_pluto,
            R.drawable.planet_jupiter, R.drawable.planet_saturn, R.drawable.planet_uranus,
            R.drawable.planet_neptune};
    /**
     * Must keep the same order as planetIcons, since both are read with the same index.
     */
    private static final int[] planetNames = {R.string.planetmars, R.string.planetvenus,
            R.string.planetmercury, R.string.planetmoon, R.string.planetsun,
            R.string.planetmercury, R.string.planetvenus, R.string.planetpluto,
            R.string.planetjupiter, R.string.planetsaturn, R.string.planeturanus,
            R.string.planetneptune};
    // Elements go fire, earth, air, water around the zodiac; qualities cardinal, fixed, mutable.
    private static final int[] elementIcons = {R.drawable.element_fire, R.drawable.element_earth,
            R.drawable.element_air, R.drawable.element_water};
    private static final int[] elementNames = {R.string.elementfire, R.string.elementearth,
            R.string.elementair, R.string.elementwater};
    private static final int[] qualityIcons = {R.drawable.quality_cardinal, R.drawable.quality_fixed,
            R.drawable.quality_mutable};
    private static final int[] qualityNames = {R.string.qualitycardinal, R.string.qualityfixed,
            R.string.qualitymutable};

    /**
     * Example: sign 5 gives element 1 (earth), quality 2 (mutable) and planet entry 5 (mercury). A
     * negative sign gives a negative remainder and an out-of-bounds index.
     */
    public static int elementIcon(int sign) {
        return elementIcons[sign % 4];
    }

    public static int elementName(int sign) {
        return elementNames[sign % 4];
    }

    public static int planetIcon(int sign) {
        return planetIcons[sign];
    }

    public static int planetName(int sign) {
        return planetNames[sign];
    }

    public static int qualityIcon(int sign) {
        return qualityIcons[sign % 3];
    }

    public static int qualityName(int sign) {
        return qualityNames[sign % 3];
    }
}
