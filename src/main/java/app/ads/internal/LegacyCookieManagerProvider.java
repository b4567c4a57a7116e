/*
 * Inherits the uid-gated, null-on-failure CookieManager lookup unchanged, adding no members.
 */
package app.ads.internal;

public class LegacyCookieManagerProvider
        extends CookieManagerProvider
{}
