// Stand-in for Mobile Ads' internal ad view controller (not served) under the name the copied
// classes use.
package client;

public class AdViewController {
    public AdManagerProxy adManager;
}
