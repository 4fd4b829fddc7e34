// Stand-in for Play Core's TaskExecutors (shrunk name c.f.b.d.a.h.e_2): a runs each command on the
// main thread, posted to the main looper.
package c.f.b.d.a.h;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class e_2 implements Executor {
    public static final Executor a = new e_2();

    private e_2() {
    }

    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
