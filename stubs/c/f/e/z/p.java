// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (shrunk name c.f.e.z.p) and its Builder (p.b_2):
// fetch timeout (60 s) and minimum fetch interval (12 hours) unless the builder is changed.
package c.f.e.z;

public class p {
    public final long fetchTimeoutInSeconds;
    public final long minimumFetchIntervalInSeconds;

    public p(b_2 builder, Object unused) {
        fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static class b_2 {
        public long fetchTimeoutInSeconds = 60L;
        public long minimumFetchIntervalInSeconds = c.f.e.z.r.l.i;
    }
}
