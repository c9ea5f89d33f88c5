/*
 * Returns a new AppModule on every zzb call, while getInstance returns the single shared factory
 * held by FactoryHolder.
 */
package app.factory;

import com.google.android.gms.internal.ads.zzhey;

public final class ModuleFactory implements zzhey<AppModule> {

    public static ModuleFactory getInstance() {
        return FactoryHolder.instance;
    }

    public static AppModule newInstance() {
        return new AppModule();
    }

    @Override
    public AppModule zzb() {
        return newInstance();
    }
}
