// Stand-in for the UMP consent SDK: the form is required until it has been shown once, then consent is obtained.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    private ConsentDebugSettings() {}

    public static class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_NOT_EEA = 2;
    }

    public static class Builder {
        public Builder(Context context) {}
        public Builder setDebugGeography(int geography) { return this; }
        public Builder setForceTesting(boolean force) { return this; }
        public ConsentDebugSettings build() { return new ConsentDebugSettings(); }
    }
}
