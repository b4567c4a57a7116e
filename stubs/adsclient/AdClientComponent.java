// Stand-in for a Mobile Ads internal client component (not served) under the name the copied
// classes use.
package adsclient;

public class AdClientComponent {
}
