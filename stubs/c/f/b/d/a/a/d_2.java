// Stand-in for Play Core's app update component (shrunk name c.f.b.d.a.a.d_2): f.zza() gives the
// component's one AppUpdateManager (c.f.b.d.a.a.b_2), made on first use.
package c.f.b.d.a.a;

public class d_2 {
    public final i_2 module;
    public final Provider f;

    public d_2(i_2 module) {
        this.module = module;
        this.f = new Provider(module);
    }

    public static final class Provider {
        private final i_2 module;
        private b_2 manager;

        Provider(i_2 module) {
            this.module = module;
        }

        public synchronized b_2 zza() {
            if (manager == null) {
                manager = new b_2(module.context);
            }
            return manager;
        }
    }
}
