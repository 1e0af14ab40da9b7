package ua.com.valvoza.utils.views;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

import ua.com.valvoza.ValvozaApp;

/**
 * Loads typefaces from the app's assets by path (e.g. "fonts/main.ttf") and caches them.
 */
public class FontManager {

    private static FontManager instance;

    private final Map<String, Typeface> fonts = new HashMap<>();

    public static synchronized FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    /**
     * Returns null when the asset can't be read as a font.
     */
    public synchronized Typeface getFont(String name) {
        Typeface typeface = fonts.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(ValvozaApp.getInstance().getAssets(), name);
                fonts.put(name, typeface);
            } catch (Exception e) {
                return null;
            }
        }
        return typeface;
    }
}
