// Stand-in for Google Mobile Ads: ads load and show at once, dismissals are reported.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only test device ids, and the other settings of the real configuration are absent.
 */
public class RequestConfiguration {
    private final List<String> testDeviceIds;

    private RequestConfiguration(List<String> ids) { testDeviceIds = ids; }

    public Builder toBuilder() { return new Builder().setTestDeviceIds(testDeviceIds); }

    public static class Builder {
        private List<String> ids = new ArrayList<>();
        public Builder setTestDeviceIds(List<String> testDeviceIds) { ids = testDeviceIds; return this; }
        public RequestConfiguration build() { return new RequestConfiguration(ids); }
    }

    static RequestConfiguration vuota() { return new RequestConfiguration(new ArrayList<>()); }
}
