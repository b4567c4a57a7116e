package app.dispatch;

import xb.f2_2;
import xb.m0_2;
import xb.s1_2;
import xb.u0_2;

public abstract class HandlerDispatcher extends s1_2 implements m0_2 {
    @Override
    public u0_2 e(
            long timeMillis,
            f2_2 block,
            fb.f context
    ) {
        // Passes all three arguments through unchanged; subclasses may override this.
        return m0_2.a.a(timeMillis, block, context);
    }
}
