/*
 * Builds a CacheStore on demand from a Context and a SharedPrefs, each taken from a zzhfh provider
 * when zzb runs. The constructor and create only store the providers, and newInstance is the
 * direct path when both values are already available.
 */
package app.factory;

import android.content.Context;

import com.google.android.gms.internal.ads.zzhey;
import com.google.android.gms.internal.ads.zzhfh;

import storage.SharedPrefs;

public final class CacheFactory implements zzhey<CacheStore> {
    private final zzhfh contextProvider;
    private final zzhfh cacheProvider;

    public CacheFactory(zzhfh<Context> contextProvider, zzhfh<SharedPrefs> cacheProvider) {
        this.contextProvider = contextProvider;
        this.cacheProvider = cacheProvider;
    }

    public static CacheFactory create(zzhfh<Context> contextProvider, zzhfh<SharedPrefs> cacheProvider) {
        return new CacheFactory(contextProvider, cacheProvider);
    }

    public static CacheStore newInstance(Context context, SharedPrefs prefs) {
        return new CacheStore(context, prefs);
    }

    @Override
    public CacheStore zzb() {
        // The providers are stored as raw zzhfh fields, so their zzb results are cast back to
        // Context and SharedPrefs here.
        return newInstance((Context) contextProvider.zzb(), (SharedPrefs) cacheProvider.zzb());
    }
}
