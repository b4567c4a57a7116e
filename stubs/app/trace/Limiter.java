// Stand-in for Crashlytics' internal stack-trace trimming strategy interface (not served) under
// the name the copied trimmers use.
package app.trace;

public interface Limiter {
    StackTraceElement[] limit(StackTraceElement[] stack);
}
