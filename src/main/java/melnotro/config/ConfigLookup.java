package melnotro.config;

/**
 * Settings looked up per package name (see InstanceCache).
 */
public interface ConfigLookup {
}
