// Stand-in for Play Integrity's IntegrityManagerFactory, which is not served on Maven Central.
// The integrity service is not rebuilt: the manager answers every request with a token made from
// its nonce ("standin." + nonce).
package com.google.android.play.core.integrity;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;

public final class IntegrityManagerFactory {
    private IntegrityManagerFactory() {
    }

    public static IntegrityManager create(Context context) {
        return request -> Tasks.forResult(new IntegrityTokenResponse("standin." + request.nonce()));
    }
}
