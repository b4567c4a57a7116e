/*
 * Shrinks stack traces longer than 1024 frames by applying the given limiters in order, stopping
 * as soon as the trace fits. If none of them brings it down to 1024, TruncatingLimiter cuts it.
 */
package app.trace;

public final class StackTraceLimiter implements Limiter {

  public final Limiter[] limiters;

  public final TruncatingLimiter fallback;

  public StackTraceLimiter(Limiter... limiters) {
    this.limiters = limiters;
    this.fallback = new TruncatingLimiter();
  }

  @Override
  public final StackTraceElement[] limit(StackTraceElement[] stack) {
    if (stack.length <= 1024) {
      return stack;
    }
    StackTraceElement[] current = stack;
    for (Limiter limiter : limiters) {
      if (current.length <= 1024) {
        break;
      }
      current = limiter.limit(current);
    }
    if (current.length > 1024) {
      current = fallback.limit(current);
    }
    return current;
  }
}
