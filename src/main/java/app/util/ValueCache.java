/*
 * Fills cache entries for a config key from a ConfigStore. The key must be non-empty, and a stored
 * config must exist for it with a nonzero o() result; otherwise the method returns null. When both
 * hold, it applies the stored config, or loads it when absent, and then looks the key up in a copy
 * of the store's cache map. The result is that map's entry for the key, or null if there is none.
 */
package app.util;

import android.text.TextUtils;

import com.google.android.gms.internal.measurement.m2_2;
import com.google.android.gms.internal.measurement.v_2;

import java.util.LinkedHashMap;

public final class ValueCache
extends com.google.android.gms.internal.ads.d3_2 {
    public final ConfigStore owner;

    public ValueCache(final ConfigStore _owner) {
        super(20);
        this.owner = _owner;
    }

    @Override
    public final Object a(Object s) {
        String key = (String) s;
        com.google.android.gms.common.internal.w_2.e(key);
        ConfigStore measurement3 = this.owner;
        measurement3.ensureInitialized();
        com.google.android.gms.common.internal.w_2.e(key);
        v_2 measurement2 = null;
        boolean hasConfig = false;
        if (!TextUtils.isEmpty(key)) {
            m2_2 config = (m2_2) measurement3.configs.getOrDefault(key, null);
            hasConfig = config != null && config.o() != 0;
        }
        if (hasConfig) {
            if ((measurement3.configs.containsKey(key)) && (((m2_2) measurement3.configs.getOrDefault(key, null)) != null)) {
                measurement3.applyConfig(key, ((m2_2) measurement3.configs.getOrDefault(key, null)));
            } else {
                measurement3.loadConfig(key);
            }
            com.google.android.gms.internal.ads.d3_2 cache = measurement3.cache;
            LinkedHashMap snapshot;
            // The copy is taken while holding the cache's lock, so the lookup does not read the
            // map while another thread changes it.
            synchronized (cache) {
                snapshot = new LinkedHashMap<>((LinkedHashMap) cache.F);
            }
            measurement2 = (v_2) snapshot.get(key);
        }
        return (Object) measurement2;
    }
}
