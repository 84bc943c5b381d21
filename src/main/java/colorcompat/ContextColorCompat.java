/*
 * On API 23 and later this defers to the framework; below that it looks up a per-context cache of
 * color state lists keyed by resource ID and drops entries whose stored configuration differs from
 * the current one. On a miss it inflates the resource as XML with ColorStateListInflaterCompat and
 * caches the result. Cache reads and writes happen under cacheLock, while the TypedValue scratch
 * object is kept per thread. Drawable lookups are delegated to AppCompat's
 * ResourceManagerInternal.
 */
package colorcompat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

/**
 * Utility class for retrieving color state lists and drawables,
 * with API 23 fallback and caching.
 */
@SuppressLint("RestrictedAPI")
public final class ContextColorCompat {

    /**
     * Each thread gets one TypedValue, created lazily on first use and reused for every later
     * lookup, so no lock guards it.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    /**
     * Weak keys let a Context be collected while it still has entries; neither the map nor the
     * SparseArray values are thread-safe, so every access goes through cacheLock.
     */
    public static final WeakHashMap<Context, SparseArray<ColorStateListCacheEntry>> colorStateListCache =
            new WeakHashMap<>(0);

    public static final Object cacheLock = new Object();

    /**
     * Retrieve a ColorStateList for the given context and resource ID.
     * Uses framework method on API 23+, otherwise attempts manual inflation with caching.
     */
    public static ColorStateList getColorStateList(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(resId);
        }

        ColorStateList cached = null;
        synchronized (cacheLock) {
            SparseArray<ColorStateListCacheEntry> cacheEntries = colorStateListCache.get(context);
            if (cacheEntries != null && cacheEntries.size() > 0) {
                ColorStateListCacheEntry entry = cacheEntries.get(resId);
                if (entry != null) {
                    // An entry is valid only for the configuration it was inflated under; after a
                    // rotation or locale change the stale entry is removed, so this call inflates
                    // the resource again.
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        cached = entry.colorStateList;
                    } else {
                        cacheEntries.remove(resId);
                    }
                }
            }
        }

        if (cached != null) {
            return cached;
        }

        Resources resources = context.getResources();
        TypedValue typedValue = typedValueCache.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            typedValueCache.set(typedValue);
        }

        // With resolveRefs set to true, references are followed to the final value; a literal
        // color such as #FF0000 yields a color type and skips XML inflation.
        resources.getValue(resId, typedValue, true);
        int type = typedValue.type;
        boolean isColorValue = type >= TypedValue.TYPE_FIRST_COLOR_INT
                && type <= TypedValue.TYPE_LAST_COLOR_INT;

        if (!isColorValue) {
            Resources res = context.getResources();
            XmlResourceParser parser = res.getXml(resId);
            try {
                // Any parse failure is swallowed, leaving cached null so control falls through to
                // the framework lookup below.
                cached = ColorStateListInflaterCompat.createFromXml(res, parser, context.getTheme());
            } catch (Exception ignored) {
            } finally {
                parser.close();
            }
        }

        if (cached != null) {
            synchronized (cacheLock) {
                SparseArray<ColorStateListCacheEntry> cacheEntries = colorStateListCache.get(context);
                if (cacheEntries == null) {
                    cacheEntries = new SparseArray<>();
                    colorStateListCache.put(context, cacheEntries);
                }
                // Stores the configuration that is current now, which the equality check above
                // compares against on later calls.
                cacheEntries.append(resId,
                        new ColorStateListCacheEntry(cached, context.getResources().getConfiguration()));
            }
            return cached;
        }

        // Reached for plain color values or when inflation failed; this result is returned without
        // being cached.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? context.getColorStateList(resId)
                : context.getResources().getColorStateList(resId);
    }

    /**
     * Retrieve a Drawable for the given context and resource ID.
     */
    public static Drawable getDrawable(Context context, int resId) {
        // Delegates to AppCompat's shared resource manager, which handles vector and tinted
        // drawable support.
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }

    /**
     * Pairs an inflated list with the configuration it was built for, so cached lists can be
     * invalidated on configuration changes.
     */
    public static class ColorStateListCacheEntry {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public ColorStateListCacheEntry(ColorStateList colorStateList, Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }
}
