package app.grpc;

import com.google.android.gms.internal.ads.js;

import i9.c_2;

import java.util.logging.Logger;

public final class StubTypes {
  /** Key marking the type of generated stub. */
  public static final c_2.b_2<StubKind> STUB_TYPE_KEY;

  /** The kinds of generated stubs. */
  public enum StubKind {
    BLOCKING, FUTURE, ASYNC
  }

  static {
    Logger.getLogger(StubTypes.class.getName());
    // Neither the check result nor the parsed flag is kept; only the environment reads happen
    // here.
    if (!js.n(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"))) {
      Boolean.parseBoolean(System.getenv("GRPC_CLIENT_CALL_REJECT_RUNNABLE"));
    }
    // Created once during class initialization, so every user shares the same key instance.
    STUB_TYPE_KEY = new c_2.b_2<>("internal-stub-type");
  }
}
