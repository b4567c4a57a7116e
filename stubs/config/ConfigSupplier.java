// Stand-in for a measurement internal flag supplier interface (not served) under the name the
// copied classes use.
package config;

public interface ConfigSupplier {
    Object zza_4();
}
