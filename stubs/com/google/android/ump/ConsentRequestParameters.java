// Stand-in for com.google.android.ump.ConsentRequestParameters (UMP SDK not served): holds no flags.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() { }

    /**
     * No setters here, unlike the real Builder.
     */
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
