// Stand-in for Google sign-in's GoogleSignInOptions: the options carry nothing here.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {

    /** The options for signing in to games. */
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        private final GoogleSignInOptions options;

        public Builder(GoogleSignInOptions options) {
            this.options = options;
        }

        /** Builds the options; as they hold nothing, these are the ones given. */
        public GoogleSignInOptions build() {
            // The same instance is returned, whereas Google sign-in's builder makes a new options
            // object.
            return options;
        }
    }
}
