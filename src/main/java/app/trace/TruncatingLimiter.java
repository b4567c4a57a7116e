package app.trace;

public final class TruncatingLimiter implements Limiter {

  /** Maximum number of stack frames to keep. */
  public final int maxDepth;

  /**
   * Fixed at 1024, the same threshold StackTraceLimiter checks.
   */
  public TruncatingLimiter() {
    this.maxDepth = 1024;
  }

  @Override
  public final StackTraceElement[] limit(StackTraceElement[] stack) {
    if (stack.length <= maxDepth) {
      return stack;
    }
    // Keep frames from the top and bottom to fit maxDepth
    int headCount = maxDepth - maxDepth / 2; // number of top frames to keep
    // The head gets the extra frame when maxDepth is odd: 1025 keeps 513 top and 512 bottom
    // frames, 1024 keeps 512 each.
    int tailCount = maxDepth / 2; // number of bottom frames to keep
    StackTraceElement[] truncated = new StackTraceElement[maxDepth];
    // Keep the top frames
    System.arraycopy(stack, 0, truncated, 0, headCount);
    // Keep the last frames
    System.arraycopy(stack, stack.length - tailCount, truncated, headCount, tailCount);
    return truncated;
  }
}
