// Stand-in for a Crashlytics internal under the name the copied bridge uses (no public counterpart):
// a breadcrumb handler.
package h7;

public interface a {
    void handleBreadcrumb(String breadcrumb);
}
