// Stand-in for the Google Cast framework's SessionProvider (com.google.android.gms:play-services-cast-framework),
// not served here: only named by OptionsProvider.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
