// Stand-in for a Mobile Ads internal error record (not served) under the name the copied classes
// use.
package adview;

public class ErrorInfo {
    private final String details;

    public ErrorInfo(String details) {
        this.details = details;
    }

    public String getDetails() {
        return details;
    }
}
